/*
 * Checks StrUtils' phone validation and division, how MoneyTextWatcher rewrites typed text, and
 * OneItemEditView's required-field check; the watcher and view tests build a bare Activity only
 * for its context.
 */
package com.ixrilia.electronic_module.utils;

import android.app.Activity;
import android.widget.EditText;

import com.ixrilia.electronic_module.view.oneitemeditview.OneItemEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules that forms rest on: phone numbers, money amounts, division, required fields. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void phoneCheckTakesElevenDigitMobileNumbersOnly() {
        // Eleven digits starting with 1 pass. Ten digits, a leading 2 or a letter fail.
        assertTrue(StrUtils.isChinaPhoneLegal("13800000001"));
        assertTrue(StrUtils.isChinaPhoneLegal("18912345678"));
        assertFalse(StrUtils.isChinaPhoneLegal("1380000000"));
        assertFalse(StrUtils.isChinaPhoneLegal("23800000001"));
        assertFalse(StrUtils.isChinaPhoneLegal("1380000000a"));
    }

    @Test
    public void divisionRoundsAQuotientThatDoesNotTerminate() {
        assertEquals(0.25, StrUtils.div(1.0, 4.0), 0);
        // The delta is 0, so 10/3 must come out as exactly this ten-decimal double.
        assertEquals(3.3333333333, StrUtils.div(10.0, 3.0), 0);
    }

    @Test
    public void moneyWatcherKeepsTwoDecimalsAndNoLeadingZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText price = new EditText(activity);
        price.addTextChangedListener(new MoneyTextWatcher(price));

        // The third decimal is dropped, a lone dot becomes "0.", a leading zero before a digit
        // keeps only the zero, and "0.5" is left as typed.
        price.setText("12.345");
        assertEquals("12.34", price.getText().toString());
        price.setText(".");
        assertEquals("0.", price.getText().toString());
        price.setText("05");
        assertEquals("0", price.getText().toString());
        price.setText("0.5");
        assertEquals("0.5", price.getText().toString());

        EditText stock = new EditText(activity);
        // setDigits returns the watcher, so it can be chained. With zero digits, "7.5" keeps the
        // dot but nothing after it.
        stock.addTextChangedListener(new MoneyTextWatcher(stock).setDigits(0));
        stock.setText("7.5");
        assertEquals("7.", stock.getText().toString());
    }

    @Test
    public void requiredOneItemEditViewReportsEmptyUntilFilled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OneItemEditView name = new OneItemEditView(activity);

        // While the field is not required, an empty value is not reported as empty.
        assertFalse(name.isEmpty());

        // Making the field required makes an empty value report true and sets the hint.
        name.setCanNotEmpty(true);
        assertTrue(name.isEmpty());
        assertEquals("该项不能为空", name.getValueEd().getHint().toString());

        name.setValue("鲜丰门店");
        assertFalse(name.isEmpty());
        assertEquals("鲜丰门店", name.getValue());
    }
}
