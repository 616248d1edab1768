/*
 * Shows the current warning threshold taken from the launching intent, or a prompt to set one.
 * Tapping the row opens EarlySettingActivity with the same extras, using request code 111. When
 * that screen returns 222 after a save, this screen passes 222 on to its own caller and closes, so
 * the result travels back through both screens.
 */
package com.ixrilia.electronic_module.fourth.quota;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.electronic_module.R;

public class EarlyActivity extends BaseActivity {

    private RelativeLayout rv;
    private TextView tv_early_value;

    /**
     * Copied from the launching intent; either may be null and is forwarded unchanged to the
     * settings screen.
     */
    private String z_warning; //预警值
    private String z_warn_phone; //手机号码

    @Override
    protected int setLayoutId() {
        return R.layout.activity_early;
    }

    @Override
    protected void initView() {
        rv = (RelativeLayout) findViewById(R.id.rv);
        tv_early_value = (TextView) findViewById(R.id.tv_early_value);
    }

    @Override
    protected void initData() {
        setToolbarTitle("预警设置");

        Intent intent = getIntent();
        z_warning = intent.getStringExtra("z_warning");
        z_warn_phone = intent.getStringExtra("z_warn_phone");

        // Null or empty shows the prompt; otherwise the value follows "低于", e.g. "100" shows
        // "低于100".
        if (!TextUtils.isEmpty(z_warning)) {
            tv_early_value.setText("低于"+ z_warning);
        }else {
            tv_early_value.setText("去设置");

        }
    }

    @Override
    protected void addEvent() {

        rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EarlyActivity.this, EarlySettingActivity.class);

                intent.putExtra("z_warning", z_warning);
                intent.putExtra("z_warn_phone", z_warn_phone);

                startActivityForResult(intent, 111);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 222 is what EarlySettingActivity.save sets; a back press returns RESULT_CANCELED, so
        // this screen stays open.
        if(requestCode==111&&resultCode==222){
            setResult(222);
            finish();
        }

    }
}
