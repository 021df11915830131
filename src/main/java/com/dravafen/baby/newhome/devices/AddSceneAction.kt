/*
 * Zero-argument action that flags the home activity as navigating away, then opens the default
 * scene adding page.
 */
package com.dravafen.baby.newhome.devices

import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.scenes.ScenesAddDefaultActivity

internal class AddSceneAction(
    private val fragment: DeviceFragment,
): () -> Unit {

    @CollectionEvent(eventKey = "home_add_scene")
    override fun invoke() {
        NewHomeActivity.isToOtherActivity = true
        // Unlike the other add actions, this passes the fragment itself to start, not its
        // activity.
        ScenesAddDefaultActivity.start(fragment)
    }
}
