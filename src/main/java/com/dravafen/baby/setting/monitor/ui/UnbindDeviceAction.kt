/*
 * A no-argument callback that runs realUnbindDevice, reading the shared hasScenes ref only when
 * invoked, so later changes count.
 */
package com.dravafen.baby.setting.monitor.ui

import kotlin.jvm.internal.Ref

class UnbindDeviceAction(private val activity: BabySettingActivity, hasScenes: Ref.BooleanRef) :
    () -> Unit {
    private val hasScenes: Ref.BooleanRef

    init {
        this.hasScenes = hasScenes
    }

    override fun invoke() {
        activity.realUnbindDevice(hasScenes.element)
    }
}
