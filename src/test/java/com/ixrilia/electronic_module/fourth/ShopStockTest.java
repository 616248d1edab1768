/*
 * Robolectric tests that drive the shop list, shop add and stock-check screens against the
 * in-memory backend held by BackendRule, then check toasts, shown row texts and the records the
 * backend stored. Screens are started through StoresTest.start, and their rows are read with
 * StoresTest.count and rows. Each step waits with await until the asynchronous answer is rendered
 * before asserting. The shop test chains list, then the add screen opened from the list, then a
 * fresh list, all sharing the backend database for that test.
 */
package com.ixrilia.electronic_module.fourth;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.shop.ShopAddActivity;
import com.ixrilia.electronic_module.fourth.shop.ShopSearchActivity;
import com.ixrilia.electronic_module.fourth.stock.StockAddActivity;
import com.ixrilia.electronic_module.view.oneitemeditview.OneItemEditView;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.ixrilia.electronic_module.fourth.StoresTest.count;
import static com.ixrilia.electronic_module.fourth.StoresTest.rows;
import static com.ixrilia.electronic_module.fourth.StoresTest.start;
import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shops (list, add with a scale, delete) and stock-check (theoretical stock, counts, save), started by their manifest Intents. */
@RunWith(RobolectricTestRunner.class)
public class ShopStockTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Writes into the EditText inside the OneItemEditView found under root. Root may be a whole
     * window or a single RecyclerView row, so one id can be filled once per row.
     */
    static void type(View root, int id, String text) {
        ((OneItemEditView) root.findViewById(id)).getValueEd().setText(text);
    }

    @Test
    public void shopIsAddedWithItsScaleThenDeleted() {
        ShopSearchActivity list = start(ShopSearchActivity.class, new Intent());
        // Rows are read only after two items are rendered; reading sooner would see an empty list.
        await(() -> count(list) == 2);
        assertTrue(rows(list).get(0), rows(list).get(0).endsWith("开店日期：" + Db.date(-730)));
        // the new shop belongs to the logged-in user's organisation
        JsonObject org = new JsonObject();
        org.addProperty("z_org_id", "100003");
        backend.server.db.table("orgs").add(org);
        Func.getsInfo().getInfo().setZ_org_id("100003");
        // The organisation row and the session's z_org_id are set before the add screen opens, so
        // its save request already carries 100003.
        list.findViewById(R.id.img_add).performClick();
        // The add screen is built from the Intent the list's add button fired, so any extras the
        // list put on it reach the screen.
        ShopAddActivity add = start(ShopAddActivity.class, shadowOf(list).getNextStartedActivity());

        // Saving with every field still empty must stop at the required-field check.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("必填项不能为空", toast());

        type(add.getWindow().getDecorView(), R.id.item_shop_decrip, "三号店");
        type(add.getWindow().getDecorView(), R.id.item_persion, "钱店长");
        type(add.getWindow().getDecorView(), R.id.item_tel, "13800000009");
        type(add.getWindow().getDecorView(), R.id.item_address, "莫干山路9号");
        // The scale entries are a RecyclerView; its first child row is filled through type with
        // the row as root.
        View scale = ((RecyclerView) add.findViewById(R.id.thumbnailRecyclerview)).getChildAt(0);
        type(scale, R.id.item_id, "E31");
        type(scale, R.id.item_nm, "3号秤");
        type(scale, R.id.item_no, "DZC31");
        add.findViewById(R.id.btn_save).performClick();
        await(add::isFinishing);
        assertEquals("新增成功", toast());
        JsonObject shop = backend.server.db.find("stores", "z_store_nm", "三号店");
        // The stored shop keeps the scale as an array holding one object with the row's id, number
        // and name.
        assertEquals("[{\"z_electronic_id\":\"E31\",\"z_electronic_no\":\"DZC31\",\"z_electronic_nm\":\"3号秤\"}]", shop.get("z_electronic_list").toString());

        ShopSearchActivity again = start(ShopSearchActivity.class, new Intent());
        // The fresh list shows one row, the new shop, whose text joins the name, the delete label,
        // phone, address, manager and today's opening date.
        await(() -> count(again) == 1);
        assertEquals("三号店 删除 联系电话：13800000009 门店地址：莫干山路9号 负责人：钱店长 开店日期：" + Db.today(), rows(again).get(0));
        ((RecyclerView) again.findViewById(R.id.thumbnailRecyclerview)).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        await(() -> count(again) == 0);
        assertEquals("删除成功", toast());
        // This is read from the object fetched before the delete, so it passes only if the backend
        // updates that stored object in place.
        assertEquals("1", Db.s(shop, "z_closed"));
    }

    @Test
    public void stockCheckLoadsTheoreticalStockAndSavesTheCounts() {
        StockAddActivity a = start(StockAddActivity.class, new Intent());
        // Five goods rows must be rendered before their texts are read.
        await(() -> count(a) == 5);
        List<String> shown = rows(a);
        // store 1001 counted 20 kg 五花肉 three days ago and sold 2.05 kg of it since; 30 猪蹄 less 4 sold
        assertTrue(shown.get(0), shown.get(0).contains("五花肉") && shown.get(0).contains("17.95"));
        // 30 counted less 4 sold gives 26, shown with two decimals, just as 20 − 2.05 gives 17.95.
        assertTrue(shown.get(3), shown.get(3).contains("猪蹄") && shown.get(3).contains("26.00"));

        RecyclerView list = a.findViewById(R.id.thumbnailRecyclerview);
        for (int i = 0; i < 5; i++) {
            // Row i gets 10 + i, so the fifth row (index 4) gets "14", which the last assertion
            // finds in the saved goods list.
            type(list.getChildAt(i), R.id.item_num, String.valueOf(10 + i));
        }
        a.findViewById(R.id.btn_save).performClick();
        await(a::isFinishing);
        assertEquals("盘点成功", toast());
        // The saved check is looked up by today's date, so only one check should exist for today.
        JsonObject check = backend.server.db.where("checks", "z_date", Func.getCurDate()).get(0);
        assertEquals("1001", Db.s(check, "z_store_id"));
        assertEquals("101", Db.s(check, "z_usr_id"));
        assertEquals("14", Db.s(check.getAsJsonArray("z_goods_list").get(4).getAsJsonObject(), "z_num"));
    }
}
