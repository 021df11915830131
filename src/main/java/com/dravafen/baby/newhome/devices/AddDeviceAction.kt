/*
 * Zero-argument action that flags the home activity as navigating away, then opens the device
 * binding chooser.
 */
package com.dravafen.baby.newhome.devices

import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity
import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.newhome.NewHomeActivity

internal class AddDeviceAction(
    private val fragment: DeviceFragment,
): () -> Unit {

    @CollectionEvent(eventKey = "home_add_device")
    override fun invoke() {
        NewHomeActivity.isToOtherActivity = true
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the action runs.
        ChooseDevice2BindActivity.start(fragment.requireActivity())
    }
}
