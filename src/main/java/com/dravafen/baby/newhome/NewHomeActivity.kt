/*
 * Runs the app's main screen for a logged-in user. A bottom navigation bar drives a five-page
 * ViewPager2 (devices, multi-video, notices, discover, account), and each page index matches the
 * order the fragments are added to homeFgList. Startup, new intents and lifecycle callbacks add
 * nodes to a DialogQueue for the permission, biometric, update, refer, rate and Wi-Fi dialogs, and
 * each dialog's listeners are given its node. Push-notification extras are routed by type to tabs,
 * popups or other activities, both on first creation and through onNewIntent. Companion flags keep
 * navigation state beyond one instance, and leaving the app while exactly one camera is previewing
 * can put the activity into picture-in-picture with reload and mute actions.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.dravafen.baby.R
import com.dravafen.baby.activity.GuideActivity
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.alert.AppGlobalVariable
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.AppVersion
import com.dravafen.baby.bean.NotificationBean
import com.dravafen.baby.bean.NotificationExtraBean
import com.dravafen.baby.call.OnAppUpdate
import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.communication.BabyAlertPackage
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.service.UserService
import com.dravafen.baby.dialog.BiometricGuideDialog
import com.dravafen.baby.dialog.SwitchBackWifiDialog
import com.dravafen.baby.dialog.TwoStepVerifyCodeReceiveDialog
import com.dravafen.baby.event.CloseCameraPipEvent
import com.dravafen.baby.event.DeviceEvent
import com.dravafen.baby.event.TwoStepVerifyEvent
import com.dravafen.baby.layout.databinding.ActivityMain2Binding
import com.dravafen.baby.main2.baby.BaseBabyFunction
import com.dravafen.baby.manager.DialogManager
import com.dravafen.baby.manager.ForegroundNotificationManager
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.model.CameraModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.model.VideoModel
import com.dravafen.baby.mqtt.MqttUtil
import com.dravafen.baby.mqtt.DravafenMqttClient
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.account.AccountFragment
import com.dravafen.baby.newhome.devices.DeviceFragment
import com.dravafen.baby.newhome.discover.DiscoverFragment
import com.dravafen.baby.newhome.multiplevideo.MultipleVideoFragment
import com.dravafen.baby.newhome.notices.NoticesFragment
import com.dravafen.baby.newhome.notices.impl.INoticeDeleteCallback
import com.dravafen.baby.newhome.upgrade.DeviceFirmwareUpgradeActivity
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.permission.PermissionManager
import com.dravafen.baby.popup.AbsPopup
import com.dravafen.baby.popup.PopupFactory
import com.dravafen.baby.popup.PopupShowUtils
import com.dravafen.baby.popup.center.CommonNewUpdatePopup
import com.dravafen.baby.setting.appsetting.refer.AppReferDialog
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.setting.message.MessageActivity
import com.dravafen.baby.setting.message.MessageModel
import com.dravafen.baby.setting.message.bean.MessageUnreadBean
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.AppUtil
import com.dravafen.baby.utils.BiometricUtil
import com.dravafen.baby.utils.DialogQueue
import com.dravafen.baby.utils.GuideUtilNew
import com.dravafen.baby.utils.ParcelablesUtils
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.AppManager
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.baby.video.playback.base.CameraPlaybackBaseModel
import com.dravafen.net.exception.ApiException
import com.dravafen.net.BaseResponse

import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the view for NewHomeModel (INewHomeView), as the delete-mode callback for
 * noticesFragment (INoticeDeleteCallback), and as a foreground listener once registered with
 * AppFrontBackHelper in initListener.
 */
