/*
 * Shows a message in a dialog whose one button dismisses it. The dialog is sized to 70% of the
 * display width with wrap-content height.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;

/**
 * 说明: 提示框dialog
 */
public class TipsDialog extends Dialog {

    private Context context;
    private String message;
    private Button btYes;
    private TwoListener listener;

    public TipsDialog(Context context, String message) {
        super(context, R.style.DialogStytle);
        this.context = context;
        this.message = message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard hidden while the dialog is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.layout_tips_dialog);

        TextView tvTop = findViewById(R.id.tv_top);

        btYes = findViewById(R.id.btn_confirm);

        tvTop.setText(message);
        // Width comes from the display size: a 1080 px wide display gives a 756 px dialog.
        Display disp = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        disp.getSize(size);
        int width = size.x;
        params.width = (int) (width * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Writing the params back is what applies the new size to the window.
        getWindow().setAttributes(params);

        initEvent();

    }

    private void initEvent() {

        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsDialog.this.dismiss();
            }
        });

    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public TipsDialog setListenter(TwoListener listener) {
        this.listener = listener;
        return this;
    }

    public interface TwoListener {

    }

}
