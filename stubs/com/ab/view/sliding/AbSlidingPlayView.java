/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). The view that plays pages one after another; here a plain horizontal layout for its pages.
 */
package com.ab.view.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AbSlidingPlayView extends LinearLayout {
    public AbSlidingPlayView(Context context) {
        super(context);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
