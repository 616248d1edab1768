/*
 * Shows the organization's sent SMS records for a date range, ten per page, with the matching
 * count and the overall count above the list. The range starts as today and can be changed through
 * the search dialog. It is held in z_start and z_end, which getMap reads together with the
 * inherited StartPage for every request. Answers come back from SendRecordPresenter into
 * getSendRecord, which fills the list and the two counters.
 */
package com.ixrilia.electronic_module.fourth.sms;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.SearchItem;
import com.ixrilia.electronic_module.entity.SendRecordBean;
import com.ixrilia.electronic_module.mvpcontact.V.SendRecordView;
import com.ixrilia.electronic_module.utils.Condition;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(SendRecordPresenter.class)
public class SendRecordActivity extends ListActivity<SendRecordBean.RecordBean, SendRecordView, SendRecordPresenter> implements SendRecordView {
    @Override
    protected int setLayoutId() {
        // This layout must contain tv_search_num and tv_all_num, which initView looks up.
        return R.layout.activity_send_record;
    }

    @Override
    protected void setupView() {

    }

    /**
     * Both dates start empty and are set to the current date in initData before the first search.
     */
    private String z_end = "";
    private String z_start = "";
    @Override
    protected void initData() {
        setToolbarTitle("短信发送记录");
        z_start = Func.getCurDate();
        z_end = Func.getCurDate();
        search();
    }

    @Override
    protected void addEvent() {
        //按起止日期筛选后刷新发送记录
        setSearchBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog hands back every field, and each is matched by its label text, so the
                // labels here must equal those passed to setList below. Fields with other labels
                // are skipped.
                Condition.ConditionBack conditionBack = new Condition.ConditionBack() {
                    @Override
                    public void backInfo(List<SearchItem> list) {
                        for (SearchItem item : list) {
                            switch (item.getLeft()) {
                                case "开始日期":
                                    Log.d(TAG, item.getRight());
                                    z_start = item.getRight();
                                    break;
                                case "结束日期":
                                    Log.d(TAG, item.getRight());
                                    z_end = item.getRight();
                                    break;

                            }
                        }
                        // Refreshes from page 1 with the new dates once all fields are read.
                        onRefresh();
                    }
                };
                Condition.Builder.init(conditionBack, SendRecordActivity.this)
                        .setList(Condition.TV, "开始日期", z_start, 0)
                        .setList(Condition.TV, "结束日期", z_end, 0)
                        .show();
            }
        });
    }


    @Override
    protected void initConvert(BaseViewHolder helper, SendRecordBean.RecordBean recordBean) {
        helper.setText(R.id.tv_send_time, recordBean.getZ_create_tm())
                .setText(R.id.tv_send, recordBean.getZ_content());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_send_record;
    }

    @Override
    public void onRefresh() {
        // Reset before getMap so a refresh, including one after the date filter changes, asks for
        // page 1.
        StartPage = 1;
        Map map = getMap();
        getPresenter().refresh(map, 1);
    }

    @Override
    public void getSendRecord(Object result, int requestCode, int loadType) {
        BaseInfoNewEntity<SendRecordBean> baseInfoEntity = (BaseInfoNewEntity<SendRecordBean>) result;
        if (baseInfoEntity != null) {
            String info = baseInfoEntity.getMessage();
            SendRecordBean sendRecordBean = baseInfoEntity.getInfo();
            // Without a record object nothing is updated, not even the counters.
            if (sendRecordBean == null)
                return;
            String totalCurrent = sendRecordBean.getTotalCurrent();
            String totalAll = sendRecordBean.getTotalAll();
            List<SendRecordBean.RecordBean> rcb = sendRecordBean.getRecord();
            if (TextUtils.isEmpty(info)) {
                if (rcb.size() > 0) {
                }
            }
            boolean flag = baseInfoEntity.getFlag();
            // Only a true server flag updates the list and both counters; the totals are shown as
            // the server's strings.
            if (flag) {
                setLoadDataResult(rcb, loadType);
                tv_search_num.setText("当前查询总条数：" + totalCurrent);
                tv_all_num.setText("累计总条数：" + totalAll);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the next page is asked for with the same dates.
        StartPage++;
        Map map = getMap();
        getPresenter().loadMore(map, 1);
    }

    private void search() {
        Map map = getMap();
        getPresenter().onStart(map, 1);
    }

    public Map<String, String> getMap() {
        Map map = new HashMap();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("startDate", z_start);
        map.put("endDate", z_end);
        map.put("page", "" + StartPage);
        map.put("size", "10");
        return map;
    }

    private TextView tv_search_num, tv_all_num;

    @Override
    protected void initView() {
        // super.initView runs first; the counters found here are written in getSendRecord.
        super.initView();
        tv_search_num = findViewById(R.id.tv_search_num);
        tv_all_num = findViewById(R.id.tv_all_num);
    }
}
