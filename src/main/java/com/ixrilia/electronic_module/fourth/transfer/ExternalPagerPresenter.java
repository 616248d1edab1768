/*
 * Sends the transfer requests of ExternalPagerFragment through Retrofit's HttpService proxy and
 * passes each reply to a callback on the view. Request 1 lists transfers without a dialog, then
 * maps success or error, refresh or not, to a load type. Requests 4 and 5 both call
 * modifyOutDispatching with a dialog observer and differ only in whether deleteDeliver or
 * referDeliver receives the reply. Any other request code sends nothing.
 */
package com.ixrilia.electronic_module.fourth.transfer;

import android.util.Log;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.ObserverNoDialog;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.DeliverSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class ExternalPagerPresenter extends ListPresenter<V.SaveView> {
    @Override
    public void onStart(Map<String, String> map, int requestCode) {
        V.SaveView mvpView = getMvpView();
        // Without an attached view, nothing is sent.
        if (mvpView == null) return;
        switch (requestCode) {
            case 1:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryOutDispatching(map)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new ObserverNoDialog<BaseInfoEntity<DeliverSearchEntity>>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity<DeliverSearchEntity> entity) {
                                int loadData;
                                // mIsRefresh comes from ListPresenter. A refresh success reports 1
                                // and any other success reports 3. On error, the same split gives
                                // 2 or 4.
                                if (mIsRefresh) {
                                    loadData = 1;
                                } else {
                                    loadData = 3;
                                }
                                Log.d(TAG, new Gson().toJson(entity.getInfo()));
                                mvpView.getDataFromService(entity, loadData);
                            }

                            @Override
                            public void onError() {
                                int loadData;
                                if (mIsRefresh) {
                                    loadData = 2;
                                } else {
                                    loadData = 4;
                                }
                                // An empty entity is passed on error so the view is still told the
                                // load ended.
                                BaseInfoEntity<DeliverSearchEntity> entity = new BaseInfoEntity<>();
                                mvpView.getDataFromService(entity, loadData);
                            }
                        });
                break;
            // Delete and confirm reach the same endpoint. The request code decides which view
            // callback sees the reply.
            case 4:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .modifyOutDispatching(map)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity entity) {
                                mvpView.deleteDeliver(entity);
                            }

                            @Override
                            public void onError() {
                            }
                        });
                break;
            case 5:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .modifyOutDispatching(map)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity entity) {
                                mvpView.referDeliver(entity);
                            }

                            @Override
                            public void onError() {
                            }
                        });
                break;
        }
    }
}
