/*
 * Gives every list item space pixels on its left, right and bottom, and the same on top except for
 * adapter position 0.
 */
package com.ixrilia.electronic_module.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间留出 space 像素的间距（第一项上方不留）
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // An item being removed can report NO_POSITION (-1), which is not 0, so it also gets the
        // top gap.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
