package com.ixrilia.electronic_module.fourth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrilia.electronic_module.fourth.quota.QuotaRechargeRecordActivity;
import com.ixrilia.electronic_module.fourth.sms.RechargeRecordActivity;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.ixrilia.testing.BackendRule.await;
import static org.junit.Assert.assertEquals;

/** J30 SMS service, J31 quota purchase, J34 the WeChat pay result relay (SmsManage/QuotaManage and their records). */
@RunWith(RobolectricTestRunner.class)
public class SmsQuotaTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Recharge records of both screens list the organisation's paid orders of their package type. */
    @Test
    public void rechargeRecordsListPaidOrders() {
        for (String type : new String[]{"1", "3"}) {
            Class<? extends Activity> screen = type.equals("1") ? RechargeRecordActivity.class : QuotaRechargeRecordActivity.class;
            Activity a = start(screen);
            List<String> expected = new ArrayList<>();
            for (JsonObject o : backend.server.db.where("addvalue_orders", "package_type", type)) {
                if (Db.s(o, "status").equals("1")) {
                    expected.add((type.equals("1") ? "购买短信" + Db.s(o, "num") + "条" : "购买额度" + Db.s(o, "num") + "万")
                            + "|" + Db.s(o, "price") + "元|" + Db.s(o, "z_create_tm"));
                }
            }
            await(() -> !rows(a, "tv_rechange_num", "tv_rechange_money", "tv_rechange_time").isEmpty());
            assertEquals(expected, rows(a, "tv_rechange_num", "tv_rechange_money", "tv_rechange_time"));
        }
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The shown rows: for each view named first, its text joined with the texts of the other ids in the same row. */
    static List<String> rows(Activity a, String... ids) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), ids, a, out);
        return out;
    }

    private static void collect(View v, String[] ids, Activity a, List<String> out) {
        if (v.getId() == id(a, ids[0]) && v.getParent() instanceof View) {
            View row = (View) v.getParent();
            StringBuilder b = new StringBuilder();
            for (String id : ids) {
                b.append(b.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id(a, id))).getText());
            }
            out.add(b.toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), ids, a, out);
            }
        }
    }

    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
