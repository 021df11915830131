/*
 * Answers pad layout questions for any Context by finding its hosting activity, and hands the
 * question to that activity only when the device is a pad and the activity implements
 * FakeConfiguratorGetter. In every other case it returns null or false.
 */
package com.calverex.smart.camera.uiview.timerrulerview

import android.content.Context
import com.calverex.smart.camera.base.pad.FakeConfiguratorGetter
import com.calverex.smart.camera.uiview.utils.ContextUtils
import com.calverex.stencil.utils.PadUtil

object IPCPadUtils {
    fun getSafeAreaSize(context: Context): IntArray? {
        val activity = ContextUtils.getActivity(context)
        return if (PadUtil.isPad() && activity is FakeConfiguratorGetter) {
            activity.getSafeAreaSize(context)
        } else null
    }

    fun isPadLandscape(context: Context): Boolean {
        // If no activity can be found, this returns false at once; in getSafeAreaSize a null
        // activity fails the is-check and yields null.
        val activity = ContextUtils.getActivity(context) ?: return false
        return if (PadUtil.isPad() && activity is FakeConfiguratorGetter) {
            activity.isPadLandscape()
        } else false
    }
}
