/*
 * Fetches the sales-summary records for a store and date range and hands them to the view, on
 * success and on failure alike. onStart returns at once if no view is attached; otherwise it runs
 * querySummaryAll through the shared scheduler switch and reports back through getDataFromService.
 * The code it passes tells refresh from load-more and success from failure.
 */
package com.ixrilia.electronic_module.fourth.sales;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.ObserverNoDialog;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.PdEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class SaleAnalysePresenter extends ListPresenter<V.SalesAnalyzeView> {

    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        final V.SalesAnalyzeView mvpView = getMvpView();
        // A call made after the view is gone sends no request and calls nothing back.
        if (mvpView == null) return;

        RetrofitManager.getInstance().getProxy(HttpService.class)
                .querySummaryAll(map)
                .compose(Transformer.<BaseInfoEntity<PdEntity>>switchSchedulers())
                .subscribe(new ObserverNoDialog<BaseInfoEntity<PdEntity>>(mvpView) {
                    @Override
                    public void onSuccess(BaseInfoEntity<PdEntity> baseInfoEntity) {
                        // 请求码区分刷新与加载更多
                        int requestCode = mIsRefresh ? 1 : 3;
                        mvpView.getDataFromService(baseInfoEntity, requestCode);
                    }

                    @Override
                    public void onError() {
                        // On failure the view is still called back, with an empty BaseInfoEntity
                        // and code 2 for a refresh or 4 for load-more.
                        int requestCode = mIsRefresh ? 2 : 4;
                        mvpView.getDataFromService(new BaseInfoEntity<PdEntity>(), requestCode);
                    }
                });
    }
}
