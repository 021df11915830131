// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mvp.model;

import android.content.Context;
import com.calverex.smart.android.common.utils.SafeHandler;

public class BaseModel {
    public BaseModel() {
    }
    public BaseModel(Context p0) {
    }
    public BaseModel(Context p0, SafeHandler p1) {
    }
    public void onDestroy() {
    }
}
