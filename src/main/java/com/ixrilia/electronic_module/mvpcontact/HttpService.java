/*
 * Declares the remote endpoints as a Retrofit interface. Each method maps to one relative POST
 * path, resolved against the base URL of the Retrofit instance that builds the implementation, and
 * returns an RxJava Observable that sends the request when subscribed. Most requests are
 * form-encoded, either from a caller-filled map of fields or from one pre-built string under a
 * fixed field name. A few send multipart parts, and two send no fields at all. Each reply is
 * parsed into whatever its return type declares: the BaseInfoEntity, BaseInfoNewEntity or
 * BaseInfoEntity2 wrappers, or a bare entity. The interface holds no state, so on the client side
 * each call stands alone.
 */
package com.ixrilia.electronic_module.mvpcontact;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.entity.AddMemberNumBean;
import com.ixrilia.electronic_module.entity.AddValuedownOrderResultBean;
import com.ixrilia.electronic_module.entity.AllRecordcountBean;
import com.ixrilia.electronic_module.entity.AllStoreUsersBean;
import com.ixrilia.electronic_module.entity.BaseInfoEntity2;
import com.ixrilia.electronic_module.entity.BaseUpdateInfo;
import com.ixrilia.electronic_module.entity.BillHistoryBean;
import com.ixrilia.electronic_module.entity.ChangeDetailsEntity;
import com.ixrilia.electronic_module.entity.CheckOrderEntity;
import com.ixrilia.electronic_module.entity.CommodityCategoryEntity;
import com.ixrilia.electronic_module.entity.CountMemberEntity;
import com.ixrilia.electronic_module.entity.CountMemberOrderEntity;
import com.ixrilia.electronic_module.entity.CountMemberSaleBean;
import com.ixrilia.electronic_module.entity.CountOrderEntity;
import com.ixrilia.electronic_module.entity.CountOrderNMEntity;
import com.ixrilia.electronic_module.entity.DeliverSearchEntity;
import com.ixrilia.electronic_module.entity.FreightEntity;
import com.ixrilia.electronic_module.entity.FrontCategory;
import com.ixrilia.electronic_module.entity.GatherEntity;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.entity.GoodsTypeBean;
import com.ixrilia.electronic_module.entity.InventoryDetailsEntity;
import com.ixrilia.electronic_module.entity.InventoryEntity;
import com.ixrilia.electronic_module.entity.InvoiceDetailsBean;
import com.ixrilia.electronic_module.entity.InvoiceOrderBean;
import com.ixrilia.electronic_module.entity.LimitPackageBean;
import com.ixrilia.electronic_module.entity.LoginLoggerBean;
import com.ixrilia.electronic_module.entity.LogisticsNameBean;
import com.ixrilia.electronic_module.entity.MallDetailEntity;
import com.ixrilia.electronic_module.entity.MallSearchEntity;
import com.ixrilia.electronic_module.entity.MemberActiveEntity;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.electronic_module.entity.MemberListEntity;
import com.ixrilia.electronic_module.entity.MyInvoiceTitleBean;
import com.ixrilia.electronic_module.entity.OrderListEntity;
import com.ixrilia.electronic_module.entity.OrgLimitBean;
import com.ixrilia.electronic_module.entity.PayQrcodeBean;
import com.ixrilia.electronic_module.entity.PdEntity;
import com.ixrilia.electronic_module.entity.QueryAllStoreBeam;
import com.ixrilia.electronic_module.entity.QueryGoodsSaleOrder;
import com.ixrilia.electronic_module.entity.QueryStoreSaleOrder;
import com.ixrilia.electronic_module.entity.RechargeRecordBean;
import com.ixrilia.electronic_module.entity.RefundEntity;
import com.ixrilia.electronic_module.entity.RemainSmsBean;
import com.ixrilia.electronic_module.entity.ReviewEntity;
import com.ixrilia.electronic_module.entity.SalesEntity;
import com.ixrilia.electronic_module.entity.SendRecordBean;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.entity.SmsPackageBean;
import com.ixrilia.electronic_module.entity.SorceEntity;
import com.ixrilia.electronic_module.entity.StockSearchEntity;
import com.ixrilia.electronic_module.entity.StoreUsers;
import com.ixrilia.electronic_module.entity.UpLoadPictureBean;
import com.ixrilia.electronic_module.entity.UseRecordBean;
import com.ixrilia.electronic_module.entity.WxValuedownOrderBean;
import com.ixrilia.electronic_module.entity.Xsyj;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface HttpService {
    /**
     * Every map entry is sent as one form field. Retrofit rejects a null map, or a null key or
     * value, with an IllegalArgumentException, so callers must leave out unused parameters rather
     * than put null in the map.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/querySummary")
    Observable<BaseInfoEntity<PdEntity>> querySummaryAll(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/querySummaryAll")
    Observable<BaseInfoEntity<PdEntity>> querySummary(@FieldMap Map<String,String> map);
    
    /**
     * Shares the GoodSearchEntity payload with queryGoodsApp and queryTheoreticalCheck, so any
     * change to that entity affects how all three replies are parsed.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/queryGoods")
    Observable<BaseInfoEntity<GoodSearchEntity>> queryGoods(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/queryGoodsApp")
    Observable<BaseInfoEntity<GoodSearchEntity>> queryGoodsApp(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/queryStore")
    Observable<BaseInfoEntity<ShopSearchEntity>> queryStore(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/queryStoreUsr")
    Observable<BaseInfoEntity<ShopSearchEntity>> queryStoreUsr(@FieldMap Map<String,String> map);
    
    /**
     * Unlike the queries around it, this reply is parsed into BaseInfoNewEntity, so callers
     * receive that wrapper type and not BaseInfoEntity.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/queryCheck")
    Observable<BaseInfoNewEntity<StockSearchEntity>> queryCheck(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/queryTheoreticalCheck")
    Observable<BaseInfoEntity<GoodSearchEntity>> queryTheoreticalCheck(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/queryDispatching")
    Observable<BaseInfoEntity<DeliverSearchEntity>> queryDispatching(@FieldMap Map<String,String> map);
    /**
     * Dispatching queries go to two controllers, ElectronicControl above and
     * ElectronicOutDispatchingControl here, yet both are parsed into DeliverSearchEntity, so that
     * entity has to fit both replies.
     */
    @FormUrlEncoded
    @POST("ElectronicOutDispatchingControl/queryDispatchingApp")
    Observable<BaseInfoEntity<DeliverSearchEntity>> queryOutDispatching(@FieldMap Map<String,String> map);

    /**
     * querySaleList and queryElectronic post the same map to the same path. They differ only in
     * the wrapper the body is parsed into: BaseInfoNewEntity here and BaseInfoEntity below.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/querySaleList")
    Observable<BaseInfoNewEntity<SalesEntity>> querySaleList(@FieldMap Map<String,String> map);
    @FormUrlEncoded
    @POST("ElectronicControl/querySaleList")
    Observable<BaseInfoEntity<SalesEntity>> queryElectronic(@FieldMap Map<String,String> map);
    /**
     * The New variant uses its own path but reuses SalesEntity, so that entity has to match this
     * reply as well as the one from querySaleList.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/querySaleListNew")
    Observable<BaseInfoEntity<SalesEntity>> queryElectronicNew(@FieldMap Map<String,String> map);

    /**
     * This write call and the ones after it declare the raw wrapper type, so no payload type is
     * given to the converter.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/addStore")
    Observable<BaseInfoEntity> addStore(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/modifyStore")
    Observable<BaseInfoEntity> modifyStore(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/addCheck")
    Observable<BaseInfoEntity> addCheck(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/modifyCheck")
    Observable<BaseInfoEntity> modifyCheck(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/addDispatching")
    Observable<BaseInfoEntity> addDispatching(@FieldMap Map<String,String> map);
    /**
     * The out-dispatching add and modify calls take the same map as addDispatching and
     * modifyDispatching but post to ElectronicOutDispatchingControl. Picking the wrong method
     * sends the record to the other controller.
     */
    @FormUrlEncoded
    @POST("ElectronicOutDispatchingControl/addDispatching")
    Observable<BaseInfoEntity> addOutDispatching(@FieldMap Map<String,String> map);
    @FormUrlEncoded
    @POST("ElectronicOutDispatchingControl/modifyDispatching")
    Observable<BaseInfoEntity> modifyOutDispatching(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/modifyDispatching")
    Observable<BaseInfoEntity> modifyDispatching(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/confirmDispatching")
    Observable<BaseInfoEntity> confirmDispatching(@FieldMap Map<String,String> map);
    
    /**
     * The only endpoint parsed into BaseInfoEntity2, a wrapper from this module's entity package
     * rather than base_lib, so its result is handled through that type.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/queryGoodsSale")
    Observable<BaseInfoEntity2<GatherEntity>> queryGoodsSales(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/queryStoreSaleOrder")
    Observable<BaseInfoEntity<QueryStoreSaleOrder>> queryStoreSaleOrder(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/queryGoodsSaleOrder")
    Observable<BaseInfoEntity<QueryGoodsSaleOrder>> queryGoodsSaleOrder(@FieldMap Map<String,String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/queryElectronicDelta")
    Observable<BaseInfoEntity<Xsyj>> queryElectronicDelta(@FieldMap Map<String,String> map);
    
    /**
     * Returns SorceEntity with no wrapper, so the reply body is parsed straight into that entity.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/queryScoreDetailNew")
    Observable<SorceEntity> queryScoreDetailNew(@FieldMap Map<String,String> map);

    /**
     * Posts to the same path as queryStoreUsers further down. This variant parses into StoreUsers
     * and the other into AllStoreUsersBean, so each caller gets the shape its method declares.
     */
    @FormUrlEncoded
    @POST("MarketControl/Orders/queryAllStoreUsers")
    Observable<BaseInfoEntity<StoreUsers>> queryAllStoreUsers(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("MarketControl/InfoProduct/queryMemberInfo")
    Observable<BaseInfoNewEntity<MemberInfoEntity>> queryMemberInfo(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("MarketControl/InfoProduct/queryCategory")
    Observable<BaseInfoEntity<CommodityCategoryEntity>> queryCategory(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("MarketControl/InfoProduct/queryFreight")
    Observable<BaseInfoEntity<FreightEntity>> queryFreight(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("MarketControl/InfoProduct/queryFrontCategory")
    Observable<BaseInfoEntity<FrontCategory>> queryFrontCategory(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("MarketControl/InfoProduct/getProductDetail")
    Observable<BaseInfoNewEntity<MallDetailEntity>> getProductDetail(@FieldMap Map<String, String> map);
    
    /**
     * Multipart upload. Each element of pictures becomes its own part, keeping the name and
     * filename it was built with. Each params entry becomes a part named by its key, with the
     * RequestBody as its content. Plain strings must be wrapped in a RequestBody first, because
     * the map takes no String values.
     */
    @Multipart
    @POST("MarketControl/InfoProduct/addInfoProduct")
    Observable<BaseInfoEntity> addInfoProduct(
            @Part List<MultipartBody.Part> pictures,
            @PartMap Map<String, RequestBody> params
    );
    
    /**
     * Takes the same two arguments as addInfoProduct, so the picture list and parameter map are
     * built the same way for both.
     */
    @Multipart
    @POST("MarketControl/InfoProduct/updateProduct")
    Observable<BaseInfoEntity> updateProduct(
            @Part List<MultipartBody.Part> pictures,
            @PartMap Map<String, RequestBody> params
    );

    @FormUrlEncoded
    @POST("MarketControl/Orders/queryAllStoreUsers")
    Observable<BaseInfoEntity<AllStoreUsersBean>> queryStoreUsers(@FieldMap Map<String, String> map);

     @FormUrlEncoded
    @POST("MarketControl/InfoProduct/getInfoProduct")
    Observable<BaseInfoEntity<MallSearchEntity>> getInfoProduct(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("MarketControl/InfoProduct/deleteProduct")
    Observable<BaseInfoEntity> deleteProduct(@FieldMap Map<String, String> map);

     /**
      * updateInfoProduct sends plain form fields, while updateProduct above sends multipart. Only
      * updateProduct has a parameter for picture parts.
      */
     @FormUrlEncoded
    @POST("MarketControl/InfoProduct/updateInfoProduct")
    Observable<BaseInfoEntity> updateInfoProduct(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("MarketControl/Orders/queryOrders")
    Observable<BaseInfoEntity<OrderListEntity>> queryOrders(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("MarketControl/Orders/updateOrders")
    Observable<BaseInfoEntity> updateOrders(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("MarketControl/Orders/refund")
    Observable<BaseInfoEntity> refund(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("MarketControl/Orders/countOrderByTime")
    Observable<BaseInfoNewEntity<CountOrderEntity>> countOrderByTime(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("MarketControl/Orders/countOrderNumOrMoney")
    Observable<BaseInfoNewEntity<CountOrderNMEntity>> countOrderNumOrMoney(@FieldMap Map<String, String> map);
    /**
     * The whole request goes as a single form field named z_data, which the caller serializes into
     * a string beforehand. If the string is null, Retrofit leaves the field out.
     */
    @FormUrlEncoded
    @POST("DzcReceivedPaymentController/queryApplyRefund")
    Observable<BaseInfoNewEntity<ReviewEntity>> queryApplyRefund(@Field("z_data") String json);

    @FormUrlEncoded
    @POST("DzcReceivedPaymentController/auditApplyRefund")
    Observable<BaseInfoNewEntity> auditApplyRefund(@Field("z_data") String json);
    /**
     * Posts one multipart part to the picture upload path and parses an UpLoadPictureBean from the
     * reply. The caller builds that part, including its form name and filename.
     */
    @Multipart
    @POST("UploadPictureController/uploadPicture")
    Observable<BaseInfoNewEntity<UpLoadPictureBean>> saveDepositPaymentInfo(@Part MultipartBody.Part file);
    
    /**
     * register, getUpdateInfo and addUserLog have paths with no controller prefix, so they resolve
     * directly under the Retrofit base URL.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<BaseInfoNewEntity< RemainSmsBean>> register(@Field("data") String json);
    
    @FormUrlEncoded
    @POST("getUpdateInfo")
    Observable<BaseInfoNewEntity<BaseUpdateInfo>> getUpdateInfo(@FieldMap Map<String, String> map);
    /**
     * Unlike the map-based ElectronicControl queries around it, this call takes its parameters as
     * one pre-built string sent in the data field.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/countMemberAdd")
    Observable<BaseInfoNewEntity<AddMemberNumBean>> countMemberAdd(@Field("data") String param);
    
    @FormUrlEncoded
    @POST("ElectronicControl/queryMemberNew")
    Observable<BaseInfoNewEntity<MemberListEntity>> queryMemberNew(@FieldMap Map<String, String> map);
    /**
     * ChangeDetailsEntity is returned unwrapped, so the body is parsed straight into it.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/queryMemAccChangeDetail")
    Observable<ChangeDetailsEntity> queryMemAccChangeDetail(@FieldMap Map<String, String> map);
    
    @FormUrlEncoded
    @POST("MarketControl/Orders/generatePayQrcode")
    Observable<BaseInfoNewEntity<PayQrcodeBean>> generatePayQrcode(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("MarketControl/Orders/updateScOrderStatus")
    Observable<BaseInfoNewEntity> updateNewOrders(@FieldMap Map<String, String> map);
    
    @FormUrlEncoded
    @POST("MarketControl/getPayResultToRedis")
    Observable<BaseInfoNewEntity> getPayResultToRedis(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("MarketControl/Orders/getOrderDetails")
    Observable<BaseInfoNewEntity<CheckOrderEntity>> getOrderDetails(@FieldMap Map<String, String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/countMemberInfoNew")
    Observable<BaseInfoNewEntity<CountMemberEntity>> countMemberInfoNew(@FieldMap Map<String, String> map);
    
    @FormUrlEncoded
    @POST("ElectronicControl/countMemberSaleTimes")
    Observable<BaseInfoNewEntity<CountMemberSaleBean>> countMemberSaleTimes(@Field("data") String param);
    
    /**
     * This POST has no form encoding and no parameters, so it goes out with an empty body and
     * carries no filter fields.
     */
    @POST("MarketControl/queryLogisticsName")
    Observable<BaseInfoNewEntity<LogisticsNameBean>> queryLogisticsName();

    @FormUrlEncoded
    @POST("ElectronicControl/countMemberActive")
    Observable<BaseInfoNewEntity<MemberActiveEntity>> countMemberActive(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ElectronicControl/countMemberOrder")
    Observable<BaseInfoNewEntity<CountMemberOrderEntity>> countMemberOrder(@FieldMap Map<String, String> map);
    /**
     * advanceDownOrder and wxAdvanceDownOrder post the same map shape to the same
     * addValuedownOrder path. The caller picks the method whose result type,
     * AddValuedownOrderResultBean or WxValuedownOrderBean, matches the reply it expects.
     */
    @FormUrlEncoded
    @POST("MdAddValueController/addValuedownOrder")
    Observable<BaseInfoNewEntity<AddValuedownOrderResultBean>>  advanceDownOrder(@FieldMap Map<String, String> map);
    /**
     * The parameter is a String, not a map, and it is sent whole as the data form field.
     */
    @FormUrlEncoded
    @POST("MdAddValueController/addValuePaySuccess")
    Observable<BaseInfoNewEntity<AddValuedownOrderResultBean>>  addValuePaySuccess(@Field("data") String map);

    @FormUrlEncoded
    @POST("MdAddValueController/addValuedownOrder")
    Observable<BaseInfoNewEntity<WxValuedownOrderBean>>  wxAdvanceDownOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("MdAddValueController/queryRemainSms")
    Observable<BaseInfoNewEntity<RemainSmsBean>> queryRemainSms(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("MdAddValueController/queryLimitPackage")
    Observable<BaseInfoNewEntity<LimitPackageBean>> queryLimitPackage(@Field("data") String map);
    @FormUrlEncoded
    @POST("MdAddValueController/queryOrgLimit")
    Observable<BaseInfoNewEntity<OrgLimitBean>> queryOrgLimit(@FieldMap Map<String, String> map);
    /**
     * queryOrgLimitUseRecord and countOrgLimitUseRecord both parse into UseRecordBean, so that
     * bean has to fit both replies.
     */
    @FormUrlEncoded
    @POST("MdAddValueController/queryOrgLimitUseRecord")
    Observable<BaseInfoNewEntity<UseRecordBean>>  queryOrgLimitUseRecord(@Field("data") String map);
    @FormUrlEncoded
    @POST("MdAddValueController/countOrgLimitUseRecord")
    Observable<BaseInfoNewEntity<UseRecordBean>>  countOrgLimitUseRecord(@Field("data") String map);

    @FormUrlEncoded
    @POST("MdAddValueController/countAllOrgLimitUseRecord")
    Observable<BaseInfoNewEntity<AllRecordcountBean>>  countAllOrgLimitUseRecord(@Field("data") String map);

    @FormUrlEncoded
    @POST("MdAddValueController/queryAddValueOrder")
    Observable<BaseInfoNewEntity<RechargeRecordBean>>  queryAddValueOrder(@Field("data") String theData);
    

    /**
     * Returns OrgLimitBean, the same type as queryOrgLimit, but sends one data string instead of a
     * field map.
     */
    @FormUrlEncoded
    @POST("MdAddValueController/updateOrgLimit")
    Observable<BaseInfoNewEntity<OrgLimitBean>> updateOrgLimit(@Field("data") String map);

    @FormUrlEncoded
    @POST("MdAddValueController/querySmsPackage")
    Observable<BaseInfoNewEntity<SmsPackageBean>> querySmsPackage(@Field("data") String param);
    
    @FormUrlEncoded
    @POST("MdAddValueController/querySmsSendRecord")
    Observable<BaseInfoNewEntity<SendRecordBean>> querySmsSendRecord(@Field("data") String param);

    @FormUrlEncoded
    @POST("DzcInvoiceController/queryOrderList")
    Observable<BaseInfoNewEntity<InvoiceOrderBean>> queryOrderList(@Field("data") String param);
    
    /**
     * The Java name and the path differ; only the path decides which endpoint is called.
     */
    @FormUrlEncoded
    @POST("DzcInvoiceController/insertOrUpdateInvoicLookUp")
    Observable<BaseInfoNewEntity> insertOrUpdateInvoice(@Field("data") String map);

    @FormUrlEncoded
    @POST("DzcInvoiceController/queryInvoicLookUp")
    Observable<BaseInfoNewEntity<MyInvoiceTitleBean>> queryInvoicLookUp(@Field("data") String param);

    @FormUrlEncoded
    @POST("DzcInvoiceController/queryInvoice")
    Observable<BaseInfoNewEntity<BillHistoryBean>> queryInvoice(@Field("data") String param);
    
    /**
     * deleteInvoicLookUp and getInvoiceDetail send only an id_key field, not a data string. A null
     * argument leaves the field out, so the form body goes out empty.
     */
    @FormUrlEncoded
    @POST("DzcInvoiceController/deleteInvoicLookUp")
    Observable<BaseInfoNewEntity> deleteInvoicLookUp(@Field("id_key") String param);

    @FormUrlEncoded
    @POST("DzcInvoiceController/openInvoice")
    Observable<BaseInfoNewEntity> openInvoice(@Field("data")String param);
    
    @FormUrlEncoded
    @POST("DzcInvoiceController/getInvoiceDetail")
    Observable<BaseInfoNewEntity<InvoiceDetailsBean>> getInvoiceDetail(@Field("id_key")String param);

    @FormUrlEncoded
    @POST("ElectronicControl/updateStoreInfo")
    Observable<BaseInfoNewEntity> updateStoreInfo(@Field("data") String json);

    @FormUrlEncoded
    @POST("ElectronicControl/queryAllStore")
    Observable<BaseInfoNewEntity<QueryAllStoreBeam>> queryAllStore(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ElectronicControl/queryUserLoginLogger")
    Observable<BaseInfoNewEntity<LoginLoggerBean>> queryUserLoginLogger(@Field("data") String json);

    /**
     * querySummaryGroupByType and querySummaryByType return InventoryEntity and
     * InventoryDetailsEntity unwrapped, so each entity maps the whole reply body.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/querySummaryGroupByType")
    Observable<InventoryEntity> querySummaryGroupByType(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ElectronicControl/querySummaryByType")
    Observable<InventoryDetailsEntity> querySummaryByType(@FieldMap Map<String, String> map);

    /**
     * Like queryLogisticsName, this POST has no parameters and no form encoding, so it sends an
     * empty body.
     */
    @POST("ElectronicControl/queryGoodsType")
    Observable<BaseInfoNewEntity<GoodsTypeBean>> queryGoodsType();

    /**
     * Returns the raw BaseInfoNewEntity, so no payload type is declared for the reply.
     */
    @FormUrlEncoded
    @POST("addUserLog")
    Observable<BaseInfoNewEntity> addUserLog(@FieldMap Map<String, String> map);


    /**
     * Returns RefundEntity, while the sale-record query below reuses ReviewEntity from
     * queryApplyRefund. Both audit calls return the raw wrapper.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/queryRefillBackApply")
    Observable<BaseInfoNewEntity<RefundEntity>> queryRefillBackApply(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ElectronicControl/auditRefillBackApply")
    Observable<BaseInfoNewEntity> auditRefillBackApply(@FieldMap Map<String, String> map);
 /**
  * Shares ReviewEntity with queryApplyRefund but sends a field map instead of the z_data string.
  * The two are called differently, even though their results are parsed into the same type.
  */
 @FormUrlEncoded
    @POST("ElectronicControl/querySaleRecordBackApply")
    Observable<BaseInfoNewEntity<ReviewEntity>> querySaleRecordBackApply(@FieldMap Map<String, String> map);

    /**
     * Declares only the raw wrapper, so the audit reply has no typed payload.
     */
    @FormUrlEncoded
    @POST("ElectronicControl/auditSaleRecordBackApply")
    Observable<BaseInfoNewEntity> auditSaleRecordBackApply(@FieldMap Map<String, String> map);

    
}
