/*
 * Zero-argument action that opens the child-or-room chooser in add-group mode, for a result, from
 * the device fragment's host activity.
 */
package com.dravafen.baby.newhome.devices

import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity

internal class AddChildProfileAction(
    private val fragment: DeviceFragment,
): () -> Unit {

    @CollectionEvent(eventKey = "home_add_child_profile")
    override fun invoke() {
        // This is a static flag shared through NewHomeActivity, set before the launch call, and
        // nothing here clears it again.
        NewHomeActivity.isToOtherActivity = true
        // 跳转选择孩子或房间页面
        ChildOrRoomChooseActivity.startForResult(fragment.requireActivity(),
            ChildOrRoomChooseActivity.OPTION_TYPE_ADD_GROUP)
    }
}
