/*
 * Collects PopupWindow settings through a builder that writes straight into one CustomPopWindow
 * instance. create() then builds the real PopupWindow, and the wrapper exposes show, dismiss and
 * window-dimming helpers. The needed order is builder setters, then create, then a show method;
 * the show methods return the same wrapper for chaining.
 */
package com.ixrilia.electronic_module.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的简单封装，由 PopupWindowBuilder 构建
 */
public class CustomPopWindow {
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    /**
     * -1 means no animation style was chosen, so the PopupWindow keeps its default.
     */
    private int mAnimationStyle = -1;
    private PopupWindow.OnDismissListener mOnDismissListener;
    /**
     * This stays null until build runs, so the show methods need create to have been called first.
     */
    private PopupWindow mPopupWindow;

    private CustomPopWindow() {
    }

    private CustomPopWindow build() {
        // Content view, size and focusability go into the PopupWindow constructor, so later
        // builder calls have no effect on a window already built.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // 有背景时点击外部才会关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        if (mOnDismissListener != null) {
            mPopupWindow.setOnDismissListener(mOnDismissListener);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 弹窗后面的界面变暗（alpha 小于 1）或恢复（1）
     */
    public void backgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The value goes into the activity window's own attributes, so everything in that window
        // fades, not only the area outside the popup.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public static class PopupWindowBuilder {
        /**
         * The builder holds the wrapper itself, so every setter mutates the instance that create
         * later returns. Calling create again builds a new PopupWindow on the same wrapper.
         */
        private final CustomPopWindow mPop;

        public PopupWindowBuilder(Context context) {
            mPop = new CustomPopWindow();
        }

        public PopupWindowBuilder setView(View view) {
            mPop.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mPop.mWidth = width;
            mPop.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mPop.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mPop.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mPop.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mPop.mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return mPop.build();
        }
    }
}
