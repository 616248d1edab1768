/*
 * Shows a member dashboard with member totals, two pie charts that split transaction amount and
 * order count into online and offline, and the number of newly added members. Each panel is filled
 * by its own request. initData registers for EventBus events, and initMemberData sets the shared
 * endTime/startTime range and calls onRefresh. onRefresh sends requests 1, 222 and 333 through the
 * presenter, and every answer returns to getDataFromService under the same code. A "member_search"
 * DateEvent replaces the range and reloads all three requests. The registration made in initData
 * is undone in onDestroy.
 */
package com.ixrilia.electronic_module.second;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.BaseFragment;
import com.ixrilia.electronic_module.entity.AddMemberNumBean;
import com.ixrilia.electronic_module.entity.CountMemberEntity;
import com.ixrilia.electronic_module.entity.CountMemberOrderEntity;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.entity.MemberActiveEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.ChartUtils;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(MemberCenterPresenter.class)
public class MemberCenterFragment extends BaseFragment<V.MemberCenterView, MemberCenterPresenter>
        implements V.MemberCenterView, SwipeRefreshLayout.OnRefreshListener {
    private String TAG = MemberCenterFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the type and onCreate reads it back.
     */
    public static final String KEY_TYPE = "TYPE";
    private int type;

    /**
     * Passes the type through the arguments Bundle rather than a constructor, so the fragment can
     * be recreated by the framework with the same value.
     */
    public static MemberCenterFragment newInstance(int type) {
        MemberCenterFragment fragment = new MemberCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
        }
    }

    @Override
    protected void initView(final View view) {
        // initFirst binds the swipe layout and sets this fragment as its refresh listener, so
        // getDataFromService can stop the spinner later.
        initFirst(view);
        initChart(view);

    }

    /**
     * pieChart shows the online and offline transaction amounts, and pieChartNum shows the online
     * and offline order counts.
     */
    private PieChart pieChart, pieChartNum;

    private void initChart(View view) {
        pieChart = (PieChart) view.findViewById(R.id.pieChartAmount);
        pieChartNum = (PieChart) view.findViewById(R.id.pieChartNum);
        tv_total_order_num = (TextView) view.findViewById(R.id.tv_total_order_num);
        tv_total_transaction_amount = (TextView) view.findViewById(R.id.tv_total_transaction_amount);
    }

    private void initFirst(View view) {
        tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        tv_total_member = (TextView) view.findViewById(R.id.tv_total_member);
        tv_on_line = (TextView) view.findViewById(R.id.tv_on_line);
        tv_under_line = (TextView) view.findViewById(R.id.tv_under_line);
        tv_new_add = (TextView) view.findViewById(R.id.tv_new_add);
    }

    private void initPage(View view) {

    }

    protected BaseQuickAdapter adapter;

    @Override
    protected void addEvent() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_member_list;
    }

    @Override
    protected void initData() {
        // This registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to the destroyed fragment.
        EventBus.getDefault().register(this);

        // The request maps do not read these two fields; they read endTime and startTime, which
        // initMemberData sets next.
        startDate = Func.getCurDate();
        endDate = Func.getCurDate();
        initMemberData();
    }

    /**
     * Builds a two-slice pie of online and offline amounts and hands it to ChartUtils with the
     * centre title for total transaction amount.
     */
    private void setChartData(float onlineAmount, float offlineAmount) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(onlineAmount, "线上交易金额"));
        pieEntries.add(new PieEntry(offlineAmount, "线下交易金额"));
        ChartUtils.getInstance().initPieChart(pieChart, pieEntries, "总交易额");
    }

    /**
     * Builds the same two-slice layout as setChartData, but from order counts, and draws it into
     * pieChartNum.
     */
    private void setChartNumData(float onlineNum, float offlineNum) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(onlineNum, "线上交易订单数"));
        pieEntries.add(new PieEntry(offlineNum, "线下交易订单数"));
        ChartUtils.getInstance().initPieChart(pieChartNum, pieEntries, "总订单数");
    }

    private void setChartLineData(ArrayList<MemberActiveEntity> list) {

    }

    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView tv_total_money;
    /**
     * 会员总数
     */
    private TextView tv_total_member;
    /**
     * 在线会员数
     */
    private TextView tv_on_line;
    /**
     * 离线会员数
     */
    private TextView tv_under_line;
    /**
     * 交易订单数
     */
    private TextView tv_total_order_num;
    /**
     * 交易订单额
     */
    private TextView tv_total_transaction_amount;
    /**
     * 会员新增数
     */
    private TextView tv_new_add;

    /**
     * Sets endTime to Func.getMaxMonthDate() and startTime to the current date, then sends all
     * three requests. Only requests 222 and 333 carry this range.
     */
    private void initMemberData() {
        String monthAgo = Func.getMaxMonthDate();
        String date = Func.getCurDate();

        endTime = monthAgo;
        startTime = date;
        onRefresh();

    }

    /**
     * Builds the parameters for one request code. For 1 the map holds only z_org_id. For 222 it
     * adds endTime and startTime. For 333 it puts the same two values under the keys endDate and
     * startDate. Any other code gets z_org_id alone. This assumes Func.getsInfo() and its
     * getInfo() are non-null.
     */
    private Map<String, String> getMap(int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        if (requestCode == 222) {
            map.put("endTime", endTime);
            map.put("startTime", startTime);
        } else if (requestCode == 333) {
            map.put("endDate", endTime);
            map.put("startDate", startTime);
        }
        return map;
    }

    /**
     * endTime and startTime form the date range that getMap reads and BEvent overwrites.
     */
    private String endTime, startTime, startMonth, endMonth, keyword;

    private View iv_search;

    private EditText ed_content;

    /**
     * Runs on the main thread because it ends in onRefresh, which leads to UI updates. Only the
     * "member_search" message is handled; every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BEvent(DateEvent message) {
        switch (message.getMessage()) {
            case "member_search":
                endTime = message.getEndDate();
                startTime = message.getStartDate();
                // Reloads all three panels, including request 1, whose map does not use the range.
                onRefresh();
                break;

        }

    }

    /**
     * Receives the answer to each request sent from onRefresh. The first answer to arrive,
     * whatever its code, stops the spinner. An answer whose flag is false leaves that panel's
     * earlier text and chart unchanged.
     */
    @Override
    public void getDataFromService(BaseInfoNewEntity entity, int requestCode) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        switch (requestCode) {
            case 1:
                if (entity.getFlag()) {
                    // The cast matches the CountMemberEntity type that the presenter uses for
                    // request 1.
                    CountMemberEntity bg = (CountMemberEntity) entity.getInfo();
                    tv_total_money.setText(bg.getAllmenberaccount() + "");
                    tv_total_member.setText(bg.getAllmenber() + "");
                    tv_under_line.setText(getString(R.string.under_line) + bg.getNotonlinemenber());
                    tv_on_line.setText(getString(R.string.on_line) + bg.getOnlinemenber());
                }
                break;
            case 222:
                if (entity.getFlag()) {
                    CountMemberOrderEntity bg = (CountMemberOrderEntity) entity.getInfo();
                    // StrUtils.getReal turns the server values into floats for the charts. The
                    // totals below are shown as text after their string-resource labels.
                    setChartData(StrUtils.getReal(bg.getOnlinemoney()), StrUtils.getReal(bg.getOfflinemoney()));
                    setChartNumData(StrUtils.getReal(bg.getOnlinesale()), StrUtils.getReal(bg.getOfflinesale()));
                    tv_total_order_num.setText(getString(R.string.total_order_num) + bg.getTotalsale());
                    tv_total_transaction_amount.setText(getString(R.string.total_transaction_amount) + bg.getZ_total_money());
                }
                break;
            case 333:
                if (entity.getFlag()) {
                    AddMemberNumBean bb= (AddMemberNumBean) entity.getInfo();
                    // Shows the new-member count followed by the unit character "人".
                    tv_new_add.setText(bb.getAdd_member()+"人");
                }
                break;
        }

    }

    @Override
    public void deleteDeliver(BaseInfoEntity entity) {

    }

    @Override
    public void referDeliver(BaseInfoEntity entity) {

    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in initData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends three independent requests. Their answers can arrive in any order, and each one
     * updates only its own views.
     */
    @Override
    public void onRefresh() {
        getPresenter().onStart(getMap(1), 1);
        getPresenter().onStart(getMap(222), 222);
        getPresenter().onStart(getMap(333), 333);

    }

}
