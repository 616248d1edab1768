/*
 * Defines the callbacks that presenters use to hand server responses back to screens. Each nested
 * interface extends BaseView and lists the methods one screen implements. A presenter gets its
 * view, sends a request and, on success, calls one of these methods with the parsed response, as
 * RegisterPresenter does with RegisterView.getResult. Many methods take Object or raw entity
 * types, so the implementing screen casts to the entity it expects. The int tag, flag and page
 * arguments are values the presenter passes alongside the payload.
 */
package com.ixrilia.electronic_module.mvpcontact;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.mvpframework.view.BaseView;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.entity.BaseInfoEntity2;
import com.ixrilia.electronic_module.entity.BaseUpdateInfo;
import com.ixrilia.electronic_module.entity.ChangeDetailsEntity;
import com.ixrilia.electronic_module.entity.DeliverSearchEntity;
import com.ixrilia.electronic_module.entity.GatherEntity;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.entity.GoodsTypeBean;
import com.ixrilia.electronic_module.entity.InventoryDetailsEntity;
import com.ixrilia.electronic_module.entity.InventoryEntity;
import com.ixrilia.electronic_module.entity.MallSearchEntity;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.electronic_module.entity.MemberListEntity;
import com.ixrilia.electronic_module.entity.OrderListEntity;
import com.ixrilia.electronic_module.entity.PdEntity;
import com.ixrilia.electronic_module.entity.QueryGoodsSaleOrder;
import com.ixrilia.electronic_module.entity.QueryStoreSaleOrder;
import com.ixrilia.electronic_module.entity.SalesEntity;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.entity.SorceEntity;
import com.ixrilia.electronic_module.entity.StockSearchEntity;
import com.ixrilia.electronic_module.entity.UserSearchEntity;

import java.util.List;

/**
 * Serves only as a namespace: nested interfaces are implicitly public and static, so screens refer
 * to them as V.LoginView, V.RegisterView and so on. A screen's BaseActivity type argument must
 * match the interface it implements, as RegisterActivity shows.
 */
public interface V {
    interface LoginView extends BaseView {
        /**
         * The login entity arrives already typed, so unlike the Object-based callbacks the
         * implementer needs no cast.
         */
        void getDataFromService(LoginEntity datas, int flag);
    }

    /**
     * Each callback receives a different entity type, so the presenter must call the method that
     * matches the response it parsed.
     */
    interface SalesView extends BaseView {
        void getInfoFromServer(BaseUpdateInfo infoEntity);

        void getSalesFromServer(BaseInfoNewEntity<SalesEntity> entity, int flag);

        /**
         * Takes a bare List rather than a wrapper entity, so no status or message from the
         * response reaches this callback; the same holds for getShopsUsrFromServer.
         */
        void getShopsFromServer(List<ShopSearchEntity> list);

        void getShopsUsrFromServer(List<ShopSearchEntity> list);

        void getGoodsFromServer(List<GoodSearchEntity> list);

        void getGoodsType(List<GoodsTypeBean> list);

        void getGatherFromServer(BaseInfoEntity2<GatherEntity> entity);

        /**
         * Re-declaring BaseView's showLoading without a body keeps it abstract here, so every
         * SalesView implementer must provide its own.
         */
        @Override
        void showLoading();
    }

    interface GoodSearchView extends BaseView {
        void getDataFromService(BaseInfoEntity<GoodSearchEntity> entity, int flag,int tag);
    }

    /**
     * Has the same signature as GoodSearchView, but the two are distinct types, so a presenter
     * typed to one cannot drive a screen that implements only the other.
     */
    interface FormGridView extends BaseView {
        void getDataFromService(BaseInfoEntity<GoodSearchEntity> entity, int flag,int tag);
    }

    interface ShopSearchView extends BaseView {
        void getDataFromService(BaseInfoEntity<ShopSearchEntity> entity, int flag,int tag);

        void deleteShop(BaseInfoEntity entity);
    }

    interface ShopAddView extends BaseView {
        void getDataFromService( BaseInfoEntity entity,int tag);
    }

    interface DeliverAddView extends BaseView {
        void getDataFromService( BaseInfoEntity entity,int tag);
    }

