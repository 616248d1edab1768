/*
 * Builds a horizontal bar of four equal-width text tabs in code and keeps one of them highlighted.
 * Clicks are reported to an OnMyTabListener as an index from 0 to 3. Whether a click also moves
 * the highlight depends on the flag passed with the listener; otherwise the owner calls setTab
 * itself. Tab 0 starts selected.
 */
package com.ixrilia.electronic_module.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;

/**
 * 主界面底部标签栏：首页、会员中心、商城中心、管理中心，选中项用主色显示
 */
public class CustomTab extends LinearLayout {
    private final TextView[] tabs;
    private OnMyTabListener listener;
    /**
     * Stays false until setOnMyTabListener sets it, so by default a click only notifies the
     * listener and leaves the highlight alone.
     */
    private boolean selectOnClick;

    public CustomTab(Context context) {
        this(context, null);
    }

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int[] titles = {R.string.home, R.string.member_centre, R.string.mall_centre, R.string.control_center};
        tabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setPadding(0, 24, 0, 24);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectOnClick) {
                        // The highlight changes before the listener runs, so a listener that reads
                        // the tab states sees the new selection.
                        setTab(position);
                    }
                    if (listener != null) {
                        listener.onTab(position);
                    }
                }
            });
            // A width of 0 with weight 1 splits the bar evenly between the four tabs, whatever
            // their text length.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tv;
        }
        setTab(0);
    }

    /**
     * @param selectOnClick true 时点击即切换选中样式，否则等 setTab
     */
    public void setOnMyTabListener(OnMyTabListener listener, boolean selectOnClick) {
        this.listener = listener;
        this.selectOnClick = selectOnClick;
    }

    public void setTab(int position) {
        // Any position outside 0 to 3 leaves every tab unselected and gray.
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == position;
            tabs[i].setSelected(selected);
            tabs[i].setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.color_gray66));
        }
    }

    public interface OnMyTabListener {
        void onTab(int position);
    }
}
