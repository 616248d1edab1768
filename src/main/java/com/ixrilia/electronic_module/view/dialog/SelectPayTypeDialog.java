/*
 * Lets the user pick one of two payment options, each a tappable row with its own marker image.
 * Tapping a row stores its code and shows only that row's marker. Confirm rejects an empty choice
 * with a toast; otherwise it hands the code to the listener if one is set and dismisses. The back
 * image only dismisses.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrilia.electronic_module.R;
import com.blankj.utilcode.util.ToastUtils;

public class SelectPayTypeDialog extends Dialog {
    private SelectPayListListener listener;
    private Context context;
    private ImageView iv_back;
    private ImageView iv_wx;
    private ImageView iv_zfb;
    private RelativeLayout rv_wx;
    private RelativeLayout rv_zfb;
    private Button bt_sure;
    /**
     * Empty until a row is tapped, then "0" for the rv_wx row or "1" for the rv_zfb row.
     */
    private String type = "";

    public SelectPayTypeDialog(Context context) {
        super(context, R.style.DialogStytle);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setContentView(R.layout.select_pay_dialog);
        iv_back = findViewById(R.id.iv_back);
        rv_wx = findViewById(R.id.rv_wx);
        rv_zfb = findViewById(R.id.rv_zfb);
        iv_wx = findViewById(R.id.iv_wx);
        iv_zfb = findViewById(R.id.iv_zfb);
        // The confirm button is the view with id bt_log.
        bt_sure = findViewById(R.id.bt_log);


        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        Point size = new Point();
        d.getSize(size);
        // Width fills the window, while height is 80% of the display width, not its height: a 1080
        // by 1920 display gives a height of 864.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = (int) (size.x * 0.8);
        this.getWindow().setAttributes(p); // 设置生效
        initEvent();
    }

    private void initEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "0";
                // The markers are toggled as a pair, so after any row tap exactly one is visible;
                // before a tap their visibility is whatever the layout sets.
                iv_wx.setVisibility(View.VISIBLE);
                iv_zfb.setVisibility(View.GONE);
            }
        });
        rv_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "1";

                iv_wx.setVisibility(View.GONE);
                iv_zfb.setVisibility(View.VISIBLE);
            }
        });

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no row tapped yet, a toast is shown and the dialog stays open.
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showShort("请先选择支付方式");
                    return;
                }
                // The dialog closes after a valid choice even when no listener is set.
                if (listener != null) {
                    listener.getSelect(type);
                }
                dismiss();
            }
        });

    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SelectPayTypeDialog setListenter(SelectPayListListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SelectPayListListener {
        public void getSelect(String type);
    }
}
