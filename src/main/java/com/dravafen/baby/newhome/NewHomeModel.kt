/*
 * Runs the home screen's startup and foreground checks. It reports review choices to the server,
 * deletes ads, checks app and device firmware updates, and decides from station, child and device
 * data whether scenes or sharing are offered. The battery-optimization, do-not-disturb and
 * notification reminders are queued as DialogQueue nodes on one lazily created dialogQueue, so
 * they show one after another. Each node ends its turn through the queue callback when its dialog
 * closes. The background-location reminder builds its own queue. Most reminders fire at most once
 * per 24 hours, using timestamps stored through SPUtils. pushInit must be called first, because it
 * registers the launcher that the battery dialog later uses.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.app.Modules
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.call.OnAppUpdate
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.dialog.CommonPermissionRequestPopup
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.mqtt.TopicFactory
import com.dravafen.baby.permission.PermissionDescriptionDialog
import com.dravafen.baby.permission.PermissionDialogModel
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.popup.center.CommonNewUpdatePopup
import com.dravafen.baby.protocol.IFlavor
import com.dravafen.baby.sharepreference.AppUsageStatistics
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.AlarmUtil
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.AudioUtils
import com.dravafen.baby.utils.DialogQueue
import com.dravafen.baby.utils.DialogQueue.DialogQueueFactory.createDialogQueue
import com.dravafen.baby.utils.PushUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.baby.utils.thread.ThreadUtil
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * iView may be null. It is only passed on to the observers that handle the checkRefer and
 * refer/referAppReview results.
 */
class NewHomeModel(val iView: INewHomeView?) {
    internal val TAG = "NewHomeModel"

