// Stand-in for MPAndroidChart (not served): a renderer, kept plain; called members only, written from the callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/** The bars of one series, coloured by the gradients set on it. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private List<GradientColor> mGradientColors;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        mGradientColors = gradientColors;
    }

    /** The bar at index i takes gradient i modulo the list size. */
    @Override
    public int getColor(int index) {
        if (mGradientColors == null || mGradientColors.isEmpty()) {
            return 0xFF8CEAFF;
        }
        return mGradientColors.get(index % mGradientColors.size()).getStartColor();
    }
}
