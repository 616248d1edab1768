/*
 * Shows a paged list of the organisation's quota purchase records, built on ListActivity, which
 * supplies StartPage and the handling of loaded rows. initData runs the first query;
 * pull-to-refresh resets to page 1 and load-more moves to the next page, all through
 * RechangeRecordPresenter with type 1, and the results arrive in getRechangeRecord. getMap builds
 * every request from the current StartPage, so the page must be updated before getMap is called.
 */
package com.ixrilia.electronic_module.fourth.quota;

import android.text.TextUtils;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.RechargeRecordBean;
import com.ixrilia.electronic_module.fourth.sms.RechangeRecordPresenter;
import com.ixrilia.electronic_module.mvpcontact.V.RechangeRecordView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 额度充值记录
 */
@CreatePresenter(RechangeRecordPresenter.class)
public class QuotaRechargeRecordActivity extends ListActivity<RechargeRecordBean, RechangeRecordView, RechangeRecordPresenter> implements RechangeRecordView {
    @Override
    protected void initData() {
        setToolbarTitle("充值记录");
        search();
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initConvert(BaseViewHolder holder, RechargeRecordBean item) {
        // num is shown in ten-thousands (万) and price in yuan.
        holder.setText(R.id.tv_rechange_num, "购买额度" + item.getNum() + "万")
                .setText(R.id.tv_rechange_money, item.getPrice() + "元")
                .setText(R.id.tv_rechange_time, item.getZ_create_tm());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_rechange_record;
    }

    @Override
    public void onRefresh() {
        // Must run before getMap, which reads StartPage into the request's page field.
        StartPage = 1;
        getPresenter().refresh(getMap(), 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before getMap reads it, so load-more requests the next page of 10.
        StartPage++;
        getPresenter().loadMore(getMap(), 1);
    }

    @Override
    public void getRechangeRecord(Object data, int totalPage, int type) {
        BaseInfoNewEntity<RechargeRecordBean> rechargeRecordBean = (BaseInfoNewEntity<RechargeRecordBean>) data;
        if (rechargeRecordBean != null) {
            ArrayList<RechargeRecordBean> rechargeList = rechargeRecordBean.getInfos();
            String message = rechargeRecordBean.getMessage();
            int size = 0;
            if (TextUtils.isEmpty(message)) {
                size = rechargeList.size();
            }
            Boolean flag = rechargeRecordBean.getFlag();
            // Rows are passed on only when the server flag is true; otherwise the list is left
            // unchanged.
            if (flag) {
                setLoadDataResult(rechargeList, type);
            }
        }
    }

    private void search() {
        Map<String, String> map = getMap();
        getPresenter().onStart(map, 1);
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("z_store_id", "");
        map.put("z_card_no", "");
        map.put("page", "" + StartPage);
        map.put("size", "10");
        // Package type 3 and status 1 restrict the list to quota package orders with that status;
        // QuotaManageActivity writes package_type 3 into the orders it sends.
        map.put("package_type", "3");
        map.put("status", "1");
        return map;
    }
}
