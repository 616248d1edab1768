/*
 * Collects a courier name and a tracking number and hands both to a SearchMemberListener. The name
 * is chosen from the constructor's string list through an ExpressSelectDialog, while the number is
 * typed in. onCreate sets the layout, sizes the window and wires the buttons. setListenter has to
 * be called before confirm is pressed, or confirm does nothing.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

public class OrderExpressDialog extends Dialog {
    private TextView ev_name;
    private EditText ev_no;
    private Activity context;
    private Button btNo;
    private Button btYes;
    private ArrayList<String> list;
    private SearchMemberListener listener;

    public OrderExpressDialog(Activity context, ArrayList<String> list) {
        super(context, R.style.DialogStytle);
        this.context = context;
        this.list = list;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard from opening with the dialog, even though the number field is
        // editable.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//控制软键盘不会自动弹出
        setContentView(R.layout.layout_order_express_dialog);


        ev_name = (TextView) findViewById(R.id.ev_name);
        ev_no = (EditText) findViewById(R.id.ev_no);
        btNo = (Button) findViewById(R.id.btn_no);
        btYes = (Button) findViewById(R.id.btn_confirm);

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        // The width is 90% of the screen width, so 1080 pixels gives 972, and the height wraps the
        // content.
        p.width = (int) (size.x * 0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);

        initEvent();
    }

    private void initEvent() {
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderExpressDialog.this.dismiss();
            }
        });


        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a confirm tap is ignored and the dialog stays open.
                if (listener == null) {
                    return;
                }
                // Both fields are required; if either is empty, a toast is shown and the dialog
                // stays open for correction.
                if (TextUtils.isEmpty(ev_name.getText().toString())
                        || TextUtils.isEmpty(ev_no.getText().toString())) {
                    ToastUtils.showShort("必填项不能为空");
                } else {
                    listener.getSure(ev_name.getText().toString(), ev_no.getText().toString());
                    dismiss();
                }


            }
        });
        // A tap on the name field opens a picker over the same list with mode "1" and writes the
        // picked string into the field.
        ev_name.setOnClickListener(v -> {
            ExpressSelectDialog selectDialog = new ExpressSelectDialog(getContext(), list, "1");
            selectDialog.setListenter((position, data) -> {
                ev_name.setText(data);
            });
            selectDialog.show();
        });


    }

    /**
     * Returns this so the call can be chained after construction, for example new
     * OrderExpressDialog(activity, list).setListenter(l).show().
     */
    public OrderExpressDialog setListenter(SearchMemberListener l) {
        listener = l;

        return this;
    }

    /**
     * 确认回调接口
     */
    public interface SearchMemberListener {
        void getSure(String Name, String No);
    }
}
