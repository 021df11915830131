// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.iview;

public interface IValueView {
    /** Told of each new value. */
    interface OnChangeListener {
        void onChange(int value);
    }
    public default void setCurrentValue(int p0) {
    }
    public default int getCurrentValue() {
        return 0;
    }
    public default String getFormatString() {
        return null;
    }
    public default void setMinValue(int p0) {
    }
    public default void setMaxValue(int p0) {
    }
    public default void setStep(int p0) {
    }
    public default void setFormatter(UIFormatter p0) {
    }
    public default void setOnChangeListener(OnChangeListener p0) {
    }
}
