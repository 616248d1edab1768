/*
 * Drives a merchant screen in one of two modes chosen by the "TYPE" argument: an order center
 * (type 1) with order-status count tiles and a goods tile, or an overview with totals plus daily
 * and monthly chart pagers. Requests go out through MallCenterPresenter.onStart with a parameter
 * map built by getMap and an int page code. The presenter answers through getDataFromService
 * (status counts) or getDataFromServiceF (totals and chart series). Date ranges and the selected
 * shop are kept in fields. They are updated by tab selection and by a sticky DateEvent, and read
 * when each later request is built.
 */
package com.ixrilia.electronic_module.third;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.BaseFragment;
import com.ixrilia.electronic_module.entity.CountOrderNMEntity;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.electronic_module.five.mall.MultiDelegateFiveAdapter;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.ChartUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter class named here is created by the base class, and getPresenter() returns it for
 * every request below.
 */
@CreatePresenter(MallCenterPresenter.class)
public class MallCenterFragment extends BaseFragment<V.MallCenterView, MallCenterPresenter>
        implements V.MallCenterView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Status tiles of the order center; it wraps multiItemEntities, so refilling that list and
     * notifying this adapter updates the grid.
     */
    protected MultiDelegateFiveAdapter adapter;
    private RecyclerView mallRecyclerview;
    private RecyclerView goodRecyclerview;
    private MultiDelegateFiveAdapter mallAdapter;

    public static final String KEY_TYPE = "TYPE";
    /**
     * 1 selects the order center in initView and initData; setLayoutId instead tests 0 for the
     * overview layout.
     */
    private int type;
    private String z_store_id;
    private DailyChartAdpter dailyChartAdpter;
    private MonthlyChartAdpter monthlyChartAdpter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_plat;
    private TextView tv_trand;
    private TextView tv_order;
    private TextView tv_position;
    private TextView tv_leader;
    /**
     * Static, so the last chosen chart code is shared by every instance and survives this
     * fragment; onRefresh re-requests whichever chart it names.
     */
    public static int SEARCH_TIME = 123;//选择
    /**
     * Page codes for the four charts: indexes 0 and 1 are the daily tabs, 2 and 3 the monthly
     * tabs; getMap and getDataFromServiceF switch on them.
     */
    public static int[] TimeType = {123, 124, 125, 126};
    /**
     * One list object reused for the life of the fragment; setAdapterData clears and refills it
     * rather than replacing it.
     */
    ArrayList<MultiItemEntity> multiItemEntities = new ArrayList<MultiItemEntity>();
    private String zDispatching_no = "";
    private String zFrom  = "";
    /**
     * startMonth/endMonth are sent as startDate/endDate for the daily charts, while
     * startYear/endYear are sent as startMonth/endMonth for the monthly charts.
     */
    private String startMonth = "";
    private String endMonth = "";
    private String startYear = "";
    private String endYear = "";
    /**
     * Empty means the logged-in user's own department id is sent as z_store_id.
     */
    private String selectShopId = "";//选择的门店

    /**
     * Arguments are kept in a Bundle so the type is restored when the system recreates the
     * fragment; onCreate reads it back.
     */
    public static MallCenterFragment newInstance(int type) {
        MallCenterFragment fragment = new MallCenterFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments type stays 0, which gives the overview layout.
            type = getArguments().getInt(KEY_TYPE);
        }
    }

    @Override
    protected void addEvent() {
    }

    @Override
    protected void initView(View parentView) {
        if (type == 1) {//订单中心
            initOrderCenter(parentView);
        } else {
            //我的概览
            initOrderOverview(parentView);
        }
    }

    /**
     * 我的概览
     *
     * @param view
     */
    private void initOrderOverview(View view) {
        // Only the overview views are looked up here, so tv_plat and the order adapters stay null
        // in this mode and the null checks in the callbacks skip them.
        tv_trand = (TextView) view.findViewById(R.id.tv_trand);
        tv_order = (TextView) view.findViewById(R.id.tv_order);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        ArrayList<String> chartIndex = new ArrayList<>();
        ArrayList<String> chartIndex2 = new ArrayList<>();
        chartIndex2.add("半年");
        chartIndex2.add("一年");
        chartIndex.add("近一个月");
        chartIndex.add("近三个月");

        dailyChartAdpter = new DailyChartAdpter(chartIndex, getActivity());
        monthlyChartAdpter = new MonthlyChartAdpter(chartIndex2, getActivity());

        TabLayout dailyTabLayout = view.findViewById(R.id.dailyTabLayout);
        final ViewPager dailyViewPager = view.findViewById(R.id.dailyViewPager);
        TabLayout monthlyTabLayout = view.findViewById(R.id.monthlyTabLayout);
        final ViewPager monthlyViewPager = view.findViewById(R.id.monthlyViewPager);
        // One listener serves both pagers; it tells them apart by comparing the adapter instance,
        // so each pager must keep its own adapter object.
        OnSelectListener onSelectListener = new OnSelectListener() {
            @Override
            public void onSelect(PagerAdapter pagerAdapter, int position) {
                if (pagerAdapter == dailyChartAdpter) {
                    // Daily tab position 0 or 1 maps straight to code 123 or 124.
                    SEARCH_TIME = TimeType[position];
                    if (position == 0) {
                        startMonth = Func.getNDaysBefore(30);
                        endMonth = Func.getCurDate();
                    } else {
                        // Func.getLastMonth(-3) gives a month value; the text of endMonth from its
                        // last '-' on (e.g. "-17") is appended so the range starts on the same day
                        // three months back.
                        startMonth = Func.getLastMonth(-3);
                        endMonth = Func.getCurDate();
                        startMonth = startMonth + endMonth.substring(endMonth.lastIndexOf("-"));
                    }
                } else {
                    // Monthly tab 0 is six months (code 125), tab 1 twelve months (code 126), both
                    // ending at getLastMonth(0).
                    if (position == 0) {
                        startYear = Func.getLastMonth(-6);
                        endYear = Func.getLastMonth(0);
                        SEARCH_TIME = TimeType[2];
                    } else {
                        SEARCH_TIME = TimeType[3];
                        startYear = Func.getLastMonth(-12);
                        endYear = Func.getLastMonth(0);
                    }
                }
                // Each tab change sends a new request for only the selected chart; the reply is
                // routed to the tab by the same code.
                getPresenter().onStart(getMap(SEARCH_TIME), SEARCH_TIME);
            }
        };
        initPage(dailyChartAdpter, dailyTabLayout, dailyViewPager, onSelectListener);
        initPage(monthlyChartAdpter, monthlyTabLayout, monthlyViewPager, onSelectListener);

    }

    @Override
    public void onRefresh() {
        if (type == 1) {
            getPresenter().onStart(getMap(1), 1);
        } else {
            getPresenter().onStart(getMap(222), 222);
            getPresenter().onStart(getMap(SEARCH_TIME), SEARCH_TIME);
            // The half-year map gets a fresh six-month range written over whatever
            // startYear/endYear currently hold, so the monthly chart's first tab is reloaded
            // without changing those fields.
            Map<String, String> halfYearMap = getMap(TimeType[2]);
            halfYearMap.put("startMonth", Func.getLastMonth(-6));
            halfYearMap.put("endMonth", Func.getLastMonth(0));
            getPresenter().onStart(halfYearMap, TimeType[2]);
        }
    }

    public interface OnSelectListener {
        void onSelect(PagerAdapter pagerAdapter, int position);
    }

    /**
     * Links a pager to its tabs and reports every page change to onSelectListener. Selecting the
     * page already shown does not fire onPageSelected, so first loads come from onRefresh or the
     * date event, not from here.
     */
    private void initPage(final PagerAdapter pagerAdapter, TabLayout tabLayout, final ViewPager dailyViewPager, final OnSelectListener onSelectListener) {

        dailyViewPager.setAdapter(pagerAdapter);
        dailyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(final int i) {
                // Resize before requesting data so the pager height follows the newly selected
                // page.
                ChartUtils.getInstance().resetViewPagerHeight(i, dailyViewPager);
                onSelectListener.onSelect(pagerAdapter, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabLayout.setupWithViewPager(dailyViewPager);
        // Both pagers have two tabs, so a limit of 2 keeps every page alive and a chart set on a
        // hidden tab is not lost.
        dailyViewPager.setOffscreenPageLimit(2);
        // Page 0's height is recomputed once more 3000 ms after setup, independent of when chart
        // data arrives.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ChartUtils.getInstance().resetViewPagerHeight(0, dailyViewPager);
            }
        }, 3000);

    }

    //1. 订单中心
    private void initOrderCenter(View view) {
        tv_plat = (TextView) view.findViewById(R.id.tv_plat);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Starts empty; the tiles appear only after a page-1 reply runs setAdapterData.
        adapter = new MultiDelegateFiveAdapter(multiItemEntities, selectShopId);

        mallRecyclerview = (RecyclerView) view.findViewById(R.id.mallRecyclerview);
        // Four tiles per row in both grids.
        mallRecyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        mallRecyclerview.setAdapter(adapter);
        setheadView(adapter, "我的订单");

        goodRecyclerview = (RecyclerView) view.findViewById(R.id.goodRecyclerview);
        goodRecyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        ArrayList<MultiItemEntity> mallEntities = new ArrayList<MultiItemEntity>();
        List<LoginEntity.InfoBean.UserMenuBean> userLmenu = Func.getUserLmenu();
        // Adds one goods tile with status "-1" for each menu entry whose rescode is "M00311"; none
        // gives an empty grid under the header, duplicates give duplicate tiles.
        for (LoginEntity.InfoBean.UserMenuBean userMenuBean : userLmenu) {
            String rescode = userMenuBean.getRescode();
            if (rescode.equals("M00311")) {
                mallEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "-1"));
            }
        }
        mallAdapter = new MultiDelegateFiveAdapter(mallEntities);
        goodRecyclerview.setAdapter(mallAdapter);
        setheadView(mallAdapter, "我的商品");

    }

    @Override
    protected int setLayoutId() {
        if (type == 0) {
            return R.layout.layout_mall_overview;
        } else
            return R.layout.layout_order_center;
    }

    @Override
    protected void initData() {
        if (type == 1) {
            initOrderData();
        } else
            //我的概览
            initOverviewData();
    }

    private void initOverviewData() {
        // Only fills the default ranges (today, last 30 days, last six months); no request is sent
        // here.
        startDate = Func.getCurDate();
        endDate = Func.getCurDate();
        startMonth = Func.getNDaysBefore(30);
        endMonth = Func.getCurDate();
        startYear = Func.getLastMonth(-6);
        endYear = Func.getLastMonth(0);
    }

    /**
     * 2.订单中心
     */
    private void initOrderData() {
        // Page 1 carries no dates, only z_store_id.
        getPresenter().onStart(getMap(1), 1);
    }

    private void setAdapterData() {
        // Local variable hiding the int field: this is the account type string from the last
        // page-1 reply, not the screen mode.
        String type = Constants.MIList.getType();
        // Rebuilt from scratch on every reply; tiles follow the user's menu order, and menu
        // entries with other rescodes add nothing.
        multiItemEntities.clear();
        List<LoginEntity.InfoBean.UserMenuBean> userLmenu = Func.getUserLmenu();
        // "1" and any other value use different rescode-to-status tables; only M00301, M00306,
        // M00307 and M00308 appear in both with the same statuses.
        if ("1".equals(type)) {//普通商户
            for (LoginEntity.InfoBean.UserMenuBean userMenuBean : userLmenu) {
                String rescode = userMenuBean.getRescode();

                if (rescode.equals("M00301")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "2"));
                } else if (rescode.equals("M00302")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "7"));
                } else if (rescode.equals("M00303")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "8"));
                } else if (rescode.equals("M00304")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "9"));
                } else if (rescode.equals("M00305")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "10"));
                } else if (rescode.equals("M00306")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "5"));
                } else if (rescode.equals("M00307")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "6"));
                } else if (rescode.equals("M00308")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "1"));
                }
            }

        } else {//平台商家
            for (LoginEntity.InfoBean.UserMenuBean userMenuBean : userLmenu) {
                String rescode = userMenuBean.getRescode();
                if (rescode.equals("M00301")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "2"));
                } else if (rescode.equals("M00309")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "3"));
                } else if (rescode.equals("M00310")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "4"));
                } else if (rescode.equals("M00308")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "1"));
                } else if (rescode.equals("M00306")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "5"));
                } else if (rescode.equals("M00307")) {
                    multiItemEntities.add(new MemberInfoEntity.OrderNumberByStatusBean("", "6"));
                }
            }
        }//平台商家
        // Null in overview mode, where the list is still built but not shown.
        if (adapter != null) {
            adapter.setNewData(multiItemEntities);
            adapter.setSelectShopId(selectShopId);
        }
    }

    private Map<String, String> getMap(int page) {
        Map<String, String> hashMap = new HashMap<>();
        // 222 sends the single-day range; codes 123/124 send startMonth/endMonth under date keys;
        // 125/126 send startYear/endYear under month keys; any other page, such as 1, sends only
        // z_store_id.
        if (page == 222) {//我的概览首页数据
            hashMap.put("endDate", endDate);
            hashMap.put("startDate", startDate);
        } else if (page == TimeType[0]) {//折线图
            hashMap.put("endDate", endMonth);
            hashMap.put("startDate", startMonth);
        } else if (page == TimeType[1]) {
            hashMap.put("endDate", endMonth);
            hashMap.put("startDate", startMonth);
        } else if (page == TimeType[2]) {
            hashMap.put("endMonth", endYear);
            hashMap.put("startMonth", startYear);
        } else if (page == TimeType[3]) {
            hashMap.put("endMonth", endYear);
            hashMap.put("startMonth", startYear);
        }
        hashMap.put("z_store_id", TextUtils.isEmpty(selectShopId) ? Func.getsInfo().getInfo().getDeptid() : selectShopId);
        return hashMap;
    }

    // 自定义头部
    private void setheadView(BaseQuickAdapter adapter, String text) {
        // Inflated without a parent, so the header's layout parameters come from how the adapter
        // attaches it.
        View headview = LayoutInflater.from(getContext()).inflate(R.layout.text_head, null);
        adapter.setHeaderView(headview);
        TextView tv_check_all = (TextView) headview.findViewById(R.id.tv_check_all);
        TextView tv_name = (TextView) headview.findViewById(R.id.tv_name);
        tv_name.setText(text);
    }

    /**
     * Sticky: a DateEvent posted before this fragment registered is delivered as soon as onStart
     * registers it, so a prior search applies on arrival.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DateEvent event) {
        if (event.getMessage().equals("mall_search")) {
            endDate = event.getEndDate();
            startDate = event.getStartDate();
            // Only empty ranges are filled; an empty startMonth defaults to three months back with
            // today's day suffix, the same rule as daily tab 1, not the 30 days set by
            // initOverviewData.
            if (TextUtils.isEmpty(startYear)) startYear = Func.getLastMonth(-6);
            if (TextUtils.isEmpty(endYear)) endYear = Func.getLastMonth(0);
            if (TextUtils.isEmpty(endMonth)) endMonth = Func.getCurDate();
            if (TextUtils.isEmpty(startMonth)) {
                startMonth = Func.getLastMonth(-3);
                startMonth = startMonth + endMonth.substring(endMonth.lastIndexOf("-"));
            }
            selectShopId = event.getZ_store_id();
            // The status counts (page 1) are re-requested with the selected shop, and the overview
            // reloads its totals and charts as a pull does.
            initOrderData();// 日历回调后
            if (type == 0) {
                onRefresh();
            }
        }
    }

    //接口数据  数量
    @Override
    public void getDataFromService(BaseInfoNewEntity<MemberInfoEntity> info, int page) {
        // Any reply, including the empty one sent on error, ends the pull-to-refresh spinner.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The reply is stored in the global Constants.MIList, which setAdapterData and getPlat
        // read back rather than taking a parameter.
        Constants.MIList = info.getInfo();
        if (Constants.MIList != null) {
            setAdapterData();
            String type = Constants.MIList.getType();
            if (tv_plat != null)
                tv_plat.setText(getPlat(type));
            // Copied into a new list, then every tile whose status matches a returned status takes
            // its number; tiles with no match keep the number they were built with.
            List<MemberInfoEntity.OrderNumberByStatusBean> orderNumberByStatus = Constants.MIList.getOrderNumberByStatus();
            ArrayList<MemberInfoEntity.OrderNumberByStatusBean> list = new ArrayList<>();
            list.addAll(orderNumberByStatus);
            for (MemberInfoEntity.OrderNumberByStatusBean orderNumberByStatusBean : list) {
                for (MultiItemEntity memberInfoEntity : multiItemEntities) {
                    // The cast holds because setAdapterData only ever puts OrderNumberByStatusBean
                    // items into multiItemEntities.
                    MemberInfoEntity.OrderNumberByStatusBean orderNumberByStatusBean1 = (MemberInfoEntity.OrderNumberByStatusBean) memberInfoEntity;
                    if (orderNumberByStatusBean1.getStatusX().equals(orderNumberByStatusBean.getStatusX()))
                        orderNumberByStatusBean1.setNumber(orderNumberByStatusBean.getNumber());
                }
            }
        }
        // Runs even when the reply had no info, so the grid redraws with whatever the list holds.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataFromServiceF(BaseInfoNewEntity info, int page) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (page == 222) {//首页的数据 交易金额 交易单数
            // Totals are only written when the reply's flag is true; the empty entity sent on
            // error leaves the previous text in place.
            if (info.getFlag()) {
                CountOrderNMEntity serverInfo = (CountOrderNMEntity) info.getInfo();
                String all_amount = serverInfo.getAll_amount();
                String all_orders = serverInfo.getAll_orders();
                if (tv_trand != null)
                    tv_trand.setText(all_amount);
                if (tv_order != null)
                    tv_order.setText(all_orders);
            }
        } else if (page == TimeType[0]) {
            // Each chart code writes its series into the tab with the same index: 123/124 to daily
            // tabs 0/1, 125/126 to monthly tabs 0/1.
            ArrayList chartData = info.getInfos();
            if (dailyChartAdpter != null) {
                dailyChartAdpter.setChartData(0, chartData);
            }
        } else if (page == TimeType[1]) {
            ArrayList chartData = info.getInfos();
            if (dailyChartAdpter != null) {
                dailyChartAdpter.setChartData(1, chartData);
            }
        } else if (page == TimeType[2]) {
            ArrayList chartData = info.getInfos();
            if (monthlyChartAdpter != null) {
                monthlyChartAdpter.setChartData(0, chartData);
            }
        } else if (page == TimeType[3]) {
            ArrayList chartData = info.getInfos();
            if (monthlyChartAdpter != null) {
                monthlyChartAdpter.setChartData(1, chartData);
            }
        }
    }

    private String getPlat(String type) {
        String s = "";
        // Type "1" shows a fixed label; any other type shows the account name followed by "->" and
        // the original user name, both read from Constants.MIList.
        if (type.equals("1"))
            s = "普通商户";
        else
            s = "平台商户：" + Constants.MIList.getName() + "->" + Constants.MIList.getOrig_usersname();
        return s;
    }

    @Override
    public void deleteDeliver(BaseInfoEntity baseInfoEntity) {
        String message = baseInfoEntity.getMessage();
        // Falls back to a fixed success text when the server message is empty.
        ToastUtils.showShort(TextUtils.isEmpty(message) ? "删除成功！" : message);
    }

    @Override
    public void referDeliver(BaseInfoEntity baseInfoEntity) {

    }

    @Subscribe
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after each stop; the check keeps a second register call from being
        // made.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps sticky date events arriving while the fragment is
        // stopped but not destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
