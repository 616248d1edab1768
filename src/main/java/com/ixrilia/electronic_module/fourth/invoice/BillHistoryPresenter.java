/*
 * Loads one page of invoice history and reports it to the history view, together with a load-type
 * code the list uses to decide how to show the rows. Only request code 1 is handled: its
 * parameters are serialized to JSON and posted through the shared Retrofit proxy.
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

public class BillHistoryPresenter extends ListPresenter<V.BillHistoryView> {
    @Override
    public void onStart(Map<String, String> map, final int requestCode) {

        final V.BillHistoryView view = getMvpView();
        if (view == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                String postSMSRequirement = new Gson().toJson(map);
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryInvoice(postSMSRequirement)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(view, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity result) {
                                // mIsRefresh comes from ListPresenter: a successful refresh
                                // reports 1, and a successful further page reports 3.
                                int loadType = mIsRefresh ? 1 : 3;
                                view.getData(result, requestCode, loadType);
                            }

                            @Override
                            public void onError() {
                                // Failures report 2 or 4 by the same rule and pass an empty
                                // entity, so the view gets one getData callback for each request
                                // whether it succeeded or not.
                                int loadType = mIsRefresh ? 2 : 4;
                                view.getData(new BaseInfoNewEntity<>(), requestCode, loadType);
                            }
                        });
                break;
        }
    }


}
