// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.iview;

import java.util.List;

public interface IOperatorView {
    public default void setOnSelectListener(Object p0) {
    }
    public default void setOperators(List<String> p0) {
    }
    public default int getCurrentPosition() {
        return 0;
    }
    public default void setCurrentPosition(int p0) {
    }
    public default void setBackgroundThemeColor(int p0) {
    }
}
