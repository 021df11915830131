// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean

/**
 * Result of starting (isRecord) or stopping a recording: whether it worked, the play state then,
 * and the saved file's path (on stop) or the error code (on start).
 */
class PlayBackRecordStatus(
    val isRecord: Boolean,
    recordResult: Boolean?,
    val status: VideoPlayStatus.PlayStatus?,
    private val recordMessage: Any?
) {
    val isSuccess: Boolean = recordResult == true

    val msg: String?
        get() = recordMessage as? String

    val errCode: Int
        get() = recordMessage as? Int ?: 0
}
