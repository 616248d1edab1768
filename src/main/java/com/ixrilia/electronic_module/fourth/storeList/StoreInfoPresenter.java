/*
 * Sends store edits and picture uploads for the store information screen. onStart serializes the
 * map to JSON and posts it as a store-info update, and the reply goes to editInfo. onStart2
 * uploads a multipart part, and the reply goes to upPictures. Failures in both calls reach the
 * view only through whatever BaseObserverNew does itself.
 */
package com.ixrilia.electronic_module.fourth.storeList;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.entity.UpLoadPictureBean;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.StoreInfoView;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MultipartBody;

public class StoreInfoPresenter extends BasePresenter<StoreInfoView> {

    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        final StoreInfoView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        // Only request code 16 triggers the update; any other code does nothing.
        if (requestCode == 16){
            String z_jsons = new Gson().toJson(map);
            RetrofitManager.getInstance().getProxy(HttpService.class)
                    .updateStoreInfo(z_jsons)
                    .compose(Transformer.<BaseInfoNewEntity>switchSchedulers())
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView, true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity o) {
                            mvpView.editInfo(o);
                        }

                        // The error callback is empty, so a failed update never calls editInfo.
                        @Override
                        public void onError() {
                        }
                    });
        }
    }
    /**
     * Uploads one multipart file part and hands the typed reply, carrying an UpLoadPictureBean, to
     * upPictures; if no view is attached, nothing is sent.
     */
    public void onStart2(MultipartBody.Part part) {
        if (getMvpView()==null){
            return;
        }
        RetrofitManager.getInstance().getProxy(HttpService.class)
                .saveDepositPaymentInfo(part)
                .compose(Transformer.<BaseInfoNewEntity<UpLoadPictureBean>>switchSchedulers())
                .subscribe(new BaseObserverNew<BaseInfoNewEntity<UpLoadPictureBean>>(getMvpView(), true) {
                    @Override
                    public void onSuccess(BaseInfoNewEntity<UpLoadPictureBean> o) {
                        getMvpView().upPictures(o);
                    }

                    // This is empty as well, so a failed upload never calls upPictures.
                    @Override
                    public void onError() {
                    }
                });
    }
}
