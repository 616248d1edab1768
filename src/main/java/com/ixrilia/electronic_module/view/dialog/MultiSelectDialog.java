/*
 * Lets the user tick any number of MultiSelectBean rows and returns the list on confirm.
 * newInstance stores the list in the arguments, and onCreate reads it back into dataList. Each
 * row's checkbox writes its state straight into its own bean, so the list passed to
 * onConfirmClickListener carries the user's choices in the beans' check flags. Cancel dismisses
 * without calling the listener. If no listener has been set, confirm does nothing and the dialog
 * stays open.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixrilia.base_lib.entity.MultiSelectBean;
import com.ixrilia.electronic_module.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class MultiSelectDialog extends DialogFragment {


    private Context context;
    private List<MultiSelectBean> dataList;
    private static final String KEY_LIST = "dataList";
    private onConfirmClickListener listener;
    private BaseQuickAdapter<MultiSelectBean, BaseViewHolder> adapter;

    /**
     * @param list 用于生成多选对话框的数据列表
     */
    public static MultiSelectDialog newInstance(List<? extends MultiSelectBean> list) {
        MultiSelectDialog multiSelectDialog = new MultiSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, (Serializable) list);
        multiSelectDialog.setArguments(bundle);
        return multiSelectDialog;
    }


    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.select_Dialog);
        Bundle arguments = getArguments();
        // This is an unchecked cast: the beans are treated as MultiSelectBean whatever subtype was
        // passed to newInstance.
        dataList = (List<MultiSelectBean>) arguments.getSerializable(KEY_LIST);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_dialog, container, false);
        initRecyclerView(view);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal sits inside the null check, so without a listener the confirm button
                // has no effect.
                if (listener != null) {
                    listener.onConfirm(dataList);
                    getDialog().dismiss();
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return view;
    }

    private void initRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.thumbnailRecyclerview);

        adapter = new BaseQuickAdapter<MultiSelectBean, BaseViewHolder>(R.layout.item_dialog_multi_select, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, MultiSelectBean item) {
                // The old listener is removed before setChecked, so that restoring a recycled
                // row's state does not fire the previous item's listener and overwrite that bean's
                // flag. A new listener bound to this item is attached only after that.
                helper.setText(R.id.cb_goods, item.getName())
                        .setOnCheckedChangeListener(R.id.cb_goods, null)
                        .setChecked(R.id.cb_goods, item.isCheck())
                        .setOnCheckedChangeListener(R.id.cb_goods, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The bean is updated in place, and this is how the selection reaches
                        // onConfirm.
                        item.setCheck(isChecked);
                        item.getName().equals("全部门店");
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap anywhere on the row is routed through performClick on the checkbox, which
                // toggles it and fires the checked-change listener, so the bean is updated the
                // same way as a direct tap.
                CheckBox cb_goods = view.findViewById(R.id.cb_goods);
                cb_goods.performClick();
            }
        });
        adapter.openLoadAnimation();
        // Passing false replays the load animation every time a row scrolls into view, not only on
        // its first appearance.
        adapter.isFirstOnly(false);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_recycler_divider_1dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(adapter);
    }


    /**
     * The listener must be set before confirm is pressed, because the click handler reads the
     * field at that moment.
     */
    public void setOnConfirmClickListener(onConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface onConfirmClickListener {
        void onConfirm(List<MultiSelectBean> dataList);
    }

}
