/*
 * Hides the unassigned-device tip bar when it is clicked and records the close time under a key
 * built from the current user's id.
 */
package com.dravafen.baby.newhome.devices

import android.util.Log
import android.view.View

import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.UnAssignedDevice

internal class UnAssignedTipClickListener(private val fragment: DeviceFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // A click while the tip shows another type does nothing.
        if (fragment.binding.tbvTip.getTipType() is UnAssignedDevice) {
            fragment.binding.tbvTip.visibility = View.GONE
            //关闭弹窗后，一天内不再显示
            val currentTimeMillis = System.currentTimeMillis()
            Log.i(
                fragment.TAG,
                "主动关闭未分配设备弹窗，记录关闭时间，24小时不再弹出"
            )
            // With no current user, the key starts with "null", because toString on a null id
            // gives that text.
            SPUtils.putLong(
                UserViewModel.getInstance().currentUser?.id.toString() + "_FLAG_UNASSIGNED_SHOW_LAST_TIME",
                currentTimeMillis
            )
        }
    }
}
