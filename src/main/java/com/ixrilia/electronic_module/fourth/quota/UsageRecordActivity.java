/*
 * Shows a paged list of usage records for the signed-in organisation, together with a total amount
 * for the same date range. initData and onRefresh each send two requests through the presenter:
 * type 1 for a page of records, built by getMap, and type 8 for the total, built by getAllMap.
 * Load-more asks only for the next page. The search dialog rewrites the date type and date range
 * fields, which both map builders read, and then calls onRefresh. Results come back through
 * getUsageRecord for the list and getAllCountMoney for the total label.
 */
package com.ixrilia.electronic_module.fourth.quota;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.AllRecordcountBean;
import com.ixrilia.electronic_module.entity.SearchItem;
import com.ixrilia.electronic_module.entity.UseRecordBean;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.Condition;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 使用记录
 */
@CreatePresenter(UsageRecordPresenter.class)
public class UsageRecordActivity extends ListActivity<UseRecordBean, V.UsageRecordView, UsageRecordPresenter> implements V.UsageRecordView {

    /**
     * Date granularity chosen in the search dialog. The values 年, 月 and 日 map to query codes 2, 1
     * and 0, and the same value picks the pattern that getTime parses with.
     */
    private String z_type = "日";
    private String z_end = "";
    private String z_start = "";
    /**
     * Shared by both map builders. A z_type outside the three known values leaves the previous
     * code in place rather than resetting it.
     */
    private String queryDateCode = "0";
    private TextView tv_all_money;


    @Override
    protected void setupView() {

    }

    @Override
    protected void initView() {
        super.initView();
        // tv_all_money sits in the activity layout, not in the list item, so it is looked up once
        // after the base view setup.
        tv_all_money = (TextView) findViewById(R.id.tv_all_money);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_usage_record;
    }

    @Override
    protected void initData() {
        //设置头布局的标题
        setToolbarTitle("使用记录");
        imgSearch.setVisibility(View.VISIBLE);
        // The first load covers the span from Func.getMonthStart up to the current date, and the
        // search dialog later replaces both ends.
        z_start = Func.getMonthStart();
        z_end = Func.getCurDate();
        ((UsageRecordPresenter) getPresenter()).onStart(getMap(), 1);
        ((UsageRecordPresenter) getPresenter()).onStart(getAllMap(), 8);
    }

