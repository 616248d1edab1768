/*
 * Sends the add or modify request for an external purchase transfer: requestAction 2 calls
 * addOutDispatching and 3 calls modifyOutDispatching with the given form map. Both switch threads
 * through Transformer.switchSchedulers and pass a successful response back to the view's
 * getDataFromService. Any other action value sends nothing.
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

/**
 * 外购车间入库和车间出库PresenterImpl
 */

public class ExternalDeliverAddPresenter extends BasePresenter<V.DeliverAddView> {
    @Override
    public void onStart(Map<String, String> model, final int requestAction) {
        // With no view attached, no request is made, so a success result is never delivered to a
        // missing view.
        if (getMvpView() == null) return;
        switch (requestAction) {
            case 2: {
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .addOutDispatching(model)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(getMvpView()) {
                            @Override
                            public void onSuccess(BaseInfoEntity entity) {
                                // requestAction is passed back unchanged so the view can tell
                                // which call finished.
                                getMvpView().getDataFromService(entity, requestAction);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
            }
            case 3: {
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .modifyOutDispatching(model)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(getMvpView()) {
                            @Override
                            public void onSuccess(BaseInfoEntity entity) {
                                getMvpView().getDataFromService(entity, requestAction);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
            }
        }
    }
}
