/*
 * A playback tile for one sub-camera of a binocular device: it inflates a camera view, a loading
 * overlay and a scale button, and links them to a BinocularSubCamPlaybackModel. onLoadData must
 * run after mModel is assigned; it creates the video view for the model's device and installs the
 * model callbacks that drive the overlay. Play-status and online-state callbacks are first stored
 * in fields and then rendered through showState or showErrorState. Those two helpers check the
 * stored fields first, so a connecting or busy condition takes over whatever state was asked for.
 * Zoom changes flow both ways between the video view and the scale button.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import com.calverex.smart.camera.blackpanel.view.ScaleButtonView
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import com.calverex.smart.camera.panelimpl.binocular.data.model.BinocularSubCamPlaybackModel
import com.calverex.smart.camera.uiview.extend.visibleOrInvisible
import com.calverex.smart.camera.uiview.loading.LoadingImageView
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus
import com.calverex.smart.utils.ProgressUtil

class BinocularCamPlayBackMonitorView : RelativeLayout {

    var mModel: BinocularSubCamPlaybackModel? = null

    var videoPlayStatus: VideoPlayStatus? = null

    var onVideoPlayStateChanged: ((VideoPlayStatus) -> Unit)? = null

    var onRetryPlay: (() -> Unit)? = null

    var onVideoViewClick: (() -> Unit)? = null

    private var devOnlineState: CameraDevOnlineStatus? = null

    /**
     * Render-view callback for the playback camera view; onCreated hands the new view to the model
     * and then sets up its rendering.
     */
    private var callback: AbsVideoViewCallback = object : AbsVideoViewCallback() {
        // Toggled on each video click, so successive clicks pass true, false, true and so on to
        // setAutoRotation.
        var autoRotation = true

        override fun onCreated(view: Any) {
            // The cast is unchecked, so a created view that is not an IRegistorIOTCListener throws
            // here.
            mModel?.generateMonitor(view as IRegistorIOTCListener)
            findViewById<ThingCameraView>(R.id.camera_playback_video_view).setEapilViewTemple(
                mModel?.devId,
                4
            )
            findViewById<ThingCameraView>(R.id.camera_playback_video_view)
                .setEapilViewMode(0)
            findViewById<ThingCameraView>(R.id.camera_playback_video_view).setEapilRenderType(0)
        }

        override fun videoViewClick() {
            findViewById<ThingCameraView>(R.id.camera_playback_video_view).setAutoRotation(
                autoRotation
            )
            // Flipped after use, so the value just applied is the one read on the previous toggle.
            autoRotation = !autoRotation
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with attachToRoot true, so the layout's children become direct children of this
        // view and the findViewById lookups below resolve against them.
        LayoutInflater.from(context)
            .inflate(R.layout.cam_view_binocular_playback_monitor, this, true)

        // A click anywhere on the tile only forwards to the outer listener; it does not change
        // selection itself.
        setOnClickListener {
            onVideoViewClick?.invoke()
        }
    }

    /**
     * Reads mModel for the device id and callback wiring, so calling it before mModel is set
     * creates the view with a null id and binds no model callbacks.
     */
    fun onLoadData() {
        // A touch listener that returns false consumes nothing, and with scaling off, gestures
        // reach the parent rather than zooming the video.
        findViewById<ThingCameraView>(R.id.camera_playback_video_view).setOnTouchListener { _, _ -> false }
        findViewById<ThingCameraView>(R.id.camera_playback_video_view).setScalable(false)
        findViewById<ThingCameraView>(R.id.camera_playback_video_view).setViewCallback(callback)
        findViewById<ThingCameraView>(R.id.camera_playback_video_view).createVideoView(mModel?.devId)
        // Render zoom reports the new scale to the button, and the button's onScale sets the
        // view's exact scale, which keeps both in step.
        findViewById<ThingCameraView>(R.id.camera_playback_video_view).setZoomListener(object :
            OnRenderZoomListener {
            override fun onZoomFree(first: Float, scale: Float) {
                updateScaleButtonText(scale)
            }
        })
        findViewById<ScaleButtonView>(R.id.camera_playback_scale_button).setClickCallback(object :
            ScaleButtonView.ClickCallback {
            override fun onScale(scale: Float) {
                findViewById<ThingCameraView>(R.id.camera_playback_video_view).setExactScaleFactor(
                    scale
                )
            }

        })
        mModel?.apply {
            onMaxScaleFactorChanged = ::onMaxScaleFactor
            // The status is stored before rendering because showState and showErrorState read
            // videoPlayStatus; the outer listener is told only after the overlay is updated.
            onVideoPlayStateChanged = {
                this@BinocularCamPlayBackMonitorView.videoPlayStatus = it
                onPlayVideoStatus(it)
                this@BinocularCamPlayBackMonitorView.onVideoPlayStateChanged?.invoke(it)
            }
            // Stored before rendering because both state helpers check devOnlineState for BUS.
            onDevOnlineStateCallback = {
                this@BinocularCamPlayBackMonitorView.devOnlineState = it
                onDeviceStateChanged(it)
            }
        }
    }

    /**
     * Selection lives in the model, not in the View's own selected flag; with no model the call
     * does nothing and isSelected stays false.
     */
    override fun setSelected(selected: Boolean) {
        mModel?.apply {
            this.isSelected = selected
            findViewById<View>(R.id.view_selected).visibleOrInvisible(mModel?.isSelected == true)
        }
    }

    override fun isSelected(): Boolean {
        return mModel?.isSelected == true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On each re-attach, the existing render view is registered with the model again and its
        // touch listener is cleared, then rendering resumes; onDetachedFromWindow pauses it.
        findViewById<ThingCameraView>(R.id.camera_playback_video_view).createdView()
            .let { createdView ->
                (createdView as? View)?.setOnTouchListener(null)
                mModel?.generateMonitor(createdView as? IRegistorIOTCListener)
            }
        findViewById<ThingCameraView>(R.id.camera_playback_video_view).onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (findViewById<ThingCameraView>(R.id.camera_playback_video_view)).onPause()
    }

    /**
     * A null state and any status other than SLEEP, OFFLINE and BUS leave the overlay untouched.
     */
    private fun onDeviceStateChanged(devOnlineState: CameraDevOnlineStatus?) {
        devOnlineState?.let {
            when (it) {
                CameraDevOnlineStatus.SLEEP -> {
                    errorCameraPlaybackUI(
                        com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_errmsg_device_sleep_tip,
                        com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_panel_open_camera
                    )
                }

                CameraDevOnlineStatus.OFFLINE -> {
                    // Sets the overlay directly, so unlike SLEEP it skips the connecting and busy
                    // checks and wires no retry click.
                    findViewById<LoadingImageView>(R.id.camera_loading_img).setState(
                        4,
                        context.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.equipment_offline)
                    )
                }

                CameraDevOnlineStatus.BUS -> {
                    errorCameraInBusy()
                }

                else -> {
                    //ignore
                }
            }
        }
    }

    /**
     * Maps each play status to an overlay state; statuses that have no branch, and success flags
     * that a branch does not handle, leave the overlay unchanged.
     */
    private fun onPlayVideoStatus(videoPlayStatus: VideoPlayStatus) {
        when (videoPlayStatus.status) {
            VideoPlayStatus.PlayStatus.LOADING_STREAM -> {
                videoPlayStatus.apply {
                    if (isSuccess) {
                        showVideoLoading(
                            1,
                            com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_status_stream
                        )
                    }
                }
            }

            VideoPlayStatus.PlayStatus.CONNECTING -> {
                videoPlayStatus.apply {
                    if (isSuccess) {
                        // Because videoPlayStatus was just set to CONNECTING, showState leads this
                        // call into showConnecting, which shows the same connecting text.
                        showVideoLoading(
                            1,
                            com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_errmsg_stream_connect
                        )
                    } else {
                        // Not suppressed: showErrorState hides errors during CONNECTING only when
                        // isSuccess is true.
                        errorCameraPlaybackUI(com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_errmsg_stream_connectfail)
                    }
                }
            }

            VideoPlayStatus.PlayStatus.RECORD_LOADING -> {
                videoPlayStatus.apply {
                    if (!isSuccess) {
                        ProgressUtil.hideLoading()
                        errorCameraPlaybackUI(
                            com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_errormsg_data_load_failed,
                            com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_panel_monitor_retry
                        )
                    }
                }
            }

            VideoPlayStatus.PlayStatus.RECORD_EMPTY -> {
                ProgressUtil.hideLoading()
                showVideoLoading(
                    4,
                    com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_playback_no_records_today
                )
            }

            VideoPlayStatus.PlayStatus.PLAY -> {
                ProgressUtil.hideLoading()
                videoPlayStatus.apply {
                    if (isSuccess) {
                        // While the model reports recording, a successful play does not clear the
                        // overlay.
                        if (mModel?.isRecording() != true) {
                            showCameraPlaybackUI()
                        }
                    } else {
                        errorCameraPlaybackUI(com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_status_stream_failed)
                    }
                }
            }

            VideoPlayStatus.PlayStatus.OVER -> {
                // Both branches show the same end message with state 4, whether or not an object
                // is attached.
                if (videoPlayStatus.`object` != null) {
                    val playBackBean = videoPlayStatus.`object` as PlayBackBean
                    showVideoLoading(
                        4,
                        com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_video_end
                    )
                } else {
                    showVideoLoading(
                        4,
                        com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_video_end
                    )
                }
            }

            else -> {}
        }
    }

    fun showCameraPlaybackUI() {
        showState(2, null, false)
    }

    fun showVideoLoading(state: Int, @StringRes stringId: Int) {
        showState(state, context.getString(stringId), true)
    }

    /**
     * Single-message form; the button label defaults to the monitor retry text.
     */
    fun errorCameraPlaybackUI(@StringRes stringId: Int) {
        showErrorState(
            context.getString(stringId),
            context.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_panel_monitor_retry)
        )
    }

    fun errorCameraPlaybackUI(@StringRes errorInfoId: Int, @StringRes errorBtnId: Int) {
        showErrorState(
            context.getString(errorInfoId),
            context.getString(errorBtnId)
        )
    }

    /**
     * Order matters: a CONNECTING status wins over everything, then a BUS device, and only then is
     * the requested state shown. The retry click is wired only when isCallback is true and state
     * is 3. For example, showCameraPlaybackUI passes 2, null and false, so no listener is set. The
     * showVideoLoading calls in this file pass 1 or 4, so they set none either.
     */
    private fun showState(state: Int, msg: String?, isCallback: Boolean) {
        //未成功连接时不显示摄像头状态
        if (videoPlayStatus?.status == VideoPlayStatus.PlayStatus.CONNECTING) {
            showConnecting()
            return
        }
        //忙状态
        if (devOnlineState == CameraDevOnlineStatus.BUS) {
            errorCameraInBusy()
            return
        }
        findViewById<LoadingImageView>(R.id.camera_loading_img).setState(state, msg)
        if (isCallback && state == 3) {
            findViewById<LoadingImageView>(R.id.camera_loading_img).getChildView(R.id.tv_error)
                .setOnClickListener { onRetryPlay?.invoke() }
        }
    }

    /**
     * Unlike showState, this suppresses the error only for a successful CONNECTING status, so a
     * failed connect still shows it. A shown error always wires retry.
     */
    private fun showErrorState(msg: String, buttonText: String?) {
        //未成功连接时不显示摄像头状态
        if (videoPlayStatus?.status == VideoPlayStatus.PlayStatus.CONNECTING && videoPlayStatus?.isSuccess == true) {
            showConnecting()
            return
        }
        //忙状态
        if (devOnlineState == CameraDevOnlineStatus.BUS) {
            errorCameraInBusy()
            return
        }
        findViewById<LoadingImageView>(R.id.camera_loading_img).setErrorState(msg, buttonText)
        findViewById<LoadingImageView>(R.id.camera_loading_img).getChildView(R.id.tv_error)
            .setOnClickListener { onRetryPlay?.invoke() }
    }

    fun showConnecting() {
        findViewById<LoadingImageView>(R.id.camera_loading_img).setState(
            1,
            context.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_errmsg_stream_connect)
        )
    }

    /**
     * Writes the overlay directly, not through showState, so it cannot recurse into the BUS check
     * that calls it.
     */
    private fun errorCameraInBusy() {
        findViewById<LoadingImageView>(R.id.camera_loading_img).setErrorState(
            context.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_state_busy),
            context.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.ipc_p2p_connect_retry)
        )
        findViewById<LoadingImageView>(R.id.camera_loading_img).getChildView(R.id.tv_error)
            .setOnClickListener { onRetryPlay?.invoke() }
    }

    private fun updateScaleButtonText(currentVideoScale: Float) {
        findViewById<ScaleButtonView>(R.id.camera_playback_scale_button).updateCurrentScaleFactor(
            currentVideoScale
        )
    }

    /**
     * Non-positive values are ignored; a positive maximum goes to both the button and the view, so
     * neither can exceed the other's zoom limit.
     */
    private fun onMaxScaleFactor(scale: Float) {
        if (scale > 0.0f) {
            findViewById<ScaleButtonView>(R.id.camera_playback_scale_button).setMaxScaleFactor(
                scale
            )
            findViewById<ThingCameraView>(R.id.camera_playback_video_view).setMaxScaleFactor(scale)
        }
    }
}
