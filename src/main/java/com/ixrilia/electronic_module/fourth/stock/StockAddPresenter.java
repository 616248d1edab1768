/*
 * Runs the stock-count screen's network calls: onStart maps the id to one HttpService request
 * (QUERRY_PD to the theoretical-count query, 2 to add, 3 to modify), switches schedulers through
 * Transformer and, on success, hands the response and the same id to the view's
 * getDataFromService. An unknown id sends nothing, and the failure callbacks are empty, so the
 * view gets no reply on error.
 */
package com.ixrilia.electronic_module.fourth.stock;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class StockAddPresenter extends BasePresenter<V.StockAddView> {


    @Override
    public void onStart(Map<String, String> params, int id) {
        // No request starts once the view is gone, because each BaseObserver is built with the
        // view and success calls back into it.
        if (getMvpView() == null) {
            return;
        }
        switch (id) {
            case StockAddActivity.QUERRY_PD: //查询盘点信息
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .queryTheoreticalCheck(params)
                        .compose(Transformer.<BaseInfoEntity<GoodSearchEntity>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<GoodSearchEntity>>(getMvpView()) {
                            @Override
                            public void onSuccess(BaseInfoEntity<GoodSearchEntity> baseInfoEntity) {
                                // The request id is passed back unchanged so the activity's switch
                                // can tell the reply types apart.
                                getMvpView().getDataFromService(baseInfoEntity, id);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;

            case 2://新增
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .addCheck(params)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(getMvpView()) {
                            @Override
                            public void onSuccess(BaseInfoEntity baseInfoEntity) {
                                getMvpView().getDataFromService(baseInfoEntity, id);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
            case 3://修改
                RetrofitManager.getInstance()
                        .getProxy(HttpService.class)
                        .modifyCheck(params)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(getMvpView()) {
                            @Override
                            public void onSuccess(BaseInfoEntity baseInfoEntity) {
                                getMvpView().getDataFromService(baseInfoEntity, id);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                break;
        }
    }
}
