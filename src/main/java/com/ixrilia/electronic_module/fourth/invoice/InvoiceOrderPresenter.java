/*
 * Loads a page of orders for the invoice-order screen. onStart turns the request map into JSON
 * with Gson, sends it through queryOrderList on the HttpService proxy from RetrofitManager,
 * switches schedulers with Transformer, and hands the outcome to the view's getData. Only request
 * code 1 sends anything. The status passed along tells the view whether this was a refresh or a
 * load-more, and whether it succeeded.
 */
package com.ixrilia.electronic_module.fourth.invoice;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class InvoiceOrderPresenter extends ListPresenter<V.InvoiceOrderView> {

    @Override
    public void onStart(Map<String, String> map, int requestCode) {
        final V.InvoiceOrderView mvpView = getMvpView();
        // If the view is already detached there is nowhere to deliver results, so no request is
        // sent.
        if (mvpView == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                String json = new Gson().toJson(map);
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .queryOrderList(json)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView,true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity response) {
                                // 1 marks a successful refresh and 3 a successful load-more.
                                // Errors use 2 and 4, so the view can tell all four cases apart.
                                int status = mIsRefresh?1:3;
                                mvpView.getData(response,requestCode,status);
                            }

                            @Override
                            public void onError() {
                                int status = mIsRefresh?2:4;
                                // On failure a new empty entity is passed, so the view still gets
                                // a callback with a non-null object.
                                mvpView.getData(new BaseInfoNewEntity(),requestCode,status);
                            }
                        });
                break;

            default:
                break;
        }

    }
}
