/*
 * A landscape, full-screen camera preview where the user drags a rectangle over the picture and
 * saves it to the camera as data point "169". onCreate reads the intent extras and the stored
 * region, takes the CameraController for devId and registers CameraCallback. When a preview
 * succeeds, the stored percentages are drawn as a pixel rectangle. OK converts the rectangle back
 * to percentages, sends it with setRegion and starts a 15-second timer. The echoed value from the
 * settings LiveData, the timer or RegionSetCallback.onError then ends the loading state.
 */
package com.dravafen.baby.main2.video.setting

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.camera.databinding.ActivityVideoActivityZoomSettingBinding
import com.dravafen.baby.main2.video.setting.newset.IRegionSetCallback
import com.dravafen.baby.model.CameraModel
import com.dravafen.baby.newhome.camera.CameraController
import com.dravafen.baby.newhome.camera.ICameraProcessCallback
import com.dravafen.baby.setting.video.VideoSettingModel
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.home.sdk.ThingHomeSdk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class VideoActivityZoneSettingActivity : BaseActivity() {
    companion object {
        /**
         * Extras are stored under "dev_id", "dev_id_sense_u" and "sub_type", and onCreate reads
         * them back under the same keys, so the two places must change together.
         */
        fun start(context: Context, devId: String,devIdInDravaFen: String,subType:String) {
            val intent = Intent(context, VideoActivityZoneSettingActivity::class.java)
            intent.putExtra("dev_id", devId)
            intent.putExtra("dev_id_sense_u", devIdInDravaFen)
            intent.putExtra("sub_type", subType)
            context.startActivity(intent)
        }
    }

    private lateinit var devId: String
    private var subType:String=""
    lateinit var devIdInDravaFen: String

    lateinit var binding: ActivityVideoActivityZoomSettingBinding
    lateinit var cameraController: CameraController

    /**
     * Holds the region string that was stored for data point "169" when the screen opened. It is
     * empty when no value exists, and it is only applied in onPreviewSuccess.
     */
    var activityZoom: String = "" //初始化设置值


    /**
     * Holds the exact JSON string last sent by setActivityZoom. The settings observer needs the
     * echoed value to match it before it reports success, and onError resets it to empty.
     */
    var settingRegion= ""
    //摄像头设备回调
    private val iCameraViewCallback = CameraCallback()
    private var previewDisposable: Disposable? = null
    /**
     * Disposing this timer is how the LiveData echo and onError stop the 15-second failure message
     * from showing.
     */
    var setTimeOutDisopsable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 隐藏状态栏
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT


        binding = ActivityVideoActivityZoomSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        devId = intent.getStringExtra("dev_id") ?: ""
        devIdInDravaFen = intent.getStringExtra("dev_id_sense_u") ?: ""
        subType=intent.getStringExtra("sub_type") ?: ""
        // If the data point is missing, the result is an empty string, and setZoneByRealPlay then
        // leaves the zone view unchanged.
        activityZoom = TuyaApi.getInstance().queryValueByDPID(devId, "169")?.toString() ?: ""
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // CameraModel must already hold a controller for this devId; otherwise `!!` throws here.
        // isInDetectionAreaSet stays true until onDestroy.
        cameraController = CameraModel.getCamera(devId)!!
        cameraController.isInDetectionAreaSet = true


        initListener()
        cameraController.setCallback(this, iCameraViewCallback)
        cameraController.setCurrentPlayViewContainer(binding.cameraPreview)

    }

    /**
     * Stops the preview while the screen is hidden; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        binding.cameraPreview.onPause()
        cameraController.justStopPreview()
    }


    /**
     * Converts percentages to pixels using the zone view's current width and height, so the view
     * must already be laid out. Example: with a 1000×500 view and x=10, y=20, xlen=50, ylen=40,
     * the rectangle is left 100, top 100, right 600, bottom 300. JSON without "region0" changes
     * nothing.
     */
    private fun parseRegion(region: String) {
        Log.i(TAG, "获取初始化 region: $region")

        try {
            val region = JSONObject(region)
            if (region.has("region0")) {
                val region0 = region.get("region0") as JSONObject

                val x = region0.get("x") as Int
                val y = region0.get("y") as Int
                val xlen = region0.get("xlen") as Int
                val ylen = region0.get("ylen") as Int

                // A full-frame region is set to the view's exact bounds rather than computed, so
                // the rectangle covers the whole view with no float drift.
                if(x==0&&y==0&&xlen==100&&ylen==100){
                    binding.vazvZoomView.rectF= RectF(0f,0f,binding.vazvZoomView.width*1f,binding.vazvZoomView.height*1f)
                    return
                }

                val left=x/100f* binding.vazvZoomView.width
                val top=y/100f* binding.vazvZoomView.height
                val right=xlen/100f* binding.vazvZoomView.width+left
                val bottom=ylen/100f* binding.vazvZoomView.height+top
                Log.i(TAG,"region: left:$left top:$top right:$right bottom:$bottom")
                binding.vazvZoomView.rectF = RectF(
                    left,top, right,bottom
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            // Malformed JSON leaves the rectangle as it was and shows the parser message after
            // setup_failed.
            showErrorMsg(getString(R.string.setup_failed)+": "+(e.message))
            return
        }
    }


    fun initActivityZone(activityZoom: String) {
        setZoneByRealPlay(activityZoom)
    }


    /**
     * Sizes both the zone view and the photo to the bitmap, then loads the cached image for devId
     * from activityZoneMap when one exists.
     */
    private fun setZoneByBitmap(bitmap: Bitmap, activityZoom: String) {
        binding.vazvZoomView.layoutParams.apply {
            width = bitmap.width
            height = bitmap.height
        }
        binding.ivPhoto.layoutParams.apply {
            width = bitmap.width
            height = bitmap.height
        }


        if (CameraController.activityZoneMap.get(devId) != null) {
            Glide.with(this).load(CameraController.activityZoneMap.get(devId)).into(binding.ivPhoto)
        }

        Log.i(TAG, "zoom: $activityZoom")
        // The parse is posted so it runs after the new layout sizes take effect; that way
        // parseRegion scales by the bitmap-sized view.
        binding.vazvZoomView.post {
            parseRegion(activityZoom)
        }
    }

    private fun setZoneByRealPlay(activityZoom: String) {
        Log.i(TAG, "zoom: $activityZoom")
        if(activityZoom.isEmpty()){
            return
        }

        parseRegion(activityZoom)

    }


    private fun initListener() {
        // A non-empty activityZone ends both the timer and the loading state. A value that differs
        // from settingRegion shows a failure and keeps the screen open. A match syncs to the
        // server under "activity_zone" and finishes the screen. An empty value is only logged.
        DravafenGlobalViewModel.videoViewModel(devId).settingLiveData.observe(this) {
            if(!TextUtils.isEmpty(it.activityZone)){
                setTimeOutDisopsable?.dispose()
                stopLoading()

                // This is a plain string comparison, so the echo must be byte-identical to the
                // JSON built in setActivityZoom.
                if(settingRegion!=it.activityZone){
                    showErrorMsg(getString(R.string.setup_failed))
                    return@observe
                }
                showSuccessMsg(getString(R.string.sava_success))
                Log.i(TAG,"region设置成功: "+it.activityZone)
                VideoSettingModel.syncVideoSettingToServer(devIdInDravaFen,"activity_zone",it.activityZone)
                finish()
            }else{
                Log.i(TAG,"收到dp值 region，但不是正在设置的: "+it.activityZone)
            }
        }
        binding.ivCancel.setOnClickListener {
            finish()
        }

        binding.tvOk.setOnClickListener {
            setActivityZoom()
        }

        // imgLoadStatus only becomes visible in the failure and offline states, so tapping it
        // retries the preview.
        binding.imgLoadStatus.setOnClickListener {
            cameraController.startPreview()
        }
        // The SPUtils flag set here is what onPreviewSuccess checks, so the guide stays hidden on
        // later visits.
        binding.llGuide.setOnClickListener {
            SPUtils.putBoolean("VIDEO_ZONE_SETTING_GUIDE_SHOW",true)
            binding.llGuide.visibility=View.GONE
            binding.llOption.visibility=View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        binding.cameraPreview.onResume()

        cameraController.startPreview()
    }

    /**
     * Converts pixels back to percentages and truncates them with toInt. Example: in a 1000×500
     * view, the rectangle 100,100,600,300 gives x=10, y=20, xlen=50, ylen=40, and 105.9 px gives
     * x=10.
     */
    private fun setActivityZoom() {

        startLoading(getString(R.string.saving))

        val rectF = binding.vazvZoomView.rectF

        val x = (rectF.left/binding.vazvZoomView.width*100).toInt()
        val y = (rectF.top/binding.vazvZoomView.height*100).toInt()
        val xlen = ((rectF.right-rectF.left)/binding.vazvZoomView.width*100).toInt()
        val ylen = ((rectF.bottom-rectF.top)/binding.vazvZoomView.height*100).toInt()
        val region =
            "{\"num\":1,\"region0\":{\"x\":$x,\"y\":$y,\"xlen\":$xlen,\"ylen\":$ylen}}"


        Log.i(TAG, "region: $region")

        val dps = mutableMapOf<String, Any>()
        val deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId)
        // "168" is sent as true only when the device's current data points already contain that
        // key; otherwise only "169" is sent.
        if (deviceBean?.dps?.containsKey("168") == true) {
            dps["168"] = true
        }
        dps["169"] = region
        // The region is placed in the map as a string, so in the message it appears as an escaped
        // JSON string inside the outer object.
        val mapToJson = JSONObject(
            dps.toMap()
        )
        val message = mapToJson.toString()
        // The value is recorded before sending so the observer can compare the echo against it.
        settingRegion=region
        // Cancels any earlier timer so repeated taps on OK leave only one pending timeout.
        setTimeOutDisopsable?.dispose()
        // After 15 seconds this shows a failure on the main thread without clearing settingRegion,
        // so a late matching echo can still end in success.
        setTimeOutDisopsable = Observable.timer(15,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe{
                stopLoading()
                showErrorMsg(getString(R.string.setup_failed))
            }
        cameraController.setRegion(message,  RegionSetCallback())
    }

    override fun onDestroy() {
        // The flag is cleared before the callback is released, undoing what onCreate set.
        cameraController.isInDetectionAreaSet = false
        cameraController.releaseCallback(this)
        super.onDestroy()
    }

    /**
     * If "building video channel" is already shown, that text is kept, so a late connect event
     * does not roll the label back to "connecting".
     */
    fun onShowCameraConnectingView() {
        if (!cameraController.isPreviewSuccess) {
            binding.llLoadStatus.visibility = View.VISIBLE
            if (!TextUtils.equals(
                    binding.tvLoadStatus.text.toString(),
                    getString(R.string.building_video_channle)
                )
            ) {
                binding.tvLoadStatus.text = getString(R.string.connecting_device)
            }
        } else {
            binding.llLoadStatus.visibility = View.GONE
            binding.tvLoadStatus.text = getString(R.string.connecting_device)
        }
        binding.imgLoadStatus.visibility = View.GONE
        binding.proBarVideo.visibility = View.VISIBLE
    }

    private inner class CameraCallback : ICameraProcessCallback {

        override fun onConnectStart() {
            Log.i(TAG, "onConnectStart()")
            // Camera events may arrive off the main thread, so each view change is posted with
            // runOnUiThread.
            activity?.runOnUiThread {
                onShowCameraConnectingView()
            }
        }

        override fun onConnectSuccess() {
            activity?.runOnUiThread {
                binding.llLoadStatus.visibility = View.GONE
                binding.tvLoadStatus.text = getString(R.string.connecting_device)
            }
        }

        override fun onConnectFailure() {
            Log.i(TAG, "onConnectFailure: 连接失败")
        }

        override fun onPreviewStart() {
            previewDisposable?.dispose()
            activity?.runOnUiThread {
                binding.llLoadStatus.visibility = View.VISIBLE
                binding.tvLoadStatus.text = getString(R.string.building_video_channle)
                binding.imgLoadStatus.visibility = View.GONE
                binding.proBarVideo.visibility = View.VISIBLE
            }
        }

        /**
         * OK is enabled and the zone view shown only after a preview succeeds. The stored region
         * is applied last, after the zone view has become visible.
         */
        override fun onPreviewSuccess() {
            activity?.runOnUiThread {
                binding.tvOk.isEnabled=true
                binding.tvOk.setTextColor(
                    ContextCompat.getColor(
                        this@VideoActivityZoneSettingActivity,
                        R.color.brand_color
                    )
                )
                binding.llLoadStatus.visibility = View.GONE
                binding.vazvZoomView.visibility=View.VISIBLE

                //未显示过引导页时显示引导页
                if(!SPUtils.getBoolean("VIDEO_ZONE_SETTING_GUIDE_SHOW",false)){
                    binding.llGuide.visibility=View.VISIBLE
                    binding.llOption.visibility=View.GONE
                }

                initActivityZone(activityZoom)
            }
        }

        /**
         * OK is disabled so a region cannot be saved without a picture. INVISIBLE hides the zone
         * view while keeping its size.
         */
        override fun onPreviewFailure() {
            activity?.runOnUiThread {
                binding.tvOk.isEnabled=false
                binding.tvOk.setTextColor(
                    ContextCompat.getColor(
                        this@VideoActivityZoneSettingActivity,
                        R.color.gray_ccc_always
                    )
                )
                binding.llLoadStatus.visibility = View.VISIBLE
                binding.tvLoadStatus.text = getString(R.string.carmera_connect_device_failed)
                binding.imgLoadStatus.visibility = View.VISIBLE
                binding.proBarVideo.visibility = View.GONE
                binding.vazvZoomView.visibility=View.INVISIBLE
            }
        }

        override fun onCameraDisconnect() {
            activity?.runOnUiThread {
                binding.llLoadStatus.visibility = View.GONE
                binding.tvLoadStatus.text = getString(R.string.connecting_device)
            }
        }

        override fun onInitDevice() {
            Log.i(TAG, "onInitDevice: 设备开始初始化")
            onShowCameraConnectingView()
        }


        override fun onShowOfflineView() {
            activity?.runOnUiThread {
                binding.llLoadStatus.visibility = View.VISIBLE
                binding.tvLoadStatus.text = getString(R.string.baby_offline_desc)
                binding.imgLoadStatus.visibility = View.VISIBLE
                binding.proBarVideo.visibility = View.GONE
            }
        }

        /**
         * Follows the same rules as onShowCameraConnectingView, but uses the wake-up text.
         */
        override fun onCameraWakeUp() {
            activity?.runOnUiThread {
                if (!cameraController.isPreviewSuccess) {
                    binding.llLoadStatus.visibility = View.VISIBLE
                    if (!TextUtils.equals(
                            binding.tvLoadStatus.text.toString(),
                            getString(R.string.building_video_channle)
                        )
                    ) {
                        binding.tvLoadStatus.text = getString(R.string.camera_wakeing_up)
                    }
                } else {
                    binding.llLoadStatus.visibility = View.GONE
                    binding.tvLoadStatus.text = getString(R.string.camera_wakeing_up)
                }
                binding.imgLoadStatus.visibility = View.GONE
                binding.proBarVideo.visibility = View.VISIBLE
            }
        }

    }

    private inner class RegionSetCallback :
        IRegionSetCallback {
        /**
         * 出现异常回调发生
         *
         * @param code 错误码
         * @param error 错误信息
         */
        override fun onError(code: String, error: String) {
            // Clearing settingRegion means a later echo of the failed value counts as a mismatch.
            // Disposing the timer stops a second failure message.
            stopLoading()
           showErrorMsg(getString(R.string.setup_failed))
            settingRegion=""
            setTimeOutDisopsable?.dispose()
        }

        /**
         * dp 点发送成功
         */
        override fun onSuccess() {
            // Only logs. The loading state continues until the matching echo arrives or the timer
            // fires.
            Log.i(TAG,"活动区域dp值发送成功："+settingRegion)
        }
    }
}
