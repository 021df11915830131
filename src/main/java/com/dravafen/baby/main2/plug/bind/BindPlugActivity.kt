/*
 * Runs the Wi‑Fi pairing screen for plug-type devices. The first button tap only reveals the Wi‑Fi
 * fields. A second tap checks the SSID and password, then asks BindVideoModel for a pairing token,
 * either through an existing home or by first registering an account. From then on,
 * checkDeviceBind polls the ThingHomeSdk home every 15 seconds until CheckDeviceBindCallback finds
 * the device whose devId equals currentBindDeviceDevId. afterBindToTuya then names the device,
 * stores it locally and registers it with the backend; GetDeviceListObserver finds its server id,
 * postBindVideoAndChild links it to the child, and a success opens the home screen, while failures
 * go through onBindError.
 */
package com.dravafen.baby.main2.plug.bind

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.activity.BaseBindDeviceActivity
import com.dravafen.baby.activity.FeedbackActivity
import com.dravafen.baby.alert.VibratorTool
import com.dravafen.baby.api.response.BindDeviceResponse
import com.dravafen.baby.bean.TuyaDeviceBean
import com.dravafen.baby.device.protocol.IBindPlugView
import com.dravafen.baby.device.protocol.IWifiName
import com.dravafen.baby.layout.databinding.ActivityBindPlugBinding
import com.dravafen.baby.manager.TuyaAccountManager
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.model.BindVideoModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.sharepreference.SpTuya
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.platform.GPSUtil
import com.dravafen.baby.utils.platform.NetworkUtil
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.bean.DeviceBean
import io.reactivex.disposables.Disposable

/**
 * Implements IBindPlugView, so the onBind* methods below draw each pairing stage, and IWifiName,
 * so BindVideoModel can push the current SSID into the name field.
 */
