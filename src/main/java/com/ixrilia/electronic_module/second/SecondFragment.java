/*
 * Hosts three member tabs, overview, analysis and list, in a ViewPager linked to a TabLayout. The
 * pager adapter builds the child fragment for each position and takes tab labels from titles,
 * while a page listener keeps the static type field equal to the selected page index.
 */
package com.ixrilia.electronic_module.second;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.BaseFragment;

public class SecondFragment extends BaseFragment {

    private ViewPager pager;
    private TabLayout tabLayout;

    /**
     * Tab labels in page order; their count sets the number of pages, so a new tab needs a title
     * here and a case in getItem.
     */
    private String[] titles = {"会员概况", "会员分析", "会员列表"};
    /**
     * Index of the most recently selected tab; being static, it is shared by all instances and
     * stays 0 until a page is selected.
     */
    public static int type = 0;

    public static SecondFragment newInstance() {
        return new SecondFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initView(View view) {
        pager = view.findViewById(R.id.pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return MemberCenterFragment.newInstance(position);
                } else if (position == 1) {
                    return MemberAnalysisFragment.newInstance(position);
                } else {
                    // Any position other than 0 or 1 gets the member list, which with three titles
                    // means position 2.
                    return MemberListFragment.newInstance(position);
                }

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
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }
}
