// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.iview;

public interface IDisplayView {
    public default void setCurrentValue(String p0) {
    }
    public default void setFormatter(UIFormatter p0) {
    }
    public default void setOnLRClickListener(Object p0) {
    }
    public default String getFormatString() {
        return null;
    }
}
