/*
 * Around-closure for the sound-detection success log: run casts the stored state to
 * SoundDetectionStatusCallback, tag, message and join point, calls logSuccessInfo, and boxes the
 * resulting int so the aspect receives an object.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$iSetSoundDetectionStatus$1$AjcClosure3`(
    args: Array<Any>,
) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val state = state

        return Conversions.intObject(
            SoundDetectionStatusCallback.logSuccessInfo(
                state[0] as SoundDetectionStatusCallback,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint,
            ),
        )
    }
}
