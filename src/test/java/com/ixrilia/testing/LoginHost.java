package com.ixrilia.testing;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.mvpcontact.V;

/**
 * Test-only host for the login presenter: does with a login answer what LoginActivity
 * does (Func.setsInfo and the remembered name/password that ProxyHandler logs in again with).
 */
public class LoginHost extends Activity implements V.LoginView {

    public LoginEntity login;
    String usrname;
    String password;

    @Override
    public void getDataFromService(LoginEntity entity, int flag) {
        login = entity;
        if ("true".equals(entity.getFlag())) {
            Func.setsInfo(entity);
            SPUtils.getInstance("user").put("usrname", usrname);
            SPUtils.getInstance("user").put("password", password);
        }
    }

    @Override
    public void showLoading() {
    }
}
