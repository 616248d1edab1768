/*
 * Runs store network requests for ShopSearchView and chooses the call by request code. Code 1
 * queries stores through queryStore, and code 4 sends a store change through modifyStore. Results
 * go back to the view's getDataFromService and deleteShop.
 */
package com.ixrilia.electronic_module.fourth.shop;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.ObserverNoDialog;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.ShopSearchView;

import java.util.Map;

public class ShopSearchPresenter extends ListPresenter<ShopSearchView> {

    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        final ShopSearchView mvpView = getMvpView();
        // With no attached view nothing is sent, because every callback reports to that view.
        if (mvpView == null) return;

        // Any other request code falls through the switch and sends nothing.
        switch (requestCode) {
            case 1:
                //查询门店
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryStore(map)
                        .compose(Transformer.<BaseInfoEntity<ShopSearchEntity>>switchSchedulers())
                        .subscribe(new ObserverNoDialog<BaseInfoEntity<ShopSearchEntity>>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity<ShopSearchEntity> baseInfoEntity) {
                                // Load state passed to the view is 1 after a refresh and 3
                                // otherwise. On failure it is 2 after a refresh and 4 otherwise,
                                // so a failed pull-to-refresh reports 2.
                                int mType = 3;
                                if (mIsRefresh) {
                                    mType = 1;
                                }
                                mvpView.getDataFromService(baseInfoEntity, requestCode, mType);
                            }

                            @Override
                            public void onError() {
                                int mType = mIsRefresh ? 2 : 4;
                                // An empty entity is sent on failure so the view is still called,
                                // with an error load state.
                                mvpView.getDataFromService(new BaseInfoEntity<ShopSearchEntity>(), requestCode, mType);

                            }
                        });
                break;
            case 4:
                //删除门店
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .modifyStore(map)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity result) {
                                mvpView.deleteShop(result);
                            }
                            @Override
                            public void onError() {
                            }
                        });
                break;
        }
    }
}
