/*
 * Presenter for the order detail screen. Code 1 fetches an order's details and code 5 sends an
 * order update, both using the caller's params. Each reply, or an empty entity on failure, goes
 * back through the view's single getDataFromService callback tagged with the same code, so the
 * view tells the two replies apart by that code. Nothing is requested when no view is attached.
 */
package com.ixrilia.electronic_module.five.mall;

import android.util.Log;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.CheckOrderEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class CheckOrderPresenter extends ListPresenter<V.CheckOrderView> {
    @Override
    public void onStart(Map<String, String> params, int what) {
        final V.CheckOrderView mvpView = getMvpView();

        if (mvpView == null) {
            return;
        }
        switch (what) {

            // Inside the observers, what is read from the enclosing method, which Java allows
            // because the parameter is never reassigned.
            case 1:
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .getOrderDetails(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<CheckOrderEntity>>(mvpView, true) {
                            @Override
                            public void onError() {
                                // On failure the view is still called, with a new empty entity, so
                                // the screen gets a callback for the code it requested.
                                mvpView.getDataFromService(new BaseInfoNewEntity<>(), what);
                            }

                            @Override
                            public void onSuccess(BaseInfoNewEntity<CheckOrderEntity> entity) {
                                String s = new Gson().toJson(entity);
                                // The full reply is logged as JSON at error level before it is
                                // forwarded.
                                Log.e(TAG, "onSuccess: " + s);
                                mvpView.getDataFromService(entity, what);
                            }
                        });
                break;
            // Code 5 sends an order update, and its reply is wrapped in BaseInfoEntity rather than
            // BaseInfoNewEntity.
            case 5:


                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .updateOrders(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onError() {
                                mvpView.getDataFromService(new BaseInfoEntity<>(), what);
                            }

                            @Override
                            public void onSuccess(BaseInfoEntity entity) {
                                String s = new Gson().toJson(entity);
                                Log.e(TAG, "onSuccess: " + s);
                                mvpView.getDataFromService(entity, what);
                            }
                        });


                break;
            default:
                break;
        }
    }
}
