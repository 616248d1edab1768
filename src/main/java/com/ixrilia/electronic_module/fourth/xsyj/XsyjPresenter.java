/*
 * Fetches one page of sales-delta rows for the Xsyj view through HttpService.queryElectronicDelta,
 * with Transformer.switchSchedulers applied before subscribing. Each outcome goes back through
 * getDataFromService with a load mode chosen from mIsRefresh: 1 or 3 on success, 2 or 4 on error.
 */
package com.ixrilia.electronic_module.fourth.xsyj;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.Xsyj;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class XsyjPresenter extends ListPresenter<V.XsyjView> {

    @Override
    public void onStart(Map<String, String> map, int requestCode) {
        V.XsyjView mvpView = getMvpView();
        // With no attached view nothing is requested.
        if (mvpView == null) {
            return;
        }

        RetrofitManager.getInstance().getProxy(HttpService.class)
                .queryElectronicDelta(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver<BaseInfoEntity<Xsyj>>(mvpView) {
                    @Override
                    public void onSuccess(BaseInfoEntity<Xsyj> t) {
                        int loadMode = mIsRefresh ? 1 : 3;
                        mvpView.getDataFromService(t, requestCode, loadMode);
                    }
                    @Override
                    public void onError() {
                        int loadMode = mIsRefresh ? 2 : 4;
                        // Errors send an empty BaseInfoEntity instead of null, so the activity's
                        // null check passes and the error load mode still reaches
                        // setLoadDataResult.
                        mvpView.getDataFromService(new BaseInfoEntity<>(), requestCode, loadMode);
                    }
                });
    }
}
