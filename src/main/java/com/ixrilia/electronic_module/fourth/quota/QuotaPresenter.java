/*
 * Turns QuotaManageActivity's requests into network calls. onStart picks one of four HttpService
 * endpoints by type number, runs the call through the shared scheduler transformer, and hands the
 * result to the matching QuotaView method. Type 1 loads the org status, 3 the quota packages, 6 a
 * WeChat pre-order and 7 an Alipay pre-order; any other type does nothing. The attached view is
 * read once per call, and nothing is requested when no view is attached.
 */
package com.ixrilia.electronic_module.fourth.quota;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.entity.AddValuedownOrderResultBean;
import com.ixrilia.electronic_module.entity.LimitPackageBean;
import com.ixrilia.electronic_module.entity.OrgLimitBean;
import com.ixrilia.electronic_module.entity.WxValuedownOrderBean;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.QuotaView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/*
* 额度充值
* */
public class QuotaPresenter extends BasePresenter<QuotaView> {
    @Override
    public void onStart(Map<String, String> mMap, int type) {
        final QuotaView mView = getMvpView();
        if (mView == null) return; // 视图已解绑
        switch (type){
            case 1:
                // 查询组织机构限额状态
                RetrofitManager.getInstance().getProxy(HttpService.class).queryOrgLimit(mMap)
                        .compose(Transformer.<BaseInfoNewEntity<OrgLimitBean>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<OrgLimitBean>>(mView,true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<OrgLimitBean> data) {
                                // Forwards the whole entity, and the activity unwraps it itself.
                                mView.queryOrgLimit(data);
                            }

                            // Failures are not forwarded, so no view method runs when this call
                            // fails; the same holds in every case below.
                            @Override
                            public void onError() {

                            }
                        });
                break;
            case 3:
                // 查询额度充值包
                String s = new Gson().toJson(mMap);
                RetrofitManager.getInstance().getProxy(HttpService.class).queryLimitPackage(s)
                        .compose(Transformer.<BaseInfoNewEntity<LimitPackageBean>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<LimitPackageBean>>(mView,true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<LimitPackageBean> data) {
                                // Only the infos list reaches the view, not the wrapping entity.
                                ArrayList<LimitPackageBean> packageBean = data.getInfos();
                                mView.queryLimitPackage(packageBean);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
            case 6:
                // 微信购买额度
                RetrofitManager.getInstance().getProxy(HttpService.class).wxAdvanceDownOrder(mMap)
                        .compose(Transformer.<BaseInfoNewEntity<WxValuedownOrderBean>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<WxValuedownOrderBean>>(mView,true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<WxValuedownOrderBean> data) {
                                // The single info object holds the prepay fields that the activity
                                // copies into the WeChat PayReq.
                                WxValuedownOrderBean result = data.getInfo();
                                mView.wxAddValuedownOrder(result);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
            case 7:
                // 支付宝预下订单
                RetrofitManager.getInstance().getProxy(HttpService.class).advanceDownOrder(mMap)
                        .compose(Transformer.<BaseInfoNewEntity<AddValuedownOrderResultBean>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<AddValuedownOrderResultBean>>(mView,true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<AddValuedownOrderResultBean> data) {
                                // The info object carries the result string that the activity
                                // hands to the Alipay SDK as order info.
                                AddValuedownOrderResultBean result = data.getInfo();
                                mView.addValuedownOrder(result);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
        }
    }

}
