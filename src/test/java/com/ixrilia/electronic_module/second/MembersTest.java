/*
 * Adds one extra member of org 100002 to the BackendRule server's tables: the member, a shop sale,
 * a mall order, a balance entry and a points entry, all on the fixed DAY. It then opens
 * MainActivity's 会员中心 tab and checks its pages against figures derived from that seed. A test runs
 * start(), finds the page it needs with page, chooses DAY through the filter popup with chooseDay,
 * and then waits on the page's views or charts. The controller that start() keeps is destroyed
 * after each test. tab, fragment and field are public static because MallCenterTest uses them as
 * well.
 */
package com.ixrilia.electronic_module.second;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.main.MainActivity;
import com.ixrilia.electronic_module.view.OneItemTextView;
import com.ixrilia.testing.BackendRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.nextStarted;
import static com.ixrilia.testing.BackendRule.pickDate;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The members tab (SecondFragment and its pages) of MainActivity, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Every seeded row is timestamped on this day, so choosing it as both start and end in the
     * popup brings all of them into range.
     */
    private static final String DAY = "2020-01-15";
    /**
     * Counted after the seed rows are added, so it includes M9001; it is the base for the member
     * totals and chart bars.
     */
    private int members;

    /** A member of our own who joined on DAY and bought once in the shop and once online that day. */
    @Before
    public void seed() {
        // type "1" and the z_account of 10.00 are what the list later shows as this member's
        // balance.
        backend.server.db.table("members").add(row("id", "M9001", "z_card_no", "M9001", "name", "测试会员",
                "phone", "13911110000", "z_org_id", "100002", "type", "1", "z_account", "10.00", "z_create_tm", DAY + " 09:00:00"));
        // A shop sale with z_back "0" and 12.34 taken, linked to the member through z_customer.
        backend.server.db.table("sales").add(row("z_org_id", "100002", "z_customer", "M9001", "z_back", "0",
                "z_real_money", "12.34", "z_create_tm", DAY + " 10:00:00"));
        // created_at is in epoch seconds: Timestamp.valueOf reads DAY 11:00:00 in the JVM's
        // default time zone, and dividing by 1000 drops the milliseconds. With the 12.34 sale,
        // this gives the 2 orders and the 32.34 total the overview test expects.
        backend.server.db.table("mall_orders").add(row("shopId", "1001", "money", "20.00",
                "created_at", String.valueOf(java.sql.Timestamp.valueOf(DAY + " 11:00:00").getTime() / 1000)));
        // The balance and points rows that OtherDetailsActivity later shows as "充值 10.00" and
        // "消费积分 12".
        backend.server.db.table("member_account").add(row("z_card_no", "M9001", "z_create_tm", DAY + " 09:00:00",
                "backtype", "充值", "backmoney", "10.00"));
        backend.server.db.table("member_score").add(row("z_card_no", "M9001", "z_sale_tm", DAY + " 10:00:00",
                "z_title", "消费积分", "z_score", "12"));
        members = backend.server.db.where("members", "z_org_id", "100002").size();
    }

    /**
     * Reads kv as key, value pairs. An odd count makes kv[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /**
     * Set by start(), which every test here calls, and destroy() relies on that.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Starts the main screen as LoginActivity does after the login and taps its 会员中心 tab. */
    private SecondFragment start() {
        // setup() takes the activity through create, start and resume before the tab is tapped.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tab(main, "会员中心");
        return fragment(main.getSupportFragmentManager(), SecondFragment.class);
    }

    /** Taps the tab with the title in MainActivity's tab bar. */
    public static void tab(MainActivity main, String title) {
        ViewGroup tabs = main.findViewById(R.id.customTab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) tabs.getChildAt(i).performClick();
        }
        await(() -> true);
    }

    /** The fragments unregister from EventBus when destroyed, so no later test's event reaches them. */
    @After
    public void destroy() {
        controller.destroy();
    }

    /**
     * The pages are the tab's child fragments, not the activity's.
     */
    private static <T extends Fragment> T page(SecondFragment tab, Class<T> type) {
        return fragment(tab.getChildFragmentManager(), type);
    }

    /**
     * Returns the first fragment that isInstance accepts, so a subclass also matches; if none
     * matches, it throws an AssertionError naming the type.
     */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static float y(List<? extends Entry> entries, int i) {
        return entries.get(i).getY();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Chooses the day as start and end in MainActivity's filter popup (opened from the dates) and taps 确定. */
    private void chooseDay(String day) {
        // Opens the popup from the toolbar's date text rather than from a search icon.
        main.findViewById(R.id.tv_toolbar_right).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The labels, including their full-width colons, must equal the rows' tv_name texts
        // exactly.
        pickDate(field(pop, "开始日期："), day);
        pickDate(field(pop, "结束日期："), day);
        pop.findViewById(R.id.btn_search).performClick();
    }

    /** The value of MainActivity's filter popup row labelled name. */
    public static View field(View pop, String name) {
        RecyclerView rows = pop.findViewById(R.id.recycleParam);
        rows.measure(0, 0);
        // The 1000 by 2000 layout creates the row views. The search returns the tv_value of the
        // first row whose tv_name equals name, and throws if no row does.
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.tv_name).equals(name)) return rows.getChildAt(i).findViewById(R.id.tv_value);
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void overviewShowsTheFiguresOfTheChosenDates() {
        View v = page(start(), MemberCenterFragment.class).getView();
        // Waits for the first load of all three figures before choosing DAY, so the next await
        // checks figures loaded after the choice.
        await(() -> !text(v, R.id.tv_new_add).isEmpty() && !text(v, R.id.tv_total_member).isEmpty()
                && !text(v, R.id.tv_total_order_num).equals("总订单数："));
        chooseDay(DAY);
        // One member joined on DAY. The two orders are the shop sale and the mall order.
        await(() -> text(v, R.id.tv_new_add).equals("1人") && text(v, R.id.tv_total_order_num).equals("总订单数：2"));
        // The member total must equal members, the org's member count taken after seeding,
        // including M9001.
        assertEquals(String.valueOf(members), text(v, R.id.tv_total_member));
        // 12.34 from the shop sale plus 20.00 from the mall order gives 32.34.
        assertEquals("总交易额：32.34", text(v, R.id.tv_total_transaction_amount));
    }

    @Test
    public void analysisChartsHoldTheComputedValues() {
        View v = page(start(), MemberAnalysisFragment.class).getView();
        BarChart consume = v.findViewById(R.id.chart_consume);
        LineChart daily = v.findViewById(R.id.lineChartActivity);
        // Waits until both charts hold data from the first load before the day is chosen.
        await(() -> consume.getData() != null && daily.getData() != null);
        chooseDay(DAY);
        // members by purchases that day: all but ours bought 0 times, ours once; one active member that day
        await(() -> y(consume.getData().getDataSets().get(0).getEntries(), 0) == members - 1
                && daily.getData().getDataSets().get(0).getEntries().size() == 1);
        // The second bar, members who bought once, is 1. The delta 0 demands an exact float match.
        assertEquals(1, y(consume.getData().getDataSets().get(0).getEntries(), 1), 0);
        assertEquals(1, y(daily.getData().getDataSets().get(0).getEntries(), 0), 0);
        // 半年: one bar per month, seven months
        ViewPager time = v.findViewById(R.id.timeViewPager);
        // Item 2 of the time pager is 半年.
        time.setCurrentItem(2);
        // Reads the pager's third child view, which assumes the pager's children are in page
        // order.
        BarChart half = time.getChildAt(2).findViewById(R.id.barchart);
        await(() -> half.getData() != null);
        assertEquals(7, half.getData().getDataSets().get(0).getEntries().size());
    }

    @Test
    public void listSearchesAndOpensBalanceAndPoints() {
        SecondFragment tab = start();
        ((ViewPager) tab.getView().findViewById(R.id.pager)).setCurrentItem(2);
        // Runs the main thread's pending work so the list page's fragment exists before page()
        // searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        View v = page(tab, MemberListFragment.class).getView();
        RecyclerView list = v.findViewById(R.id.thumbnailRecyclerview);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first load shows at most 10 members, or fewer if the org has fewer.
        await(() -> adapter.getData().size() == Math.min(10, members));
        // A keyword that no member matches must empty the list, and 测试 must then match only the
        // seeded member.
        search(v, "无此人");
        await(() -> adapter.getData().isEmpty());
        search(v, "测试");
        await(() -> adapter.getData().size() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // With one member in the list the row is child 1, so child 0 of the laid-out list is not a
        // member row.
        View item = list.getChildAt(1);
        assertEquals("测试会员", text(item, R.id.tv_name));
        assertEquals("10.00", text(item, R.id.tv_balance_value));
        item.performClick();

        // The details screen is built from the intent the row tap started and must show the card
        // number M9001.
        MemberDetailsActivity details = Robolectric.buildActivity(MemberDetailsActivity.class, nextStarted()).setup().get();
        assertEquals("M9001", ((OneItemTextView) details.findViewById(R.id.one_member_card)).getValue());
        details.findViewById(R.id.one_member_balance).performClick();
        // The balance and points rows each start an OtherDetailsActivity, and firstRow opens each
        // one in turn.
        assertEquals("充值 10.00", firstRow(nextStarted()));
        details.findViewById(R.id.one_member_integral).performClick();
        assertEquals("消费积分 12", firstRow(nextStarted()));
    }

    /** Opens OtherDetailsActivity with the intent and returns its first row's type and value. */
    private static String firstRow(Intent intent) {
        OtherDetailsActivity screen = Robolectric.buildActivity(OtherDetailsActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.thumbnailRecyclerview);
        // Waits until exactly one row has loaded, then lays out the list so the row views exist;
        // as in the member list, the row is child 1.
        await(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View row = rows.getChildAt(1);
        return text(row, R.id.tv_type_name) + " " + text(row, R.id.tv_value);
    }

    private static void search(View v, String keyword) {
        ((EditText) v.findViewById(R.id.ed_content)).setText(keyword);
        v.findViewById(R.id.iv_search).performClick();
    }
}
