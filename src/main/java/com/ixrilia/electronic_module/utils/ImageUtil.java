/*
 * Returns a mutable copy of the bitmap with text drawn in its bottom-right corner. The text size
 * and both paddings pass through Func.dip2px before use, and the input bitmap is not changed.
 */
package com.ixrilia.electronic_module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ixrilia.base_lib.method.Func;

/**
 * 图片水印
 */
public class ImageUtil {

    /**
     * 在图片右下角写文字，返回新的图片；size、padding 单位为 dp
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int size, int color, int paddingRight, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(Func.dip2px(context, size));
        Rect bounds = new Rect();
        // Measures the text width so its right edge sits paddingRight from the image's right edge.
        paint.getTextBounds(text, 0, text.length(), bounds);
        // A bitmap with no config falls back to ARGB_8888. The copy must be mutable for a Canvas
        // to draw on it.
        Bitmap.Config config = bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig();
        Bitmap result = bitmap.copy(config, true);
        Canvas canvas = new Canvas(result);
        // The y value is the text baseline, so descenders extend below it into the bottom padding.
        canvas.drawText(text,
                result.getWidth() - bounds.width() - Func.dip2px(context, paddingRight),
                result.getHeight() - Func.dip2px(context, paddingBottom),
                paint);
        return result;
    }
}
