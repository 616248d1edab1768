/*
 * Snapshots the text before each edit, then after the edit reports the new text and whether it
 * differs from the snapshot. It calls change first, then afterChanged.
 */
package com.ixrilia.electronic_module.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框文字变化监听：把变化后的文字和“是否与变化前不同”交给 ChangeListener
 */
public class XEditTextChangeListener implements TextWatcher {
    private ChangeListener listener;
    /**
     * Replacing "a" with "a" reports isChanged false.
     */
    private String before = "";

    /**
     * Returns this so it can be passed straight to addTextChangedListener.
     */
    public XEditTextChangeListener setOnChangeListener(ChangeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // toString copies the text, because s is mutable.
        before = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener the edit is ignored, but the snapshot is still updated.
        if (listener != null) {
            String current = s.toString();
            listener.change(!current.equals(before), current);
            listener.afterChanged();
        }
    }

    public interface ChangeListener {
        void change(boolean isChanged, String currentText);

        void afterChanged();
    }
}
