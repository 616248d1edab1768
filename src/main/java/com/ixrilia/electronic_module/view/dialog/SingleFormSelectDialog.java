/*
 * Shows a list of strings or ShopSearchEntity items in a dialog and reports the tapped item and
 * its position at once, closing the dialog with no confirm step. onCreate reads the list from the
 * arguments set by newInstance and copies it into dataList1, dropping any ShopSearchEntity named
 * "全部门店". The adapter then shows and reports from that filtered copy only.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SingleFormSelectDialog<D> extends DialogFragment {
    private static final String KEY_LIST = "dataList";
    private int selectPos = -1;
    private Context context;
    private List<D> dataList;
    private onConfirmClickListener listener;
    private BaseQuickAdapter<D, BaseViewHolder> adapter;
    private boolean isFirstCreate = true;
    /**
     * Filtered copy that the adapter displays. Positions passed to the listener index into this
     * list, not into dataList.
     */
    private List<D> dataList1 = new ArrayList<>();

    /**
     * Returns a raw type. The list must be a Serializable implementation such as ArrayList, or the
     * cast throws ClassCastException.
     */
    public static SingleFormSelectDialog newInstance(List<? extends Object> list) {
        SingleFormSelectDialog fragment = new SingleFormSelectDialog<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.select_Dialog);
        dataList = (List<D>) getArguments().getSerializable(KEY_LIST);
        // Copies first and then removes matches from the copy, so the loop over dataList is not
        // disturbed by the removals.
        dataList1.addAll(dataList);
        for (D o : dataList) {
            if (o instanceof ShopSearchEntity) {
                ShopSearchEntity shopSearchEntity = (ShopSearchEntity) o;
                if (shopSearchEntity.getName().equals("全部门店")) {
                    // List.remove(Object) drops the first element that equals this one, using the
                    // entity's equals.
                    dataList1.remove(shopSearchEntity);
                }
            }
        }
        isFirstCreate = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_select_form_dialog, container, false);
        initRecyclerView(rootView);
        isFirstCreate = false;
        return rootView;
    }

    private void initRecyclerView(View rootView) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.thumbnailRecyclerview);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new BaseQuickAdapter<D, BaseViewHolder>(R.layout.item_dialog_form_single_select, dataList1) {
            @Override
            protected void convert(final BaseViewHolder helper, D item) {
                // Rows bind during layout, after onCreateView has cleared isFirstCreate, so the
                // text is normally set. Items that are neither String nor ShopSearchEntity keep
                // the layout's default text.
                if (!isFirstCreate) {
                    if (item instanceof String) {
                        String mItem = (String) item;
                        helper.setText(R.id.cb_goods, mItem);
                    } else if (item instanceof ShopSearchEntity) {
                        ShopSearchEntity mItem = (ShopSearchEntity) item;
                        helper.setText(R.id.cb_goods, mItem.getName());
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    List<D> data = adapter.getData();
                    // The item comes from adapter.getData(), the filtered list, so pos and item
                    // match the row the user saw.
                    listener.onConfirm(position, data.get(position));
                }
                // Dismisses on every tap, even with no listener set, so a row tap is the only
                // selection step.
                getDialog().dismiss();
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_recycler_divider_1dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setOnConfirmClickListener(onConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped position within the filtered list and the item at that position.
     */
    public interface onConfirmClickListener<D> {
        void onConfirm(int pos, D item);
    }

}
