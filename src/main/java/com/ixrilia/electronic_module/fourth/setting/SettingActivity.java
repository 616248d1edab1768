/*
 * Shows the settings screen, whose one action is logging out from the item_logout row. Logging out
 * writes false under "logout" in the "user" preferences and starts LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. It then clears the saved session info and calls ExitApplication's exit.
 */
package com.ixrilia.electronic_module.fourth.setting;

import android.content.Intent;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.utils.ExitApplication;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.login.LoginActivity;
import com.ixrilia.electronic_module.view.TitleItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    /**
     * Names the preferences file and key that the logout handler writes.
     */
    private String KEY_SP_NAME = "user";
    private String LOGOUT = "logout";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

        setToolbarTitle("设置");

        TitleItem itemLogout = findViewById(R.id.item_logout);
        itemLogout.setOnClickListener(new TitleItem.TitleBarCallback() {
            @Override
            public void onButtonClick(int type) {
                SPUtils.getInstance(KEY_SP_NAME).put(LOGOUT, false);
                // The login screen is started before Func.setsInfo(null) clears the session and
                // before exit is called.
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils.startActivity(intent);
                Func.setsInfo(null);
                ExitApplication.getInstance().exit();
            }
        });
    }



    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {

    }
}
