/*
 * Sends the goods list screen's requests by code: 1 runs getInfoProduct, 13 and 14 share
 * updateInfoProduct, and 4 runs deleteProduct. Every result is passed to the view's
 * getDataFromService with the request code and a state derived from the inherited mIsRefresh flag.
 * On success the state is 1 for refresh and 3 otherwise; on failure it is 2 or 4, and the view
 * gets an empty BaseInfoEntity instead of null.
 */
package com.ixrilia.electronic_module.five.mall;

import android.util.Log;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.MallSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class MallPresenter extends ListPresenter<V.MallView> {

    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        // No request is sent when no view is attached.
        final V.MallView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        switch (requestCode) {

            // Take off sale (13) and put on sale (14) share one endpoint; the status value inside
            // the map tells them apart.
            case 13://下架
            case 14: //上架
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .updateInfoProduct(map)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity entity) {
                                // Read when the response arrives, so the state reflects mIsRefresh
                                // at that moment rather than when the request was sent.
                                int state = mIsRefresh ? 1 : 3;
                                mvpView.getDataFromService(entity, requestCode, state);
                            }

                            @Override
                            public void onError() {
                                int state = mIsRefresh ? 2 : 4;
                                mvpView.getDataFromService(new BaseInfoEntity(), requestCode, state);
                            }
                        });
                break;
            case 4://删除
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .deleteProduct(map)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity entity) {
                                int state = mIsRefresh ? 1 : 3;
                                mvpView.getDataFromService(entity, requestCode, state);
                            }

                            @Override
                            public void onError() {
                                int state = mIsRefresh ? 2 : 4;
                                mvpView.getDataFromService(new BaseInfoEntity(), requestCode, state);
                            }
                        });
                break;
            // Logs the whole response as JSON under the inherited TAG before passing it on.
            case 1://商品列表查询
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .getInfoProduct(map)
                        .compose(Transformer.<BaseInfoEntity<MallSearchEntity>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<MallSearchEntity>>(mvpView) {

                            @Override
                            public void onSuccess(BaseInfoEntity<MallSearchEntity> data) {
                                int state = mIsRefresh ? 1 : 3;
                                Gson s = new Gson();
                                String json = s.toJson(data);
                                Log.d(TAG, "querySummary=" + json);
                                mvpView.getDataFromService(data, requestCode, state);
                            }

                            @Override
                            public void onError() {
                                int state = mIsRefresh ? 2 : 4;
                                mvpView.getDataFromService(new BaseInfoEntity(), requestCode, state);
                            }
                        });
                break;
        }

    }

}
