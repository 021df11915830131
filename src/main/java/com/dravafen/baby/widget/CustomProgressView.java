package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The progress ring of the firmware upgrade screen: the download progress, 0 to 100.
 */
public class CustomProgressView extends CircleProgressBar {

    public CustomProgressView(Context context) {
        super(context);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
