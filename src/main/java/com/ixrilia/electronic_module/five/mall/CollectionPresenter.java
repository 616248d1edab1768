/*
 * Turns the collection screen's request codes into network calls and hands each successful reply
 * to one view method. Code 1 requests the payment QR code and answers through getCode. Codes 3 and
 * 5 both query the payment result for an order, answering through getResult for automatic polls
 * and getRefreshResult for manual checks. Every call goes through the RetrofitManager proxy with
 * switched schedulers.
 */
package com.ixrilia.electronic_module.five.mall;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.BaseObserverNoTosak;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.PayQrcodeBean;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class CollectionPresenter extends ListPresenter<V.CollectionView> {
    @Override
    public void onStart(Map<String, String> params, int requestCode) {
        V.CollectionView view = getMvpView();
        // Nothing is requested when no view is attached.
        if (view == null) {
            return;
        }
        // Request codes other than 1, 3 and 5 match no case, so no request is made.
        switch (requestCode) {
            case 1:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .generatePayQrcode(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<PayQrcodeBean>>(view, true) {

                            // All three error handlers are empty, so a failed request produces no
                            // view callback; polling in the activity keeps running on its own
                            // handler regardless.
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(BaseInfoNewEntity<PayQrcodeBean> baseInfoNewEntity) {
                                view.getCode(baseInfoNewEntity);
                            }
                        });
                break;
            case 3:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .getPayResultToRedis(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNoTosak<BaseInfoNewEntity>(view, false) {

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(BaseInfoNewEntity baseInfoNewEntity) {
                                view.getResult(baseInfoNewEntity);
                            }
                        });
                break;
            // Uses the same endpoint as case 3 and differs only in the boolean passed to the
            // observer and in reporting through getRefreshResult.
            case 5:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .getPayResultToRedis(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNoTosak<BaseInfoNewEntity>(view, true) {

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(BaseInfoNewEntity baseInfoNewEntity) {
                                view.getRefreshResult(baseInfoNewEntity);
                            }
                        });
                break;
        }
    }
}
