/*
 * Consent dialog that shows the privacy sentence with its tail as a tappable link, sized to 70% of
 * the screen width. Tapping the link starts WebViewActivity with url and title extras. The confirm
 * button notifies the optional TwoListener and then dismisses, while the other button only
 * dismisses. The listener is read at click time, so the chained setListenter can be called before
 * or after show.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.report.WebViewActivity;

public class ArgeenPrivacyDialog extends Dialog {
    /**
     * The link span starts at offset 9 of this text, so editing the sentence means recomputing
     * that offset.
     */
    private static String text = "登录注册即表示同意隐私条款";

    private Button btNo;
    private Button btYes;
    private TextView tv_top;
    private TwoListener listener;
    private Context context;


    public ArgeenPrivacyDialog(Context context) {
        super(context, R.style.DialogStytle);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden while the dialog is up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.layout_privacy_dialog);

        btNo = (Button) findViewById(R.id.btn_no);
        btYes = (Button) findViewById(R.id.btn_confirm);

        tv_top = (TextView) findViewById(R.id.tv_top);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Launches the page with the context passed to the constructor.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "http://privacy.example/packages/public/yszc.html");
                intent.putExtra("title", "隐私条款");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets the link color without calling super, so the default link styling,
                // including the underline, is not applied.
                ds.setColor(Color.parseColor("#34A5E0"));
            }
        }, 9, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Required for the ClickableSpan to receive taps; without it the text is only drawn in
        // color.
        tv_top.setMovementMethod(LinkMovementMethod.getInstance());
        tv_top.setText(spannableString);

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        // Example: a 1080-pixel-wide display gives 756 pixels; the height follows the content.
        p.width = (int) (point.x * 0.7);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(p);

        initEvent();
    }


    private void initEvent() {
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog work without a listener, in which case confirm
                // just closes it.
                if (listener != null) {
                    listener.getSure();
                }
                dismiss();
            }

        });

    }

    public ArgeenPrivacyDialog setListenter(TwoListener listenter) {
        this.listener = listenter;
        return this;
    }

    public interface TwoListener {
        void getSure();
    }

}
