/*
 * Wraps a VideoView with a cover image and a play/pause button, so a host can set a URI, draw the
 * cover through a callback, seek from an outside seek bar and get progress and play-state
 * callbacks. setVideoURI sets hasUri, and only while it is true do the cover and button change on
 * play and pause. setData pauses, resets and hands the cover view to the host. startVideo fades
 * the cover and button out and starts a Timer that posts progress to the UI thread every 16 ms
 * until playback stops. On completion the full duration is reported and the cover returns.
 */
package com.calverex.smart.ipc.localphotovideo.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import java.util.Timer
import java.util.TimerTask

/**
 * description: 基于VideoView的二次封装，视图如下，支持播放暂停，以及外部传入视频封面和视频进度改变来控制播放进度和监听
 *  *   ---------------------
 *  *   |                   |
 *  *   |                   |
 *  *   |      封面          |
 *  *   |                   |  ->   mg_video_view
 *  *   |                   |
 *  *   |                   |
 *  *   |  播放/暂停        |  ->  mg_controller
 *  *   ---------------------
 **/
class LocalAlbumVideoView : ConstraintLayout {

    private var mMediaBean: MediaContentBean? = null
    private var mControllerViewAnimator: ViewPropertyAnimator? = null
    /**
     * Replaced on each startVideo; the task cancels its own timer once playback stops, and
     * onDetachedFromWindow also cancels it.
     */
    private var mUpdateTimer: Timer? = null
    /**
     * Set only by setVideoURI; while false, resetVideoPlayerStatus hides the button and
     * setPlayerViewVisibility does nothing.
     */
    private var hasUri = false //是否有视频路径
    private var onAlbumVideoViewListener: OnAlbumVideoViewListener? = null
    /**
     * Cleared when the cover fades out; onStartTrackingTouch reads it to decide whether to fade
     * the cover before pausing.
     */
    private var isVideoCoverVisible = true

    companion object {
        private const val TAG = "AlbumVideoView"
    }

    /**
     * 封面接口，调用{@link #{setData}}--> 必须再调用，才可以显示封面
     */
    interface ShowVideoCoverListener {
        /**
         * Receives the cover view itself, so the host loads the image into it; setData calls this
         * after the reset has made the cover opaque.
         */
        fun onShowCover(
            draweeView: DraweeView<GenericDraweeHierarchy>,
            mediaBean: MediaContentBean,
            videoViewLocal: LocalAlbumVideoView
        )
    }