    interface MallGoodNewView extends BaseView {
        /**
         * These two overloads differ only in the wrapper type, and Java picks one from the
         * argument's static type at the call site. A presenter holding the response as Object
         * would not compile against either without a cast.
         */
        void getDataFromService(BaseInfoEntity entity,int tag);
        void getDataFromService(BaseInfoNewEntity entity,int tag);
    }

    interface StockSearchView extends BaseView {
        void getDataFromService(BaseInfoNewEntity<StockSearchEntity> datas, int flag,int tag);

        void getShopsUsrFromServer(List<ShopSearchEntity> list);

        void deleteStock(BaseInfoEntity entity);
    }

    interface StockAddView extends BaseView {
        /**
         * Takes Object, so the implementation must cast to whatever the presenter passed; a
         * mismatch fails at runtime with ClassCastException rather than at compile time.
         */
        void getDataFromService(Object datas, int tag);
    }

    interface CheckOrderView extends BaseView {
        void getDataFromService(Object datas, int tag);
    }

    interface ReviewView extends BaseView {
        void getDataFromService(Object datas, int flag,int tag);
    }

    interface PdView extends BaseView {
        void getDataFromService(InventoryEntity inventoryEntity, int flag,int tag);
    }

    interface OtherDetailsView extends BaseView {
        /**
         * Overloaded on the entity type, so one screen receives two different detail payloads
         * under the same name, and the compiler chooses by argument type.
         */
        void getDataFromService(SorceEntity sorceEntity, int flag, int tag);
        void getDataFromService(ChangeDetailsEntity entities, int flag, int tag);
    }

    interface OrderListView extends BaseView {
        /**
         * The three-argument overload takes a typed order list plus status, while the two-argument
         * one below takes an untyped Object.
         */
        void getDataFromService(BaseInfoEntity<OrderListEntity> orderListEntity, int status,int tag);
        void getStoreName(Object datas, int tag);
        void getLogisticsName(Object datas, int tag);
        void getDataFromService(Object datas, int tag);
    }

    interface MallView extends BaseView {
        void getDataFromService(BaseInfoEntity<MallSearchEntity> data, int flag, int tag);
    }


    interface FiveView extends BaseView {
        void getDataFromService(BaseInfoNewEntity<MemberInfoEntity> orderListEntity,int tag);
    }

    interface FourthView extends BaseView {
        void getDataFromService(BaseInfoNewEntity<MemberInfoEntity> orderListEntity,int tag);
    }

    interface BaseSearchView extends BaseView {
        void getDataFromService(BaseInfoEntity info,int flag  , int tag);
    }

    interface PdDetailsView extends BaseView {
        void getDataFromService(InventoryDetailsEntity inventoryDetailsEntity,int flag , int tag);
    }

    interface SaveView extends BaseView {
        void getDataFromService(BaseInfoEntity<DeliverSearchEntity> datas, int flag);
        void referDeliver(BaseInfoEntity datas);
        void deleteDeliver(BaseInfoEntity datas);
    }

    interface MallCenterView extends BaseView {
        void getDataFromService(BaseInfoNewEntity<MemberInfoEntity> datas, int flag);
        /**
         * An overload named getDataFromService with this raw parameter would have the same erasure
         * as the method above and would not compile, so this one carries a different name.
         */
        void getDataFromServiceF(BaseInfoNewEntity datas, int flag);
        void referDeliver(BaseInfoEntity datas);
        void deleteDeliver(BaseInfoEntity datas);
    }

    interface MemberCenterView extends BaseView {
        void getDataFromService(BaseInfoNewEntity datas, int flag);
        void referDeliver(BaseInfoEntity datas);
        void deleteDeliver(BaseInfoEntity datas);
    }

    interface MemberAnalysisView extends BaseView {
        void getDataFromService(BaseInfoNewEntity datas, int flag);
    }

    interface MemberListView extends BaseView {
        void getDataFromService(BaseInfoNewEntity<MemberListEntity> datas, int flag,int tag);
        void referDeliver(BaseInfoEntity datas);
        void deleteDeliver(BaseInfoEntity datas);
    }

    interface UserSearchView extends BaseView {
        void getDataFromService(BaseInfoEntity<UserSearchEntity> datas);
        void deleteUser(BaseInfoEntity datas);
    }

    interface SalesAnalyzeView extends BaseView {
        void getDataFromService(BaseInfoEntity<PdEntity> infoEntity, int tag);
    }

