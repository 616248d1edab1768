/*
 * Fetches the goods list through HttpService.queryGoods and reports it to GoodSearchView. When no
 * view is attached, onStart sends nothing. Otherwise the view's getDataFromService receives the
 * response, or an empty entity on error, together with the caller's requestCode and a loadType
 * chosen from the inherited mIsRefresh.
 */
package com.ixrilia.electronic_module.fourth.goods;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.ObserverNoDialog;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.GoodSearchView;

import java.util.Map;

/**
 * 商品列表
 */
public class GoodSearchPresenter extends ListPresenter<GoodSearchView> {
    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        final GoodSearchView goodSearchView = getMvpView();
        if (goodSearchView == null) return;

        RetrofitManager.getInstance().getProxy(HttpService.class).queryGoods(map)
                .compose(Transformer.<BaseInfoEntity<GoodSearchEntity>>switchSchedulers())
                .subscribe(new ObserverNoDialog<BaseInfoEntity<GoodSearchEntity>>(goodSearchView) {

                    @Override
                    public void onSuccess(BaseInfoEntity<GoodSearchEntity> goodSearchEntity) {
                        // loadType is 1 for a refresh and 3 otherwise. The error branch uses 2 and
                        // 4 in the same way, so the view can tell success from failure.
                        int loadType = mIsRefresh ? 1 : 3;
                        if (goodSearchView != null)
                            goodSearchView.getDataFromService(goodSearchEntity, requestCode, loadType);
                    }

                    @Override
                    public void onError() {
                        int loadType = mIsRefresh ? 2 : 4;
                        if (goodSearchView != null)
                            goodSearchView.getDataFromService(new BaseInfoEntity<GoodSearchEntity>(), requestCode, loadType);
                    }
                });
    }
}
