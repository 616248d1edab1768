/*
 * Backs the four-page time-range pager. Each page inflates the same layout holding a pie chart and
 * a bar chart, and initView shows one and hides the other depending on the page title. Each page's
 * visible chart is also stored in a field chosen by that title, and setChartData later draws
 * server data into that field through ChartUtils. A page must therefore be instantiated before
 * setChartData is called for its type, or the field it draws into is still unset. mImageViews
 * keeps each page view by position so destroyItem can remove it.
 */
package com.ixrilia.electronic_module.second;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.MemberActiveEntity;
import com.ixrilia.electronic_module.utils.ChartUtils;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 活跃度图表viewpager
 */
public class ChartAdpter extends PagerAdapter {
    private List<String> imageItemList;
    /**
     * Sized once from the title list and indexed by page position.
     */
    private final View[] mImageViews;
    private Activity mContext;

    /**
     * Assigned only when the matching page is instantiated and read by setChartData; the pie
     * fields serve types 0 and 1, the bar fields types 2 and 3.
     */
    private PieChart pieChart,pieChart2;
    private BarChart barchart1,barchart2;

    public ChartAdpter(List<String> imageItemList, Activity context) {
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
        // Each page is keyed by its own view, because instantiateItem returns the view itself.
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Tab text comes straight from the title list, so position 0 shows the first title.
        return imageItemList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (imageItemList.get(position).equals("本月")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_this_month, null);
        } else if(imageItemList.get(position).equals("上月")){
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_this_month, null);
        } else if (imageItemList.get(position).equals("半年")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_this_month, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_this_month, null);
        }
        // Visibility is chosen before the view is stored and attached to the container.
        initView(view,position);
        initEvent();
        mImageViews[position] = view;
        container.addView(view);
        return view;
    }

    private void initView(View view, int position) {
        PieChart pieChartMonth = view.findViewById(R.id.linemonthly_activity_rate);
        BarChart barChart = view.findViewById(R.id.barchart);
        // Titles 本月 and 上月 show the pie chart; 半年 and any other title show the bar chart.
        if(imageItemList.get(position).equals("本月")){
            pieChart = pieChartMonth;
            setVisible(true,pieChartMonth,barChart );

        }else if(imageItemList.get(position).equals("上月")){
            pieChart2 = pieChartMonth;
            setVisible(true,pieChartMonth,barChart );
        }else if(imageItemList.get(position).equals("半年")){
            barchart1 = barChart;
            setVisible(false,pieChartMonth,barChart );
        }else {
            barchart2 = barChart;
            setVisible(false,pieChartMonth,barChart );
        }
    }


    /**
     * Types 0 and 1 draw only the first entry's active rate into the month pie charts, and an
     * empty list leaves them untouched. Type 2 and any other value pass the whole list to the
     * third and fourth pages' bar charts.
     */
    public void setChartData(int type,ArrayList<MemberActiveEntity> entities){
        if(type ==0){
            if(entities.size()>0){
                float rate = StrUtils.getReal(entities.get(0).getActiveRate());
                ChartUtils.getInstance().initMothlyActivity(rate, pieChart,"本月", mContext);
            }
        }else if(type ==1){
            if(entities.size()>0){
                float rate = StrUtils.getReal(entities.get(0).getActiveRate());
                ChartUtils.getInstance().initMothlyActivity(rate,pieChart2, "上月", mContext);
            }
        }else if(type ==2){
            ChartUtils.getInstance().initBarChart(barchart1,entities );
        }else {
            ChartUtils.getInstance().initBarChart(barchart2,entities );
        }
    }

    private void setVisible(boolean isShowPie, PieChart pieChartMonth,BarChart barChart){
        if(isShowPie){
            pieChartMonth.setVisibility( View.VISIBLE);
            barChart.setVisibility( View.GONE);
        }else {
            pieChartMonth.setVisibility(View.GONE);
            barChart.setVisibility( View.VISIBLE);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The slot in mImageViews is not cleared here; it is overwritten when the page is
        // instantiated again.
        container.removeView(mImageViews[position]);
    }

    private void initEvent() {

    }
}
