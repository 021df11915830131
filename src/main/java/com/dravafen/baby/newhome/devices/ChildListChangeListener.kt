/*
 * Rebuilds the fragment's title baby list when the child-device list changes size; a null list is
 * logged and ignored.
 */
package com.dravafen.baby.newhome.devices

import android.util.Log

import com.dravafen.baby.bean.ChildBean

internal class ChildListChangeListener(private val fragment: DeviceFragment) :
    Function1<List<ChildBean>?, Unit> {
    override fun invoke(list: List<ChildBean>?) {
        Log.i(
            fragment.TAG,
            "监听到孩子设备信息发生了变动(可能是其他孩子的设备信息变动), 进行设备数量变化比对"
        )
        if (list == null) {
            Log.i(this.fragment.TAG, "孩子设备信息为空!!!")
            return
        }
        // Only a change in count triggers the reset; edits that keep the size equal leave the home
        // page as it is.
        if (fragment.fgList.size != list.size) {
            Log.i(
                this.fragment.TAG,
                "孩子有增删, 首页内容重置"
            )
            fragment.updateTitleBabyList()
        }
    }
}
