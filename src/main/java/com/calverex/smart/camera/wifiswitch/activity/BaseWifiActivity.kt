package com.calverex.smart.camera.wifiswitch.activity

import android.os.Bundle
import com.calverex.smart.camera.base.activity.BaseCameraActivity

/**
 * Base of the Wi-Fi switch pages. Each page is opened for one camera, named by the
 * "extra_camera_uuid" extra; it is read into mDevId before the page builds its views.
 * The open pages are kept so that leaving the flow can close them all.
 */
abstract class BaseWifiActivity : BaseCameraActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        mDevId = intent.getStringExtra("extra_camera_uuid")
        super.onCreate(savedInstanceState)
        openPages.add(this)
    }

    override fun onDestroy() {
        openPages.remove(this)
        super.onDestroy()
    }

    /** Closes every open Wi-Fi switch page of the flow, this one included. */
    fun finishWifiActivity() {
        for (page in openPages.toList()) {
            page.finish()
        }
    }

    companion object {
        private val openPages = mutableListOf<BaseWifiActivity>()
    }
}
