// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.iview;

public interface IDisplayView {
    /** Told of taps on the view's left and right buttons. */
    interface OnLRClickListener {
        void onLeftClick();

        void onRightClick();
    }
    public default void setCurrentValue(String p0) {
    }
    public default void setFormatter(UIFormatter p0) {
    }
    public default void setOnLRClickListener(OnLRClickListener p0) {
    }
    public default String getFormatString() {
        return null;
    }
}
