/*
 * Runs the paged history requests for the details screen and reports every outcome back to the
 * view. Request code 1 queries balance change details and 11 queries score details; any other code
 * sends nothing. Each result carries a state code: 1 or 3 on success and 2 or 4 on error, the
 * lower one when mIsRefresh is true.
 */
package com.ixrilia.electronic_module.second;

import android.util.Log;

import com.ixrilia.base_lib.retrofit.ObserverNoDialog;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.ChangeDetailsEntity;
import com.ixrilia.electronic_module.entity.SorceEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class OtherDetailsPresenter extends ListPresenter<V.OtherDetailsView> {

    @Override
    public void onStart(Map<String, String> map, int requestCode) {
        final V.OtherDetailsView mvpView = getMvpView();
        // Without an attached view there is nowhere to deliver results, so no request is made.
        if (mvpView == null) {
            return;
        }
        switch (requestCode) {
            //余额变更记录
            case 1:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryMemAccChangeDetail(map)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new ObserverNoDialog<ChangeDetailsEntity>(mvpView) {
                            @Override
                            public void onSuccess(ChangeDetailsEntity entity) {
                                // For example a successful refresh gives 1 and a successful
                                // load-more gives 3.
                                int mThisState = mIsRefresh ? 1 : 3;
                                Log.d(TAG, "querySummary=" + new Gson().toJson(entity));
                                mvpView.getDataFromService(entity, requestCode, mThisState);
                            }

                            @Override
                            public void onError() {
                                int mThisState = mIsRefresh ? 2 : 4;
                                // Errors deliver a freshly constructed entity rather than null, so
                                // the view handles them through its non-null branch together with
                                // the error state.
                                mvpView.getDataFromService(new ChangeDetailsEntity(), requestCode, mThisState);
                            }
                        });
                break;
            // Score history follows the same flow as case 1, only with the score endpoint and
            // entity type.
            case 11:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryScoreDetailNew(map)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new ObserverNoDialog<SorceEntity>(mvpView) {
                            @Override
                            public void onSuccess(SorceEntity entity) {
                                int mThisState = mIsRefresh ? 1 : 3;
                                Log.d(TAG, "querySummary=" + new Gson().toJson(entity));
                                // requestCode is echoed back unchanged so the view can tell which
                                // query answered.
                                mvpView.getDataFromService(entity, requestCode, mThisState);
                            }

                            @Override
                            public void onError() {
                                int mThisState = mIsRefresh ? 2 : 4;
                                mvpView.getDataFromService(new SorceEntity(), requestCode, mThisState);
                            }
                        });
                break;

        }

    }
}
