// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.widget.exposure.api;

import android.view.View;
import java.util.List;

public class OnExposeCallback {
    public void onExpose(List<Integer> p0, List<View> p1) {
    }
}
