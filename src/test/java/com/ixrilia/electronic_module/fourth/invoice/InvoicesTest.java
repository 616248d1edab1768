/*
 * Walks the invoice screens as a user would, with helpers of its own. start builds an activity
 * from the Intent as given, and data reads a list's adapter items. row lays the list out and picks
 * the row whose visible texts (texts, joined by "|") contain a string, and open taps that row and
 * returns the Intent it started for a result. Separately built activities do not pass results to
 * each other, so each test feeds a child's result back with receiveResult, which makes the list
 * reload. Checks compare screen text and, where a form saves, the server's db.
 */
package com.ixrilia.electronic_module.fourth.invoice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.utils.FileDisplayActivity;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.ixrilia.testing.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoices: orders to invoice, applying for an invoice, invoice titles, history and detail. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void titlesAreAddedEditedAndDeleted() {
        // The count already in the db for staff 101 is the baseline, so the list must return to it
        // after the delete.
        int seeded = backend.server.db.where("invoice_titles", "z_staff_id", "101").size();
        // The "look" type opens the list only to view titles; the apply test opens the same screen
        // from the form's choose button, where a row click returns a result.
        MyInvoiceTitleActivity titles = start(MyInvoiceTitleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInvoiceTitleActivity.class).putExtra("type", "look"));
        await(() -> data(titles).size() == seeded);

        titles.findViewById(R.id.cl_add).performClick();
        // The add screen is started for a result, and its Intent is kept so the result can be
        // addressed back to the list.
        Intent add = shadowOf(titles).getNextStartedActivityForResult().intent;
        SetInvoiceTitleActivity adding = start(SetInvoiceTitleActivity.class, add);
        type(adding, R.id.ev_company_nm, "杭州新店有限公司");
        type(adding, R.id.ev_compant_tax, "91330100MA2C000002");
        adding.findViewById(R.id.bt_save).performClick();
        await(adding::isFinishing);
        assertEquals("保存成功", BackendRule.toast());
        // RESULT_OK with no data is enough for the list to reload and gain the new title.
        shadowOf(titles).receiveResult(add, Activity.RESULT_OK, null);
        await(() -> data(titles).size() == seeded + 1);
        assertTrue(texts(row(titles, "杭州新店有限公司")).contains("91330100MA2C000002"));

        // Tapping the row by company name opens the same screen again, now to edit that title.
        Intent edit = open(titles, "杭州新店有限公司");
        SetInvoiceTitleActivity editing = start(SetInvoiceTitleActivity.class, edit);
        type(editing, R.id.ev_compant_tax, "91330100MA2C000003");
        editing.findViewById(R.id.bt_save).performClick();
        await(editing::isFinishing);
        shadowOf(titles).receiveResult(edit, Activity.RESULT_OK, null);
        await(() -> texts(row(titles, "杭州新店有限公司")).contains("91330100MA2C000003"));

        Intent delete = open(titles, "杭州新店有限公司");
        SetInvoiceTitleActivity deleting = start(SetInvoiceTitleActivity.class, delete);
        // Deleting asks for confirmation in a dialog, which btn_confirm accepts.
        deleting.findViewById(R.id.img_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(deleting::isFinishing);
        assertEquals("删除成功", BackendRule.toast());
        shadowOf(titles).receiveResult(delete, Activity.RESULT_OK, null);
        await(() -> data(titles).size() == seeded);
    }

    @Test
    public void ordersToInvoiceFollowTheTypeAndStateChosen() {
        InvoiceManageActivity menu = start(InvoiceManageActivity.class, null);
        // The menu is built with a null Intent; rv_sms starts the orders screen for the SMS order
        // type.
        menu.findViewById(R.id.rv_sms).performClick();
        InvoiceOrderActivity orders = start(InvoiceOrderActivity.class, shadowOf(menu).getNextStartedActivity());
        await(() -> data(orders).size() == 2); // O101 可开票 and O102 已退回: this year's SMS orders in states 0 and 3
        // texts ends every field with "|", so the pattern needs a field reading exactly 可开票 and a
        // last field of 50.00元.
        assertTrue(texts(row(orders, "流水号：O101")).matches(".*\\|可开票\\|.*\\|50.00元\\|"));
        assertTrue(texts(row(orders, "流水号：O102")).contains("已退回"));

        // rv opens a popup listing order states.
        orders.findViewById(R.id.rv).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView states = pop.findViewById(R.id.rv_time);
        // The popup's list must be measured and laid out so its rows exist as children; child 2 is
        // the third state.
        states.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        states.layout(0, 0, 1080, 1000);
        states.getChildAt(2).performClick(); // 不可开票订单
        await(() -> data(orders).size() == 1 && texts(row(orders, "O105")).contains("流水号：O105"));
        assertEquals("不可开票订单", ((TextView) orders.findViewById(R.id.tv_tatus)).getText().toString());
        // An order that cannot be invoiced opens a dialog about the current-year rule instead of a
        // form.
        row(orders, "O105").performClick();
        assertEquals("只能开具本年度发票", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_top)).getText().toString());
    }

    @Test
    public void anInvoiceIsAppliedForWithAChosenTitleAndTheOrderLeavesTheList() {
        InvoiceOrderActivity orders = start(InvoiceOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceOrderActivity.class).putExtra("type", "3"));
        await(() -> data(orders).size() == 1); // O103: the quota order still to invoice
        Intent apply = open(orders, "流水号：O103");
        AddInvoiceActivity form = start(AddInvoiceActivity.class, apply);
        // The default title is filled after the form loads, so the check awaits it; the amount is
        // the order's 200.00.
        await(() -> "鲜丰肉业有限公司".equals(text(form, R.id.ev_company_nm))); // the default title
        assertEquals("200.00", text(form, R.id.tv_money));

        form.findViewById(R.id.tv_choose).performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        MyInvoiceTitleActivity titles = start(MyInvoiceTitleActivity.class, choose);
        await(() -> data(titles).size() == 2);
        // Clicking a personal title sets the chooser's result. Once it is delivered, the form
        // checks the personal radio button and shows that title's name.
        row(titles, "王经理").performClick();
        shadowOf(form).receiveResult(choose, shadowOf(titles).getResultCode(), shadowOf(titles).getResultIntent());
        assertTrue(((RadioButton) form.findViewById(R.id.rb_personal)).isChecked());
        assertEquals("王经理", text(form, R.id.ev_company_nm));

        form.findViewById(R.id.rv_invoice_type).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), "确定").performClick(); // the first type: 增值税电子普通发票
        assertEquals("增值税电子普通发票", text(form, R.id.tv_invoice_type));
        // The location icon needs fine location granted; it fills region and street into two
        // fields, joined here by a space for one comparison.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        form.findViewById(R.id.iv_detailed_adress_row).performClick();  // the location icon: region and street of the fix
        await(() -> "浙江省杭州市西湖区 文三路".equals(text(form, R.id.ev_receive_adress) + " " + text(form, R.id.ev_receive_adress_details)));
        type(form, R.id.ev_personal_name, "王经理");
        type(form, R.id.ev_receive_name, "王经理");
        type(form, R.id.ev_receive_phone, "13800000001");
        type(form, R.id.ev_mailbox, "wang@xianfeng");
        // bt_save is enabled once all fields are filled, yet the first mailbox value fails the
        // format check with a toast and the form stays open.
        assertTrue(form.findViewById(R.id.bt_save).isEnabled());
        form.findViewById(R.id.bt_save).performClick();
        assertEquals("请输入正确的邮箱格式", BackendRule.toast());

        type(form, R.id.ev_mailbox, "wang@xianfeng.example");
        form.findViewById(R.id.bt_save).performClick();
        await(form::isFinishing);
        assertEquals("提交成功", BackendRule.toast());
        // The finished form's RESULT_OK makes the orders list reload without O103, and the db then
        // holds the invoice with the accepted mailbox.
        shadowOf(orders).receiveResult(apply, Activity.RESULT_OK, null);
        await(() -> data(orders).isEmpty());
        assertEquals("wang@xianfeng.example", Db.s(backend.server.db.find("invoices", "z_order_id", "O103"), "z_email"));
    }

    @Test
    public void historyOpensTheDetailAndItsElectronicInvoiceFile() {
        BillingHistoryActivity history = start(BillingHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillingHistoryActivity.class));
        await(() -> data(history).size() == 1); // I201 已开票 (I202 was returned)
        assertTrue(texts(row(history, "流水号：I201")).matches(".*\\|已开票\\|.*\\|100.00元\\|"));

        InvoiceDetailsActivity detail = start(InvoiceDetailsActivity.class, open(history, "流水号：I201"));
        assertEquals("已开票", text(detail, R.id.tv_status));
        assertEquals("33001234", text(detail, R.id.tv_invoice_no));
        assertEquals("caiwu@xianfeng.example", text(detail, R.id.tv_email));

        // Write permission is granted before rv_top starts the file display screen, whose state
        // text must come to name the invoice's PDF file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.rv_top).performClick();
        FileDisplayActivity file = start(FileDisplayActivity.class, shadowOf(detail).getNextStartedActivity());
        await(() -> text(file, R.id.tv_state).contains("I201.pdf"));
    }

    // ---- helpers: a person's view of the screens ----

    static <A extends Activity> A start(Class<A> c, Intent intent) {
        // Unlike StoresTest.start, the Intent's component is not set here.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * setText goes through the EditText, so any TextWatcher on the field runs.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view in a tree whose text is the given text. */
    static View find(View v, String text) {
        // contentEquals compares the CharSequence directly, so styled text matches by its
        // characters alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first, returning the first match in tree order, or null when there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<?> data(Activity list) {
        // Throws if the list has no adapter yet or its adapter is not a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.thumbnailRecyclerview)).getAdapter()).getData();
    }

    /** The laid-out row of a list screen whose visible texts hold the given text. */
    static View row(Activity list, String text) {
        RecyclerView rv = list.findViewById(R.id.thumbnailRecyclerview);
        // Measuring and laying out makes the RecyclerView create child views for the rows that fit
        // in 4000 pixels.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // With no matching row the RecyclerView itself is returned, so a click or texts() then
        // applies to the whole list.
        return rv;
    }

    /** Taps the row holding the text and returns the Intent the screen started for a result. */
    static Intent open(Activity list, String text) {
        row(list, text).performClick();
        // The row's click started this activity for a result, and the Intent is taken off the
        // queue.
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    /** The visible texts of a view tree, joined by "|". */
    static String texts(View v) {
        // A hidden view adds nothing, and neither does any of its descendants.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // Every TextView's text, EditText contents and button labels included, is followed by
            // "|".
            return ((TextView) v).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
