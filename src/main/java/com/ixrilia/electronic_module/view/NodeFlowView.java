/*
 * A LinearLayoutCompat with no behaviour of its own; its constructors only pass their arguments to
 * the superclass, so it can be built from code or XML.
 */
package com.ixrilia.electronic_module.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

public class NodeFlowView extends LinearLayoutCompat {
    public NodeFlowView(Context context) {
        super(context);
    }

    public NodeFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NodeFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
