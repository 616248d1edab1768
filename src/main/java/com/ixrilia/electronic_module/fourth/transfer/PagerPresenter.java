/*
 * Sends the network requests for PagerFragment and picks one of three endpoints by an integer
 * code: 1 queries transfer orders, 4 sends a delete through modifyDispatching, and 5 confirms an
 * order. Each call gets the HttpService proxy from RetrofitManager and switches schedulers with
 * Transformer. It then hands the result to the matching SaveView callback. No request is sent
 * while no view is attached.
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
import com.ixrilia.electronic_module.mvpcontact.V.SaveView;
import com.google.gson.Gson;

import java.util.Map;

public class PagerPresenter extends ListPresenter<SaveView> {

    @Override
    public void onStart(Map<String, String> searchMap, int type) {//type是自用标识
        final SaveView mvpView = getMvpView();
        // Returning early here means no request is made and no callback runs once the view has
        // detached.
        if (mvpView == null) return;

        switch (type) {
            // mIsRefresh decides the status passed on: a success gives 1 (refresh) or 3 (load
            // more), and an error gives 2 or 4. On error the view gets an empty BaseInfoEntity.
            case 1://搜索调拨单
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .queryDispatching(searchMap)
                        .compose(Transformer.<BaseInfoEntity<DeliverSearchEntity>>switchSchedulers())
                        .subscribe(new ObserverNoDialog<BaseInfoEntity<DeliverSearchEntity>>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity<DeliverSearchEntity> data) {
                                int status = mIsRefresh ? 1 : 3;
                                Log.d(TAG, new Gson().toJson(data.getInfo()));
                                mvpView.getDataFromService(data, status);
                            }

                            @Override
                            public void onError() {
                                int status = mIsRefresh ? 2 : 4;
                                BaseInfoEntity<DeliverSearchEntity> data = new BaseInfoEntity<>();
                                mvpView.getDataFromService(data, status);
                            }
                        });
                break;
            // The error handler is empty, so a failed delete never calls deleteDeliver and the row
            // stays in the list.
            case 4://删除出库
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .modifyDispatching(searchMap)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity data) {
                                mvpView.deleteDeliver(data);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
            // On success referDeliver shows a toast and reloads the list; a failure reaches no
            // view callback.
            case 5://确认调拨单
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .confirmDispatching(searchMap)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity data) {
                                mvpView.referDeliver(data);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;

            // Any other code does nothing.
            default:
        }
    }

}
