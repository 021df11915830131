package com.calverex.smart.camera.audiomanager.player

/**
 * Plays one recorded audio file at a time: start, pause, resume, seek to a fraction of its length
 * and stop.
 */
interface IAudioPlayer {

    /** Returns false when the file could not be opened. */
    fun startPlaying(filePath: String?): Boolean

    fun stopPlaying()

    fun pausePlaying()

    fun resumePlaying()

    /** progress runs from 0 (start) to 1 (end). */
    fun seekTo(progress: Float)

    val isPlaying: Boolean
}
