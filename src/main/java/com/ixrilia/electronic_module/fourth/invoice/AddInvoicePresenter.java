/*
 * Sends the three network requests of the add-invoice screen and routes each reply to a matching
 * callback on the attached view. The caller picks the request with an integer code. Code 1 posts
 * the whole parameter map as JSON to look up invoice titles. Code 2 submits a ready-made string
 * taken from the map's "info" entry, and code 3 fetches one invoice's details by its "id_key".
 * Each call goes through the shared Retrofit proxy with the scheduler switch from Transformer, and
 * successful replies go to getTitleData, getResult or getDetails respectively.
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

public class AddInvoicePresenter extends ListPresenter<V.AddInvoiceView> {
    @Override
    public void onStart(Map<String, String> map, final int Type) {
        final V.AddInvoiceView AddInvoiceView = getMvpView();
        // Without an attached view there is nowhere to deliver the reply, so no request is made.
        if (AddInvoiceView == null) {
            return;
        }

        switch (Type) {
            case 1://获取发票抬头
                // Every map entry becomes a JSON field, so callers shape the request body entirely
                // through the keys they put in.
                String postSMSRequirement = new Gson().toJson(map);
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryInvoicLookUp(postSMSRequirement)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(AddInvoiceView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity result) {
                                AddInvoiceView.getTitleData(result);
                            }

                            @Override
                            public void onError() {
                            }
                        });
                break;
            case 2://提交开票
                // Unlike case 1, the map is not serialized here; the caller must put the finished
                // request text under "info", and a missing key passes null to openInvoice.
                String postSMSRequirement2 = map.get("info");
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .openInvoice(postSMSRequirement2)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(AddInvoiceView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity result) {
                                AddInvoiceView.getResult(result);
                            }

                            @Override
                            public void onError() {
                            }
                        });
                break;
            case 3://获取发票详情
                // Only the "id_key" entry is used; any other keys in the map are ignored for the
                // detail lookup.
                String id_key  = map.get("id_key");
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .getInvoiceDetail(id_key)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(AddInvoiceView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity result) {
                                AddInvoiceView.getDetails(result);
                            }

                            @Override
                            public void onError() {
                            }
                        });

                break;
        }
    }
}
