/*
 * Shows one drawable through its own image matrix. fitCenter computes a base scale that fits the
 * view. Pinch zoom keeps the scale between that base and four times it, and a double tap toggles
 * between the fitted view and a 2x zoom around the tap. After every scale step, keepInside shifts
 * the image so it stays centered or fills the view edge to edge. A confirmed single tap stores in
 * the static isDismiss whether the image was at its fit size, then calls the DialogCancer
 * callback.
 */
package com.ixrilia.electronic_module.view.popwindow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、双击放大的图片；未放大时单击通知 DialogCancer 关闭预览
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    /**
     * 最近一次单击是否应关闭预览（图片未放大时为 true）
     */
    public static boolean isDismiss;
    private final Matrix mMatrix = new Matrix();
    /**
     * A scratch buffer for Matrix.getValues, reused on every scale read.
     */
    private final float[] mValues = new float[9];
    /**
     * The scale at which the whole drawable fits the view. Zoom limits are measured relative to
     * it, and fitCenter recomputes it.
     */
    private float mBaseScale = 1f;
    private DialogCancer dialogCancer;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getCurrentScale();
                float factor = detector.getScaleFactor();
                // The target is clamped to between the base and 4x the base, then applied as a
                // ratio of the current scale. For example, base 2, current 7 and pinch factor 1.5
                // give a target of min(8, 10.5) = 8 and a post-scale of 8/7.
                float target = Math.max(mBaseScale, Math.min(mBaseScale * MAX_SCALE, scale * factor));
                postScale(target / scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The 1% margin absorbs float rounding, so a fitted image still counts as not
                // zoomed. The flag is set before the callback runs, and the callback runs whether
                // or not the image is zoomed.
                isDismiss = getCurrentScale() <= mBaseScale * 1.01f;
                if (dialogCancer != null) {
                    dialogCancer.dialogCancer();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getCurrentScale();
                if (scale > mBaseScale * 1.01f) {
                    // Resets to the fitted matrix instead of scaling back down, which also
                    // recenters the image.
                    fitCenter();
                } else {
                    postScale(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setDialogCancer(DialogCancer dialogCancer) {
        this.dialogCancer = dialogCancer;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Refits on every new drawable. Before layout the view size is 0, so fitCenter returns
        // early and onSizeChanged does the fit later.
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true claims the whole touch stream, so both detectors receive the move and up
        // events that follow a down.
        return true;
    }

    private float getCurrentScale() {
        mMatrix.getValues(mValues);
        // The matrix is only ever scaled uniformly, so the X scale stands for both axes.
        return mValues[Matrix.MSCALE_X];
    }

    private void postScale(float factor, float px, float py) {
        mMatrix.postScale(factor, factor, px, py);
        keepInside();
        setImageMatrix(mMatrix);
    }

    /**
     * 图片按比例完整显示并居中
     */
    private void fitCenter() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // For example, a 1080x1920 view and a 540x540 drawable give min(2.0, 3.56) = 2, producing
        // a 1080x1080 image translated by (0, 420).
        mBaseScale = Math.min(getWidth() / (float) dw, getHeight() / (float) dh);
        mMatrix.reset();
        mMatrix.postScale(mBaseScale, mBaseScale);
        mMatrix.postTranslate((getWidth() - dw * mBaseScale) / 2, (getHeight() - dh * mBaseScale) / 2);
        setImageMatrix(mMatrix);
    }

    /**
     * 放大后不留空边；比控件小的方向居中
     */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds through the current matrix to get its on-screen rectangle.
        mMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        if (rect.width() <= getWidth()) {
            // For example, in a view 1000 wide, an image 800 wide centered at 450 shifts by +50.
            // An image 2000 wide with its left edge at 100 falls to the next branch instead and
            // shifts by -100.
            dx = getWidth() / 2f - rect.centerX();
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = getHeight() / 2f - rect.centerY();
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // This changes mMatrix only; postScale then pushes the result to the view with
        // setImageMatrix.
        mMatrix.postTranslate(dx, dy);
    }

    public interface DialogCancer {
        void dialogCancer();
    }
}
