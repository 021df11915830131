/*
 * Around-closure for the sound-detection error path: run casts the stored state to
 * SoundDetectionStatusCallback, the nullable code and error, and the join point, then calls its
 * onErrorBody and returns null.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `VideoSettingPresenter$iSetSoundDetectionStatus$1$AjcClosure1`(
    args: Array<Any?>,
) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = state
        SoundDetectionStatusCallback.onErrorBody(
            state[0] as SoundDetectionStatusCallback,
            state[1] as String?,
            state[2] as String?,
            state[3] as JoinPoint,
        )
        return null
    }
}
