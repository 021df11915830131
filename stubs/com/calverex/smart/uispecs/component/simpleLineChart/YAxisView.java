// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.simpleLineChart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YAxisView extends View {
    public YAxisView(Context p0) {
        super(p0);
    }
    public YAxisView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }
    public YAxisView(Context p0, AttributeSet p1, int p2) {
        super(p0, p1, p2);
    }
}
