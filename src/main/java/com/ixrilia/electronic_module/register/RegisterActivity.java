/*
 * Registration screen: the user enters a name and a password, the button sends them to
 * RegisterPresenter with tag 1, and getResult shows the server's message and closes the screen on
 * success.
 */
package com.ixrilia.electronic_module.register;

import android.widget.Button;
import android.widget.EditText;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@CreatePresenter(RegisterPresenter.class)
public class RegisterActivity extends BaseActivity<V.RegisterView,RegisterPresenter>
        implements V.RegisterView {

    private EditText ev_usernm;
    private EditText ev_password;
    private Button btn_register;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // addEvent uses btn_register, so these lookups must have run before it.
        ev_usernm=findViewById(R.id.ev_usernm);
        ev_password=findViewById(R.id.ev_password);
        btn_register=findViewById(R.id.btn_register);
    }

    @Override
    protected void initData() {
        setToolbarTitle("注册");
    }

    @Override
    protected void addEvent() {
        btn_register.setOnClickListener(v->{
            // Values are trimmed, so " bob " is sent as "bob". Tag 1 is the only tag
            // RegisterPresenter handles.
            Map<String, String> datas = new HashMap<>();
            datas.put("usrname",ev_usernm.getText().toString().trim());
            datas.put("password",ev_password.getText().toString().trim());
            getPresenter().onStart(datas,1);
        });
    }

    @Override
    public void getResult(Object o) {
        // The cast assumes the presenter passed a BaseInfoNewEntity. The message is shown either
        // way, and on failure the screen stays open so the user can try again.
        BaseInfoNewEntity entity = (BaseInfoNewEntity) o;
        ToastUtils.showShort(entity.getMessage());
        if (entity.getFlag()){
            finish();
        }
    }
}