    /**
     * Sends the server's checkReview call through the common request pipeline. The
     * `NewHomeModel$checkRefer$1` observer, which receives both this model and iView, handles the
     * response.
     */
    fun checkRefer() {
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java).checkReview()
        ).subscribe(`NewHomeModel$checkRefer$1`(this, iView))
    }

    /**
     * Reports a recommendation-review choice. Only recommend_review_status carries referStatus,
     * and the other four fields are fixed to "0". The result goes to the same observer type that
     * referAppReview uses.
     */
    fun refer(referStatus: String) {
        // LinkedHashMap keeps the five keys in the order they are inserted below.
        val hashMap: MutableMap<String, String> = LinkedHashMap()
        hashMap["product_review_url"] = "0"
        hashMap["app_review_url"] = "0"
        hashMap["app_review_status"] = "0"
        hashMap["product_review_status"] = "0"
        hashMap["recommend_review_status"] = referStatus
        AppModel.getInstance().statisticsReview(hashMap).subscribe(ReferAppReviewObserver(this, iView))
    }

    /**
     * Mirror of refer: here referStatus goes under app_review_status, and recommend_review_status
     * is "0".
     */
    fun referAppReview(referStatus: String) {
        val hashMap: MutableMap<String, String> = LinkedHashMap()
        hashMap["product_review_url"] = "0"
        hashMap["app_review_url"] = "0"
        hashMap["app_review_status"] = referStatus
        hashMap["product_review_status"] = "0"
        hashMap["recommend_review_status"] = "0"
        AppModel.getInstance().statisticsReview(hashMap).subscribe(ReferAppReviewObserver(this, iView))
    }

    /**
     * Shared queue for the battery, DND and notification dialogs. It is created on first need,
     * bound to the activity passed to that first call, and reused for every later call.
     */
    internal var dialogQueue: DialogQueue? = null
    /**
     * Set when the queue runs the battery dialog's node. The launcher callback reads its key to
     * tell the queue that node is finished. It stays null until that node has run.
     */
    private var dialogQueueNode: DialogQueue.Node? = null
    /**
     * Stays null until pushInit registers it. Until then, the launch call inside the battery node
     * is skipped because of the safe call.
     */
    private var batteryOptLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registers the activity-result launcher, so it must run while the activity may still register
     * launchers (before it reaches STARTED in AndroidX). The battery check is then deferred by 25
     * seconds.
     */
    fun pushInit(context: ComponentActivity) {
        AppUsageStatistics.addCount()
        // The flavor map may have no entry for the current flavor. In that case iFlavor is null
        // and appRecord is skipped.
        val iFlavor: IFlavor? = Modules.INSTANCE.getFlavors()[AppContext.flavor] as IFlavor?
        iFlavor?.appRecord(1)
        PushUtil.getGooglePushMessageToken()
        PushUtil.setTuyaPushUmengChannel()
        //电池优化请求返回
        batteryOptLauncher =
            context.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                Log.i(TAG, "电池优化选项操作结束")
                dialogQueue?.getCallback(dialogQueueNode?.key)?.onEnd()
            }
        //延迟25秒后检查电池优化选项
        Observable.timer(25, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UISafeObserver.createSafeObserver(context) {
                // isInPictureInPictureMode only exists from API 24, hence the version guard. In
                // picture-in-picture mode the check is simply dropped, not retried.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.isInPictureInPictureMode
                ) {
                    Log.i(TAG, "正处于画中画模式下,不弹出电池优化选项")
                    return@createSafeObserver
                }
                isIgnoreBatteryOption(context)
            })
    }

    /**
     * Delegates the update check to AppModel. The observer hands the outcome to onAppUpdate, which
     * may be null.
     */
    fun getAppVersion(onAppUpdate: OnAppUpdate?) {
        AppModel.getInstance().checkAppUpdate(AppVersionObserver(onAppUpdate))
    }

    /**
     * If the app is not yet exempt from battery optimization, queues a node whose action opens the
     * system exemption request for this package. Any exception is printed and swallowed, so no
     * dialog is queued.
     */
    private fun isIgnoreBatteryOption(context: ComponentActivity) {
        try {
            // 判断应用是否加入到了忽略电池优化
            val packageName: String = AppContext.getAppContext().getPackageName()
            val powerManager = AppContext.getAppContext().getSystemService(
                Context.POWER_SERVICE
            ) as PowerManager
            val isWhiteList = powerManager.isIgnoringBatteryOptimizations(packageName)
            if (!isWhiteList) {
                //未添加至忽略电池优化,需要添加
                if (dialogQueue == null) {
                    dialogQueue = createDialogQueue(context)
                }
                // The lambda runs only when the queue reaches this node. It stores the node first,
                // so the launcher callback can end it after the settings screen returns.
                dialogQueue!!.addNode(
                    DialogQueue.Node(
                        1,
                        System.currentTimeMillis(),
                        dialogQueue
                    ) { i: DialogQueue.Node ->
                        dialogQueueNode = i
                        val intent = Intent()
                        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        // The exemption request identifies the app with a "package:<name>" URI.
                        intent.setData(Uri.parse("package:$packageName"))
                        batteryOptLauncher?.launch(intent)
                    })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否显示场景
     */
    fun showScenes(): Boolean {
        if (StationModel.getInstance().hasStation()) {
            val station = StationModel.getInstance().station
            //如果不是3.1.x的才允许设置场景
            if (!station.firmware_ver.startsWith("3.1")) {
                val allChild: MutableList<ChildBean>? = ChildModel.getInstance().allChild
                if (!allChild.isNullOrEmpty()) {
                    for (child in allChild) {
                        // Shared children are skipped, so devices shared by others never enable
                        // scenes.
                        if (!child.isShare) {
                            val childDevices = DeviceModel.getInstance()
                                .getAllBoundDevicesByChildId(child.id)
                            if (childDevices != null && childDevices.isNotEmpty()) {
                                for (bindDeviceBean in childDevices) {
                                    if (DeviceType.isVideoCamera(bindDeviceBean.type)) {
                                        val disable: Any? =
                                            TuyaApi.getInstance().queryValueByDPID(
                                                bindDeviceBean.client_id,
                                                "105"
                                            )
                                        // Only the presence of a value counts; its content is not
                                        // inspected.
                                        if (disable != null) {
                                            return true
                                        }
                                    } else if (bindDeviceBean.type == DeviceType.DEVICE_BABY) {
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Cheap checks come first. A stored station id, or any non-shared device in the cached list,
     * makes the answer true without querying. Only when both are absent does the result come from
     * a bound-camera query filtered by the current user and isShare = false. Example: no station
     * and a cached list where every device is shared leads to the query, and an empty query result
     * returns false.
     */
    fun hasDeviceCanShare(): Boolean {
        val hasStation = StringUtil.isNotEmpty(TopicFactory.getStationId())
        val tuyaAllDeviceList = SPTuyaDevice.getTuyaAllDeviceList()
        val hasTuyaCamera = (!tuyaAllDeviceList.isNullOrEmpty() && tuyaAllDeviceList.any { !it.isShare })
        // This entity is only a query filter: userId plus isShare = false.
        val deviceBasicInfoEntity = DeviceBasicInfoEntity()
        deviceBasicInfoEntity.userId = UserViewModel.getInstance().userId
        deviceBasicInfoEntity.isShare = false
        var hasDeviceCanShare = true
        if (!hasStation && !hasTuyaCamera) {
            hasDeviceCanShare =
                DeviceModel.getInstance().getBoundCamerasByCondition(deviceBasicInfoEntity)
                    .isNotEmpty()
        }
        return hasDeviceCanShare
    }

    var adsHasRequest = false
    /**
     * -1 means there is no ad, so no request is sent. Otherwise the ad is deleted with type "0",
     * and separate subscribers, each given this model, handle success and error.
     */
    fun deleteAds(groupAdId: Int) {
        if (groupAdId != -1) {
            val parames = mutableMapOf<String, String>()
            parames["type"] = "0"
            NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java)
                    .deleteAds(groupAdId.toString(), parames)
            ).subscribe(DeleteAdsSubscriber(this), DeleteAdsErrorSubscriber(this))
        }
    }

    /**
     * 检测Sense-U设备固件升级
     */
    fun checkSenseDeviceFirmUpdate(activity: AppCompatActivity) {
        Log.i(TAG, "baby_check_upgrade:应用进入前台,开始Sense-U固件升级检测")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity is NewHomeActivity &&
            activity.isInPictureInPictureMode
        ) {
            return
        }
        // With no BLE device at all, the check continues. With a known BLE device, it continues
        // only if paired and connected.
        if (BabyModel.getInstance().bleDevice != null) {
            if (!BleModel.getInstance().isBlePairedConnected) {
                return
            }
        }
        // throttleFirst returns false for repeated calls under the same key within 3000 ms. Calls
        // that pass still consume the window, even if the popup guard below then returns.
        if (!ThrottleUtil.throttleFirst(3000, -1959454437)) {
            Log.i(TAG, "baby_check_upgrade:3s内已检测过Baby升级,不频繁检测")
            return
        }
        Log.i(TAG, "baby_check_upgrade:开始2s后检测升级")
        //获取升级版本号
        if (commonUpdatePopup != null) {
            return
        }
        DeviceModel.getInstance()
            .checkSenseFirmUpdate()
            .subscribe(CheckSenseDeviceFirmUpdateObserver(activity, this))
    }

    /**
     * Holds the update popup. hideUpdatePop dismisses it without setting it to null, so
     * checkSenseDeviceFirmUpdate keeps returning early while this is non-null.
     */
    internal var commonUpdatePopup: CommonNewUpdatePopup? = null

    /**
     * 关闭已经展示的升级更新popup
     */
    fun hideUpdatePop() {
        if (commonUpdatePopup != null && commonUpdatePopup!!.isShowing) {
            commonUpdatePopup?.dismiss()
        }
    }

    /**
     * 检测后台定位权限
     */
    fun checkBackgroundLocation(context: AppCompatActivity) {
        val hasBackgroundLocation =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S //Q:10及其以上需要权限 S:12以上不需要
        if (hasBackgroundLocation
            && DeviceModel.getInstance().hasBleDevice() //拥有蓝牙设备
            && !AppModel.getInstance().checkBackgroundPermissionForever() //后台权限永久拒绝不需要提醒
        ) {
            //后台定位权限判断
            //上次请求权限时间超过1天
            val lastRequestTime =
                System.currentTimeMillis() - SPUtils.getLong("KEY_BACKGROUND_LOCATION_LAST_TIME")
            val oneDayTime = 1000 * 60 * 60 * 24L
            if (lastRequestTime < oneDayTime) {
                return
            }
            // The timestamp below is written right after this task is handed off, not when the
            // dialog appears. The 24-hour wait therefore starts even if the dialog never shows.
            ThreadUtil.executeTask {
                //每间隔1天弹一次窗
                val dialogQueue: DialogQueue = createDialogQueue(context)
                dialogQueue.addNode(
                    DialogQueue.Node(
                        3, System.currentTimeMillis(),
                        dialogQueue
                    ) { node: DialogQueue.Node ->
                        val descriptionDialogModel = PermissionDialogModel()
                        descriptionDialogModel.permissionType = 65282
                        descriptionDialogModel.backgroundColor = Color.parseColor("#FFE7EB")
                        descriptionDialogModel.title = AppContext.getAppContext().getString(
                            R.string.str_permission_dialog_title_location
                        )
                        descriptionDialogModel.description = AppContext.getAppContext().getString(
                            R.string.str_permission_dialog_description_location
                        )
                        descriptionDialogModel.imgDescriptionResId =
                            R.mipmap.ic_background_location_tip
                        val dialog =
                            PermissionDescriptionDialog.newInstance(descriptionDialogModel)
                        // Confirming opens the permission flow for ACCESS_BACKGROUND_LOCATION.
                        dialog.setListener {
                            DravafenPermissionManager.INSTANCE.startPermissionActivity(
                                context,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            )
                        }
                        // Closing the dialog ends this node in the local queue, whatever the user
                        // chose.
                        dialog.setDismissListener {
                            dialogQueue.getCallback(node.key)?.onEnd()
                        }
                        // The timestamp makes each fragment tag unique, so repeated dialogs do not
                        // share a tag.
                        dialog.showNow(
                            context.supportFragmentManager,
                            "description_" + System.currentTimeMillis()
                        )
                    })
            }
            SPUtils.putLong(
                "KEY_BACKGROUND_LOCATION_LAST_TIME",
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Branches first on checkDoNotDisturb. When it is true and a notification reminder was shown
     * within 24 hours, the channel is forced to bypass DND and a muted notification stream is
     * turned back up. When it is true and no reminder was shown, a muted stream leads to
     * checkNotification, and an unmuted one only restores the bypass. When it is false, see the
     * checks below. Example: false, DND on, last DND reminder 30 hours ago: a "dnd" popup is
     * queued.
     */
    fun checkDndAndNotification(context: ComponentActivity) {
        //1.先检查勿扰是否开启
        if (AppModel.getInstance().checkDoNotDisturb(context)) {
            //1.1历史开启过提醒
            val remindStatus =
                System.currentTimeMillis() - SPUtils.getLong("KEY_NOTIFICATION_REMIND_LAST_TIME")
            val oneDay = 1000 * 60 * 60 * 24L
            // Reads the same key that notificationDialog writes, so a notification popup shown
            // earlier switches this branch to the silent fix for the next day.
            if (remindStatus < oneDay) {
                Log.i(TAG, "checkNotification: 有勿扰模式权限并且1天内弹过静音弹框,直接设置通知覆盖")
                //直接强制设置通知,恢复默认通知设置
                AlarmUtil.enableNotificationChannelBypassDnd(context)
                if (AudioUtils.isNotificationStreamMute(context)) {
                    AudioUtils.openNotificationVolume(context)
                }
                return
            } else {
                //1.2历史未开启过提醒
                val notificationStreamMute = AudioUtils.isNotificationStreamMute(context)
                if (notificationStreamMute) {
                    checkNotification(context)
                } else {
                    //恢复默认通知,覆盖已改的通知
                    AlarmUtil.enableNotificationChannelBypassDnd(context)
                }
                return
            }
        } else {
            //没有勿扰模式权限
            Log.i(TAG, "checkDndAndNotification: 没有勿扰模式权限")
            // Nothing to report when DND is off and the notification stream is audible.
            if (!AppModel.getInstance().isDoNotDisturbOn(context) &&
                !AudioUtils.isNotificationStreamMute(context)
            ) {
                //如果没有开启勿扰模式并且通知不是静音,不弹框提示
                Log.i(TAG, "checkDndAndNotification: 如果没有开启勿扰模式并且通知不是静音,不弹框提示用户")
                return
            }
            //1天内弹出到勿扰模式框,标注不弹出
            val dndRemindStatus =
                System.currentTimeMillis() - SPUtils.getLong("KEY_DND_NOTIFICATION_REMIND_LAST_TIME")
            val oneDay = 1000 * 60 * 60 * 24L
            if (dndRemindStatus < oneDay) {
                Log.i(TAG, "checkDndAndNotification: 1天内弹出过勿扰模式权限框,无需再次弹框")
                return
            }
            //没有勿扰模式权限
            if (!AppModel.getInstance().isDoNotDisturbOn(context)
                && AudioUtils.isNotificationStreamMute(context)
            ) {
                Log.i(TAG, "checkDndAndNotification: 如果没有开启勿扰模式,但是静音")
                notificationDialog(context)
                return
            } else {
                if (dialogQueue == null) {
                    dialogQueue = createDialogQueue(context)
                }
                dialogQueue?.addNode(
                    DialogQueue.Node(
                        3,
                        System.currentTimeMillis(),
                        dialogQueue,
                        {
                            // The popup's action receives the activity. The dismiss listener
                            // receives this model and the running node, so closing the popup lets
                            // the queue move on.
                            val commonPermissionRequestPopup = CommonPermissionRequestPopup(
                                context,
                                false,
                                `NewHomeModel$checkDndAndNotification$1$1`(context)
                            )
                            val title = context.getString(R.string.str_title_notification_remind)
                            val description =
                                context.getString(R.string.str_description_notification_remind)
                            commonPermissionRequestPopup.setInfo(
                                title,
                                description,
                                R.mipmap.ic_permission_notification_request,
                                R.drawable.shape_rec_t_25_green
                            )
                                .setOnDismissListener(`NewHomeModel$checkDndAndNotification$1$2`(this, it))
                                .showPopupWindow()
                            // Written when the node runs and the popup is shown, not when it is
                            // queued.
                            SPUtils.putLong(
                                "KEY_DND_NOTIFICATION_REMIND_LAST_TIME",
                                System.currentTimeMillis()
                            )
                        },
                        "dnd"
                    )
                )

            }
        }
    }

    /**
     * 检查通知是否静音,弹框提示用户
     */
    private fun checkNotification(context: ComponentActivity) {
        val notificationMute = AlarmUtil.checkNotificationMute(context)
        if (notificationMute) {
            notificationDialog(context)
        }
    }

    /**
     * The queue is created before the 24-hour check, so it exists even when this call returns
     * early. The shared KEY_NOTIFICATION_REMIND_LAST_TIME limits this popup to once per 24 hours.
     */
    private fun notificationDialog(context: ComponentActivity) {
        if (dialogQueue == null) {
            dialogQueue = createDialogQueue(context)
        }
        val remindStatus =
            System.currentTimeMillis() - SPUtils.getLong("KEY_NOTIFICATION_REMIND_LAST_TIME")
        val oneDay = 1000 * 60 * 60 * 24L
        if (remindStatus < oneDay) {
            Log.i(TAG, "checkNotification: 1天内弹出过静音提醒框,无需再次弹出")
            return
        }
        dialogQueue?.addNode(
            DialogQueue.Node(
                3,
                System.currentTimeMillis(),
                dialogQueue,
                {
                    val commonPermissionRequestPopup = CommonPermissionRequestPopup(
                        context,
                        false,
                        NotificationSettingAction(context)
                    )
                    val title = context.getString(R.string.str_title_notification_remind)
                    val description =
                        context.getString(R.string.str_description_notification_remind_mode)
                    commonPermissionRequestPopup.setInfo(
                        title,
                        description,
                        R.mipmap.ic_notification_mode_request,
                        R.drawable.shape_rec_t_25_green
                    )
                        .setOnDismissListener(`NewHomeModel$checkDndAndNotification$1$2`(this, it))
                        .showPopupWindow()
                    // Written when the popup is shown. This also flips checkDndAndNotification's
                    // first branch to the silent-fix path for the next 24 hours.
                    SPUtils.putLong(
                        "KEY_NOTIFICATION_REMIND_LAST_TIME",
                        System.currentTimeMillis()
                    )
                },
                "notification"
            )
        )
    }

    /**
     * 检查勿扰模式状态
     */
    fun checkDoNotDisturbStatus(context: ComponentActivity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        //1天内提示过一次就不提示了
        val time =
            System.currentTimeMillis() - SPUtils.getLong("KEY_DO_NOT_DISTURB_REMIND_LAST_TIME")
        // 1000*60*60*24 = 86,400,000 fits in Int, and the comparison against the Long difference
        // widens it.
        if (time < 1000 * 60 * 60 * 24) {
            return
        }
        val intent = Intent()
        // NEW_TASK is set on the intent that is later passed to the popup's action.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //三星勿扰模式设置页面
        intent.setClassName(
            "com.android.settings",
            "com.android.settings.Settings\$SecZenModeDNDSettingsActivity"
        )
        // The package URI is set once and kept when the class name is swapped below.
        intent.data = Uri.fromParts("package", context.packageName, null)
        val manager = context.packageManager
        val infos = manager.queryIntentActivities(intent, 0)
        // If the vendor-specific activity does not resolve, the same intent is retargeted to
        // ZenModeSettingsActivity. If neither resolves, no DND check is made.
        if (infos.size <= 0) {
            //Google勿扰模式设置页面
            intent.setClassName(
                "com.android.settings",
                "com.android.settings.Settings\$ZenModeSettingsActivity"
            )
            val manager2 = context.packageManager
            val infos2 = manager2.queryIntentActivities(intent, 0)
            if (infos2.size <= 0) {
                Log.i(TAG, "勿扰模式 ,未找到相关设置页面,不进行勿扰模式相关判断")
                return
            } else {
                //Google 手机设置
                Log.i(TAG, "勿扰模式 ,找到Google设置页面")
            }
        } else {
            //三星手机设置
            Log.i(TAG, "勿扰模式 ,找到三星设置页面")
        }
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        Log.i(TAG, "勿扰模式状态:" + notificationManager.currentInterruptionFilter)
        // Only INTERRUPTION_FILTER_ALL counts as DND off. Every other filter value is treated as
        // on.
        if (notificationManager.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL) {
            Log.i(TAG, "勿扰模式 已关闭 不做处理")
        } else {
            Log.i(TAG, "勿扰模式 已开启")
            // When media may sound during DND, nothing is queued and no timestamp is written.
            if (isMediaSoundEnabledInDoNotDisturb(context)) {
                Log.i(TAG, "勿扰模式 已开启, 但是有媒体音")
            } else {
                Log.i(TAG, "勿扰模式 已开启, 无媒体音")
                if (dialogQueue == null) {
                    dialogQueue = createDialogQueue(context)
                }
                dialogQueue?.addNode(
                    DialogQueue.Node(
                        3, System.currentTimeMillis(),
                        dialogQueue
                    ) {
                        // Confirming invokes the action built from the activity and the intent
                        // resolved above.
                        val commonPermissionRequestPopup = CommonPermissionRequestPopup(context) {
                            `NewHomeModel$checkDoNotDisturbStatus$1$1`(context, intent).invoke()
                        }
                        val title = context.getString(R.string.allow_media_sounds)
                        val description = context.getString(R.string.allow_media_sounds_tips)
                        commonPermissionRequestPopup.setInfo(
                            title,
                            description,
                            R.mipmap.ic_permission_notification_request,
                            R.drawable.shape_rec_t_25_green
                        )
                            .setOnDismissListener(`NewHomeModel$checkDoNotDisturbStatus$1$2`(this, it))
                            .showPopupWindow()
                        // Written when the popup is shown, which starts the 24-hour quiet period.
                        SPUtils.putLong(
                            "KEY_DO_NOT_DISTURB_REMIND_LAST_TIME",
                            System.currentTimeMillis()
                        )

                    })
            }
        }
    }

    /**
     * Infix `and` binds tighter than `!=`, so the test is (categories and MEDIA) != 0. Example:
     * categories MEDIA|ALARMS gives a non-zero result, so true. Below API 28 it returns true,
     * which stops any popup.
     */
    private fun isMediaSoundEnabledInDoNotDisturb(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val policy = notificationManager.notificationPolicy

            //通过按位与运算判断是否包含媒体音效
            return policy.priorityCategories and NotificationManager.Policy.PRIORITY_CATEGORY_MEDIA != 0
        }
        Log.i(TAG, "勿扰模式 已开启, Build.VERSION.SDK_INT < Build.VERSION_CODES.P, 不弹窗提示")
        return true
    }

    /**
     * Same test as isMediaSoundEnabledInDoNotDisturb, but for PRIORITY_CATEGORY_MESSAGES. It also
     * returns true below API 28.
     */
    private fun isNotificationSoundEnabledInDoNotDisturb(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val policy = notificationManager.notificationPolicy

            //通过按位与运算判断是否允许消息
            return (policy.priorityCategories
                    and NotificationManager.Policy.PRIORITY_CATEGORY_MESSAGES) != 0
        }
        Log.i(TAG, "勿扰模式 已开启, Build.VERSION.SDK_INT < Build.VERSION_CODES.P, 不弹窗提示")
        return true
    }

    /**
     * Requests the alarm count from the server. The observer passes the resulting number to
     * callback.
     */
    fun fetchUnReadNoticeNum(callback: ((Int) -> Unit)) {
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java)
                .getAlarmNum()
        ).subscribe(UnReadNoticeNumObserver(this, callback))
    }

    /**
     * Runs its body once per install. The first call copies whether any bound device exists into
     * the three flags, then sets the check flag so later calls do nothing. A null list counts as
     * false. Example: two bound devices set all three flags to true.
     */
    fun checkIsUpdateUser() {
        val checkIsUpdateUser = SPUtils.getBoolean("KEY_HAS_BIND_BABY_IN_PRE_VERSION_APP_CHECK")
        if (!checkIsUpdateUser) {
            val hasBindBaby = BabyModel.getInstance().boundDravafenDeviceList?.isNotEmpty() ?: false
            SPUtils.putBoolean("KEY_IS_BIND_BABY_IN_PRE_VERSION_APP", hasBindBaby)
            SPUtils.putBoolean("KEY_IS_SHOW_BABY_BEEP_REMIND_DOT", hasBindBaby)
            SPUtils.putBoolean("KEY_IS_SHOW_BABY_ALARM_SOUND_REMIND_DOT", hasBindBaby)
            SPUtils.putBoolean("KEY_HAS_BIND_BABY_IN_PRE_VERSION_APP_CHECK", true)
        }
    }

    companion object {
        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun i_aroundBody0(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        /**
         * Each body passes tag and msg to Log.i unchanged and returns the int that Log.i returns.
         */
        @JvmStatic
        fun i_aroundBody2(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody14(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody16(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody18(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody20(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody22(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody24(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody26(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody28(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody30(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody32(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody34(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody36(owner: NewHomeModel?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        /**
         * Same forwarding to Log.i as the bodies above, but without the owner parameter.
         */
        @JvmStatic
        fun i_aroundBody38(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody40(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
