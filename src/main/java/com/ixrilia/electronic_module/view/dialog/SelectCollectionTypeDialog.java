/*
 * Asks the user to choose one of two collection options in a radio group and sends the confirm
 * click to one of two listener callbacks. The checked button sets a type code, "1" for bt_1 and
 * "2" for bt_2. Confirm calls goCash for "1" or goCode for "2" and then dismisses, while the no
 * button only dismisses.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import com.ixrilia.electronic_module.R;
import com.blankj.utilcode.util.ToastUtils;

public class SelectCollectionTypeDialog extends Dialog {
    private TwoListener listener;
    private Context context;
    private Button btYes, btNo;
    private String type = "";
    private RadioGroup radioGroup;

    public SelectCollectionTypeDialog(Context context) {
        super(context, R.style.DialogStytle);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setContentView(R.layout.layout_collection_type_dialog);
        btNo = (Button) findViewById(R.id.btn_no);
        btYes = (Button) findViewById(R.id.btn_confirm);
        radioGroup = findViewById(R.id.radioGroup);

        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        Point size = new Point();
        d.getSize(size);
        // The dialog is 70% of the display width, truncated, with wrapped height; a
        // 1080-pixel-wide display gives 756.
        p.width = (int) (size.x * 0.7);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(p); // 设置生效
        initEvent();
    }

    private void initEvent() {
        // Any other checked id leaves type unchanged, so it stays empty until bt_1 or bt_2 is
        // chosen.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.bt_1) {
                type = "1";
            } else if (checkedId == R.id.bt_2) {
                type = "2";
            }
        });
        btNo.setOnClickListener(v -> dismiss());
        btYes.setOnClickListener(v -> {
            // Without a listener the confirm click does nothing, not even the empty-choice toast.
            if (listener != null) {
                // With no choice made, a toast is shown and the dialog stays open.
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showShort("请先选择收款方式");
                } else {
                    if ("1".equals(type)) {
                        listener.goCash();
                        dismiss();
                    } else if ("2".equals(type)) {
                        listener.goCode();
                        dismiss();
                    }
                }
            }
        });

    }

    public SelectCollectionTypeDialog setListenter(TwoListener listener) {
        this.listener = listener;
        return this;
    }

    public interface TwoListener {
        public void goCash();

        public void goCode();
    }

}
