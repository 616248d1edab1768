/*
 * Loads login-log pages for the list screen. The request map is serialized to a JSON string with
 * Gson and sent to the login-log query, and the reply is passed back to the view with a state code
 * that tells refresh and load-more apart.
 */
package com.ixrilia.electronic_module.fourth.storeList;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.LoginLoggerView;
import com.google.gson.Gson;

import java.util.Map;

public class LoginLoggerPresenter extends ListPresenter<LoginLoggerView> {

    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        final LoginLoggerView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        // Only request code 1 is handled; other codes send nothing and return silently.
        if (requestCode == 1) {
            String z_jsons = new Gson().toJson(map);
            RetrofitManager.getInstance().getProxy(HttpService.class)
                    .queryUserLoginLogger(z_jsons)
                    .compose(Transformer.<BaseInfoNewEntity>switchSchedulers())
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView, true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity o) {
                            // Success reports 1 while refreshing and 3 otherwise, so the view can
                            // tell refresh results from load-more results.
                            int state = LoginLoggerPresenter.this.mIsRefresh ? 1 : 3;
                            mvpView.getData(o, requestCode, state);
                        }

                        @Override
                        public void onError() {
                            // On failure, an empty entity is delivered with state 2 or 4, which
                            // lets the view end its refresh or load-more.
                            int state = LoginLoggerPresenter.this.mIsRefresh ? 2 : 4;
                            mvpView.getData(new BaseInfoNewEntity(), requestCode, state);
                        }
                    });
        }
    }
}
