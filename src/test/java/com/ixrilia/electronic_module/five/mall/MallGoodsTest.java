/*
 * Drives the mall goods screens under Robolectric against the backend that BackendRule supplies,
 * checking both the rows on screen and the records in backend.server.db. Each test opens
 * MallGoodListActivity through openList, which waits for the first page to load. Screens the list
 * or form starts for a result are built from the recorded Intent (open, pick), and their result is
 * handed back with receiveResult (returnTo), so onActivityResult runs as it would on a device.
 * Rows are read only after forcing a measure and layout pass. Three tests first set the shared
 * static Constants.MIList.
 */
package com.ixrilia.electronic_module.five.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.BaseSearchActivity;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods list (filter, unshelve, delete) and add / edit a product, through the mall goods screens. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsTest {

    /**
     * A fresh backend for each test; its server.db is read directly to see what the screens saved.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void listFiltersUnshelvesAndDeletes() {
        MallGoodListActivity list = openList();
        // The seeded list holds three products before any filter.
        assertEquals(3, count(list));

        // The search icon opens a PopupWindow, not a dialog, so its content is taken from the
        // application shadow's latest popup.
        list.findViewById(R.id.img_search).performClick();
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.et_prince_min)).setText("20");
        // With only the minimum price set to 20, two of the three products remain; loading is
        // asynchronous, so await polls until the adapter data shrinks.
        search.findViewById(R.id.btn_search).performClick();
        await(() -> count(list) == 2);
        // Row 1 is now the ribs product; the database checks below find it as id 502.
        assertEquals("黑猪排骨500g", text(row(list, 1), R.id.tv_good_name));

        // confirm taps 确认 in the dialog that the down button shows before anything is sent.
        row(list, 1).findViewById(R.id.button_down).performClick();
        confirm();
        // Both the toast and the row's status text are awaited because the row is refreshed only
        // after the response.
        await(() -> "下架成功".equals(toast()));
        await(() -> text(row(list, 1), R.id.tv_status).endsWith("已下架"));
        // Unshelving stores status "4" on the record.
        assertEquals("4", Db.s(backend.server.db.find("mall_products", "id", "502"), "status"));

        // Deleting removes the row from the adapter and the record from the table, so the count
        // goes from 2 to 1.
        row(list, 1).findViewById(R.id.button_delete).performClick();
        confirm();
        await(() -> count(list) == 1);
        assertEquals("删除成功", toast());
        assertNull(backend.server.db.find("mall_products", "id", "502"));
    }

    @Test
    public void addsAProductWithPickedCategoryAndPhotos() throws Exception {
        // The form reads Constants.MIList, a static shared across tests, so it is set before the
        // screen opens.
        Constants.MIList = new Gson().fromJson("{\"type\":\"2\"}", MemberInfoEntity.class);
        MallGoodListActivity list = openList();
        list.findViewById(R.id.img_add).performClick();
        // img_add started MallGoodNewActivity for a result; open builds it from that recorded
        // Intent.
        MallGoodNewActivity add = open(list);
        // Saving an empty form is refused with a toast before any request, so no await is needed.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("必填项不能为空", toast());

        // type writes into the EditText with id value inside each composite row.
        type(add, R.id.item_product_name2, "牛腱子");
        type(add, R.id.price_addsubview, "45.00");
        type(add, R.id.stock_addsubview, "8");
        // Each category row starts a BaseSearchActivity picker; position 1 is taken in both, which
        // later reads back as "2" in fcategoryid and categoryid.
        add.findViewById(R.id.item_front_category).performClick();
        pick(add, 1);
        assertEquals("牛羊肉", text(add.findViewById(R.id.item_front_category), R.id.value));
        add.findViewById(R.id.item_commodity_category).performClick();
        pick(add, 1);
        add.findViewById(R.id.btn_save).performClick();
        // With fields and categories filled, saving still stops until the main image is set.
        assertEquals("商品主图需要新增图片", toast());

        // photo answers the gallery request with a generated 40 by 30 JPEG; the main image view
        // gets a tag once the picked file is handled, which is what the test waits on.
        View main = add.findViewById(R.id.iv_main);
        main.performClick();
        photo(add);
        await(() -> main.getTag() != null);
        // In both the thumbnail and the details grid, row 0 opens the same photo popup, and after
        // one picture the grid must hold two items.
        for (int grid : new int[]{R.id.thumbnailRecyclerview, R.id.detailsRecyclerview}) {
            RecyclerView images = add.findViewById(grid);
            row(images, 0).performClick();
            photo(add);
            await(() -> images.getAdapter().getItemCount() == 2);
        }
        // The save completes asynchronously, so the test waits for the form to finish itself
        // before reading the toast.
        add.findViewById(R.id.btn_save).performClick();
        await(add::isFinishing);
        assertEquals("新增成功", toast());

        // Passing the add screen's result back makes the list reload, and the new product is
        // expected at row 0.
        returnTo(list, add);
        await(() -> "牛腱子".equals(text(row(list, 0), R.id.tv_good_name)));
        // The price text is the R.string.price prefix, the price as typed and 元.
        assertEquals(getString(R.string.price) + "45.00元", text(row(list, 0), R.id.tv_price));
        JsonObject saved = backend.server.db.find("mall_products", "name", "牛腱子");
        assertEquals("2", Db.s(saved, "fcategoryid"));
        assertEquals("2", Db.s(saved, "categoryid"));
        // Three attachments: the main image plus one picture from each grid.
        assertEquals(3, saved.getAsJsonArray("attachsData").size());
    }

    @Test
    public void editsAProductFromTheList() {
        Constants.MIList = new Gson().fromJson("{\"type\":\"2\"}", MemberInfoEntity.class);
        MallGoodListActivity list = openList();
        // Tapping a row opens the same form class in edit mode.
        row(list, 0).performClick();
        MallGoodNewActivity edit = open(list);
        // The form is filled from the backend, so the name field is awaited before the price is
        // typed over.
        await(() -> "猪蹄2只装".equals(edit.<ViewGroup>findViewById(R.id.item_product_name2).<EditText>findViewById(R.id.value).getText().toString()));
        type(edit, R.id.price_addsubview, "30.50");
        edit.findViewById(R.id.btn_save).performClick();
        await(edit::isFinishing);
        assertEquals("修改成功", toast());

        // After the result is handed back, row 0 must show the edited price.
        returnTo(list, edit);
        await(() -> (getString(R.string.price) + "30.50元").equals(text(row(list, 0), R.id.tv_price)));
    }

    @Test
    public void aPicturePreviewSurvivesTheScreenBeingRecreated() {
        Constants.MIList = new Gson().fromJson("{\"type\":\"2\"}", MemberInfoEntity.class);
        MallGoodListActivity list = openList();
        row(list, 0).performClick();
        // The ActivityController is kept, not only the activity, so that recreate can be called on
        // it later.
        ActivityController<MallGoodNewActivity> edit = Robolectric.buildActivity(MallGoodNewActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup();
        RecyclerView images = edit.get().findViewById(R.id.thumbnailRecyclerview);
        // Waits for the product's pictures to load into the grid before tapping row 0.
        await(() -> images.getAdapter().getItemCount() > 1);
        row(images, 0).performClick();
        // recreate destroys and rebuilds the activity; the fragment tagged "TAG" shown by the tap
        // must be restored and added again.
        edit.recreate();
        assertTrue(edit.get().getSupportFragmentManager().findFragmentByTag("TAG").isAdded());
    }

    private MallGoodListActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodListActivity.class);
        MallGoodListActivity list = Robolectric.buildActivity(MallGoodListActivity.class, intent).setup().get();
        // Waits for the first page so every caller can read rows at once.
        await(() -> count(list) > 0);
        return list;
    }

    /** Starts the add/edit screen with the Intent the list started. */
    private MallGoodNewActivity open(Activity from) {
        // getNextStartedActivityForResult removes the start it returns, so each call consumes one
        // recorded start.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(MallGoodNewActivity.class, intent).setup().get();
    }

    private void returnTo(Activity list, Activity closed) {
        // The closed screen's own Intent is passed as the request Intent, since it is the one the
        // list started; Robolectric uses it to find the request code.
        shadowOf(list).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    /** Runs the picker screen that the form started, taps its row at position and hands the choice back. */
    private void pick(Activity form, int position) {
        // The recorded start is kept because its Intent is needed again to deliver the result.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        BaseSearchActivity picker = Robolectric.buildActivity(BaseSearchActivity.class, started.intent).setup().get();
        // position must exist in the picker's loaded data before its row is tapped.
        await(() -> count(picker) > position);
        row(picker, position).performClick();
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Chooses 从相册选择 in the photo popup and answers the gallery intent with an image file, as TakePhoto's host would. */
    private void photo(Activity form) throws Exception {
        // tv_from_pic is the gallery option in the latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_from_pic).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // Only the gallery path is answered here, so the action is checked first.
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        File file = File.createTempFile("goods", ".jpg");
        // A real JPEG is written so that decoding the picked file succeeds.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void confirm() {
        // Takes the latest dialog, which must be the confirmation the previous click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "确认");
    }

    /**
     * Depth-first search for the first TextView whose text equals label; returns performClick's
     * result there, or false when no view matches.
     */
    private static boolean clickText(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void type(Activity a, int item, String value) {
        ((EditText) a.findViewById(item).findViewById(R.id.value)).setText(value);
    }

    /** The list screen's rows (ListActivity's RecyclerView) once laid out. */
    private static RecyclerView rows(Activity a) {
        // The list and picker screens both use id thumbnailRecyclerview for their RecyclerView.
        return a.findViewById(R.id.thumbnailRecyclerview);
    }

    private static int count(Activity a) {
        // Reads the adapter's data, not the laid-out children, so items off screen are counted
        // too.
        return ((BaseQuickAdapter<?, ?>) rows(a).getAdapter()).getData().size();
    }

    private static View row(RecyclerView rv, int position) {
        // Measured 1080 wide and up to 10000 tall so every position of these short lists is laid
        // out; findViewByPosition returns null for a position that has no view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 10000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static View row(Activity a, int position) {
        return row(rows(a), position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
