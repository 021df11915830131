package com.calverex.smart.uispecs.component.timepicker;

/**
 * Told by SETimerPicker of the chosen period, both ends as 24-hour "HH:mm" text.
 */
public interface OnTimePickerChangeListener {
    void onChange(String startTime, String endTime);
}
