// Stand-in for MPAndroidChart (not served): a renderer, kept plain; called members only, written from the callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** A line series as the line data holds it. */
public interface ILineDataSet {

    List<Entry> getEntries();

    int getEntryCount();
}
