/*
 * Offers a two-entry list, 公司 and 门店, in a RecyclerView backed by StorAdapter, and returns the
 * tapped entry's label on confirm. Tapping a row asks the adapter to refresh that position and
 * stores the row's text as the chosen type. Confirm refuses an empty choice with a toast.
 * Otherwise it passes the label to the listener if one is set and dismisses, while cancel only
 * dismisses.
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

public class SelectOrgorStoreDialog extends Dialog {
    private SelectOrgorStoreListener listener;
    private Context context;
    private Button btn_confirm, btn_cancel;
    private RecyclerView mRv;
    private StorAdapter storAdapter;
    /**
     * Labels shown by the adapter; positions reported by item clicks index into this same list.
     */
    ArrayList<String> list = new ArrayList<>();
    private String type = "";

    public SelectOrgorStoreDialog(Context context) {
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

        // Insertion order fixes the positions: 0 is 公司 and 1 is 门店.
        list.add("公司");
        list.add("门店");
        // The adapter gets this same list object, so a position it reports maps directly onto an
        // entry here.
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
                // The adapter refresh and the chosen label both use the tapped position, but
                // confirm returns the label, not the position.
                storAdapter.refreshItem(position);
                type = list.get(position);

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
                // type stays empty until a row is tapped, so confirming first shows a toast and
                // leaves the dialog open.
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showShort("请先选择类型");
                    return;
                }
                // After a valid choice the dialog closes even when no listener is set.
                if (listener != null) {
                    listener.getSelect(type);
                }
                dismiss();
            }
        });

    }


    public SelectOrgorStoreDialog setListenter(SelectOrgorStoreListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SelectOrgorStoreListener {
        public void getSelect(String type);
    }
}
