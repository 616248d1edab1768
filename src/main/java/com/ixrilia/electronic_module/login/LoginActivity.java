/*
 * Runs the login screen. initView wires the input fields, the server-address picker and the
 * buttons, while initData restores remembered credentials, may log in automatically and shows the
 * first-run permission dialog. Every login path goes through LoginPresenter.onStart with request
 * code 1; on success getDataFromService stores the session in Func, saves the credentials if
 * remember is ticked and opens MainActivity. Two stores are used: the "user" SPUtils store for the
 * remember and auto-login flags and the credentials, and the "sp" preferences for the
 * privacy-agreement and first-run flags. Login, guest login and register all wait until the
 * privacy dialog has been accepted.
 */
package com.ixrilia.electronic_module.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.main.MainActivity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.register.RegisterActivity;
import com.ixrilia.electronic_module.utils.EasyPermissionUtils;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.view.dialog.ArgeenPrivacyDialog;
import com.ixrilia.electronic_module.view.dialog.PermissionDialog;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends BaseActivity<V.LoginView, LoginPresenter>
        implements V.LoginView {

    private Button btn_login;
    private LoginEditView leName, lePwd;
    private TextView tv_guide, tv_register, tv_privacy, tv_ip;

    public static final int REGISTER = 888;
    private CheckBox cbRemPwd, cbAutoLogin;
    private TextView mTvVersion;
    /**
     * Opened in initData; isArgeen and getPermisson both read it.
     */
    private SharedPreferences sp;
    /*注销登录时用到*/
    private String KEY_SP_NAME = "user", LOGOUT = "logout", KEY_REM_PWD = "KEY_REM_PWD", KEY_AUTO_LOGIN = "KEY_AUTO_LOGIN", KEY_USERNAME = "usrname", KEY_PASSWORD = "password";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        leName = findViewById(R.id.le_name);
        lePwd = findViewById(R.id.le_pwd);
        tv_guide = findViewById(R.id.tv_guide);
        tv_register = findViewById(R.id.tv_register);
        tv_privacy = findViewById(R.id.tv_privacy);
        btn_login = findViewById(R.id.btn_login);
        tv_ip = findViewById(R.id.tv_ip);
        // The address label is hidden but still shows Func.BaseUrl and opens a picker; picking an
        // entry overwrites the shared Func.BaseUrl.
        tv_ip.setVisibility(View.GONE);
        tv_ip.setText(Func.BaseUrl);
        final List list = Arrays.asList(Func.ALLUrl);
        OptionsPickerView optionsPickerView = TimePickerUtils.getInstance().initList(list, this, new TimePickerUtils.OnPickSelectListener<String>() {
            @Override
            public void onSelect(int position, String s) {
                Func.BaseUrl = s;
                tv_ip.setText(s);
            }

            @Override
            public String getTitle() {
                return "请选择ip";
            }
        });
        tv_ip.setOnClickListener(v -> {
            optionsPickerView.show();
        });
        mTvVersion = findViewById(R.id.tv_version);
        /*记住密码*/
        cbRemPwd = findViewById(R.id.cb_rem_pwd);
        cbAutoLogin = findViewById(R.id.cb_auto_login);

        btn_login.setOnClickListener((v) -> login());
        // Guest login and register check agreement here; the login button checks it inside
        // login().
        tv_guide.setOnClickListener((v) -> {
            if (isArgeen()) {
                fklogin();
            }

        });
        tv_register.setOnClickListener((v) -> {
            if (isArgeen()) {
                startActivity(new Intent(this, RegisterActivity.class));
            }
        });

    }

    @Override
    protected void initData() {

        sp = getSharedPreferences("sp", MODE_PRIVATE);
        mTvVersion.setText("正式版 电子秤v1.9.2");
        // Forces a masked password field whatever the layout sets.
        lePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        /*获取记住密码的状态*/
        boolean isRemPwd = SPUtils.getInstance(KEY_SP_NAME).getBoolean(KEY_REM_PWD);
        // Fields are refilled only if remember was ticked before, from the same keys
        // getDataFromService writes.
        if (isRemPwd) {
            cbRemPwd.setChecked(true);
            leName.setText(SPUtils.getInstance(KEY_SP_NAME).getString(KEY_USERNAME));
            lePwd.setText(SPUtils.getInstance(KEY_SP_NAME).getString(KEY_PASSWORD));
        }
        /*获取自动登录状态*/
        boolean isAutoLogin = SPUtils.getInstance(KEY_SP_NAME).getBoolean(KEY_AUTO_LOGIN);
        /*非退出登录 是自动登录*/
        boolean isLogout = SPUtils.getInstance(KEY_SP_NAME).getBoolean(LOGOUT);
        // Both flags are written together by the auto-login checkbox in addEvent. Auto-login also
        // needs both fields non-empty, which at this point only the remember step above provides.
        if (isAutoLogin && isLogout) {
            cbAutoLogin.setChecked(true);
            if (!leName.inputEmpty() && !lePwd.inputEmpty()) {
                login();
            }
        }
        // Runs after any auto-login attempt; on first run it disables the login button until the
        // permission dialog is confirmed.
        getPermisson(this);
    }

    @Override
    public void getDataFromService(LoginEntity loginEntity, int requestCode) {
        // Only request code 1 is handled; a flag other than "true" or "false" gives no feedback.
        if (requestCode == 1) {
            if (loginEntity.getFlag().equals("true")) {
                Func.setsInfo(loginEntity);
                // Credentials are stored only after a successful login, as the trimmed text from
                // LoginEditView.getText.
                if (cbRemPwd.isChecked()) {
                    SPUtils.getInstance(KEY_SP_NAME).put(KEY_USERNAME, leName.getText());
                    SPUtils.getInstance(KEY_SP_NAME).put(KEY_PASSWORD, lePwd.getText());
                }
                ActivityUtils.startActivity(MainActivity.class);
                // Removing the login screen means Back from MainActivity does not return here.
                finish();
            } else if (loginEntity.getFlag().equals("false")) {
                ToastUtils.showShort(loginEntity.getMessage());
            }
        }

    }

    @Override
    protected void addEvent() {
        /*自动登录*/
        cbAutoLogin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ticking auto-login also sets LOGOUT to the same value, and initData needs both to be
            // true.
            SPUtils.getInstance(KEY_SP_NAME).put(KEY_AUTO_LOGIN, isChecked);
            SPUtils.getInstance(KEY_SP_NAME).put(LOGOUT, isChecked);
        });
        /*记住*/
        cbRemPwd.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.getInstance(KEY_SP_NAME).put(KEY_REM_PWD, isChecked));

    }

    private void login() {
        // Name or password that is empty after trimming shows a snackbar; if the privacy dialog
        // opens instead of a request, the user must tap again after accepting.
        if (!leName.inputEmpty() && !lePwd.inputEmpty()) {
            if (isArgeen()) {
                Map<String, String> map = new HashMap<>();
                map.put("usrname", leName.getText().trim());
                map.put("password", lePwd.getText().trim());
                getPresenter().onStart(map, 1);
            }

        } else {
            showSnackBar("用户名密码不能为空");
        }
    }

    @Override
    public boolean showToolBar() {
        return false;

    }

    /**
     * Returns the stored flag as it was before this call, so the first call returns false and
     * shows a non-cancelable dialog. Accepting saves the flag with commit and enables the login
     * button, but the action that asked does not resume.
     */
    private boolean isArgeen() {
        boolean isFirst = sp.getBoolean("agreen_privacy", false);
        if (!isFirst) {
            ArgeenPrivacyDialog dialog = new ArgeenPrivacyDialog(this);
            dialog.setListenter(() -> {
                btn_login.setEnabled(true);
                sp.edit().putBoolean("agreen_privacy", true).commit();
            });
            dialog.show();
            dialog.setCancelable(false);
        }

        return isFirst;
    }

    /**
     * Signs in with a fixed guest account through the same presenter and request code, so success
     * takes the normal path in getDataFromService.
     */
    private void fklogin() {
        Map<String, String> map = new HashMap<>();
        map.put("usrname", "fangke");
        map.put("password", "GUEST_PASSWORD_PLACEHOLDER");
        getPresenter().onStart(map, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the permission helper singleton holds; getPermisson passes it this
        // activity.
        EasyPermissionUtils.getInstance().setClear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void getPermisson(Context context) {
        // isFirstRun defaults to true, so a fresh install keeps login disabled until the dialog's
        // confirm stores false and requests storage permission; later launches just enable the
        // button.
        boolean isFirst = sp.getBoolean("isFirstRun", true);
        if (!isFirst) {
            btn_login.setEnabled(true);
            return;
        }
        btn_login.setEnabled(false);
        PermissionDialog dialog = new PermissionDialog(this, context);
        dialog.setListenter(() -> {
            btn_login.setEnabled(true);
            sp.edit().putBoolean("isFirstRun", false).commit();
            EasyPermissionUtils.getInstance().requestStoragePermission(LoginActivity.this);
        });
        dialog.show();
        dialog.setCancelable(false);
    }


}
