package com.android.framework.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tab row for a dark background: white tabs, the current one fully white and the others dimmed.
 */
public class TabPageLightIndicator extends TabPageIndicator {

    public TabPageLightIndicator(Context context) {
        super(context);
    }

    public TabPageLightIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void styleTab(TextView tab, boolean isSelected) {
        tab.setTextColor(isSelected ? Color.WHITE : Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        tab.setSelected(isSelected);
    }
}
