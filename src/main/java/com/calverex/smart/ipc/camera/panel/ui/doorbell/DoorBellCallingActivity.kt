/*
 * Shows a full-screen incoming doorbell call over the lock screen and closes itself after a
 * timeout unless the user answers or refuses first. The device id and message type come from the
 * launching intent in setContentViewBefore and are passed to DoorBellPresenter. The view callbacks
 * onGetDeviceBean and loadPicture fill in the title and the snapshot. The answer and refuse
 * buttons stop the ringing service before handing off to the presenter. The ring starts on the
 * first window focus, the timeout is re-armed on each resume, and destroyCall tears media and
 * timer down once the activity is finishing.
 */
package com.calverex.smart.ipc.camera.panel.ui.doorbell

import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.panelimpl.doorbell.image.DoorBellPresenter
import com.calverex.smart.camera.push.DoorBellCallService
import com.calverex.smart.camera.uiview.loading.ErrorLoadingView
import com.calverex.smart.camera.uiview.view.DrawableTextView
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseMVPCompatActivity
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellModel
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellPresenter
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellView
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.stencil.component.media.MediaUtils
import com.calverex.stencil.component.media.PlayMediaEnum

/**
 * 门铃来电
 */
class DoorBellCallingActivity :
    BaseMVPCompatActivity<IDoorBellPresenter>(), IDoorBellView {
    /**
     * Read from the intent before the presenter is built; a missing or empty value closes the
     * screen.
     */
    private var mDevId: String? = null
    private var mMsgType: String? = null
    /**
     * Keeps the ringtone to one start per call, since window focus can be gained many times;
     * destroyCall resets it.
     */
    private var isInitMedia = false
    /**
     * Set by the first destroyCall, so later calls skip the media and timer teardown.
     */
    private var isDestroyedCall = false
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Comes from the launching intent and is overwritten by each new intent; when true, the call
     * is answered without a tap.
     */
    private var isAutoAccept: Boolean = false

    companion object {
        /**
         * Milliseconds, so the call screen gives up 30 seconds after the most recent resume.
         */
        private const val TIME_OUT = 30000

        const val INTENT_TITLE = "title"
        const val INTENT_CONTENT = "content"
        const val DOORBELL_WAKEUP = "doorbell_wakeup"
        const val INTENT_DEV_ID = "devId"
        private const val TAG = "DoorBellCallingATY"
    }

    /**
     * Reached when the activity already exists and gets a new intent; a true auto-accept extra
     * answers at once, while a false one only clears the flag and leaves the call ringing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //此处简单处理，直接接听即可
        isAutoAccept = intent?.getBooleanExtra("extra_doorbell_auto_accept", false) ?: false
        L.i(TAG, "onNewIntent: $isAutoAccept")
        if (isAutoAccept) {
            answer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features can only be requested before content is set, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun setContentViewBefore(savedInstanceState: Bundle?) {
        super.setContentViewBefore(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Lets the call appear over the keyguard, wakes the display and keeps it on while ringing.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        mDevId = intent.getStringExtra(INTENT_DEV_ID)
        mMsgType = intent.getStringExtra("extra_camera_type")
        isAutoAccept = intent.getBooleanExtra("extra_doorbell_auto_accept", false)
        // With no device id there is nothing to show, so the screen closes with the base exit
        // animation.
        if (mDevId.isNullOrEmpty()) {
            L.i(TAG, "device id is null")
            finishActivity()
        }
    }

    override fun initPresenter(): IBasePresenter<out IDoorBellModel, in IDoorBellView> {
        // Depends on mDevId and mMsgType having been read in setContentViewBefore.
        return DoorBellPresenter(this, mDevId, mMsgType)
    }

    override fun getPageName(): String = "DoorBellCallingActivity"

    override fun getLayoutId(): Int {
        return R.layout.camera_activity_doorbell_calling
    }

    override fun initView(savedInstanceState: Bundle?) {
        val btnCancel = findViewById<DrawableTextView>(R.id.img_speaker_cancel)
        val btnActive = findViewById<DrawableTextView>(R.id.img_speaker_active)
        btnCancel.setOnClickListener { refuse() }
        btnActive.setOnClickListener { answer() }
        val loadingView = findViewById<ErrorLoadingView>(R.id.img_loading)
        loadingView.setLoadingMsg(loadingView.resources.getString(R.string.ipc_doorbell_pic_load_txt))
        // The loading view starts in state 0 with the loading text; loadPicture later moves it to
        // 4 on success or to 2 with failure text.
        loadingView.setState(0)
    }

    override fun initData() {
        // Posted to a view so that an auto-accept answer runs on a later main-loop pass rather
        // than inside initData.
        findViewById<DrawableTextView>(R.id.img_speaker_cancel).post {
            if (isAutoAccept)
                answer()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Any exception from playMedia is swallowed, and isInitMedia is still set, so a failed
        // ring is not retried on the next focus gain.
        if (hasFocus && !isInitMedia) {
            try {
                MediaUtils.playMedia(this, true, PlayMediaEnum.DOORBELL)
            } catch (e: Exception) {
            }
            isInitMedia = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground drops the in-doorbell flag and keep-screen-on, but call resources
        // are released only when the activity is actually finishing.
        ActivityUtils.setInDoorbellActivity(false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (isFinishing) {
            destroyCall()
        }
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.setInDoorbellActivity(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Clearing first leaves one pending timeout; a screen resumed 10 s into the call gets a
        // fresh 30 s, not the remaining 20.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(
            {
                onBackPressed()
                L.d("DoorBellCallingATY", "time out")
            },
            TIME_OUT.toLong()
        )
    }

    override fun onBackPressed() {
        // Both back and the timeout simply finish; onPause then sees isFinishing and calls
        // destroyCall.
        finish()
    }

    override fun showLoading() {
        CameraDialogUtil.getInstance().showLoadingDialog(this, "", true)

    }

    override fun hideLoading() {
        CameraDialogUtil.getInstance().hideLoadingDialog()
    }

    override fun finishActivity() {
        this.finish()
        this.overridePendingTransition(
            com.calverex.smart.base.R.anim.layout_enter,
            com.calverex.smart.base.R.anim.layout_exit
        )
    }

    override fun onGetDeviceBean(mDeviceBean: DeviceBean?) {
        // A null bean leaves the title empty.
        findViewById<TextView>(R.id.tv_doorbell_title).text = mDeviceBean?.name
    }

    override fun loadPicture(uri: Uri?) {
        val mControllerListener: BaseControllerListener<ImageInfo> =
            object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    L.d("DoorBellCallingATY", "onFinalImageSet image received")
                    // Only a non-null image info switches the loading view to its success state.
                    imageInfo?.let {
                        findViewById<ErrorLoadingView>(R.id.img_loading).setState(4)
                    }
                }

                override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
                    L.d("DoorBellCallingATY", "Intermediate image received")
                }

                override fun onFailure(id: String, throwable: Throwable) {
                    L.d("DoorBellCallingATY", "onFailure image received")
                    val loadingView = findViewById<ErrorLoadingView>(R.id.img_loading)
                    loadingView.setErrorMsg(loadingView.resources.getString(R.string.ipc_doorbell_pic_load_fail_txt))
                    loadingView.setState(2)
                }
            }
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(mControllerListener)
            .setUri(uri)
            .build()
        // Assigning a new controller replaces any load already running on this view.
        findViewById<SimpleDraweeView>(R.id.img_door_bell_pic).controller = controller
    }

    private fun answer() {
        L.i(TAG, "answer")
        // The null-safe call skips stopping the ring when no shared service instance exists; the
        // presenter is still told to answer.
        DoorBellCallService.getSharedInstance()?.stopRinging()
        mPresenter?.answer()
    }

    fun refuse() {
        DoorBellCallService.getSharedInstance()?.stopRinging()
        mPresenter?.refuse()
    }

    /**
     * The first call stops the ringtone, resets isInitMedia, cancels the timeout and marks the
     * call destroyed; any later call only forwards onDestroy to the presenter and returns.
     */
    private fun destroyCall() {
        if (isDestroyedCall) {
            mPresenter?.onDestroy()
            return
        }
        MediaUtils.stopMedia(this)
        isInitMedia = false
        mHandler.removeCallbacksAndMessages(null)
        isDestroyedCall = true
    }

}
