package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spinner of the station pairing screen, shown while the station is being looked for.
 */
public class BindStationDeviceLoadingView extends LoadingView {

    public BindStationDeviceLoadingView(Context context) {
        super(context);
    }

    public BindStationDeviceLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BindStationDeviceLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
