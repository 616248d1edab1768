/*
 * Fetches a page of invoice titles for MyInvoiceTitleActivity. For request code 1 it turns the map
 * into JSON with Gson, posts it through queryInvoicLookUp on the HttpService proxy, and reports to
 * the view's getMyInvoiceTitle. Other codes send nothing.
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

public class MyInvoiceTitlePresenter extends ListPresenter<V.InvoiceTitleView> {

    @Override
    public void onStart(Map<String, String> map, int requestCode) {
        final V.InvoiceTitleView mvpView = getMvpView();
        // With no attached view, nothing is requested.
        if (mvpView == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                String json = new Gson().toJson(map);
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .queryInvoicLookUp(json)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView,true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity response) {
                                // 1 marks a successful refresh and 3 a successful load-more;
                                // errors use 2 and 4. The activity forwards these values unchanged
                                // to setLoadDataResult.
                                int status = mIsRefresh?1:3;
                                mvpView.getMyInvoiceTitle(response,requestCode,status);
                            }

                            @Override
                            public void onError() {
                                int status = mIsRefresh?2:4;
                                // A fresh empty entity is passed on error so the view's cast still
                                // holds.
                                mvpView.getMyInvoiceTitle(new BaseInfoNewEntity(),requestCode,status);
                            }
                        });
                break;

            default:
                break;
        }

    }
}
