/*
 * Plays one audio file at a time through a MediaPlayer and reports play state, progress and
 * audio-focus loss to one PlayStateChangeListener. startPlaying replaces any previous player and
 * prepares the new one asynchronously. Once it is prepared, playback starts along with a 30 ms
 * progress timer. Completion routes into stopPlaying, while the error listener abandons focus and
 * stops the timer itself. pausePlaying, resumePlaying and seekTo act on whatever player
 * startPlaying last created, and do nothing when none exists. Audio focus for music is requested
 * after each successful setup and abandoned on stop or error.
 */
package com.calverex.smart.camera.audiomanager.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.calverex.smart.android.common.utils.L
import java.util.Timer
import java.util.TimerTask

class AudioPlayer(private val context: Context): IAudioPlayer {
    var playStateChangeListener: PlayStateChangeListener? = null
    var player: MediaPlayer? = null
    var progressTimer: Timer? = null
    /**
     * Main-thread handler; the progress timer posts through it, so position reads and listener
     * callbacks run on the main thread.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    private var mAudioManager: AudioManager? = null


    override fun startPlaying(filePath: String?): Boolean {
        return startPlaying(filePath, null, null);
    }

    /**
     * Returns false for a null or empty path, or when creating or configuring the player throws;
     * in both cases no audio focus is requested. True only means preparation has begun: success,
     * start and progress updates follow on the prepared callback, and failures arrive through the
     * error listener.
     */
    fun startPlaying(
        filePath: String?,
        success: (() -> Unit)?,
        failure: ((errorCode: String, errorMsg: String) -> Unit)?
    ): Boolean {
        L.i(TAG, "startPlaying: $filePath")

        if (filePath.isNullOrEmpty()) {
            return false
        }
        try {
            // Releases the previous player, whether it is playing, stopped or reset, before a new
            // one replaces it.
            player?.release()
            player = MediaPlayer().apply {
                setDataSource(filePath)
            }
            player?.prepareAsync()
            player?.setOnPreparedListener {
                L.i(TAG, "startPlaying prepared")
                success?.invoke()
                it.start()
                turnOnMonitoringProgress()
            }
            player?.setOnCompletionListener {
                L.i(TAG, "startPlaying onComplete")
                stopPlaying()
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener and stopPlaying does not run for this failure.
            player?.setOnErrorListener { _: MediaPlayer?, what: Int, extra: Int ->
                L.i(TAG, "play error, what:$what, extra:$extra")
                failure?.invoke(what.toString(), extra.toString())
                mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
                turnOffMonitoringProgress()
                playStateChangeListener?.onPlayStateChange(false)
                return@setOnErrorListener true
            }
            // Listeners hear playing=true here, right after setup and before the asynchronous
            // preparation has finished.
            playStateChangeListener?.onPlayStateChange(true)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        if (mAudioManager == null) {
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        //请求获取音频焦点
        mAudioManager?.requestAudioFocus(onAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

        return true
    }

    /**
     * The player is reset rather than released, so it stays in player and the next startPlaying
     * releases it; with no player, only focus is abandoned.
     */
    override fun stopPlaying() {
        L.i(TAG, "stopPlaying")

        //放弃音频焦点
        mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
        try {
            player?.stop()
            player?.reset()
            playStateChangeListener?.onPlayStateChange(false)
            turnOffMonitoringProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pausePlaying() {
        L.i(TAG, "pausePlaying")
        try {
            player?.pause()
            playStateChangeListener?.onPlayStateChange(false)
            turnOffMonitoringProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun resumePlaying() {
        L.i(TAG, "resumePlaying")
        try {
            player?.start()
            turnOnMonitoringProgress()
            playStateChangeListener?.onPlayStateChange(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun turnOnMonitoringProgress() {
        L.i(TAG, "turnOnMonitoringProgress")
        // Runs on the Timer's thread every 30 ms and hands off to the main thread; currentPosition
        // 1500 with duration 6000 reports 0.25. The isPlaying check skips ticks while paused or
        // after a stop.
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                player?.apply {
                    mainHandler.post {
                        if (this@AudioPlayer.isPlaying) {
                            val progress = currentPosition.toFloat() / duration.toFloat()
                            playStateChangeListener?.onProgressChange(progress)
                            L.i(TAG, "playingProgressUpdate: $progress")
                        }
                    }
                }
            }
        }
        progressTimer = Timer()
        progressTimer?.schedule(timerTask, 0, 30L)
    }

    private fun turnOffMonitoringProgress() {
        L.i(TAG, "turnOffMonitoringProgress")
        progressTimer?.cancel()
        progressTimer = null
    }

    /**
     * progress is a fraction of the duration: 0.5 with an 8000 ms duration seeks to 8000 × 0.5 =
     * 4000 ms, while 1.2 scales to 120 and is rejected and logged.
     */
    override fun seekTo(progress: Float) {
        val intProgress = (progress * 100).toInt()
        if (intProgress < 0 || intProgress >= 100 + 1) {
            L.i(TAG,"progress is not between 0 and 1")
            return
        }
        player?.apply {
            val msec = (progress * duration).toInt()
            L.i(TAG, "seekTo: $progress, msec:$msec, duration:$duration")
            seekTo(msec)
        }
    }


    /**
     * Reports focus loss only while playing; the player itself neither pauses nor stops here.
     * Regaining focus or ducking is only logged.
     */
    private val onAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> L.i(TAG, "AUDIOFOCUS_GAIN")
                AudioManager.AUDIOFOCUS_LOSS -> {
                    L.i(TAG, "AUDIOFOCUS_LOSS")
                    if (isPlaying) {
                        playStateChangeListener?.onAudioFocusLoss()
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    L.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
                    if (isPlaying) {
                        playStateChangeListener?.onAudioFocusLoss()
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> L.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }
        }

    /**
     * False when no player has been created yet.
     */
    override val isPlaying: Boolean
        get() = player?.isPlaying() ?: false

    interface PlayStateChangeListener {
        /**
         * 播放状态变化
         *
         * @param isPlay
         */
        fun onPlayStateChange(isPlay: Boolean)

        /**
         * 播放进度改变
         * @param progress 进度,区间[0,1],表示0%~100%
         */
        fun onProgressChange(progress: Float)

        /**
         * 损失焦点
         */
        fun onAudioFocusLoss()
    }

    companion object {
        const val TAG = "AudioPlayer"
    }
}
