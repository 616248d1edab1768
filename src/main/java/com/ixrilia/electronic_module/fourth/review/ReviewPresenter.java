/*
 * Runs the four network calls behind the return-audit screen and reports each outcome to the view
 * through getDataFromService. onStart picks the endpoint by request code: 1 and 12 fetch the sale
 * and payment-record return lists, and 5 and 8 submit an audit for them. Calls 1 and 5 send the
 * parameter map as it is, while 12 and 8 send it serialized to a JSON string with Gson. Each
 * observer turns success or failure into a load-state flag using mIsRefresh from ListPresenter,
 * which lets the view tell a refresh from a load-more.
 */
package com.ixrilia.electronic_module.fourth.review;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.ReviewEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class ReviewPresenter extends ListPresenter<V.ReviewView> {
    @Override
    public void onStart(Map<String, String> map, int requestCode) {
        V.ReviewView mvpView = getMvpView();
        // With no attached view there is no one to report to, so no request is made.
        if (mvpView == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .querySaleRecordBackApply(map)
                        .compose(Transformer.<BaseInfoNewEntity<ReviewEntity>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<ReviewEntity>>(mvpView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<ReviewEntity> data) {
                                // Load states are 1 for refresh success and 3 for load-more
                                // success; onError uses 2 and 4 for the same two cases.
                                int loadState = mIsRefresh ? 1 : 3;
                                mvpView.getDataFromService(data, requestCode, loadState);
                            }

                            @Override
                            public void onError() {
                                int loadState = mIsRefresh ? 2 : 4;
                                // Failure passes a freshly built entity instead of null, so the
                                // view always receives an object and decides what to do by the
                                // flag.
                                mvpView.getDataFromService(new BaseInfoNewEntity<ReviewEntity>(), requestCode, loadState);
                            }
                        });
                break;

            case 5:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .auditSaleRecordBackApply(map)
                        .compose(Transformer.<BaseInfoNewEntity>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity data) {
                                // An audit result reuses the same flags, but for codes 5 and 8 the
                                // view ignores them and checks only the response flag.
                                int loadState = mIsRefresh ? 1 : 3;
                                mvpView.getDataFromService(data, requestCode, loadState);
                            }

                            @Override
                            public void onError() {
                                int loadState = mIsRefresh ? 2 : 4;
                                mvpView.getDataFromService(new BaseInfoNewEntity(), requestCode, loadState);
                            }
                        });
                break;
            case 12:
                // This endpoint takes its parameters as one JSON string; for example, a map
                // holding page and count becomes a JSON object with those keys.
                String jsonStr = new Gson().toJson(map);

                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryApplyRefund(jsonStr)
                        .compose(Transformer.<BaseInfoNewEntity<ReviewEntity>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<ReviewEntity>>(mvpView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<ReviewEntity> data) {
                                int loadState = mIsRefresh ? 1 : 3;
                                mvpView.getDataFromService(data, requestCode, loadState);
                            }

                            @Override
                            public void onError() {
                                int loadState = mIsRefresh ? 2 : 4;
                                mvpView.getDataFromService(new BaseInfoNewEntity<ReviewEntity>(), requestCode, loadState);
                            }
                        });
                break;

            case 8:
                // The record audit likewise sends id_key and audit_mark as a single JSON object.
                String jsonStr2 = new Gson().toJson(map);
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .auditApplyRefund(jsonStr2)
                        .compose(Transformer.<BaseInfoNewEntity>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity data) {
                                int loadState = mIsRefresh ? 1 : 3;
                                mvpView.getDataFromService(data, requestCode, loadState);
                            }

                            @Override
                            public void onError() {
                                int loadState = mIsRefresh ? 2 : 4;
                                mvpView.getDataFromService(new BaseInfoNewEntity(), requestCode, loadState);
                            }
                        });
                break;
            // Unknown codes make no request and produce no callback.
            default:
        }
    }
}