class NewHomeActivity : BaseActivity(), OnAppUpdate,INewHomeView, INoticeDeleteCallback,
    AppFrontBackHelper.OnAppStatusListener {

    /**
     * Assigned in onCreate only after the login check passes, so callers such as onResume and
     * onFront rely on a logged-in start.
     */
    lateinit var newHomeModel: NewHomeModel
    lateinit var deviceFragment: DeviceFragment
    lateinit var multiVideoFragment: MultipleVideoFragment
    lateinit var noticesFragment: NoticesFragment
    private lateinit var binding: ActivityMain2Binding

    /**
     * Kept so that a second verification code updates the open dialog instead of opening another
     * one.
     */
    private var twoStepVerifyCodeReceiveDialog:TwoStepVerifyCodeReceiveDialog ?= null
    /**
     * Nullable, so every addNode call goes through a safe call and does nothing before onCreate
     * creates the queue.
     */
    internal var dialogQueue: DialogQueue? = null

    lateinit var messageBadge: BadgeDrawable
    private lateinit var noticeBadge: BadgeDrawable
    private lateinit var discoverBadge: BadgeDrawable

    /**
     * Set by onStop and cleared by onStart; onPictureInPictureModeChanged reads it.
     */
    private var isOnStop = false
    /**
     * Reset on every tab selection and set back to true only when the multi-view tab is chosen.
     */
    private var isMultiVideoShowing = false

    var hasShowBabyWearCheckDialog: Boolean = false

    // 不保存状态，传入空Bundle
    override fun onSaveInstanceState(outState: Bundle) {
        // super writes into a new throwaway bundle, so the outState the system keeps never
        // receives the activity's or fragments' state.
        super.onSaveInstanceState(Bundle())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i(TAG, "onConfigurationChanged: $changingConfigurations")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Checked before anything touches newHomeModel, dialogQueue or the fragments. A logged-out
        // user is sent to GuideActivity as task root, and the early return leaves those lateinit
        // fields unset.
        if (!AccountModel.isLogin()) {
            GuideActivity.start2BeTaskRoot(activity)
            finish()
            return
        }
        CameraModel.updateCameraControllers()
        newHomeModel = NewHomeModel(this)
        // The queue must exist before any addNode below, including the one in onPostCreate.
        dialogQueue = DialogQueue.DialogQueueFactory.createDialogQueue(this)
        // Registration is what lets the @Subscribe methods below receive String,
        // TwoStepVerifyEvent and DeviceEvent posts.
        EventBus.getDefault().register(this)
        // Order matters. initView creates the fragments that the listener and the intent handling
        // use, and through setTabVisible it sets the multi-view item's visibility, which
        // initHomePage then reads.
        initView()
        initListener()
        initHomePage()
        newHomeModel.checkRefer()
        newHomeModel.pushInit(this)
        newHomeModel.getAppVersion(this)
        BaseBabyFunction.isShownNaviOptRemind = false

        // noticeBadge must exist before the fetchUnReadNoticeNum callback calls
        // setUnreadNoticeNum.
        initNoticeBadge()
        initDiscoverBadge()
        initMessageBadge()
        AppUtil.getInstance().changeLan(SPUtils.getString("APP_LANGUAGE"))
            .subscribe(UISafeObserver.Builder<BaseResponse>(this).build())
        // Passing true is what lets alarm pushes (type 3) and unrecognised types take their
        // creation-time branches.
        handleIntentData(true)
        if (!DeviceModel.getInstance().hasOnlyBleDevice()){
            // The permission callback receives the node so the queue can move on after the request
            // finishes.
            dialogQueue?.addNode(DialogQueue.Node(1, System.currentTimeMillis(), dialogQueue) { node ->
                DravafenPermissionManager.INSTANCE.requestNotification(this,
                    NewHomeActivityPermissionCallback(this,node), false)
            })
        }
        // isNewHomeRecreate lives in the companion object, so it outlives this instance. When it
        // is set, the firmware check is skipped for this one creation, and the flag is cleared a
        // few lines further down.
        if (!isNewHomeRecreate){
            newHomeModel.checkSenseDeviceFirmUpdate(this)
        }
        newHomeModel.checkDoNotDisturbStatus(this)
        newHomeModel.checkBackgroundLocation(this)
        VideoModel.getInstance().fetchAllVideoCloudStorageStatus()

        isNewHomeRecreate = false

        // Seeds the shared temperature-unit LiveData with the stored unit, so observers start from
        // the current setting.
        DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.value =
            TemperatureUnitSetUtil.getInstance().getCurrentUnit()
        newHomeModel.fetchUnReadNoticeNum {
            setUnreadNoticeNum(it)
        }


        newHomeModel.checkIsUpdateUser()


    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The guide is queued only if it was never shown before, the device supports biometrics,
        // and biometrics are not already on for the current user. With no current user, a null id
        // is passed to isOpenBiometric.
        if (!SPUtils.getBoolean("KEY_BIOMETRIC_GUIDE", false)
            && BiometricUtil.isSupportBiometric(this)
            &&!AppModel.getInstance().isOpenBiometric(UserService.INSTANCE.getCurrentUser()?.userId)
        ){
            dialogQueue?.addNode(DialogQueue.Node(3, System.currentTimeMillis(), dialogQueue) { node ->
                val dialog = BiometricGuideDialog()
                // Confirming the guide queues a second node that opens the system biometric
                // prompt. OpenBiometricAction and BiometricErrorHandler receive that inner node,
                // not the outer one.
                dialog.setListener {
                    dialogQueue?.addNode(DialogQueue.Node(3, System.currentTimeMillis(), dialogQueue) { node ->
                        BiometricUtil.startBiometricPrompt(
                            this,
                            AppContext.appContext.getString(R.string.cancel), OpenBiometricAction(this,dialog,node),
                            BiometricErrorHandler(this,node))
                    })
                }
                // Dismissing the guide looks up the outer node's callback by its key and ends it,
                // which lets the queue continue.
                dialog.setDismissListener {
                    dialogQueue?.getCallback(node.key)?.onEnd()
                }
                // The timestamp makes each showNow call use its own fragment tag.
                dialog.showNow(supportFragmentManager, "tag_${System.currentTimeMillis()}")

            })
        }

    }

    /**
     * The notification permission step that onCreate leaves out while only BLE devices are bound:
     * BabyBleFunction runs it once a BLE baby sensor connects. onEnd hands the dialog queue on to
     * its next node, whether the permission was granted or not.
     */
    fun showReliefDialogFlow(needTip: Boolean, onEnd: Runnable) {
        DravafenPermissionManager.INSTANCE.requestNotification(this, object : PermissionManager.PermissionCallback {
            override fun onSuccess() = onEnd.run()

            override fun onFail(doNotAskAgain: Boolean) = onEnd.run()
        }, needTip)
    }

    private fun initHomePage() {
        // Starts on the multi-view tab only when three things hold: that tab is visible (more than
        // one bound camera), the stored preference asks for it, and the activity was not launched
        // with bind_device true. Otherwise the pager stays on page 0.
        if (binding.navView.menu.getItem(1).isVisible && SPUtils.getBoolean("MULTIPLE_VIDEO_AS_HOME_VIEW_2") &&
            intent.getBooleanExtra("bind_device",false).not()){
            binding.navView.selectedItemId = R.id.navigation_multi_view
        }
    }

    private fun initNoticeBadge(){
        // Stays hidden until setUnreadNoticeNum receives a count above zero.
        noticeBadge = binding.navView.getOrCreateBadge(R.id.navigation_notifications)
        noticeBadge.isVisible = false
        noticeBadge.backgroundColor = ContextCompat.getColor(this, R.color.sense_alarm)
    }

    private fun initDiscoverBadge(){
        discoverBadge = binding.navView.getOrCreateBadge(R.id.navigation_discover)
        // The red dot follows the stored flag. Selecting the discover tab hides it, but nothing
        // here clears the stored flag.
        val isShow =SPUtils.getBoolean("DISCOVER_IS_SHOW_RED_DOT")
        discoverBadge.isVisible = isShow
        discoverBadge.backgroundColor = ContextCompat.getColor(this, R.color.sense_alarm)
    }

    private fun initMessageBadge() {
        messageBadge = binding.navView.getOrCreateBadge(R.id.navigation_account)
        messageBadge.isVisible = false
        messageBadge.backgroundColor = ContextCompat.getColor(this, R.color.sense_alarm)
        messageBadge.badgeTextColor = Color.WHITE
        val model = MessageModel()
        // The count arrives asynchronously. A null bean leaves the badge as it is, and a failure
        // is ignored, so the badge stays hidden. Example: a total of 3 shows the badge with 3, and
        // a total of 0 hides it.
        model.getUnreadMsgNum().
                subscribe(object : UISafeBaseObserver<MessageUnreadBean?, LifecycleOwner?>(this) {
                    override fun onSuccess(unreadBean : MessageUnreadBean?) {
                        if (unreadBean != null) {
                            val msgNum: Int = unreadBean.data.total
                            if (msgNum > 0) {
                                messageBadge.isVisible = true
                                messageBadge.number = msgNum
                            } else {
                                messageBadge.number = 0
                                messageBadge.isVisible = false
                            }
                        }
                    }
                    override fun onFail(e: ApiException) {}
                })
    }

    private fun initListener() {
        // With swiping off, pages change only through the navigation listener below.
        binding.vpContainer.isUserInputEnabled = false
        // This listener also runs whenever code assigns navView.selectedItemId. Every programmatic
        // tab switch in this class therefore goes through the same flag updates and page change.
        binding.navView.setOnItemSelectedListener {

            isMultiVideoShowing = false

            Log.i(TAG, "initListener: ${it.title}")

            // Home and multi-view put the device pages in front, so both companion flags become
            // false; any other tab sets both to true.
            if (it.itemId ==  R.id.navigation_home || it.itemId == R.id.navigation_multi_view){
                leaveDeviceFragment = false
                needDisconnectLowPower = false
            }else{
                leaveDeviceFragment = true
                needDisconnectLowPower = true
            }
            //不在活动页面不显示删除活动界面
            if (it.itemId != R.id.navigation_notifications){
                onShowDeleteMode(false)
            }

            // Pager positions 0 to 4 follow the order in which initView added the fragments to
            // homeFgList.
            when (it.itemId) {
                R.id.navigation_home -> {
                    // Runs before the page changes, so the current child's camera controller
                    // already has needStopPreviewOnPause false when the switch happens.
                    setNoNeedStopPreview()
                    binding.vpContainer.setCurrentItem(0, false)
                    collectDevice()

                }
                R.id.navigation_multi_view -> {
                    isMultiVideoShowing = true
                    setNoNeedStopPreview()
                    binding.vpContainer.setCurrentItem(1, false)
                    collectMultiVideo()

                }
                R.id.navigation_notifications -> {
                    binding.vpContainer.setCurrentItem(2, false)
                    collectActivity()
                    // Entering notices hides the badge. refreshData is called only once the
                    // fragment is attached.
                    setUnreadNoticeNum(0)
                    if (noticesFragment.isAdded){
                        noticesFragment.refreshData()
                    }
                }
                R.id.navigation_discover -> {
                    binding.vpContainer.setCurrentItem(3, false)
                    discoverBadge.isVisible = false
                    collectDiscovery()
                }
                R.id.navigation_account -> {
                    binding.vpContainer.setCurrentItem(4, false)
                    collectMe()
                }
            }
            true
        }
        binding.vpContainer.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The status bar colour is recomputed on every page change, including ones
                    // made by setCurrentItem.
                    setStatusBarColorAtHome()
                }
            })
        binding.tvDeleteNotice.setOnClickListener {
            noticesFragment.deleteSelectNotice()
        }
        // Registration enables onFront; onDestroy unregisters.
        AppFrontBackHelper.getInstance().register(this)

        val showGuideLiveData: MutableLiveData<Long> =
            DravafenGlobalViewModel.appViewModel().showGuideLiveData
        // Each new value on the shared guide LiveData reruns the firmware update check, and the
        // value itself is ignored.
        showGuideLiveData.observe(this) { t -> checkFirmUpgrade() }
    }

    /**
     * 切换页面时，当前孩子绑定的摄像头在onPause时不停止预览
     */
    private fun setNoNeedStopPreview() {
        // The probe entity carries only the user id and the selected child's id as the lookup
        // condition. If no single bound camera matches, nothing changes.
        val wearEntity = DeviceBasicInfoEntity()
        wearEntity.userId = UserViewModel.getInstance().getUserId()
        wearEntity.childId = ChildModel.getInstance().currentSelectChildId
        val bindCamera: DeviceBasicInfoEntity? =
            DeviceModel.getInstance().getSingleBoundCameraByCondition(wearEntity)
        if (bindCamera != null) {
            val cameraController =
                CameraModel.getCamera(bindCamera.clientId)
            cameraController?.needStopPreviewOnPause = false
        }
    }

    /**
     * The list order is the pager order: 0 devices, 1 multi-video, 2 notices, 3 discover, 4
     * account. The navigation listener's setCurrentItem calls and the menu index lookups depend on
     * it.
     */
    private val homeFgList = ArrayList<Fragment>()

    private fun initView() {
        deviceFragment = DeviceFragment()
        multiVideoFragment = MultipleVideoFragment.newInstance()
        noticesFragment = NoticesFragment()
        // Routes the notice list's delete-mode changes to onShowDeleteMode and
        // onNoticeSelectNumReset.
        noticesFragment.iDeleteModeCallback = this

        homeFgList.add(deviceFragment)
        homeFgList.add(multiVideoFragment)
        homeFgList.add(noticesFragment)
        homeFgList.add(DiscoverFragment())
        homeFgList.add(AccountFragment())
        binding.vpContainer.bindFragment(
            supportFragmentManager, lifecycle, homeFgList,
            true
        )
        binding.navView.labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED
        // Item visibility must be set before initHomePage checks whether the multi-view item is
        // visible.
        setTabVisible()

        applyBlur()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so handleIntentData reads this new intent rather than the
        // one the activity was launched with.
        setIntent(intent)
        // Bound cameras or the language may have changed since creation, so tab visibility is
        // recomputed first.
        setTabVisible()
        // A tab extra is used directly as a menu item id, and all other handling is skipped,
        // including push data.
        if (intent?.hasExtra("tab") == true) {
            binding.navView.selectedItemId = intent.extras!!.run {
                getInt("tab")
            }
        } else {
            // A launcher-category intent, as sent from the app icon, leaves the current layout
            // alone. Any other intent resets the ad request flag and the children views, then
            // reprocesses push extras with isOnCreate false.
            val hasLaunchTag = intent?.categories?.contains(Intent.CATEGORY_LAUNCHER) == true
            if (!hasLaunchTag) {
                if (::newHomeModel.isInitialized) {
                    newHomeModel.adsHasRequest = false
                }
                Log.i(TAG, "onNewIntent: 重置布局")
                if (deviceFragment.isAdded) {
                    deviceFragment.resetAllChildrenView()
                } else {
                    Log.i(TAG, "onNewIntent: 设备fragment没有add,不执行重置所有孩子fragment")
                }
                handleIntentData(false)
            } else {
                Log.i(TAG, "onNewIntent: 不重置布局")
            }
            // bind_device true always ends on the home tab, even if push handling just selected a
            // different tab.
            if (intent != null && intent.getBooleanExtra("bind_device",false)) {
                binding.navView.selectedItemId = R.id.navigation_home
            }
        }

    }

    /**
     * Push data arrives as a parcelable packed into a byte array under RECORD_EXTRA_DATA and is
     * routed by extraBean.type. Without that extra, the method only logs.
     */
    private fun handleIntentData(isOnCreate: Boolean) {
        val intent = intent
        if (intent != null) {
            Log.i(TAG, "push_notice: isOnCreate:" + isOnCreate)
            if (intent.hasExtra("RECORD_EXTRA_DATA")) {
                val extraBean = ParcelablesUtils.toParcelable(
                    intent.getByteArrayExtra("RECORD_EXTRA_DATA"),
                    NotificationExtraBean.CREATOR
                )
                Log.i(TAG, "push_notice: handleIntentData: 有RECORD_EXTRA_DATA数据 " + Gson().toJson(extraBean))
                //true:是一分钟内的推送消息，false:是一分钟外的
                val isOneMinuteToHappen =
                    !TextUtils.isEmpty(extraBean.recordTime) && System.currentTimeMillis() - extraBean.recordTime.toLong() <= 1 * 60 * 1000

                when (extraBean.type) {
                    // Type 2 switches to the account tab, then opens MessageActivity with the bean
                    // after 1,000 ms.
                    2 -> {
                        //消息
                        binding.navView.selectedItemId = R.id.navigation_account
                        binding.root.postDelayed({
                            MessageActivity.start(this@NewHomeActivity, extraBean)
                        }, 1000)
                    }
                    // Type 0: a stale push closes popups and opens notices. A fresh push rebuilds
                    // a BabyAlertPackage from the extras and posts it on EventBus once the current
                    // main-thread work is done.
                    0 -> {
                        //蓝牙报警
                        if (!isOneMinuteToHappen) {
                            Log.i(
                                TAG,
                                "push_notice: 蓝牙报警推送, 有报警消息,超过了一分钟,关闭报警弹窗,同时跳转到通知页面"
                            )
                            dismissPopAndToNoticePage(extraBean)
                        } else {
                            Log.i(TAG, "push_notice: 点击蓝牙通知栏消息: 显示蓝牙版报警弹窗")
                            binding.root.post {
                                val bap =
                                    BabyAlertPackage()
                                bap.setMode(extraBean.alarmType.toInt())
                                bap.extend = extraBean.extend
                                bap.timeline = extraBean.timeline
                                bap.posture = extraBean.posture
                                EventBus.getDefault().post(bap)
                            }
                        }

                    }
                    // Type 3 depends on the caller. On creation, the decision is posted so it runs
                    // after onCreate returns. On a new intent, a fresh push re-shows the station
                    // popup built from AppGlobalVariable.bean, if one is stored.
                    3 -> {
                        //报警
                        if (isOnCreate) {
                            binding.root.post {
                                if (isOneMinuteToHappen) {
                                    val notificationBean = NotificationBean(extraBean)

                                    EventBus.getDefault().post(notificationBean)
                                    Log.i(
                                        TAG,
                                        "push_notice: onCreate 有报警消息,在1分钟内(time:${extraBean.recordTime.toLong()} current:${System.currentTimeMillis()} 差值:->${
                                            extraBean.recordTime.toLong() - System.currentTimeMillis()
                                        }),发送报警弹窗消息"
                                    )
                                } else {
                                    dismissPopAndToNoticePage(extraBean)
                                    Log.i(
                                        TAG,
                                        "push_notice: onCreate 有报警消息,但是时间在1分钟前的,跳转到通知页面"
                                    )
                                }
                            }
                        }else{
                            if (!isOneMinuteToHappen) {
                                dismissPopAndToNoticePage(extraBean)
                                Log.i(
                                    TAG,
                                    "push_notice: onNewIntent 有报警消息,超过了一分钟,关闭报警弹窗,同时跳转到通知页面"
                                )
                            } else {
                                Log.i(
                                    TAG,
                                    "push_notice: onNewIntent 进入,在一分钟内,报警弹窗,不跳转界面"
                                )

                                if (AppGlobalVariable.bean != null) {
                                    val popup: AbsPopup? =
                                        PopupFactory
                                            .createStationPopup(AppGlobalVariable.bean)
                                    popup?.let {
                                        PopupShowUtils.getInstance()
                                            .show(this,it)
                                    }
                                }
                            }
                        }
                        // The stored bean is cleared on both paths, so a later intent cannot show
                        // it again.
                        AppGlobalVariable.bean = null
                    }
                    // The bean reaches the notices presenter before the tab switch, whose listener
                    // refreshes the list when the fragment is added.
                    4 -> {
                        //跳转到通知页面
                        noticesFragment.noticePresenter.notificationExtraBean = extraBean
                        binding.navView.selectedItemId = R.id.navigation_notifications
                        AppGlobalVariable.extraBean = null
                    }
                    5->{
                        //固件升级
                        binding.root.postDelayed({
                            Log.i(TAG, "点击固件升级通知栏消息: onNewIntent 进入,在一分钟内,不关闭报警弹窗,不跳转界面")
                            DeviceFirmwareUpgradeActivity.start(this, extraBean.deviceType, extraBean.deviceId)
                        },1000)
                    }
                    else ->{
                        // Any other type opens notices, but only when handled from onCreate; on a
                        // new intent it has no effect.
                        if (isOnCreate){
                            binding.root.post {
                                dismissPopAndToNoticePage(extraBean)
                            }
                        }

                    }
                }
            } else {
                Log.i(TAG, "push_notice: 没有RECORD_EXTRA_DATA数据")
            }
        } else {
            Log.i(TAG, "push_notice: isOnCreate:" + isOnCreate + ": intent为空")
        }
    }

    /**
     * Closes every popup through PopupShowUtils first. The bean is set before the tab switch, so
     * the refreshData that the switch triggers already sees it.
     */
    private fun dismissPopAndToNoticePage(extraBean: NotificationExtraBean) {
        Log.i(TAG, "push_notice: 点击了推送通知,取消所有弹窗,跳转到活动列表页")
        PopupShowUtils.getInstance().dismiss()
        noticesFragment.noticePresenter.notificationExtraBean = extraBean
        binding.navView.selectedItemId = R.id.navigation_notifications
    }

    /**
     * Multi-view (menu index 1) appears only with more than one bound camera: 2 cameras show it
     * and clViewMultiVideo, while 1 camera or a null list hides both. If the pager is on page 1
     * when the item is hidden, home is selected. Discover (index 3) follows
     * LanguageActivity.isEnglishVersion.
     */
    private fun setTabVisible() {
        val boundCamera = DeviceModel.getInstance().allBoundCamera
        if (boundCamera != null && boundCamera.size > 1) {
            binding.navView.menu.getItem(1).isVisible = true
            binding.navView.menu.getItem(1).isEnabled = true
            binding.clViewMultiVideo.visibility = View.VISIBLE

        } else {
            binding.navView.menu.getItem(1).isVisible = false
            binding.navView.menu.getItem(1).isEnabled = false
            binding.clViewMultiVideo.visibility = View.GONE

        }
        if (binding.vpContainer.currentItem == 1){
            if (!binding.navView.menu.getItem(1).isVisible){
                binding.navView.selectedItemId = R.id.navigation_home
            }
        }
        if (LanguageActivity.isEnglishVersion()) {
            binding.navView.menu.getItem(3).isVisible = true
            binding.navView.menu.getItem(3).isEnabled = true
        } else {
            binding.navView.menu.getItem(3).isVisible = false
            binding.navView.menu.getItem(3).isEnabled = false
        }
    }

    private fun setStatusBarColorAtHome() {
        // Pages 1 and 2 get a white status bar and every other page gets bg_color. The navigation
        // bar is white in every case.
        if (binding.vpContainer.currentItem == 1) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        } else if (binding.vpContainer.currentItem == 2) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        } else {
            window.statusBarColor = ContextCompat.getColor(this, R.color.bg_color)
        }
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
    }

    override fun onStart() {
        super.onStart()
        isOnStop = false
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the home tab returns leaveDeviceFragment to false, undoing what
        // onUserLeaveHint or a tab change set.
        if (binding.navView.selectedItemId == R.id.navigation_home){
            leaveDeviceFragment = false
        }
        // Cleared on every resume; onUserLeaveHint will not enter picture-in-picture while this
        // flag is true.
        isToOtherActivity = false
        TemperatureUnitSetUtil.getInstance().syncLocalUnitSet()
        setStatusBarColorAtHome()
        // Titles are reloaded from resources on each resume rather than once, so they follow the
        // current language setting.
        binding.navView.menu.getItem(0).title =
            AppContext.appContext.getString(R.string.navi_title_home)
        binding.navView.menu.getItem(1).title =
            AppContext.appContext.getString(R.string.navi_title_multi_view)
        binding.navView.menu.getItem(2).title =
            AppContext.appContext.getString(R.string.navi_title_notifications)
        binding.navView.menu.getItem(3).title =
            AppContext.appContext.getString(R.string.navi_title_discover)
        binding.navView.menu.getItem(4).title =
            AppContext.appContext.getString(R.string.navi_title_me)
        // A pending message type left in AppGlobalVariable is used once: switch to the account
        // tab, open MessageActivity after 1,000 ms, then clear the global.
        if (AppGlobalVariable.messageType != null) {
            val messageType: String = AppGlobalVariable.messageType
            binding.navView.selectedItemId = R.id.navigation_account
            binding.root.postDelayed({
                val bean = NotificationExtraBean().apply {
                    this.setMessageType(messageType)
                }
                MessageActivity.start(this@NewHomeActivity,bean)
            },1000)
            AppGlobalVariable.messageType = null
        }

        // A pending firmware upgrade target is used once in the same way, with deviceType
        // converted by toInt, and both globals are cleared afterwards.
        if (StringUtil.isNotEmpty(AppGlobalVariable.deviceId)) {

            Log.i(TAG, "点击固件升级通知栏消息: onResume, 跳转到固件升级页面")
            DeviceFirmwareUpgradeActivity.start(this, AppGlobalVariable.deviceType.toInt(), AppGlobalVariable.deviceId)

            AppGlobalVariable.deviceId = null
            AppGlobalVariable.deviceType = null
        }




        // The flag is removed right after queuing, so each time it is set the Wi-Fi dialog is
        // queued once.
        if (SPUtils.getBoolean("KEY_CHANGE_WIFI")){
            dialogQueue?.addNode(DialogQueue.Node(3, System.currentTimeMillis(), dialogQueue) { node ->
                SwitchBackWifiDialog(this,ResumeDismissListener(this,node)
                )
                    .showPopupWindow()
            })
            SPUtils.removeKey("KEY_CHANGE_WIFI")
        }
        newHomeModel.checkDndAndNotification(this)
    }

    override fun onStop() {
        super.onStop()
        isOnStop = true
    }

    override fun onBackPressed() {
        // Only the discover tab uses default back handling; every other tab calls
        // hideCurrentActivity instead of super.
        if (binding.navView.selectedItemId == R.id.navigation_discover) {
            super.onBackPressed()
        } else {
            hideCurrentActivity()
        }
    }

    /**
     * Runs on the posting thread (default mode). Every String posted on EventBus reaches both this
     * method and scrollPage, so each one ignores values it does not match. The child1 to child7
     * actions map to indices 0 to 6.
     */
    @Subscribe
    fun subResetSelectedChildEvent(event: String) {
        Log.i(TAG, "amos 接收到状态栏点击事件响应：$event")
        when (event) {
            "com.dravafen.baby.service.action.select.child1" -> {
                resetSelectChild(0)
            }
            "com.dravafen.baby.service.action.select.child2" -> {
                resetSelectChild(1)
            }
            "com.dravafen.baby.service.action.select.child3" -> {
                resetSelectChild(2)
            }
            "com.dravafen.baby.service.action.select.child4" -> {
                resetSelectChild(3)
            }
            "com.dravafen.baby.service.action.select.child5" -> {
                resetSelectChild(4)
            }
            "com.dravafen.baby.service.action.select.child6" -> {
                resetSelectChild(5)
            }
            "com.dravafen.baby.service.action.select.child7" -> {
                resetSelectChild(6)
            }
            "com.dravafen.baby.service.action.baby.alert.switch" -> {
                deviceFragment.babyAlertSwitch()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollPage(msg: String){
        // Selects the first menu item, which goes through the navigation listener, then scrolls
        // the device page to the top.
        if (msg == "SHOW_BABY_GUIDE_VIEW"){
            binding.navView.selectedItemId = binding.navView.menu.getItem(0).itemId
            deviceFragment.scrollToTop()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun step2Verify(event: TwoStepVerifyEvent){
        // Replacing the empty string inserts a space before, between and after every character, so
        // "123456" becomes " 1 2 3 4 5 6 ". A dialog that is already showing is updated in place.
        // Otherwise a new one is built on AppManager's current activity, or on this activity when
        // there is none.
        event.code?.let { code ->
            if (twoStepVerifyCodeReceiveDialog != null && twoStepVerifyCodeReceiveDialog?.isShowing!!){
                twoStepVerifyCodeReceiveDialog?.setCode(code.replace("","\u0020"))
            }else{
                val activity = AppManager.getInstance().currentActivity()
                val context = activity ?: this
                twoStepVerifyCodeReceiveDialog = TwoStepVerifyCodeReceiveDialog(context)
                    .setCode(code.replace("","\u0020"))
                twoStepVerifyCodeReceiveDialog?.showPopupWindow()
            }
        }
    }

    /**
     * Returns quietly for an empty child list or an index outside it; e.g. with 3 children, child5
     * gives index 4 and nothing changes. Otherwise it stores the nickname, sets the global
     * selection, moves the device page and resets the notification's child selection.
     */
    private fun resetSelectChild(i: Int) {
        val children = ChildModel.getInstance().getAllChild()
        if (children == null || children.isEmpty()) {
            return
        }
        if (i < 0 ||i>=children.size) {
            return
        }
        val childBean = children[i]
        SPUtils.putString("MAIN_BABY_NAME", childBean.nickname)
        //设置全局选中的孩子
        ChildModel.getInstance().setCurrentSelectChildId(childBean.id)
        deviceFragment.selectChildByPosition(i)

        //重置通知栏中child的选中
        ForegroundNotificationManager.getNotificationUtilsManager()
            .resetNotificationChildSelect()
    }

    /**
     * Returns unless the server version compares greater than the installed version. An is_must of
     * "1" forces the popup. Otherwise a recently stored cancel time can suppress it.
     */
    override fun onAppVersionUpdate(appVersion: AppVersion?) {
        val versionName = AppUtil.getVersion(this)
        if (appVersion == null || AppUtil.compareAppVersion(
                appVersion.data.version,
                versionName
            ) <= 0
        ) {
            return
        }
        var isMust = false
        if ("1" == appVersion.data.is_must){
            isMust = true
        }else{
            val lastUpdateTime = SPUtils.getString("AppVersionUpdateCancelTime")
            if (lastUpdateTime != null) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val curTime = Date().time
                try {
                    val lastTime = lastUpdateTime.toLong()
                    // The cancel time is in milliseconds and 86,400,000 ms is one day, truncated.
                    // Example: 6.5 days gives dDays 6 and returns, while exactly 7 days gives 7
                    // and shows the popup. A value that fails to parse is swallowed and does not
                    // suppress the popup.
                    val dDays = (curTime - lastTime) / (1000 * 60 * 60 * 24)
                    if (dDays < 7) {
                        return
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Queued so the update popup waits its turn behind other dialogs. The dismiss listener
        // receives the node so the queue can advance.
        dialogQueue?.addNode(DialogQueue.Node(3, System.currentTimeMillis(),
            dialogQueue
        ) { node ->
            val dialog: CommonNewUpdatePopup =
                CommonNewUpdatePopup(this, NewHomeActivityUpdateConfirmCallback(this))
                    .setIsMust(isMust)
                    .setIcon(R.mipmap.ic_update_app)
                    .setUpdateInfo(appVersion.data.version, appVersion.data.content)
            dialog.onDismissListener = NewHomeActivityDismissListener(this,node)
            dialog.showPopupWindow()
        })
    }

    override fun onShowReferDialog() {
        // Same queuing as the update popup. Open and cancel each get their own action, and the
        // dismiss listener receives the node.
        dialogQueue?.addNode(DialogQueue.Node(3, System.currentTimeMillis(),
            dialogQueue
        ) { node ->
            val dialog = AppReferDialog(this
                ,ReferOpenAction(this),ReferCancelAction(this))
            dialog.onDismissListener = ReferDismissListener(this,node)
            dialog.showPopupWindow()
        })
    }

    override fun onShowRateDialog() {
        // The rate prompt is queued in the same way, and its callback gets the node.
        dialogQueue?.addNode(DialogQueue.Node(3, System.currentTimeMillis(),
            dialogQueue
        ) { node ->
            DialogManager.getDialogManager().dialogPopupReview(this, 10,
                RateDialogCallback(this,node))
        })
    }

    override fun onToVideoPlayback(statusValue: Int, startTime: String, devId: String) {
        CameraPlaybackBaseModel.toPlaybackPage(this.activity, devId, startTime, false)
    }

    override fun onShowLoading() {
        // Skipped once the activity is finishing, so no loader appears on a closing screen.
        if (!isFinishing){
            startLoading()
        }
    }

    override fun onStopLoading() {
        stopLoading()
    }

    override fun onResetView(){
        // Guarded because the device fragment may not be attached yet when the model calls back.
        if(deviceFragment.isAdded){
            deviceFragment.resetAllChildrenView()
        }
    }

    override fun onChangeToDeviceFragment(){
        if (deviceFragment.isAdded){
            binding.navView.selectedItemId = R.id.navigation_home
        }
    }

    override fun startLoading() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // On API 24 and later, no loader is shown while the activity is in picture-in-picture.
            if (!(this as Activity).isInPictureInPictureMode){
                super.startLoading()
            }
        }else{
            super.startLoading()
        }
    }

    fun getBindingView(): ViewGroup {
        return binding.root
    }

    fun setUnreadNoticeNum(num: Int) {
        // Only toggles visibility, and the count itself is never displayed; zero or a negative
        // number hides the badge.
        noticeBadge.isVisible = num > 0
    }

    fun showGuideView(
        mainActivityRootView: ViewGroup?,
        babyDeviceId: String,
        isCheck: Boolean,
        onGuideDismissCallback: GuideUtilNew.OnGuideDismissCallback?
    ): Boolean {
        return deviceFragment.showGuideView(
            mainActivityRootView,
            babyDeviceId,
            isCheck,
            onGuideDismissCallback
        )
    }

    fun resetDeviceHistoryDataIconVisibility() {
        if (deviceFragment.isAdded) {
            deviceFragment.resetDeviceHistoryDataIconVisibility()
        }
    }

    /**
     * Also triggered by every new value of the guide LiveData observed in initListener.
     */
    fun checkFirmUpgrade() {
        newHomeModel.checkSenseDeviceFirmUpdate(this)
    }

    /**
     * These flags are static, so every instance shares them and they survive recreation. Tab
     * changes and onUserLeaveHint set leaveDeviceFragment and needDisconnectLowPower, onResume
     * clears isToOtherActivity, and onCreate clears isNewHomeRecreate.
     */
    companion object {
        var isToOtherActivity = false
        var isNewHomeRecreate = false
        var needDisconnectLowPower = true
        var leaveDeviceFragment = false

        fun start(context: Context) {
            val intent = Intent(context, NewHomeActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * tab must be a navigation menu item id, because onNewIntent assigns it directly to
         * selectedItemId.
         */
        fun start(context: Context, @TAB tab: Int) {
            val intent = Intent(context, NewHomeActivity::class.java)
            intent.putExtra("tab", tab)
            context.startActivity(intent)
        }

        fun start(context: Context, isAfterBind: Boolean) {
            // CLEAR_TASK together with NEW_TASK replaces the whole task, so a fresh instance is
            // created and initHomePage sees bind_device.
            val intent = Intent(context, NewHomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("bind_device",isAfterBind)
            }
            context.startActivity(intent)
        }

        @Retention(AnnotationRetention.RUNTIME)
        annotation class TAB

        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun i_aroundBody0(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody14(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody16(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody18(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody20(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody22(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody24(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody26(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody28(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody30(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody32(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody34(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody36(owner: NewHomeActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        /**
         * From here on the variants take no owner, but each still just returns Log.i's result;
         * joinPoint is not used.
         */
        @JvmStatic
        fun i_aroundBody38(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody40(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody42(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody44(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }

    override fun onAdDeleteCallback(throwable: Throwable?) {
        // A null throwable means the delete succeeded, so all ads are removed from the device
        // page; otherwise the error message is shown.
        if (throwable == null) {
            deviceFragment.deleteAllAds()
        } else {
            showErrorMsg(throwable.message)
        }
    }

    override fun onNoticeSelectNumReset(count: Int) {
        // Example: a count of 3 shows the all_ string followed by "(3)".
        binding.tvNumSelect.text = "${getString(R.string.all_)}(${count})"
    }

    override fun onShowDeleteMode(deleteMode: Boolean) {
        // Delete mode swaps the navigation bar for the delete bar and restarts the count text at
        // (0). INVISIBLE keeps the bar's space in the layout, unlike the GONE used in
        // picture-in-picture.
        if (deleteMode){
            binding.tvNumSelect.text = "${getString(R.string.all_)}(0)"
            binding.rlDelete.visibility = View.VISIBLE
            binding.navView.visibility = View.INVISIBLE
        }else{
            binding.rlDelete.visibility = View.GONE
            binding.navView.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeDeviceEvent(event: DeviceEvent) {
        // Only eventType 2 connects MQTT with the shared client; other event types are ignored
        // here.
        if (event.eventType == 2) {
            MqttUtil.connectMqtt(DravafenMqttClient.getInstance())
        }
    }

    override fun onFront() {
        super.onFront()
        // Every return of the app to the foreground reruns the sense device firmware check.
        newHomeModel.checkSenseDeviceFirmUpdate(this)
    }


    override fun onUpdate() {}

    override fun onCancel() {}

    override fun onFailed() {}


    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        Log.i(TAG,"onUserLeaveHint")
        //进入画中画的条件：系统支持画中画、只有一个摄像头且预览成功、非低功耗设备、在首页、开启了画中画
        leaveDeviceFragment = true
        // Returns when onCreate never created the fragments.
        if (!::deviceFragment.isInitialized){
            return
        }
        val hasUpperSon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))
        // Exactly one camera fragment on the current page is required; with 0 or 2 the controller
        // is null and the method returns below.
        val cameraCount =
         deviceFragment.currentNewHomeFragment?.cameraFragmentList?.size ?:0
        val cameraController = if (cameraCount == 1){
            deviceFragment.currentNewHomeFragment?.cameraFragmentList?.get(0)?.cameraController
            }else {
                null
            }

        val cameraPreviewSuccess = cameraController?.isPreviewSuccess == true
        //功耗模式不进入画中画
        val lowerDevice = cameraController!=null && cameraController.isLowPowerDevice
        if (!hasUpperSon || !cameraPreviewSuccess || cameraController == null || lowerDevice||isToOtherActivity){
            return
        }
        if (binding.navView.selectedItemId != R.id.navigation_home){
            return
        }

        val originSettingInfo =
            DravafenGlobalViewModel.videoViewModel(cameraController.devId).originSettingInfo
        //未开启画中画
        if (originSettingInfo?.pipSwitch == 0){
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params = PictureInPictureParams.Builder()
            // The ratio is width to width × 9 / 16, truncated: a 1080 px wide screen gives
            // 1080:607.
            params.setAspectRatio(
                    Rational(ScreenUtils.getScreenW(this),
                        (ScreenUtils.getScreenW(this) * 9f/16f).toInt()))
            params.build()
            // Actions are built from the controller's current mute value so the sound icon matches
            // at entry; resetPipAction refreshes it later.
            params.setActions(createPictureModeAction(cameraController.getMute()))
            val isSuccess = enterPictureInPictureMode(params.build())
            Log.i(TAG,"onUserLeaveHint: 进入画中画模式 $isSuccess")
            // Only a successful entry sets the shared needStopPreview flag to false.
            if (isSuccess){
                DravafenGlobalViewModel.needStopPreviewViewModel().setNeedStopPreview(false)
            }
        }

    }


    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        Log.i(TAG,"onPictureInPictureModeChanged:"+isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            // Entering picture-in-picture hides the update popup, the navigation bar and the blur
            // layer.
            newHomeModel.hideUpdatePop()
            binding.navView.visibility = View.GONE
            binding.blur.visibility = View.GONE
        } else {
            binding.navView.visibility = View.VISIBLE
            binding.blur.visibility = View.VISIBLE
            // isOnStop separates the two ways out: it is true only when onStop has run since the
            // last onStart.
            if (isOnStop){
                //在桌面点击了关闭小窗按钮，停止摄像头预览，释放资源
                Log.i(TAG,"在桌面点击了关闭小窗按钮，停止摄像头预览，释放资源")
                EventBus.getDefault().post(CloseCameraPipEvent())
            }

        }
    }

    /**
     * Rebuilds only the actions, using the first camera's current mute value, and only in
     * picture-in-picture on API 26 and later. An empty camera list leaves the actions unchanged.
     */
    fun resetPipAction() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && isInPictureInPictureMode
        ){
            val cameraFragmentList =
                deviceFragment.currentNewHomeFragment?.cameraFragmentList
            if (!cameraFragmentList.isNullOrEmpty()) {
                val params = PictureInPictureParams.Builder()
                val cameraController = deviceFragment.currentNewHomeFragment?.cameraFragmentList?.get(0)?.cameraController
                params.setActions(createPictureModeAction(cameraController!!.getMute()))
                setPictureInPictureParams(params.build())
            }
        }
    }

    /**
     * Builds two broadcast actions. Reload uses request code 3. Sound takes its request code and
     * icon from mute: 1 gives code 1 and the voice-off icon, and any other value gives code 0 and
     * the voice-on icon. Returns null below API 26.
     */
    private fun createPictureModeAction(
        mute: Int,
    ): List<RemoteAction>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val actions = ArrayList<RemoteAction>()

            val intent = Intent("reload").putExtra("value", "Sense-U")
            val pendingIntent: PendingIntent = getPendingIntent(intent, 3, 2)
            val retry = RemoteAction(
                    Icon.createWithResource(this, R.mipmap.icon_retry),
                    "Reload",
                "reload in picture mode",
                    pendingIntent
            )
            actions.add(retry)

            val intent2: Intent = Intent("set_mute").putExtra("value", "Sense-U")
            val pendingIntent2: PendingIntent =
                getPendingIntent(intent2, if (mute == 1) 1 else 0, 2)
            val mutex = RemoteAction(
                    Icon.createWithResource(
                        this,
                        if (mute == 1) R.mipmap.ic_voice_off_in_pip else R.mipmap.ic_voice_on_in_pip
                    ),
                    "Sound",
                "set mute",
                    pendingIntent2
            )
            actions.add(mutex)
            actions
        } else {
            null
        }
    }

    /**
     * flag 1, the default, gives an activity PendingIntent, and any other value gives a broadcast.
     * API 31 and later use FLAG_IMMUTABLE; older versions use FLAG_UPDATE_CURRENT.
     */
    private fun getPendingIntent(intent: Intent, requestcode: Int, flag: Int = 1): PendingIntent {
        return if (flag == 1) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                PendingIntent.getActivity(
                    this,
                    requestcode,
                    intent, PendingIntent.FLAG_IMMUTABLE
                )
            }else{
                PendingIntent.getActivity(
                    this,
                    requestcode,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                PendingIntent.getBroadcast(
                    this,
                    requestcode,
                    intent, PendingIntent.FLAG_IMMUTABLE
                )
            }else{
                PendingIntent.getBroadcast(
                    this,
                    requestcode,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }
    }

    fun deleteAllAds(groupAdId: Int) {
        newHomeModel.deleteAds(groupAdId)
    }


    /**
     * Uses RenderEffect on API 31 and later and RenderScript below. The blur view samples
     * binding.root, clears each frame with the window background, and uses radius 20.
     */
    private fun applyBlur(){
        val algorithm =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                RenderEffectBlur()
            }else{
                RenderScriptBlur(this)
            }
        binding.blur.setupWith(binding.root, algorithm)
            .setFrameClearDrawable(window.decorView.background)
            .setBlurRadius(20f)
    }




    @CollectionEvent(eventKey = "KEY_TAB_DEVICE")
    private fun collectDevice(){

    }

    @CollectionEvent(eventKey = "KEY_TAB_MULTI_VIDEO")
    private fun collectMultiVideo(){

    }

    @CollectionEvent(eventKey = "KEY_TAB_ACTIVITY")
    private fun collectActivity(){

    }


    @CollectionEvent(eventKey = "KEY_TAB_ME")
    private fun collectMe(){

    }

    @CollectionEvent(eventKey = "KEY_TAB_DISCOVERY")
    private fun collectDiscovery(){

    }

    override fun onDestroy() {
        // Balances the register call made in initListener before the base teardown runs.
        AppFrontBackHelper.getInstance().unRegister(this)
        super.onDestroy()
    }

}
