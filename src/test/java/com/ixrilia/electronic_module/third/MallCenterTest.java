/*
 * Opens MainActivity's 商城中心 tab and picks one MallCenterFragment page by its KEY_TYPE argument:
 * type 0 is tested as the overview with totals and charts, and type 1 as the order centre with
 * status tiles. Tests add orders to the server's mall_orders table before start(), dated a number
 * of days back. The expected figures come from those orders or from the table itself. filter
 * drives MainActivity's popup through the store dialog and the two date fields, and the tests then
 * wait for the page to reload. The tab, fragment and field helpers come from MembersTest, and the
 * controller kept by start() is destroyed after each test.
 */
package com.ixrilia.electronic_module.third;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.CountOrderEntity;
import com.ixrilia.electronic_module.five.mall.MultiDelegateFiveAdapter;
import com.ixrilia.electronic_module.five.mall.OrderListActivity;
import com.ixrilia.electronic_module.main.MainActivity;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.ixrilia.electronic_module.second.MembersTest.field;
import static com.ixrilia.electronic_module.second.MembersTest.fragment;
import static com.ixrilia.electronic_module.second.MembersTest.tab;
import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.nextStarted;
import static com.ixrilia.testing.BackendRule.pickDate;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mall overview and order centre: the MallCenterFragment pages of MainActivity's 商城中心 tab after a
 * real login, the store and dates chosen in MainActivity's filter popup.
 */
