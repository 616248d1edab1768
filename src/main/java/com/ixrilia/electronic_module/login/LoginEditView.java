/*
 * A compound input row that inflates layout_login_editview into itself and shows an optional left
 * icon and hint taken from the LoginEditViewAttr styleable. It wraps the inner EditText with a
 * trimmed read, an empty check and a set that skips unchanged text.
 */
package com.ixrilia.electronic_module.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrilia.electronic_module.R;

public class LoginEditView extends LinearLayout {
    private Drawable picture_left;
    private String hint;

    private EditText edInput;

    /**
     * Views built in code get no icon or hint, because no attributes are read here.
     */
    public LoginEditView(Context context) {
        super(context);
        init(context);
    }

    public LoginEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before init, which applies them; recycle hands the TypedArray
        // back once its values are copied out.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoginEditViewAttr, defStyleAttr, 0);
        picture_left = array.getDrawable(R.styleable.LoginEditViewAttr_iv_left);
        hint = array.getString(R.styleable.LoginEditViewAttr_ed_hint);
        array.recycle();
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_login_editview, this, true);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        edInput = (EditText) view.findViewById(R.id.ed_input);
        if (picture_left != null) {
            ivPic.setImageDrawable(picture_left);
        }
        if (!TextUtils.isEmpty(hint)) {
            edInput.setHint(hint);
        }
    }

    public EditText getEditText() {
        return edInput;
    }

    /**
     * Whitespace-only input counts as empty, in line with getText, which also trims.
     */
    public boolean inputEmpty() {
        return TextUtils.isEmpty(edInput.getText().toString().trim());
    }

    /**
     * Setting identical text is skipped, so the cursor stays put and text watchers don't fire; the
     * comparison uses the untrimmed content, and a null argument throws.
     */
    public void setText(String text) {
        if (!text.equals(edInput.getText().toString())) {
            edInput.setText(text);
        }
    }

    public String getText() {
        return edInput.getText().toString().trim();
    }

    public void setInputType(int inputType){
        edInput.setInputType(inputType);
    }

}
