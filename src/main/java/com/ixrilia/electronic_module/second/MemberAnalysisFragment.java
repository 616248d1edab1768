/*
 * Shows member analytics in three parts: a consume-count bar chart, a daily-active line chart, and
 * a swipeable pager of active-rate charts for four time ranges. getMap builds the request
 * parameters for a numeric request code. The presenter's onStart sends the request and replies
 * through getDataFromService with the same code, so each reply reaches the right chart.
 * Swipe-to-refresh, the startup path in initView and a date-range event from EventBus all lead to
 * onRefresh, which fires every kind of request; selecting a pager page reloads only that page's
 * active rate. startTime and endTime feed the count and daily-active requests, while getMap writes
 * startMonth and endMonth for the rate requests.
 */
package com.ixrilia.electronic_module.second;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.BaseFragment;
import com.ixrilia.electronic_module.entity.CountMemberSaleBean;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.entity.MemberActiveEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.ChartUtils;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(MemberAnalysisPresenter.class)
public class MemberAnalysisFragment extends BaseFragment<V.MemberAnalysisView, MemberAnalysisPresenter> implements V.MemberAnalysisView, SwipeRefreshLayout.OnRefreshListener {

    public static final String KEY_TYPE = "TYPE";
    private SwipeRefreshLayout swipeRefreshLayout;
    private BarChart chart_consume;
    private LineChart lineChartActivity;
    /**
     * Labels and counts from the latest consume reply. The x-axis formatter keeps a reference to
     * data, so it reads the list as it is refilled.
     */
    private List<String> data = new ArrayList<>();
    private List<Integer> x_data = new ArrayList<>();

    private TabLayout timeTabLayout;
    private ViewPager timeViewPager;
    private ChartAdpter chartAdpter;

    private String startTime,endTime;//用于参加过数量的查询
    private String startMonth,endMonth;//用于活跃率的查询
    /**
     * Request codes for the four pager pages, in page order. onRefresh and onPageSelected index
     * this array by page position, and getDataFromService maps each code back to a ChartAdpter
     * type from 0 to 3.
     */
    public static int[] TimeType ={123,124,125,126};
    /**
     * Static, so every instance shares it; it holds the code of the last selected page.
     */
    public static int SEARCH_TIME = 123;//活跃率时间的类型

