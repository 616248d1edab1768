/*
 * Builds a centred, non-cancellable dialog whose content depends on the type passed to the
 * constructor; only the update type inflates a layout, playing a pop-in scale animation and wiring
 * its two buttons to an OnUpdateListener. The views are looked up in onCreate, which runs when the
 * dialog is first created or shown, so the text setters only take effect once that has happened.
 * Set the listener before the buttons can be tapped, since each click calls straight into it.
 */
package com.ixrilia.electronic_module.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.blankj.utilcode.util.ScreenUtils;

public class DialogCenter extends AlertDialog {
    private final Context mContext;
    /**
     * Type codes compared against type in onCreate; any other value leaves the dialog without a
     * content view.
     */
    public static int dialogUpate = 1;
    public static int dialogLoading = 2;
    public int type = 0;
    private Button mBtnUpdateConfrim;
    private Button mBtnUpdateCancle;
    private TextView mTvUpdateOne;
    private TextView mTvUpdateTwo;
    private TextView mTvLoadingMsg;
    OnUpdateListener listener;

    /**
     * @param context 上下文
     * @param type    布局类型
     */
    public DialogCenter(Context context, int type) {
        super(context, R.style.dialogCenterStyle);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the dialog are ignored, so it closes only through the buttons or other
        // code.
        this.setCanceledOnTouchOutside(false);
        if (type == dialogUpate) { //更新
            setContentView(R.layout.layout_dialog_update);
            View viewUpdate = (View) findViewById(R.id.layout_update);
            // Scale runs 0.2 to 1.1 and settles at 1.0 over 500 ms, giving a slight overshoot; X
            // and Y use the same values so the view grows evenly.
            setViewAnimation(viewUpdate, "scaleX", 500, 0.2f, 0.4f, 0.8f, 1.0f, 1.1f, 1.0f);
            setViewAnimation(viewUpdate, "scaleY", 500, 0.2f, 0.4f, 0.8f, 1.0f, 1.1f, 1.0f);
            mTvUpdateOne = findViewById(R.id.tv_update_one);
            mTvUpdateTwo = findViewById(R.id.tv_update_two);
            mBtnUpdateCancle = findViewById(R.id.btn_dialog_update_cancle);
            mBtnUpdateConfrim = findViewById(R.id.btn_dialog_update_confirm);
            mBtnUpdateCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.cancle();
                }
            });
            mBtnUpdateConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.confirm();
                }
            });
        }
    }

    /**
     * Animates one float property of the view through the given keyframes; value is passed
     * straight to ObjectAnimator, so at least one keyframe is needed.
     */
    public void setViewAnimation(View v, String propertyStr, int animationDurationMillis, float... value) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(v, propertyStr, value)
        );
        animatorSet.setDuration(animationDurationMillis)
                .start();
    }

    private void init() {
        this.getWindow().setGravity(Gravity.CENTER);
        // Width is three quarters of the screen, e.g. 810 px on a 1080 px wide screen, with height
        // following the content.
        this.getWindow().setLayout(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTvLoadingMsg(String msg) {
        if (mTvLoadingMsg != null) {
            mTvLoadingMsg.setText(msg);
        }
    }

    /**
     * Each view is null-checked because it is only found in onCreate; before that, or for a
     * non-update dialog, the call changes nothing.
     */
    public void setTvUpdateMsg(String msg, String msg1) {
        if (mTvUpdateOne != null) {
            mTvUpdateOne.setText(msg);
        }
        if (mTvUpdateTwo != null) {
            mTvUpdateTwo.setText(msg1);
        }
        // An empty second message hides its line so no blank gap remains below the first.
        if (msg1.equals("") && mTvUpdateTwo != null) {
            mTvUpdateTwo.setVisibility(View.GONE);
        }
    }

    public void setConfrimText(String msg) {
        if (mBtnUpdateConfrim != null) {
            mBtnUpdateConfrim.setText(msg);
        }
    }

    public void setCancleText(String msg) {
        if (mBtnUpdateCancle != null) {
            mBtnUpdateCancle.setText(msg);
        }
    }

    public interface OnUpdateListener {
        void confirm();
        void cancle();
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }
}
