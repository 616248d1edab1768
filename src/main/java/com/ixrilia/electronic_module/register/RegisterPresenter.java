/*
 * Sends the registration form to the server: onStart turns the field map into JSON, calls the
 * register endpoint and forwards the response entity to the attached RegisterView.
 */
package com.ixrilia.electronic_module.register;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.entity.RemainSmsBean;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<V.RegisterView> {
    @Override
    public void onStart(Map<String, String> extras, int tag) {
        V.RegisterView mvpView = getMvpView();
        // With no attached view there is nowhere to deliver the result, so the request is skipped.
        if (mvpView == null) {
            return;
        }
        String json;
        // Any tag other than 1 does nothing.
        if (tag == 1) {
            Gson gson = new Gson();
            // A map holding usrname=bob and password=x becomes a JSON object string with those two
            // keys; HashMap gives no key order.
            json = gson.toJson(extras);
            RetrofitManager.getInstance().getProxy(HttpService.class).register(json)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity<RemainSmsBean>>(mvpView,true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity<RemainSmsBean> remainSmsBeanBaseInfoNewEntity) {
                            // The whole wrapper goes to the view, which reads its flag and message
                            // itself.
                            mvpView.getResult(remainSmsBeanBaseInfoNewEntity);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }

    }
}
