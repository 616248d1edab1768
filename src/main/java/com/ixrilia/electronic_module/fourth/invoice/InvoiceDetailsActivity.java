/*
 * Shows one invoice record passed in from the history list and lets the user open its electronic
 * invoice file. initView binds all views. initData then reads the BillHistoryBean extra "info" and
 * fills the fields, choosing which rows to show from the record's status and invoice type. Tapping
 * the top row first checks external storage write permission. If the permission is missing, the
 * answer arrives in onRequestPermissionsResult, which opens the file when it is granted or shows a
 * toast when it is denied. The bean held in info is shared by initData and both click paths, so it
 * must be set before either can run.
 */
package com.ixrilia.electronic_module.fourth.invoice;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.BillHistoryBean;
import com.ixrilia.electronic_module.utils.FileDisplayActivity;

public class InvoiceDetailsActivity extends BaseActivity {
    private RelativeLayout rv_top;
    private TextView tv_status, ev_company_nm, ev_compant_tax, tv_remarks, tv_open_money,
            tv_open_time, tv_email, t16, tv_receive_name, tv_receive_phone,
            tv_time, tv_invoice_type, tv_money, tv_open, tv_type, tv_num;
    private ImageView iv_row;
    private BillHistoryBean info;
    private RelativeLayout rv_invoice_no;
    private TextView t17, tv_invoice_no;
    private boolean isUp = true;
    private RelativeLayout rv_logistics, rv_logistics_nm;
    private TextView tv_logistics_no, tv_logistics_nm;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invoice_details;
    }

    @Override
    protected void initView() {
        rv_top = findViewById(R.id.rv_top);
        tv_status = findViewById(R.id.tv_status);
        iv_row = findViewById(R.id.iv_row);
        ev_company_nm = findViewById(R.id.ev_company_nm);
        ev_compant_tax = findViewById(R.id.ev_compant_tax);
        tv_remarks = findViewById(R.id.tv_remarks);
        tv_open_money = findViewById(R.id.tv_open_money);
        tv_open_time = findViewById(R.id.tv_open_time);
        tv_email = findViewById(R.id.tv_email);
        t16 = findViewById(R.id.t16);
        tv_receive_name = findViewById(R.id.tv_receive_name);
        tv_receive_phone = findViewById(R.id.tv_receive_phone);
        tv_time = findViewById(R.id.tv_time);
        tv_open = findViewById(R.id.tv_open);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        tv_type = findViewById(R.id.tv_type);
        tv_num = findViewById(R.id.tv_num);
        tv_money = findViewById(R.id.tv_money);
        t17 = findViewById(R.id.t17);
        rv_invoice_no = findViewById(R.id.rv_invoice_no);
        tv_invoice_no = findViewById(R.id.tv_invoice_no);
        //物流
        rv_logistics = findViewById(R.id.rv_logistics);
        rv_logistics_nm = findViewById(R.id.rv_logistics_nm);
        tv_logistics_no = findViewById(R.id.tv_logistics_no);
        tv_logistics_nm = findViewById(R.id.tv_logistics_nm);
    }

    @Override
    protected void initData() {
        setToolbarTitle("发票详情");
        // The caller must put a BillHistoryBean under "info"; every field filled below is read
        // from it.
        info = (BillHistoryBean) getIntent().getSerializableExtra("info");
        tv_status.setText(info.getZ_status_nm());
        ev_company_nm.setText(info.getZ_open_invoice_org());
        ev_compant_tax.setText(info.getZ_org_tax());
        tv_remarks.setText(info.getZ_remark());
        tv_open_money.setText(info.getZ_money());
        tv_open_time.setText(info.getZ_create_tm());
        tv_num.setText(info.getTotal_num());
        tv_type.setText(info.getZ_type_nm());

        String z_status = info.getZ_status();
        String z_invoice_type = info.getZ_invoice_type();

        // tv_open is always made visible here, but its text is only set for status 1 or 2.
        tv_open.setVisibility(View.VISIBLE);


        tv_time.setText(info.getZ_create_tm());
        tv_money.setText(info.getZ_money() + "元");
        tv_invoice_type.setText(info.getZ_invoice_type_nm());

        tv_receive_name.setText(info.getZ_receive_name());
        tv_receive_phone.setText(info.getZ_receive_phone());

        tv_invoice_no.setText(info.getZ_invoice_no());

        // Only an issued invoice shows the arrow, enables the top row and reveals the
        // invoice-number rows, so only then can the electronic file be opened by tapping.
        if ("1".equals(z_status)) {//已开票
            iv_row.setVisibility(View.VISIBLE);
            rv_top.setEnabled(true);

            tv_open.setText("已开票");

            t17.setVisibility(View.VISIBLE);
            rv_invoice_no.setVisibility(View.VISIBLE);

        } else if ("2".equals(z_status)) {//开票中
            // While issuing is in progress, the arrow is hidden and the top row is disabled, so
            // taps on it do not reach the click listener.
            iv_row.setVisibility(View.INVISIBLE);
            rv_top.setEnabled(false);

            tv_open.setText("开票中");
        }
        // Invoice types 1 and 2 relabel the row as an address, built by joining province, city,
        // district and street with no separators. Any other type, including null, shows the email
        // address instead.
        if ("1".equals(z_invoice_type) || "2".equals(z_invoice_type)) {//地址
            t16.setText("地址");
            String z_province = info.getZ_province();//省
            String z_city = info.getZ_city();//市
            String z_country = info.getZ_country();//区
            tv_email.setText(z_province + z_city + z_country + info.getZ_receive_address());
        } else {//邮箱
            t16.setText("邮箱");
            tv_email.setText(info.getZ_email());
        }

        // Shipping number and carrier rows are only made visible for an issued invoice of an
        // address type; in every other case they keep the visibility set in the layout.
        if ("1".equals(z_status) && ("1".equals(z_invoice_type) || "2".equals(z_invoice_type))) {//显示物流单据
            rv_logistics.setVisibility(View.VISIBLE);
            tv_logistics_no.setText(info.getZ_express_no());

            rv_logistics_nm.setVisibility(View.VISIBLE);
            tv_logistics_nm.setText(info.getZ_express_name());
        }
    }

    @Override
    protected void addEvent() {
        rv_top.setOnClickListener(v -> {
            //查看电子发票
            //第一步：判断是否有文件写入权限,没有的话申请权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.
                    WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.
                        WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                //第二步，打开电子发票文件
                FileDisplayActivity.actionStart(this, info.getZ_elec_invoice_url(), "电子发票");

            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, which Android returns when the permission request is
                // interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileDisplayActivity.actionStart(this, info.getZ_elec_invoice_url(), "电子发票");
                } else {
                    Toast.makeText(this, "你拒绝了权限申请，可能无法下载文件到本地哟！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
