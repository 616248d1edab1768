/*
 * Hosts two tabs of ExternalPagerFragment, where the tab index becomes the fragment's type: 0 for
 * inbound, 1 for outbound. The search button opens a dialog for dates and a store, then posts a
 * DateEvent tagged "search" that the registered fragments handle by reloading. The add button
 * opens the add screen only from the inbound tab.
 */
package com.ixrilia.electronic_module.fourth.transfer;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.fourth.transfer.deliver.ExternalDeliverAddActivity;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.ixrilia.electronic_module.view.dialog.SearchBtnOnClickListener;
import com.ixrilia.electronic_module.view.dialog.search.SearchDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExternalTransferActivity extends BaseActivity {
    /**
     * Static and set from the selected page.
     */
    public static int type;

    /**
     * The array order fixes the types: index 0 is inbound and index 1 is outbound.
     */
    private String[] titles = {"外部入库", "外部出库"};
    /**
     * Kept between searches so the dialog reopens with the last chosen range.
     */
    private String startDate, endDate;
    private String z_store_id;//筛选的门店ID

    private TabLayout tabLayout;
    private ViewPager pager;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView() {
        // Starts with the same three-days-to-today range the fragments query first.
        startDate = Func.getNDaysBefore(3);
        endDate = Func.getCurDate();
        pager = ((ViewPager) findViewById(R.id.pager));
        setToolbarTitle("外部调拨");
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each position becomes the new fragment's type.
                return ExternalPagerFragment.newInstance(position);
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
        tabLayout = ((TabLayout) findViewById(R.id.tabLayout));
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    protected void addEvent() {
        setAddBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddClass();
            }
        });
        setSearchBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdSearch();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 按日期和门店筛选
     */
    private void thirdSearch() {
        List<LoginEntity.InfoBean.LStoreBean> condition = new ArrayList<>();
        // The "全部门店" entry is placed first, ahead of the login's stores.
        condition.add(new LoginEntity.InfoBean.LStoreBean("全部门店"));
        condition.addAll(Func.getLstore());
        final SearchDialog.Builder builder = new SearchDialog.Builder();
        // The store label follows the visible tab.
        builder.setStartDate(startDate).setEndDate(endDate)
                .addCondition(condition, pager.getCurrentItem() == 0 ? "入库门店 :" : "出库门店 :")
                .setSearchBtnListener(new SearchBtnOnClickListener() {
                    @Override
                    public void OnClick() {
                        String[] dateFromTo = builder.getDateFromTo();
                        startDate = dateFromTo[0];
                        endDate = dateFromTo[1];
                        int conditionIndex = builder.getConditionIndex()[0];
                        String conditionValuesId = builder.getConditionValuesId();
                        // An empty selection or an id containing "null" falls back to
                        // StrUtils.getStoreId(-1). Any other id is used as given.
                        if (TextUtils.isEmpty(conditionValuesId)) {
                            z_store_id = StrUtils.getStoreId(-1);
                        } else if (!conditionValuesId.contains("null")) {
                            z_store_id = conditionValuesId;
                        } else {
                            z_store_id = StrUtils.getStoreId(-1);
                        }
                        // The event carries no tab, so every fragment registered at that moment
                        // applies the same filters.
                        EventBus.getDefault().post(new DateEvent(startDate, endDate, z_store_id, "search"));
                    }
                }).create()
                .show(getSupportFragmentManager(), "tagtag");
    }

    public void setAddClass() {
        // From the outbound tab, only a toast is shown. New plans start from the inbound tab and
        // pass TYPE 0.
        if (pager.getCurrentItem() == 1) {
            ToastUtils.showShort("仓储仅提供新增外部入库计划");
            return;
        }
        Intent intent = new Intent(this, ExternalDeliverAddActivity.class);
        intent.putExtra("TYPE", pager.getCurrentItem());
        ActivityUtils.startActivity(intent);
    }
}
