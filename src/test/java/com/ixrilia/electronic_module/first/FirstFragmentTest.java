/*
 * Exercises the home tab end to end. BackendRule serves seeded tables, and each test may edit
 * those tables first, start MainActivity, then work the header pickers, the date wheel and the
 * EventBus search as a user or the main screen would. Expected values are recomputed from the same
 * tables: saleNos rebuilds the newest-first sale numbers for a day and store, and shownSaleNos
 * reads what the list actually binds. Because loading is asynchronous, each step is followed by an
 * await on a condition rather than a fixed wait.
 */
package com.ixrilia.electronic_module.first;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.fourth.report.WebViewActivity;
import com.ixrilia.electronic_module.main.MainActivity;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sales journal and sales summary of the home tab (MainActivity's first page), after a real login against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FirstFragmentTest {

    /**
     * Serves the seeded tables that the tests read and edit through backend.server.db.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Both are set by start(); home is looked up in the activity's fragment manager.
     */
    private MainActivity main;
    private FirstFragment home;

    @Test
    public void salesJournalFollowsStoreAndDate() {
        for (int i = 0; i < 8; i++) {                                       // 12 sales today: two pages of 10
            // deepCopy keeps the seeded S0003 row itself unchanged while each copy gets its own
            // number and a 07:0i:00 time today.
            JsonObject sale = backend.server.db.find("sales", "z_sale_no", "S0003").deepCopy();
            sale.addProperty("z_goods_no", "XS1002010" + i);
            sale.addProperty("z_create_tm", Db.today() + " 07:0" + i + ":00");
            backend.server.db.table("sales").add(sale);
        }
        start();
        list().scrollToPosition(adapter().getItemCount() - 1);              // the load-more row asks for page 2
        // Waits until both pages are merged and match every sale of today in newest-first order.
        await(() -> shownSaleNos().equals(saleNos(Db.today(), "")));
        assertEquals("退款：16.0元", rowText(0, R.id.tv_total_money));     // today's newest sale is the return

        choose(R.id.tv_shop, "selectdialog1", "一号店");
        await(() -> !refreshing());                                         // page 1 of the new store, not its page 2 added to the old rows
        assertEquals(saleNos(Db.today(), "1001"), shownSaleNos());

        pickDate(-1);
        await(() -> shownSaleNos().equals(saleNos(Db.date(-1), "1001")));
        // Data rows start after the header views, so the first sale sits at an adapter position
        // equal to the header count.
        int first = adapter().getHeaderLayoutCount();
        list().scrollToPosition(first);
        await(() -> list().findViewHolderForAdapterPosition(first) != null);
        list().findViewHolderForAdapterPosition(first).itemView.performClick();
        // The click expands the sale, so data row 1 is now its first goods line rather than the
        // next sale.
        assertEquals("排骨", rowText(1, R.id.tv_goods_nm));                  // the sale opens to its goods lines

        pickDate(1);
        assertEquals("选择时间不能大于当前日期", BackendRule.toast());
    }

    @Test
    public void salesSummaryTotalsChartAndReport() {
        start();
        await(() -> !text(R.id.tv_order).isEmpty());
        // Recomputes today's money from the table: a row with z_back "1" is a return and subtracts
        // its total, and every other row adds its total.
        double money = 0;
        for (JsonObject s : backend.server.db.table("sales")) {
            if (Db.s(s, "z_create_tm").startsWith(Db.today())) money += (Db.s(s, "z_back").equals("1") ? -1 : 1) * Db.d(s, "z_total_money");
        }
        assertEquals(String.valueOf(saleNos(Db.today(), "").size()), text(R.id.tv_order));
        assertEquals(Db.money(money), text(R.id.iv_money));
        assertEquals(5, ((com.github.mikephil.charting.charts.BarChart) home.getView().findViewById(R.id.chart)).getData().getDataSets().get(0).getEntries().size());

        // The summary opens as a DialogFragment tagged tagtag, whose total line joins money,
        // weight and order count with dashes.
        click(R.id.click_more);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("tagtag") != null);
        DialogFragment gather = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tagtag");
        assertEquals("合计:" + Db.money(money) + "-" + text(R.id.tv_weight) + "-" + text(R.id.tv_order),
                ((TextView) gather.getView().findViewById(R.id.tv_hj)).getText().toString());
        gather.dismiss();

        click(R.id.iv_money);
        // The report intent's url must carry the report form, both store ids and the current
        // session token.
        Intent report = nextStarted();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        String url = report.getStringExtra("url");
        assertTrue(url, url.contains("formlet=md/M_sale_fx_app.frm") && url.contains("p_store_id=1001,1002")
                && url.contains("session=" + Func.getsInfo().getInfo().getToken()));

        choose(R.id.tv_goods, "selectdialog2", "五花肉");                     // only today's sales with a 五花肉 line
        await(() -> shownSaleNos().equals(Arrays.asList("单号：020004", "单号：010001")));
        choose(R.id.tv_goods, "selectdialog2", "全部商品");
        await(() -> shownSaleNos().equals(saleNos(Db.today(), "")));

        // No sales are seeded three days back, so the fragment reports this with a toast.
        pickDate(-3);                                                           // a day without sales
        await(() -> "该日期暂无销售记录!".equals(BackendRule.toast()));

        // This is the same event the main screen's search posts: yesterday, store 1001 and no
        // goods filter. The header store label and the summary path follow it.
        EventBus.getDefault().post(new DateEvent(Db.date(-1), Db.date(-1), "1001", "", MainActivity.MAIN_SEARCH));  // the main screen's search
        assertEquals("一号店", text(R.id.tv_shop));
        click(R.id.click_more);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("tagtag") != null);
        gather = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tagtag");
        assertEquals(Db.date(-1) + " > 一号店 > (销售汇总)", ((TextView) gather.getView().findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void openingLogsTheLocationAndOffersTheNewerVersion() {
        // Raising the served Android version to 2 makes the startup check offer version 1.1 with
        // this note.
        JsonObject row = backend.server.db.table("update_info").get(0);
        row.addProperty("z_android_ver", "2");
        row.addProperty("z_android_vername", "1.1");
        row.addProperty("z_content_app", "修复已知问题");
        List<JsonObject> logs = backend.server.db.table("login_logs");
        int before = logs.size();
        start();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本 1.1\n修复已知问题", shadowOf(dialog).getMessage().toString());
        // Clears the pending permission request intent, so the next started activity read below is
        // the download.
        shadowOf(main).clearNextStartedActivities();                        // the location permission request
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> true);
        // Confirming opens the served download url as the intent's data.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Db.s(row, "z_android_url"), download.getDataString());

        await(() -> logs.size() > before);                                  // the first location fix is logged once
        // Checking for exactly before + 1 shows that no second row arrived during the wait, and
        // the new row carries source android and the resolved address.
        assertEquals(before + 1, logs.size());
        assertEquals("android", Db.s(logs.get(before), "z_source"));
        assertEquals("浙江省杭州市西湖区文三路90号", Db.s(logs.get(before), "z_address"));
    }

    /** Starts the main screen as LoginActivity does and waits for its home tab's first page of sales. */
    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ready means the FirstFragment exists, has a view, shows at least one sale and is not
        // refreshing; later steps rely on all four.
        await(() -> (home = home()) != null && home.getView() != null && !shownSaleNos().isEmpty() && !refreshing());
    }

    private FirstFragment home() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstFragment) return (FirstFragment) f;
        }
        return null;
    }

    private boolean refreshing() {
        return ((SwipeRefreshLayout) home.getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing();
    }

    /** "单号：" + the last 6 characters of the seeded sales of that day and store, newest first. */
    private List<String> saleNos(String day, String store) {
        List<JsonObject> rows = new ArrayList<>(backend.server.db.table("sales"));
        // Sorts by the z_create_tm string in descending order to match the list's newest-first
        // order.
        rows.sort((a, b) -> Db.s(b, "z_create_tm").compareTo(Db.s(a, "z_create_tm")));
        List<String> out = new ArrayList<>();
        for (JsonObject s : rows) {
            String no = Db.s(s, "z_goods_no");
            if (Db.s(s, "z_create_tm").startsWith(day) && (store.isEmpty() || Db.s(s, "z_store_id").equals(store))) {
                // For example, XS10020103 shows as 单号：020103; numbers shorter than six characters
                // are shown whole.
                out.add("单号：" + no.substring(Math.max(0, no.length() - 6)));
            }
        }
        return out;
    }

    private List<String> shownSaleNos() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter().getData().size(); i++) {
            // Keeps only level-0 rows, the sale headers, so the goods lines of an expanded sale
            // are skipped.
            if (adapter().getItemViewType(i + adapter().getHeaderLayoutCount()) == QuickExpandableAdapter.TYPE_LEVEL_0) {
                out.add(rowText(i, R.id.tv_sale_no));
            }
        }
        return out;
    }

    /** The text the list shows in row i (after the headers) for view id. */
    private String rowText(int i, int id) {
        int pos = i + adapter().getHeaderLayoutCount();
        // Binds a fresh view holder instead of reading an on-screen row, so rows scrolled out of
        // view can still be read.
        RecyclerView.ViewHolder holder = adapter().createViewHolder(list(), adapter().getItemViewType(pos));
        adapter().bindViewHolder(holder, pos);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Opens the picker of the header view id (a dialog of that tag), ticks the row named name and confirms. */
    private void choose(int id, String tag, String name) {
        click(id);
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView list = picker.getView().findViewById(R.id.thumbnailRecyclerview);
        // Measuring with 0 specs (unspecified) and laying out at 600x2000 gives the picker list
        // room to create its rows as children before the loop searches them.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView box = list.getChildAt(i).findViewById(R.id.cb_goods);
            // Every row whose box text equals name is clicked, and the confirm button afterwards
            // applies the selection.
            if (box.getText().toString().equals(name)) box.performClick();
        }
        picker.getView().findViewById(R.id.btn_confirm).performClick();
    }

    /** Opens the date picker, turns its wheels to today plus offset days and confirms. */
    private void pickDate(int offsetDays) {
        BackendRule.pickDate(headerView(R.id.tv_date), Db.date(offsetDays));
        await(() -> true);
    }

    private BaseQuickAdapter adapter() {
        return (BaseQuickAdapter) list().getAdapter();
    }

    private RecyclerView list() {
        return home.getView().findViewById(R.id.thumbnailRecyclerview);
    }

    private View headerView(int id) {
        // Header views live at the top of the list, so the list is scrolled to position 0 and the
        // test waits until the requested view is attached.
        list().scrollToPosition(0);
        await(() -> home.getView().findViewById(id) != null);
        return home.getView().findViewById(id);
    }

    private void click(int id) {
        headerView(id).performClick();
        await(() -> true);
    }

    private String text(int id) {
        return ((TextView) headerView(id)).getText().toString();
    }
}
