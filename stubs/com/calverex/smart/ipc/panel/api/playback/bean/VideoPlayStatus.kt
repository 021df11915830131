// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean

/** State of a playback stream after an action: whether the action worked, the state, and extra data. */
class VideoPlayStatus @JvmOverloads constructor(
    result: Boolean,
    val status: PlayStatus,
    extraInfo: Any? = null
) {
    enum class PlayStatus {
        CONNECTING, FRAME_OVER, LOADING_STREAM, NONE, NO_SDCARD, OVER, P2P_CONNECTED, PAUSE, PLAY,
        PREVIEW_PLAY, RECORD_EMPTY, RECORD_LOADING, SDCARD_ERROR, SDCARD_FORMAT
    }

    val isSuccess: Boolean = result

    val `object`: Any? = extraInfo
}
