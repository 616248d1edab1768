/*
 * Supplies swipeable chart pages, one per title in the given list, each inflated from a layout
 * holding a LineChart. When a page is created its chart is remembered by title, the one-month
 * chart in lineChart1 and the three-month chart in lineChart2. setChartData later draws data into
 * the chart for position 0 or 1 through ChartUtils. Created views are kept by position so
 * destroyItem removes the same view.
 */
package com.ixrilia.electronic_module.third;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.CountOrderEntity;
import com.ixrilia.electronic_module.utils.ChartUtils;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class DailyChartAdpter extends PagerAdapter {

    private List<String> imageItemList;
    /**
     * Sized once from the list in the constructor, so the list must not grow afterwards.
     */
    private final View[] mImageViews;
    private Activity mContext;
    private LineChart lineChart1;
    private LineChart lineChart2;


    public DailyChartAdpter(List<String> list, Activity context) {
        this.imageItemList = list;
        this.mContext = context;
        mImageViews = new View[list.size()];

    }

    @Override
    public int getCount() {
        return imageItemList.size();
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return imageItemList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_near_this_month, null);
        initView(view, position);
        initEvent();
        mImageViews[position] = view;
        container.addView(view);
        return view;
    }

    private void initView(View view, int position) {
        LineChart lineChart = view.findViewById(R.id.larchart);
        // Charts are matched by title text, not position, while setChartData maps position 0 to
        // the one-month chart and 1 to the three-month chart, so the titles must come in that
        // order.
        if (imageItemList.get(position).equals("近一个月")) {
            lineChart1 = lineChart;
        } else if (imageItemList.get(position).equals("近三个月")) {
            lineChart2 = lineChart;
        }
    }

    /**
     * Does nothing for null or empty data or for other positions; a chart field is set only once
     * its page has been instantiated.
     */
    public void setChartData(int position, ArrayList<CountOrderEntity> dailyList) {
        if (position == 0) {
            if (dailyList != null && dailyList.size() > 0) {
                ChartUtils.getInstance().initMultiLineChart(lineChart1, dailyList);
            }
        } else if (position == 1) {
            if (dailyList != null && dailyList.size() > 0) {
                ChartUtils.getInstance().initMultiLineChart(lineChart2, dailyList);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mImageViews[position]);
    }

    private void initEvent() {

    }

    /**
     * 判断一个View是否和instantiateItem方法返回的Object对象相对应。在大多数情况下，判断两个对象是否相同的方式就是return(view== object)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