    interface OnAlbumVideoViewListener {
        fun onProgressChanged(progress: Int, max: Int) // 视频进度改变
        fun onPlayStateChanged(isPlaying: Boolean) // 视频播放状态改变
    }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.local_view_camera_album_video, this)
        initVideoPlayer()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.local_view_camera_album_video, this)
        initVideoPlayer()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.local_view_camera_album_video, this)
        initVideoPlayer()
    }

    /**
     * Each constructor calls this after inflating, because every findViewById here needs the
     * inflated children.
     */
    private fun initVideoPlayer() {
        resetVideoPlayerStatus()

        findViewById<ImageView>(R.id.mg_controller).setOnClickListener {
            // While the button is faded (alpha 0 during playback, or partway through a fade), a
            // tap goes to this layout's own click handling; only a fully opaque button toggles
            // playback.
            if (findViewById<ImageView>(R.id.mg_controller).alpha != 1.0f) {
                performClick()
            } else {
                if (findViewById<VideoView>(R.id.mg_video_view).isPlaying) {
                    stopVideo()
                } else {
                    startVideo()
                }
                // Read after the toggle, so the listener gets the new state.
                onAlbumVideoViewListener?.onPlayStateChanged(findViewById<VideoView>(R.id.mg_video_view).isPlaying)
            }
        }

        findViewById<VideoView>(R.id.mg_video_view).setOnCompletionListener(object :
            MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                // Passes duration as both progress and max so a bar ends full, e.g. 12000 of 12000
                // for a 12 s clip.
                onAlbumVideoViewListener?.onProgressChanged(
                    findViewById<VideoView>(R.id.mg_video_view).duration,
                    findViewById<VideoView>(R.id.mg_video_view).duration
                )
                // With a URI set, the reset seeks back to 0 before the button is restored.
                resetVideoPlayerStatus()
                setPlayerViewVisibility(true)
            }
        })

        findViewById<VideoView>(R.id.mg_video_view).setOnPreparedListener(object :
            MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                // Gives the max before playback starts, so a seek bar can size itself at 0.
                onAlbumVideoViewListener?.onProgressChanged(0, mp.duration)
            }
        })
    }

    /**
     * Makes the cover opaque and shows the stop drawable; this never makes the button visible,
     * which only setVideoURI does.
     */
    private fun resetVideoPlayerStatus() {
        findViewById<SimpleDraweeView>(R.id.mg_video_cover).setAlpha(1f)
        findViewById<ImageView>(R.id.mg_controller).setBackgroundResource(R.drawable.local_album_stop)

        if (hasUri) {
            findViewById<VideoView>(R.id.mg_video_view).seekTo(0) // 重置到初始位置
        } else {
            findViewById<ImageView>(R.id.mg_controller).visibility = View.GONE // 没videoUri的时候不显示开始/暂停初始按钮：如果没有视频路径不允许播放视频
        }

    }

    /**
     * 监听视频状态
     */
    fun setOnAlbumVideoViewListener(listener: OnAlbumVideoViewListener) {
        this.onAlbumVideoViewListener = listener
    }

    /**
     * 调用这个完成一些初始化，以及视频封面等预处理数据
     */
    fun setData(
        mediaBean: MediaContentBean,
        showVideoCoverListener: ShowVideoCoverListener?
    ) {
        this@LocalAlbumVideoView.mMediaBean = mediaBean
        // Pauses only if playing, so setData on an idle view just resets it.
        stopVideo()
        resetVideoPlayerStatus()
        showVideoCoverListener?.onShowCover(findViewById(R.id.mg_video_cover)
            ,mediaBean,this@LocalAlbumVideoView)
    }

    fun isPlaying(): Boolean {
        return findViewById<VideoView>(R.id.mg_video_view).isPlaying
    }

    /**
     * 开始播放
     */
    fun startVideo() {
        // The guard makes repeat calls no-ops, so a second progress timer is not started while one
        // is running.
        if (findViewById<VideoView>(R.id.mg_video_view).isPlaying) {
            return
        }
        L.d(TAG, "startVideo")
        setPlayerViewVisibility(false)
        findViewById<VideoView>(R.id.mg_video_view).start()
        monitorProgress()
    }

    /**
     * 停止播放
     */
    fun stopVideo() {
        // Returns early when not playing, so the button and cover are left as they are.
        if (!findViewById<VideoView>(R.id.mg_video_view).isPlaying) {
            return
        }
        L.d(TAG, "stopVideo")
        setPlayerViewVisibility(true)
        findViewById<VideoView>(R.id.mg_video_view).pause()
    }

    /**
     * 沉浸模式改变时调用
     */
    fun onImmersionModeChanged(
        isImmersed: Boolean,
        isAnimate: Boolean
    ) {
        // 沉浸模式下隐藏播放按钮
        val targetAlpha = if (isImmersed) 0.0f else 1.0f
        // Alpha changes only when animating during playback. For example isImmersed=true gives
        // target 0, faded over 300 ms.
        if (isAnimate && isPlaying()) {
            if (mControllerViewAnimator != null) {
                // Cancels any running fade so two animators do not fight over the button's alpha.
                mControllerViewAnimator?.cancel()
            }
            mControllerViewAnimator =
                findViewById<ImageView>(R.id.mg_controller).animate().alpha(targetAlpha)
                    .setDuration(300)
            mControllerViewAnimator?.start()
        }
    }

    /**
     * 更改播放界面可见性
     */
    private fun setPlayerViewVisibility(visibility: Boolean) {
        if (!hasUri) { // 没uri的时候不改变封面状态，因为没uri的时候不允许开始播放
            return;
        }
        if (!visibility) {
            isVideoCoverVisible = false
            // Cover and button fade over 400 ms; the button gets the start drawable while playing.
            findViewById<SimpleDraweeView>(R.id.mg_video_cover).animate().alpha(0f).setDuration(400)
                .start()

            findViewById<ImageView>(R.id.mg_controller).setBackgroundResource(R.drawable.local_album_start)

            mControllerViewAnimator =
                findViewById<ImageView>(R.id.mg_controller).animate().alpha(0.0f).setDuration(400)
            mControllerViewAnimator?.start()

        } else {
            // Cancels the fade-out first, or a running animation would overwrite the forced alpha
            // of 1.
            if (mControllerViewAnimator != null) {
                mControllerViewAnimator?.cancel()
            }
            findViewById<ImageView>(R.id.mg_controller).setAlpha(1f)
            findViewById<ImageView>(R.id.mg_controller).setBackgroundResource(R.drawable.local_album_stop)
        }
    }

    /**
     * 监听播放进度
     */
    private fun monitorProgress() {
        // The TimerTask runs on the timer's thread, so each tick posts to the UI thread before
        // reading the VideoView.
        mUpdateTimer = Timer()
        mUpdateTimer?.schedule(object : TimerTask() {
            override fun run() {
                post {
                    if (isPlaying()) {
                        onAlbumVideoViewListener?.onProgressChanged(
                            findViewById<VideoView>(R.id.mg_video_view).currentPosition,
                            findViewById<VideoView>(R.id.mg_video_view).duration
                        )
                    } else {
                        // Stops the timer once playback has paused or finished, so ticks end
                        // without a separate stop call.
                        mUpdateTimer?.cancel()
                    }
                }
            }
        }, 0, 16)// 每16毫秒更新一次
    }

    /**
     * activity 中 要在 onRestart生命周期中 调用此方法
     */
    fun onActivityRestart() {
        // Pauses, shows the button, then the reset seeks to 0, so the video restarts from the
        // beginning.
        stopVideo()
        setPlayerViewVisibility(true) // true表示显示播放按钮
        resetVideoPlayerStatus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops further progress posts once the view is off the window.
        mUpdateTimer?.cancel()
        resetVideoPlayerStatus()
    }

    /**
     * 进度改变时调用
     */
    fun onProgressChanged(value: Int) {
        // 视频进度
        findViewById<VideoView>(R.id.mg_video_view).seekTo(value.toInt())
    }

    /**
     * 刚开始调整进度条调用
     */
    fun onStartTrackingTouch() {
        if (isVideoCoverVisible) {
            // Fades the cover on the first drag so seeked frames are visible.
            setPlayerViewVisibility(false)
        }
        // Pauses directly, bypassing stopVideo, so the button is not restored during the drag.
        findViewById<VideoView>(R.id.mg_video_view).pause()
    }

    /**
     * 调整完进度条调用
     */
    fun onStopTrackingTouch() {
        postDelayed({
            // Resumes 100 ms after the drag; startVideo's guard makes this a no-op if already
            // playing.
            startVideo()
        }, 100)
    }

    fun setVideoURI(uri: Uri?) {
        // A null URI clears hasUri and hides the button, so play cannot be tapped.
        hasUri = uri != null
        findViewById<VideoView>(R.id.mg_video_view).setVideoURI(uri)
        if (uri != null) {
            findViewById<ImageView>(R.id.mg_controller).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.mg_controller).visibility = View.GONE
        }
    }

    /**
     * 设置视频播放错误监听器
     */
    fun setVideoErrorListener(l: MediaPlayer.OnErrorListener?) {
        // Passed straight to the VideoView; null removes the listener.
        findViewById<VideoView>(R.id.mg_video_view).setOnErrorListener(l)
    }

}
