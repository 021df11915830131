/*
 * Module router entry that opens DeviceMessageActivity, passing along the bundle and request code,
 * only when the route target equals "camera_wifi_switch". Every other target, including null, is
 * ignored.
 */
package com.calverex.smart.camera.wifiswitch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.camera.utils.IntentUtils
import com.calverex.smart.camera.wifiswitch.activity.DeviceMessageActivity

class WifiSwitchApp : ModuleApp() {
    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
        if (TextUtils.equals(target, "camera_wifi_switch")) {
            IntentUtils.startActivity(
                context, bundle, requestCode,
                DeviceMessageActivity::class.java
            )
        }
    }
}
