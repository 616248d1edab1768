/*
 * Lets the user pick one of five ranking criteria from a StorAdapter list and returns both the
 * shown label and a matching sort key. A row tap refreshes that row in the adapter, stores its
 * label and maps its position to a key. Confirm needs a tapped row, passes the label and key to
 * the listener if one is set, and dismisses. Cancel only dismisses.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.report.StorAdapter;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

public class SelectStorDialog extends Dialog {
    private SelectStorListener listener;
    private Context context;
    private Button btn_confirm, btn_cancel;
    private RecyclerView mRv;
    private StorAdapter storAdapter;
    ArrayList<String> list = new ArrayList<>();
    private String type = "";
    /**
     * Sort key sent with the label; it starts as allSaleTimes, the key for position 0, and every
     * row tap replaces it.
     */
    private String up = "allSaleTimes";

    public SelectStorDialog(Context context) {
        super(context, R.style.DialogStytle);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setContentView(R.layout.layout_select_dialog);
        mRv = findViewById(R.id.thumbnailRecyclerview);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_cancel = findViewById(R.id.btn_cancel);

        // Positions here must line up with the switch in initEvent: 消费次数 at 0 maps to
        // allSaleTimes, through 余额 at 4, which maps to z_account.
        list.add("消费次数");
        list.add("累计积分");
        list.add("累计消费金额");
        list.add("累计充值金额");
        list.add("余额");
        storAdapter = new StorAdapter(context, list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(storAdapter);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        Point size = new Point();
        d.getSize(size);
        // 70% of the display width with wrapped height; a 1080-pixel-wide display gives 756.
        p.width = (int) (size.x * 0.7);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(p); // 设置生效
        initEvent();

    }

    private void initEvent() {
        storAdapter.setOnItemClickListener(new StorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                storAdapter.refreshItem(position);
                type = list.get(position);
                // Each of the five positions sets a key, and any other position would keep the
                // previous one. For example, tapping position 2 sets type to 累计消费金额 and up to
                // allSaleMoney.
                switch (position) {
                    case 0:
                        up = "allSaleTimes";
                        break;
                    case 1:
                        up = "allScore";
                        break;
                    case 2:
                        up = "allSaleMoney";
                        break;
                    case 3:
                        up = "allRefillMoney";
                        break;
                    case 4:
                        up = "z_account";
                        break;
                }

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on type, not up: up always has a value, but a label exists only
                // after a tap.
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showShort("请先选择排序类型");
                    return;
                }
                // The dialog closes after a valid choice even when no listener is set.
                if (listener != null) {
                    listener.getSelect(type, up);
                }
                dismiss();
            }
        });

    }


    public SelectStorDialog setListenter(SelectStorListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SelectStorListener {
        /**
         * sortKey receives the value held in up.
         */
        public void getSelect(String type, String sortKey);
    }
}
