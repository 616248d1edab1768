/*
 * Requests the store and goods-type summary through HttpService.querySummaryGroupByType and passes
 * it to PdView. As in PdDetailsPresenter, nothing is requested without an attached view and each
 * success is logged as JSON. An error sends an empty InventoryEntity. loadType is 1 or 3 on
 * success and 2 or 4 on error, depending on mIsRefresh.
 */
package com.ixrilia.electronic_module.fourth.inventory;

import android.util.Log;

import com.ixrilia.base_lib.retrofit.ObserverNoDialog;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.InventoryEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.PdView;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 盘点
 */
public class PdPresenter extends ListPresenter<PdView> {
    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        final PdView pdView = getMvpView();
        if (pdView == null) return;

        RetrofitManager.getInstance().getProxy(HttpService.class).querySummaryGroupByType(map)
                .compose(Transformer.<InventoryEntity>switchSchedulers())
                .subscribe(new ObserverNoDialog<InventoryEntity>(pdView) {

                    @Override
                    public void onSuccess(InventoryEntity inventoryEntity) {
                        int loadType = mIsRefresh ? 1 : 3;

                        Gson gson = new Gson();
                        String json = gson.toJson(inventoryEntity);
                        Log.d(TAG, "querySummary=" + json);
                        pdView.getDataFromService(inventoryEntity, requestCode, loadType);
                    }

                    @Override
                    public void onError() {
                        int loadType = mIsRefresh ? 2 : 4;
                        // This empty entity reaches InventoryListActivity, which adds no rows
                        // unless its getFlag returns true and its infos is non-null.
                        pdView.getDataFromService(new InventoryEntity(), requestCode, loadType);
                    }
                });
    }
}
