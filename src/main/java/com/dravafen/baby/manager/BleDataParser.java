/*
 * Turns raw Bluetooth packets from one baby monitoring device into app state: a shared real-time
 * data object, device settings, local history rows, MQTT messages, EventBus alerts and status-bar
 * notifications. parseRecordData handles streamed record packets by switching on a type and status
 * read from the leading bytes. parseBleResponse handles replies to app commands and hands the
 * latest-data reply to parseDeviceLastData. Branches mutate the babyRealTimeData field in place,
 * call mqttBleDataUpdate for the field they touched, and post the object to the per-client
 * LiveData. Alert packets also pass through uploadBleAlarmToServer and
 * saveToLocalAndPushNotificationAlarm, which apply the user's alert settings and the app's
 * foreground state.
 */
package com.dravafen.baby.manager;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.NotificationExtraBean;
import com.dravafen.baby.communication.ActivityAlertPackage;
import com.dravafen.baby.communication.BabyAlertPackage;
import com.dravafen.baby.communication.BabyBreathPackage;
import com.dravafen.baby.communication.BabyGesturePackage;
import com.dravafen.baby.communication.BatteryPackage;
import com.dravafen.baby.communication.BlSignalPackage;
import com.dravafen.baby.communication.ThPackage;
import com.dravafen.baby.db.entity.Baby4BreathHistoryEntity;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.entity.SockBloodOxygenHistoryEntity;
import com.dravafen.baby.db.entity.SockRateHistoryEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.db.service.SockService;
import com.dravafen.baby.device.baby.bean.BabyBleAlarmPushBean;
import com.dravafen.baby.device.baby.bean.BabyBleDataPushActivityBean;
import com.dravafen.baby.device.baby.bean.BabyBleDataPushBatteryBean;
import com.dravafen.baby.device.baby.bean.BabyBleDataPushBreathBean;
import com.dravafen.baby.device.baby.bean.BabyBleDataPushPostureBean;
import com.dravafen.baby.device.baby.bean.BabyBleDataPushRssiBean;
import com.dravafen.baby.device.baby.bean.BabyBleDataPushTempBean;
import com.dravafen.baby.event.CalibrationEvent;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.mqtt.MqttUtil;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.dravafen.baby.popup.EventTypeConvert;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.AppUtil;
import com.dravafen.baby.utils.CurrentTimeUtils;
import com.dravafen.baby.utils.MyFloat;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.number.DigitalUtil;
import com.dravafen.baby.utils.platform.AppFrontBackHelper;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.time.TimeZoneUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one device: the view-model lookups in the constructor are done once, while
 * firmware version, type and child id are re-read from the bean on every packet.
 */
public class BleDataParser {
    private static final String TAG = "BleDataParser";

    /**
     * Supplies client id, device id, child id, firmware version and type to every branch, so later
     * changes to this bean show up on the next packet.
     */
    private final DeviceBean babyDeviceBle;
    /**
     * mqttBleDataUpdate reads from this holder rather than from the babyRealTimeData field, so it
     * sees the field's changes only when the holder already contains that same object.
     */
    private final MutableLiveData<BabyRealTimeData> babyRealTimeDataLiveData;
    private final MutableLiveData<BabyDeviceSettingResponse.DeviceSettingBean> settingLiveData;
    /**
     * Working object that every branch updates in place; it is the live data's current value when
     * one existed at construction, otherwise a new object that reaches the live data only on the
     * first postValue.
     */
    private BabyRealTimeData babyRealTimeData;

