// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean

/**
 * Result of starting (isRecord) or stopping a recording: whether it worked, the play state then,
 * and the saved file's path (on stop) or the error code (on start).
 */
class PlayBackRecordStatus(
    val isRecord: Boolean,
    val recordResult: Boolean?,
    val playStatus: VideoPlayStatus.PlayStatus?,
    val recordMessage: Any?
) {
    fun isSuccess(): Boolean = recordResult == true

    fun getStatus(): VideoPlayStatus.PlayStatus? = playStatus

    fun getMsg(): String? = recordMessage as? String

    fun getErrCode(): Int = (recordMessage as? Int) ?: 0
}
