/*
 * Drives the store-side screens under Robolectric against the backend that BackendRule supplies,
 * and reads results the way a user would. Each test starts an activity with start and awaits the
 * adapter reaching an expected item count (count). It then compares the visible texts of laid-out
 * rows (rows), or the records the server's db now holds. Screens hand work to each other through
 * Intents that the test passes on by hand: the next started activity is started in turn, and its
 * result is delivered back with receiveResult. TransfersTest imports start, rows and count from
 * here.
 */
package com.ixrilia.electronic_module.fourth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.goods.GoodSearchActivity;
import com.ixrilia.electronic_module.fourth.storeList.LocationPioActivity;
import com.ixrilia.electronic_module.fourth.storeList.LoginLoggerActivity;
import com.ixrilia.electronic_module.fourth.storeList.StoreInfoctivity;
import com.ixrilia.electronic_module.fourth.storeList.StoreListActivity;
import com.ixrilia.electronic_module.fourth.user.UserSearchActivity;
import com.ixrilia.electronic_module.main.MainActivity;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods list, store list (distances from the location fix), login log and store edit, user search: each screen started as the menu (or manifest) starts it. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    /**
     * A fresh backend per test; the tests read its server.db both to build expected row texts and
     * to check what a screen saved.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass changes the Intent object passed in, so extras already on it (such as those of
        // an Intent taken from getNextStartedActivity) reach the activity; setup() creates, starts
        // and resumes it before the instance is returned.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The texts of the list's rows, one string per row. */
    static List<String> rows(Activity a) {
        return rows(a.getWindow().getDecorView());
    }

    static List<String> rows(View root) {
        // A RecyclerView creates child views only for rows it lays out, so the list is measured
        // and laid out first. Rows below 8000 pixels would not appear, and the result can then be
        // shorter than count().
        RecyclerView list = root.findViewById(R.id.thumbnailRecyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> out = new ArrayList<>();
        // Each child's visible texts are joined by single spaces and trimmed, so a row reads like
        // "一号店 电话：… 编辑 …", button labels included.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            texts(list.getChildAt(i), b);
            out.add(b.toString().trim());
        }
        return out;
    }

    static void texts(View v, StringBuilder b) {
        // Depth-first walk; EditText and Button are TextViews, so field contents and button labels
        // are appended too. Only a TextView's own visibility is checked, so the children of a
        // hidden container are still read.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            b.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    static int count(Activity a) {
        return count(a.getWindow().getDecorView());
    }

    static int count(View root) {
        // Counts the adapter's data items, not laid-out children, so no layout is needed. It is 0
        // until the screen sets an adapter, which lets await be called on it before the data
        // arrives; a set adapter is cast to BaseQuickAdapter.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(R.id.thumbnailRecyclerview)).getAdapter();
        return adapter == null ? 0 : ((BaseQuickAdapter<?, ?>) adapter).getData().size();
    }

    @Test
    public void goodsListShowsTheOrganisationsGoods() {
        GoodSearchActivity a = start(GoodSearchActivity.class, new Intent());
        List<JsonObject> goods = backend.server.db.where("goods", "z_org_id", "100002");
        await(() -> count(a) == goods.size());
        // Expected rows are the goods of organisation 100002 in the order the db's where returns
        // them, each reading "name price元/unit".
        List<String> expected = new ArrayList<>();
        for (JsonObject g : goods) {
            expected.add(Db.s(g, "z_goods_nm") + " " + Db.s(g, "z_price") + "元/" + Db.s(g, "z_unit_nm"));
        }
        assertEquals(expected, rows(a));
    }

    @Test
    public void storeListOpensAStoresLoginLog() {
        // the main screen's home tab reports the location fix (addUserLog) and keeps it for the distances
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two android-sourced login logs in the db mark that the main screen's report has arrived
        // before the store list is opened, so the list can measure distances from the kept fix.
        await(() -> backend.server.db.where("login_logs", "z_source", "android").size() == 2);
        StoreListActivity a = start(StoreListActivity.class, new Intent());
        await(() -> count(a) == 2);
        String first = rows(a).get(0);
        // The first row names the store, its contact and manager, then a last login dated today,
        // which comes from the report above.
        assertTrue(first, first.startsWith("一号店 电话：13800000001 管理员：王经理 地址：文三路100号 编辑 最近登录：王经理 " + Db.today()));
        // The nearer store's distance is shown in metres with two decimals (718.00m), the farther
        // one's in kilometres (1.76km).
        assertTrue(first, first.contains(" 718.00m"));
        assertTrue(rows(a).get(1), rows(a).get(1).contains(" 1.76km"));

        RecyclerView list = a.findViewById(R.id.thumbnailRecyclerview);
        // rows() above laid the list out, so the first child exists; its bt_log starts the log
        // screen with the store id as an extra.
        list.getChildAt(0).findViewById(R.id.bt_log).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1001", next.getStringExtra("z_store_id"));
        // The log screen is started from that very Intent so that it receives z_store_id.
        LoginLoggerActivity log = start(LoginLoggerActivity.class, next);
        // the last 30 days of store 1001: today's report, the android and scale logins, newest first (the iOS one is 40 days old)
        await(() -> count(log) == 3);
        List<String> shown = rows(log);
        assertTrue(shown.get(0), shown.get(0).startsWith("王经理 " + Db.today()));
        // Older entries read name, date, time and a trailing number, with the newer entry before
        // the older one.
        assertEquals("王经理 " + Db.date(-1) + " 08:30:00 1.0", shown.get(1));
        assertEquals("王经理 " + Db.date(-5) + " 07:55:00 2.3", shown.get(2));
    }

    @Test
    public void storeInfoEditSavesPhoneAddressAndHeadImage() throws Exception {
        StoreListActivity list = start(StoreListActivity.class, new Intent());
        await(() -> count(list) == 2);
        ((RecyclerView) list.findViewById(R.id.thumbnailRecyclerview)).getChildAt(0).findViewById(R.id.iv_edit).performClick();
        // The edit button starts the edit screen for a result; the Intent is kept so the edit's
        // result can be delivered back to the list at the end.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        StoreInfoctivity a = start(StoreInfoctivity.class, edit);

        ((EditText) a.findViewById(R.id.ev_phone)).setText("13911112222");
        a.findViewById(R.id.rv_address).performClick();
        // The address picker opens as a popup window; tv_ok accepts its current choice, which
        // fills tv_address with province, city and district run together.
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("福建厦门思明区", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        // the map screen lists the place at the location fix; 确定 hands it back
        a.findViewById(R.id.rv_detailed_adress).performClick();
        // The map screen is started from the Intent the edit screen asked a result with.
        // Robolectric does not route results between separately built activities, so after bt_sure
        // the pick's result code and Intent are handed back by hand.
        Intent map = shadowOf(a).getNextStartedActivityForResult().intent;
        LocationPioActivity pick = start(LocationPioActivity.class, map);
        await(() -> ((RecyclerView) pick.findViewById(R.id.mrv)).getAdapter().getItemCount() == 1);
        pick.findViewById(R.id.bt_sure).performClick();
        shadowOf(a).receiveResult(map, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("浙江省杭州市西湖区文三路90号", ((TextView) a.findViewById(R.id.tv_detailed_adress)).getText().toString());

        // the gallery (a device) hands back a picked image whose MediaStore DATA is a file
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With storage read permission granted beforehand, rv_head shows a dialog of choices, and
        // the gallery choice is clicked by its text.
        a.findViewById(R.id.rv_head).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        // A few bytes go into a temp file, which the screen must upload unchanged.
        File photo = File.createTempFile("head", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The content resolver answers any query with a cursor whose first row exists and whose
        // every column holds the file's path, so resolving the picked content Uri yields the temp
        // file.
        shadowOf(a.getContentResolver()).setCursor(new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return 0; }
            public String getString(int column) { return photo.getPath(); }
            public void close() { }
        });
        // The gallery result is delivered for the Intent the dialog choice started, with a content
        // Uri as its data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/picked/7")));

        a.findViewById(R.id.bt_save).performClick();
        await(a::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject store = backend.server.db.find("stores", "id_key", "1001");
        // The saved store combines the popup's province, city and district with the typed phone
        // and the latitude and longitude of the place picked on the map.
        assertEquals("福建 厦门 思明区 13911112222 30.2786,120.1373", Db.s(store, "z_province") + " " + Db.s(store, "z_city") + " "
                + Db.s(store, "z_area") + " " + Db.s(store, "z_tel") + " " + Db.s(store, "z_latitude") + "," + Db.s(store, "z_longitude"));
        String head = Db.s(store, "z_head_url");
        // The part of the head URL from "/upload/" on is the key under which the server's files
        // map holds the upload, and its bytes must equal the temp file's.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.server.db.files().get(head.substring(head.indexOf("/upload/"))));

        // Handing the edit screen's result code back to the list, with no data, makes it reload;
        // its first row then shows the new phone and the map address.
        shadowOf(list).receiveResult(edit, shadowOf(a).getResultCode(), null);
        await(() -> rows(list).get(0).startsWith("一号店 电话：13911112222 管理员：王经理 地址：浙江省杭州市西湖区文三路90号 "));
    }

    static void click(View v, String text) {
        // Clicks every TextView whose text equals the given text, not only the first, and keeps
        // walking through all ViewGroups.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                click(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    @Test
    public void userSearchOpensWithTheEmptyListItsPresenterLeaves() {
        UserSearchActivity a = start(UserSearchActivity.class, new Intent());
        // Running the main looper's queued tasks lets the screen's start-up work finish; the
        // adapter then holds no items and the screen stays open.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, count(a));
        assertTrue(!a.isFinishing());
    }
}
