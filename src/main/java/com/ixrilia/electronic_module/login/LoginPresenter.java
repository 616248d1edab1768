/*
 * Sends the login map through ApiService.login, with a progress dialog built on the view's Context
 * shown until a reply or an error arrives. On success the LoginEntity and the caller's request
 * code go to the view. On error the throwable's message appears as a toast, and the view itself is
 * not called.
 */
package com.ixrilia.electronic_module.login;

import android.content.Context;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.dialog.DialogUtils;
import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.retrofit.ApiService;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class LoginPresenter extends BasePresenter<V.LoginView> {

    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        if (getMvpView() == null) {
            return;
        }
        // The cast requires the view to be a Context, as LoginActivity is.
        Context c =(Context)getMvpView();
        final DialogUtils dialogUtils =new DialogUtils(c);
        dialogUtils.showDialog();
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .login(map)
                .compose(Transformer.<LoginEntity>switchSchedulers())
                .subscribe(new Consumer<LoginEntity>() {
                    @Override
                    public void accept(LoginEntity result) throws Exception {
                        // The dialog is dismissed first on both paths, so it does not stay up
                        // after a reply.
                        dialogUtils.cancelDialog();
                        getMvpView().getDataFromService(result, requestCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dialogUtils.cancelDialog();
                        if (throwable != null) {
                            // The fields and buttons stay as they were, so the user retries by
                            // hand.
                            ToastUtils.showShort(throwable.getMessage());
                        }
                    }
                });
    }
}