@SuppressLint("CheckResult")
class BindPlugActivity : BaseBindDeviceActivity(), IBindPlugView , IWifiName {
    private var bindTimeOutDisposable: Disposable? = null
    lateinit var binding: ActivityBindPlugBinding
    /**
     * Stopped in onStop and onBindError and released in onDestroy; while it is null those calls
     * are skipped.
     */
    internal var mTuyaActivator: IThingActivator? = null
    /**
     * Picks the error text when polling gives up: false gives errorType 1 (unable_find_device),
     * true gives 0 (unable_register_device). It is set by CheckDeviceBindCallback on a match and
     * reset by onBindError.
     */
    internal var isDeviceSearched = false //是否已经搜索到设备了
    private var isShowPwd = false
    /**
     * False until the first tap has run onBindStart. onBindError never clears it, so every later
     * tap, including a retry, goes straight to startBindPlug.
     */
    private var isBindReady = false
    private var bindClientId = ""
    private var dravafenId =""
    /**
     * The devId the home poll is waiting for. CheckDeviceBindCallback empties it after the first
     * match, so a later poll, or one already in flight, cannot process the same device a second
     * time.
     */
    internal var currentBindDeviceDevId = ""
    internal lateinit var bindVideoModel: BindVideoModel
    /**
     * Counts the polls made from the handler. It is reset to 0 when an attempt starts and when the
     * device is found; once it reaches 6, the next timeout ends the attempt with an error.
     */
    private var checkCount: Int = 0
    private val CHECK_THING_DEVICE_IS_EXIT = 1
    private val accountModel = AccountModel()
    /**
     * The child that the new device is linked to in postBindVideoAndChild; if it is empty, that
     * link is skipped.
     */
    private lateinit var childId:String
    companion object{
        private const val EXTRA_CHILD_ID = "EXTRA_CHILD_ID"
        private const val DEVICE_TYPE = "DEVICE_TYPE"
        /**
         * deviceType drives the image, the device name, the category match, the help page and the
         * title text; childId is only used for the final child link.
         */
        fun start(context: Context,deviceType:Int,childId:String) {
            val intent = Intent(context, BindPlugActivity::class.java)
            intent.putExtra(DEVICE_TYPE,deviceType)
            intent.putExtra(EXTRA_CHILD_ID,childId)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindPlugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBack(true)
        setTitle(getString(R.string.clip_title))
        childId = intent.getStringExtra(EXTRA_CHILD_ID) ?: ""
        if (StringUtil.isEmpty(childId)){
            Log.i(TAG,"onCreate: 孩子id为空,直接返回")
            finish()
        }
        // A missing extra falls back to 11, which is the smart-plug branch in each of the type
        // checks below.
        deviceType = intent.getIntExtra(DEVICE_TYPE, 11)
        bindVideoModel = BindVideoModel(this)
        // The receiver is unregistered in onDestroy, so the register and unregister calls must
        // stay paired.
        bindVideoModel.registerWifiReceiver()
        initView()
        initListener()
        bindVideoModel.setWifiNameListener(this)
        checkPermission()
    }

    /**
     * Location permission is only requested while GPS is on. With GPS off nothing is requested
     * here, and the Wi‑Fi check only runs again from onResume.
     */
    private fun checkPermission() {
        if (GPSUtil.isGPSOpen(this)) {
            DravafenPermissionManager.INSTANCE.checkLocationPermission(
                this,
                CheckPermissionCallback(this)
            )
        }else{
            Log.i(TAG,"permissionCheck: GPS已关闭")
        }
    }

    private fun initListener() {
        binding.rlTitle.imgvBack.setOnClickListener {
            finish()
        }
        // Two-stage button: the first tap shows the input stage, and later taps validate the input
        // and start pairing.
        binding.btnBind.setOnClickListener {
            if (isBindReady) {
                startBindPlug()
            } else {
                onBindStart()
            }
        }
        binding.ivHide.setOnClickListener {
            isShowPwd = !isShowPwd
            binding.ivHide.isSelected = isShowPwd
            if (isShowPwd) {
                binding.etWifiPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etWifiPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the password.
            val input_content = binding.etWifiPassword.text
            Selection.setSelection(input_content as Spannable, input_content.length)
        }
        binding.etWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                // As the user types, the warning and the red outline follow
                // NetworkUtil.isWifi5Simple for the typed name; onBindStart and onWifiSequence
                // apply the same two styles.
                if (NetworkUtil.isWifi5Simple(binding.etWifiName.text.toString())) {
                    binding.tvNetworkRemind.visibility = View.VISIBLE
                    binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_red)
                } else {
                    binding.tvNetworkRemind.visibility = View.INVISIBLE
                    binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_blue)
                }
            }
        })
        binding.etWifiName.setOnFocusChangeListener { _, hasfocus ->
            if (hasfocus) {
                binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_blue)
                binding.llPassword.setBackgroundResource(R.drawable.shape_round_all_gray)
            } else {
                binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_gray)
                // Leaving the name field re-checks the typed network with checkWifiInfo, so a
                // hand-typed SSID is checked the same way as a detected one.
                checkWifiInfo(binding.etWifiName.text.toString())
            }
        }
        binding.etWifiPassword.setOnFocusChangeListener { _, hasfocus ->
            if (hasfocus) {
                binding.llPassword.setBackgroundResource(R.drawable.shape_round_all_blue)
                binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_gray)
            } else {
                binding.llPassword.setBackgroundResource(R.drawable.shape_round_all_gray)
            }
        }
        binding.tvChangeWifi.setOnClickListener {
            bindVideoModel.userOtherWifi()
        }
        binding.ivContract.setOnClickListener {
            FeedbackActivity.start(this)
        }
        binding.tvHelp.setOnClickListener {
            //跳转帮助界面
            toPairTimeoutHelp()
        }
    }

    private fun initView() {
        onBindBefore()
        //下划线
        binding.tvHelp.paint.flags =  Paint.UNDERLINE_TEXT_FLAG ; //下划线
        binding.ivHide.isSelected = isShowPwd
        // Types 4 and 5 share the video pairing tip, and every other type gets the plug
        // description.
        when (deviceType) {
            4 -> binding.tvTitleTip.setText(R.string.pair_video_tips)
            5 -> binding.tvTitleTip.setText(R.string.pair_video_tips)
            else -> {
                binding.tvTitleTip.setText(R.string.plug_bind_top_desc)
            }
        }
    }

    /**
     * Both fields must be non-empty. If either is empty, only an error message is shown and no
     * pairing state changes.
     */
    private fun startBindPlug() {
        if (StringUtil.isEmpty(binding.etWifiName.text.toString())) {
            showErrorMsg(getString(R.string.input_wifi_name_remind))
            return
        }
        if (StringUtil.isEmpty(binding.etWifiPassword.text.toString())) {
            showErrorMsg(getString(R.string.input_wifi_pwd_remind))
            return
        }
        // Resetting the counter here gives each retry the full number of polls.
        checkCount = 0
        onBindStep(1)
        // The inputs stay locked while pairing runs; onBindError is what unlocks them.
        binding.etWifiName.isEnabled = false
        binding.etWifiPassword.isEnabled = false
        hidePwd()
        binding.tvTitleTip.visibility = View.GONE
        binding.vpTips.visibility = View.VISIBLE
        // After 5 s the tips view moves to its next tip once and then keeps flipping on its own.
        binding.vpTips.postDelayed({
            binding.vpTips.showNext()
            binding.vpTips.startFlipping() },
            5000
        )
        // Both branches hand the same tuyaTokenCallback to BindVideoModel, so the code after the
        // token is the same whether or not a home already existed.
        if (TuyaAccountManager.getTuyaManager().isHomeIdExist()) { //有家庭，直接获取token
            Log.i(TAG,"存在家庭，获取token")
            bindVideoModel.toBindDeviceWithNoLoading(tuyaTokenCallback)
        } else { //没有家庭 ，先注册账户
            Log.i(TAG,"不存在家庭，注册")
            bindVideoModel.registerAccount(tuyaTokenCallback)
        }
    }

    /**
     * Built once with the activity and reused for every attempt.
     */
    private val tuyaTokenCallback = BindPlugTuyaTokenCallback(this)

    /**
     * Each call asks for the home detail and schedules the next timeout 15 s later. Example: if
     * the first call is made at t=0, the handler polls again at 15, 30, 45, 60, 75 and 90 s while
     * checkCount climbs to 6, and at 105 s it reports the error. That makes seven home queries in
     * all unless afterBindToTuya removes the message first.
     */
    internal fun checkDeviceBind() {
        ThingHomeSdk.newHomeInstance(SpTuya.getInstance().getHomeId()).getHomeDetail(CheckDeviceBindCallback(this))
        handler.sendEmptyMessageDelayed(CHECK_THING_DEVICE_IS_EXIT, 15000)
    }


    /**
     * Uses the main looper, so the polls and onBindError run on the UI thread.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == CHECK_THING_DEVICE_IS_EXIT) {
                if (checkCount < 6) {
                    checkDeviceBind()
                    checkCount++
                } else {
                    // The error branch schedules nothing further, so polling stops here until the
                    // user retries.
                    onBindError(if (!isDeviceSearched) 1 else 0)
                    toPairTimeoutHelp()
                }
            }
        }
    }


    /**
     * Polling is stopped before anything else, so no further timeout can report an error for a
     * device that has already been found.
     */
    internal fun afterBindToTuya(devResp: DeviceBean) {
        checkCount = 0
        handler.removeMessages(CHECK_THING_DEVICE_IS_EXIT)
        // Saves the password keyed by the SSID; wifiName reads it back to fill in the password for
        // that network later.
        SPUtils.putString(binding.etWifiName.text.toString(), binding.etWifiPassword.text.toString())
        // Type 11 maps to smart_plug_title, 5 to sense_u_smoke_detector, 4 to baby_choose_window,
        // and any other type (12, for example) to power_strip_title.
        val deviceName = if (this@BindPlugActivity.deviceType == 11) getString(R.string.smart_plug_title) else if (deviceType == 5) getString(R.string.sense_u_smoke_detector) else if (deviceType == 4) getString(R.string.baby_choose_window) else getString(
            R.string.power_strip_title)
        val mDevice = ThingHomeSdk.newDeviceInstance(devResp.devId)
        // The rename has no callback, so its result does not affect the rest of the flow.
        mDevice.renameDevice(deviceName, null)

        val tuyaDevice = TuyaDeviceBean().apply {
            uuid = devResp.uuid
            name = deviceName
            client_id = devResp.devId
            userId = UserViewModel.getInstance().getUserId()
            deviceCategory = devResp.productBean.category
            child_id = childId
            // Each dps value is cast to the field's type. A value of a different type throws, and
            // the catch then leaves that block's remaining fields unset without failing the bind.
            when(deviceType){
                5-> {
                    try {
                        if (devResp.dps != null ){
                            devResp.dps?.get("1")?.let {
                                smokeStatus = it as String
                            }
                            devResp.dps?.get("14")?.let {
                                batteryLevel = it as String
                            }
                            devResp.dps?.get("4")?.let {
                                isAssembled = it as Boolean
                            }
                        }
                    }catch (e:Exception){

                    }
                }
                4->{
                    try {
                        if (devResp.dps != null ){
                            devResp.dps?.get("1")?.let {
                                isOpen = it as Boolean
                            }
                            devResp.dps?.get("3")?.let {
                                batteryLevel = it as String
                            }
                        }
                    }catch (e:Exception){

                    }
                }
            }
            isOnline = devResp.isOnline
        }
        // The device is stored locally before the backend call, so it stays stored even if
        // postBindVideoInfo fails.
        SPTuyaDevice.addTuyaDevice(tuyaDevice)
        postBindVideoInfo(devResp)
    }

    /**
     * On success the flow moves on to getDeviceList to find the server id; on failure it shows the
     * registration error (type 0) and stays on this screen.
     */
    private fun postBindVideoInfo(deviceBean:DeviceBean) {
        DeviceModel.getInstance()
            .bindTuyaDevice(deviceBean,deviceType,deviceSubType)
            .subscribe(object : UISafeBaseObserver<BindDeviceResponse,LifecycleOwner>(this) {
                override fun onSuccess(t: BindDeviceResponse?) {
                    getDeviceList(deviceBean.devId)
                }
                override fun onFail(e: ApiException?) {
                    onBindError(0)
                }
            })
    }

    private fun getDeviceList(devId: String) {
        // Step 3 is shown before the list request, while CheckDeviceBindCallback has already shown
        // step 2 right after calling afterBindToTuya.
        onBindStep(3)
        DeviceModel.getInstance()
            .getAllDevice()
            .subscribe(GetDeviceListObserver(this, devId))
    }
    /**
     * 绑定成功后处理
     */
    fun postBindVideoAndChild(id:String,clientId:String){
        dravafenId = id.toString()
        bindClientId = clientId
        // With an empty childId no request is made, and neither onBindSuccess nor onBindError
        // runs.
        if (!TextUtils.isEmpty(childId)){
            DeviceModel.getInstance().bindChildAndDevice(childId, id)
                .subscribe(object : UISafeBaseObserver<BaseResponse,LifecycleOwner> (this){
                    override fun onSuccess(t: BaseResponse?) {
                        // The child is selected before onBindSuccess, so the home screen opened
                        // later starts with the child this device belongs to.
                        ChildModel.getInstance().setCurrentSelectChildId(childId)
                        onBindSuccess()
                    }
                    override fun onFail(e: ApiException?) {
                        onBindError(0)
                        toPairTimeoutHelp()
                    }
                })
        }
    }


    override fun onResume() {
        super.onResume()
        (binding.ivDevice.drawable as AnimationDrawable).start()
        // The Wi‑Fi state is checked again every time the screen comes back to the foreground.
        bindVideoModel.checkWifiNetworkStatus()
    }

    override fun onStop() {
        super.onStop()
        if (mTuyaActivator != null) {
            mTuyaActivator!!.stop()
        }
        (binding.ivDevice.drawable as AnimationDrawable).stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        bindVideoModel.unRegisterWifiReceiver()
        if (mTuyaActivator != null) mTuyaActivator!!.onDestroy()
        if (bindTimeOutDisposable != null)bindTimeOutDisposable!!.dispose()
        (binding.ivDevice.drawable as AnimationDrawable).stop()
        // Removing all pending messages ensures that no scheduled poll runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Sets up the first stage: the bind group and the tips are hidden, the title tip is shown, and
     * the device image is chosen with the same type mapping as the device name.
     */
    override fun onBindBefore() {
        binding.groupBind.visibility = View.GONE
        binding.tvRemind.visibility = View.INVISIBLE
        binding.tvRemind.text = getString(R.string.plug_bind_bottom_desc)
        binding.btnBind.text = getString(R.string.confirm)
        binding.vpTips.visibility = View.INVISIBLE
        binding.tvTitleTip.visibility = View.VISIBLE
        if (deviceType ==  11)  {
            binding.ivDevice.setImageResource(R.drawable.bind_plug_list)
        } else if (deviceType == 5){
            binding.ivDevice.setImageResource(R.drawable.bind_smoke_list)
        }else if (deviceType == 4){

            binding.ivDevice.setImageResource(R.drawable.bind_window_list)
        } else{
            binding.ivDevice.setImageResource(R.drawable.bind_power_strip_list)
        }
    }

    /**
     * Moves the motion layout to its input stage, sets isBindReady so later taps start pairing,
     * and applies the same network warning styling as the name watcher.
     */
    override fun onBindStart() {
        binding.mlBindStation.transitionToEnd()
        binding.tvTitleTip.setText(R.string.support_net)
        binding.tvRemind.visibility = View.INVISIBLE
        binding.vpTips.visibility = View.INVISIBLE
        isBindReady = true
        if (NetworkUtil.isWifi5Simple(binding.etWifiName.text.toString())) {
            binding.tvNetworkRemind.visibility = View.VISIBLE
            binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_red)
        } else {
            binding.tvNetworkRemind.visibility = View.INVISIBLE
            binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_blue)
        }
    }

    /**
     * Every step hides the input controls and shows the step view. Only steps 1, 2 and 3 change
     * the message and the status animation; any other value only updates the common views.
     */
    override fun onBindStep(step: Int) {
        binding.llWifi.visibility = View.INVISIBLE
        binding.llPassword.visibility = View.INVISIBLE
        binding.ivContract.visibility = View.INVISIBLE
        binding.tvHelp.visibility = View.INVISIBLE
        binding.btnBind.visibility = View.INVISIBLE
        binding.spvView.visibility = View.VISIBLE
        binding.spvView.setCurrentStep(step)
        binding.tvRemind.visibility = View.VISIBLE
        binding.tvNetworkRemind.visibility = View.INVISIBLE
        when (step) {
            1 -> {
                binding.tvRemind.text = getString(R.string.clip_search)
                binding.mlBindStation.transitionToStart()
                binding.bsvBind.statusSearch()
            }
            2 -> {
                binding.tvRemind.text = getString(R.string.register_cloud)
                binding.bsvBind.statusConnect()
            }
            3 -> {
                binding.tvRemind.text = getString(R.string.initialize_device)
                binding.bsvBind.statusBindRelationByHttp()
            }
        }
    }

    /**
     * Puts the inputs back, turns the button into a yellow retry button and picks the message: 0
     * means the device could not be registered, any other value means it was not found.
     */
    override fun onBindError(errorType: Int) {
        isDeviceSearched = false
        binding.etWifiName.isEnabled = true
        binding.etWifiPassword.isEnabled = true
        binding.ivContract.visibility = View.VISIBLE
        binding.tvHelp.visibility = View.VISIBLE
        binding.btnBind.visibility = View.VISIBLE
        binding.btnBind.text = getString(R.string.retry)
        binding.btnBind.background = ContextCompat.getDrawable(this,R.drawable.selector_round_all_yellow)
        binding.tvRemind.visibility = View.VISIBLE
        binding.tvNetworkRemind.visibility = View.INVISIBLE
        if (errorType == 0) {
            binding.tvRemind.text = getString(R.string.unable_register_device)
        } else {
            binding.tvRemind.text = getString(R.string.unable_find_device)
        }
        // The step view is reset to 1 before it is hidden, so the next attempt starts its progress
        // from the beginning.
        binding.spvView.setCurrentStep(1)
        binding.spvView.visibility = View.GONE
        if (mTuyaActivator != null)
            mTuyaActivator!!.stop()
        binding.mlBindStation.transitionToStart()
        binding.bsvBind.statusBindFail()
    }

    /**
     * The success state stays on screen for 3 s before the child list refresh leads to the home
     * screen.
     */
    override fun onBindSuccess() {
        binding.bsvBind.statusBindSuccess()
        binding.spvView.progressFinish()
        binding.tvRemind.text = getString(R.string.bind_success)
        VibratorTool.getOneVibrator(AppContext.getAppContext())
        binding.bsvBind.postDelayed({
            updateChildList()
                                    }, 3000)
    }

    /**
     * Refreshes the child list, so the new plug shows under its child, then opens the home screen
     * on a fresh task, whether the refresh worked or not.
     */
    private fun updateChildList() {
        ChildModel.getInstance().updateChildList()
            .subscribe(object : UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
                override fun onSuccess(t: Boolean?) {
                    NewHomeActivity.start(this@BindPlugActivity, true)
                }
                override fun onFail(e: ApiException?) {
                    NewHomeActivity.start(this@BindPlugActivity, true)
                }
            })
    }

    override fun wifiName(name: String?) {
        // The text is set before the empty check, so a null or empty name clears the field and
        // skips the later checks.
        binding.etWifiName.setText(name)
        if (name.isNullOrEmpty()){
            return
        }
        val input_content = binding.etWifiName.text
        Selection.setSelection(input_content as Spannable, input_content.length)
        checkWifiInfo(name)
        // Fills in a saved password only when one was stored for this SSID by afterBindToTuya.
        val wifiPwd = SPUtils.getString(name)
        if (wifiPwd != null) {
            binding.etWifiPassword.setText(wifiPwd)
            hidePwd()
        }
    }

    /**
     * Forces the password back to masked. It is used when inputs lock and when a saved password is
     * filled in, so the password is never left readable in those cases.
     */
    private fun hidePwd() {
        isShowPwd = false
        binding.ivHide.isSelected = isShowPwd
        binding.etWifiPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        val inputContent = binding.etWifiPassword.text
        Selection.setSelection(inputContent as Spannable, inputContent.length)
    }

    internal fun toPairTimeoutHelp() {
        // Types 5 and 4 each open their own help page; all other types share the power-strip
        // pairing page.
        when(deviceType){
            5->{
                OpenUrlWithThirdComponent.start(
                    activity,
                    "https://support.example/articles/wifi-pairing-faq-a",
                    resources.getString(R.string.pairing_timeout)
                )
            }
            4->{
                OpenUrlWithThirdComponent.start(
                    activity,
                    "https://support.example/articles/wifi-pairing-faq-b",
                    resources.getString(R.string.pairing_timeout)
                )
            }
            else->{
                OpenUrlWithThirdComponent.start(
                    activity,
                    "https://support.example/articles/power-strip-pairing",
                    resources.getString(R.string.pairing_timeout)
                )
            }
        }

    }

    /**
     * Only applies when the reported SSID matches the name field. Types 1 and 3 clear the warning,
     * and any other type shows it with a red outline.
     */
    override fun onWifiSequence(ssid: String, type: Int) {
        super.onWifiSequence(ssid, type)
        if (ssid == binding.etWifiName.text.toString()) {
            if (type == 1 || type == 3) {
                binding.tvNetworkRemind.visibility = View.INVISIBLE
                binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_blue)
            } else {
                binding.tvNetworkRemind.visibility = View.VISIBLE
                binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_red)
            }
        }
    }
}
