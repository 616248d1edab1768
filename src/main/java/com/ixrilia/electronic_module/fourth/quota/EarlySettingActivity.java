/*
 * Form for the warning threshold and phone number, prefilled from intent extras. Save checks that
 * both are non-empty and that the phone passes StrUtils.isChinaPhoneLegal, stopping with a toast
 * at the first failure. It then sends the map through EarlySettingPresenter with action 16. On
 * success save() shows a toast, sets result 222 and finishes, which EarlyActivity relays upward.
 */
package com.ixrilia.electronic_module.fourth.quota;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

@CreatePresenter(EarlySettingPresenter.class)
public class EarlySettingActivity extends BaseActivity<V.EarlySettingView, EarlySettingPresenter>implements V.EarlySettingView {

    private EditText ev_early_value;
    private EditText ev_phone;
    private Button bt_save;

    private Context context = this;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_early_setting;
    }

    @Override
    protected void initView() {
        ev_early_value = (EditText)findViewById(R.id.ev_early_value);
        ev_phone = (EditText)findViewById(R.id.ev_phone);
        bt_save = (Button)findViewById(R.id.bt_save);
    }

    @Override
    protected void initData() {
        setToolbarTitle("预警设置");


        Intent intent = getIntent();

        String z_warning = intent.getStringExtra("z_warning");
        String z_warn_phone = intent.getStringExtra("z_warn_phone");

        // Missing extras give null, which leaves the fields empty.
        ev_early_value.setText(z_warning);
        ev_phone.setText(z_warn_phone);



    }

    @Override
    protected void addEvent() {
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input counts as empty.
                String early_value = ev_early_value.getText().toString().trim();
                String early_phone = ev_phone.getText().toString().trim();

                if(TextUtils.isEmpty(early_value)) {
                    ToastUtils.showShort("预警值不能为空");
                    return;
                }

                if(TextUtils.isEmpty(early_phone)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }

                if(!StrUtils.isChinaPhoneLegal(early_phone)){
                    ToastUtils.showShort("手机号错误");
                    return;
                }

                ((EarlySettingPresenter) getPresenter()).onStart(getMap(early_value,early_phone), 16);

            }
        });
    }

    /**
     * z_org_id comes from the logged-in info; the keys match the extras EarlyActivity reads.
     */
    public HashMap<String, String> getMap(String early_value, String early_phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("z_warning", early_value);
        map.put("z_warn_phone", early_phone);

        return map;
    }

    /**
     * Called only from the presenter's success path; the argument is not read. 222 is the code
     * EarlyActivity checks.
     */
    @Override
    public void save(Object o) {

        ToastUtils.showShort("设置成功");

        setResult(222);
        finish();
    }
}
