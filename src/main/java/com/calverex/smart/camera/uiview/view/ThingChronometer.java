package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * The recording timer of the camera panel: each start counts again from 00:00.
 */
public class ThingChronometer extends Chronometer {

    public ThingChronometer(Context context) {
        super(context);
    }

    public ThingChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void start() {
        setBase(SystemClock.elapsedRealtime());
        super.start();
    }
}
