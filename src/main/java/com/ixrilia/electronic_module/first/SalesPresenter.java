/*
 * Presenter for the sales screens that turns a numeric request code into one network call through
 * HttpService and hands the parsed reply to the attached SalesView. Each case switches schedulers
 * with Transformer and subscribes an observer whose onSuccess calls a specific view method; most
 * onError handlers are empty, so the view hears nothing on failure. Goods and shop searches also
 * replace the shared Constants lists, and the user-log call sets UpdateUtils.isFirst. The sale
 * list reports a state code telling the view whether the reply followed a refresh and whether it
 * succeeded.
 */
package com.ixrilia.electronic_module.first;

import android.util.Log;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.ObserverNoDialog;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.BaseInfoEntity2;
import com.ixrilia.electronic_module.entity.BaseUpdateInfo;
import com.ixrilia.electronic_module.entity.GatherEntity;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.entity.GoodsTypeBean;
import com.ixrilia.electronic_module.entity.SalesEntity;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.UpdateUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

public class SalesPresenter extends ListPresenter<V.SalesView> {
    @Override
    public void onStart(Map<String, String> params, final int what) {
        // With no view attached no request is made at all, so the caller gets no callback.
        final V.SalesView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        switch (what) {
            // Code 10086 searches goods with the caller's params.
            case 10086:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryGoods(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new ObserverNoDialog<BaseInfoEntity<GoodSearchEntity>>(mvpView) {
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(BaseInfoEntity<GoodSearchEntity> entity) {
                                Log.d(TAG, "SEARCH_GOODS=" + new Gson().toJson(entity));
                                ArrayList<GoodSearchEntity> list = entity.getInfo();
                                // Clearing before adding leaves Constants.goodsList holding only
                                // the latest result, so readers of the shared list never see
                                // entries from an earlier search.
                                Constants.goodsList.clear();
                                Constants.goodsList.addAll(list);
                                mvpView.getGoodsFromServer(list);
                            }
                        });
                break;
            // Code 10010 searches shops.
            case 10010:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryStore(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new ObserverNoDialog<BaseInfoEntity<ShopSearchEntity>>(mvpView) {
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(BaseInfoEntity<ShopSearchEntity> entity) {
                                Log.d(TAG, "SEARCH_SHOP=" + new Gson().toJson(entity));
                                ArrayList<ShopSearchEntity> list = entity.getInfo();
                                // This uses the same replace-then-notify order as the goods
                                // search, so the shared shop list is current before
                                // getShopsFromServer runs.
                                Constants.shopList.clear();
                                Constants.shopList.addAll(list);

                                mvpView.getShopsFromServer(list);
                            }
                        });
                break;

            // Code 10011 passes shop users straight to the view and does not touch any shared
            // list.
            case 10011:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryStoreUsr(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<ShopSearchEntity>>(mvpView) {
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(BaseInfoEntity<ShopSearchEntity> entity) {
                                Log.d("shopUsr", entity.getInfo().toString());
                                mvpView.getShopsUsrFromServer(entity.getInfo());
                            }
                        });
                break;

            // Code 10000 loads the sale list; its observer is built with true, unlike the other
            // BaseObserverNew cases, which pass false.
            case 10000:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .querySaleList(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<SalesEntity>>(mvpView, true) {

                            @Override
                            public void onError() {
                                // On failure the view still gets a call, with an empty entity and
                                // state 2 after a refresh or 4 otherwise, so it can tell a failed
                                // refresh from a failed further page.
                                int state = mIsRefresh ? 2 : 4;
                                mvpView.getSalesFromServer(new BaseInfoNewEntity(), state);
                            }

                            @Override
                            public void onSuccess(BaseInfoNewEntity<SalesEntity> entity) {
                                // Success states mirror the failure ones: 1 after a refresh, 3
                                // otherwise. For example, a load-more call gives 3 on success and
                                // 4 on failure.
                                int state = mIsRefresh ? 1 : 3;
                                Log.d(TAG, "queryElectronic=" + new Gson().toJson(entity));
                                mvpView.getSalesFromServer(entity, state);
                            }
                        });
                break;

            // Code 888 forwards the whole BaseInfoEntity2 wrapper, not just its info, to
            // getGatherFromServer.
            case 888:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryGoodsSales(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity2<GatherEntity>>(mvpView) {

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(BaseInfoEntity2<GatherEntity> entity) {
                                mvpView.getGatherFromServer(entity);

                            }
                        });
                break;

            // Code 1 ignores params, since queryGoodsType takes none.
            case 1:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryGoodsType()
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<GoodsTypeBean>>(mvpView, false) {
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(BaseInfoNewEntity<GoodsTypeBean> entity) {
                                // Types come from getInfos, the list form of the reply, rather
                                // than getInfo.
                                ArrayList<GoodsTypeBean> types = entity.getInfos();
                                mvpView.getGoodsType(types);
                            }
                        });
                break;

            // Code 331 sends a user log; the outcome is kept only in UpdateUtils.isFirst and is
            // not passed to the view.
            case 331:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .addUserLog(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew(mvpView, false) {
                            @Override
                            public void onError() {
                                UpdateUtils.isFirst = true;
                            }

                            @Override
                            public void onSuccess(BaseInfoNewEntity entity) {
                                // isFirst ends up false only when the server replies with a true
                                // flag; a failed call or a false flag both leave it true.
                                if (entity.getFlag()) {
                                    UpdateUtils.isFirst = false;
                                } else {
                                    UpdateUtils.isFirst = true;
                                }
                            }
                        });
                break;
            // Code 330 fetches update info, which is passed on only when the reply's flag is true;
            // otherwise the view hears nothing.
            case 330:
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .getUpdateInfo(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<BaseUpdateInfo>>(mvpView, false) {
                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onSuccess(BaseInfoNewEntity<BaseUpdateInfo> entity) {

                                if (entity.getFlag()) {
                                    mvpView.getInfoFromServer(entity.getInfo());
                                }
                            }
                        });
                break;
            // Unknown codes are ignored without any request.
            default:
                break;
        }
    }
}
