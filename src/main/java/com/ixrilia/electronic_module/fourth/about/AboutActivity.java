/*
 * Shows a static about screen whose only interactive part is a row that opens the privacy terms in
 * WebViewActivity.
 */
package com.ixrilia.electronic_module.fourth.about;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.report.WebViewActivity;

/**
 * 关于我们页面
 */
public class AboutActivity extends BaseActivity {
    /**
     * The row that leads to the privacy terms. initView assigns it, and addEvent relies on that
     * having happened before it attaches the click listener.
     */
    private RelativeLayout rv_ver;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        rv_ver = findViewById(R.id.rv_ver);
    }

    @Override
    protected void initData() {
        setToolbarTitle("关于我们");
    }

    @Override
    protected void addEvent() {
        rv_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page address goes in the "url" extra and its heading goes in the "title"
                // extra.
                Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://package.vendor.example/packages/public/yszc.html");
                intent.putExtra("title", "隐私条款");
                startActivity(intent);
            }
        });
    }
}
