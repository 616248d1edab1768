/*
 * Shows the organization's SMS recharge records, ten per page, with the count bought, the price
 * and the time of each. The page number lives in the inherited StartPage field and is written into
 * every request by getMap. For that reason onRefresh and onLoadMoreRequested change it before
 * building the map.
 */
package com.ixrilia.electronic_module.fourth.sms;

import android.text.TextUtils;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.RechargeRecordBean;
import com.ixrilia.electronic_module.mvpcontact.V.RechangeRecordView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@CreatePresenter(RechangeRecordPresenter.class)
public class RechargeRecordActivity extends ListActivity<RechargeRecordBean, RechangeRecordView, RechangeRecordPresenter> implements RechangeRecordView {

    @Override
    protected void setupView() {

    }

    @Override
    protected void initData() {
        setToolbarTitle("充值流水");
        // The first load goes straight to onStart, not to refresh or loadMore, with whatever
        // StartPage holds at that moment.
        search();
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initConvert(BaseViewHolder helper, RechargeRecordBean rechargeRecordBean) {
        helper.setText(R.id.tv_rechange_num, "购买短信" + rechargeRecordBean.getNum() + "条")
                .setText(R.id.tv_rechange_money, rechargeRecordBean.getPrice() + "元")
                .setText(R.id.tv_rechange_time, rechargeRecordBean.getZ_create_tm());
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_rechange_record;
    }

    @Override
    public void onRefresh() {
        // Reset before getMap so the refresh asks for page 1.
        StartPage = 1;
        Map map = getMap();
        getPresenter().refresh(map, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so after page 1 has loaded the next call sends page "2".
        StartPage++;
        Map map = getMap();
        getPresenter().loadMore(map, 1);
    }

    @Override
    public void getRechangeRecord(Object result, int requestCode, int loadType) {
        // The presenter passes an untyped entity, so it is cast here; a null result is ignored.
        BaseInfoNewEntity<RechargeRecordBean> baseInfoEntity = (BaseInfoNewEntity<RechargeRecordBean>)result;
        if (baseInfoEntity != null) {
            ArrayList<RechargeRecordBean> rcb = baseInfoEntity.getInfos();
            String info = baseInfoEntity.getMessage();
            if (TextUtils.isEmpty(info)) {
                if (rcb.size() > 0) {
                }
            }
            boolean flag = baseInfoEntity.getFlag();
            // Rows reach the list only when the server flag is true; otherwise the list is left
            // untouched.
            if (flag) {
                setLoadDataResult(rcb, loadType);
            }
        }
    }

    private void search() {
        Map map = getMap();
        getPresenter().onStart(map, 1);
    }

    public Map<String, String> getMap() {
        Map map = new HashMap();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("z_store_id", "");
        map.put("z_card_no", "");
        map.put("page", "" + StartPage);
        map.put("size", "10");
        map.put("package_type", "1");
        map.put("status", "1");
        return map;
    }
}
