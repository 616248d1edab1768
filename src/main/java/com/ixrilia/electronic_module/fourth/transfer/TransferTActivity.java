/*
 * Holds the inbound and outbound transfer tabs in a ViewPager with a TabLayout, plus add and
 * search buttons in the toolbar. Search results go out as an EventBus DateEvent with the message
 * "search", and PagerFragment instances pick it up and reload. The static type follows the
 * selected page and sets the store label in the dialog. The add button opens DeliverAddActivity
 * only from the outbound page.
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
import com.ixrilia.electronic_module.fourth.transfer.deliver.DeliverAddActivity;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.ixrilia.electronic_module.view.dialog.SearchBtnOnClickListener;
import com.ixrilia.electronic_module.view.dialog.search.SearchDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
调拨主界面
 */
public class TransferTActivity extends BaseActivity {
    /**
     * The array order matches the fragment type codes: index 0 is inbound and 1 is outbound.
     * getCount uses the array length, so there are two pages.
     */
    private String[] titles = {"入库", "出库"};
    private TabLayout tabLayout;
    private ViewPager pager;
    /**
     * Static and reset to 0 when the screen is built, matching the first page. Otherwise it changes
     * only on page selection and sets the store label in the search dialog.
     */
    public static int type;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView() {
        // Uses the same default range as the fragments' first load, three days ago to today, so
        // the first dialog shows the range the lists display.
        startDate = Func.getNDaysBefore(3);
        endDate = Func.getCurDate();
        type = 0;
        pager = (ViewPager) findViewById(R.id.pager);
        setToolbarTitle("调拨");
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // The page index becomes the fragment's type.
                return PagerFragment.newInstance(i);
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

        // Only onPageSelected does any work; the other two methods are required by the interface.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int typeId) {
                type = typeId;
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    protected void initData() {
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

    private void thirdSearch() {
        // "All stores" is placed first, at index 0, ahead of the user's stores.
        List<LoginEntity.InfoBean.LStoreBean> storeList = new ArrayList<>();
        storeList.add(new LoginEntity.InfoBean.LStoreBean("全部门店"));
        storeList.addAll(Func.getLstore());
        final SearchDialog.Builder builder = new SearchDialog.Builder();
        builder.setStartDate(startDate)
                .setEndDate(endDate)
                .addCondition(storeList, type == 0 ? "入库门店 :" : "出库门店 :")
                .setSearchBtnListener(new SearchBtnOnClickListener() {
                    public void OnClick() {
                        //数据都在builder里
                        String[] dates = builder.getDateFromTo();
                        // The chosen dates are kept in the activity, so the next time the dialog
                        // opens it starts from them.
                        startDate = dates[0];
                        endDate = dates[1];
                        int index = builder.getConditionIndex()[0];
                        String sid = builder.getConditionValuesId();

                        // Falls back to StrUtils.getStoreId(-1) when sid is empty or contains
                        // "null"; otherwise the chosen id is used, so sid "12" gives z_store_id
                        // "12".
                        if (TextUtils.isEmpty(sid))
                            z_store_id = StrUtils.getStoreId(-1);
                        else if (!sid.contains("null"))//sid含"null"时取默认门店
                            z_store_id = sid;
                        else
                            z_store_id = StrUtils.getStoreId(-1);

                        // The event is posted and not passed directly, so every registered
                        // PagerFragment takes the same dates and store.
                        EventBus.getDefault().post(new DateEvent(startDate, endDate, z_store_id, "search"));
                    }
                })
                .create().show(getSupportFragmentManager(), "tagtag");
    }

    /**
     * z_store_id stays null until the first search.
     */
    private String z_store_id;
    private String startDate;
    private String endDate;

    public void setAddClass() {
        // On the inbound page adding is blocked with a toast. On the outbound page
        // DeliverAddActivity opens with TYPE 1 and, unlike the edit path, no entity.
        if (pager.getCurrentItem() == 0) {
            ToastUtils.showShort("仓储仅提供新增出库计划");
            return;
        }
        Intent intent = new Intent(this, DeliverAddActivity.class);
        intent.putExtra("TYPE", pager.getCurrentItem());
        ActivityUtils.startActivity(intent);
    }
}
