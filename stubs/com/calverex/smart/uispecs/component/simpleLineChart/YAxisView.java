// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.simpleLineChart;

import android.content.Context;
import android.util.AttributeSet;

public class YAxisView {
    public YAxisView() {
    }
    public YAxisView(Context p0, AttributeSet p1, int p2) {
    }
}
