/*
 * Builds MainActivity straight away with the session the BackendRule provides, and checks the home
 * figures, the management tiles and the screens they open, and logout against the server's db.
 * Each test calls start() first, because every helper reads the main field it sets. tab taps a tab
 * by title and waits for the toolbar to show it. click and tiles lay out a RecyclerView before
 * reading its rows, since the rows exist only after layout. Expected figures are recomputed from
 * the tables; for example, sales counts the sales rows created on a given day.
 */
package com.ixrilia.electronic_module.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.about.AboutActivity;
import com.ixrilia.electronic_module.fourth.goods.GoodSearchActivity;
import com.ixrilia.electronic_module.fourth.report.WebViewActivity;
import com.ixrilia.electronic_module.fourth.setting.SettingActivity;
import com.ixrilia.electronic_module.login.LoginActivity;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.texts;
import static com.ixrilia.testing.BackendRule.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen tabs and filter popup, management menu, about and settings, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity main;

    @Test
    public void tabsAndFilterPopupChangeTheHomeFigures() {
        start();
        assertEquals(Arrays.asList("首页", "会员中心", "商城中心", "管理中心"), texts(main.findViewById(R.id.customTab)));
        assertEquals("首页", text(R.id.tv_toolbar_title));
        // The order count loads asynchronously, so the test waits until it equals the number of
        // sales rows for today.
        await(() -> text(R.id.tv_order).equals(String.valueOf(sales(Db.today()))));

        main.findViewById(R.id.img_search).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Chooses the 昨天 preset in the popup's grid, and btn_search then applies it.
        click(pop.findViewById(R.id.recycleGrad), "昨天");
        pop.findViewById(R.id.btn_search).performClick();

        String day = Db.date(-1);
        // substring(5) drops the yyyy- prefix of a yyyy-MM-dd date, so the toolbar shows MM-dd on
        // both sides of 至, with the same day as start and end.
        assertEquals(day.substring(5) + "至" + day.substring(5), text(R.id.tv_toolbar_right));
        await(() -> text(R.id.tv_order).equals(String.valueOf(sales(day))));
    }

    @Test
    public void managementMenuShowsTheUsersTilesAndOpensTheirScreens() {
        start();
        tab("管理中心");
        JsonObject admin = backend.server.db.find("users", "usrname", "admin");
        assertEquals(Db.s(admin, "staff_nm"), text(R.id.tv_leader));
        // The position line shows the name of the first row of the orgs table.
        assertEquals(Db.s(backend.server.db.table("orgs").get(0), "z_org_nm"), text(R.id.tv_position));
        List<String> tiles = tiles();
        assertEquals(14, tiles.size());                       // the 13 menu codes the fragment knows, then 关于我们
        assertEquals("关于我们", tiles.get(13));

        click(main.findViewById(R.id.thumbnailRecyclerview), "商品列表");
        // Tiles are tapped by their shown text, and 商品列表 must open the goods search screen.
        assertEquals(GoodSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.thumbnailRecyclerview), "关于我们");
        // AboutActivity is built from the intent the tile started, and its rv_ver row opens a web
        // page titled 隐私条款.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted()).setup().get();
        about.findViewById(R.id.rv_ver).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私条款", web.getStringExtra("title"));
    }

    @Test
    public void aClerkGetsOnlyHisTilesAndNoOrders() {
        // Logging in as dianyuan before start means MainActivity is built with the clerk's session
        // and menus.
        backend.login("dianyuan", "123456");
        start();
        tab("管理中心");
        assertEquals(Arrays.asList("商品列表", "销售排行", "销售预警", "关于我们"), tiles());

        main.findViewById(R.id.tv_check_all).performClick();   // 我的订单's 查看全部 needs 商城中心
        assertEquals("您没有权限访问", BackendRule.toast());
    }

    @Test
    public void logoutReturnsToLoginWithTheOtherScreensClosed() {
        start();
        tab("管理中心");
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get();
        // The logout entry is tapped through its inner layout_item view.
        setting.findViewById(R.id.item_logout).findViewById(R.id.layout_item).performClick();

        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The intent must carry FLAG_ACTIVITY_CLEAR_TOP, tested by masking the flags.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertNull(Func.getsInfo());
        // getBoolean falls back to true, so the check also fails when the key is missing: the
        // value must have been written as false.
        assertFalse(SPUtils.getInstance("user").getBoolean("logout", true));
    }

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> true);
    }

    private void tab(String title) {
        // Each child is cast to TextView, so the tab bar must hold only TextViews. Every child
        // whose text matches is tapped.
        ViewGroup tabs = main.findViewById(R.id.customTab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) tabs.getChildAt(i).performClick();
        }
        // Waits until the toolbar title shows the tab's title, so callers can read the tab's views
        // straight away.
        await(() -> text(R.id.tv_toolbar_title).equals(title));
    }

    /** Sales (returns included) of that day in all stores: the home tab's order count. */
    private int sales(String day) {
        int n = 0;
        for (JsonObject s : backend.server.db.table("sales")) {
            // z_create_tm is a timestamp such as day + " 10:00:00", so a prefix match on the
            // yyyy-MM-dd day counts every row of that day.
            if (Db.s(s, "z_create_tm").startsWith(day)) n++;
        }
        return n;
    }

    private List<String> tiles() {
        List<String> out = new ArrayList<>();
        RecyclerView menu = laidOut(main.findViewById(R.id.thumbnailRecyclerview));
        // Only rows attached by the 1000 by 3000 layout are counted, so a menu longer than that
        // area would come out short. Each tile is represented by the first text it shows.
        for (int i = 0; i < menu.getChildCount(); i++) out.add(texts(menu.getChildAt(i)).get(0));
        return out;
    }

    /** Taps the list row that shows the text. */
    private static void click(View list, String text) {
        RecyclerView rows = laidOut(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Taps every laid-out row whose texts include text, then lets await run once.
            if (texts(rows.getChildAt(i)).contains(text)) rows.getChildAt(i).performClick();
        }
        await(() -> true);
    }

    private static RecyclerView laidOut(View list) {
        // A measure spec of 0 is UNSPECIFIED with size 0. The layout call then makes the
        // RecyclerView create and attach row views. The cast throws if list is not a RecyclerView.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return (RecyclerView) list;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

}
