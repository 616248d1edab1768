/*
 * Sends the list request for whichever lookup kind BaseSearchActivity asks for and reports the
 * outcome back through getDataFromService. The request code selects one of five HttpService
 * queries. Each query runs through the shared scheduler switch and a BaseObserver bound to the
 * view, and the activity's paging map is passed on unchanged. Success and failure are both turned
 * into a loadType from the inherited mIsRefresh flag, so the view gets a callback on success and
 * on error alike. The five branches differ only in endpoint and entity type.
 */
package com.ixrilia.electronic_module.base;

import android.util.Log;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.entity.CommodityCategoryEntity;
import com.ixrilia.electronic_module.entity.FreightEntity;
import com.ixrilia.electronic_module.entity.FrontCategory;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.entity.StoreUsers;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.BaseSearchView;
import com.google.gson.Gson;

import java.util.Map;

public class BaseSearchPresenter extends ListPresenter<BaseSearchView> {

    // loadType：1 刷新成功，2 刷新失败，3 加载更多成功，4 加载更多失败
    @Override
    public void onStart(final Map<String, String> map, final int requestCode) {
        // The view is read once and captured by the observers, so replies go to the view that was
        // attached when the request started. With no view attached, no request is made.
        final BaseSearchView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        // A code outside the five kind constants matches no case and sends nothing, so the view
        // gets no reply.
        switch (requestCode) {
            case BaseSearchActivity.COMMODITY_CATEGORY:
                // Category list; the activity binds these rows by CommodityCategoryEntity.getName.
                RetrofitManager.getInstance().getProxy(HttpService.class).queryCategory(map)
                        .compose(Transformer.<BaseInfoEntity<CommodityCategoryEntity>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<CommodityCategoryEntity>>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity<CommodityCategoryEntity> t) {
                                // mIsRefresh is read when the reply arrives, not when the request
                                // was sent. True gives 1 (refresh success) and false gives 3
                                // (load-more success).
                                int loadType = BaseSearchPresenter.this.mIsRefresh ? 1 : 3;
                                Gson gson = new Gson();
                                String data = gson.toJson(t);
                                // Logs the whole reply, serialised to JSON, at debug level under
                                // the inherited TAG.
                                Log.d(BaseSearchPresenter.this.TAG, "querySummary=" + data);
                                mvpView.getDataFromService(t, requestCode, loadType);
                            }

                            @Override
                            public void onError() {
                                // Failure maps to 2 for a refresh and 4 for a load-more. A 4 makes
                                // the list step StartPage back so the same page is asked for
                                // again.
                                int loadType = BaseSearchPresenter.this.mIsRefresh ? 2 : 4;

                                // A new, empty entity is passed so the view can still stop the
                                // spinner or mark load-more as failed. The list it carries is
                                // whatever BaseInfoEntity holds by default.
                                mvpView.getDataFromService(new BaseInfoEntity<CommodityCategoryEntity>(), requestCode, loadType);
                            }
                        });

                break;

            case BaseSearchActivity.FRONT_CATEGORY:
                // Front category list, bound by FrontCategory.getName.
                RetrofitManager.getInstance().getProxy(HttpService.class).queryFrontCategory(map)
                        .compose(Transformer.<BaseInfoEntity<FrontCategory>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<FrontCategory>>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity<FrontCategory> t) {
                                int loadType = BaseSearchPresenter.this.mIsRefresh ? 1 : 3;
                                Gson gson = new Gson();
                                String data = gson.toJson(t);
                                Log.d(BaseSearchPresenter.this.TAG, "querySummary=" + data);
                                mvpView.getDataFromService(t, requestCode, loadType);
                            }

                            @Override
                            public void onError() {
                                int loadType = BaseSearchPresenter.this.mIsRefresh ? 2 : 4;

                                mvpView.getDataFromService(new BaseInfoEntity<FrontCategory>(), requestCode, loadType);
                            }
                        });

                break;
            case BaseSearchActivity.FREIGHT:
                // Freight list, bound by FreightEntity.getFreught_name.
                RetrofitManager.getInstance().getProxy(HttpService.class).queryFreight(map)
                        .compose(Transformer.<BaseInfoEntity<FreightEntity>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<FreightEntity>>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity<FreightEntity> t) {
                                int loadType = BaseSearchPresenter.this.mIsRefresh ? 1 : 3;
                                Gson gson = new Gson();
                                String data = gson.toJson(t);
                                Log.d(BaseSearchPresenter.this.TAG, "querySummary=" + data);
                                mvpView.getDataFromService(t, requestCode, loadType);
                            }

                            @Override
                            public void onError() {
                                int loadType = BaseSearchPresenter.this.mIsRefresh ? 2 : 4;

                                mvpView.getDataFromService(new BaseInfoEntity<FreightEntity>(), requestCode, loadType);
                            }
                        });

                break;
            case BaseSearchActivity.GOOD_NAME:
                // Goods list, bound by GoodSearchEntity.getZ_goods_nm.
                RetrofitManager.getInstance().getProxy(HttpService.class).queryGoodsApp(map)
                        .compose(Transformer.<BaseInfoEntity<GoodSearchEntity>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<GoodSearchEntity>>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity<GoodSearchEntity> t) {
                                int loadType = BaseSearchPresenter.this.mIsRefresh ? 1 : 3;
                                Gson gson = new Gson();
                                String data = gson.toJson(t);
                                Log.d(BaseSearchPresenter.this.TAG, "querySummary=" + data);
                                mvpView.getDataFromService(t, requestCode, loadType);
                            }

                            @Override
                            public void onError() {
                                int loadType = BaseSearchPresenter.this.mIsRefresh ? 2 : 4;

                                mvpView.getDataFromService(new BaseInfoEntity<GoodSearchEntity>(), requestCode, loadType);
                            }
                        });

                break;
            case BaseSearchActivity.STORE_USER:
                // Store user list, bound by StoreUsers.getZ_name.
                RetrofitManager.getInstance().getProxy(HttpService.class).queryAllStoreUsers(map)
                        .compose(Transformer.<BaseInfoEntity<StoreUsers>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<StoreUsers>>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity<StoreUsers> t) {
                                int loadType = BaseSearchPresenter.this.mIsRefresh ? 1 : 3;
                                Gson gson = new Gson();
                                String data = gson.toJson(t);
                                Log.d(BaseSearchPresenter.this.TAG, "querySummary=" + data);
                                mvpView.getDataFromService(t, requestCode, loadType);
                            }

                            @Override
                            public void onError() {
                                int loadType = BaseSearchPresenter.this.mIsRefresh ? 2 : 4;

                                mvpView.getDataFromService(new BaseInfoEntity<StoreUsers>(), requestCode, loadType);
                            }
                        });

                break;
        }
    }
}