@RunWith(RobolectricTestRunner.class)
public class MallCenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Starts the main screen as LoginActivity does after the login, taps 商城中心 and returns its page of the type. */
    private MallCenterFragment start(int type) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tab(main, "商城中心");
        // Goes through ThirdFragment's child pages and returns the first whose KEY_TYPE argument
        // equals type; if none matches, it throws an AssertionError.
        for (Fragment f : fragment(main.getSupportFragmentManager(), ThirdFragment.class).getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt(MallCenterFragment.KEY_TYPE) == type) return (MallCenterFragment) f;
        }
        throw new AssertionError("no mall page " + type);
    }

    /** The pages unregister from EventBus when destroyed, so no later test's event reaches them. */
    @After
    public void destroy() {
        controller.destroy();
    }

    /** In MainActivity's filter popup: chooses the store and the dates (yyyy-MM-dd), then taps 确定. */
    private void filter(String store, String start, String end) {
        main.findViewById(R.id.img_search).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The store field opens a dialog fragment tagged selectdialog2, and await runs once so the
        // dialog is shown before it is looked up.
        field(pop, "门店：").performClick();
        await(() -> true);
        View stores = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("selectdialog2")).getView();
        RecyclerView rows = stores.findViewById(R.id.thumbnailRecyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView box = rows.getChildAt(i).findViewById(R.id.cb_goods);
            // Taps every box whose text equals store; the other boxes are left as they were.
            if (box.getText().toString().equals(store)) box.performClick();
        }
        // The store choice is confirmed before the dates are picked, and btn_search then applies
        // all three.
        stores.findViewById(R.id.btn_confirm).performClick();
        pickDate(field(pop, "开始日期："), start);
        pickDate(field(pop, "结束日期："), end);
        pop.findViewById(R.id.btn_search).performClick();
    }

    private static String text(MallCenterFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private void order(String no, String shop, String status, int daysAgo, String money) {
        JsonObject o = new JsonObject();
        o.addProperty("id", no);
        o.addProperty("orderno", no);
        o.addProperty("shopId", shop);
        o.addProperty("status", status);
        // Epoch seconds, daysAgo whole days back. The L makes the product a long; for example, 40
        // days gives 3,456,000 seconds before now.
        o.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000 - daysAgo * 86400L));
        o.addProperty("money", money);
        backend.server.db.table("mall_orders").add(o);
    }

    @Test
    public void overviewTotalsAndMonthlySeriesComeFromTheStoresOrders() {
        // Both orders belong to store 1002 and are 40 days old, so they lie outside the default
        // today range.
        order("T1", "1002", "1", 40, "12.30");
        order("T2", "1002", "6", 40, "99.00");
        MallCenterFragment f = start(0);
        // the first opening from 首页 loads the toolbar's range (today) with no pull or 确定
        await(() -> "73.30".equals(text(f, R.id.tv_trand)));
        assertEquals("2", text(f, R.id.tv_order));
        LineChart lastMonth = ((ViewPager) f.getView().findViewById(R.id.dailyViewPager)).getChildAt(0).findViewById(R.id.larchart);
        await(() -> lastMonth.getData() != null);
        assertEquals(31, lastMonth.getData().getDataSets().get(0).getEntryCount());     // 近一个月: the last 30 days and today
        ViewPager monthly = f.getView().findViewById(R.id.monthlyViewPager);
        // The first chart of the monthly pager, read only after the filter below has reloaded it.
        LineChart half = monthly.getChildAt(0).findViewById(R.id.larchart);
        // the popup's 确定 reloads the totals and charts for the chosen store and dates, no pull needed
        filter("二号店", Db.date(-41), Db.date(-39));
        // T2 falls in the same three-day window but is not counted, so orders with status 6 are
        // left out: only T1's 12.30 and one order remain.
        await(() -> "12.30".equals(text(f, R.id.tv_trand)));
        assertEquals("1", text(f, R.id.tv_order));
        // Waits until the series holds 二号店's 12.30, not the data of the earlier load.
        await(() -> half.getData() != null && half.getData().getDataSets().get(0).getEntries().stream()
                .anyMatch(e -> "12.30".equals(((CountOrderEntity) e.getData()).getAmount())));     // 二号店's series
        ILineDataSet orders = half.getData().getDataSets().get(0);
        assertEquals(7, orders.getEntryCount());
        // The yyyy-MM month of the orders' day. The entry for that month must show 1 order and
        // 12.30.
        String month = Db.date(-40).substring(0, 7);
        for (Entry e : orders.getEntries()) {
            if (((CountOrderEntity) e.getData()).getDate().equals(month)) {
                assertEquals(1f, e.getY(), 0f);
                assertEquals("12.30", ((CountOrderEntity) e.getData()).getAmount());
            }
        }
    }

    @Test
    public void orderCentreCountsEachStatusTheMenusAllowAndOpensItsList() {
        MallCenterFragment f = start(1);
        RecyclerView grid = f.getView().findViewById(R.id.mallRecyclerview);
        BaseQuickAdapter<?, ?> tiles = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Waits until all 8 tiles and the store line have loaded.
        await(() -> tiles.getData().size() == 8 && !text(f, R.id.tv_plat).isEmpty());
        assertEquals("普通商户", text(f, R.id.tv_plat));
        String[] labels = {"待付款", "待接单", "已接单", "已配货", "配送中", "取消中", "已取消", "已完成"};
        // Matched by index with labels; for example, 待付款 counts orders with status "2".
        String[] statuses = {"2", "7", "8", "9", "10", "5", "6", "1"};
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 1200);
        List<String> shown = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            int count = 0;
            for (JsonObject o : backend.server.db.where("mall_orders", "status", statuses[i])) {
                count += Db.s(o, "shopId").equals("1001") ? 1 : 0;
            }
            // Expects the label followed by the count of store 1001's orders with that status, for
            // example 待接单3 for three orders, or the label alone when the count is 0. The badge
            // text is added only when it is shown.
            expected.add(labels[i] + (count == 0 ? "" : count));
            // Adapter position i + 1 because position 0 is not a tile. The 480 by 1200 layout
            // above creates the view holders.
            android.view.View tile = grid.findViewHolderForAdapterPosition(i + 1).itemView;
            TextView badge = tile.findViewById(R.id.tv_dian);
            shown.add(((TextView) tile.findViewById(R.id.item_goods)).getText() + (badge.isShown() ? badge.getText().toString() : ""));
        }
        assertEquals(expected, shown);

        // Position 2 is the 待接单 tile. The order list must open with that label as its status
        // extra.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.root).performClick();
        Intent started = nextStarted();
        assertEquals(OrderListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("待接单", started.getStringExtra(MultiDelegateFiveAdapter.KEY_STATUS));

        filter("二号店", Db.today(), Db.today());
        // After switching to 二号店 the store line names it as a platform store, and the grid drops
        // to 6 tiles.
        await(() -> text(f, R.id.tv_plat).startsWith("平台商户"));
        assertEquals("平台商户：二号店->鲜肉商城", text(f, R.id.tv_plat));
        assertEquals(6, tiles.getData().size());
        // Runs the main thread's remaining work before the test ends and destroy() runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
