/*
 * Builds MPAndroidChart data for a pie chart, a bar chart and two line charts, and also holds a
 * ViewPager height helper and day-of-month helpers. Each bar and line builder gives row i of its
 * list the x value i and collects that row's date in the same order. setDateLabels then maps an
 * axis value back to a date by index, so entry order and date order must match. initMothlyActivity
 * makes a two-slice list and passes it to initPieChart, and every builder ends by calling setData
 * on the chart it was given.
 */
package com.ixrilia.electronic_module.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixrilia.electronic_module.entity.CountOrderEntity;
import com.ixrilia.electronic_module.entity.MemberActiveEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 图表工具：饼图、柱状图、折线图的数据和坐标轴设置
 */
public class ChartUtils {
    /**
     * Created lazily on the first getInstance call. The class keeps no other state, so the single
     * instance only groups the helpers.
     */
    private static ChartUtils instance;

    public static ChartUtils getInstance() {
        if (instance == null) {
            instance = new ChartUtils();
        }
        return instance;
    }

    private ChartUtils() {
    }

    /**
     * Wraps text in a chart Description. The pie chart passes its center text here, and the bar
     * and line charts pass "".
     */
    private static Description description(String text) {
        Description description = new Description();
        description.setText(text);
        return description;
    }

    /**
     * 按位置取日期作为 x 轴文字
     */
    private static void setDateLabels(XAxis xAxis, final List<String> dates) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // With 3 dates this gives 3 labels, with 20 dates it is capped at 6, and an empty list
        // still gives 1 because of max. The false means the count is not forced.
        xAxis.setLabelCount(Math.max(1, Math.min(dates.size(), 6)), false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounds the axis value to the nearest index, so 2.4 becomes 2 and shows
                // dates.get(2). Values below 0 or past the last date show an empty label.
                int i = Math.round(value);
                return i >= 0 && i < dates.size() ? dates.get(i) : "";
            }
        });
    }

    /**
     * 饼图，centerText 为图的说明（如 总交易额）
     */
    public void initPieChart(PieChart pieChart, ArrayList<PieEntry> entries, String centerText) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        PieData data = new PieData(dataSet);
        data.setValueTextSize(12f);
        // The center text is shown as the chart description, not through setCenterText.
        pieChart.setDescription(description(centerText));
        pieChart.setData(data);
    }

    /**
     * 月活跃率饼图：活跃 rate%，其余为未活跃
     */
    public void initMothlyActivity(float rate, PieChart pieChart, String label, Context context) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // rate is taken as a percent: 35 gives slices of 35 and 65, and 120 gives 120 and 0
        // because max clamps the second slice. Float concatenation makes the text "…活跃率35.0%".
        entries.add(new PieEntry(rate, label + "活跃"));
        entries.add(new PieEntry(Math.max(0f, 100f - rate), label + "未活跃"));
        initPieChart(pieChart, entries, label + "活跃率" + rate + "%");
    }

    /**
     * 每月活跃会员数柱状图
     */
    public void initBarChart(BarChart barChart, ArrayList<MemberActiveEntity> list) {
        // A null chart or list leaves the chart untouched. An empty list still sets an empty data
        // set, with a label count of 1.
        if (barChart == null || list == null) {
            return;
        }
        ArrayList<BarEntry> entries = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The x value is the list position, so bar i lines up with dates.get(i) through
            // setDateLabels.
            entries.add(new BarEntry(i, StrUtils.getReal(list.get(i).getMemberNum())));
            dates.add(list.get(i).getDate());
        }
        List<IBarDataSet> sets = new ArrayList<>();
        sets.add(new BarDataSet(entries, "活跃会员数"));
        BarData data = new BarData(sets);
        // Bars sit 1 x unit apart, so a width of 0.6 leaves a gap of 0.4 between neighbours.
        data.setBarWidth(0.6f);
        setDateLabels(barChart.getXAxis(), dates);
        // Only the left axis is shown.
        barChart.getAxisRight().setEnabled(false);
        barChart.setDescription(description(""));
        barChart.setData(data);
    }

    /**
     * 商城订单折线图：订单数和金额两条线，点上带着各自的统计行
     */
    public void initMultiLineChart(LineChart lineChart, ArrayList<CountOrderEntity> list) {
        if (lineChart == null || list == null) {
            return;
        }
        List<Entry> orders = new ArrayList<>();
        List<Entry> amounts = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CountOrderEntity entity = list.get(i);
            // Each point carries its whole CountOrderEntity as entry data, so a highlight on
            // either line can read the source row. Both lines use the same x value for each row.
            orders.add(new Entry(i, StrUtils.getReal(entity.getOrders()), entity));
            amounts.add(new Entry(i, StrUtils.getReal(entity.getAmount()), entity));
            dates.add(entity.getDate());
        }
        List<ILineDataSet> sets = new ArrayList<>();
        // Both sets keep the default left-axis dependency, so order counts and amounts share one y
        // scale.
        sets.add(new LineDataSet(orders, "订单数"));
        sets.add(new LineDataSet(amounts, "金额"));
        setDateLabels(lineChart.getXAxis(), dates);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setDescription(description(""));
        lineChart.setData(new LineData(sets));
    }

    /**
     * 日活跃数折线图，values 由调用方按列表位置生成
     */
    public void initLineChart(LineChart lineChart, ArrayList<Entry> values, ArrayList<MemberActiveEntity> list) {
        // values must already use list positions as x. A null list gives no dates, so every x
        // label is empty.
        if (lineChart == null || values == null) {
            return;
        }
        List<String> dates = new ArrayList<>();
        if (list != null) {
            for (MemberActiveEntity entity : list) {
                dates.add(entity.getDate());
            }
        }
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(new LineDataSet(values, "日活跃数"));
        setDateLabels(lineChart.getXAxis(), dates);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setDescription(description(""));
        lineChart.setData(new LineData(sets));
    }

    /**
     * 让 ViewPager 的高度等于第 position 页内容的高度
     */
    public void resetViewPagerHeight(int position, ViewPager viewPager) {
        // position is used as a child index of the pager, so only a page currently attached as a
        // child can be measured.
        if (viewPager == null || position < 0 || position >= viewPager.getChildCount()) {
            return;
        }
        View child = viewPager.getChildAt(position);
        // Measures the page at the pager's current width, exactly, with unbounded height, so the
        // page reports the full height of its content.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(viewPager.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // A measured height of zero leaves the layout params alone, so an unmeasurable page does
        // not collapse the pager.
        if (params != null && child.getMeasuredHeight() > 0) {
            params.height = child.getMeasuredHeight();
            viewPager.setLayoutParams(params);
        }
    }

    /**
     * 本月天数
     */
    public int getDayOfMonth() {
        // Uses the current month's real length: 31 for March, and 29 for February in a leap year.
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 本月每一天（"1" … 本月天数）
     */
    public List<String> getDayListOfMonth() {
        List<String> days = new ArrayList<>();
        // For a 30-day month this yields "1" through "30".
        for (int i = 1; i <= getDayOfMonth(); i++) {
            days.add(String.valueOf(i));
        }
        return days;
    }
}
