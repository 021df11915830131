/*
 * Plays an audio message through a CameraAudioPresenter, showing a play or pause button and a
 * progress bar. onCreate wires the views first and then builds the presenter from playUrl and
 * encryptKey. Until then mPresenter is null and every call made through it is skipped. The
 * showAudio methods and updatePlayProgress only change the button icon and the bar. Button taps
 * and seek-bar moves go to the presenter as play, pause and seek requests.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.presenter.CameraAudioPresenter
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController
import com.calverex.smart.ipc.messagecenter.view.ICameraAudioView

/**
 *
 * The camera audio message activity
 *
 * Shown when the message type is audio.
 */
class CameraAudioActivity : BaseCameraMediaActivity(), ICameraAudioView,
    VideoPlayerController.MediaPlayerControlImpl, View.OnClickListener {

    private fun initPresenter() {
        mPresenter = CameraAudioPresenter(this, "", this, playUrl, encryptKey)
    }

    private var mPresenter: CameraAudioPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views are looked up as soon as super.onCreate returns, so the layout must already be
        // in place by then.
        initAudioData()
        initPresenter()
    }

    override fun onPlay() {
    }

    override fun updatePlayProgress(videoFrameInfo: Map<String, Long>) {
        try {
            // A missing duration or progress entry throws through error and is caught below, so
            // the bar updates only when both are present. For example, duration 60000 and progress
            // 15000 set the max to 60000 and move the bar a quarter of the way along.
            val duration: Int = videoFrameInfo["duration"]?.toInt() ?: error("")
            val progress: Int = videoFrameInfo["progress"]?.toInt() ?: error("")
            findViewById<VideoPlayerController>(R.id.audio_player_controller).setProgressMax(duration)
            findViewById<VideoPlayerController>(R.id.audio_player_controller).setProgressBar(progress, 0)
            findViewById<VideoPlayerController>(R.id.audio_player_controller).setPlayProgressTxt(progress, duration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun onPause() {
        // Here and in onDestroy, the presenter is stopped before the base class runs, the reverse
        // of onResume.
        mPresenter?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mPresenter?.onDestroy()
        super.onDestroy()
    }

    override fun onPageChange() {

    }

    override fun deleteMessage(id: String?) {
        // A null id (no message_media_id extra) is ignored and no delete is requested.
        if (id != null) {
            mPresenter?.deleteMessage(listOf(id))
        }
    }

    override fun onProgress(state: VideoPlayerController.VideoProgressState?, progress: Int) {
        // Every change reported by the controller becomes a seek, whatever its state.
        mPresenter?.seekTo(progress)
    }

    private fun initAudioData() {
        findViewById<ImageView>(R.id.iv_media_controller).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_media_controller).setOnClickListener(this)
        findViewById<View>(R.id.message_audio_panel).visibility = View.VISIBLE
        // Registering this activity lets the controller report seek-bar changes to onProgress.
        findViewById<VideoPlayerController>(R.id.audio_player_controller).setMediaControl(this)
    }

    override fun onClick(v: View?) {
        // Play or pause audio.
        mPresenter?.playPauseAudio(playUrl, encryptKey)
    }

    override fun showAudioPlaying() {
        // While audio plays the button shows the pause icon, and showAudioPause puts the play icon
        // back.
        findViewById<ImageView>(R.id.iv_media_controller).setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.camera_media_pause
            )
        )
    }

    override fun showAudioPause() {
        findViewById<ImageView>(R.id.iv_media_controller).setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.camera_media_play
            )
        )
    }
}
