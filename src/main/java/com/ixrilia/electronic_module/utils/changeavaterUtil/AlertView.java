/*
 * Builds a Dialog whose content is a vertical list made in code. The list has an optional title
 * and message, one row per item, and an optional cancel row. Tapping any row dismisses the dialog
 * and then reports the AlertView and a position to the listener. Style only chooses bottom or
 * center gravity. The constructor builds everything, and show only displays it.
 */
package com.ixrilia.electronic_module.utils.changeavaterUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选项对话框：ActionSheet 从底部弹出，Alert 居中。选项位置从 0 起（先 destructive 后 others），取消为 -1
 */
public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    /**
     * One dialog per AlertView, built once and reused by every show call.
     */
    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        dialog = new Dialog(context, R.style.DialogStytle);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 12 dp in pixels: at density 3 this is 36.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        // A null or empty title or message adds no row.
        if (!TextUtils.isEmpty(title)) {
            root.addView(text(context, title, pad, Color.BLACK));
        }
        if (!TextUtils.isEmpty(msg)) {
            root.addView(text(context, msg, pad, Color.DKGRAY));
        }
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        // destructive {"Delete"} with others {"Edit","Share"} gives positions 0, 1 and 2, with
        // only 0 in red. A null array counts as empty.
        int destructiveCount = destructive == null ? 0 : destructive.length;
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = text(context, items.get(i), pad, i < destructiveCount ? Color.RED : Color.rgb(0x1E, 0x88, 0xE5));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, so the dialog is already closing when the listener runs.
                    dialog.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AlertView.this, position);
                    }
                }
            });
            root.addView(item);
        }
        // Without cancel text there is no cancel row. -1 comes only from tapping this row, since
        // closing the dialog any other way does not call the listener.
        if (!TextUtils.isEmpty(cancel)) {
            TextView cancelView = text(context, cancel, pad, Color.GRAY);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AlertView.this, -1);
                    }
                }
            });
            root.addView(cancelView);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is full width with wrapped height. If there is no window, the defaults
            // apply.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    private static TextView text(Context context, String s, int pad, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        // The text size is 16 sp, the unit setTextSize(float) uses.
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void show() {
        dialog.show();
    }
}
