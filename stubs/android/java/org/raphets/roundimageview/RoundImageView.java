/*
 * Stand-in for RoundImageView's org.raphets.roundimageview.RoundImageView (the library is not served): an
 * ImageView that, with type 1, clips its picture to a rectangle with the four corner radii given (in dp).
 * Other types draw the picture as a plain ImageView.
 */
package org.raphets.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    private static final int TYPE_ROUND_RECT = 1;

    private int type;
    private float leftTop, rightTop, rightBottom, leftBottom;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundImageView setType(int type) {
        this.type = type;
        invalidate();
        return this;
    }

    public RoundImageView setLeftTopCornerRadius(int dp) {
        leftTop = toPx(dp);
        invalidate();
        return this;
    }

    public RoundImageView setRightTopCornerRadius(int dp) {
        rightTop = toPx(dp);
        invalidate();
        return this;
    }

    public RoundImageView setRightBottomCornerRadius(int dp) {
        rightBottom = toPx(dp);
        invalidate();
        return this;
    }

    public RoundImageView setLeftBottomCornerRadius(int dp) {
        leftBottom = toPx(dp);
        invalidate();
        return this;
    }

    private float toPx(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (type != TYPE_ROUND_RECT) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
