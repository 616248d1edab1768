/*
 * Requests per-goods summary data for one store, date and type through
 * HttpService.querySummaryByType and hands it to PdDetailsView. When no view is attached, nothing
 * is requested. Otherwise success delivers the parsed entity and failure delivers an empty
 * InventoryDetailsEntity, each with the caller's requestCode and a loadType of 1/3 or 2/4 picked
 * from the inherited mIsRefresh.
 */
package com.ixrilia.electronic_module.fourth.inventory;

import android.util.Log;

import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.InventoryDetailsEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.PdDetailsView;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 盘点
 */
public class PdDetailsPresenter extends ListPresenter<PdDetailsView> {
    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        final PdDetailsView pdDetailsView = getMvpView();
        if (pdDetailsView == null) return;

        RetrofitManager.getInstance().getProxy(HttpService.class).querySummaryByType(map)
                .compose(Transformer.<InventoryDetailsEntity>switchSchedulers())
                .subscribe(new BaseObserver<InventoryDetailsEntity>(pdDetailsView) {

                    @Override
                    public void onSuccess(InventoryDetailsEntity inventoryDetailsEntity) {
                        int loadType = mIsRefresh ? 1 : 3;

                        // The response is serialized back to JSON only for the debug log under
                        // TAG; the original entity is what goes to the view.
                        Gson gson = new Gson();
                        String json = gson.toJson(inventoryDetailsEntity);
                        Log.d(TAG, "querySummary=" + json);
                        pdDetailsView.getDataFromService(inventoryDetailsEntity, requestCode, loadType);
                    }

                    @Override
                    public void onError() {
                        int loadType = mIsRefresh ? 2 : 4;
                        // An empty entity is sent so the view still gets a callback when the
                        // request fails.
                        pdDetailsView.getDataFromService(new InventoryDetailsEntity(), requestCode, loadType);
                    }
                });
    }
}
