/*
 * Shows a consent dialog with a prompt and a radio group for agree or decline. The policy title at
 * the end of the prompt is a tappable link that opens a web page. The radio choice is held in a
 * SharedPreferences editor as the "agreen_privacy" flag, and making it enables the confirm button.
 * Confirm writes the flag to disk, calls getSure and closes the dialog, but only if a listener has
 * been attached through the chaining setter.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.report.WebViewActivity;

public class PermissionDialog extends Dialog {
    private Button bt_argeen;
    private TextView tv_argeen;
    private CheckBox cb_photo, cb_loction, cb_data;
    private ListListener listener;
    private Context context;
    private Activity activity;
    private final SharedPreferences sp;
    /**
     * One editor lives as long as the dialog, so radio changes stay pending here until the confirm
     * click commits them.
     */
    private final SharedPreferences.Editor edit;
    private RadioGroup radioGroup;
    private RadioButton bt_1, bt_2;
    private String s = "在使用电子秤App服务前，请您务必认真阅读并同意《隐私政策》";

    /**
     * The Activity argument is kept apart from the Context, which themes the dialog and opens the
     * preferences file named "sp".
     */
    public PermissionDialog(Activity context, Context con) {
        super(con, R.style.DialogStytle);
        this.activity = context;
        this.context = con;
        sp = con.getSharedPreferences("sp", Context.MODE_PRIVATE);
        edit = sp.edit();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setContentView(R.layout.dialog_permission_show);
        cb_photo = (CheckBox) findViewById(R.id.cb_photo);
        cb_loction = (CheckBox) findViewById(R.id.cb_loction);
        cb_data = (CheckBox) findViewById(R.id.cb_data);
        tv_argeen = (TextView) findViewById(R.id.tv_argeen);
        bt_argeen = findViewById(R.id.bt_argeen);

        radioGroup = findViewById(R.id.radioGroup);
        bt_1 = findViewById(R.id.bt_1);
        bt_2 = findViewById(R.id.bt_2);

        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        Point size = new Point();
        d.getSize(size);
        // Width and height each take 90% of the display size, truncated; a 1080 by 1920 display
        // gives 972 by 1728.
        p.width = (int) (size.x * 0.9);
        p.height = (int) (size.y * 0.9);
        this.getWindow().setAttributes(p); // 设置生效
        initEvent();
        initText();
    }

    private void initText() {
        SpannableString spannedString = new SpannableString(s);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the web page activity with the dialog's Context, passing the page address
                // and a title as extras.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "http://package.example/packages/public/yszc.html");
                intent.putExtra("title", "隐私条款");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the color is set and super is not called, so the link text gets no
                // underline.
                ds.setColor(Color.parseColor("#34A5E0"));
            }
        };
        // The span starts at index 24, the opening bracket of 《隐私政策》, and runs to the end of the
        // 30-character prompt, so only the last six characters are colored and clickable.
        spannedString.setSpan(clickableSpan, 24, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_argeen.setMovementMethod(LinkMovementMethod.getInstance());
        tv_argeen.setText(spannedString);
    }

    private void initEvent() {
        // Either radio choice switches the confirm button's background and enables it, so a choice
        // is needed before confirming; the flag is staged here, not saved.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.bt_1) {
                edit.putBoolean("agreen_privacy", true);
            } else if (checkedId == R.id.bt_2) {
                edit.putBoolean("agreen_privacy", false);
            }
            bt_argeen.setBackgroundResource(R.drawable.bid_small_radius_shen);
            bt_argeen.setEnabled(true);
        });
        bt_argeen.setOnClickListener(v -> {
            // With no listener set the click does nothing: the staged flag is not committed and
            // the dialog stays open.
            if (listener != null) {
                // commit writes synchronously before the listener runs, so getSure can already
                // read the new flag from the same preferences file.
                edit.commit();
                listener.getSure();
                dismiss();
            }
        });
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PermissionDialog setListenter(ListListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ListListener {
        void getSure();
    }


}
