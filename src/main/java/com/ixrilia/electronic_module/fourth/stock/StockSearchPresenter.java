/*
 * Sends one network request per call, choosing the endpoint by request code, and reports results
 * back to the attached StockSearchView. Code 1 queries stock and always answers through
 * getDataFromService, with a status that tells refresh from load-more and success from failure.
 * Code 10011 fetches stores for a staff member, and code 4 submits a modification used for
 * deletion. Both call their view method only on success. Requests are switched onto scheduler
 * threads by Transformer before subscribing, and nothing is sent when no view is attached.
 */
package com.ixrilia.electronic_module.fourth.stock;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.entity.StockSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class StockSearchPresenter extends ListPresenter<V.StockSearchView> {


    @Override
    public void onStart(Map<String, String> params, final int requestCode) {
        // The view is captured once, so callbacks use this instance even if the view detaches
        // later.
        final V.StockSearchView view = getMvpView();
        if (view == null) {
            return;
        }
        // Any code other than 1, 10011 or 4 falls through with no request.
        switch (requestCode){
            case 1:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryCheck(params).compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<StockSearchEntity>>(view,false) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<StockSearchEntity> result) {
                                // Status 1 marks a refresh result and 3 a load-more result; the
                                // view passes this to setLoadDataResult.
                                int status = mIsRefresh ? 1 : 3;
                                view.getDataFromService(result,requestCode,status);
                            }
                            @Override
                            public void onError() {
                                // Errors still call back, with an empty entity and status 2 or 4,
                                // so the list can end its loading state.
                                int status = mIsRefresh ? 2 : 4;
                                view.getDataFromService(new BaseInfoNewEntity<StockSearchEntity>(),requestCode,status);
                            }
                        });
                break;
            // The literal 10011 must match StockSearchActivity.SEARCH_SHOP_USR.
            case 10011://查询门店
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .queryStoreUsr(params)
                        .compose(Transformer.<BaseInfoEntity<ShopSearchEntity>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<ShopSearchEntity>>(view) {
                            @Override
                            public void onSuccess(BaseInfoEntity<ShopSearchEntity> entity) {
                                view.getShopsUsrFromServer(entity.getInfo());
                            }

                            // Failures are ignored, so the store dialog simply does not open.
                            @Override
                            public void onError() {

                            }
                        });
                break;
            // Used by StockSearchActivity.delete.
            case 4:
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .modifyCheck(params)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(view) {
                            @Override
                            public void onSuccess(BaseInfoEntity entity) {
                                view.deleteStock(entity);
                            }

                            // On failure deleteStock is not called, so the row stays in the list.
                            @Override
                            public void onError() {

                            }
                        });
                break;
        }
    }


}
