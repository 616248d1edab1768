/*
 * Robolectric tests for the SMS and quota screens backed by BackendRule's in-memory database. Each
 * test derives its expected texts from the database tables, starts a screen, and polls with await
 * until the asynchronous answer is shown. It then compares TextView texts, with rows and collect
 * flattening list rows into "a|b|c" strings. Payment tests open the pay dialog through pay and
 * then act out the WeChat round trip: stop the screen, mark the order paid with SmsRoutes.paid,
 * hand WXPayEntryActivity an errCode of 0, and restart the screen. click idles the main looper so
 * posted work runs before the next assertion.
 */
package com.ixrilia.electronic_module.fourth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrilia.electronic.wxapi.WXPayEntryActivity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.fourth.quota.EarlyActivity;
import com.ixrilia.electronic_module.fourth.quota.EarlySettingActivity;
import com.ixrilia.electronic_module.fourth.quota.QuotaManageActivity;
import com.ixrilia.electronic_module.fourth.quota.QuotaRechargeRecordActivity;
import com.ixrilia.electronic_module.fourth.quota.UsageRecordActivity;
import com.ixrilia.electronic_module.fourth.sms.RechargeRecordActivity;
import com.ixrilia.electronic_module.fourth.sms.SendRecordActivity;
import com.ixrilia.electronic_module.fourth.sms.SmsManageActivity;
import com.ixrilia.server.Db;
import com.ixrilia.server.SmsRoutes;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.ixrilia.testing.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** SMS service, quota purchase, the WeChat pay result relay (SmsManage/QuotaManage and their records). */
@RunWith(RobolectricTestRunner.class)
public class SmsQuotaTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Recharge records of both screens list the organisation's paid orders of their package type. */
    @Test
    public void rechargeRecordsListPaidOrders() {
        // Type "1" is checked on the SMS recharge screen and "3" on the quota one; both read the
        // same addvalue_orders table.
        for (String type : new String[]{"1", "3"}) {
            Class<? extends Activity> screen = type.equals("1") ? RechargeRecordActivity.class : QuotaRechargeRecordActivity.class;
            Activity a = start(screen);
            List<String> expected = new ArrayList<>();
            for (JsonObject o : backend.server.db.where("addvalue_orders", "package_type", type)) {
                // Only orders with status "1" are expected, so orders in any other status must not
                // be listed.
                if (Db.s(o, "status").equals("1")) {
                    // SMS orders are labelled by message count ("条") and quota orders in units of
                    // ten thousand ("万"). Each expected string joins count, price and time in the
                    // same order rows() joins the three ids.
                    expected.add((type.equals("1") ? "购买短信" + Db.s(o, "num") + "条" : "购买额度" + Db.s(o, "num") + "万")
                            + "|" + Db.s(o, "price") + "元|" + Db.s(o, "z_create_tm"));
                }
            }
            await(() -> !rows(a, R.id.tv_rechange_num, R.id.tv_rechange_money, R.id.tv_rechange_time).isEmpty());
            // The expected list keeps table order, so the screen must list the orders in that same
            // order.
            assertEquals(expected, rows(a, R.id.tv_rechange_num, R.id.tv_rechange_money, R.id.tv_rechange_time));
        }
    }

    /**
     * Buying an SMS package. Mistakes first; Alipay answers unpaid; WeChat is paid (the
     * test gives WXPayEntryActivity errCode 0 while the paying screen is stopped, and the backend's
     * pay notice) and the remaining count grows by the package's messages.
     */
    @Test
    public void smsPackageBoughtWithWeChat() {
        ActivityController<SmsManageActivity> c = controller(SmsManageActivity.class);
        SmsManageActivity a = c.get();
        Db db = backend.server.db;
        // The remaining message count for organisation 100002 is the value the screen is expected
        // to show.
        String remain = Db.s(db.find("sms_accounts", "z_org_id", "100002"), "z_sms");
        await(() -> remain.equals(text(a, R.id.tv_sms)) && !rows(a, R.id.tv1, R.id.tv2).isEmpty());
        List<String> packages = new ArrayList<>();
        // Only packages with z_status "1" are expected, in table order.
        for (JsonObject p : db.where("sms_packages", "z_status", "1")) {
            packages.add(Db.s(p, "sms_num") + "条|" + Db.s(p, "price") + "元");
        }
        assertEquals(packages, rows(a, R.id.tv1, R.id.tv2));

        // Buying with no package selected must only toast.
        click(a, R.id.bt_log);
        assertEquals("请先选择短信套餐", BackendRule.toast());
        ((RecyclerView) a.findViewById(R.id.mrv)).getChildAt(1).performClick();
        // The second active package matches the second row clicked, because the rows were just
        // shown to follow table order.
        JsonObject chosen = db.where("sms_packages", "z_status", "1").get(1);
        pay(a, R.id.bt_log, R.id.rv_zfb);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The table size is taken first, so the order created next sits at index orders.
        int orders = db.table("addvalue_orders").size();
        pay(a, R.id.bt_log, R.id.rv_wx);
        await(() -> db.table("addvalue_orders").size() == orders + 1);
        JsonObject order = db.table("addvalue_orders").get(orders);
        // The new order carries the chosen package's id_key, with pay_type and status both "0"
        // before any pay notice.
        assertEquals(Db.s(chosen, "id_key") + "|0|0", Db.s(order, "add_value_goods_id") + "|" + Db.s(order, "pay_type") + "|" + Db.s(order, "status"));
        // The screen is stopped before the result arrives and restarted after it. Idling the
        // looper then lets whatever the screen runs on coming back finish before the count is
        // read.
        c.pause().stop();
        // Marks the order paid in the database under its out_trade_no, standing in for the
        // backend's pay notice.
        SmsRoutes.paid(db, Db.s(order, "out_trade_no"), "4200000001");
        BaseResp resp = new BaseResp(5);
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).create().get().onResp(resp);
        c.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // With remain "100" and a package of 500 messages, the expected count is "600".
        String expected = String.valueOf(Integer.parseInt(remain) + Integer.parseInt(Db.s(chosen, "sms_num")));
        assertEquals(expected, text(a, R.id.tv_sms));
        // A manual refresh must fetch the same value again from the backend.
        a.onRefresh();
        await(() -> expected.equals(text(a, R.id.tv_sms)));
    }

    /**
     * Buying quota with WeChat (paid by the test as above) adds the package to the
     * company quota; the warning set through EarlyActivity → EarlySettingActivity is stored and
     * shown again.
     */
    @Test
    public void quotaBoughtAndWarningSet() {
        ActivityController<QuotaManageActivity> c = controller(QuotaManageActivity.class);
        QuotaManageActivity a = c.get();
        Db db = backend.server.db;
        JsonObject limit = db.find("org_limits", "z_org_id", "100002");
        // The quota is shown as "￥" followed by the stored string, and the package list must also
        // be filled.
        await(() -> ("￥" + Db.s(limit, "z_user_limit")).equals(text(a, R.id.tv_quota)) && !rows(a, R.id.tv_package).isEmpty());
        assertEquals("￥" + Db.s(limit, "z_surplus"), text(a, R.id.tv_surplus));
        click(a, R.id.bt_sure);
        assertEquals("请先选择充值包", BackendRule.toast());
        // The second active package matches the second row clicked next.
        JsonObject chosen = db.where("limit_packages", "z_status", "1").get(1);
        ((RecyclerView) a.findViewById(R.id.mrv)).getChildAt(1).performClick();
        int orders = db.table("addvalue_orders").size();
        pay(a, R.id.bt_sure, R.id.rv_wx);
        await(() -> db.table("addvalue_orders").size() == orders + 1);
        // z_limit_num counts ten thousands. A limit of 5000.0 plus a package of 2 gives 25000.0,
        // shown as "￥25000.0" by Java's double-to-string.
        double expected = Db.d(limit, "z_user_limit") + Db.d(chosen, "z_limit_num") * 10000;
        c.pause().stop();
        // The order paid is the one created by this purchase, at index orders.
        SmsRoutes.paid(db, Db.s(db.table("addvalue_orders").get(orders), "out_trade_no"), "4200000002");
        BaseResp resp = new BaseResp(5);
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).create().get().onResp(resp);
        c.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("￥" + expected, text(a, R.id.tv_quota));

        click(a, R.id.img_add);
        // The warning screen is built from the Intent the add button fired, and shows the stored
        // threshold after "低于".
        Activity early = Robolectric.buildActivity(EarlyActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("低于" + Db.s(limit, "z_warning"), text(early, R.id.tv_early_value));
        click(early, R.id.rv);
        ActivityController<EarlySettingActivity> s = Robolectric.buildActivity(EarlySettingActivity.class, shadowOf(early).getNextStartedActivity()).setup();
        ((EditText) s.get().findViewById(R.id.ev_early_value)).setText("800");
        ((EditText) s.get().findViewById(R.id.ev_phone)).setText("123");
        // A phone of "123" must be refused with a toast.
        click(s.get(), R.id.bt_save);
        assertEquals("手机号错误", BackendRule.toast());
        ((EditText) s.get().findViewById(R.id.ev_phone)).setText("13912345678");
        click(s.get(), R.id.bt_save);
        await(() -> s.get().isFinishing());
        assertEquals("设置成功", BackendRule.toast());
        // Robolectric does not route results by itself. The settings screen's result code goes to
        // the warning screen, then the warning screen's to the quota screen.
        shadowOf(early).receiveResult(shadowOf(early).getNextStartedActivityForResult().intent, shadowOf(s.get()).getResultCode(), null);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, shadowOf(early).getResultCode(), null);
        // Waits until the backend has stored the new threshold.
        await(() -> "800".equals(Db.s(limit, "z_warning")));
        shadowOf(Looper.getMainLooper()).idle();
        // the screen asks the backend again on the result; the warning screen opened after that answer shows it
        await(() -> {
            click(a, R.id.img_add);
            Activity again = Robolectric.buildActivity(EarlyActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
            return "低于800".equals(text(again, R.id.tv_early_value));
        });
        assertEquals("13912345678", Db.s(limit, "z_warn_phone"));
    }

    /** Usage records sum the organisation's use per day of this month; send records count today's and all messages. */
    @Test
    public void usageAndSendRecords() {
        Db db = backend.server.db;
        double today = 0, all = 0;
        for (JsonObject u : db.where("limit_use_records", "z_org_id", "100002")) {
            // Today's sum counts records whose timestamp starts with today's date.
            today += Db.s(u, "z_create_tm").startsWith(Db.today()) ? Db.d(u, "z_total_fee") : 0;
            // The month sum compares timestamp strings with the month start as text, so it counts
            // records from the month start onward.
            all += Db.s(u, "z_create_tm").compareTo(Func.getMonthStart()) >= 0 ? Db.d(u, "z_total_fee") : 0;
        }
        UsageRecordActivity u = start(UsageRecordActivity.class);
        await(() -> !rows(u, R.id.tv_time, R.id.tv_statistics).isEmpty());
        // Only the first row, today's, is checked against the day's sum.
        assertEquals(Db.today() + "|" + Db.money(today) + "元", rows(u, R.id.tv_time, R.id.tv_statistics).get(0));
        String total = "合计已用金额：" + Db.money(all) + "元";
        await(() -> total.equals(text(u, R.id.tv_all_money)));

        List<String> sent = new ArrayList<>();
        List<JsonObject> records = db.where("sms_send_records", "z_org_id", "100002");
        for (JsonObject r : records) {
            if (Db.s(r, "z_create_tm").startsWith(Db.today())) {
                // Inserting at the front reverses table order, so the last record of the day is
                // expected first.
                sent.add(0, Db.s(r, "z_create_tm") + "|" + Db.s(r, "z_content"));
            }
        }
        SendRecordActivity r = start(SendRecordActivity.class);
        await(() -> !rows(r, R.id.tv_send_time, R.id.tv_send).isEmpty());
        assertEquals(sent, rows(r, R.id.tv_send_time, R.id.tv_send));
        // The search count is today's records and the total is all of the organisation's records.
        await(() -> ("当前查询总条数：" + sent.size()).equals(text(r, R.id.tv_search_num))
                && ("累计总条数：" + records.size()).equals(text(r, R.id.tv_all_num)));
    }

    /** Opens the pay dialog with the screen's button, confirms without a choice, then with the given row. */
    private static void pay(Activity a, int button, int row) {
        click(a, button);
        // The latest dialog is the pay dialog the button just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        // Its confirm button shares the id bt_log with the SMS buy button, so it is looked up
        // inside the dialog.
        d.findViewById(R.id.bt_log).performClick();
        assertEquals("请先选择支付方式", BackendRule.toast());
        d.findViewById(row).performClick();
        d.findViewById(R.id.bt_log).performClick();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs work posted by the click, such as a toast or a dialog, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> ActivityController<T> controller(Class<T> screen) {
        // An explicit Intent for the screen; setup takes it through create, start and resume.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return controller(screen).get();
    }

    /** The shown rows: for each view named first, its text joined with the texts of the other ids in the same row. */
    static List<String> rows(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), ids, a, out);
        return out;
    }

    private static void collect(View v, int[] ids, Activity a, List<String> out) {
        // A match uses its parent as the row and looks the other ids up there, so all ids must sit
        // in that row.
        if (v.getId() == ids[0] && v.getParent() instanceof View) {
            View row = (View) v.getParent();
            StringBuilder b = new StringBuilder();
            for (int id : ids) {
                b.append(b.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
            }
            out.add(b.toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), ids, a, out);
            }
        }
    }
}
