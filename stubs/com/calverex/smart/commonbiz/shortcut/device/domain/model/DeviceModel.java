// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.shortcut.device.domain.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

public class DeviceModel {
    protected String devId;
    public CharSequence getLabel() {
        return null;
    }
    public Context getOwnerContext() {
        return null;
    }
    public Bitmap icon() {
        return null;
    }
    public Bundle getExtParams() {
        return null;
    }
    public void parseExtParams() {
    }
}