    /**
     * The real-time holder is keyed by client id and the settings holder by device id, and both
     * are fetched here only once.
     */
    public BleDataParser(DeviceBean deviceBean) {
        babyDeviceBle = deviceBean;
        babyRealTimeDataLiveData = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id())
                .getBabyRealTimeDataLiveData();
        settingLiveData = DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceBean.getId()).settingLiveData;

        babyRealTimeData = babyRealTimeDataLiveData.getValue();
        if (babyRealTimeData == null) {
            // The fallback carries the client id and -1; until it has been posted, the live data's
            // value stays null, so mqttBleDataUpdate returns without sending anything.
            babyRealTimeData = new BabyRealTimeData(deviceBean.getClient_id(), -1);
        }
    }

    /**
     * The caller must pass at least five bytes, because type, status and time come from bytes 0 to
     * 4. Several status branches also read bytes 5 to 8. Branches that change babyRealTimeData set
     * isNeedPostValue, and the object is then posted once at the end; the early returns in the
     * alert branch skip that post.
     */
    public void parseRecordData(byte[] bytes) {
        Log.i(TAG, "parseRecordData: 解析实时蓝牙数据包");
        // Type depends only on byte 0, status on bytes 0 and 1, and the time on bytes 0 to 4, all
        // worked out by DigitalUtil and TimeZoneUtils.
        int type = DigitalUtil.parserecord(bytes[0]);
        int status = DigitalUtil.parsestatus(bytes[0], bytes[1]);
        long time = TimeZoneUtils.parseTime(bytes[0], bytes[1], bytes[2], bytes[3], bytes[4]);
        boolean isNeedPostValue = false;
        // Only type 6 status 1 and several type 8 statuses change data; type 7, the other type 6
        // statuses and any unknown type just log or fall through.
        switch (type) {
            case 6:
                switch (status) {
                    case 1:
                        // 电池包数据
                        BatteryPackage batteryPackage = BatteryPackage.createPackage(type, status, time, bytes, false);
                        batteryPackage.setClientId(babyDeviceBle.getClient_id());
                        // Both values are narrowed with an int cast, which drops any fraction the
                        // package fields hold.
                        babyRealTimeData.setPercent((int)batteryPackage.battery_percent);
                        babyRealTimeData.setCharge_status((int)batteryPackage.battery_flag);
                        // The beep is stopped only when this device's child is the one currently
                        // selected and the charge status is 1 or 2; a charging device for another
                        // child leaves the sound as it is.
                        if (TextUtils.equals(babyDeviceBle.getChild_id(), ChildModel.getInstance().getCurrentSelectChildId())) {
                            if (babyRealTimeData.getCharge_status() == 1 || babyRealTimeData.getCharge_status() == 2) {
                                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
                            }
                        }
                        DeviceBasicInfoEntity basicInfoEntity;
                        // 更新设备设置中的电量数据
                        BabyDeviceSettingResponse.DeviceSettingBean value = settingLiveData.getValue();
                        // The settings bean is changed in place and handed back through
                        // updateSetting with a fresh timestamp; while no settings are loaded, the
                        // battery is not recorded there.
                        if (value != null) {
                            value.setLastUpdateTime(System.currentTimeMillis());
                            value.setBatteryPercent(batteryPackage.battery_percent);
                            DravafenGlobalViewModel.Companion.deviceSettingViewModel(babyDeviceBle.getId()).updateSetting(value);
                        }

                        // The push reads the percent back through the live data, so it carries the
                        // new value only when the live data holds this same object.
                        mqttBleDataUpdate(babyDeviceBle.getClient_id(), "battery");

                        // 同时更新设备基本信息中的电量
                        basicInfoEntity = new DeviceBasicInfoEntity();
                        basicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
                        basicInfoEntity.setDevId(babyDeviceBle.getId());
                        basicInfoEntity.setChildId(babyDeviceBle.getChild_id());
                        basicInfoEntity.setBatteryRemainingCapacity((int)batteryPackage.battery_percent);
                        DravafenGlobalViewModel.Companion.deviceBasicViewModel(babyDeviceBle).updateInfo(basicInfoEntity, true);

                        Log.i(TAG, "parseData: 电量包, 电量: " + batteryPackage.battery_percent + "状态(2,充电中 3,充电完成 else 其他): " + batteryPackage.battery_flag);
                        isNeedPostValue = true;
                        break;
                    case 2:
                        Log.i(TAG, "parseData: 未佩戴包");
                        break;
                    case 3:
                        Log.i(TAG, "parseData: 已佩戴包");
                        break;
                    case 4:
                        Log.i(TAG, "parseData: sleep包");
                        break;
                }
                break;
            case 7:
                Log.i(TAG, "parseData: 触发事件");
                // 触发事件
                break;
            case 8:
                switch (status) {
                    case 1:
                        // 体温数据包
                        ThPackage thPackage = ThPackage.createPackage(type, status, time, bytes);
                        thPackage.setClientId(babyDeviceBle.getClient_id());
                        // Trends -1 and 1 are never cached, so the per-device trend key keeps its
                        // earlier value for those packets.
                        if (thPackage.getTrend() != -1 && thPackage.getTrend() != 1) {
                            SPUtils.putInt("BABY_CACHE_TEMP_TREND_" + babyDeviceBle.getId(), thPackage.getTrend());
                        }

                        // The raw reading is stored before any calibration offset, while
                        // BLE_BABY_LAST_TEMP further down gets the adjusted value; neither key
                        // includes a device id.
                        SPUtils.putString("BLE_BABY_LAST_TEMP_WITHOUT_UNIT", thPackage.temperature + "");
                        // 3.5系列固件且开启了温度校准时需要处理温度校准
                        if (!TextUtils.isEmpty(babyDeviceBle.getFirmware_ver())
                                && settingLiveData.getValue() != null
                                && "1".equals(settingLiveData.getValue().getT_check() + "")
                                && babyDeviceBle.getFirmware_ver().startsWith("3.5")
                                && thPackage.temperature != 0d
                                && thPackage.temperature != 255d) {
                            // 除了温度初始值和255,其他直接+1
                            thPackage.temperature = thPackage.temperature + 1d;
                        }

                        // For firmware starting with "4.", a zero trend is replaced by a
                        // comparison with the last stored temperature: 36.8 after 36.5 gives trend
                        // 2, 36.2 after 36.5 gives 3, and an equal reading keeps 0.
                        if (thPackage.getTrend() == 0 && babyDeviceBle.getFirmware_ver().startsWith("4.")) {
                            // 根据上一次的温度计算温度趋势
                            final String tempLastTemp = SPUtils.getString("BLE_BABY_LAST_TEMP");
                            try {
                                float lastTemp = MyFloat.parseFloat(tempLastTemp);
                                // A stored 0 or 255 skips the comparison, so the trend stays 0 and
                                // nothing is cached.
                                if (lastTemp != 0f && lastTemp != 255f) {
                                    if (thPackage.temperature > lastTemp) {
                                        thPackage.setTrend(2);
                                    } else if (thPackage.temperature < lastTemp) {
                                        thPackage.setTrend(3);
                                    }
                                    // The trend is cached only when a comparison took place.
                                    SPUtils.putInt("BABY_CACHE_TEMP_TREND_" + babyDeviceBle.getId(), thPackage.getTrend());
                                }
                            } catch (NumberFormatException e) {
                                // A stored value that cannot be parsed is logged and leaves the
                                // trend at 0; the activity default below still runs.
                                Log.e(TAG, "parseData: 数据解析异常", e);
                            }
                            // On this path the activity default is applied only for a zero trend;
                            // posture packets and the latest-data reply apply the same default
                            // separately.
                            if (babyDeviceBle.getFirmware_ver().startsWith("4.")) {
                                // 4.0版本固件默认活动状态为0
                                if (babyRealTimeData.getActivity() == null) {
                                    babyRealTimeData.setActivity(0);
                                }
                            }
                        }

                        // Stored after the calibration offset, so the next trend comparison for
                        // "4." firmware uses adjusted values.
                        SPUtils.putString("BLE_BABY_LAST_TEMP", thPackage.temperature + "");

                        // The double reading is narrowed to float for the real-time object.
                        babyRealTimeData.setTemperature((float)thPackage.temperature);
                        babyRealTimeData.setTrend(thPackage.getTrend());
                        isNeedPostValue = true;
                        Log.i(TAG, "parseData: 温度包, temp:" + thPackage.temperature + ", trend:" + thPackage.getTrend());

                        mqttBleDataUpdate(babyDeviceBle.getClient_id(), "temperature");
                        break;
                    case 2:
                        // The alert path runs in this order: validity check, category timestamp,
                        // wear status, EventBus post, then MQTT upload and notification. Each
                        // return below stops every later step, including the final postValue.
                        BabyAlertPackage babyAlertPackage = BabyAlertPackage.createPackage(type, status, time, bytes);
                        // status == 2 说明是警报包, 其中的 notify 字段1: 有报警 | 0: 无报警
                        if (babyAlertPackage.isOpen() == false) {
                            Log.w(TAG, "parseRecordData: notify字段不是1,无效报警消息,无需弹框");
                            return;
                        }
                        babyAlertPackage.setClientId(babyDeviceBle.getClient_id());
                        // A new Gson instance is created for each log line; the package is
                        // serialized here only for logging.
                        Log.i(TAG, "parseData: 接收到了需要弹框的包 " + new Gson().toJson(babyAlertPackage));

                        // The category timestamp is saved for every alert whose notify is open,
                        // including the ones dropped further down, such as a posture alert with
                        // notify 0 or a mode 7 with matching readings.
                        saveAlarmTimeToLocal(babyAlertPackage.getMode(), babyDeviceBle);

                        // 袜子佩戴状态
                        if (babyAlertPackage.getMode() == 13) {
                            Log.i(TAG, "parseData: sock 已佩戴");
                            babyRealTimeData.setAdron_status(1);
                            isNeedPostValue = true;
                        } else if (babyAlertPackage.getMode() == 12) {
                            Log.i(TAG, "parseData: sock 未佩戴");
                            babyRealTimeData.setAdron_status(0);
                            isNeedPostValue = true;
                        }

                        // The listed modes all post the same package and differ only in their
                        // logging; mode 2 with notify 0 and the mode 7 check in the else branch
                        // are the only filters.
                        if (babyAlertPackage.getMode() == 52) {
                            Log.i(TAG, "parseData: sock 心率慢");
                            // 心率慢告警
                            EventBus.getDefault().post(babyAlertPackage);
                        }else if (babyAlertPackage.getMode() == 53) {
                            // 心率快告警
                            Log.i(TAG, "parseData: sock 心率快");
                            EventBus.getDefault().post(babyAlertPackage);
                        } else if (babyAlertPackage.getMode() == 54) {
                            // 血氧异常告警
                            Log.i(TAG, "parseData: sock 血氧异常");
                            EventBus.getDefault().post(babyAlertPackage);
                        } else if (babyAlertPackage.getMode() == 8) {
                            // 呼吸过快告警
                            Log.i(TAG, "parseData: 呼吸过快");
                            EventBus.getDefault().post(babyAlertPackage);
                        } else if (babyAlertPackage.getMode() == 11 || babyAlertPackage.getMode() == 10) {
                            Log.i(TAG, "parseData: 活动提醒 | 姿势呼吸微弱提醒 " + babyAlertPackage.getMode());
                            EventBus.getDefault().post(babyAlertPackage);
                        } else if (babyAlertPackage.getMode() == 2) {
                            Log.i(TAG, "parseData: 爬睡报警");
                            // Returning here means a cleared posture alert is neither uploaded nor
                            // notified, and the real-time data is not posted.
                            if (babyAlertPackage.getNotify() == 0) {
                                Log.i(TAG, "parseData: 爬睡报警, 恢复正常");
                                // 姿态恢复正常后不弹报警框
                                return;
                            } else {
                                EventBus.getDefault().post(babyAlertPackage);
                            }
                        } else {
                            if (babyAlertPackage.getMode() == 7) {
                                // For mode 7, extend holds two readings joined by a dash; when
                                // both halves are identical text, for example "36.5-36.5", the
                                // alert is dropped. Text such as "36.5-36.50" differs as a string
                                // and goes through.
                                String extend = babyAlertPackage.getExtend();
                                boolean isInvaild = false;
                                if (!TextUtils.isEmpty(extend)) {
                                    String[] temps = extend.split("-");
                                    if (temps.length == 2 && TextUtils.equals(temps[0], temps[1])) {
                                        isInvaild = true;
                                    }
                                }
                                if (isInvaild) {
                                    Log.i(TAG, "parseData: 满足弹框条件，降温提醒前后记录温度值一致,为误报数据,不弹窗");
                                    return;
                                }
                            }

                            // Every mode not matched above, mode 7 included once it passes its
                            // check, is posted here.
                            Log.i(TAG, "parseData: 满足弹框条件，发送蓝牙弹框事件 " + babyAlertPackage.getMode());
                            EventBus.getDefault().post(babyAlertPackage);
                        }

                        // Runs for every alert that got this far, whatever the user's alert switch
                        // says; that switch is checked only inside the notification method.
                        uploadBleAlarmToServer(babyDeviceBle.getClient_id(), babyDeviceBle.getId(), babyAlertPackage);
                        // The notification method applies its own mode filters, so some alerts
                        // that were posted and uploaded above produce no notification.
                        saveToLocalAndPushNotificationAlarm(babyAlertPackage);
                        break;
                    case 3:
                        Log.i(TAG, "parseData: 睡眠状态包");
                        break;
                    case 4:
                        // 姿态包
                        BabyGesturePackage gesturePackage = BabyGesturePackage.createPackage(type, status, time, bytes);
                        gesturePackage.setClientId(babyDeviceBle.getClient_id());
                        babyRealTimeData.setPosture(gesturePackage.getLayStatus());
                        // Same activity default as in the temperature branch, so "4." firmware
                        // gets an activity value as soon as posture arrives.
                        if (babyDeviceBle.getFirmware_ver().startsWith("4.")) {
                            // 4.0版本固件默认活动状态为0
                            if (babyRealTimeData.getActivity() == null) {
                                babyRealTimeData.setActivity(0);
                            }
                        }
                        isNeedPostValue = true;
                        Log.i(TAG, "parseData: 姿势包:" + gesturePackage.getLayStatus());

                        mqttBleDataUpdate(babyDeviceBle.getClient_id(), "posture");
                        break;
                    case 5:
                        // 呼吸频率包
                        BabyBreathPackage breathPackage = BabyBreathPackage.createPackage(type, status, time, bytes);
                        breathPackage.setClientId(babyDeviceBle.getClient_id());
                        // The rate is read once and reused for the history row, the alert test and
                        // the alert package.
                        int breathRate = breathPackage.getBreathRate();
                        Log.i(TAG, "parseData: 呼吸频率蓝牙包，这个包也可能发送弹框报警 " + new Gson().toJson(breathPackage));
                        babyRealTimeData.setNum(breathPackage.getBreathRate());
                        babyRealTimeData.setOnline(breathPackage.isOnline);
                        isNeedPostValue = true;
                        // The sound helper decides from the rate and the online flag whether the
                        // normal-breathing beep plays or pauses.
                        SoundModel.INSTANCE.getSoundMessage().breathNormalBeepSoundPlayOrPause(babyDeviceBle, breathPackage.getBreathRate(), breathPackage.isOnline);

                        // History rows use the phone's clock, not the packet time, and are written
                        // only while the device view model reports the device online.
                        if (babyDeviceBle.isBaby4()) {
                            // Baby4 在线时保存呼吸频率历史数据
                            DeviceBasicInfoEntity currentInfo = DravafenGlobalViewModel.Companion.babyViewModel(babyDeviceBle.getId()).getCurrentInfo();
                            if (currentInfo != null && currentInfo.isOnline()) {
                                Baby4BreathHistoryEntity baby4BreathHistoryEntity = new Baby4BreathHistoryEntity();
                                baby4BreathHistoryEntity.setValue(breathRate);
                                baby4BreathHistoryEntity.setChildId(babyDeviceBle.getChild_id());
                                baby4BreathHistoryEntity.setDevId(babyDeviceBle.getId());
                                baby4BreathHistoryEntity.setUserId(UserViewModel.getInstance().getUserId());
                                baby4BreathHistoryEntity.setTimestamp(System.currentTimeMillis());
                                DBCommonService.INSTANCE.saveEntity(baby4BreathHistoryEntity, Baby4BreathHistoryEntity.class);
                            }
                        }

                        mqttBleDataUpdate(babyDeviceBle.getClient_id(), "breath");

                        // The posture value is taken from the packet through DigitalUtil; a zero
                        // posture suppresses the breathing alert.
                        int posture = DigitalUtil.parsedataguidenum1(bytes);
                        // && binds tighter than ||, so this reads as a rate of 0, or a rate from
                        // 61 to 254, in both cases with a non-zero posture; 72 qualifies, while 60
                        // and 255 do not.
                        if ((breathRate == 0 || breathRate > 60 && breathRate < 255) && posture != 0) {
                            // The alert package is built from the rate alone, and only a mode 9
                            // result leads to an alert.
                            BabyAlertPackage alertPackage = BabyAlertPackage.createPackageNoosture(breathRate, breathRate, breathRate, bytes);

                            if (alertPackage.getMode() == 9) {
                                //呼吸异常弹框 区分呼吸0 低频的暂停不弹框逻辑
                                if (breathRate == 0) {
                                    // Each break in this block leaves the status switch, which
                                    // skips the rest of the alert path; the final post still
                                    // happens because isNeedPostValue was set earlier. A zero rate
                                    // is alerted only for device type 1.
                                    if (babyDeviceBle.getType() != 1)
                                        break;
                                    String firmware = babyDeviceBle.getFirmware_ver();
                                    if (firmware != null && !StringUtil.isEmpty(firmware)) {
                                        // A zero rate is also not alerted when compareAppVersion
                                        // is positive against 3.4.12 for firmware starting with
                                        // "3.4", or against 3.5.10 otherwise. Null or empty
                                        // firmware goes straight on to the alert.
                                        if (firmware.startsWith("3.4") && AppUtil.compareAppVersion(firmware, "3.4.12") > 0) {
                                            break;
                                        } else if (firmware.startsWith("3.5") && AppUtil.compareAppVersion(firmware, "3.5.10") > 0) {
                                            break;
                                        } else if (AppUtil.compareAppVersion(firmware, "3.5.10") > 0) {
                                            break;
                                        }
                                    }
                                }
                                // The alarm time is kept per device. The first alarm records
                                // the time before posting, and later alarms go out only when
                                // isAlert() allows and refresh the time after sending.
                                if (TextUtils.isEmpty(CurrentTimeUtils.getAlertTimeByType(babyDeviceBle.getId(), "low"))) {
                                    CurrentTimeUtils.saveAlertTimeByType(babyDeviceBle.getId(), "low");
                                    EventBus.getDefault().post(alertPackage);
                                    uploadBleAlarmToServer(babyDeviceBle.getClient_id(), babyDeviceBle.getId(), alertPackage);
                                    saveToLocalAndPushNotificationAlarm(alertPackage);
                                } else {
                                    // isAlert decides from the time saved under "low" for this
                                    // device; when it declines, the alert is not posted, uploaded
                                    // or notified.
                                    if (CurrentTimeUtils.isAlert(babyDeviceBle.getId(), "low")) {
                                        EventBus.getDefault().post(alertPackage);
                                        uploadBleAlarmToServer(babyDeviceBle.getClient_id(), babyDeviceBle.getId(), alertPackage);
                                        saveToLocalAndPushNotificationAlarm(alertPackage);
                                        CurrentTimeUtils.saveAlertTimeByType(babyDeviceBle.getId(), "low");
                                    }
                                }
                            }
                        }
                        isNeedPostValue = true;
                        break;
                    case 7:
                        // 活动包
                        ActivityAlertPackage activityAlertPackage = new ActivityAlertPackage(bytes[5]);
                        activityAlertPackage.setClientId(babyDeviceBle.getClient_id());
                        babyRealTimeData.setActivity(activityAlertPackage.getActivityStatus());
                        Log.i(TAG, "parseData: 活动包: " + activityAlertPackage.getActivityStatus());

                        mqttBleDataUpdate(babyDeviceBle.getClient_id(), "activity");
                        isNeedPostValue = true;
                        break;
                    case 8:
                        // 蓝牙信号包
                        BlSignalPackage blSignalPackage = new BlSignalPackage(bytes[5]);
                        blSignalPackage.setClientId(babyDeviceBle.getClient_id());
                        babyRealTimeData.setRssi(blSignalPackage.getBlSignal());
                        Log.i(TAG, "parseData: 蓝牙信号包:" + blSignalPackage.getBlSignal());

                        // Same in-place settings update as in the battery branch, here for the
                        // signal value.
                        BabyDeviceSettingResponse.DeviceSettingBean settingBean = settingLiveData.getValue();
                        if (settingBean != null) {
                            settingBean.setLastUpdateTime(System.currentTimeMillis());
                            settingBean.setBlSignal(blSignalPackage.getBlSignal());
                            DravafenGlobalViewModel.Companion.deviceSettingViewModel(babyDeviceBle.getId()).updateSetting(settingBean);
                        }

                        mqttBleDataUpdate(babyDeviceBle.getClient_id(), "rssi");
                        isNeedPostValue = true;
                        break;
                    case 10:
                        // Java bytes are signed, so a raw value above 127 becomes negative here,
                        // for example 0x96 gives -106, and fails the greater-than-zero checks
                        // below.
                        int bpm = bytes[5];
                        int spo2 = bytes[6];
                        int dotStatus = bytes[7];
                        int err = bytes[8];
                        Log.i(TAG, "parseData: 心率血氧包 心率: " + bpm + " 血氧: " + spo2);

                        // Uses the sock view model, unlike the breathing-history branch; this
                        // status does not touch babyRealTimeData or set isNeedPostValue.
                        DeviceBasicInfoEntity currentInfo = DravafenGlobalViewModel.Companion.sockViewModel(babyDeviceBle.getId()).getCurrentInfo();
                        if (currentInfo == null || currentInfo.isOnline() == false) {
                            // 设备不在线时不保存历史数据
                            break;
                        }

                        // Heart rate is saved unless dotStatus is 1 or 40, and oxygen unless
                        // dotStatus is 10 or 11; the checks are independent, so a packet can save
                        // one, both or neither.
                        if (dotStatus != 1 && dotStatus != 40 && bpm > 0) {
                            SockRateHistoryEntity sockRateHistoryEntity = new SockRateHistoryEntity();
                            sockRateHistoryEntity.setUserId(UserViewModel.getInstance().getUserId());
                            sockRateHistoryEntity.setDevId(babyDeviceBle.getId());
                            sockRateHistoryEntity.setChildId(babyDeviceBle.getChild_id());
                            sockRateHistoryEntity.setValue(bpm);
                            sockRateHistoryEntity.setTimestamp(System.currentTimeMillis());
                            SockService.INSTANCE.saveSockHistory(sockRateHistoryEntity, SockRateHistoryEntity.class);
                        }

                        if (dotStatus != 10 && dotStatus != 11 && spo2 > 0) {
                            SockBloodOxygenHistoryEntity bloodOxygenHistoryEntity = new SockBloodOxygenHistoryEntity();
                            bloodOxygenHistoryEntity.setUserId(UserViewModel.getInstance().getUserId());
                            bloodOxygenHistoryEntity.setDevId(babyDeviceBle.getId());
                            bloodOxygenHistoryEntity.setChildId(babyDeviceBle.getChild_id());
                            bloodOxygenHistoryEntity.setValue(spo2);
                            bloodOxygenHistoryEntity.setTimestamp(System.currentTimeMillis());
                            SockService.INSTANCE.saveSockHistory(bloodOxygenHistoryEntity, SockBloodOxygenHistoryEntity.class);
                        }
                        break;
                    default:
                        Log.i(TAG, "parseData: 暂不处理 status = " + status + "的蓝牙包");
                        break;
                }
                break;
        }
        // Types other than 6 and 8, the logging-only statuses and status 10 leave the flag false
        // and post nothing.
        if (isNeedPostValue) {
            babyRealTimeDataLiveData.postValue(babyRealTimeData);
        }
    }


    /**
     * Reply to the app's latest-data request, read at fixed offsets: posture at 2, temperature at
     * 3 and 4, rate at 6, signal at 8, battery at 9, online flag at 10 and charge status at 11, so
     * at least 12 bytes are needed. Each field is pushed to MQTT right after it is set, and the
     * object is posted once at the end.
     */
    private void parseDeviceLastData(byte[] val) {
        // app请求获取设备上一次最新数据
        String Hexstrteo = DigitalUtil.bytesToHexString(new byte[] {val[4], val[3]});
        int tempe = Integer.parseInt(Hexstrteo, 16);
        // Readings of 32768 or more become 32768 minus the reading, so 32773 becomes -5, which is
        // -0.5 degrees.
        if (tempe >= 32768) {
            tempe = 32768 - tempe;
        }
        // Dividing by 10 keeps the tenths, so 365 becomes 36.5.
        double temperature = tempe / 10d;

        // The package objects on this path only carry the parsed values; no package factory or
        // trend logic runs.
        ThPackage thPackage = new ThPackage();
        thPackage.temperature = temperature;
        babyRealTimeData.setTemperature((float)thPackage.temperature);
        mqttBleDataUpdate(babyDeviceBle.getClient_id(), "temperature");

        // val[6] becomes the real-time breath number, while val[10] becomes the online flag.
        int rate = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[] {val[6]}), 16);

        int breath = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[] {val[10]}), 16);
        BabyBreathPackage breathPackage = new BabyBreathPackage();
        breathPackage.mBreathRate = rate;
        babyRealTimeData.setNum(breathPackage.getBreathRate());
        babyRealTimeData.setOnline(breath);
        // The same beep decision as in record packets, driven by the rate and online flag from
        // this reply.
        SoundModel.INSTANCE.getSoundMessage().breathNormalBeepSoundPlayOrPause(babyDeviceBle, rate, breath);


        mqttBleDataUpdate(babyDeviceBle.getClient_id(), "breath");

        BabyGesturePackage gesturePackage = new BabyGesturePackage();

        gesturePackage.setLayStatus(Integer.parseInt(DigitalUtil.bytesToHexString(new byte[] {val[2]}), 16));
        babyRealTimeData.setPosture(gesturePackage.getLayStatus());

        mqttBleDataUpdate(babyDeviceBle.getClient_id(), "posture");

        int rssi = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[] {val[8]}), 16);
        // The signal is applied and pushed only for a parsed value of zero or below; otherwise the
        // earlier rssi stays.
        if(rssi <=0 ) {
            babyRealTimeData.setRssi(rssi);
            mqttBleDataUpdate(babyDeviceBle.getClient_id(), "rssi");
        }

        int percent = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[] {val[9]}), 16);
        // Battery values outside 1 to 100, such as 0 or 101, are ignored and the earlier percent
        // stays.
        if (percent > 0 && percent <=100) {
            babyRealTimeData.setPercent(percent);
            mqttBleDataUpdate(babyDeviceBle.getClient_id(), "battery");
        }

        int charge_status = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[] {val[11]}), 16);
        // Charge status is applied without a range check and, unlike battery, is not pushed to
        // MQTT here.
        babyRealTimeData.setCharge_status(charge_status);

        // Same rule as the battery packet: the beep stops only for the selected child and charge
        // status 1 or 2.
        if (TextUtils.equals(babyDeviceBle.getChild_id(), ChildModel.getInstance().getCurrentSelectChildId())) {
            if (babyRealTimeData.getCharge_status() == 1 || babyRealTimeData.getCharge_status() == 2) {
                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
            }
        }

        Log.i("onCharacteristicChanged", "主动拉取最新数据, 读取结果：" + val[1] + " 姿势：" + val[2] + " 温度：" + temperature + " 湿度：" + val[5] + " 呼吸：" + rate + " 佩戴状态：" + breath  + " 信号：" + rssi + " 电量：" + percent  + " 充电状态：" + charge_status);

        if(babyDeviceBle.getFirmware_ver().startsWith("4.")) {
            // 4.0版本固件默认活动状态为0
            if (babyRealTimeData.getActivity() == null) {
                babyRealTimeData.setActivity(0);
            }
        }

        // Posted every time, unlike parseRecordData, which posts only when a branch set its flag.
        babyRealTimeDataLiveData.postValue(babyRealTimeData);
    }

    /**
     * The first byte picks the reply kind and is compared as a signed byte, so codes above 127
     * show up as negative constants; any other code is ignored.
     */
    public void parseBleResponse(byte[] bytes) {
        byte action = bytes[0];
        switch (action) {
            case -70:
                Log.i(TAG, "parseBleResponse: 主动获取蓝牙设备最新数据响应包");
                parseDeviceLastData(bytes);
                break;
            case -73:
                byte result = bytes[1];
                Log.i(TAG, "parseBleResponse: 姿势校准响应包 " + result);
                // The result byte is passed unchanged to CalibrationEvent listeners.
                CalibrationEvent calibrationEvent = new CalibrationEvent(result);
                EventBus.getDefault().post(calibrationEvent);
                break;
        }
    }

    /**
     * Builds one MQTT message for the field named by msg from the live data's current value. It
     * returns without sending when the live data is empty, or when the named field is still null.
     * The last-update time is saved before the field check, so it is refreshed even when nothing
     * is sent or msg matches no case.
     */
    private void mqttBleDataUpdate(String clientId, String msg) {
        BabyRealTimeData realTimeData = babyRealTimeDataLiveData == null ? null : babyRealTimeDataLiveData.getValue();
        if (realTimeData == null) {
            return;
        }
        // 记录数据最后更新时间
        BabyModel.getInstance().saveBabyDataLastUpdateTime(clientId);
        switch (msg) {
            case "temperature":
                if (realTimeData.getTemperature() == null) {
                    return;
                }
                BabyBleDataPushTempBean babyBleDataPushTempBean = new BabyBleDataPushTempBean();
                BabyBleDataPushTempBean.DataDTO dataDTO = new BabyBleDataPushTempBean.DataDTO();
                babyBleDataPushTempBean.setClient_id(clientId);
                // Only temperature and trend come from the device; calibrate is fixed at 1 and
                // compensation, tuning and humidity at 0.
                dataDTO.setCompensation(0);
                dataDTO.setTemperature(realTimeData.getTemperature());
                dataDTO.setTrend(realTimeData.getTrend());
                dataDTO.setTuning(0);
                dataDTO.setHumidity(0);
                dataDTO.setCalibrate(1);
                // Record times in this method are the phone's send time, not the packet time.
                dataDTO.setRecord_time(System.currentTimeMillis());
                babyBleDataPushTempBean.setData(dataDTO);

                String mqttMessage = new Gson().toJson(babyBleDataPushTempBean);
                MqttUtil.pushBabyNormalData(DravafenMqttClient.getInstance(), clientId, mqttMessage);
                break;
            case "rssi":
                if (realTimeData.getRssi() == null) {
                    return;
                }
                BabyBleDataPushRssiBean babyBleDataPushRssiBean = new BabyBleDataPushRssiBean();
                BabyBleDataPushRssiBean.DataDTO rssiDataDTO = new BabyBleDataPushRssiBean.DataDTO();
                babyBleDataPushRssiBean.setClient_id(clientId);
                rssiDataDTO.setRssi(realTimeData.getRssi());
                rssiDataDTO.setRecord_time(System.currentTimeMillis());
                babyBleDataPushRssiBean.setData(rssiDataDTO);

                String rssiMessage = new Gson().toJson(babyBleDataPushRssiBean);
                MqttUtil.pushBabyNormalData(DravafenMqttClient.getInstance(), clientId, rssiMessage);
                break;
            case "battery":
                if (realTimeData.getPercent() == null) {
                    return;
                }
                BabyBleDataPushBatteryBean babyBleDataPushBatteryBean = new BabyBleDataPushBatteryBean();
                BabyBleDataPushBatteryBean.DataDTO percentDataDTO = new BabyBleDataPushBatteryBean.DataDTO();
                babyBleDataPushBatteryBean.setClient_id(clientId);
                percentDataDTO.setPercent(realTimeData.getPercent());
                // is_charging is sent as 0 whatever the stored charge status is.
                percentDataDTO.setIs_charging(0);
                percentDataDTO.setRecord_time(System.currentTimeMillis());
                babyBleDataPushBatteryBean.setData(percentDataDTO);

                String percentMessage = new Gson().toJson(babyBleDataPushBatteryBean);
                MqttUtil.pushBabyNormalData(DravafenMqttClient.getInstance(), clientId, percentMessage);
                break;
            case "breath":
                if (realTimeData.getNum() == null) {
                    return;
                }
                BabyBleDataPushBreathBean babyBleDataPushBreathBean = new BabyBleDataPushBreathBean();
                BabyBleDataPushBreathBean.DataDTO breathDataDTO = new BabyBleDataPushBreathBean.DataDTO();
                babyBleDataPushBreathBean.setClient_id(clientId);
                // online is sent as 1 and realtime_breath as 0; only num comes from the device
                // data.
                breathDataDTO.setOnline(1);
                breathDataDTO.setNum(realTimeData.getNum());
                breathDataDTO.setRealtime_breath(0);
                breathDataDTO.setRecord_time(System.currentTimeMillis());
                babyBleDataPushBreathBean.setData(breathDataDTO);

                String breathMessage = new Gson().toJson(babyBleDataPushBreathBean);
                MqttUtil.pushBabyNormalData(DravafenMqttClient.getInstance(), clientId, breathMessage);
                break;
            case "posture":
                if (realTimeData.getPosture() == null) {
                    return;
                }
                BabyBleDataPushPostureBean babyBleDataPushPostureBean = new BabyBleDataPushPostureBean();
                BabyBleDataPushPostureBean.DataDTO postureDataDTO = new BabyBleDataPushPostureBean.DataDTO();
                babyBleDataPushPostureBean.setClient_id(clientId);
                postureDataDTO.setPosture(realTimeData.getPosture());
                postureDataDTO.setRecord_time(System.currentTimeMillis());
                babyBleDataPushPostureBean.setData(postureDataDTO);

                String postureMessage = new Gson().toJson(babyBleDataPushPostureBean);
                MqttUtil.pushBabyNormalData(DravafenMqttClient.getInstance(), clientId, postureMessage);
                break;
            case "activity":
                if (realTimeData.getActivity() == null) {
                    return;
                }
                BabyBleDataPushActivityBean babyBleDataPushActivityBean = new BabyBleDataPushActivityBean();
                BabyBleDataPushActivityBean.DataDTO activityDataDTO = new BabyBleDataPushActivityBean.DataDTO();
                babyBleDataPushActivityBean.setClient_id(clientId);
                activityDataDTO.setActivity(realTimeData.getActivity());
                activityDataDTO.setRecord_time(System.currentTimeMillis());
                babyBleDataPushActivityBean.setData(activityDataDTO);

                String activityMessage = new Gson().toJson(babyBleDataPushActivityBean);
                MqttUtil.pushBabyNormalData(DravafenMqttClient.getInstance(), clientId, activityMessage);
                break;
        }
    }

    /**
     * 将报警信息转发到服务器
     */
    public static void uploadBleAlarmToServer(String clientId, String id, BabyAlertPackage alertPackage) {
        // Static, so it can be called without a parser instance; the alert switch is read from the
        // settings view model for the given id. extend becomes before and value, each rounded to
        // one decimal: "36.56-37.1" gives before 36.6 and value 37.1, a single "38" gives value
        // 38.0, and a dashed string that does not split into two parts, such as "1-2-3", leaves
        // both at 0.
        BabyBleAlarmPushBean alarm = new BabyBleAlarmPushBean();
        BabyBleAlarmPushBean.DataDTO data = new BabyBleAlarmPushBean.DataDTO();
        float value = 0f;
        float before = 0f;
        // A NumberFormatException keeps whatever was set before the failure and also skips reading
        // the alert switch, so switchX stays unset.
        try {
            String extend = alertPackage.getExtend();
            if (!TextUtils.isEmpty(extend)) {
                if (extend.contains("-")) {
                    // 当extend包含两个值时,分别传给before和value两个字段
                    String[] split = extend.split("-");
                    if (split.length != 2) {
                        before = 0f;
                    } else {
                        // Locale.ROOT keeps a dot as the decimal separator, so the formatted text
                        // parses back; under a comma locale the format would give "36,6".
                        before = MyFloat.parseFloat(String.format(Locale.ROOT, "%.1f", Float.parseFloat(split[0])));
                        value = MyFloat.parseFloat(String.format(Locale.ROOT, "%.1f", Float.parseFloat(split[1])));
                    }
                } else {
                    value = MyFloat.parseFloat(String.format(Locale.ROOT, "%.1f", Float.parseFloat(extend)));
                }
            }

            BabyDeviceSettingResponse.DeviceSettingBean settingBean = DravafenGlobalViewModel.Companion.deviceSettingViewModel(id).settingLiveData.getValue();
            if (settingBean != null) {
                data.setSwitchX(settingBean.getT_alert());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        alarm.setClient_id(clientId);
        // The BLE mode is mapped to the station alarm type; value also fills temperature, and
        // record_time is the packet's timeline.
        data.setAlarm_type(EventTypeConvert.bleConvertToStation(alertPackage.getMode()));
        data.setValue(value);
        data.setBefore(before);
        data.setPosture(alertPackage.posture);
        data.setTemperature(value);
        data.setRecord_time(alertPackage.getTimeline());
        alarm.setData(data);

        String json = new Gson().toJson(alarm);
        // 将报警转发到MQTT
        Log.i(TAG, "BleAlarmToServer:" + json);
        MqttUtil.pushBabyAlarmData(DravafenMqttClient.getInstance(), clientId, json);
    }

    // 推送报警的状态栏通知
    private void saveToLocalAndPushNotificationAlarm(BabyAlertPackage alertPackage) {
        // Settings are read through SPDeviceSettingInfo, not settingLiveData; missing settings or
        // on_alert 0 end the method before any notification.
        BabyDeviceSettingResponse.DeviceSettingBean settingBean = SPDeviceSettingInfo.getBabyDeviceSetting(babyDeviceBle.getId());
        if (settingBean == null) {
            Log.i(TAG, "alertPackage: 设置信息为空");
            return;
        }
        if (settingBean.getOn_alert() == 0) {
            // 蓝牙报警开关关闭时不推送
            Log.i(TAG, "alertPackage: 蓝牙报警关闭");
            return;
        }

        // Modes 64 and 80 are never notified here, although parseRecordData still posts and
        // uploads them.
        if (alertPackage.getMode() == 64) {
            Log.i(TAG, "saveToLocalAndPushNotificationAlarm: 佩戴不良");
            return;
        }

        if (alertPackage.getMode() == 80) {
            Log.i(TAG, "saveToLocalAndPushNotificationAlarm: 耗电快");
            return;
        }


        // 以下报警类型不推送通知
        if (alertPackage.getMode() != 19 &&
                alertPackage.getMode() != 12 &&
                alertPackage.getMode() != 13 &&
                alertPackage.getMode() != 14 &&
                alertPackage.getMode() != 17 &&
                (alertPackage.getMode() != 10 || alertPackage.posture != 0)) {
            // Reached for every mode except 19, 12, 13, 14 and 17, and except mode 10 without a
            // posture; the generic title set here is replaced only in the else branch below.
            String title = AppContext.INSTANCE.getAppContext().getString(R.string.baby_alerts);
            String nickName = "";
            // The nickname comes from the bound baby, fever or sock entry for this device. The
            // loop stops there even if that child is not found, leaving "".
            for (DeviceBean bean : DeviceModel.getInstance().getAllBoundDevices()) {
                if (TextUtils.equals(bean.getId(), babyDeviceBle.getId()) && (bean.isBaby() || bean.isFever() || bean.isSock())) {
                    ChildBean childByChildId = ChildModel.getInstance().getChildByChildId(bean.getChild_id());
                    if (childByChildId != null) {
                        nickName = childByChildId.getNickname();
                    }
                    break;
                }
            }
            String content;
            // Mode 10 with a posture builds the content from a base string plus the posture name
            // for postures 1 to 4. Any other posture keeps the bare base string, the generic title
            // stays, and the nickname is not used.
            if (alertPackage.getMode() == 10 && alertPackage.posture != 0) {
                // 姿势呼吸微弱提醒: 通知内容附带当前姿势
                content = AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow_02);
                // Device type 6 swaps the base text before the posture suffix is added.
                if (babyDeviceBle.getType() == 6) {
                    content = AppContext.INSTANCE.getAppContext().getString(R.string.fever_breathing_slow);
                }
                switch (alertPackage.posture) {
                    case 1:
                        content = content + ": " + AppContext.INSTANCE.getAppContext().getString(R.string.stomaching);
                        break;
                    case 2:
                        content = content + ": " + AppContext.INSTANCE.getAppContext().getString(R.string.th_posture_left_side);
                        break;
                    case 3:
                        content = content + ": " + AppContext.INSTANCE.getAppContext().getString(R.string.th_posture_right_side);
                        break;
                    case 4:
                        content = content + ": " + AppContext.INSTANCE.getAppContext().getString(R.string.baby_posture_standup);
                        break;
                }
            } else {
                // 其他报警类型使用对应的标题和内容
                ResourceUtil resourceUtil = ResourceUtil.Companion.getInstance();
                title = resourceUtil.getBleAlertTitle(alertPackage.getMode());
                // The nickname from the loop above is passed into the content, so an unmatched
                // device gets an empty nickname.
                content = resourceUtil.getBleAlertContent(alertPackage.getMode(), nickName);

                // Type 6 text replaces every "abdominal" with "chest" in both title and content.
                if (babyDeviceBle.getType() == 6) {
                    title = title.replace("abdominal", "chest");
                    content = content.replace("abdominal", "chest");
                }

                if (babyDeviceBle.getFirmware_ver() != null
                        && babyDeviceBle.getFirmware_ver()
                        .startsWith("3.7")
                        && settingBean.getT_check() == 1) {
                    // T_check = 1时,标题和内容去掉"feeling "
                    title = title.replace("feeling ", "");
                    // This firmware and T_check test applies only in this branch; posture text
                    // from the branch above is never changed.
                    content = content.replace("feeling ", "");
                }

            }


            // The packet timeline doubles as the notification's alarm id, so two alerts with the
            // same timeline share an id.
            String alarmId = String.valueOf(alertPackage.getTimeline());
            NotificationExtraBean notificationExtraBean = new NotificationExtraBean(alarmId);
            notificationExtraBean.setType(0);
            notificationExtraBean.setExtend(alertPackage.getExtend());
            notificationExtraBean.setTimeline(alertPackage.getTimeline());
            notificationExtraBean.setAlarmType(String.valueOf(alertPackage.getMode()));
            notificationExtraBean.setPosture(alertPackage.posture);
            notificationExtraBean.setClientId(alertPackage.getClientId());

            // Mode 66 is sent even while the app is in the foreground, and it skips the Baby4
            // filter below.
            if (alertPackage.getMode() == 66) {
                // 新增的报警类型66, 不弹窗, 只推送
                ForegroundNotificationManager.sendBabyBleNotification(AppContext.INSTANCE.getAppContext(), title, content, notificationExtraBean);
                Log.i(TAG, "Baby4 新增的报警类型66, 不弹窗, 只推送");
                return;
            }

            // For Baby4 devices only modes 9, 2, 3, 4 and 7 go on to the foreground check.
            if (babyDeviceBle.isBaby4()) {
                // Baby4 只对部分报警类型推送通知
                if (alertPackage.getMode() != 9 && alertPackage.getMode() != 2 && alertPackage.getMode() != 3 && alertPackage.getMode() != 4 && alertPackage.getMode() != 7) {
                    Log.i(TAG, "Baby4 不满足条件的弹窗类型,直接return");
                    return;
                }
            }

            // All other notifications are sent only while the app is in the background; nothing is
            // sent from here in the foreground.
            if (AppFrontBackHelper.getInstance().isFront() == false) {
                Log.i(TAG, "alertPackage: 应用在后台，显示推送提示");
                Log.i(TAG, "ble_notice 显示蓝牙推送通知:" + new Gson().toJson(notificationExtraBean));
                ForegroundNotificationManager.sendBabyBleNotification(AppContext.INSTANCE.getAppContext(), title, content, notificationExtraBean);
            } else {
                Log.i(TAG, "alertPackage: 应用在前台，不显示推送提示");
            }

        }
    }

    /**
     * 将蓝牙推送的提醒时间保存到本地使用SharedPreferences
     *
     * @param alertType 报警类型
     */
    private void saveAlarmTimeToLocal(int alertType, DeviceBean deviceBean) {
        // Modes map to four per-device timestamp keys: 8, 9 and 10 to the BREATHING key, 11 to
        // ACTIVITY, 2 to POS, and 3, 4 and 7 to TEMP; any other mode writes nothing. For example,
        // mode 7 on device id d updates BABY_ALARM_TEMP_LAST_TIME_d.
        Log.i(TAG, "蓝牙版报警时间更新:alertType:" + alertType);
        if (alertType == 9 || alertType == 8 || alertType == 10) {
            SPUtils.putLong("BABY_ALARM_BREATHING_LAST_TIME_" + deviceBean.getId(), System.currentTimeMillis()); //呼吸类提醒
        } else if (alertType == 11) {
            SPUtils.putLong("BABY_ALARM_ACTIVITY_LAST_TIME_" + deviceBean.getId(), System.currentTimeMillis()); //活动提醒
        } else if (alertType == 2) {
            SPUtils.putLong("BABY_ALARM_POS_LAST_TIME_" + deviceBean.getId(), System.currentTimeMillis()); //姿势提醒
        } else if (alertType == 3 || alertType == 4 || alertType == 7) {
            SPUtils.putLong("BABY_ALARM_TEMP_LAST_TIME_" + deviceBean.getId(), System.currentTimeMillis()); //温度类提醒
        }
    }
}
