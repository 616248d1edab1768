/*
 * Sends invoice-title changes from SetInvoiceTitleActivity to the server. Codes 2 and 3 take the
 * ready JSON from the map's "info" entry and call insertOrUpdateInvoice. Code 4 takes "id_key" and
 * calls deleteInvoicLookUp. On success both report to the view's getResult, which acts on the
 * response flag; any other code sends nothing.
 */
package com.ixrilia.electronic_module.fourth.invoice;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class SetInvoiceTitlePresenter extends BasePresenter<V.SetInvoiceTitleView> {

    @Override
    public void onStart(Map<String, String> map, int requestCode) {
        final V.SetInvoiceTitleView mvpView = getMvpView();
        // With no attached view, no request is made.
        if (mvpView == null) {
            return;
        }
        switch (requestCode) {
            // Codes 2 and 3 share one path; the activity sends 2.
            case 2:
            case 3:
                // The activity already built this value with Gson, so it is passed through as is.
                String json = map.get("info");
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .insertOrUpdateInvoice(json)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView,true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity response) {
                                mvpView.getResult(response);
                            }

                            // On error the view is not called, so the form stays open.
                            @Override
                            public void onError() {

                            }
                        });
                break;
            case 4:
                // A delete sends only the title's id.
                String idkey = map.get("id_key");
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .deleteInvoicLookUp(idkey)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView,true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity response) {
                                mvpView.getResult(response);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
            default:
                break;
        }

    }
}
