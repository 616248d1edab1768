/*
 * Drops a popup below an anchor view that lists four fixed order categories, and reports the
 * chosen label through SelectListener. The constructor builds and shows the popup at once and dims
 * the window to half alpha. The dismiss listener restores full alpha, so the dimming is undone
 * however the popup closes. A selection can only happen after the popup appears, so a listener
 * attached with setListenter right after the constructor still receives it.
 */
package com.ixrilia.electronic_module.view.popwindow;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.invoice.InvoiceTypeAdapter;
import com.ixrilia.electronic_module.utils.DividerGridItemDecoration;

import java.util.ArrayList;

/**
 * Description：筛选不同的单据
 */
public class SelectTypePop {

    private Activity context;
    private View anchorView;
    private CustomPopWindow timePopWindow;
    private ArrayList<String> sortList = new ArrayList<>();
    private RecyclerView rv_sort;
    private SelectListener listener;

    public SelectTypePop(Activity mActivity, View anchorView) {
        this.context = mActivity;
        this.anchorView = anchorView;
        initPop();
    }

    public void initPop() {
        int popHeight = (int) (context.getWindowManager().getDefaultDisplay().getHeight() * 1 / 3);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_time, null);
        timePopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        timePopWindow.backgroundAlpha(1f, context);
                    }
                })
                .setAnimationStyle(R.anim.anim_top_in)
                .setOutsideTouchable(true)
                .create();
        setPopListener(view);
        // Showing and dimming both happen inside the constructor, so callers need no further call
        // to display the popup.
        timePopWindow.showAsDropDown(anchorView);
        timePopWindow.backgroundAlpha(0.5f, context);
    }

    public void setPopListener(View view) {
        rv_sort = view.findViewById(R.id.rv_time);
        // Cleared first so that running this again does not duplicate the four labels.
        sortList.clear();
        sortList.add("可开票订单");
        sortList.add("已退回订单");
        sortList.add("不可开票订单");
        sortList.add("其他订单");
        rv_sort.addItemDecoration(new DividerGridItemDecoration(context));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_sort.setLayoutManager(layoutManager);
        InvoiceTypeAdapter adapter = new InvoiceTypeAdapter(context, sortList);
        rv_sort.setAdapter(adapter);
        // The position indexes sortList, the same list the adapter displays, so the listener
        // receives the label text itself. The popup is dismissed whether or not a listener is set.
        adapter.setOnItemClickListener(position -> {
            if (listener != null) {
                listener.onSelect(sortList.get(position));
            }
            timePopWindow.dissmiss();
        });
    }

    public interface SelectListener {
        void onSelect(String selectTimePop);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SelectTypePop setListenter(SelectListener listenter) {
        this.listener = listenter;
        return this;
    }

}
