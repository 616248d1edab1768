/*
 * Runs this screen's network calls: onStart picks a HttpService endpoint by request id, subscribes
 * with the shared scheduler transformer, and passes the unwrapped reply to the matching
 * SmsManageView callback. Ids 1, 3, 4, 6 and 7 are handled; any other id does nothing.
 */
package com.ixrilia.electronic_module.fourth.sms;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.entity.AddValuedownOrderResultBean;
import com.ixrilia.electronic_module.entity.RemainSmsBean;
import com.ixrilia.electronic_module.entity.SmsPackageBean;
import com.ixrilia.electronic_module.entity.WxValuedownOrderBean;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.SmsManageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

public class SmsPresenter extends BasePresenter<SmsManageView> {
    @Override
    public void onStart(Map<String, String> stringObjectMap, final int REQId) {
        // If the view has already detached, no request is sent at all.
        final SmsManageView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }

        // Ids 1, 6 and 7 pass the map itself to Retrofit, while 3 and 4 first turn it into a
        // single JSON string.
        switch (REQId) {

            case 1://查询短信
                RetrofitManager.getInstance().getProxy(HttpService.class).queryRemainSms(stringObjectMap)
                        .compose(Transformer.switchSchedulers()).subscribe(new BaseObserverNew<BaseInfoNewEntity<RemainSmsBean>>(mvpView, true) {
                    @Override
                    public void onSuccess(BaseInfoNewEntity<RemainSmsBean> o) {
                        // The whole wrapper is handed over; the view reads getInfo() itself.
                        mvpView.queryRemainSms(o);
                    }

                    @Override
                    public void onError() {
                    }
                });
                break;
            case 3://查询短信套餐键值对
                // The JSON covers every map entry, not only the org id, so page and size go along
                // too.
                String z_org_id = new Gson().toJson(stringObjectMap);
                RetrofitManager.getInstance().getProxy(HttpService.class).querySmsPackage(z_org_id)
                        .compose(Transformer.switchSchedulers()).subscribe(new BaseObserverNew<BaseInfoNewEntity<SmsPackageBean>>(mvpView, true) {
                    @Override
                    public void onSuccess(BaseInfoNewEntity<SmsPackageBean> o) {
                        // Package replies use the list field getInfos(), not getInfo().
                        ArrayList<SmsPackageBean> infos = o.getInfos();
                        mvpView.querySmsPackage(infos);
                    }
                    // Failures leave the view unchanged, so an error shows neither the grid nor
                    // the empty-state text.
                    @Override
                    public void onError() {
                    }
                });
                break;

            case 4: //支付宝提交支付结果
                String d = new Gson().toJson(stringObjectMap);
                RetrofitManager.getInstance().getProxy(HttpService.class).addValuePaySuccess(d)
                        .compose(Transformer.switchSchedulers()).subscribe(new BaseObserverNew<BaseInfoNewEntity<AddValuedownOrderResultBean>>(mvpView, true) {
                    @Override
                    public void onSuccess(BaseInfoNewEntity<AddValuedownOrderResultBean> o) {
                        // The view re-queries the count after this result arrives.
                        mvpView.alipayResult(o);
                    }

                    @Override
                    public void onError() {
                    }
                });
                break;
            case 6://wxAddValuedownOrder
                RetrofitManager.getInstance().getProxy(HttpService.class).wxAdvanceDownOrder(stringObjectMap)
                        .compose(Transformer.switchSchedulers()).subscribe(new BaseObserverNew<BaseInfoNewEntity<WxValuedownOrderBean>>(mvpView, true) {
                    @Override
                    public void onSuccess(BaseInfoNewEntity<WxValuedownOrderBean> o) {
                        // Only the info object is passed, which the view casts to
                        // WxValuedownOrderBean.
                        WxValuedownOrderBean info = o.getInfo();
                        mvpView.wxAddValuedownOrder(info);
                    }

                    @Override
                    public void onError() {


                    }
                });
                break;

            case 7://addValuedownOrder

                // The map carries the order JSON under "data", as built by the buy button.
                RetrofitManager.getInstance().getProxy(HttpService.class).advanceDownOrder(stringObjectMap)
                        .compose(Transformer.switchSchedulers()).subscribe(new BaseObserverNew<BaseInfoNewEntity<AddValuedownOrderResultBean>>(mvpView, true) {
                    @Override
                    public void onSuccess(BaseInfoNewEntity<AddValuedownOrderResultBean> o) {
                        // Only the info object is passed, which the view casts to
                        // AddValuedownOrderResultBean.
                        AddValuedownOrderResultBean info = o.getInfo();
                        mvpView.addValuedownOrder(info);
                    }

                    @Override
                    public void onError() {
                    }
                });
                break;

        }


    }
}
