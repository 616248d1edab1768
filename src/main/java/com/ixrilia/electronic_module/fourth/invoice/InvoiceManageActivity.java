/*
 * Entry menu for invoicing that sends the user to one of four screens. Two rows open
 * InvoiceOrderActivity with a "type" extra of "1" or "3", which that screen uses to pick its order
 * category and title. The other two rows open the billing history and the invoice-title manager,
 * the latter with a "type" extra of "look".
 */
package com.ixrilia.electronic_module.fourth.invoice;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.electronic_module.R;
import com.blankj.utilcode.util.ActivityUtils;

public class InvoiceManageActivity extends BaseActivity {

    private RelativeLayout rv_sms,rv_quota,rv_his,rv_head;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invoice_manage;
    }

    @Override
    protected void initView() {
        rv_sms =  findViewById(R.id.rv_sms);
        rv_quota =  findViewById(R.id.rv_quota);
        rv_his =  findViewById(R.id.rv_his);
        rv_head =  findViewById(R.id.rv_head);
    }

    @Override
    protected void initData() {
        setToolbarTitle("发票开具");
    }

    @Override
    protected void addEvent() {
        rv_sms.setOnClickListener(view -> {//短信服务开票
            Intent intent = new Intent(this,InvoiceOrderActivity.class);
            // The value must match what InvoiceOrderActivity.initData checks; any other string
            // leaves its package_type unset.
            intent.putExtra("type","1");
            startActivity(intent);
        });
        rv_quota.setOnClickListener(view -> {//交行支付额度买入开票
            Intent intent = new Intent(this,InvoiceOrderActivity.class);
            intent.putExtra("type","3");
            startActivity(intent);
        });
        rv_his.setOnClickListener(view -> {//开票历史
            ActivityUtils.startActivity(BillingHistoryActivity.class);
        });
        rv_head.setOnClickListener(view -> {//管理抬头
            Intent intent = new Intent(this, MyInvoiceTitleActivity.class);
            intent.putExtra("type", "look");
            startActivity(intent);
        });
    }
}
