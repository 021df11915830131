// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.iview;

import java.util.List;

public interface IOperatorView {
    /** Told of the position of the chosen operator. */
    interface OnSelectListener {
        void onSelect(int position);
    }
    public default void setOnSelectListener(OnSelectListener p0) {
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
