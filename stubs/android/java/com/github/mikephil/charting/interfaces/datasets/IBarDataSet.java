// Stand-in for MPAndroidChart (not served): a renderer, kept plain; called members only, written from the callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/** A bar series as the bar data holds it. */
public interface IBarDataSet {

    List<BarEntry> getEntries();

    String getLabel();

    IValueFormatter getValueFormatter();

    int getColor(int index);
}
