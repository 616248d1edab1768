/*
 * Declares only the XML-inflation constructor and overrides no drawing, so it renders just what a
 * plain View does.
 */
package com.ixrilia.electronic_module.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 底部标签的图标视图（MainActivity 只声明了它的列表，标签栏由 CustomTab 完成）
 */
public class ChangeColorIconWithTextView extends View {

    public ChangeColorIconWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
