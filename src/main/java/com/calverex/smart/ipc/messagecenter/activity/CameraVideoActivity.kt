/*
 * Plays one recorded camera message video, with share and download actions handled by a
 * CameraVideoPlayerPresenter. onCreate sets up the views, builds the presenter from the device id
 * in the intent, then attaches the listeners. When the camera view reports it was created, the
 * view is handed to the presenter as its monitor. The presenter calls back through the
 * view-interface methods for progress, play state, end of playback and the download dialog. The
 * VideoPlayerController calls onPlay, onProgress and onPageChange.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.uiview.loading.LoadingImageView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.presenter.CameraVideoPlayerPresenter
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController
import com.calverex.smart.ipc.messagecenter.view.ICameraVideoPlayView
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog

class CameraVideoActivity : BaseCameraMediaActivity(), View.OnClickListener,
    VideoPlayerController.MediaPlayerControlImpl, com.calverex.smart.ipc.messagecenter.view.ICameraVideoPlayView {
    private var mProgress: IProgressDialog? = null
    /**
     * Starts from the "playDuration" intent extra (0 if absent) and is replaced by each "duration"
     * value in frame updates. It serves as the progress maximum and appears in the progress text.
     */
    private var playDuration = 0
    private var playerPresenter: CameraVideoPlayerPresenter? = null

    /**
     * Set only when onPause interrupts running playback, so onResume resumes only a video the
     * lifecycle paused and not one the user paused.
     */
    private var playContinue: Boolean = false

    companion object {
        const val TAG = "CameraVideoActivity"
    }

    /**
     * Left empty, because the device id is resolved from the intent in initPresenter.
     */
    override fun checkDevId() { }

    /**
     * initPresenter must run before initListener: the view callback and createVideoView reach the
     * presenter through safe calls. With a null presenter they would silently do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.message_video_panel).visibility = View.VISIBLE
        initVideoData()
        initPresenter()
        initListener()
    }

    private fun initPresenter() {
        // "extra_camera_uuid" wins, and "devId" is read only when it is null or empty. If both are
        // missing, the presenter receives an empty id.
        mDevId = intent.getStringExtra("extra_camera_uuid")
        if (TextUtils.isEmpty(mDevId)) {
            mDevId = intent.getStringExtra("devId")
        }

        playerPresenter = CameraVideoPlayerPresenter(this, mDevId ?: "", this)
    }

    /**
     * Once the camera view exists, it is passed to the presenter as an IRegistorIOTCListener so
     * the presenter can build its monitor on it.
     */
    private val viewCallback = object : AbsVideoViewCallback() {
        override fun onCreated(view: Any?) {
            playerPresenter?.generateMonitor(view as IRegistorIOTCListener)
        }
    }

    private fun initListener() {
        // The controller stays hidden but still gets this activity as its control target, so its
        // callbacks reach onPlay and onProgress.
        findViewById<VideoPlayerController>(R.id.video_player_controller).visibility = View.GONE
        findViewById<VideoPlayerController>(R.id.video_player_controller).setMediaControl(this)
        findViewById<ThingCameraView>(R.id.camera_video_view).setViewCallback(viewCallback)

        var surfaceRl = findViewById<RelativeLayout>(R.id.camera_video_rl)
        resize(surfaceRl)
        // The video view is created only when both the presenter and its sdkProvider are non-null.
        // Inside apply, this is the provider.
        playerPresenter?.sdkProvider?.apply {
            findViewById<ThingCameraView>(R.id.camera_video_view).createVideoView(this)

        }

        // Share and download read playUrl and encryptKey at click time, not when the listener is
        // attached.
        findViewById<ImageView>(R.id.album_share).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                playerPresenter?.shareVideo(playUrl, encryptKey)
            }
        })
        findViewById<ImageView>(R.id.album_download).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                playerPresenter?.downloadVideo(playUrl, encryptKey)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        playerPresenter?.onResume()

        if (playContinue) {
            playerPresenter?.videoResume()
            playContinue = false
        }
    }

    override fun onPause() {
        super.onPause()
        playerPresenter?.onPause()
        // Records that playback was running before pausing it, so the next onResume can restart
        // it.
        if (playerPresenter?.isPlaying!!){
            playContinue = true
            playerPresenter?.videoPause()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before the presenter's own teardown.
        playerPresenter?.videoStop()
        playerPresenter?.onDestroy()

    }

    private fun initVideoData() {
        findViewById<ImageView>(R.id.iv_media_controller).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_media_controller).setOnClickListener(this)
        findViewById<ImageView>(R.id.video_status).setOnClickListener(this)
        playDuration = intent.getIntExtra("playDuration",0)
    }

    /**
     * Landscape switches to portrait, and any other orientation, including unspecified, switches
     * to landscape.
     */
    override fun onPageChange() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * START (seek begins) pauses running playback and shows loading state 1 with the stream text.
     * END replays from the chosen position and updates the text. For example, progress 30 with
     * playDuration 120 gives videoPlay(url, 30, key) and setPlayProgressTxt(30, 120).
     */
    override fun onProgress(state: VideoPlayerController.VideoProgressState, progress: Int) {
        if (state == VideoPlayerController.VideoProgressState.START) {
            if (playerPresenter?.isPlaying!!) playerPresenter?.videoPause()
            findViewById<LoadingImageView>(R.id.camera_loading_img).setState(
               1, getString(R.string.ipc_status_stream))
        } else if (state == VideoPlayerController.VideoProgressState.END) {
            playerPresenter?.videoPlay(playUrl, progress, encryptKey)
            findViewById<VideoPlayerController>(R.id.video_player_controller).setPlayProgressTxt(progress, playDuration)
        }
    }



    /**
     * Playing leads to pause, ended leads to a restart from position 0 through startPlay, and
     * anything else resumes.
     */
    override fun onPlay() {
        if (playerPresenter?.isPlaying!!){
            playerPresenter?.videoPause()
        } else if (playerPresenter?.isPlayEnd!!) {
            startPlay()
        } else {
            playerPresenter?.videoResume()
        }
    }

    /**
     * Both the play button and the video status image route here, so each toggles playback the
     * same way.
     */
    override fun onClick(v: View) {
        onPlay()
    }

    /**
     * For {"duration": 120, "progress": 45}, the bar gets max 120, position 45 and the text
     * 45/120. Long values are narrowed with toInt. If a key is missing, !! throws and the
     * exception is printed. playDuration may already have been updated by then.
     */
    override fun updatePlayProgress(videoFrameInfo: Map<String, Long>?) {
        videoFrameInfo ?: return
        try {
            playDuration = videoFrameInfo["duration"]!!.toInt()
            var currentProgress = videoFrameInfo["progress"]!!.toInt()
            findViewById<VideoPlayerController>(R.id.video_player_controller).setProgressMax(playDuration)
            findViewById<VideoPlayerController>(R.id.video_player_controller).setProgressBar(currentProgress, 0)
            findViewById<VideoPlayerController>(R.id.video_player_controller).setPlayProgressTxt(currentProgress, playDuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * PLAY shows the pause icon and sets loading state 2. Every other state shows the play icon.
     */
    override fun updatePlayStateView(playState: VideoPlayerController.VideoPlayState) {
        if (playState == VideoPlayerController.VideoPlayState.PLAY) {
            findViewById<ImageView>(R.id.iv_media_controller).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_pause))
            findViewById<LoadingImageView>(R.id.camera_loading_img).setState(2, null)
        } else {
            findViewById<ImageView>(R.id.iv_media_controller).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_play))
        }

        findViewById<ImageView>(R.id.video_status).visibility = if (playState == VideoPlayerController.VideoPlayState.PAUSE) View.VISIBLE else View.GONE  // 暂停状态显示插值图
    }

    /**
     * Resets the controller and shows the play icon and status image. The next onPlay then sees
     * isPlayEnd and starts over.
     */
    override fun finishPlay() {
        findViewById<VideoPlayerController>(R.id.video_player_controller).playFinish()
        findViewById<ImageView>(R.id.iv_media_controller).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_play))
        findViewById<ImageView>(R.id.video_status).visibility = View.VISIBLE
    }

    /**
     * Playback starts only when both the URL and the key are non-empty. The status image is hidden
     * in either case.
     */
    override fun startPlay() {
        if (!TextUtils.isEmpty(playUrl) && !TextUtils.isEmpty(encryptKey)) {
            findViewById<LoadingImageView>(R.id.camera_loading_img).setState(1, getString(R.string.ipc_status_stream))
            playerPresenter?.videoPlay(playUrl, 0, encryptKey)
        }
        findViewById<ImageView>(R.id.video_status).visibility = View.GONE
    }

    /**
     * Opens the progress dialog, then posts to the video_status view's handler to set progress 30
     * after 2000 ms.
     */
    override fun deleteMessage(messageId: String?) {
        showDownloadDialog()
        findViewById<ImageView>(R.id.video_status).postDelayed(object : Runnable{
            override fun run() {
                showDownloadProgress(30)
            }
        }, 2000)
    }

    override fun showDownloadDialog() {
        // Only the cancel click reaches the presenter, as cancelDownload. Every click returns
        // true.
        mProgress = CameraDialogUtil.getInstance().getProgressDialog(this, getString(R.string.action_cancel), false, false, false, object : DialogBuilder.DialogClick {
            override fun onClick(builder: DialogBuilder<Any>, click: DialogBuilder.CLICK?): Boolean {
                click?.apply {
                    when (this) {
                        DialogBuilder.CLICK.TYPE_CANCEL -> {
                            playerPresenter?.cancelDownload()
                        }
                        else -> {}
                    }
                }
                return true
            }
        })
        mProgress?.show()
    }

    override fun showDownloadProgress(progress: Int) {
        // Does nothing when no dialog is showing. The progress text is always empty.
        mProgress?.setProgress(progress, "")
    }

    override fun hideDownloadDialog() {
        // Clearing the reference makes later progress updates no-ops until a new dialog is shown.
        if (mProgress != null) {
            mProgress?.dismiss()
            mProgress = null
        }
    }

    /**
     * For a flip extra equal to the ROTATE90 or ROTATE270 dpValue, the container height becomes -1
     * (MATCH_PARENT). This requires the view's layout params to be ConstraintLayout.LayoutParams.
     */
    private fun resize(view: View) {
        var flip = intent.getStringExtra("ipc_player_flip")
        if (CameraFlipMode.ROTATE90.dpValue == flip || CameraFlipMode.ROTATE270.dpValue == flip) {
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = -1
            view.layoutParams = layoutParams
        }
    }
}
