/*
 * Shows a list of MultiSelectBean items as checkboxes in a centered dialog and reports the choice
 * when confirm is pressed. The type of the attached listener picks the mode. An
 * onMutiClickListener gets multi-select: the checked store entries are joined into comma-separated
 * id and name strings. A plain onConfirmClickListener gets single-select: checking one row
 * unchecks the rest, and the last clicked position is reported. Check state lives on the beans in
 * dataList, which the row click handlers change and the adapter redraws from.
 */
package com.ixrilia.electronic_module.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.entity.MultiSelectBean;
import com.ixrilia.electronic_module.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class SingleAMutiSelectDialog extends DialogFragment {
    private static final String KEY_LIST = "dataList";
    /**
     * Position of the most recently clicked row, reported to a plain listener on confirm; it stays
     * -1 if no row was clicked.
     */
    private int selectPos = -1;
    private Context context;
    private List<MultiSelectBean> dataList;
    private onConfirmClickListener listener;
    private BaseQuickAdapter adapter;
    private String store_id = "";
    private String store_nm = "";
    /**
     * While true, convert leaves each checkbox's checked state alone. onCreateView clears it, and
     * rows bind during layout after that, so bound rows normally take their state from the bean.
     */
    private boolean isFirstCreate = true;

    /**
     * The list is cast to Serializable, so the caller must pass a list class that implements it,
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static SingleAMutiSelectDialog newInstance(List<? extends MultiSelectBean> list) {
        SingleAMutiSelectDialog fragment = new SingleAMutiSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Kept for building the divider and layout manager in initRecyclerView.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.select_Dialog);
        // Needs the arguments bundle set by newInstance. The list read here holds the beans that
        // the click handlers later change and the confirm handler reads.
        dataList = (List<MultiSelectBean>) getArguments().getSerializable(KEY_LIST);
        isFirstCreate = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_select_dialog, container, false);
        initRecyclerView(rootView);
        //确认按钮
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared on every confirm so repeated presses do not append to earlier results.
                store_nm = "";
                store_id = "";
                if (listener != null) {
                    // The multi interface extends the single one, so this check must come before
                    // the plain onConfirm path, or multi listeners would be treated as single.
                    if (listener instanceof onMutiClickListener) {
                        for (MultiSelectBean bean : dataList) {
                            // Only LStoreBean entries contribute; any other MultiSelectBean is
                            // skipped even when checked.
                            if (bean instanceof LoginEntity.InfoBean.LStoreBean) {
                                if (((LoginEntity.InfoBean.LStoreBean) bean).isCheck()) {
                                    store_id += ((LoginEntity.InfoBean.LStoreBean) bean).getZ_store_id();
                                    store_nm += ((LoginEntity.InfoBean.LStoreBean) bean).getZ_store_nm();
                                    store_nm += ",";
                                    store_id += ",";
                                }
                            }
                        }
                        // strip the trailing separator, if anything was selected
                        if (store_id.length() > 0) {
                            // For checked stores with ids 3 and 7, the loop builds "3,7," and this
                            // leaves "3,7". With nothing checked, both strings stay empty and are
                            // passed on as empty.
                            store_id = store_id.substring(0, store_id.length() - 1);
                        }
                        if (store_nm.length() > 0) {
                            store_nm = store_nm.substring(0, store_nm.length() - 1);
                        }
                        ((onMutiClickListener) listener).onMutiConfirm(store_id, store_nm);
                    } else {
                        listener.onConfirm(selectPos);
                    }
                    // Dismissal sits inside the listener check, so with no listener set the
                    // confirm button neither reports nor closes.
                    getDialog().dismiss();
                }
            }
        });
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        // Can run here because a DialogFragment creates its dialog before onCreateView, so
        // getDialog() already returns it.
        setWindow();

        isFirstCreate = false;
        return rootView;
    }

    /**
     * Centers the dialog, removes the decor padding and sizes it to 70% of the screen width with
     * wrap-content height; a 1080 px wide screen gives 756 px. setLayout writes the final width
     * into the same attributes set just above.
     */
    private void setWindow() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        DisplayMetrics dis = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dis);
        window.setLayout((int) (dis.widthPixels * 0.7),
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Touches outside the dialog no longer close it, so it ends through its buttons or back.
        getDialog().setCanceledOnTouchOutside(false);
    }

    private void initRecyclerView(View rootView) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.thumbnailRecyclerview);
        // Change animations are turned off so toggling a row redraws it in place without a
        // cross-fade.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        // The adapter holds the same dataList that the confirm handler reads, so checks made here
        // are what confirm sees.
        adapter = new BaseQuickAdapter<MultiSelectBean, BaseViewHolder>(R.layout.item_dialog_single_select, dataList) {
            @Override
            protected void convert(final BaseViewHolder helper, MultiSelectBean item) {
                if (!isFirstCreate) {
                    helper.setChecked(R.id.cb_goods, item.isCheck());
                }
                helper.setText(R.id.cb_goods, item.getName())
                        .setOnClickListener(R.id.cb_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read at click time rather than captured at bind
                                // time, because rows are recycled.
                                final int adapterPosition = helper.getAdapterPosition();
                                selectPos = adapterPosition;
                                MultiSelectBean localBean = dataList.get(adapterPosition);
                                // Toggles the bean itself; the CheckBox flips its own visual state
                                // on the same click.
                                localBean.setCheck(!localBean.isCheck());
                                if (listener == null) {
                                    return;
                                }
                                if (listener instanceof onMutiClickListener) {
                                    if (localBean instanceof LoginEntity.InfoBean.LStoreBean) {
                                        LoginEntity.InfoBean.LStoreBean o = (LoginEntity.InfoBean.LStoreBean) localBean;
                                        // An entry whose store name contains "全部" acts as
                                        // select-all: its new state is copied to every other row.
                                        if (o.getZ_store_nm().contains("全部")) {
                                            notifyItemChange(helper, adapterPosition);
                                        } else {
                                            // Checking or unchecking any other store clears every
                                            // row whose name contains "全部" and refreshes that row,
                                            // so select-all does not stay checked beside a partial
                                            // choice.
                                            for (int i = 0; i < dataList.size(); i++) {
                                                if (dataList.get(i).getName().contains("全部")) {
                                                    dataList.get(i).setCheck(false);
                                                    notifyItemChanged(i);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Single mode unchecks every other row. The clicked row keeps
                                    // its toggled state, so a second click on it unchecks it while
                                    // selectPos still points at it.
                                    notifyItemSingleSelectChange(helper, adapterPosition);
                                }
                            }

                            // Copies the state of the row at pos to every other row, then posts a
                            // full refresh. Posting defers notifyDataSetChanged until after the
                            // click handler returns, and one refresh is posted for each other row.
                            private void notifyItemChange(BaseViewHolder helper, int pos) {
                                MultiSelectBean bean = dataList.get(pos);
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (i != pos) {
                                        if (bean.isCheck()) {
                                            dataList.get(i).setCheck(true);
                                        } else {
                                            dataList.get(i).setCheck(false);
                                        }
                                        helper.itemView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            }

                            private void notifyItemSingleSelectChange(BaseViewHolder helper, int pos) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (i != pos) {
                                        dataList.get(i).setCheck(false);
                                        helper.itemView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }

                            }
                        });
            }
        };
        // A tap anywhere on the row is routed through the checkbox, so it follows the same toggle
        // path as tapping the box.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((CheckBox) view.findViewById(R.id.cb_goods)).performClick();
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_recycler_divider_1dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must be set before the user confirms; its type at click time chooses single or multi mode.
     */
    public void setOnConfirmClickListener(onConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface onConfirmClickListener {
        void onConfirm(int pos);
    }

    /**
     * Implementing this instead of the base interface switches the dialog to multi-select, and the
     * dialog then calls only onMutiConfirm, never onConfirm.
     */
    public interface onMutiClickListener extends onConfirmClickListener {
        void onMutiConfirm(String storeId, String storeName);
    }

}
