/*
 * Hosts a two-tab pager of sales rankings, one PhbFragment per tab, with tab labels from titles
 * and the page count from its length. The toolbar search button opens a SearchDialog seeded with
 * the last chosen start date. Pressing the dialog's search button keeps the first date of its
 * range and broadcasts it on the default EventBus as a DateEvent keyed "phgDate". Every registered
 * PhbFragment hears that event and reloads its own list for the new date.
 */
package com.ixrilia.electronic_module.fourth.phb;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.view.dialog.SearchBtnOnClickListener;
import com.ixrilia.electronic_module.view.dialog.search.SearchDialog;

import org.greenrobot.eventbus.EventBus;

public class PhbActivity extends BaseActivity {

    private ViewPager pager;
    private TabLayout tabLayout;
    /**
     * Shared between the toolbar click and the dialog callback; null until addEvent seeds it, then
     * holds the last date the user searched.
     */
    private String startDate ;
//分类
    private String[] titles = new String[]{
            "门店排行榜", "商品排行榜"
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_phb;
    }

    @Override
    protected void initView() {
        pager = findViewById(R.id.pager);
        // getItem runs only when the pager needs a page, and the position becomes the fragment's
        // type: 0 loads store rankings, 1 loads goods rankings.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return PhbFragment.newInstance(position);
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
        tabLayout = findViewById(R.id.tabLayout);
        // Tabs are built from getPageTitle, so the order of titles must match how PhbFragment
        // reads its type (index 0 is the store list).
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    protected void initData() {
        setToolbarTitle("排行榜");
    }

    @Override
    protected void addEvent() {
        // Today's date matches the default PhbFragment loads with, so the first dialog opens on
        // the date already shown.
        startDate = Func.getCurDate();
        setSearchBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept final so the search callback can read the chosen range back from this same
                // builder.
                final SearchDialog.Builder builder = new SearchDialog.Builder();
                builder.setStartDate(startDate)
                        .setSearchBtnListener(new SearchBtnOnClickListener() {
                            @Override
                            public void OnClick() {

                                String[] date = builder.getDateFromTo();

                                // Only the start of the range is kept; the fragments query by a
                                // single sale date.
                                startDate = date[0];

                                // Both tabs receive this post; the key must equal the string
                                // PhbFragment.onEvent checks, or the event is ignored.
                                EventBus.getDefault().post(new DateEvent("phgDate", startDate));
                            }
                        })
                        .create().show(getSupportFragmentManager(), "tagtag");
            }
        });
    }

}
