// Stand-in for MPAndroidChart (not served): a renderer, kept plain; called members only, written from the callers.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: keeps what is set on it. */
public abstract class AxisBase {

    protected boolean mEnabled = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected IAxisValueFormatter mValueFormatter;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }
}
