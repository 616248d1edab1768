/*
 * Drives the search dialog under Robolectric the way the filtering screens do: each test builds it
 * through open(), works its rows through the picker dialogs they open, then taps the search button
 * and checks the label-to-value map the callback filled. The fields screen, dialog and handedBack
 * are shared by the helpers. open() clears dialog so that the next row() lookup finds the newly
 * shown one. handedBack stays null until the dialog calls back. pickDate and choose find the
 * picker's wheels in the latest dialog, set them, tap the confirm text and idle the main looper
 * through await.
 */
package com.ixrilia.electronic_module.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.SearchItem;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixrilia.testing.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The search dialog that the filtered lists open (refund and review audits, login log, SMS and quota
 * records, sales warning), built and shown as those screens do; what it hands back is what they filter by.
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionTest {

    /**
     * Starts the backend and logs the default user in before each test, so the dialog has stores
     * to list.
     */
    @Rule
    public BackendRule backend = new BackendRule();   // the dialog lists the logged-in user's stores

    /**
     * Set once and then reused, so a second open() in the same test builds its dialog on the same
     * activity.
     */
    private Activity screen;
    /**
     * Cached by the first row() call after open(), because the picker dialogs opened later become
     * the latest dialog.
     */
    private Dialog dialog;
    /**
     * Null means the dialog never called back; each callback replaces the whole map.
     */
    private Map<String, String> handedBack;

    @Test
    public void laterDatesAreRefusedAndThePickedRangeIsHandedBack() {
        // Seven days back through today are the values the two date rows start with.
        String start = Func.getNDaysBefore(7), end = Func.getCurDate();
        open().setList(Condition.TV, "开始日期", start, 0)
                .setList(Condition.TV, "结束日期", end, 0)
                .show();

        // An offset of 1 is tomorrow: the toast appears and the row keeps its old start date.
        pickDate("开始日期", 1);
        assertEquals("选择时间不能大于当前日期哦", BackendRule.toast());
        assertEquals(start, rowText("开始日期"));
        pickDate("开始日期", -3);
        assertEquals(Func.getNDaysBefore(3), rowText("开始日期"));

        // Searching hands back the picked start and the untouched end, and closes the dialog.
        dialog.findViewById(R.id.btn_s).performClick();
        assertEquals(Func.getNDaysBefore(3), handedBack.get("开始日期"));
        assertEquals(end, handedBack.get("结束日期"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dateTypeResetsTheRangeAndTheFormatOfPickedDates() {
        open().setList(Condition.TV, "日期类型", "日", 0)
                .setList(Condition.TV, "开始日期", Func.getMonthStart(), 0)
                .setList(Condition.TV, "结束日期", Func.getCurDate(), 0)
                .show();

        // Position 1 of the date-type list switches both date rows to the current month in
        // getMouthDate's format.
        choose("日期类型", 1);
        String month = Func.getMouthDate(new Date());
        assertEquals(month, rowText("开始日期"));
        assertEquals(month, rowText("结束日期"));
        // Forty days back lands in an earlier month; the returned Date lets the expected string be
        // built from the same instant that was picked.
        Date earlier = pickDate("开始日期", -40);

        dialog.findViewById(R.id.btn_s).performClick();
        assertEquals("月", handedBack.get("日期类型"));
        assertEquals(Func.getMouthDate(earlier), handedBack.get("开始日期"));
        assertEquals(month, handedBack.get("结束日期"));
    }

    @Test
    public void reviewStateIsChosenAndTypedTextComesBackNextTime() {
        // Set before open() so that getString and the dialog use the same activity.
        screen = backend.host();
        String review = screen.getString(R.string.review_remark);
        int decimal = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        open().setList(Condition.TV, review, Condition.review[0], 0)
                .setList(Condition.ET, "偏差", "", decimal)
                .show();
        choose(review, 2);
        assertEquals("审核不通过", rowText(review));
        ((EditText) row("偏差").findViewById(R.id.ed_right)).setText("1.5");
        // The close icon dismisses the dialog without calling back.
        dialog.findViewById(R.id.img_exit).performClick();
        assertFalse(dialog.isShowing());
        assertNull(handedBack);                            // closing keeps the screen's filter

        open().setList(Condition.TV, review, Condition.review[0], 0)
                .setList(Condition.ET, "偏差", "", decimal)
                .show();
        // The text typed into the dialog that was closed shows again in the new one.
        assertEquals("1.5", ((EditText) row("偏差").findViewById(R.id.ed_right)).getText().toString());
        choose(review, 1);
        dialog.findViewById(R.id.btn_s).performClick();
        // The review row is handed back under a different label from the one it shows, with the
        // review entry at the chosen position as its value.
        assertEquals(Condition.review[1], handedBack.get("审核标识"));     // the label the audit screens read
        assertEquals("1.5", handedBack.get("偏差"));
    }

    /** Builds the dialog as the screens do; the callback keeps each row's label and value. */
    private Condition.Builder open() {
        if (screen == null) {
            screen = backend.host();
        }
        dialog = null;
        // LinkedHashMap keeps the rows' order; if two rows shared a label, the later value would
        // win.
        return Condition.Builder.init(new Condition.ConditionBack() {
            @Override
            public void backInfo(List<SearchItem> list) {
                handedBack = new LinkedHashMap<>();
                for (SearchItem item : list) {
                    handedBack.put(item.getLeft(), item.getRight());
                }
            }
        }, screen);
    }

    private View row(String label) {
        if (dialog == null) {
            dialog = ShadowDialog.getLatestDialog();       // the Condition just shown
        }
        // The layout holds one child per row; each row is matched on its tv_left text.
        ViewGroup rows = dialog.findViewById(R.id.layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView left = rows.getChildAt(i).findViewById(R.id.tv_left);
            if (left.getText().toString().equals(label)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    private String rowText(String label) {
        return ((TextView) row(label).findViewById(R.id.tv_right)).getText().toString();
    }

    /** Taps the row, turns the picker's shown wheels to today plus offset days and confirms. */
    private Date pickDate(String label, int offsetDays) {
        // Today plus the offset, so an offset of -3 gives the date three days back.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offsetDays);
        List<NumberPicker> wheels = openPicker(label);
        // Calendar months start at 0, so 1 is added to match the picker's month wheel.
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        // Only the wheels shown are set, so a picker with just year and month wheels never uses
        // the day value.
        for (int i = 0; i < wheels.size(); i++) {
            // Raising the maximum first stops setValue from clamping, for example day 31 on a
            // wheel whose maximum is lower.
            wheels.get(i).setMaxValue(Math.max(wheels.get(i).getMaxValue(), values[i]));
            wheels.get(i).setValue(values[i]);
        }
        confirm();
        return c.getTime();
    }

    /** Taps the row and confirms the option at the given position of its list picker. */
    private void choose(String label, int position) {
        openPicker(label).get(0).setValue(position);
        confirm();
    }

    private List<NumberPicker> openPicker(String label) {
        row(label).findViewById(R.id.tv_right).performClick();
        // An always-true condition idles the main looper once, so the picker dialog is showing
        // before its wheels are collected.
        await(() -> true);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels, NumberPicker.class);
        return wheels;
    }

    private void confirm() {
        List<TextView> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts, TextView.class);
        for (TextView t : texts) {
            // Every TextView reading the confirm text is clicked; then the looper is idled so the
            // choice reaches the row.
            if (t.getText().toString().equals("确定")) {
                t.performClick();
            }
        }
        await(() -> true);
    }

    /**
     * Walks the tree depth-first and appends each view of the given type in pre-order.
     */
    private static <T> void collect(View v, List<T> out, Class<T> type) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, type);
            }
        }
    }
}
