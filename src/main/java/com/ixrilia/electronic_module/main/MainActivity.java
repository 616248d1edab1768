/*
 * Runs the main screen: a ViewPager of four fragments tied to a custom tab bar, and a toolbar
 * whose date range and store label open a filter popup. The popup has a list of filter rows
 * (store, bill type on the home page only, start date, end date), each opening its own chooser,
 * and a grid of quick ranges that rewrites startDate and endDate. Choices live in activity fields
 * and reach the fragments as DateEvent posts on EventBus, sent when the popup's search button is
 * pressed and on every page change. The mall page's event is posted sticky and the others are
 * plain posts. The click handlers read selectPosition, which only changeFragment and the page
 * listener set.
 */
package com.ixrilia.electronic_module.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.BaseFragment;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.entity.TimeShopEntity;
import com.ixrilia.electronic_module.first.FirstFragment;
import com.ixrilia.electronic_module.five.mall.FiveFragment;
import com.ixrilia.electronic_module.fourth.FourthFragment;
import com.ixrilia.electronic_module.fourth.setting.SettingActivity;
import com.ixrilia.electronic_module.second.SecondFragment;
import com.ixrilia.electronic_module.third.ThirdFragment;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.view.CustomTab;
import com.ixrilia.electronic_module.view.dialog.SingleAMutiSelectDialog;
import com.ixrilia.electronic_module.view.popwindow.CustomPopWindow;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面;<br>
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static String selectName;
    // 左右滑动Pager
    private ViewPager mPager;
    /**
     * Page titles by pager index. selectPosition is taken from here, so the order must match
     * fragmentList and the string comparisons in the handlers.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Pages given to the FragmentPagerAdapter; its size is the page count.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<ChangeColorIconWithTextView> mTabIndicator = new ArrayList<>();
    private CustomTab customTab;
    private long mExitTime;// 退出两次的时间
    private FirstFragment firstFragment;
    private SecondFragment secondFragment;
    private ThirdFragment thirdFragment;
    private FourthFragment fourthFragment;
    private FiveFragment fiveFragment;
    /**
     * Current filter range as strings from Func, changed by the date pickers and the quick-range
     * grid and carried in each DateEvent.
     */
    private String startDate;
    private String endDate;
    private CustomPopWindow popWindow;
    private TimePickerView pvStartTime;
    private TimePickerView pvEndTime;
    /**
     * Title of the current page. Handlers compare it with literals or string resources to choose
     * the event kind and the toolbar state.
     */
    private String selectPosition;
    /**
     * Stores offered by the store dialog. onConfirm reads the picked position back from this
     * field, and notifyShopUsr clears and refills it in place rather than replacing it.
     */
    List<LoginEntity.InfoBean.LStoreBean> shopList = new ArrayList<>();
    private SingleAMutiSelectDialog dialog;
    /**
     * An empty value means no store filter; the all-stores choice resets it to empty.
     */
    private String selectShopId = "";//选中的门店Id
    private String selectShopName = "";
    /**
     * Holds "" for all, "0" for normal and "1" for refunds, and only the home page's event carries
     * it.
     */
    private String z_back = "";//退单类型
    /**
     * Label shown in the bill-type row. initPop resets it to 全部 and the bill-type picker updates
     * it.
     */
    private String saleType;
    private SingleAMutiSelectDialog dialog2;

    /**
     * Rows of the popup's filter list. Each row's name decides which chooser a tap on its value
     * opens.
     */
    private BaseQuickAdapter shopTimeAdapter = new BaseQuickAdapter<TimeShopEntity, BaseViewHolder>(R.layout.item_shop_time) {
        @Override
        protected void convert(BaseViewHolder helper, TimeShopEntity item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_value, item.getValue());
            // The adapter position is kept as the tag, so the click listener and the date-picker
            // callbacks, which only get the tapped view, can find the backing entity.
            helper.getView(R.id.tv_value).setTag(helper.getAdapterPosition());
            // Rebuilds the date and bill-type pickers on each bind, so the fields hold the newest
            // pickers before any row can be tapped.
            initPick();
            helper.setOnClickListener(R.id.tv_value, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimeShopEntity timeShopEntity = (TimeShopEntity) shopTimeAdapter.getData().get((Integer) v.getTag());
                    // Dispatches on the row label, so these literals must match the names built in
                    // setChooseData; an unmatched label does nothing.
                    switch (timeShopEntity.getName()) {
                        case "门店：":
                            dialog.show(getSupportFragmentManager(), "selectdialog2");
                            break;
                        case "单据类型：":
                            pvSaleType.show(v);
                            break;
                        case "开始日期：":
                            // The view passed to show comes back in onTimeSelect, where its tag
                            // locates the entity to update.
                            pvStartTime.show(v);
                            break;
                        case "结束日期：":
                            pvEndTime.show(v);
                            break;
                    }
                }
            });
        }
    };

    /**
     * Quick-range grid. A checked entry gets the confirm background and the rest get the cancel
     * one, and the click listener set in setChooseData keeps at most one entry checked.
     */
    private BaseQuickAdapter timeTypeAdapter = new BaseQuickAdapter<TimeShopEntity, BaseViewHolder>(R.layout.item_shop_type) {
        @Override
        protected void convert(BaseViewHolder helper, TimeShopEntity item) {
            helper.setText(R.id.btn_value, item.getValue());
            if (item.isCheck()) {
                helper.setBackgroundRes(R.id.btn_value, R.drawable.btn_confirm);
            } else {
                helper.setBackgroundRes(R.id.btn_value, R.drawable.btn_cancel);
            }

        }
    };
    private OptionsPickerView pvSaleType;
    /**
     * Event kinds placed in DateEvent to mark which page a search is for. The page listener passes
     * the same values, partly as string literals.
     */
    public static final String MAIN_SEARCH = "main_search";
    public static final String MEMBER_SEARCH = "member_search";
    public static final String MESSAGE_SEARCH = "search";
    public static final String MALL_SEARCH = "mall_search";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mPager = (ViewPager) findViewById(R.id.main_viewpager);
        customTab = (CustomTab) findViewById(R.id.customTab);
        // 放入Fragment
        firstFragment = FirstFragment.newInstance();
        secondFragment = SecondFragment.newInstance();
        thirdFragment = ThirdFragment.newInstance();
        fourthFragment = FourthFragment.newInstance();
        fiveFragment = FiveFragment.newInstance();
        // Titles and fragments are added in the same order, so index i in one list matches index i
        // in the other.
        titles.add("首页");
        titles.add("会员中心");
        titles.add("商城中心");
        titles.add("管理中心");
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);
        fragmentList.add(thirdFragment);
        fragmentList.add(fourthFragment);
    }

    @Override
    protected void initData() {
        // Both ends start at today, so the first search covers a single day.
        startDate = Func.getCurDate();
        endDate = Func.getCurDate();
        setRightText(startDate, endDate, "全部门店");
        Drawable drawable = getResources().getDrawable(R.drawable.home_data);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set
        // first to size the icon at 50 by 50 pixels.
        drawable.setBounds(0, 0, 50, 50);
        tvToolbarRight.setCompoundDrawables(drawable, null, null, null);
        // Fills shopList from the logged-in user's stores before initPop hands that list to the
        // store dialog.
        notifyShopUsr(Func.getLstore());

        initPop();
        setRightTextOnclickListener(new View.OnClickListener() {//设置右侧文字点击事件
            @Override
            public void onClick(View view) {
                // Only the member, mall and home pages open the filter popup from the date text;
                // on other pages the tap does nothing.
                if (selectPosition.equals("会员中心") || selectPosition.equals("商城中心") || selectPosition.equals(getString(R.string.home))) {
                    tvToolbarRight.setVisibility(View.VISIBLE);
                    popWindow.backgroundAlpha(0.5f, MainActivity.this);
                    // Dims the window behind the popup. The dismiss listener in initPop restores
                    // alpha to 1.
                    popWindow.showAtLocation(imgSearch, Gravity.CENTER, 0, 0);
                    // Refreshes the toolbar from the current fields as the popup opens.
                    setTopText();
                }

            }
        });

        setAddBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add icon does a page-specific action: it calls into the third fragment on
                // one page and opens the settings screen on another.
                if (selectPosition.equals(getString(R.string.transfer))) {
                    thirdFragment.setAddClass();
                } else if (selectPosition.equals(getString(R.string.control_center))) {
                    ActivityUtils.startActivity(SettingActivity.class);
                }
            }
        });
        // Stays hidden until the page listener shows it on the control-center page.
        imgAdd.setVisibility(View.GONE);
        //获取定位权限
        getPermissionMethod();
    }

    /**
     * Shows the date range without its leading year part, plus either a store label or, for all
     * stores, a search icon. Both views get a listener that reopens the popup on the home and mall
     * pages, replacing any listener set before.
     */
    private void setRightText(String startDate, String endDate, String dept_nm) {
        // indexOf starting at 1 finds the first dash after the year, so a year-month-day value
        // keeps only month-day. With no dash, indexOf gives -1, the substring starts at 0 and the
        // whole string is kept.
        String subStartDate = startDate.substring(startDate.indexOf("-", 1) + 1);
        String subEndDate = endDate.substring(endDate.indexOf("-", 1) + 1);
        setToolbarRightText(subStartDate + "至" + subEndDate);
        setToolbarRealRightText(dept_nm);
        // For all stores the store label is hidden and the search icon takes its place; for a
        // named store it is the other way round.
        if ("全部门店".equals(dept_nm)) {
            tvToolbarRealRight.setVisibility(View.GONE);
            imgSearch.setVisibility(View.VISIBLE);
            setSearchBtnOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectPosition.equals(getString(R.string.home))) {
                        popWindow.backgroundAlpha(0.5f, MainActivity.this);
                        popWindow.showAtLocation(imgSearch, Gravity.CENTER, 0, 0);
                        setTopText();
                    } else if (selectPosition.equals("商城中心")) {
                        popWindow.backgroundAlpha(0.5f, MainActivity.this);
                        popWindow.showAtLocation(imgSearch, Gravity.CENTER, 0, 0);
                        setTopText();
                    }
                }
            });
        } else {
            imgSearch.setVisibility(View.GONE);
            tvToolbarRealRight.setVisibility(View.VISIBLE);
            setRealRightTextOnclickListener(new View.OnClickListener() {//设置右侧文字点击事件
                @Override
                public void onClick(View v) {
                    if (selectPosition.equals(getString(R.string.home))) {
                        popWindow.backgroundAlpha(0.5f, MainActivity.this);
                        popWindow.showAtLocation(imgSearch, Gravity.CENTER, 0, 0);
                        setTopText();
                    } else if (selectPosition.equals("商城中心")) {
                        popWindow.backgroundAlpha(0.5f, MainActivity.this);
                        popWindow.showAtLocation(imgSearch, Gravity.CENTER, 0, 0);
                        setTopText();
                    }
                }
            });
        }
    }

    /**
     * Resets the store and bill-type labels, then builds the popup at 90% of the screen width and
     * wires its content through setListener.
     */
    private void initPop() {
        // These defaults must be set before setListener runs, because setChooseData copies them
        // into the filter rows.
        selectShopName = "全部门店";
        saleType = "全部";
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_choose, null);
        PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied when the popup was shown.
                popWindow.backgroundAlpha(1f, MainActivity.this);
            }
        };
        // For a display 1080 pixels wide the popup is 1080*90/100 = 972 pixels wide; integer
        // division truncates any fraction.
        int phoneWidth = getWindowManager().getDefaultDisplay().getWidth();
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)//
                .setView(contentView)//
                .size(phoneWidth * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)//
                .setFocusable(true)//
                .setOnDissmissListener(onDismissListener)
                .setOutsideTouchable(true)//
                .create();
        setListener(popWindow, contentView);

    }

    /**
     * Builds start and end date pickers that show only year, month and day (the first three type
     * flags), then builds the bill-type picker.
     */
    private void initPick() {
        /**时间选择器*/
        pvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateNow = Func.getDate(date);
                ((TextView) v).setText(dateNow);
                ((TimeShopEntity) shopTimeAdapter.getData().get((Integer) v.getTag())).setValue(dateNow);
                // The chosen date is stored in three places: the tapped view, the row entity so a
                // rebind keeps it, and startDate, which the search event reads.
                startDate = dateNow;

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.e("pvStartTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).build();
        TimePickerUtils.getInstance().setDialogLocation(pvStartTime);
        pvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateNow = Func.getDate(date);
                ((TextView) v).setText(dateNow);
                // Same as the start picker, but it updates endDate.
                endDate = dateNow;
                ((TimeShopEntity) shopTimeAdapter.getData().get((Integer) v.getTag())).setValue(dateNow);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.e("pvStartTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).build();
        TimePickerUtils.getInstance().setDialogLocation(pvEndTime);
        initCardSpinner();
    }


    /**
     * Puts a synthetic all-stores entry first only when the user has more than one store, so a
     * single-store list holds just that store.
     */
    private void notifyShopUsr(List<LoginEntity.InfoBean.LStoreBean> lstore) {
        shopList.clear();
        if (lstore.size() > 1) {
            LoginEntity.InfoBean.LStoreBean lstoreBeanAll = new LoginEntity.InfoBean.LStoreBean("全部门店");
            shopList.add(lstoreBeanAll);
        }
        for (int i = 0; i < lstore.size(); i++) {
            LoginEntity.InfoBean.LStoreBean lstoreBean = lstore.get(i);
            shopList.add(lstoreBean);
        }
        // When info is present, the store list is not empty and managerclassid is not 1, the first
        // filter row's name becomes the first store's name. The size check skips this when no rows
        // have been built yet.
        if (Func.getInfo() != null && shopList.size() > 0) {
            if (Func.getInfo().getManagerclassid() != 1) {
                List<TimeShopEntity> data = shopTimeAdapter.getData();
                if (data.size() > 0) {
                    TimeShopEntity timeShopEntity = data.get(0);
                    timeShopEntity.setName(shopList.get(0).getZ_store_nm());
                }
            }
        }
    }

    /**
     * The popup arrives as contentView and its inflated layout as contentVie. This wires the store
     * dialog, the filter rows, the quick-range grid, and the close and search buttons, both of
     * which dismiss the popup.
     */
    private void setListener(CustomPopWindow contentView, View contentVie) {
        // 门店、单据类型与日期
        RecyclerView recyclerCls = (RecyclerView) contentVie.findViewById(R.id.recycleParam);
        recyclerCls.setLayoutManager(new LinearLayoutManager(this));
        dialog = SingleAMutiSelectDialog.newInstance(shopList);
        dialog.setOnConfirmClickListener(new SingleAMutiSelectDialog.onConfirmClickListener() {
            @Override
            public void onConfirm(int position) {
                // -1 means nothing was picked, so the current store stays as it was.
                if (position == -1) {
                    return;
                }
                // Concatenating with "" turns the id into text.
                selectShopId = shopList.get(position).getZ_store_id() + "";
                selectShopName = shopList.get(position).getName();
                // The all-stores entry maps to an empty id, which the events carry as no store
                // filter.
                if (selectShopName.equals("全部门店")) {
                    selectShopId = "";
                }
                // Row 0 is the store row in both row layouts that setChooseData builds.
                TimeShopEntity timeShopEntity = (TimeShopEntity) shopTimeAdapter.getData().get(0);
                timeShopEntity.setValue(selectShopName);
                shopTimeAdapter.notifyDataSetChanged();
            }
        });
        // Builds the rows in the home layout before the adapter is attached.
        setChooseData("home");
        recyclerCls.setAdapter(shopTimeAdapter);

        // 快捷日期选择
        RecyclerView recyclerGrad = (RecyclerView) contentVie.findViewById(R.id.recycleGrad);
        // Four columns lay the eight quick ranges out in two rows.
        recyclerGrad.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerGrad.setAdapter(timeTypeAdapter);
        View btnDelete = contentVie.findViewById(R.id.iv_delete);
        View btnSearch = contentVie.findViewById(R.id.btn_search);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the search button publishes. The delete button goes straight to dismiss.
                if (R.id.btn_search == v.getId()) {//确定
                    setTopText();
                    if (selectPosition.equals(getString(R.string.member_centre))) {//会员中心搜索
                        // Member and home events are plain posts and reach only subscribers
                        // registered at that moment. The mall event is sticky, so a mall
                        // subscriber that registers later still receives the latest one.
                        EventBus.getDefault().post(new DateEvent(startDate, endDate, selectShopId, MEMBER_SEARCH));
                    } else if (selectPosition.equals(getString(R.string.home))) {//首页搜索
                        EventBus.getDefault().post(new DateEvent(startDate, endDate, selectShopId, z_back, MAIN_SEARCH));
                    } else if (selectPosition.equals(getString(R.string.mall_centre))) {//商城搜索
                        DateEvent dateEvent = new DateEvent(startDate, endDate, selectShopId, MALL_SEARCH);
                        EventBus.getDefault().postSticky(dateEvent);
                    }


                }
                // Dismissing fires the onDismiss listener, which restores the window alpha.
                contentView.dissmiss();
            }
        };
        btnDelete.setOnClickListener(onClickListener);
        btnSearch.setOnClickListener(onClickListener);
    }

    /**
     * Rebuilds both lists. The home layout has store, bill type, start and end (four rows); any
     * other type leaves out bill type (three rows). The quick-range handler keeps type so it knows
     * where the date rows sit.
     */
    private void setChooseData(String type) {
        List<TimeShopEntity> timeShopEntities = new ArrayList<>();
        timeShopEntities.add(new TimeShopEntity("门店：", selectShopName));
        if ("home".equals(type)) {
            timeShopEntities.add(new TimeShopEntity("单据类型：", saleType));
        }
        timeShopEntities.add(new TimeShopEntity("开始日期：", startDate));
        timeShopEntities.add(new TimeShopEntity("结束日期：", endDate));
        // setNewData replaces the rows, so values come fresh from the fields and earlier row
        // entities are dropped.
        shopTimeAdapter.setNewData(timeShopEntities);

        List<TimeShopEntity> timeShopEntities2 = new ArrayList<>();
        timeShopEntities2.add(new TimeShopEntity("", "今天"));
        timeShopEntities2.add(new TimeShopEntity("", "昨天"));
        timeShopEntities2.add(new TimeShopEntity("", "本周"));
        timeShopEntities2.add(new TimeShopEntity("", "本月"));
        timeShopEntities2.add(new TimeShopEntity("", "最近3天"));
        timeShopEntities2.add(new TimeShopEntity("", "最近7天"));
        timeShopEntities2.add(new TimeShopEntity("", "上周"));
        timeShopEntities2.add(new TimeShopEntity("", "上月"));
        // Quick ranges are rebuilt unchecked, so a page switch clears the highlighted range.
        timeTypeAdapter.setNewData(timeShopEntities2);
        timeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TimeShopEntity> data = adapter.getData();
                // Unchecks the previous choice and redraws only the cells that changed.
                for (int i = 0; i < data.size(); i++) {
                    TimeShopEntity timeShopEntity = data.get(i);
                    if (timeShopEntity.isCheck()) {
                        timeShopEntity.setCheck(false);
                        adapter.notifyItemChanged(i);
                    }
                }
                TimeShopEntity timeShopEntity = data.get(position);
                timeShopEntity.setCheck(true);
                String value = timeShopEntity.getValue();
                // Each label maps to a range computed by Func. Only 上月 reaches the final else
                // branch, which gives last month's first to last day.
                if (value.equals("今天")) {
                    startDate = Func.getCurDate();
                    endDate = Func.getCurDate();
                } else if (value.equals("昨天")) {
                    startDate = Func.getNDaysBefore(1);
                    endDate = Func.getNDaysBefore(1);
                } else if (value.equals("本周")) {
                    startDate = Func.getWeekStart();
                    endDate = Func.getCurDate();
                } else if (value.equals("本月")) {
                    startDate = Func.getMonthStart();
                    endDate = Func.getCurDate();
                } else if (value.equals("最近3天")) {
                    startDate = Func.getNDaysBefore(3);
                    endDate = Func.getCurDate();
                } else if (value.equals("最近7天")) {
                    startDate = Func.getNDaysBefore(7);
                    endDate = Func.getCurDate();
                } else if (value.equals("上周")) {
                    startDate = Func.getPreviousMonday();
                    endDate = Func.getSunday();
                } else {
                    startDate = Func.getLastMonthFirstDay();
                    endDate = Func.getLastMonthLastDay();
                }
                List<TimeShopEntity> data2 = shopTimeAdapter.getData();
                TimeShopEntity timeShopEntity2 = null;
                TimeShopEntity timeShopEntity3 = null;
                // In the home layout the dates sit at indexes 2 and 3, after the bill type at 1;
                // otherwise they sit at 1 and 2.
                if ("home".equals(type)) {
                    timeShopEntity2 = data2.get(2);
                    timeShopEntity3 = data2.get(3);
                } else {
                    timeShopEntity2 = data2.get(1);
                    timeShopEntity3 = data2.get(2);
                }
                timeShopEntity2.setValue(startDate);
                timeShopEntity3.setValue(endDate);
                // The whole filter list is redrawn so both date rows show the new range.
                shopTimeAdapter.notifyDataSetChanged();
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected boolean showHomeAsUp() {
        return false;
    }

    @Override
    protected void addEvent() {
        // A tab tap jumps the pager without animation. The page listener then updates the toolbar
        // and posts the search for that page.
        customTab.setOnMyTabListener(position -> {
            changeFragment(position);
        }, true);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int arg0) {
                return fragmentList.get(arg0);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes instead of tapping.
                customTab.setTab(position);
                selectPosition = titles.get(position);
                setToolbarTitle(selectPosition);
                if (selectPosition.equals(getString(R.string.transfer))) {
                    imgSearch.setVisibility(View.VISIBLE);
                    imgAdd.setVisibility(View.GONE);
                } else if (selectPosition.equals(getString(R.string.control_center))) {
                    imgSearch.setVisibility(View.GONE);
                    imgAdd.setVisibility(View.VISIBLE);
                    imgAdd.setImageResource(R.mipmap.shezhi);
                } else {
                    imgSearch.setVisibility(View.GONE);
                    imgAdd.setVisibility(View.GONE);
                }
                // Overrides the per-page search-icon choice: all stores shows the icon and a
                // chosen store shows its label.
                if (tvToolbarRealRight.getText().toString().equals("全部门店")) {
                    tvToolbarRealRight.setVisibility(View.GONE);
                    imgSearch.setVisibility(View.VISIBLE);
                } else {
                    tvToolbarRealRight.setVisibility(View.VISIBLE);
                    imgSearch.setVisibility(View.GONE);
                }
                tvToolbarRight.setVisibility(View.VISIBLE);
                // Switching pages re-sends the current filter, so the page now shown reloads with
                // the same range and store.
                if (selectPosition.equals(getString(R.string.member_centre))) {
                    tvToolbarRealRight.setVisibility(View.GONE);
                    imgSearch.setVisibility(View.GONE);
                    EventBus.getDefault().post(new DateEvent(startDate, endDate, selectShopId, "member_search"));
                } else if (selectPosition.equals(getString(R.string.home))) {
                    // Rebuilds the rows so the bill-type row appears only on home, which keeps the
                    // index math in the quick-range handler valid.
                    setChooseData("home");
                    DateEvent dateEvent = new DateEvent(startDate, endDate, selectShopId, z_back, "main_search");
                    EventBus.getDefault().post(dateEvent);
                } else if (selectPosition.equals(getString(R.string.mall_centre))) {
                    setChooseData("shop");
                    DateEvent dateEvent = new DateEvent(startDate, endDate, selectShopId, MALL_SEARCH);
                    EventBus.getDefault().postSticky(dateEvent);
                } else {
                    // Other pages have no date filter, so all right-side toolbar controls are
                    // hidden.
                    tvToolbarRight.setVisibility(View.GONE);
                    tvToolbarRealRight.setVisibility(View.GONE);
                    imgSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // ViewPager passes the index of the leftmost visible page while dragging, so the
                // tab highlight follows the drag.
                customTab.setTab(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // changeFragment sets the title and selectPosition itself, so they are set for page 0
        // whether or not the page listener fires.
        changeFragment(0);
    }

    /**
     * 双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a hint and records the time, and a second press within 2000
        // ms finishes. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and
        // 2500 ms only show the hint again. mExitTime starts at 0, so the very first press always
        // shows the hint.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断两次的点击时间
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showSnackBar("再按一次退出程序！");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();// 退出应用
            }
            // Consuming the back key stops the default handling from closing the screen on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {

    }

    private void changeFragment(int position) {
        // false switches off the smooth-scroll animation.
        mPager.setCurrentItem(position, false);
        setToolbarTitle(titles.get(position));
        selectPosition = titles.get(position);
    }

    private void setTopText() {
        // An empty store name falls back to the all-stores label, which also switches the toolbar
        // to the search icon.
        if (!TextUtils.isEmpty(selectShopName)) {
            setRightText(startDate, endDate, selectShopName);
        } else {
            setRightText(startDate, endDate, "全部门店");
        }
    }

    /**
     * Options 全部, 正常 and 退单 map to z_back values "", "0" and "1".
     */
    private void initCardSpinner() {
        List<String> saleTypeList = new ArrayList<>();
        saleTypeList.add("全部");
        saleTypeList.add("正常");
        saleTypeList.add("退单");
        pvSaleType = TimePickerUtils.initList2(saleTypeList, this, new TimePickerUtils.OnPickSelectListener<String>() {
            @Override
            public void onSelect(int pos, String item) {
                saleType = item;
                // Index 1 is the bill-type row, which exists only in the home layout; this picker
                // can only be opened from that row.
                TimeShopEntity timeShopEntity = (TimeShopEntity) shopTimeAdapter.getData().get(1);
                timeShopEntity.setValue(item);
                shopTimeAdapter.notifyDataSetChanged();
                if ("正常".equals(item)) {
                    z_back = "0";
                } else if ("退单".equals(item)) {
                    z_back = "1";
                } else if ("全部".equals(item)) {
                    z_back = "";
                }
            }

            @Override
            public String getTitle() {
                return "";
            }
        });
        TimePickerUtils.getInstance().setDialogLocation(pvSaleType);
    }

    /**
     * 获取定位权限
     */
    private void getPermissionMethod() {
        // Asks for fine location only when it is not yet granted, using request code 1, which
        // onRequestPermissionsResult checks.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        Log.i(TAG, "getPermissionMethod: permissionListSize:" + permissionList.size());

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(
                    new String[permissionList.size()]), 1);
        } else {
            Log.i(TAG, "getPermissionMethod: requestLocation !permissionList.isEmpty()里");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, which Android returns when the request is interrupted,
                // shows a toast. Any denied entry returns without a message, and when all are
                // granted nothing more happens.
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                } else {
                    ToastUtils.showShort("没有定位权限");
                }
        }
    }
}
