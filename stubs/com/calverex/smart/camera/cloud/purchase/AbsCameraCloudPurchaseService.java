// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.cloud.purchase;

import android.content.Context;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sdk.bean.DeviceBean;

public class AbsCameraCloudPurchaseService extends MicroService {
    public void buyCloudStorage(Context p0, DeviceBean p1, String p2, AbsCloudCallback p3) {
    }
}
