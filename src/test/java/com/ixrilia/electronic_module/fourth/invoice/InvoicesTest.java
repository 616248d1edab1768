package com.ixrilia.electronic_module.fourth.invoice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrilia.electronic_module.R;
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

/** J32 invoices: orders to invoice, applying for an invoice, invoice titles, history and detail. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void titlesAreAddedEditedAndDeleted() {
        int seeded = backend.server.db.where("invoice_titles", "z_staff_id", "U001").size();
        MyInvoiceTitleActivity titles = start(MyInvoiceTitleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInvoiceTitleActivity.class).putExtra("type", "look"));
        await(() -> data(titles).size() == seeded);

        titles.findViewById(R.id.cl_add).performClick();
        Intent add = shadowOf(titles).getNextStartedActivityForResult().intent;
        SetInvoiceTitleActivity adding = start(SetInvoiceTitleActivity.class, add);
        type(adding, R.id.ev_company_nm, "杭州新店有限公司");
        type(adding, R.id.ev_compant_tax, "91330100MA2C000002");
        adding.findViewById(R.id.bt_save).performClick();
        await(adding::isFinishing);
        assertEquals("保存成功", BackendRule.toast());
        shadowOf(titles).receiveResult(add, Activity.RESULT_OK, null);
        await(() -> data(titles).size() == seeded + 1);
        assertTrue(texts(row(titles, "杭州新店有限公司")).contains("91330100MA2C000002"));

        SetInvoiceTitleActivity editing = start(SetInvoiceTitleActivity.class, open(titles, "杭州新店有限公司"));
        type(editing, R.id.ev_compant_tax, "91330100MA2C000003");
        editing.findViewById(R.id.bt_save).performClick();
        await(editing::isFinishing);
        shadowOf(titles).receiveResult(add, Activity.RESULT_OK, null);
        await(() -> texts(row(titles, "杭州新店有限公司")).contains("91330100MA2C000003"));

        SetInvoiceTitleActivity deleting = start(SetInvoiceTitleActivity.class, open(titles, "杭州新店有限公司"));
        deleting.findViewById(R.id.img_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(deleting::isFinishing);
        assertEquals("删除成功", BackendRule.toast());
        shadowOf(titles).receiveResult(add, Activity.RESULT_OK, null);
        await(() -> data(titles).size() == seeded);
    }

    // ---- helpers: a person's view of the screens ----

    static <A extends Activity> A start(Class<A> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static List<?> data(Activity list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.thumbnailRecyclerview)).getAdapter()).getData();
    }

    /** The laid-out row of a list screen whose visible texts hold the given text. */
    static View row(Activity list, String text) {
        RecyclerView rv = list.findViewById(R.id.thumbnailRecyclerview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return rv;
    }

    /** Taps the row holding the text and returns the Intent the screen started for a result. */
    static Intent open(Activity list, String text) {
        row(list, text).performClick();
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    /** The visible texts of a view tree, joined by "|". */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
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
