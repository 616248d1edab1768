/*
 * Exercises the internal and external transfer screens and the stock-take screens. tab() builds a
 * screen and selects a tab, page() finds the list fragment behind that tab, and its rows are read
 * through StoresTest's rows and count. Forms are started from the Intent the application started
 * last (next()), filled through dialog pickers (pick, fill) and saved. The list must then show the
 * new or changed transfer, and the server's db must agree. Controllers built here are recorded in
 * started so destroy() tears them down after each test, and homeTab() runs before any form is used
 * because the form picks from the lists it loads.
 */
package com.ixrilia.electronic_module.fourth;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.inventory.InventoryDetailsActivity;
import com.ixrilia.electronic_module.fourth.inventory.InventoryListActivity;
import com.ixrilia.electronic_module.fourth.transfer.ExternalTransferActivity;
import com.ixrilia.electronic_module.fourth.transfer.TransferTActivity;
import com.ixrilia.electronic_module.fourth.transfer.deliver.DeliverAddActivity;
import com.ixrilia.electronic_module.fourth.transfer.deliver.ExternalDeliverAddActivity;
import com.ixrilia.electronic_module.main.MainActivity;
import com.ixrilia.electronic_module.view.OneItemTextView;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.ixrilia.electronic_module.fourth.ShopStockTest.type;
import static com.ixrilia.electronic_module.fourth.StoresTest.count;
import static com.ixrilia.electronic_module.fourth.StoresTest.rows;
import static com.ixrilia.electronic_module.fourth.StoresTest.start;
import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Internal and external transfers and stock-take, after a real login as the manager (admin, whose own side is the organisation). */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Only controllers from tab() and homeTab() are recorded; activities from StoresTest.start
     * keep no controller and are not destroyed here.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The pages unregister from EventBus when destroyed, so no later test's event reaches them. */
    @After
    public void destroy() {
        for (ActivityController<?> c : started) {
            c.destroy();
        }
    }

    /** Starts the transfer screen as the management menu does and selects its tab (0 入库, 1 出库). */
    private <T extends FragmentActivity> T tab(Class<T> type, int tab) {
        // setup() runs the screen up to resumed before the tab is chosen, so the TabLayout and
        // pager exist when select() looks them up.
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        started.add(c);
        select(c.get(), tab);
        return c.get();
    }

    /**
     * getTabAt returns null for an index past the last tab, and the select() call would then
     * throw.
     */
    private static void select(Activity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
    }

    /** The list page of a tab (FragmentPagerAdapter's tag). */
    private static View page(FragmentActivity a, int tab) {
        // findFragmentByTag returns null until the pager has created that page, and getView()
        // would then throw.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
    }

    private static Intent next() {
        // Asks the application rather than one activity, so an activity started from a fragment or
        // a row button is found too; each call takes one Intent off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The main screen's home tab loads the store and goods lists that the transfer form picks from (Constants.shopList / goodsList). */
    private void homeTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        // Constants.shopList and goodsList are static and outlive this activity; the wait is for
        // two stores and five goods to be loaded.
        await(() -> Constants.shopList.size() == 2 && Constants.goodsList.size() == 5);
    }

    private static View row(View page, int i) {
        // rows() is called only to measure and lay out the page's list, so that getChildAt(i)
        // returns a child view; its result is ignored.
        rows(page);
        return ((RecyclerView) page.findViewById(R.id.thumbnailRecyclerview)).getChildAt(i);
    }

    /** Opens a picker by clicking the row, turns its wheel to the index and confirms. */
    private static void pick(View field, int index) {
        field.performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only the first NumberPicker in the dialog is turned; callers pass a list index as its
        // value.
        find(root, NumberPicker.class).get(0).setValue(index);
        // Every TextView labelled 确定 is clicked, in tree order.
        for (TextView t : find(root, TextView.class)) {
            if (t.getText().toString().equals("确定")) t.performClick();
        }
    }

    private static <T> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Preorder walk that includes the root itself, so the returned views are in tree order.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** Fills the form's first goods row (goods at index, quantity) and the receiving store at index. */
    private static void fill(Activity form, int store, int goods, String num) {
        // The store is picked before the goods line, and the form's first goods line must already
        // be a laid-out child of its list.
        pick(form.findViewById(R.id.oneitem_shop), store);
        View line = ((RecyclerView) form.findViewById(R.id.thumbnailRecyclerview)).getChildAt(0);
        pick(line.findViewById(R.id.item_goods), goods);
        type(line, R.id.item_num, num);
    }

    @Test
    public void incomingTransferIsConfirmed() {
        TransferTActivity t = tab(TransferTActivity.class, 0);
        t.findViewById(R.id.img_add).performClick();
        // On the incoming tab the add button only shows a toast and opens no form.
        assertEquals("仓储仅提供新增出库计划", toast());
        View in = page(t, 0);
        // Row text as rows() joins it: route, status, each goods line with quantity and line
        // amount, total, a date one day back, and the 确认 label that only an unconfirmed incoming
        // row carries.
        String db1 = "二号店->一号店 未确认 五花肉   5公斤 ￥：140.00\n牛腱子   2公斤 ￥：140.00 金额：￥280.00 " + Db.date(-1) + " 确认";
        await(() -> count(in) == 2 && rows(in).get(0).equals(db1));
        assertEquals("一号店->二号店 已确认 里脊肉   3公斤 ￥：99.00 金额：￥99.00 " + Db.date(-2), rows(in).get(1));

        // btn_update on the unconfirmed row confirms it; both the row's status and the db record
        // DB0001 change.
        row(in, 0).findViewById(R.id.btn_update).performClick();
        await(() -> rows(in).get(0).startsWith("二号店->一号店 已确认"));
        assertEquals("确认成功", toast());
        assertEquals("已确认", Db.s(backend.server.db.find("dispatchings", "z_dispatching_no", "DB0001"), "z_status"));
    }

    @Test
    public void outgoingTransferIsAddedEditedAndDeleted() {
        homeTab();
        TransferTActivity t = tab(TransferTActivity.class, 1);
        View out = page(t, 1);
        await(() -> count(out) == 2);                            // both stores of the manager send
        t.findViewById(R.id.img_add).performClick();
        DeliverAddActivity add = start(DeliverAddActivity.class, next());
        add.findViewById(R.id.btn_save).performClick();
        // Saving the empty form is refused with a required-field toast before fill() runs.
        assertEquals("必填项不能为空", toast());
        fill(add, 0, 0, "2.5");                                   // 一号店, 五花肉 at 28.00
        add.findViewById(R.id.btn_save).performClick();
        await(add::isFinishing);
        assertEquals("新增成功", toast());
        // The new row comes first: 2.5 kg at 28.00 makes ￥70.00 for the line and the total, dated
        // today, and an unconfirmed outgoing row carries 删除 and 修改.
        String added = "鲜丰肉业仓储->一号店 未确认 五花肉   2.5公斤 ￥：70.00 金额：￥70.00 " + Db.today() + " 删除 修改";
        await(() -> count(out) == 3 && rows(out).get(0).equals(added));

        // 修改 opens the same form pre-filled with the store; raising the quantity to 3 gives 3 ×
        // 28.00 = ￥84.00.
        row(out, 0).findViewById(R.id.btn_update).performClick();
        DeliverAddActivity edit = start(DeliverAddActivity.class, next());
        assertEquals("一号店", ((OneItemTextView) edit.findViewById(R.id.oneitem_shop)).getValue());
        type(((RecyclerView) edit.findViewById(R.id.thumbnailRecyclerview)).getChildAt(0), R.id.item_num, "3");
        edit.findViewById(R.id.btn_save).performClick();
        await(edit::isFinishing);
        assertEquals("修改成功", toast());
        await(() -> rows(out).get(0).contains("金额：￥84.00"));

        // Deleting takes the list back to two rows and the dispatchings table back to two records.
        row(out, 0).findViewById(R.id.btn_delete).performClick();
        await(() -> count(out) == 2);
        assertEquals("删除成功", toast());
        assertEquals(2, backend.server.db.table("dispatchings").size());
    }

    @Test
    public void externalTransferIsAddedThenConfirmed() {
        homeTab();
        ExternalTransferActivity t = tab(ExternalTransferActivity.class, 1);
        t.findViewById(R.id.img_add).performClick();
        // On tab 1 the add button only shows a toast; the form is opened from tab 0.
        assertEquals("仓储仅提供新增外部入库计划", toast());
        select(t, 0);
        View in = page(t, 0);
        await(() -> count(in) == 1 && rows(in).get(0).startsWith("二号店->一号店 未确认 排骨   4公斤 ￥：160.00"));
        // the add button on the 外部入库 tab: the picked store sends to the manager's own side
        t.findViewById(R.id.img_add).performClick();
        ExternalDeliverAddActivity add = start(ExternalDeliverAddActivity.class, next());
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("必填项不能为空", toast());
        fill(add, 1, 2, "1.5");                                   // 二号店, 牛腱子 at 70.00
        add.findViewById(R.id.btn_save).performClick();
        await(add::isFinishing);
        assertEquals("新增成功", toast());
        // 1.5 kg at 70.00 makes ￥105.00; the new row is incoming to the manager's own side, sits
        // first in the list and still shows 确认.
        await(() -> count(in) == 2 && rows(in).get(0).equals(
                "二号店->鲜丰肉业仓储 未确认 牛腱子   1.5公斤 ￥：105.00 金额：￥105.00 " + Db.today() + " 确认"));

        row(in, 0).findViewById(R.id.btn_update).performClick();
        // Confirming flips the first row to 已确认 while the count stays at 2.
        await(() -> count(in) == 2 && rows(in).get(0).startsWith("二号店->鲜丰肉业仓储 已确认"));
        assertEquals("确认成功", toast());
    }

    @Test
    public void stockTakeSumsTypesAndOpensTheirGoods() {
        // today's count at 一号店 (kg): 五花肉 16, 里脊肉 11, 排骨 10, 牛腱子 9
        backend.server.db.table("checks").add(new JsonParser().parse("{z_check_no:'PDT', z_org_id:'100002', z_store_id:'1001', z_date:'"
                + Db.today() + "', z_goods_list:[{z_goods_order:'G001', z_num:'16'}, {z_goods_order:'G002', z_num:'11'},"
                + " {z_goods_order:'G005', z_num:'10'}, {z_goods_order:'G003', z_num:'9'}]}").getAsJsonObject());
        // The check record was added to the db before this screen opens, so the first load already
        // counts it; G001, G002, G005 and G003 carry the counts listed in the comment above.
        InventoryListActivity list = start(InventoryListActivity.class, new Intent());
        // Six list items in all: a store's name has its own row (rows 0 and 3), followed by that
        // store's per-type rows.
        await(() -> count(list) == 6);
        // 猪肉 at 一号店 since its check three days ago (20 + 15 + 12 kg): the confirmed transfer out of 3 kg 里脊肉,
        // sales of 2.05, 1.10, 0.80 and 1.52 kg; theoretical 38.53 against 37 counted
        assertEquals("一号店", rows(list).get(0));
        // Columns read opening stock, in, out, sales, counted and loss. Sales 2.05 + 1.10 + 0.80 +
        // 1.52 = 5.47, theoretical 47.00 − 3.00 − 5.47 = 38.53, and loss 38.53 − 37.00 = 1.53.
        assertEquals("猪肉(公斤) 47.00 0.00 3.00 5.47 37.00 1.53", rows(list).get(1));
        // 10.00 − 0.86 = 9.14 theoretical against 9.00 counted leaves 0.14.
        assertEquals("牛肉(公斤) 10.00 0.00 0.00 0.86 9.00 0.14", rows(list).get(2));
        // 二号店 has no check: the confirmed 3 kg in, less 2.65 kg net sales, and no count nor loss
        assertEquals("二号店 猪肉(公斤) 0.00 3.00 0.00 2.65 0.00 0.00", rows(list).get(3) + " " + rows(list).get(4));

        // Row 1, 猪肉 at 一号店, opens the per-goods details of that store and type, whose title joins
        // both.
        row(list.getWindow().getDecorView(), 1).performClick();
        InventoryDetailsActivity details = start(InventoryDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        await(() -> count(details) == 4);
        assertEquals("一号店--猪肉", ((TextView) details.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // 20.00 − 3.57 = 16.43 theoretical against 16.00 counted leaves a 0.43 loss for 五花肉.
        assertEquals("五花肉(公斤) 20.00 0.00 0.00 3.57 16.00 0.43", rows(details).get(0));

        BackendRule.pickDate(list.findViewById(R.id.tv_date), "2025-12-16");                 // a two-digit month
        // The label shows month and day without the year.
        assertEquals("12月16日", ((TextView) list.findViewById(R.id.tv_date)).getText().toString());
    }
}
