/*
 * Sends order-related network requests for the order list screen and routes each reply back to the
 * attached V.OrderListView. The request code picks the HttpService endpoint. Each call goes
 * through Transformer.switchSchedulers and is then subscribed with an observer. That observer
 * passes the response body, or a newly built empty entity on failure, to the view together with
 * the same request code. Order queries (code 1) also report a status number built from mIsRefresh,
 * which comes from ListPresenter. Nothing is sent when no view is attached. Codes other than 1, 5,
 * 13, 14, 15 and 16 do nothing.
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
import com.ixrilia.electronic_module.entity.AllStoreUsersBean;
import com.ixrilia.electronic_module.entity.LogisticsNameBean;
import com.ixrilia.electronic_module.entity.OrderListEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListPresenter extends ListPresenter<V.OrderListView> {
    @Override
    public void onStart(Map<String, String> params, final int requestCode) {
        // The view is read once into a final local so that the anonymous observers below can
        // capture it and call back into it when the response arrives.
        final V.OrderListView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        // The request code chooses the endpoint and is echoed unchanged to the view, so one view
        // callback can tell the different replies apart.
        switch (requestCode) {
            case 1:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryOrders(params)
                        .compose(Transformer.<BaseInfoEntity<OrderListEntity>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<OrderListEntity>>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity<OrderListEntity> baseInfoNewEntity) {
                                // Status numbers sent to the view: 1 means a successful refresh, 3
                                // a successful further page, 2 a failed refresh and 4 a failed
                                // further page. mIsRefresh is read when the reply arrives, not
                                // when the request was made, so a change to the flag in between
                                // changes the reported status.
                                int refresh;
                                if (mIsRefresh) {
                                    refresh = 1;

                                } else {
                                    refresh = 3;
                                }
                                // Gson turns the typed response back into JSON text, which feeds
                                // both parse and the debug log line.
                                String json = new Gson().toJson(baseInfoNewEntity);
                                parse(json);
                                Log.d(TAG, "querySummary=" + json);
                                mvpView.getDataFromService(baseInfoNewEntity, requestCode, refresh);
                            }

                            @Override
                            public void onError() {
                                int refresh;
                                if (mIsRefresh) {
                                    refresh = 2;

                                } else {
                                    refresh = 4;
                                }
                                // On failure the view still gets a callback, with status 2 or 4
                                // and an entity that holds no data, so the view has to handle
                                // empty content.
                                mvpView.getDataFromService(new BaseInfoEntity<OrderListEntity>(), requestCode, refresh);

                            }

                        });
                break;
            case 5:
                // Asks for logistics company names. This call takes no parameters, and its result
                // goes to getLogisticsName instead of getDataFromService.
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryLogisticsName()
                        .compose(Transformer.<BaseInfoNewEntity<LogisticsNameBean>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<LogisticsNameBean>>(mvpView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<LogisticsNameBean> baseInfoNewEntity) {
                                mvpView.getLogisticsName(baseInfoNewEntity, requestCode);
                            }

                            @Override
                            public void onError() {
                                mvpView.getLogisticsName(new BaseInfoNewEntity<>(), requestCode);

                            }

                        });
                break;
            case 13:
                // Sends an order update using the caller's params. The reply is logged at error
                // level and forwarded under request code 13.
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .updateOrders(params)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity baseInfoEntity) {
                                String json = new Gson().toJson(baseInfoEntity);
                                Log.e(TAG, "onSuccess: " + json);
                                mvpView.getDataFromService(baseInfoEntity, requestCode);
                            }

                            @Override
                            public void onError() {
                                mvpView.getDataFromService(new BaseInfoEntity(), requestCode);

                            }
                        });
                break;
            case 16:
                // Queries store users with the caller's params and hands the result to
                // getStoreName.
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryStoreUsers(params)
                        .compose(Transformer.<BaseInfoEntity<AllStoreUsersBean>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<AllStoreUsersBean>>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity<AllStoreUsersBean> baseInfoEntity) {

                                mvpView.getStoreName(baseInfoEntity, requestCode);
                            }

                            @Override
                            public void onError() {
                                mvpView.getStoreName(new BaseInfoNewEntity<>(), requestCode);

                            }
                        });
                break;
            case 14:
                // Submits a refund with the caller's params. Success and failure both reach
                // getDataFromService under code 14, with an empty entity on failure.
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .refund(params)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity baseInfoEntity) {
                                String json = new Gson().toJson(baseInfoEntity);
                                Log.e(TAG, "onSuccess: " + json);
                                mvpView.getDataFromService(baseInfoEntity, requestCode);
                            }

                            @Override
                            public void onError() {
                                mvpView.getDataFromService(new BaseInfoEntity(), requestCode);

                            }
                        });
                break;
            case 15:
                // Order update through the newer entity type. The raw BaseInfoNewEntity type means
                // the scheduler transformer's type is inferred here rather than spelled out.
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .updateNewOrders(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity baseInfoNewEntity) {
                                mvpView.getDataFromService(baseInfoNewEntity, requestCode);
                            }

                            @Override
                            public void onError() {
                                mvpView.getDataFromService(new BaseInfoNewEntity(), requestCode);

                            }
                        });
                break;
        }



    }
    /**
     * Builds a JSONObject from the serialized reply and looks up "attr_store". If that key is
     * missing or is not an object, getJSONObject throws JSONException. The exception is caught and
     * printed here, so onSuccess still goes on to log and notify the view.
     */
    private void parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject storeList = object.getJSONObject("attr_store");




        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
