package com.calverex.smart.camera.audiomanager.recorder

import android.content.Context

/**
 * Records one audio file at a time: start, pause, resume, and stop, which hands back the path of
 * the finished file (null when it could not be written).
 */
interface IRecorder {

    /** Returns whether the recording was started. */
    fun startRecording(context: Context): Boolean

    fun pauseRecording()

    fun resumeRecording()

    fun stopRecording(): String?
}
