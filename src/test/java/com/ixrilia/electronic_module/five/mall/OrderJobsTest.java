/*
 * Drives OrderListActivity as an order-centre tile opens it, with a status label and shop id as
 * extras, and checks each order action against the mall_orders table. Clicks are followed by
 * idling the main Looper so posted work and dialogs are ready before the next step. ordersOf
 * derives the expected order numbers from the database by shop and status code. The QR collection
 * test also advances the Looper clock to run CollectionActivity's timed polls.
 */
package com.ixrilia.electronic_module.five.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.OrderListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Order list and processing and QR collection, through OrderListActivity and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** OrderListActivity as an order-centre tile opens it (MultiDelegateFiveAdapter.start). */
    private OrderListActivity list(String status, String shopId) {
        // key_status carries the tab label as text; an empty shop_id is used for the first shop's
        // lists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra("key_status", status)
                .putExtra("shop_id", shopId);
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        // Waits until the list is non-empty, so each test needs at least one matching seeded
        // order.
        await(() -> !rows(a).isEmpty());
        return a;
    }

    /**
     * Order numbers in adapter order, for comparing with ordersOf.
     */
    private static List<String> rows(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter(a).getData()) {
            out.add(((OrderListEntity) o).getOrderno());
        }
        return out;
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity a) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.thumbnailRecyclerview)).getAdapter();
    }

    private static View row(Activity a, String orderno) {
        // Idling first lets the pending layout run so view holders exist.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.findViewById(R.id.thumbnailRecyclerview);
        // The adapter position adds the header count, because findViewHolderForAdapterPosition
        // counts headers as positions.
        return rv.findViewHolderForAdapterPosition(adapter(a).getHeaderLayoutCount() + rows(a).indexOf(orderno)).itemView;
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets CollectionActivity's 2-second polls run n times and their answers come back. */
    private static boolean polls(int n) {
        // Each round advances the clock two seconds to fire the next poll, sleeps so the backend's
        // answer can arrive, then idles to run the callbacks it posted.
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Always true so polls can sit inside an await condition.
        return true;
    }

    /** Sets the year wheel of a PickerView date dialog yearsBack before this year and confirms. */
    private static void pickYear(Dialog picker, int yearsBack) {
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        // The first NumberPicker found is taken as the year wheel; yearsBack 1 moves it one year
        // below its current value.
        for (View v : views) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(((NumberPicker) v).getValue() - yearsBack);
                break;
            }
        }
        // Clicks every TextView reading 确定 in the dialog.
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                click(v);
            }
        }
    }

    /**
     * Pre-order walk: a parent is added before its children.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private JsonObject order(String orderno) {
        return backend.server.db.find("mall_orders", "orderno", orderno);
    }

    private List<String> ordersOf(String shop, String status) {
        List<String> out = new ArrayList<>();
        // Keeps table order for orders of the given status whose shopId matches.
        for (JsonObject o : backend.server.db.where("mall_orders", "status", status)) {
            if (Db.s(o, "shopId").equals(shop)) {
                out.add(Db.s(o, "orderno"));
            }
        }
        return out;
    }

    @Test
    public void acceptingAnOrderMovesItToAcceptedAndOffTheList() {
        // Status "7" orders of shop 1001 are exactly what the 待接单 tab lists, in the same order.
        List<String> waiting = ordersOf("1001", "7");
        OrderListActivity a = list("待接单", "");
        assertEquals(waiting, rows(a));
        View row = row(a, waiting.get(0));
        assertEquals("订单号：" + waiting.get(0), ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());

        // Accept opens a confirmation dialog; its btn_confirm sends the request.
        click(row.findViewById(R.id.button_receiv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        await(() -> "操作成功".equals(toast()) && !rows(a).contains(waiting.get(0)));
        // Accepting moves the stored status from "7" to "8".
        assertEquals("8", Db.s(order(waiting.get(0)), "status"));
    }

    @Test
    public void confirmingACancellationCancelsTheOrder() {
        String no = ordersOf("1001", "5").get(0);
        OrderListActivity a = list("取消中", "");
        click(row(a, no).findViewById(R.id.button_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        await(() -> "操作成功".equals(toast()) && !rows(a).contains(no));
        // Confirming a cancellation moves status "5" to "6".
        assertEquals("6", Db.s(order(no), "status"));
    }

    @Test
    public void shippingNeedsTrackingNumberThenSendsCourierAndNumber() {
        String no = ordersOf("1002", "3").get(0);
        // Shop 1002's orders need the shop id extra.
        OrderListActivity a = list("待发货", "1002");
        click(row(a, no).findViewById(R.id.button_delivery_goods));
        Dialog express = ShadowDialog.getLatestDialog();
        // ev_name opens a second dialog listing courier companies.
        click(express.findViewById(R.id.ev_name));
        Dialog companies = ShadowDialog.getLatestDialog();
        RecyclerView names = companies.findViewById(R.id.mrv);
        names.measure(0, 0);
        names.layout(0, 0, 600, 800);
        // Position 1 is picked, so the name shown must be that of logistics row 1.
        click(names.findViewHolderForAdapterPosition(1).itemView);
        click(companies.findViewById(R.id.btn_confirm));
        String company = Db.s(backend.server.db.table("logistics").get(1), "name");
        assertEquals(company, ((TextView) express.findViewById(R.id.ev_name)).getText().toString());

        // A courier without a tracking number is refused before any request.
        click(express.findViewById(R.id.btn_confirm));
        assertEquals("必填项不能为空", toast());

        ((EditText) express.findViewById(R.id.ev_no)).setText("SF2024001");
        click(express.findViewById(R.id.btn_confirm));
        // After the tracking number, a further confirmation dialog appears and its btn_confirm
        // sends the shipment.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Also accepts an empty list, for when the shipped order was the only one waiting.
        await(() -> !rows(a).contains(no) || rows(a).isEmpty());
        JsonObject shipped = order(no);
        // Shipping stores status "4" with the chosen courier name and tracking number.
        assertEquals("4", Db.s(shipped, "status"));
        assertEquals(company, Db.s(shipped, "express"));
        assertEquals("SF2024001", Db.s(shipped, "expressno"));
    }

    @Test
    public void endDateBeforeTheStartDateIsRefused() {
        // iv_torch opens the date range dialog.
        OrderListActivity a = list("待接单", "");
        click(a.findViewById(R.id.iv_torch));
        Dialog range = ShadowDialog.getLatestDialog();
        click(range.findViewById(R.id.tv_start));
        // Start is set to today (0 years back) and end to one year earlier, so the range is
        // refused.
        pickYear(ShadowDialog.getLatestDialog(), 0);
        click(range.findViewById(R.id.tv_end));
        pickYear(ShadowDialog.getLatestDialog(), 1);
        assertEquals("开始日期不能小于结束日期", toast());
        // The refused end is cleared while the start keeps today's date.
        assertEquals(Db.today(), ((TextView) range.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("", ((TextView) range.findViewById(R.id.tv_end)).getText().toString());
    }

    @Test
    public void qrCollectionWaitsUnpaidUntilThePayerPaysThenReturnsTheOrder() {
        JsonObject cod = order("DD0003");
        // DD0003 is given status "10" before the list loads, so it is listed under 配送中.
        cod.addProperty("status", "10");
        OrderListActivity a = list("配送中", "");
        click(row(a, "DD0003").findViewById(R.id.button_collection));
        Dialog type = ShadowDialog.getLatestDialog();
        // bt_2 picks the QR option; confirming starts CollectionActivity.
        click(type.findViewById(R.id.bt_2));
        click(type.findViewById(R.id.btn_confirm));
        Intent started = shadowOf(a).getNextStartedActivity();
        CollectionActivity pay = Robolectric.buildActivity(CollectionActivity.class, started).setup().get();
        // The QR code image is set once the code request has returned.
        await(() -> ((ImageView) pay.findViewById(R.id.iv_code)).getDrawable() != null);
        assertEquals("正在向" + Db.s(cod, "receivers") + "发起收款", ((TextView) pay.findViewById(R.id.tv_nm)).getText().toString());
        TextView status = pay.findViewById(R.id.tv_status);

        // Two unpaid polls leave the status at "10" and show the waiting text.
        polls(2);
        assertEquals("10", Db.s(cod, "status"));
        assertEquals(pay.getString(R.string.mall_wait_pay), status.getText().toString());

        // Marking the QR record paid lets the next poll see the payment.
        backend.server.db.where("pay_qrcodes", "orderno", "DD0003").get(0).addProperty("paid", "1");
        await(() -> polls(1) && "支付完成".equals(status.getText().toString()));
        assertEquals("支付完成", toast());
        // Payment sets the order to status "1"; the screen closes with RESULT_OK and the order
        // number.
        assertEquals("1", Db.s(cod, "status"));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals("DD0003", result.getStringExtra("orderno"));
        // Handing the result to the list makes it reload, after which it must match the shop's
        // orders still in status "10".
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals(ordersOf("1001", "10"), rows(a));
    }
}
