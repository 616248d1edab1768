/*
 * Hosts a two-tab pager whose pages are MallCenterFragment instances created from their position,
 * with the tab strip bound to the pager. Each page selection is written to the static type field,
 * so other code can read the current tab without a reference to this fragment. setAddClass uses
 * the current page to choose between showing a notice and opening DeliverAddActivity.
 */
package com.ixrilia.electronic_module.third;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.BaseFragment;
import com.ixrilia.electronic_module.fourth.transfer.deliver.DeliverAddActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

public class ThirdFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance and outlives this fragment; it holds the last
     * selected page index and starts at 0.
     */
    public static int type = 0;
    private TabLayout tabLayout;
    private ViewPager pager;
    /**
     * The array length sets the page count, and each entry is that tab's title.
     */
    private String[] titles = {"商城概况", "订单中心"};

    public static ThirdFragment newInstance() {
        return new ThirdFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView(View rootView) {
        pager = rootView.findViewById(R.id.pager);
        tabLayout = rootView.findViewById(R.id.tabLayout);

        // getItem runs only when the child fragment manager has no fragment yet for a position, so
        // each position maps to one MallCenterFragment built from its index.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MallCenterFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                type = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 2 covers both pages, so neither page is destroyed when the user switches
        // tabs.
        pager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void addEvent() {

    }

    /**
     * 新增订单
     */
    public void setAddClass() {
        // Page 0 only shows a notice. For the other page the activity receives the page index
        // under "TYPE", which with two titles is always 1.
        if (pager.getCurrentItem() == 0) {
            ToastUtils.showShort("仓储仅提供新增出库计划");
        } else {
            Intent intent = new Intent(context, DeliverAddActivity.class);
            intent.putExtra("TYPE", pager.getCurrentItem());
            ActivityUtils.startActivity(intent);
        }
    }
}
