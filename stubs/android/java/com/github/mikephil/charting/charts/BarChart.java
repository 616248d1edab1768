// Stand-in for MPAndroidChart (not served): a renderer, kept plain; called members only, written from the callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bar chart view; draws plain bars with the x-axis labels under them. */
public class BarChart extends BarLineChartBase<BarData> {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        float max = 0;
        int count = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getY());
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        float textSize = 24f;
        float slot = getWidth() / (float) count;
        float bottom = getHeight() - textSize * 2;
        mPaint.setTextSize(textSize);
        int i = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float h = max > 0 ? e.getY() / max * (bottom - textSize * 2) : 0;
                float left = slot * i + slot * (1 - mData.getBarWidth()) / 2;
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, bottom - h, left + slot * mData.getBarWidth(), bottom, mPaint);
                mPaint.setColor(0xFF333333);
                if (set.getValueFormatter() != null) {
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, 0, null), left, bottom - h - 4, mPaint);
                }
                if (mXAxis.getValueFormatter() != null) {
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getX(), mXAxis), left, bottom + textSize, mPaint);
                }
                i++;
            }
        }
    }
}
