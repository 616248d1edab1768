/*
 * Sends a ranking query for action 1 (store sales) or 2 (goods sales), with schedulers switched
 * and an ObserverNoDialog subscriber. Each outcome becomes a loadMode from mIsRefresh: success
 * gives 1 or 3, failure 2 or 4. That mode goes to the view's getStore or getGood. On failure the
 * view gets an empty BaseInfoEntity, so its list-result path still runs.
 */
package com.ixrilia.electronic_module.fourth.phb;

import android.util.Log;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.ObserverNoDialog;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.QueryGoodsSaleOrder;
import com.ixrilia.electronic_module.entity.QueryStoreSaleOrder;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class PhbPresenter extends ListPresenter<V.PhbView> {
    @Override
    public void onStart(Map<String, String> map, int action) {
        final V.PhbView view = getMvpView();

        // No attached view means no request and no callback.
        if (view == null) return;

        switch (action) {
            case 1:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryStoreSaleOrder(map)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new ObserverNoDialog<BaseInfoEntity<QueryStoreSaleOrder>>(view) {
                            @Override
                            public void onSuccess(BaseInfoEntity<QueryStoreSaleOrder> baseInfoNewEntity) {

                                // 1: refresh, 3: load more
                                final int loadMode = mIsRefresh ? 1 : 3;
                                // Serializes the returned list to JSON on every success just for
                                // the log.
                                Log.d(TAG, new Gson().toJson(baseInfoNewEntity.getInfo()));
                                view.getStore(baseInfoNewEntity, loadMode);
                            }

                            @Override
                            public void onError() {
                                // 2: refresh failed, 4: load more failed
                                final int loadMode = mIsRefresh ? 2 : 4;
                                // A fresh empty entity stands for "no rows", so the fragment adds
                                // no header and reports the failure mode.
                                view.getStore(new BaseInfoEntity<>(), loadMode);
                            }
                        });

                break;
            case 2:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryGoodsSaleOrder(map)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new ObserverNoDialog<BaseInfoEntity<QueryGoodsSaleOrder>>(view) {

                            @Override
                            public void onSuccess(BaseInfoEntity<QueryGoodsSaleOrder> baseInfoNewEntity) {

                                // Same mode mapping as the store branch.
                                final int loadMode = mIsRefresh ? 1 : 3;
                                Log.d(TAG, new Gson().toJson(baseInfoNewEntity.getInfo()));
                                view.getGood(baseInfoNewEntity, loadMode);
                            }

                            @Override
                            public void onError() {
                                final int loadMode = mIsRefresh ? 2 : 4;
                                view.getGood(new BaseInfoEntity<>(), loadMode);
                            }
                        });

                break;
            // Any other action sends nothing and never calls the view.
            default:
                break;
        }
    }
}