    interface XsyjView extends BaseView {
        void getDataFromService(Object infoEntity, int flag,int tag);
    }

    interface FormView extends BaseView {
        /**
         * With Object as the type argument, the wrapped payload can have any shape, so the screen
         * casts or inspects its contents itself.
         */
        void getDataFromService(BaseInfoEntity<Object> infoEntity, int tag);
        void  getShopsUsrFromServer(List<ShopSearchEntity> list);
    }

    interface PhbView extends BaseView {
        void getStore(BaseInfoEntity<QueryStoreSaleOrder> strores, int flag);
        void getGood(BaseInfoEntity<QueryGoodsSaleOrder> goods, int flag);
    }

    interface SmsManageView extends BaseView{
        /**
         * Every callback here takes Object; the parameter names suggest a wrapper type but nothing
         * enforces it, so each implementation must cast.
         */
        void queryRemainSms(Object remainSmsBeanBaseInfoNewEntity);
        void querySmsPackage(Object smsPackageList);
        void addValuedownOrder(Object valuedownOrderBeanBaseInfoNewEntity);
        void wxAddValuedownOrder(Object wxPaySignInfoBeanBaseInfoNewEntity);
        void alipayResult(Object valuedownOrderBeanBaseInfoNewEntity);
    }

    interface SendRecordView extends BaseView{
        /**
         * page and flag travel beside an untyped payload, and the same three-argument shape recurs
         * in several views below.
         */
        void getSendRecord(Object baseInfoNewEntity, int page,int flag);
    }

    interface RechangeRecordView extends BaseView{
        void getRechangeRecord(Object baseInfoNewEntity, int page,int flag);
    }

    interface LoginLoggerView extends BaseView{
        void getData(Object baseInfoNewEntity, int page,int flag);
    }

    interface QueryAllStoreView extends BaseView{
        void getData(Object baseInfoNewEntity, int page,int flag);
    }

    interface StoreInfoView extends BaseView{
        void editInfo(BaseInfoNewEntity baseInfoNewEntity);
        void upPictures(Object imgList);
    }


    interface QuotaView extends BaseView{
        /**
         * Repeats SmsManageView's order and payment callbacks as separate declarations, so
         * changing one interface does not change the other.
         */
        void addValuedownOrder(Object valuedownOrderBeanBaseInfoNewEntity);
        void wxAddValuedownOrder(Object wxPaySignInfoBeanBaseInfoNewEntity);
        void alipayResult(Object valuedownOrderBeanBaseInfoNewEntity);
        void queryLimitPackage(Object mQuotaTypeVos);
        void queryOrgLimit(Object mQuota);
    }

    interface SetInvoiceTitleView extends BaseView{
        void getResult(BaseInfoNewEntity baseInfoNewEntity);
    }

    interface InvoiceTitleView extends BaseView{
        void getMyInvoiceTitle(Object remainSmsBeanBaseInfoNewEntity,int page,int flag);
    }

    interface BillHistoryView extends BaseView{
        void getData(Object listBaseInfoNewEntity,int page,int flag);
    }
    interface InvoiceOrderView extends BaseView{
        void getData(Object listBaseInfoNewEntity,int page,int flag);
    }

    interface AddInvoiceView extends BaseView{
        void getResult(BaseInfoNewEntity baseInfoNewEntity);
        void getDetails(BaseInfoNewEntity baseInfoNewEntity);
        void getTitleData(BaseInfoNewEntity baseInfoNewEntity);
    }

    interface EarlySettingView extends BaseView{
        void save(Object baseInfoNewEntity);
    }

    interface UsageRecordView extends BaseView{
        void getUsageRecord(Object baseInfoNewEntity,int page,int flag);
        void getAllCountMoney(Object money);
    }
    interface RegisterView extends BaseView{
        /**
         * RegisterPresenter passes a BaseInfoNewEntity<RemainSmsBean> here and RegisterActivity
         * casts to BaseInfoNewEntity, so the two must stay in step.
         */
        void getResult(Object o);
    }


    interface CollectionView extends BaseView{
        /**
         * Like RegisterView, all three callbacks are untyped, and the implementer casts each
         * payload.
         */
        void getResult(Object o);
        void getCode(Object o);
        void getRefreshResult(Object o);
    }
}
