/*
 * Sends store add or modify requests and passes successful replies to the view. onStart returns at
 * once if no view is attached, then picks the HttpService call by requestCode: 2 calls addStore
 * and 3 calls modifyStore. Any other code sends nothing. Both calls run through the scheduler
 * switch and a BaseObserver tied to the view, and success calls getDataFromService with the same
 * code.
 */
package com.ixrilia.electronic_module.fourth.shop;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class ShopAddPresenter extends BasePresenter<V.ShopAddView> {
    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        // Checked once before sending; getMvpView is read again in onSuccess when the reply
        // arrives.
        if (getMvpView() == null) return;

        switch (requestCode) {
            case 2:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .addStore(map)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(getMvpView()) {
                            @Override
                            public void onSuccess(BaseInfoEntity baseInfoEntity) {
                                getMvpView().getDataFromService(baseInfoEntity, requestCode);
                            }

                            // Empty, so a failed add sends the view no callback from here and
                            // ShopAddActivity stays open.
                            @Override
                            public void onError() {

                            }
                        });
                break;

            case 3:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .modifyStore(map)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(getMvpView()) {
                            @Override
                            public void onSuccess(BaseInfoEntity baseInfoEntity) {
                                getMvpView().getDataFromService(baseInfoEntity, requestCode);
                            }

                            // As with add, a failed modify gets no callback from this method.
                            @Override
                            public void onError() {

                            }
                        });
                break;
        }
    }
}
