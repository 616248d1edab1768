/*
 * Lets the user pick a start and an end date with two picker views from TimePickerUtils, each
 * shown when its text field is tapped, and returns both on confirm. The fields start from the
 * constructor values. Each pick updates both the stored string and the visible text, and reset
 * clears them. Confirm reads the text fields rather than the stored strings, passes them to the
 * listener and dismisses; with no listener set it does nothing.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;

public class QueryTimeDialog extends Dialog {
    private myListener listener;
    private TimePickerView pvEndTime, pvStartTime;
    private Context context;
    private Button btn_reset;
    private Button btYes;
    private TextView tv_end, tv_start;
    private String endtime = "";
    private String startime = "";

    public QueryTimeDialog(Context context, String startime, String endtime) {
        super(context, R.style.DialogStytle);
        this.context = context;
        this.startime = startime;
        this.endtime = endtime;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setContentView(R.layout.layout_contract_dialog);
        btYes = (Button) findViewById(R.id.btn_confirm);
        btn_reset = (Button) findViewById(R.id.btn_reset);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);
        tv_start.setText(startime);
        tv_end.setText(endtime);
        TimePickerUtils pickerUtils = TimePickerUtils.getInstance();
        pvEndTime = pickerUtils.init(context, (date, v) -> {
            // 回调接口，获得选中的时间
            if (!TextUtils.isEmpty(startime)) {
                // Dates are compared as strings, so the check orders them correctly only if the
                // picker's format sorts by character, such as fixed-width year-month-day. With no
                // start set, an end pick is ignored. With a start set, an earlier end shows a
                // toast and is dropped.
                if (date.compareTo(startime) < 0) {
                    ToastUtils.showShort("开始日期不能小于结束日期");
                    return;
                }
                endtime = date;
                tv_end.setText(date);

            }

        });
        // Start picks are accepted without any check against the current end.
        pvStartTime = pickerUtils.init(context, (date, v) -> {
            // 回调接口，获得选中的时间
            startime = date;
            tv_start.setText(date);
        });

        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        Point size = new Point();
        d.getSize(size);
        p.width = (int) (size.x * 0.9);
        // Width is 90% of the display width, and the height wraps the content.
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(p); // 设置生效
        initEvent();

    }

    private void initEvent() {
        // Clears the visible text and the stored start and end values.
        btn_reset.setOnClickListener(v -> {
            startime = "";
            endtime = "";
            tv_start.setText("");
            tv_end.setText("");
        });
        tv_start.setOnClickListener(v -> {
            if (pvStartTime != null) {
                pvStartTime.show();
            }
        });
        tv_end.setOnClickListener(v -> {
            if (pvEndTime != null) {
                pvEndTime.show();
            }
        });
        btYes.setOnClickListener(v -> {
            // Values come from the visible text, trimmed, so after a reset both are empty strings.
            String start = tv_start.getText().toString().trim();
            String end = tv_end.getText().toString().trim();

            if (listener != null) {
                listener.getSure(start, end);
                dismiss();
            }
        });

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public QueryTimeDialog setListenter(myListener listener) {
        this.listener = listener;
        return this;
    }

    public interface myListener {
        public void getSure(String startTime, String endTime);
    }

}
