/*
 * Sends the form map to the server for a transfer record, using the add endpoint for request code
 * 2 and the modify endpoint for code 3. Each call switches schedulers through Transformer, and a
 * successful response goes to the view's getDataFromService together with the same code.
 */
package com.ixrilia.electronic_module.fourth.transfer.deliver;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class DeliverAddPresenter extends BasePresenter<V.DeliverAddView> {
    @Override
    public void onStart(Map<String, String> params, final int requestCode) {
        // With no view attached, nothing is sent.
        if (getMvpView() == null) return;
        // Any code other than 2 or 3 sends no request.
        switch (requestCode) {
            case 2:
                RetrofitManager.getInstance().getProxy(HttpService.class).addDispatching(params)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(getMvpView()) {
                            @Override
                            public void onSuccess(BaseInfoEntity t) {
                                getMvpView().getDataFromService(t, requestCode);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
            case 3:
                RetrofitManager.getInstance().getProxy(HttpService.class).modifyDispatching(params)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(getMvpView()) {
                            @Override
                            public void onSuccess(BaseInfoEntity t) {
                                getMvpView().getDataFromService(t, requestCode);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
        }

    }
}
