/*
 * Opens CheckOrderActivity straight from an Intent carrying the id of seeded order DD0002, as a
 * tapped order-list row would, and compares each detail field and the goods list with that same
 * record in backend.server.db. The order number is awaited first because the detail arrives
 * asynchronously.
 */
package com.ixrilia.electronic_module.five.mall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.view.OneItemTextView;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ixrilia.testing.BackendRule.await;
import static org.junit.Assert.assertEquals;

/** Order detail: CheckOrderActivity started as a tapped order-list row starts it (extra KEY_ID). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Reads the value part of a OneItemTextView field.
     */
    private static String value(CheckOrderActivity a, int id) {
        return ((OneItemTextView) a.findViewById(id)).getValue();
    }

    @Test
    public void detailShowsTheOrderAndItsGoodsLines() {
        // The id extra is taken from the seeded record, so the test does not depend on a fixed id.
        JsonObject seeded = backend.server.db.find("mall_orders", "orderno", "DD0002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckOrderActivity.class)
                .putExtra(CheckOrderActivity.KEY_ID, Db.s(seeded, "id"));
        CheckOrderActivity a = Robolectric.buildActivity(CheckOrderActivity.class, intent).setup().get();
        await(() -> "DD0002".equals(value(a, R.id.one_order_no)));

        // State and pay type are checked as fixed labels rather than raw stored values.
        assertEquals("待接单", value(a, R.id.one_order_state));
        assertEquals(Db.s(seeded, "receivers"), value(a, R.id.one_receiver));
        assertEquals(Db.s(seeded, "money"), value(a, R.id.one_pay_money));
        assertEquals("在线支付", value(a, R.id.one_pay_type));
        // The address shown is province, area, address and adddestail joined with no separator.
        assertEquals(Db.s(seeded, "province") + Db.s(seeded, "area") + Db.s(seeded, "address") + Db.s(seeded, "adddestail"),
                value(a, R.id.one_address));
        RecyclerView goods = a.findViewById(R.id.thumbnailRecyclerview);
        // One goods line per entry of orderProductsJson.
        assertEquals(seeded.getAsJsonArray("orderProductsJson").size(), ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size());
        // measure with 0 specs is UNSPECIFIED; the layout pass creates the view holder for
        // position 0 so its name can be read.
        goods.measure(0, 0);
        goods.layout(0, 0, 480, 2000);
        JsonObject first = seeded.getAsJsonArray("orderProductsJson").get(0).getAsJsonObject();
        TextView name = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.one_good_name);
        assertEquals(Db.s(first, "name"), name.getText().toString());
    }
}
