/*
 * Shows a payment QR code for one order and watches for the payment to complete. At startup the
 * activity asks the presenter for the code. When the code arrives, getCode draws it, starts a
 * 60-second countdown and begins polling every 2 seconds through the shared runnable, with
 * runCount and isEnd deciding when polling stops. Poll replies go to getResult. A manual check
 * through the status row, which is enabled when a countdown ends, goes to getRefreshResult. A
 * confirmed payment returns RESULT_OK with the order number and closes the screen 1.5 seconds
 * later.
 */
package com.ixrilia.electronic_module.five.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.PayQrcodeBean;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.ZXingUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@CreatePresenter(CollectionPresenter.class)
public class CollectionActivity extends BaseActivity<V.CollectionView, CollectionPresenter> implements V.CollectionView {
    private ConstraintLayout container;
    private ImageView iv_code, iv_refrsh;
    private TextView tv_money, tv_status, tv_nm, tv_time;
    private RelativeLayout rv_status;
    /**
     * Order number from the launching intent; it is sent with every payment-result query and
     * returned to the caller on success.
     */
    private String orderno;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        container = findViewById(R.id.cn);
        tv_nm = findViewById(R.id.tv_nm);
        iv_code = findViewById(R.id.iv_code);
        tv_money = findViewById(R.id.tv_money);
        tv_status = findViewById(R.id.tv_status);
        rv_status = findViewById(R.id.rv_status);
        iv_refrsh = findViewById(R.id.iv_refrsh);
        tv_time = findViewById(R.id.tv_time);
    }

    @Override
    protected void initData() {
        setToolbarTitle("收款");
        Intent intent = getIntent();
        // The id extra keys the QR code request, while orderno keys the later result queries.
        String id = intent.getStringExtra("id");
        String money = intent.getStringExtra("money");
        orderno = intent.getStringExtra("orderno");
        String receivers_nm = intent.getStringExtra("receivers_nm");
        tv_nm.setText("正在向" + receivers_nm + "发起收款");
        tv_money.setText(money);
        // The status row stays disabled until a countdown finishes, so no manual check can start
        // before the code is shown and timed.
        rv_status.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Request code 1 is the QR generation call in CollectionPresenter, whose reply comes back
        // through getCode.
        this.getPresenter().onStart(params, 1);
    }

    @Override
    protected void addEvent() {
        rv_status.setOnClickListener(view -> {
            Map<String, String> params = new HashMap<>();
            params.put("orderno", orderno);
            // Starts a 30-second countdown that keeps the row disabled until it ends, allowing at
            // most one manual check per 30 seconds; request code 5 routes the reply to
            // getRefreshResult.
            goTime(1000 * 30);
            this.getPresenter().onStart(params, 5);
        });
    }

    @Override
    public void getCode(Object object) {
        BaseInfoNewEntity<PayQrcodeBean> result = (BaseInfoNewEntity<PayQrcodeBean>) object;
        PayQrcodeBean bean = result.getInfo();
        // The bitmap is square, with each side half the container width; for example, a
        // 1080-pixel-wide container gives a 540 by 540 code.
        final Bitmap bitmap = ZXingUtils.createQRImage(bean.getZ_pay_qrcode(), (container.getWidth() / 2), (container.getWidth() / 2));
        iv_code.setImageBitmap(bitmap);
        // 60 seconds matches the polling window of 30 polls spaced 2 seconds apart.
        goTime(1000 * 60);
        getPayResult();
    }

    @Override
    public void getResult(Object object) {
        BaseInfoNewEntity<PayQrcodeBean> result = (BaseInfoNewEntity<PayQrcodeBean>) object;
        if (result.getFlag()) {
            // Only this exact message counts as paid; a successful flag with any other message is
            // handled like a failed poll.
            if ("订单支付完成".equals(result.getMessage())) {
                // Setting isEnd stops the runnable from rescheduling and keeps onFail from
                // changing the status.
                isEnd = true;
                tv_status.setTextColor(Color.parseColor("#00ff00"));
                tv_status.setText("支付完成");
                ToastUtils.showShort("支付完成");
                iv_refrsh.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                rv_status.setEnabled(false);
                countDownTimer.cancel();
                Intent intent = new Intent();
                intent.putExtra("orderno", orderno);
                setResult(RESULT_OK, intent);
                // Waits 1.5 seconds off the main thread so the completed status stays visible
                // before the screen closes.
                new Thread(() -> {
                    try {
                        Thread.sleep(1500);
                        finish();
                    } catch (InterruptedException e) {

                    }
                }).start();
            } else {
                onFail();
            }
        } else {
            onFail();
        }
    }

    @Override
    public void getRefreshResult(Object object) {
        BaseInfoNewEntity<PayQrcodeBean> result = (BaseInfoNewEntity<PayQrcodeBean>) object;
        if (result.getFlag()) {
            // Completion is handled as in getResult except that isEnd is left unchanged; any other
            // reply shows the unknown status together with the refresh icon.
            if ("订单支付完成".equals(result.getMessage())) {
                tv_status.setTextColor(Color.parseColor("#00ff00"));
                tv_status.setText("支付完成");
                ToastUtils.showShort("支付完成");
                iv_refrsh.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                rv_status.setEnabled(false);
                countDownTimer.cancel();
                Intent intent = new Intent();
                intent.putExtra("orderno", orderno);
                setResult(RESULT_OK, intent);
                new Thread(() -> {
                    try {
                        Thread.sleep(1500);
                        finish();
                    } catch (InterruptedException e) {

                    }
                }).start();
            } else {
                tv_status.setTextColor(Color.parseColor("#ff0000"));
                tv_status.setText("支付结果未知");
                ToastUtils.showShort("支付结果未知");
                iv_refrsh.setVisibility(View.VISIBLE);
            }
        } else {
            tv_status.setTextColor(Color.parseColor("#ff0000"));
            tv_status.setText("支付结果未知");
            ToastUtils.showShort("支付结果未知");
            iv_refrsh.setVisibility(View.VISIBLE);
        }
    }

    private CountDownTimer countDownTimer;
    private long ONECE_TIME = 1000;
    /**
     * Number of poll requests sent since getPayResult last reset it; polling stops at 30.
     */
    private int runCount = 0;
    /**
     * Created with the activity, so the poll runnable runs on the main thread's looper.
     */
    final Handler handler = new Handler();
    /**
     * True once payment is confirmed or the end of polling has been reported; read by the
     * runnable, onFail and onRestart.
     */
    private boolean isEnd = false;

    public void onFail() {
        // Acts only once runCount has reached 30, that is, after the last poll request has been
        // sent; failed replies before that leave the status untouched.
        if (!isEnd && runCount == 30) {
            isEnd = true;
            tv_status.setTextColor(Color.parseColor("#ff0000"));
            tv_status.setText("支付结果未知");
            iv_refrsh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropping every pending callback stops polling while the screen is hidden; runCount keeps
        // its value for onRestart.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes polling that was removed in onStop, once the code has been shown.
        handler.removeCallbacks(runnable);
        // Removing the runnable first keeps two copies from being queued; polling is not resumed
        // once payment is confirmed or all 30 polls were sent.
        if (countDownTimer != null && !isEnd && runCount < 30) {
            handler.postDelayed(runnable, 2000);
        }
    }

    // Polls the payment result every 2 seconds, at most 30 times
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isEnd) {
                handler.removeCallbacks(this);
            } else {
                // After 30 polls the runnable stops rescheduling itself, about 60 seconds after
                // polling began.
                if (runCount == 30) {
                    handler.removeCallbacks(this);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("orderno", orderno);
                    CollectionActivity.this.getPresenter().onStart(params, 3);

                    // Counted as soon as the request is sent, not when its reply arrives.
                    runCount++;
                    handler.postDelayed(this, 2000);
                    Log.e("runCount", runCount + "");
                }
            }
        }
    };

    private void getPayResult() {
        // Resets the poll state so each new code gets a full 30 polls, the first running 2 seconds
        // later.
        isEnd = false;
        runCount = 0;
        handler.postDelayed(runnable, 2000);
    }

    private void goTime(final long time) {
        countDownTimer = new CountDownTimer(time, ONECE_TIME) {

            @Override

            public void onTick(long millisUntilFinished) {

                // Shows whole seconds left, truncated; for example, 59,400 ms remaining shows 59.
                String millis = String.valueOf((int) (millisUntilFinished / 1000));
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText("支付倒计时：" + millis);
                // Disabled again on every tick, so the status row cannot be used while any
                // countdown runs.
                rv_status.setEnabled(false);

            }

            @Override

            public void onFinish() {

                tv_time.setVisibility(View.GONE);
                // Enables the status row for a manual result check once time runs out.
                rv_status.setEnabled(true);
            }

        };

        countDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish calls from touching the views after
        // destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
