/*
 * Requests store-user data for the form screen. onStart sends the given params to
 * HttpService.queryStoreUsr and applies Transformer.switchSchedulers. On success it logs the info
 * payload and passes it to the view's getShopsUsrFromServer.
 */
package com.ixrilia.electronic_module.fourth.report;

import android.util.Log;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class FromPresenter extends BasePresenter<V.FormView> {

    @Override
    public void onStart(Map<String, String> params, int what) {

        // The view is captured once before the request, so the success callback delivers to the
        // view that was attached when the call started.
        final V.FormView mvpView=getMvpView();
        HttpService server = RetrofitManager.getInstance().getProxy(HttpService.class);
        server.queryStoreUsr(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver<BaseInfoEntity<ShopSearchEntity>>(mvpView) {
                    @Override
                    public void onSuccess(BaseInfoEntity<ShopSearchEntity> result) {
                        // The payload is logged under the tag shopUsr before it is handed to the
                        // view.
                        Log.d("shopUsr", result.getInfo().toString());
                        mvpView.getShopsUsrFromServer(result.getInfo());
                    }

                    @Override
                    public void onError() {

                    }
                });
    }
}