    /**
     * Builds the paged list query. StartPage must already hold the wanted page, which is why
     * onRefresh and onLoadMoreRequested adjust it before calling here. For example, after a
     * refresh and one load-more, page is "2" and size stays "10".
     */
    private HashMap<String, String> getMap() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if ("年".equals(z_type)) {
            queryDateCode = "2";
        } else if ("月".equals(z_type)) {
            queryDateCode = "1";
        } else if ("日".equals(z_type)) {
            queryDateCode = "0";
        }
        hashMap.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        hashMap.put("queryDateCode", queryDateCode);
        hashMap.put("start_dt", z_start);//起始时间
        hashMap.put("end_dt", z_end);//截止时间
        hashMap.put("page", StartPage + "");
        hashMap.put("size", "10");
        return hashMap;
    }
    /**
     * Uses the same filter as getMap but leaves out page and size, so the total covers the whole
     * date range rather than one page.
     */
    private HashMap<String, String> getAllMap() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if ("年".equals(z_type)) {
            queryDateCode = "2";
        } else if ("月".equals(z_type)) {
            queryDateCode = "1";
        } else if ("日".equals(z_type)) {
            queryDateCode = "0";
        }
        hashMap.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        hashMap.put("queryDateCode", queryDateCode);
        hashMap.put("start_dt", z_start);//起始时间
        hashMap.put("end_dt", z_end);//截止时间
        return hashMap;
    }

    @Override
    protected void addEvent() {
        // The dialog is seeded with the current type and dates, so reopening it shows the last
        // filter that was applied.
        setSearchBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Condition.Builder
                        .init(new Condition.ConditionBack() {
                            @Override
                            public void backInfo(List<SearchItem> list) {
                                //获取数据
                                for (SearchItem item : list) {
                                    switch (item.getLeft()) {
                                        case "日期类型":
                                            z_type = item.getRight();
                                            break;
                                        case "开始日期":
                                            // getTime reads z_type as it stands at this moment. A
                                            // newly chosen date type therefore affects the
                                            // conversion only when its item comes before the date
                                            // items in the returned list.
                                            z_start = getTime(item.getRight());
                                            break;
                                        case "结束日期":
                                            z_end = getTime(item.getRight());
                                            break;
                                    }
                                }
                                // onRefresh rebuilds both maps from the updated fields and
                                // restarts paging at page 1.
                                onRefresh();
                            }
                        }, UsageRecordActivity.this)
                        .setList(Condition.TV, "日期类型", z_type, 0)
                        .setList(Condition.TV, "开始日期", z_start, 0)
                        .setList(Condition.TV, "结束日期", z_end, 0)
                        .show();
            }
        });
    }


    @Override
    protected void initConvert(BaseViewHolder helper, UseRecordBean item) {

        // Each row shows the creation time and the fee, with 元 appended to the fee.
        helper.setText(R.id.tv_time, item.getZ_create_tm())
                .setText(R.id.tv_statistics, item.getZ_total_fee() + "元");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_usage_record;
    }

    @Override
    public void onRefresh() {
        // Reset before getMap so the refreshed request asks for page 1. The total is requested
        // again as well, because the range may have changed.
        StartPage = 1;
        ((UsageRecordPresenter) getPresenter()).refresh(getMap(), 1);
        ((UsageRecordPresenter) getPresenter()).onStart(getAllMap(), 8);

    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before getMap so the request carries the next page number. The total is not
        // requested again, since the filter is unchanged.
        StartPage++;
        ((UsageRecordPresenter) getPresenter()).loadMore(getMap(), 1);
    }

    @Override
    public void getUsageRecord(Object objectBase, int type, int ResultState) {
        // ResultState comes from the presenter. The values 1 and 3 mean a successful refresh and a
        // successful load-more, and 2 and 4 are the matching failures.
        BaseInfoNewEntity<UseRecordBean> mine = (BaseInfoNewEntity<UseRecordBean>) objectBase;
        if (mine != null) {
            //获取数据集
            ArrayList<UseRecordBean> datas = mine.getInfos();
            String msg = mine.getMessage();
            int i = 0;
            if (TextUtils.isEmpty(msg)) {
                i = datas.size();
            }
            // The list is handed to the base class only when the flag is set. Otherwise the rows
            // already shown stay as they were.
            if (mine.getFlag()) {
                setLoadDataResult(datas, ResultState);
            }
        }
    }

    @Override
    public void getAllCountMoney(Object objectBase) {
        BaseInfoNewEntity<AllRecordcountBean> mine = (BaseInfoNewEntity<AllRecordcountBean>) objectBase;
        //获取数据
        AllRecordcountBean allRecordcountBean = mine.getInfo();
        // Without info the label keeps its previous text.
        if (allRecordcountBean != null) {
            tv_all_money.setText("合计已用金额：" + allRecordcountBean.getZ_total_fee() + "元");
        }
    }
    /**
     * Parses the chosen date with the pattern for the current z_type (yyyy, yyyy-MM or yyyy-MM-dd)
     * and returns the Func formatting of the resulting Date. A parse failure or an unknown type
     * falls through, and the input is returned unchanged.
     */
    private String getTime(String time) {
        //按照选择类型获取需要转换的格式化，默认的保持原样
        SimpleDateFormat sdf;
        if ("年".equals(z_type)) {//需要转换的是yyyy格式时间
            sdf = new SimpleDateFormat("yyyy");
            try {
                Date date = sdf.parse(time);
                return Func.getYearDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if ("月".equals(z_type)) {//需要转换的是"yyyy-MM"格式时间
            sdf = new SimpleDateFormat("yyyy-MM");
            try {
                Date date = sdf.parse(time);
                return Func.getMouthDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if ("日".equals(z_type)) {//需要转换的是"yyyy-MM-dd"格式的时间
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(time);
                return Func.getDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

}
