/*
 * Applies a set-mute result string. Only for global requests with a non-empty value, it parses the
 * value as a level, reports it and the manual flag to the process proxy, and then reapplies the
 * background voice volume.
 */
package com.dravafen.baby.newhome.camera

import android.content.Context
import android.media.AudioManager
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.str.StringUtil

class CameraControllerSetMuteVolume(
    private val global: Boolean,
    private val controller: CameraController,
    private val manual: Boolean
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (global && StringUtil.isNotEmpty(it)) {
            val level = it.toInt()
            controller.processProxy.onVoiceReset(level, manual)
            // Only level 0 touches the system microphone, turning its mute flag off.
            if (level == 0) {
                (AppContext.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isMicrophoneMute =
                    false
            }
            // Runs for every global non-empty result, whatever the level.
            controller.setBackgroundVoiceVolume()
        }
    }
}
