package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.util.AttributeSet;

import com.calverex.smart.camera.utils.CameraTimeUtil;

/**
 * Time bar of the older white panel's full-screen controls: the cloud time bar (its pieces, centre
 * line, drag and listeners), moved to a day given as its date text (yyyy-MM-dd, as the panel's day
 * list names days).
 */
public class OldTimebarView extends CloudTimebarView {

    public OldTimebarView(Context context) {
        super(context);
    }

    public OldTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the start of the given day; a text that is no date leaves the bar where it is. */
    public void setCurrentDay(String day) {
        long dayStart = CameraTimeUtil.dateToStemp(day, "yyyy-MM-dd");
        if (dayStart != 0) {
            setCurrentTimeConfig(dayStart);
        }
    }
}
