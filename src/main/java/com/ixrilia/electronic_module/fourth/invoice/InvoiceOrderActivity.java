/*
 * Lists the signed-in staff member's purchase orders of one package type so that an invoice can be
 * requested for them. The "type" extra from the invoicing menu fixes package_type. A pop-up filter
 * rewrites z_up_status and reloads from page 1, and both values go into every query built by
 * getMap. Tapping an order that is open for invoicing opens AddInvoiceActivity with request code
 * 888, and an OK result refreshes the list so the order's new status shows. Paging uses StartPage,
 * which refresh resets to 1 and load-more increments before the map is built.
 */
package com.ixrilia.electronic_module.fourth.invoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.InvoiceOrderBean;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.view.dialog.TipsDialog;
import com.ixrilia.electronic_module.view.popwindow.SelectTypePop;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@CreatePresenter(InvoiceOrderPresenter.class)
public class InvoiceOrderActivity extends ListActivity<InvoiceOrderBean,
        V.InvoiceOrderView, InvoiceOrderPresenter> implements V.InvoiceOrderView {

    /**
     * package_type is set once in initData. z_up_status is the status filter sent to the server:
     * it starts at "0,3", which covers not-invoiced and returned orders by the labels below, and
     * only the pop-up changes it. The value "4" also switches both item clicks and row binding
     * into a read-only mode.
     */
    private String package_type, z_up_status = "0,3";
    private TextView tv_tatus;
    private ImageView iv_tv_type;
    private RelativeLayout rv;



    @Override
    protected void initView() {
        // Runs the ListActivity setup before binding the filter row's own views.
        super.initView();
        tv_tatus = findViewById(R.id.tv_tatus);
        iv_tv_type = findViewById(R.id.iv_tv_type);
        rv = findViewById(R.id.rv);
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invoice_order;
    }

    @Override
    protected void initData() {
        // Only "1" and "3" are recognised; any other value leaves package_type null and the title
        // unchanged, and getMap then sends a null package_type.
        String type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {//短信服务开票
            package_type = "1";
            setToolbarTitle("短信服务开票");
        } else if ("3".equals(type)) {//交行支付额度买入开票
            package_type = "3";
            setToolbarTitle("交行支付额度购买开票");
        }

        search();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_invoice_order;
    }


    @Override
    protected void addEvent() {
        rv.setOnClickListener(view -> initSelectPoP());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            InvoiceOrderBean bean = (InvoiceOrderBean) adapter.getData().get(position);
            // The check uses the current filter, not the order itself. With filter "4", every tap
            // shows the tip that only this year's invoices can be issued. Otherwise, only orders
            // with status 0 or 3 open the invoice form, and taps on other orders do nothing.
            if (!z_up_status.equals("4")) {
                String z_status = bean.getZ_status();
                if ("0".equals(z_status) || "3".equals(z_status)) {//可开票订单
                    Intent intent = new Intent(this, AddInvoiceActivity.class);
                    intent.putExtra("info", bean);
                    // Request code 888 is matched in onActivityResult to refresh the list after a
                    // successful submission.
                    this.startActivityForResult(intent, 888);
                }
            } else if (z_up_status.equals("4")) {
                new TipsDialog(this, "只能开具本年度发票").show();
            }

        });
    }

    @Override
    protected void initConvert(BaseViewHolder helper, InvoiceOrderBean item) {
        helper.setText(R.id.tv_no, "流水号：" + item.getId_key())
                .setText(R.id.tv_time, item.getZ_create_tm())
                .setText(R.id.tv_type, item.getPackage_type_nm())
                .setText(R.id.tv_money, item.getTotal_money() + "元");

        helper.setText(R.id.tv_num, item.getTotal_num());

        // Each status sets visibility, border, colour and label together, so a row reused from
        // another position does not keep that position's styling.
        String z_status = item.getZ_status();
        TextView tv_open = helper.getView(R.id.tv_open);
        if ("0".equals(z_status)) {//未开票
            tv_open.setVisibility(View.VISIBLE);
            tv_open.setBackgroundResource(R.drawable.bid_small_line_blue);
            tv_open.setTextColor(Color.parseColor("#34A5E0"));
            tv_open.setText("可开票");
        } else if ("1".equals(z_status)) {//已开票
            tv_open.setVisibility(View.VISIBLE);
            tv_open.setBackgroundResource(R.drawable.bid_small_line_gray);
            tv_open.setTextColor(Color.parseColor("#999999"));
            tv_open.setText("已开票");
        } else if ("2".equals(z_status)) {//开票中
            tv_open.setVisibility(View.VISIBLE);
            tv_open.setBackgroundResource(R.drawable.bid_small_line_gray);
            tv_open.setTextColor(Color.parseColor("#999999"));
            tv_open.setText("开票中");
        } else if ("3".equals(z_status)) {//已退回
            tv_open.setVisibility(View.VISIBLE);
            tv_open.setBackgroundResource(R.drawable.bid_small_line_red);
            tv_open.setTextColor(Color.parseColor("#ff0000"));
            tv_open.setText("已退回");
        }
        // Under filter "4" the badge is hidden whatever the order's own status, in line with the
        // click handler, which refuses every order under that filter.
        if (z_up_status.equals("4")) {//不可开票订单
            tv_open.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        StartPage = 1;
        getPresenter().refresh(getMap(), 1);
    }

    @Override
    public void getData(Object obj, int requestCode, int loadType) {
        BaseInfoNewEntity result = (BaseInfoNewEntity) obj;
        if (null == result) {
            return;
        }
        ArrayList infos = result.getInfos();
        if (TextUtils.isEmpty(result.getMessage()) && infos != null) {
            infos.size();
        }
        // A false flag yields an empty page under the same load type, and any rows in the reply
        // are ignored.
        if (result.getFlag()) {
            setLoadDataResult(infos, loadType);
        } else {
            setLoadDataResult(new ArrayList(), loadType);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        StartPage += 1;
        getPresenter().loadMore(getMap(), 1);
    }

    private void search() {
        Map<String, String> map = getMap();
        getPresenter().onStart(map, 1);
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("z_staff_id", Func.getsInfo().getInfo().getUsrid());
        map.put("page", StartPage + "");
        map.put("size", "10");
        map.put("package_type", package_type);
        map.put("z_status", z_up_status);

        return map;
    }

    //订单状态筛选
    private void initSelectPoP() {
        // A new pop-up is built on each tap of the filter row, with rv passed in.
        SelectTypePop pop = new SelectTypePop(this, rv);
        pop.setListenter(selectId -> {
            tv_tatus.setText(selectId);
            // Matching is on the displayed label text, so the pop-up's labels must equal these
            // strings exactly. An unmatched label still updates tv_tatus and refreshes, but with
            // the old filter.
            if ("可开票订单".equals(selectId)) {//可开票订单
                z_up_status = "0,3";
            } else if ("已退回订单".equals(selectId)) {//已退回订单
                z_up_status = "3";
            } else if ("不可开票订单".equals(selectId)) {//不可开票订单
                z_up_status = "4";
            } else if ("其他订单".equals(selectId)) {//其他订单
                z_up_status = "1,2";
            }
            // Refreshing resets StartPage to 1, so a new filter starts from the first page; for
            // example, choosing the returned-orders label requests page 1 with z_status "3".
            onRefresh();
        });

    }

    //开票成功
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the invoice form reloads the list; a cancelled form leaves
        // the list as it was.
        if (requestCode == 888) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        }
    }

}
