/*
 * Watches an EditText used for money amounts and rewrites the text as it changes. Decimals beyond
 * the allowed count are cut off, a lone "." becomes "0.", and a leading zero followed by anything
 * other than "." is reduced to "0". Each rewrite calls setText, which runs the watcher again on
 * the corrected text.
 */
package com.ixrilia.electronic_module.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {
    private EditText editText;
    private int digits = 2; // 保留多少位小數

    public MoneyTextWatcher(EditText e) {
        editText = e;
    }
    /**
     * Returns this so it can be chained onto the constructor.
     */
    public MoneyTextWatcher setDigits(int digits){
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.toString().contains(".")) {
            // Counts the characters after the dot; e.g. "12.345" with 2 digits gives 6-1-2=3,
            // which exceeds 2, so it is cut to "12.34" and the cursor is moved to the end.
            if ((charSequence.length() - 1 - charSequence.toString().indexOf("."))
                    > digits) {
                charSequence = charSequence.toString().subSequence(0,
                        charSequence.toString().indexOf(".") + digits + 1);
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
        }
        if (charSequence.toString().trim().substring(0).equals(".")) {
            // Puts "0" before the dot and places the cursor after it.
            charSequence = "0" + charSequence;
            editText.setText(charSequence);
            editText.setSelection(2);
        }

        if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
            // "05" becomes "0", while "0.5" is kept because its second character is the dot.
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                editText.setText(charSequence.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
