// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean

/**
 * Result of asking for a day's playback pieces: whether it worked, whether the day is empty,
 * whether any day has data, and the piece to play (the current one when hasInitEvent).
 */
class PlayBackDataQueryResult<T>(
    private val success: Boolean,
    private val isEmpty: Boolean,
    val hasData: Boolean,
    val hasInitEvent: Boolean,
    val timePieceBean: T?
) {
    fun isSuccess(): Boolean = success

    fun isEmpty(): Boolean = isEmpty

    fun getData(): T? = timePieceBean

    fun isFromCurrentData(): Boolean = hasInitEvent
}
