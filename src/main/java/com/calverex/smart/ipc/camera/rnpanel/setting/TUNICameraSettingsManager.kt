/*
 * Serves two camera-settings calls for a TUNI plugin context: one opens a settings page by routing
 * a URL, and the other reports whether a device can change its talkback mode. Each call answers
 * through exactly one of its success or fail callbacks and returns right after it. Routing only
 * accepts URLs whose scheme and host pass fixed checks, and it copies the URL's query parameters
 * into the routed screen's extras.
 */
package com.calverex.smart.ipc.camera.rnpanel.setting

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.calverex.android.universal.base.ITUNIChannelCallback
import com.calverex.android.universal.base.TUNIContext
import com.calverex.android.universal.base.TUNIResultUtil
import com.calverex.android.universal.base.ThingPluginResult
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.camera.base.utils.Constants
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraSettingManager
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError

class TUNICameraSettingsManager(reactContext: TUNIContext) : ICameraSettingManager {

    /**
     * The context held here is the one UrlBuilder receives when a settings page is routed.
     */
    private val context: Context = reactContext.activity ?: AppUtils.getContext()

    companion object {
        private const val SUPPORT_SCHEME = "thingSmart"
    }

    @Deprecated("")
    override fun gotoCameraSettingsRouter(
        url: String,
        success: ITUNIChannelCallback<ThingPluginResult<out Any>>,
        fail: ITUNIChannelCallback<ThingPluginResult<out Any>>
    ) {
        if (TextUtils.isEmpty(url)) {
            TUNIResultUtil.error(fail, TUNIPluginError.DEVICEKIT_URL_INVALID)
            return
        }
        val uri = Uri.parse(url);
        val scheme = uri.scheme;
        if (SUPPORT_SCHEME.equals(scheme, true) ||
            scheme.equals(SUPPORT_SCHEME, true)
        ) {
            val host = uri.host;
            // A host outside Constants.IPC_SETTINGS_ROUTERS falls through to the open-URL error,
            // even with the right scheme.
            if (Constants.IPC_SETTINGS_ROUTERS.contains(host)) {
                val names = uri.queryParameterNames;
                val bundle = Bundle()
                // Each query parameter becomes a string extra; for a repeated name such as
                // "?a=1&a=2", getQueryParameter yields the first value, so the extra is a="1".
                if (names?.isNotEmpty() == true) {
                    for (name in names) {
                        val value = uri.getQueryParameter(name)
                        bundle.putString(name, value)
                    }
                }
                // The router receives the host and also the full original URL, with the copied
                // parameters attached as extras.
                val urlBuilder = UrlBuilder(context, host, url);
                urlBuilder.putExtras(bundle);
                UrlRouter.execute(urlBuilder);
                TUNIResultUtil.success(success)
                return;
            }
        }
        TUNIResultUtil.error(fail, TUNIPluginError.DEVICEKIT_OPEN_URL_ERROR)
    }

    override fun couldChangeTalkbackMode(
        devId: String,
        success: ITUNIChannelCallback<ThingPluginResult<Any>>,
        fail: ITUNIChannelCallback<ThingPluginResult<Any>>
    ) {
        if (TextUtils.isEmpty(devId)) {
            TUNIResultUtil.error(fail, TUNIPluginError.DEVICEKIT_DEVICE_ID_INVALID)
            return
        }
        // A null camera instance or a missing config for devId skips this block and ends in the
        // property error; otherwise the config's talkback flag is the success value.
        ThingIPCSdk.getCameraInstance()?.getCameraConfig(devId)?.let {
            val dpRouteSupported = it.isSupportChangeTalkBackMode
            TUNIResultUtil.success(success, dpRouteSupported)
            return
        }
        TUNIResultUtil.error(fail, TUNIPluginError.DEVICEKIT_GET_DEVICE_PROPERTY_ERROR)
    }
}
