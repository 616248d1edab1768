/*
 * Selection dialog that lists the given strings in a RecyclerView through ExpressChooseAdapter and
 * lets the user confirm one. The type string picks the header and warning text: "1" means courier
 * companies, and any other value means delivery staff. Tapping a row stores its position and asks
 * the adapter to highlight it. Confirming with no row picked shows a toast; otherwise the listener
 * receives the position and the matching string, and the dialog closes. The window takes 90% of
 * the screen width and half its height.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.third.ExpressChooseAdapter;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class ExpressSelectDialog extends Dialog {
    private List<String> data;

    private ExpressChooseAdapter bankChooseAdapter;
    private Button btNo;
    private Button btSure;
    private TextView top;

    /**
     * type must be non-null, since onCreate and the confirm handler call equals on it; the data
     * reference is kept and indexed by the adapter's positions.
     */
    public ExpressSelectDialog(Context context, List<String> data,String type) {
        super(context, R.style.DialogStytle);
        this.context = context;
        this.data = data;
        this.type = type;
    }

    private Context context;
    private StoreListListener listener;
    /**
     * -1 marks no selection; it is not reset on dismiss, so showing the same instance again keeps
     * the previous position.
     */
    private int selectPos = -1;
    private String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.layout_express_dialog);
        RecyclerView mrv = (RecyclerView) findViewById(R.id.mrv);
        top = (TextView) findViewById(R.id.tv_top);
        btNo = (Button) findViewById(R.id.btn_no);
        btSure = (Button) findViewById(R.id.btn_confirm);
        if (type.equals("1")){
            top.setText("请选择快递公司");
        }else {
            top.setText("请选择配送员");
        }
        bankChooseAdapter = new ExpressChooseAdapter(context, data);
        mrv.setLayoutManager(new LinearLayoutManager(context));
        mrv.setAdapter(bankChooseAdapter);

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.9);
        // Example: a 1080x1920 display gives a 972x960 window.
        p.height = (int) (point.y * 0.5);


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

        bankChooseAdapter.setOnItemClickListener(new ExpressChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The position comes from the adapter, which was built on the same data list that
                // confirm indexes.
                selectPos = pos;
                bankChooseAdapter.refreshItem(selectPos);
            }
        });

        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing, and does not dismiss either.
                if (listener != null) {
                    if (selectPos == -1){
                        if (type.equals("1")){
                            ToastUtils.showShort("请选择快递公司");
                        }else {
                            ToastUtils.showShort("请选择配送员");
                        }
                    }else {
                        // The dialog closes only after a valid pick has been delivered.
                        listener.getInfo(selectPos,data.get(selectPos));
                        dismiss();
                    }
                }
            }
        });

    }

    /**
     * Returns this so it can be chained after construction.
     */
    public ExpressSelectDialog setListenter(StoreListListener listenter) {
        this.listener = listenter;
        return this;
    }

    public interface StoreListListener {
        void getInfo(int pos, String name);
    }

}