    public static MemberAnalysisFragment newInstance(int index) {
        MemberAnalysisFragment fragment = new MemberAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, index);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_member_analysis;
    }

    @Override
    protected void initView(View rootView) {
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        chart_consume = (BarChart) rootView.findViewById(R.id.chart_consume);
        lineChartActivity = rootView.findViewById(R.id.lineChartActivity);
        // initPage must run before initMemberData, because the refresh it triggers reads
        // timeViewPager.getCurrentItem() and routes rate replies to chartAdpter.
        initPage(rootView);
        initMemberData();
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; BEvent receives events only after this call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void addEvent() {

    }

    private void initMemberData() {
        String lastDate = Func.getMaxMonthDate();
        String nowDate = Func.getCurDate();
        // endTime comes from Func.getMaxMonthDate() and startTime is the current date; both feed
        // request codes 1 and 111 until a member_search event replaces them.
        endTime = lastDate;
        startTime = nowDate;
        // Resets the shared code to the first page's code before the first load.
        SEARCH_TIME = 123;
        onRefresh();


    }

    @Override
    public void onRefresh() {
        // Three requests go out: 111 for the daily active line, this instance's current page code
        // for its active rate, and 1 for consume counts. Replies may come back in any order and are routed
        // by request code.
        getPresenter().onStart(getMap(111), 111);
        int pageTime = TimeType[timeViewPager.getCurrentItem()];
        getPresenter().onStart(getMap(pageTime), pageTime);
        getPresenter().onStart(getMap(1), 1);
    }

    /**
     * Draws the count bars at x positions 1 to count, so bar i carries allAmount.get(i - 1). count
     * must not exceed the size of either list.
     */
    private void setConsumeData(int count, final List<String> dataSoure, List<Integer> allAmount) {
        List<BarEntry> values2 = new ArrayList<>();
        for (int i = 1; i < count + 1; i++) {
            float b = allAmount.get(i - 1);
            float value2 = (float) (b);
            values2.add(new BarEntry(i, value2));
        }
        XAxis xAxis2 = chart_consume.getXAxis();

        Description description2 = new Description();
        description2.setText("单位：人");// 设置描述内容
        description2.setPosition(100, 20);//设置位置
        chart_consume.setDescription(description2);
        YAxis rightAxis = chart_consume.getAxisRight();
        rightAxis.setEnabled(false);//不显示右侧的Y轴
        xAxis2.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Undoes the one-based x positions: for count 3, the label at x = 2 is
                // dataSoure.get(1).
                return dataSoure.get((int) (value - 1));
            }
        });

        xAxis2.setDrawGridLines(false);//X轴网格线
        xAxis2.setDrawAxisLine(false);//X轴所在的线
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴位置，默认在顶部
        xAxis2.setLabelRotationAngle(-30);//设置显示区域在图表的下面，倾斜的进度为旋转的角度
        xAxis2.setLabelCount(count, false);//设置X轴上面显示的个数

        BarData data2 = new BarData();

        chart_consume.setData(data2);

        // create a dataset and give it a type
        BarDataSet set1 = new BarDataSet(values2, "");

        set1.setDrawIcons(false);
        int startColor1 = ContextCompat.getColor(getContext(), android.R.color.holo_orange_light);
        int startColor2 = ContextCompat.getColor(getContext(), android.R.color.holo_blue_light);
        int startColor3 = ContextCompat.getColor(getContext(), android.R.color.holo_orange_light);
        int startColor4 = ContextCompat.getColor(getContext(), android.R.color.holo_green_light);
        int startColor5 = ContextCompat.getColor(getContext(), android.R.color.holo_red_light);
        int endColor1 = ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark);
        int endColor2 = ContextCompat.getColor(getContext(), android.R.color.holo_purple);
        int endColor3 = ContextCompat.getColor(getContext(), android.R.color.holo_green_dark);
        int endColor4 = ContextCompat.getColor(getContext(), android.R.color.holo_red_dark);
        int endColor5 = ContextCompat.getColor(getContext(), android.R.color.holo_orange_dark);

        List<GradientColor> gradientColors = new ArrayList<>();
        gradientColors.add(new GradientColor(startColor1, endColor1));
        gradientColors.add(new GradientColor(startColor2, endColor2));
        gradientColors.add(new GradientColor(startColor3, endColor3));
        gradientColors.add(new GradientColor(startColor4, endColor4));
        gradientColors.add(new GradientColor(startColor5, endColor5));

        // The bars take their gradient pairs by index from this five-entry list.
        set1.setGradientColors(gradientColors);


        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.6f);
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Pattern # prints no decimals, so a value of 12.0 becomes 12 followed by the 人
                // suffix.
                DecimalFormat decimalFormat = new DecimalFormat("#");
                return decimalFormat.format(value) + "人";
            }
        });
        // set data
        chart_consume.setData(data);
        // The chart only displays data; taps and drags are ignored.
        chart_consume.setTouchEnabled(false);
    }

    private void initPage(View rootView) {
        timeTabLayout = (TabLayout) rootView.findViewById(R.id.timeTabLayout);
        timeViewPager = (ViewPager) rootView.findViewById(R.id.timeViewPager);
        ArrayList<String> datass = new ArrayList<>();
        datass.add("本月");
        datass.add("上月");

        datass.add("半年");
        datass.add("一年");
        chartAdpter = new ChartAdpter(datass, getActivity());
        timeViewPager.setAdapter(chartAdpter);
        timeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Resizes the pager for the newly selected page before its data is reloaded.
                ChartUtils.getInstance().resetViewPagerHeight(i, timeViewPager);
                SEARCH_TIME = TimeType[i];
                // Only the selected page's active rate is reloaded; the count bars and the daily
                // line keep their data.
                getPresenter().onStart(getMap(SEARCH_TIME), SEARCH_TIME);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        timeTabLayout.setupWithViewPager(timeViewPager);
        // A limit equal to the page count keeps all four pages instantiated, so every chart field
        // in ChartAdpter is set and stays attached to receive data.
        timeViewPager.setOffscreenPageLimit(TimeType.length);
        // Resizes the pager for page 0 three seconds after setup, independent of any page
        // selection.
        timeTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ChartUtils.getInstance().resetViewPagerHeight(0, timeViewPager);
            }
        },3000);
    }

    // 1：消费次数，111：日活跃数，TimeType：各时间段活跃率
    private Map<String, String> getMap(int type){
        // Every request carries z_org_id from Func.getsInfo(). Codes 1 and 111 add startDate and
        // endDate from the shared date fields. The page codes send month bounds from
        // Func.getLastMonth and blank startDate and endDate. The first two pages send one month as
        // both bounds, e.g. TimeType[1] sends getLastMonth(-1) twice. The last two pages span from
        // offset -6 or -12 up to getLastMonth(0). A code that matches no branch gets only
        // z_org_id.
        Map<String, String> map = new HashMap<>();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        if (type == 1) {
            map.put("endDate", endTime);
            map.put("startDate", startTime);
        } else if(type == 222){
            map.put("endTime", endTime);
            map.put("startTime", startTime);
        } else if(type == 111){
            map.put("endDate", endTime);
            map.put("startDate", startTime);
        } else  if (type == TimeType[0]) {
            startMonth = Func.getLastMonth(0);
            map.put("startMonth", startMonth);
            map.put("endMonth", startMonth);
            map.put("endDate", "");
            map.put("startDate", "");
        } else if(type == TimeType[1]){
            startMonth = Func.getLastMonth(-1);
            map.put("startMonth", startMonth);
            map.put("endMonth", startMonth);
            map.put("endDate", "");
            map.put("startDate", "");
        } else if(type == TimeType[2]){
            startMonth = Func.getLastMonth(-6);
            endMonth = Func.getLastMonth(0);
            map.put("startMonth", startMonth);
            map.put("endMonth", endMonth);
            map.put("endDate", "");
            map.put("startDate", "");
        } else if(type == TimeType[3]){
            startMonth = Func.getLastMonth(-12);
            endMonth = Func.getLastMonth(0);
            map.put("startMonth", startMonth);
            map.put("endMonth", endMonth);
            map.put("endDate", "");
            map.put("startDate", "");
        }
        return map;
    }



    @Override
    public void getDataFromService(BaseInfoNewEntity info, int requestCode) {
        // Any reply, whatever its code, ends the refresh spinner.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if(requestCode ==1){
            // A reply whose flag is false is ignored, and the chart keeps what it showed before.
            if (info.getFlag()) {
                ArrayList<CountMemberSaleBean> activeEntities = (ArrayList<CountMemberSaleBean>) info.getInfos();
                // An empty list also keeps the previous bars, since nothing is cleared.
                if (activeEntities.size() > 0) {
                    data.clear();
                    x_data.clear();
                    for (int i = 0; i < activeEntities.size(); i++) {
                        data.add(activeEntities.get(i).getDes());
                        // Each label and its count are appended in the same step, so both lists
                        // stay the same length for setConsumeData.
                        x_data.add(Integer.valueOf(activeEntities.get(i).getValue()));
                    }
                    setConsumeData(activeEntities.size(), data, x_data);
                    chart_consume.invalidate();//更新
                }
            }
        }else if(requestCode ==111){
            if(info.getFlag()){
                setChartLineData(info.getInfos());
            }
        }else if(requestCode ==TimeType[0]){
            if(info.getFlag()){
                ArrayList<MemberActiveEntity> activeEntities = (ArrayList<MemberActiveEntity>)info.getInfos();

                // Each page code maps to the ChartAdpter type equal to its index in TimeType.
                chartAdpter.setChartData(0,activeEntities );
            }
        }else if(requestCode ==TimeType[1]){
            if(info.getFlag()){
                ArrayList<MemberActiveEntity> activeEntities = (ArrayList<MemberActiveEntity>)info.getInfos();

                chartAdpter.setChartData(1,activeEntities );
            }
        }else if(requestCode ==TimeType[2]){
            if(info.getFlag()){
                ArrayList<MemberActiveEntity> activeEntities = (ArrayList<MemberActiveEntity>)info.getInfos();
                chartAdpter.setChartData(2,activeEntities );
            }
        }else if(requestCode ==TimeType[3]){
            if(info.getFlag()){
                ArrayList<MemberActiveEntity> activeEntities = (ArrayList<MemberActiveEntity>)info.getInfos();
                chartAdpter.setChartData(3,activeEntities );
            }
        }
    }

    /**
     * Plots each entry at its list index on x, with memberNum parsed by StrUtils.getReal on y; the
     * entry's data is the date followed by the daily-active caption shown for that point.
     */
    private void setChartLineData(ArrayList<MemberActiveEntity> info){
        ChartUtils chartUtils = ChartUtils.getInstance();

        ArrayList<Entry> values = new ArrayList<Entry>();
        chartUtils.getDayOfMonth();
        chartUtils.getDayListOfMonth();

            for (int i = 0; i < info.size(); i++) {
                MemberActiveEntity conterBean = info.get(i) ;
                String   date = conterBean.getDate();
                float  b = StrUtils.getReal(conterBean.getMemberNum());
                Entry entry = new Entry(i, b,date + "\n日活跃数：");
                values.add(entry);
            }
        //在这里进行绘制
        chartUtils.initLineChart(lineChartActivity,values,info );
    }

    /**
     * Delivered on the main thread, so the charts can be refreshed directly from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BEvent(DateEvent event) {
        // Only events whose message is member_search apply; they replace both dates and rerun all
        // three requests.
        if (event.getMessage().equals("member_search")) {
            endTime = event.getEndDate();
            startTime = event.getStartDate();
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
