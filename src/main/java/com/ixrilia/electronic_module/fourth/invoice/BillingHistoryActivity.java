/*
 * Shows the signed-in staff member's invoicing history as a paged list and opens the details
 * screen for a tapped entry. The first page is loaded from initData through the presenter's
 * onStart. Pull-to-refresh resets StartPage to 1, and load-more raises it by one. All three paths
 * build their query with getMap, so StartPage must be updated before the map is built. Replies
 * come back through getData, which hands the rows, or an empty list, to setLoadDataResult with the
 * presenter's load-type code.
 */
package com.ixrilia.electronic_module.fourth.invoice;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.BillHistoryBean;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@CreatePresenter(BillHistoryPresenter.class)
public class BillingHistoryActivity extends ListActivity<BillHistoryBean,
        V.BillHistoryView, BillHistoryPresenter> implements V.BillHistoryView {

    /**
     * Status filter sent with every query; it stays "1,2" here, which by the labels in initConvert
     * covers invoiced and in-progress records.
     */
    private String z_status = "1,2";


    @Override
    public void onRefresh() {
        // Reset before getMap so that the request asks for page 1.
        StartPage = 1;
        getPresenter().refresh(getMap(), 1);
    }

    @Override
    protected void initData() {
        setToolbarTitle("开票历史");
        search();
    }

    @Override
    protected void setupView() {

    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_bill_history;
    }
    @Override
    protected void addEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's data list holds the beans in display order, so position indexes
            // straight into it.
            BillHistoryBean bean = (BillHistoryBean) adapter.getData().get(position);
            Intent intent = new Intent(this, InvoiceDetailsActivity.class);
            // The whole bean travels as a serializable extra, and InvoiceDetailsActivity reads it
            // back under the same "info" key.
            intent.putExtra("info",bean);
            startActivityForResult(intent,111);
        });
    }

    @Override
    protected void initConvert(BaseViewHolder helper, BillHistoryBean item) {
        helper.setText(R.id.tv_no,"流水号："+item.getId_key())
                .setText(R.id.tv_time,item.getZ_create_tm())
                .setText(R.id.tv_type,item.getZ_type_nm())
                .setText(R.id.tv_money,item.getZ_money()+"元");
        String z_status = item.getZ_status();
        // Status codes other than 0, 1 or 2 set no text on tv_open, so the row shows whatever that
        // view already held.
        if("0".equals(z_status)){//未开票
            helper.setText(R.id.tv_open,"未开票");
        }else if("1".equals(z_status)){//已开票
            helper.setText(R.id.tv_open,"已开票");
        }else if("2".equals(z_status)){//开票中
            helper.setText(R.id.tv_open,"开票中");
        }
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

        // When the server flag is false, the list receives an empty page under the same load type,
        // and any rows in the reply are ignored.
        if (result.getFlag()) {
            setLoadDataResult(infos, loadType);
        } else {
            setLoadDataResult(new ArrayList(), loadType);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before getMap so that the request asks for the next page; for example, after the
        // first page it asks for page 2.
        StartPage += 1;
        getPresenter().loadMore(getMap(), 1);
    }

    private void search() {
        Map<String, String> map = getMap();
        getPresenter().onStart(map, 1);
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        // The logged-in user's id from Func.getsInfo() scopes the history to that user.
        map.put("z_staff_id", Func.getsInfo().getInfo().getUsrid());
        map.put("page", StartPage + "");
        // Page size is fixed at 10 rows for both refresh and load-more.
        map.put("size", "10");
        map.put("z_status", z_status);

        return map;
    }


}
