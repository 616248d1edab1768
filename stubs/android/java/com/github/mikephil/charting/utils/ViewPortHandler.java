// Stand-in for MPAndroidChart (not served): a renderer, kept plain; called members only, written from the callers.
package com.github.mikephil.charting.utils;

/** The chart's drawing area (only passed along to the formatters). */
public class ViewPortHandler {
}
