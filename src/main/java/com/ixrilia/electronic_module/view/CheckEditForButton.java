/*
 * Watches a set of EditTexts and re-checks them all after any change in one of them. When every
 * field has non-blank text it enables the button with one background; when any field is blank it
 * disables the button with another. The same result is reported to the listener. setListener must
 * be called before the first edit, since afterTextChanged calls the listener without a null check.
 */
package com.ixrilia.electronic_module.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.ixrilia.electronic_module.R;

/**
 * 当ET内容为空的时候Btn不可点击
 */
public class CheckEditForButton implements TextWatcher {
    private EditText[] mEditTexts;
    private Button mTextView;
    private EditTextChangeListener mListener;

    public void setListener(EditTextChangeListener listener) {
        mListener = listener;
    }

    public CheckEditForButton(Button textView) {
        this.mTextView = textView;
    }

    public void addEditText(EditText... editTexts) {
        // Replaces the checked set. A later call stops checking earlier fields but leaves this
        // watcher registered on them, and the button state only updates on the next edit.
        this.mEditTexts = editTexts;
        for (EditText e : mEditTexts) {
            e.addTextChangedListener(this);
        }
    }

    /**
     * 判断传进来的EditTexts是否有空
     * 有为空（true）没有不为空(false)
     */
    private boolean allEditIsEmpty() {
        for (EditText e : mEditTexts) {
            // Returns true on the first blank field, with whitespace-only text counting as blank,
            // so one empty field out of three disables the button.
            if (TextUtils.isEmpty(e.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //文本改变之前的调用
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //文本改变的调用
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (allEditIsEmpty()) {
            mListener.allHasContent(false);
            mTextView.setEnabled(false);
            mTextView.setBackgroundResource(R.drawable.bg_grag_5);
        } else {
            mListener.allHasContent(true);
            mTextView.setEnabled(true);
            mTextView.setBackgroundResource(R.drawable.bg_black_green_5);
        }
    }

    public interface EditTextChangeListener {
        void allHasContent(boolean isAll);
    }
}
