package com.ixrilia.electronic_module.third;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.CountOrderEntity;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.five.mall.MultiDelegateFiveAdapter;
import com.ixrilia.electronic_module.five.mall.OrderListActivity;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.greenrobot.eventbus.EventBus;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * J10 mall overview and J11 order centre: MallCenterFragment (a tab of MainActivity's 商城中心 page)
 * hosted in a plain AppCompatActivity, the store and dates coming as MainActivity posts them.
 */
@RunWith(RobolectricTestRunner.class)
public class MallCenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static MallCenterFragment host(int type) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MallCenterFragment f = MallCenterFragment.newInstance(type);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static String text(MallCenterFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private void order(String no, String shop, String status, int daysAgo, String money) {
        JsonObject o = new JsonObject();
        o.addProperty("id", no);
        o.addProperty("orderno", no);
        o.addProperty("shopId", shop);
        o.addProperty("status", status);
        o.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000 - daysAgo * 86400L));
        o.addProperty("money", money);
        backend.server.db.table("mall_orders").add(o);
    }

    @Test
    public void overviewTotalsAndMonthlySeriesComeFromTheStoresOrders() {
        order("T1", "1002", "1", 40, "12.30");
        order("T2", "1002", "6", 40, "99.00");
        MallCenterFragment f = host(0);
        EventBus.getDefault().post(new DateEvent(Db.date(-41), Db.date(-39), "1002", "mall_search"));
        f.onRefresh();
        await(() -> "12.30".equals(text(f, R.id.tv_trand)));
        assertEquals("1", text(f, R.id.tv_order));

        ViewPager monthly = f.getView().findViewById(R.id.monthlyViewPager);
        LineChart half = monthly.getChildAt(0).findViewById(R.id.larchart);
        await(() -> half.getData() != null);
        LineDataSet orders = half.getData().getDataSets().get(0);
        assertEquals(7, orders.getEntryCount());
        String month = Db.date(-40).substring(0, 7);
        for (Entry e : orders.getEntries()) {
            if (((CountOrderEntity) e.getData()).getDate().equals(month)) {
                assertEquals(1f, e.getY(), 0f);
                assertEquals("12.30", ((CountOrderEntity) e.getData()).getAmount());
            }
        }
    }

    @Test
    public void orderCentreCountsEachStatusTheMenusAllowAndOpensItsList() {
        MallCenterFragment f = host(1);
        RecyclerView grid = f.getView().findViewById(R.id.mallRecyclerview);
        BaseQuickAdapter<?, ?> tiles = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        await(() -> tiles.getData().size() == 8 && !text(f, R.id.tv_plat).isEmpty());
        assertEquals("普通商户", text(f, R.id.tv_plat));
        String[] labels = {"待付款", "待接单", "已接单", "已配货", "配送中", "取消中", "已取消", "已完成"};
        String[] statuses = {"2", "7", "8", "9", "10", "5", "6", "1"};
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 1200);
        List<String> shown = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            int count = 0;
            for (JsonObject o : backend.server.db.where("mall_orders", "status", statuses[i])) {
                count += Db.s(o, "shopId").equals("1001") ? 1 : 0;
            }
            expected.add(labels[i] + (count == 0 ? "" : count));
            android.view.View tile = grid.findViewHolderForAdapterPosition(i + 1).itemView;
            TextView badge = tile.findViewById(R.id.tv_dian);
            shown.add(((TextView) tile.findViewById(R.id.item_goods)).getText() + (badge.isShown() ? badge.getText().toString() : ""));
        }
        assertEquals(expected, shown);

        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.root).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("待接单", started.getStringExtra(MultiDelegateFiveAdapter.KEY_STATUS));

        EventBus.getDefault().post(new DateEvent(Db.today(), Db.today(), "1002", "mall_search"));
        await(() -> text(f, R.id.tv_plat).startsWith("平台商户"));
        assertEquals("平台商户：二号店->鲜肉商城", text(f, R.id.tv_plat));
        assertEquals(6, tiles.getData().size());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
