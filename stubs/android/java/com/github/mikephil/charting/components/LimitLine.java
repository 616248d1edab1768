// Stand-in for MPAndroidChart (not served): a renderer, kept plain; called members only, written from the callers.
package com.github.mikephil.charting.components;

/** A limit line (only declared by the callers). */
public class LimitLine {
}
