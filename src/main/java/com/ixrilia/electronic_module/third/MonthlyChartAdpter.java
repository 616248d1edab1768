/*
 * Supplies ViewPager pages that each inflate the same line-chart layout, one page per string in
 * the title list. As a page is instantiated, its chart is captured into one of two fields
 * according to the page title, and setChartData later draws data into those fields by index, so a
 * page must be instantiated before its data can show. The view created for each position is kept
 * in an array so destroyItem can remove the view it added.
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

public class MonthlyChartAdpter extends PagerAdapter {

    private List<String> imageItemList;
    /**
     * Sized once from the title list at construction; holds the view created for each position.
     */
    private final View[] mImageViews;
    private Activity mContext;
    private LineChart larchart1;
    private LineChart larchart2;

    public MonthlyChartAdpter(List<String> imageItemList, Activity context) {
        this.imageItemList = imageItemList;
        this.mContext = context;
        mImageViews = new View[imageItemList.size()];
    }

    @Override
    public int getCount() {
        return imageItemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return imageItemList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is inflated on every instantiation, and the chart captured from it replaces
        // any earlier reference for that title.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_near_this_month,
                null);
        initView(convertView, position);
        initEvent();
        mImageViews[position] = convertView;
        container.addView(convertView);
        return convertView;
    }


    private void initView(View convertView, int position) {
        LineChart larchart = convertView.findViewById(R.id.larchart);

        // Only the titles "半年" and "一年" are captured; a page with any other title has a chart that
        // setChartData cannot reach.
        if (imageItemList.get(position).equals("半年")) {
            larchart1 = larchart;
        } else if (imageItemList.get(position).equals("一年")) {
            larchart2 = larchart;
        }
    }

    /**
     * Index 0 draws into the chart from the "半年" page and index 1 into the one from the "一年" page,
     * whatever titles sit at those positions. Other indexes and empty lists do nothing, and a
     * chart field stays null until its page has been instantiated.
     */
    public void setChartData(int position, ArrayList<CountOrderEntity> mDates) {
        if (position == 0) {
            if (mDates.size() > 0) {
                ChartUtils.getInstance().initMultiLineChart(larchart1, mDates);
            }
        } else if (position == 1) {
            if (mDates.size() > 0) {
                ChartUtils.getInstance().initMultiLineChart(larchart2, mDates);
            }
        }


    }

    private void setVisible(boolean pieShow, PieChart pie_chart, BarChart bar_chart) {
        if (pieShow) {
            pie_chart.setVisibility(View.VISIBLE);
            bar_chart.setVisibility(View.GONE);
        } else {
            pie_chart.setVisibility(View.GONE);
            bar_chart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored for this position, which is the same view instantiateItem
        // returned for it.
        container.removeView(mImageViews[position]);
    }


    private void initEvent() {

    }
}
