/*
 * Exercises the store reporting screens: rankings, sales analysis, sales warning, two refund
 * approval lists and the report filter, each started through StoresTest.start. Most expected
 * values are recomputed from backend.server.db, not hard-coded: expected sums a day's sales by
 * store or goods, and the warning test rebuilds price deviations. Dialogs and pickers are driven
 * by walking view trees (collect, row, pick), lists are read after a forced layout so each row is
 * a child view, and query splits a report URL into its parameters.
 */
package com.ixrilia.electronic_module.fourth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.phb.PhbActivity;
import com.ixrilia.electronic_module.fourth.phb.PhbFragment;
import com.ixrilia.electronic_module.fourth.refundMoney.RefundActivity;
import com.ixrilia.electronic_module.fourth.report.FormActivity;
import com.ixrilia.electronic_module.fourth.report.FormGridActivity;
import com.ixrilia.electronic_module.fourth.report.WebViewActivity;
import com.ixrilia.electronic_module.fourth.review.ReviewActivity;
import com.ixrilia.electronic_module.fourth.sales.SalesAnalyzeActivity;
import com.ixrilia.electronic_module.fourth.xsyj.XsyjActivity;
import com.ixrilia.electronic_module.main.MainActivity;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixrilia.testing.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rankings, sales warning, online refund review, recharge refund review, statistics reports. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void rankingsSumTheDaysSalesByStoreAndByGoods() {
        // Page type 0 is checked against per-store sums and type 1 against per-goods sums of
        // today's sales; both are awaited, names column and money column.
        PhbActivity a = StoresTest.start(PhbActivity.class, new Intent());
        await(() -> column(page(a, 0), R.id.tv_md).equals(expected(Db.today(), true, true))
                && column(page(a, 1), R.id.tv_md).equals(expected(Db.today(), false, true)));
        assertEquals(expected(Db.today(), true, false), column(page(a, 0), R.id.tv_jg));
        assertEquals(expected(Db.today(), false, false), column(page(a, 1), R.id.tv_jg));

        View search = search(a);
        search.findViewById(R.id.ll_start_time).performClick();
        // Moving the start date to yesterday must switch the store page to yesterday's sums.
        pickDate(-1);
        search.findViewById(R.id.dialog_search_btn).performClick();
        await(() -> column(page(a, 0), R.id.tv_md).equals(expected(Db.date(-1), true, true)));
        assertEquals(expected(Db.date(-1), true, false), column(page(a, 0), R.id.tv_jg));
    }

    @Test
    public void salesAnalysisShowsAStoresGoodsOverTheChosenDays() {
        backend.server.db.find("dispatchings", "z_dispatching_no", "DB0001").addProperty("z_status", "已确认");   // 5 五花肉, 2 牛腱子 in, D-1
        SalesAnalyzeActivity a = StoresTest.start(SalesAnalyzeActivity.class, new Intent());
        // Five goods rows before any filter.
        await(() -> StoresTest.count(a) == 5);
        View search = search(a);
        search.findViewById(R.id.ll_start_time).performClick();
        pickDate(-2);
        // The store row opens a multi-select dialog fragment tagged "selectdialog2".
        search.findViewById(R.id.tv_value).performClick();                    // 门店
        await(() -> true);
        View stores = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("selectdialog2")).getView();
        rows(stores.findViewById(R.id.thumbnailRecyclerview)).get(1).findViewById(R.id.cb_goods).performClick();   // 一号店
        stores.findViewById(R.id.btn_confirm).performClick();
        search.findViewById(R.id.dialog_search_btn).performClick();
        // 一号店 from D-2 to today: its D-3 check, the transfers in, sales, and the 3 kg 里脊肉 sent out on D-2
        await(() -> StoresTest.rows(a).get(0).startsWith("五花肉 (单位 : 公斤) 20.00"));
        assertEquals(Arrays.asList(
                "五花肉 (单位 : 公斤) 20.00 期初库存 5.0 调入 3.57 销售 21.43 理论库存 0.00 期末盘点",
                "里脊肉 (单位 : 公斤) 15.00 期初库存 0.0 调入 0.80 销售 11.20 理论库存 0.00 期末盘点",
                "牛腱子 (单位 : 公斤) 10.00 期初库存 2.0 调入 0.86 销售 11.14 理论库存 0.00 期末盘点",
                "猪蹄 (单位 : 个) 30.00 期初库存 0.0 调入 6.00 销售 24.00 理论库存 0.00 期末盘点",
                "排骨 (单位 : 公斤) 12.00 期初库存 0.0 调入 1.10 销售 10.90 理论库存 0.00 期末盘点"), StoresTest.rows(a));
    }

    @Test
    public void salesWarningListsTheDaysLinesPastTheThreshold() {
        XsyjActivity a = StoresTest.start(XsyjActivity.class, new Intent());
        await(() -> true);
        a.findViewById(R.id.img_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        row(search, "查询日期").performClick();
        pickDate(-1);
        ((EditText) row(search, "偏差")).setText("5");
        row(search, "偏差类型").performClick();
        // The type picker is a wheel dialog; position 0 is chosen.
        pick(0);                                                                // 全部偏差
        search.findViewById(R.id.btn_s).performClick();
        // yesterday's lines whose price is more than 5 off the goods' list price
        List<String> expected = new ArrayList<>();
        // Rebuilds the expected deviations: for each of yesterday's sales of org 100002, a line's
        // price minus the goods' list price, kept when its absolute value is over 5; for example
        // 12.00 against 18.00 gives -6.00.
        for (JsonObject sale : backend.server.db.where("sales", "z_org_id", "100002")) {
            if (!Db.s(sale, "z_create_tm").startsWith(Db.date(-1))) continue;
            for (JsonElement e : sale.getAsJsonArray("details")) {
                JsonObject line = e.getAsJsonObject();
                double delta = Db.d(line, "z_price") - Db.d(backend.server.db.find("goods", "z_goods_order", Db.s(line, "z_goods_order")), "z_price");
                if (Math.abs(delta) > 5) expected.add("偏差:" + Db.money(delta) + "元/" + Db.s(line, "z_unit_nm"));
            }
        }
        // Exactly one line must qualify, so an empty expected list cannot pass the check by
        // accident.
        assertEquals(1, expected.size());
        await(() -> column(a, R.id.tv_pc).equals(expected));
    }

    @Test
    public void onlineRefundReviewApprovesAndRejects() {
        ReviewActivity a = StoresTest.start(ReviewActivity.class, new Intent());
        // Pending refunds are listed newest sale first, S0003 then S0002.
        await(() -> column(a, R.id.tv_sale_no).equals(Arrays.asList("销售单号：S0003", "销售单号：S0002")));
        assertEquals(Arrays.asList("审核中", "审核中"), column(a, R.id.tv_is_review));
        rowView(a, 1).findViewById(R.id.btn_agree).performClick();             // approve S0002's refund
        await(() -> column(a, R.id.tv_sale_no).equals(Collections.singletonList("销售单号：S0003")));
        // Approving sets audit_mark "1" and drops S0002 from the list.
        assertEquals("1", Db.s(backend.server.db.find("sale_back_applies", "z_sale_no", "S0002"), "audit_mark"));

        ((RadioGroup) a.findViewById(R.id.rg_review)).check(R.id.rg_record);
        await(() -> column(a, R.id.tv_record_customer).equals(Collections.singletonList("客户名称：王五")));
        rowView(a, 0).findViewById(R.id.btn_record_reject).performClick();
        await(() -> StoresTest.count(a) == 0);
        assertEquals("2", Db.s(backend.server.db.find("received_back_applies", "id_key", "RB01"), "z_back"));
    }

    @Test
    public void rechargeRefundReviewApprovesFromTheMembersBalance() {
        RefundActivity a = StoresTest.start(RefundActivity.class, new Intent());
        // Row 0 is 张三's refund, whose approval is charged to member M0001.
        await(() -> column(a, R.id.tv_sale_no).equals(Arrays.asList("会员姓名：张三", "会员姓名：李四")));
        assertEquals("充值金额：100.00 元", column(a, R.id.tv_back_money).get(0));
        rowView(a, 0).findViewById(R.id.btn_agree).performClick();
        await(() -> column(a, R.id.tv_sale_no).equals(Collections.singletonList("会员姓名：李四")));
        assertEquals("269.50", Db.s(backend.server.db.find("members", "z_card_no", "M0001"), "z_account"));   // 379.50 - 100 - 10
    }

    @Test
    public void reportTilesOpenTheFilterWhichBuildsTheReportUrl() {
        // Must run first: the report filter reads goods types from the cache that the home tab
        // fills.
        homeTabCachesGoodsTypes();
        FormGridActivity grid = StoresTest.start(FormGridActivity.class, new Intent());
        List<String> tiles = column(grid, R.id.tv_form_name);
        assertEquals(17, tiles.size());                                        // M0040601..M0040617 of admin's menu
        ((RadioGroup) grid.findViewById(R.id.rg_toolbar)).check(R.id.tv_default_2);   // 表单
        rowView(grid, tiles.indexOf("销售汇总")).performClick();
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FormActivity.class.getName(), form.getComponent().getClassName());

        FormActivity a = StoresTest.start(FormActivity.class, form);
        a.findViewById(R.id.tv_shop).performClick();
        await(() -> true);
        // The store choice is a dialog fragment tagged "AddCategoriesDialogFragment"; ticking 二号店
        // yields p_store_id 1002.
        DialogFragment stores = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AddCategoriesDialogFragment");
        for (View r : rows(stores.getView().findViewById(R.id.thumbnailRecyclerview))) {
            TextView box = r.findViewById(R.id.cb_goods);
            if (box.getText().toString().equals("二号店")) box.performClick();
        }
        stores.getView().findViewById(R.id.btn_confirm).performClick();
        a.findViewById(R.id.tv_date).performClick();
        // Start three days back; the end stays today, giving p_begin and p_end.
        pickDate(-3);
        a.findViewById(R.id.dialog_search_btn).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("销售汇总", web.getStringExtra("title"));
        Map<String, String> p = query(web.getStringExtra("url"));
        assertEquals("md/mdSaleCollect.cpt", p.get("reportlet"));
        assertEquals("1002", p.get("p_store_id"));
        assertEquals(Db.date(-3), p.get("p_begin"));
        assertEquals(Db.today(), p.get("p_end"));
        assertEquals("100002", p.get("p_org_id"));
        List<String> types = new ArrayList<>();
        for (JsonObject t : backend.server.db.table("goods_types")) types.add(Db.s(t, "z_type_id"));
        // With every goods type selected, p_type_id is all z_type_id values joined by commas in
        // table order.
        assertEquals(String.join(",", types), p.get("p_type_id"));              // 全部商品: every goods type
        // The report URL carries the logged-in token as session.
        assertEquals(Func.getsInfo().getInfo().getToken(), p.get("session"));
    }

    @Test
    public void memberRankingAsksForASortTypeFirst() {
        homeTabCachesGoodsTypes();
        FormActivity a = StoresTest.start(FormActivity.class, new Intent()
                .putExtra(FormActivity.FORM_TYPE_KEY, "会员排行").putExtra(FormActivity.FORM_TYPE_CODE, "M0040609"));
        a.findViewById(R.id.tv_stor).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        // Confirming with no sort type chosen shows a toast and nothing is set.
        sort.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请先选择排序类型", BackendRule.toast());
        List<View> kinds = rows(sort.findViewById(R.id.thumbnailRecyclerview));
        kinds.get(1).performClick();                                           // 累计积分
        sort.findViewById(R.id.btn_confirm).performClick();
        assertEquals("累计积分", ((TextView) a.findViewById(R.id.tv_stor)).getText().toString());
        a.findViewById(R.id.dialog_search_btn).performClick();
        Map<String, String> p = query(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        // 累计积分 maps to order_param allScore in the report URL.
        assertEquals("allScore", p.get("order_param"));
        assertEquals("md/mdMemberRankStore.cpt", p.get("reportlet"));
    }

    /** Opens the screen's SearchDialog (toolbar search) and returns its view. */
    private static View search(android.support.v4.app.FragmentActivity a) {
        a.findViewById(R.id.img_search).performClick();
        await(() -> true);
        // The search dialog is a fragment tagged "tagtag"; its view is returned for further
        // clicks.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("tagtag")).getView();
    }

    /** The view of PhbActivity's ranking page of the given type. */
    private static View page(PhbActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Picks the page by its KEY_TYPE argument; throws when no such page exists.
            if (f instanceof PhbFragment && f.getArguments().getInt(PhbFragment.KEY_TYPE) == type) return f.getView();
        }
        throw new AssertionError("no page " + type);
    }

    /** The main screen's home tab, shown first after login, caches the goods types that the report filters read. */
    private static void homeTabCachesGoodsTypes() {
        StoresTest.start(MainActivity.class, new Intent());
        // Waits until the goodsTypeBeanList key is in the "sp" preferences.
        await(() -> RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).contains("goodsTypeBeanList"));
    }

    /** The ranking rows of a day as the fragment shows them: 合计 first, then most money first. */
    private List<String> expected(String day, boolean byStore, boolean names) {
        // Sums a day's sales of org 100002; a sale with z_back "1" counts negative. Example: store
        // A 30 + 12.5 − 5 returned = 37.5, store B 20, giving A, B and 合计 57.5 first.
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonObject sale : backend.server.db.where("sales", "z_org_id", "100002")) {
            if (!Db.s(sale, "z_create_tm").startsWith(day)) continue;
            int sign = Db.s(sale, "z_back").equals("1") ? -1 : 1;
            if (byStore) {
                // By store the whole sale total counts; by goods each detail line's z_money is
                // added under its goods name.
                sums.merge(Db.s(sale, "z_store_nm"), sign * Db.d(sale, "z_total_money"), Double::sum);
            } else {
                for (JsonElement e : sale.getAsJsonArray("details")) {
                    sums.merge(Db.s(e.getAsJsonObject(), "z_goods_nm"), sign * Db.d(e.getAsJsonObject(), "z_money"), Double::sum);
                }
            }
        }
        List<Map.Entry<String, Double>> sorted = new ArrayList<>(sums.entrySet());
        // Most money first; LinkedHashMap keeps first-seen order and List.sort is stable, so ties
        // stay in that order.
        sorted.sort((x, y) -> Double.compare(y.getValue(), x.getValue()));
        List<String> out = new ArrayList<>();
        double total = 0;
        for (Map.Entry<String, Double> e : sorted) {
            out.add(names ? e.getKey() : StrUtils.getOneDecimalPlaces(Db.money(e.getValue())) + "元");
            // The total adds the rounded Db.money values, so it equals the sum of the amounts as
            // shown.
            total += Double.parseDouble(Db.money(e.getValue()));
        }
        // The 合计 row is put at index 0, ahead of the sorted rows.
        out.add(0, names ? "合计" : StrUtils.getOneDecimalPlaces(total + "") + "元");
        return out;
    }

    /** The laid-out rows of a list. */
    private static List<View> rows(RecyclerView list) {
        // Measured exactly 480 by 8000 so every row of these lists becomes a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    private static View rowView(Activity a, int i) {
        return rows(a.findViewById(R.id.thumbnailRecyclerview)).get(i);
    }

    /** The text of one view id in each row of the screen's list. */
    private static List<String> column(Activity a, int id) {
        return column(a.getWindow().getDecorView(), id);
    }

    private static List<String> column(View root, int id) {
        List<String> out = new ArrayList<>();
        // Rows without the id, such as headers, are skipped.
        for (View r : rows(root.findViewById(R.id.thumbnailRecyclerview))) {
            TextView t = r.findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The right-hand view (value or input) of the search dialog row labelled left. */
    private static View row(Dialog d, String left) {
        List<TextView> labels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), labels, TextView.class);
        for (TextView t : labels) {
            // Finds the tv_left label with that text; the value sits in a sibling tv_right, or
            // ed_right when the row is an input.
            if (t.getId() == R.id.tv_left && t.getText().toString().equals(left)) {
                View r = (View) t.getParent();
                View v = r.findViewById(R.id.tv_right);
                return v != null ? v : r.findViewById(R.id.ed_right);
            }
        }
        // Fails the test when no row has that label.
        throw new AssertionError("no row " + left);
    }

    /** Turns the open date picker to today plus offset days and confirms. */
    private static void pickDate(int offsetDays) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over months and years, so an offset across a month boundary still
        // gives a valid date.
        c.add(Calendar.DATE, offsetDays);
        // Calendar months start at 0, so 1 is added for the picker's month wheel.
        pick(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** Sets the open picker's wheels and presses 确定. */
    private static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            // NumberPicker clamps setValue to its range, so the maximum is raised first when the
            // target is above it.
            wheels.get(i).setMaxValue(Math.max(wheels.get(i).getMaxValue(), values[i]));
            wheels.get(i).setValue(values[i]);
        }
        List<TextView> texts = new ArrayList<>();
        collect(root, texts, TextView.class);
        for (TextView t : texts) {
            // Every TextView reading 确定 is clicked.
            if (t.getText().toString().equals("确定")) t.performClick();
        }
        await(() -> true);
    }

    private static <T> void collect(View v, List<T> out, Class<T> type) {
        // type.isInstance lets one walk collect any view class.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, type);
        }
    }

    private static Map<String, String> query(String url) {
        Map<String, String> out = new LinkedHashMap<>();
        // Everything after the first '?' is split on '&'; with no '?' the whole string is parsed.
        // Values are not URL-decoded.
        for (String kv : url.substring(url.indexOf('?') + 1).split("&")) {
            int eq = kv.indexOf('=');
            // Split at the first '=', so a value may itself contain '='; a repeated name keeps its
            // last value.
            out.put(kv.substring(0, eq), kv.substring(eq + 1));
        }
        return out;
    }
}
