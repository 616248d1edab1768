/*
 * Routes requests from a V.MallGoodNewView to HttpService by request code. onStart sends plain
 * field maps (1 loads product details, 3 calls modifyDispatching, 51 queries categories), while
 * onStart2 sends multipart uploads with files (2 adds a product, 3 updates one). Each call goes
 * through a RetrofitManager proxy with Transformer.switchSchedulers and hands the response to the
 * view's getDataFromService with the same request code, so the view can tell the results apart.
 * Both methods return without sending anything when no view is attached, and request codes not
 * listed are ignored.
 */
package com.ixrilia.electronic_module.five.mall;

import android.util.Log;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.entity.CommodityCategoryEntity;
import com.ixrilia.electronic_module.entity.MallDetailEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MallGoodNewPresenter extends BasePresenter<V.MallGoodNewView> {
    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        // The view captured here is the one that receives the result later.
        final V.MallGoodNewView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        switch (requestCode) {
            // On failure nothing reaches the view, so getDataFromService is only called for a
            // success.
            case 3://修改
            {
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .modifyDispatching(map)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity logisticsSendEntityBaseInfoEntity) {
                                mvpView.getDataFromService(logisticsSendEntityBaseInfoEntity, requestCode);
                            }

                            @Override
                            public void onError() {
                            }
                        });

            }
            break;
            // Uses BaseObserverNew with a true flag and BaseInfoNewEntity, unlike the other cases.
            // A failure is only logged and the view gets no callback.
            case 1:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .getProductDetail(map)
                        .compose(Transformer.<BaseInfoNewEntity<MallDetailEntity>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<MallDetailEntity>>(mvpView, true) {

                            @Override
                            public void onSuccess(BaseInfoNewEntity<MallDetailEntity> data) {
                                mvpView.getDataFromService(data, requestCode);
                            }

                            @Override
                            public void onError() {
                                Log.e("", "onError: ");
                            }
                        });
                break;
            case 51:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryCategory(map)
                        .compose(Transformer.<BaseInfoEntity<CommodityCategoryEntity>>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity<CommodityCategoryEntity>>(mvpView) {

                            @Override
                            public void onSuccess(BaseInfoEntity<CommodityCategoryEntity> data) {
                                Gson s = new Gson();
                                String json = s.toJson(data);
                                mvpView.getDataFromService(data, requestCode);
                            }

                            // A failure still calls the view, with an empty BaseInfoEntity, so
                            // code 51 always produces a callback.
                            @Override
                            public void onError() {
                                mvpView.getDataFromService(new BaseInfoEntity(), requestCode);
                            }
                        });
                break;
        }

    }


    /**
     * Multipart variant: files travel as parts and the other fields as RequestBody values. Code 3
     * here calls updateProduct, a different endpoint from code 3 in onStart.
     */
    public void onStart2(List<MultipartBody.Part> files, Map<String, RequestBody> map, final int requestCode) {
        V.MallGoodNewView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        switch (requestCode) {
            case 2: {
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .addInfoProduct(files, map)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity mallSearchEntityBaseInfoEntity) {
                                // Looks up the view again when the response arrives instead of
                                // reusing the reference taken at the start. Failures in this
                                // method send nothing to the view.
                                getMvpView().getDataFromService(mallSearchEntityBaseInfoEntity, requestCode);
                            }

                            @Override
                            public void onError() {
                            }
                        });
            }
            break;
            case 3:
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .updateProduct(files, map)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(getMvpView()) {
                            @Override
                            public void onSuccess(BaseInfoEntity mallSearchEntityBaseInfoEntity) {
                                getMvpView().getDataFromService(mallSearchEntityBaseInfoEntity, requestCode);
                            }

                            @Override
                            public void onError() {
                            }
                        });
                break;
        }
    }
}
