/*
 * Shows a paged list of login records for one store, each row showing the staff name, login time,
 * version name and an icon for the device source. On start the date range defaults to the last 30
 * days and the first query is sent through the presenter. The filter dialog rewrites the shared
 * date and source fields and then refreshes. getMap builds every request from those fields and the
 * current page, and getData passes each reply to the list together with the state the presenter
 * chose.
 */
package com.ixrilia.electronic_module.fourth.storeList;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.LoginLoggerBean;
import com.ixrilia.electronic_module.entity.SearchItem;
import com.ixrilia.electronic_module.mvpcontact.V.LoginLoggerView;
import com.ixrilia.electronic_module.utils.Condition;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录日志列表
 */
@CreatePresenter(LoginLoggerPresenter.class)
public class LoginLoggerActivity extends ListActivity<LoginLoggerBean, LoginLoggerView, LoginLoggerPresenter> implements LoginLoggerView {
    private String z_end = "";
    private String z_start = "";
    private String z_store_id = "";
    /**
     * Label shown in the filter dialog; it starts as 全部 (all), which leaves z_source empty.
     */
    private String terminal_type = "全部";
    /**
     * Source code sent to the server, one of dzc, android or IOS, mapped from terminal_type; it
     * stays empty until one of those three device types is picked.
     */
    private String z_source="";

    @Override
    protected void initData() {
        setToolbarTitle("登录日志");
        // The store id comes from the launching Intent, so it is null if that extra was not
        // supplied.
        z_store_id = getIntent().getStringExtra("z_store_id");
        // Default range runs from 30 days before today through today, and these values also
        // prefill the filter dialog.
        z_start = Func.getNDaysBefore(30);
        z_end = Func.getCurDate();
        // The first load goes through onStart, while later loads use refresh or loadMore.
        search();
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void addEvent() {
        setSearchBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is prefilled with the current start date, end date and device type,
                // and its callback returns the edited rows, which are matched by their left-hand
                // label.
                Condition.Builder.init(new Condition.ConditionBack() {
                    @Override
                    public void backInfo(List<SearchItem> data) {
                        for (SearchItem datum : data) {
                            switch (datum.getLeft()) {
                                case "开始日期":
                                    Log.d(TAG, datum.getRight());
                                    z_start = datum.getRight();
                                    break;
                                case "结束日期":
                                    Log.d(TAG, datum.getRight());
                                    z_end = datum.getRight();
                                    break;
                                case "设备类型":
                                    // The display label is kept for the next dialog, and only the
                                    // three known labels change the code sent to the server.
                                    terminal_type=datum.getRight();
                                    if ("秤端".equals(terminal_type)){
                                        z_source="dzc";
                                    }else if ("安卓端".equals(terminal_type)){
                                        z_source="android";
                                    }else if ("苹果端".equals(terminal_type)){
                                        z_source="IOS";
                                    }
                                    break;
                            }
                        }
                        // Reloads from page 1 with the new filters.
                        onRefresh();
                    }
                }, LoginLoggerActivity.this)
                        .setList(Condition.TV, "开始日期", z_start, 0)
                        .setList(Condition.TV, "结束日期", z_end, 0)
                        .setList(Condition.TV,"设备类型",terminal_type,0)
                        .show();
            }
        });
    }

    @Override
    protected void initConvert(BaseViewHolder helper, LoginLoggerBean item) {
        helper.setText(R.id.tv_name, item.getZ_staff_nm())
                .setText(R.id.tv_time, item.getZ_create_tm())
                .setText(R.id.tv_code,item.getZ_vername());
        ImageView imageView=helper.getView(R.id.iv_type);
        // Rows are recycled, so the icon is cleared first; without this, a row with an empty or
        // unknown source would keep the previous row's icon.
        imageView.setImageDrawable(null);
        if (TextUtils.isEmpty(item.getZ_source())){
            return;
        }
        if ("dzc".equals(item.getZ_source())){
            imageView.setImageResource(R.drawable.login_dzc);
        }else if ("android".equals(item.getZ_source())){
            imageView.setImageResource(R.drawable.login_and);
        }else if ("IOS".equals(item.getZ_source())){
            imageView.setImageResource(R.drawable.login_ios);
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_login_logger;
    }

    @Override
    public void onRefresh() {
        // The page must be reset before getMap runs, because getMap reads StartPage; after two
        // load-mores it would still be 3.
        StartPage = 1;
        getPresenter().refresh(getMap(), 1);
    }

    private void search() {
        Map<String, String> map = getMap();
        getPresenter().onStart(map, 1);
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("z_store_id", z_store_id);
        map.put("z_start_dt", z_start);
        map.put("z_end_dt", z_end);
        map.put("z_source", z_source);
        // Pages are requested 10 records at a time, and the page number is the current StartPage.
        map.put("page", StartPage + "");
        map.put("size", "10");
        return map;
    }

    @Override
    public void getData(Object o, int requestCode, int state) {
        BaseInfoNewEntity entity = (BaseInfoNewEntity) o;
        // A null reply does nothing, so the list state is not updated.
        if (entity != null) {
            ArrayList list = entity.getInfos();
            String msg = entity.getMessage();
            if (TextUtils.isEmpty(msg) && list != null) {
                list.size();
            }
            // When the flag is true, the server list (possibly null) is handed over; otherwise an
            // empty list is passed, so the list still receives the success or failure state.
            if (entity.getFlag()) {
                setLoadDataResult(list, state);
            } else {
                setLoadDataResult(new ArrayList(), state);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before getMap so the request asks for the next page, for example
        // moving from page 1 to page 2.
        StartPage++;
        getPresenter().loadMore(getMap(), 1);
    }
}
