/*
 * Routes incoming MQTT messages to app state. onData parses each payload as JSON, reads its
 * "action" field, and dispatches by action or topic to one of five paths: log retrieval,
 * device-setting acknowledgement, real-time baby data, base-station status, or baby online status.
 * Real-time data is merged on a worker thread into the per-client LiveData held by
 * DravafenGlobalViewModel. Station and baby status changes both go through
 * updateBabyStatusInViewModel, which updates the device bean, its running view model and, when
 * offline, clears its real-time data. The class keeps no state of its own, so every call reads the
 * shared singletons at the moment it runs.
 */
package com.dravafen.baby.mqtt;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.bean.StationStatusBean;
import com.dravafen.baby.bean.UpdateBabyBean;
import com.dravafen.baby.call.IBabyDeviceSettingCallback;
import com.dravafen.baby.db.entity.Baby4BreathHistoryEntity;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.entity.SockBloodOxygenHistoryEntity;
import com.dravafen.baby.db.entity.SockRateHistoryEntity;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.db.service.SockService;
import com.dravafen.baby.db.util.EntityUtil;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.DeviceViewModel;
import com.dravafen.baby.model.FeedbackModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.mqtt.bean.MqttDeviceStatusBean;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.dravafen.baby.newhome.baby.bean.MqttDeviceRealTimeDataBean;
import com.dravafen.baby.newhome.baby.model.BabyRealTimeDataViewModel;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.thread.ThreadUtil;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields besides the log tag, so concurrent calls from the MQTT thread and the worker
 * threads share only the singletons they read.
 */
public class DravafenMqttInterceptor implements IMqttInterceptor {
    private static final String TAG = "DravafenMqttInterceptor";

    @Override
    public boolean onMqttConnectSuccess() {
        // Subscribes to the log-retrieval topic for the current user on every successful
        // connection, so get_log commands can reach onData; the result is always false.
        MqttUtil.subscribeGetLogTopic(DravafenMqttClient.getInstance().getMqttClient(),
                UserViewModel.getInstance().getUserId());
        return false;
    }

    @Override
    public boolean onData(String mqttTopic, final String mqttData) {
        try {
            // A payload that is not a JSON object, or has no "action" key, throws JSONException
            // here. That is logged below and returns false, so even a message on a baby_data topic
            // is dropped when it lacks "action".
            JSONObject jsonObject = new JSONObject(mqttData);
            String action = jsonObject.getString("action");//从解析出来的json字符串拿到action关键字
            if ("get_log".equals(action)) {//收到日志回捞指令
                try {
                    JSONObject payload = jsonObject.getJSONObject("data");
                    // The command time is in seconds, as the multiplication by 1000 when it is
                    // turned into a Date shows. It is compared with the last accepted command time
                    // saved in preferences.
                    final long time = payload.getLong("time");
                    final long last = SPUtils.getLong("KEY_UPLOAD_LOG_COMMAND_TIME");
                    // Repeats are accepted only more than 60 seconds apart: with a stored 1000, a
                    // time of 1050 or 1060 is skipped and 1061 starts an upload.
                    if (time > (last + 60)) {
                        // Zips the feedback log files and emits the upload url, which the flatMap
                        // turns into a feedback submission. The chain is subscribed with no
                        // observer, so its outcome is visible only through the log lines inside
                        // it.
                        AppModel.getInstance().zipFeedbackFile(true,
                                UserViewModel.getInstance().getUserId(), "100")
                                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(String url) throws Exception {
                                        // An empty url means the zip upload gave nothing to
                                        // reference, so the feedback request is not sent.
                                        if (TextUtils.isEmpty(url)) {
                                            Log.i(TAG, "apply: 回捞日志异常,上传url为空");
                                            return Observable.just(false);
                                        } else {
                                            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                                                @Override
                                                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                                    FeedbackModel feedbackModel = new FeedbackModel();
                                                    // The request is built as a raw map. nickname and
                                                    // email are added only when a user is logged in, and
                                                    // nickname only when it is non-empty.
                                                    Map params = new HashMap<>();
                                                    UserEntity userEntity = UserViewModel.getInstance().getCurrentUser();
                                                    if (userEntity != null) {
                                                        String nickName = userEntity.getNickname();
                                                        if (!StringUtil.isEmpty(nickName)) {
                                                            params.put("nickname", nickName);
                                                        }
                                                        params.put("email", userEntity.getUserName());
                                                    }
                                                    params.put("device_id", "999999999");
                                                    String prefix = "Feedback: " + SPUtils.getString("COUNTRY_CODE");
                                                    String email = params.get("email") == null ? "" : (String) params.get("email");
                                                    // The subject uses the part of the email before "@":
                                                    // local part abc gives "Feedback: <country>-abc", an
                                                    // email without "@" is used whole, and no user gives
                                                    // "Feedback: <country>-".
                                                    String subject = prefix + "-" + (email.contains("@") ? email.substring(0, email.indexOf("@")) : email);
                                                    params.put("subject", subject + "-" + "getLog");
                                                    params.put("content", "日志回捞时间:" + new Date(time * 1000));
                                                    params.put("type_id", "100");
                                                    params.put("log[0]", url);
                                                    feedbackModel.feedback(params)
                                                            .subscribe(new BaseObserver<BaseResponse>() {
                                                                @Override
                                                                public void onSuccess(BaseResponse baseResponse) {
                                                                    Log.i(TAG, "onSuccess: 日志回捞成功 " + url);
                                                                }

                                                                @Override
                                                                public void onFail(ApiException e) {
                                                                    Log.e(TAG, "onFail: 日志回捞失败 " + url, e);
                                                                }
                                                            });
                                                }
                                            });
                                        }
                                    }
                                }).subscribe();
                        // The timestamp is stored as soon as the upload chain is started, not when
                        // it finishes, so even a failed upload blocks another command within the
                        // next 60 seconds.
                        SPUtils.putLong("KEY_UPLOAD_LOG_COMMAND_TIME", time);
                    }
                    // The response is published for every parsed get_log command, including ones
                    // skipped by the 60-second check.
                    MqttUtil.publishLogResponse(DravafenMqttClient.getInstance().getMqttClient(),
                            UserViewModel.getInstance().getUserId());
                } catch (Exception e) {
                    // A missing "data" or "time" key, or any other failure in this branch, ends
                    // here and the method returns false.
                    Log.e(TAG, "onData: 处理日志回捞指令报错", e);
                }
            } else if ("set_baby".equals(action)) {
                //收到设备设置结果
                StationDeviceSettingBean bean = new Gson().fromJson(mqttData, StationDeviceSettingBean.class);
                // Only a msg of exactly "success" triggers a profile reload; any other msg,
                // including a missing one, goes to the failure loop below.
                if ("success".equals(bean.getMsg())) {
                    StationDeviceSettingBean.DataBean data = bean.getData();
                    if (data != null) {
                        String clientId = data.getClient_id();
                        // The acknowledgement carries only a client id, so the bound device is
                        // looked up to get the numeric id that the profile request needs.
                        DeviceBean deviceBean = BabyModel.getInstance().getDeviceByClientId(clientId);
                        if (deviceBean != null) {
                            // Fetches the device profile again under the RetryWhenFail(2, 1000)
                            // policy, and listeners are told of success or failure only after this
                            // request ends.
                            DeviceModel.getInstance().getDeviceProfile(deviceBean.getId())
                                    .retryWhen(new RetryWhenFail(2, 1000))
                                    .subscribe(new BaseObserver<BabyDeviceSettingResponse>() {
                                        @Override
                                        public void onSuccess(BabyDeviceSettingResponse babyDeviceSettingResponse) {
                                            Log.i(TAG, "onSuccess: mqtt 收到回调获取设备配置信息成功");
                                            // Listeners are held as weak references, so cleared
                                            // entries are skipped. The callback is read by name
                                            // from each listener object through
                                            // EntityUtil.getFieldValue, and a listener without
                                            // such a value is passed over.
                                            List<WeakReference<IMqtt.MqttCallback>> callbacks = DravafenMqttClient.getInstance().getCallbacks();
                                            for (WeakReference<IMqtt.MqttCallback> weakReference : callbacks) {
                                                if (weakReference.get() != null) {
                                                    // Each listener is wrapped in its own try, so an
                                                    // exception from the field lookup or the callback
                                                    // does not stop the other listeners from being
                                                    // notified.
                                                    try {
                                                        Object babySettingCallback = EntityUtil.getFieldValue("babySettingCallback", weakReference.get());
                                                        if (babySettingCallback != null) {
                                                            ((IBabyDeviceSettingCallback) babySettingCallback).onBabyUpdateSuccess(bean.getData().getClient_id());
                                                        }
                                                    } catch (Exception e) {
                                                        Log.e(TAG, "onSuccess: ", e);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail(ApiException e) {
                                            Log.e(TAG, "onFail: mqtt 收到回调获取设备配置信息失败", e);
                                            List<WeakReference<IMqtt.MqttCallback>> callbacks = DravafenMqttClient.getInstance().getCallbacks();
                                            for (WeakReference<IMqtt.MqttCallback> weakReference : callbacks) {
                                                if (weakReference.get() != null) {
                                                    try {
                                                        Object babySettingCallback = EntityUtil.getFieldValue("babySettingCallback", weakReference.get());
                                                        if (babySettingCallback != null) {
                                                            ((IBabyDeviceSettingCallback) babySettingCallback).onBabyUpdateFailed();
                                                        }
                                                    } catch (Exception ignored) {

                                                    }
                                                }
                                            }
                                        }
                                    });
                            // Returns true only when the device was found and the reload started.
                            // A success message with no data or an unknown client id falls through
                            // to false, and no listener is notified.
                            return true;
                        }
                    }
                } else {
                    // A non-success result tells every live listener that the update failed,
                    // without reloading anything.
                    List<WeakReference<IMqtt.MqttCallback>> callbacks = DravafenMqttClient.getInstance().getCallbacks();
                    for (WeakReference<IMqtt.MqttCallback> weakReference : callbacks) {
                        if (weakReference.get() != null) {
                            try {
                                Object babySettingCallback = EntityUtil.getFieldValue("babySettingCallback", weakReference.get());
                                if (babySettingCallback != null) {
                                    ((IBabyDeviceSettingCallback) babySettingCallback).onBabyUpdateFailed();
                                }
                            } catch (Exception ignored) {

                            }
                        }
                    }
                }
            } else if (mqttTopic.endsWith("baby_data")) {
                //处理婴儿实时数据
                processDeviceData(mqttData);
                // Returns true as soon as the work is queued, before the data has been processed
                // on the worker thread.
                return true;
            } else if (TextUtils.equals(action, "station_status")) {
                //收到gateway状态变为在线回调,发送指令请求基站温湿度信息
                //收到gateway状态变为离线回调,设置本地gateway状态离线并清除所有设备数据
                processStationStatus(mqttData);
            } else if (TextUtils.equals(action, "device_status")) { //Baby的在线离线状态
                // Device status messages are applied at once and reported as handled.
                processBabyStatus(mqttData);
                return true;
            }
        } catch (JSONException e) {
            Log.e(TAG, "onData: mqtt消息 json解析报错 " + mqttData, e);
        }
        return false;
    }

    /**
     * Merges one real-time message into the client's LiveData value on a ThreadUtil worker. Any
     * exception on that thread goes to the handler below, which logs it together with the raw
     * message.
     */
    private void processDeviceData(final String mqttData) {
        ThreadUtil.executeTask(new Runnable() {
            @Override
            public void run() {
                MqttDeviceRealTimeDataBean deviceData = new Gson().fromJson(mqttData, MqttDeviceRealTimeDataBean.class);
                BabyRealTimeData mdata = deviceData.getData();
                // A message without a data object changes nothing, and not even the last-update
                // time is saved.
                if (mdata == null) {
                    return;
                }
                BabyRealTimeDataViewModel babyRealTimeDataViewModel = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceData.getClient_id());
                // value is the object currently in the LiveData and is changed in place. Fields
                // not touched by this action keep their previous values, and all changes become
                // visible through the postValue at the end.
                BabyRealTimeData value = babyRealTimeDataViewModel.getBabyRealTimeDataLiveData().getValue();
                DeviceBean deviceBean = BabyModel.getInstance().getDeviceByClientId(deviceData.getClient_id());
                // The last-update time is saved only for devices bound in BabyModel, so messages
                // from unknown client ids still update LiveData but leave no timestamp.
                if (deviceBean != null) {
                    //记录该设备最新数据的更新时间
                    BabyModel.getInstance().saveBabyDataLastUpdateTime(deviceBean.getClient_id());
                }
                // Unknown actions match no case and change nothing, but they still reach the reset
                // and post steps below.
                switch (deviceData.getAction()) {
                    case "th": {
                        value.setTemperature(mdata.getTemperature());
                        value.setCalibrate(mdata.getCalibrate());
                        value.setCompensation(mdata.getCompensation());
                        //温度趋势
                        int trend = mdata.getTrend();
                        // Only trend values 0 to 3 are accepted. Any other value, such as 4 or -1,
                        // leaves the previous trend in place.
                        if (trend == 0 || trend == 1 || trend == 2 || trend == 3) {
                            value.setTrend(trend);
                        }
                        break;
                    }
                    case "device_rssi": {
                        value.setRssi(mdata.getRssi());
                        break;
                    }
                    case "sleep_posture": {
                        value.setPosture(mdata.getPosture());
                        break;
                    }
                    case "bb_posture_adjust": {
                        value.setResult(mdata.getResult());
                        break;
                    }
                    case "breath": {
                        value.setNum(mdata.getNum());
                        value.setOnline(mdata.getOnline());
                        // The sound decision and the history entry need the bound device, so for
                        // an unknown client only the LiveData fields change.
                        if (deviceBean != null) {
                            //根据呼吸数据播放或暂停呼吸提示音
                            SoundModel.INSTANCE.getSoundMessage().breathNormalBeepSoundPlayOrPause(deviceBean,
                                    mdata.getNum(), mdata.getOnline());
                            if (deviceBean.isBaby4()) {
                                // baby4在线时将呼吸率存入本地历史
                                DeviceBasicInfoEntity deviceInfo = DravafenGlobalViewModel.Companion.babyViewModel(deviceBean.getId()).getCurrentInfo();
                                // A breath record is saved only while the baby4 device's basic
                                // info says it is online. The stored timestamp is the local
                                // receive time, not a device time.
                                if (deviceInfo != null && deviceInfo.isOnline()) {
                                    Baby4BreathHistoryEntity breathHistoryEntity = new Baby4BreathHistoryEntity();
                                    breathHistoryEntity.setValue(mdata.getNum());
                                    breathHistoryEntity.setChildId(deviceBean.getChild_id());
                                    breathHistoryEntity.setDevId(deviceBean.getId());
                                    breathHistoryEntity.setUserId(UserViewModel.getInstance().getUserId());
                                    breathHistoryEntity.setTimestamp(System.currentTimeMillis());
                                    DBCommonService.INSTANCE.saveEntity(breathHistoryEntity, Baby4BreathHistoryEntity.class);
                                }
                            }
                        }
                        break;
                    }
                    // spo2 writes history only and never touches the LiveData value. For an
                    // unbound client, the sock info is looked up by user id and client id instead
                    // of through the sock view model.
                    case "spo2": {
                        DeviceBasicInfoEntity info;
                        if (deviceBean != null) {
                            info = DravafenGlobalViewModel.Companion.sockViewModel(deviceBean.getId()).getCurrentInfo();
                        } else {
                            DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
                            deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
                            deviceBasicInfoEntity.setClientId(deviceData.getClient_id());
                            info = SockService.INSTANCE.getSockInfo(deviceBasicInfoEntity);
                        }
                        if (info != null && info.isOnline()) {
                            // Heart rate is saved unless status is null, 1 or 40, or the rate is
                            // not positive. SpO2 is saved unless status is null, 10 or 11, or the
                            // value is not positive. For example, status 10 with rate 120 and SpO2
                            // 98 stores only the rate.
                            if (mdata.getStatus() != null && mdata.getStatus() != 1 && mdata.getStatus() != 40 && mdata.getHeartrate() != null && mdata.getHeartrate() > 0) {
                                SockRateHistoryEntity sockRateHistoryEntity = new SockRateHistoryEntity();
                                sockRateHistoryEntity.setUserId(info.getUserId());
                                sockRateHistoryEntity.setDevId(info.getDevId());
                                sockRateHistoryEntity.setChildId(info.getChildId());
                                sockRateHistoryEntity.setValue(mdata.getHeartrate());
                                sockRateHistoryEntity.setTimestamp(System.currentTimeMillis());
                                SockService.INSTANCE.saveSockHistory(sockRateHistoryEntity, SockRateHistoryEntity.class);
                            }
                            if (mdata.getStatus() != null && mdata.getStatus() != 10 && mdata.getStatus() != 11 && mdata.getSpo2() != null && mdata.getSpo2() > 0) {
                                SockBloodOxygenHistoryEntity sockBloodOxygenHistoryEntity = new SockBloodOxygenHistoryEntity();
                                sockBloodOxygenHistoryEntity.setUserId(info.getUserId());
                                sockBloodOxygenHistoryEntity.setDevId(info.getDevId());
                                sockBloodOxygenHistoryEntity.setChildId(info.getChildId());
                                sockBloodOxygenHistoryEntity.setValue(mdata.getSpo2());
                                sockBloodOxygenHistoryEntity.setTimestamp(System.currentTimeMillis());
                                SockService.INSTANCE.saveSockHistory(sockBloodOxygenHistoryEntity, SockBloodOxygenHistoryEntity.class);
                            }
                        }
                        break;
                    }
                    case "battery": {
                        value.setPercent(mdata.getPercent());
                        Integer chargeStatus = mdata.getCharge_status();
                        if (chargeStatus != null) {
                            value.setCharge_status(chargeStatus);
                            // A charge status of 1 or 2 stops the breathing beep, but only when
                            // the device belongs to the child currently selected.
                            if (deviceBean != null && TextUtils.equals(deviceBean.getChild_id(), ChildModel.getInstance().getCurrentSelectChildId())
                                    && (chargeStatus == 1 || chargeStatus == 2)) {
                                //停止呼吸正常声音
                                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
                            }
                        }
                        // The battery level is also written into the device's basic info through
                        // the shared view model, in addition to the real-time value.
                        if (deviceBean != null && mdata.getPercent() != null) {
                            DeviceBasicInfoEntity basicInfoBean = new DeviceBasicInfoEntity();
                            basicInfoBean.setUserId(UserViewModel.getInstance().getUserId());
                            basicInfoBean.setDevId(deviceBean.getId());
                            basicInfoBean.setChildId(deviceBean.getChild_id());
                            basicInfoBean.setBatteryRemainingCapacity(mdata.getPercent());
                            //处理更新电池电量逻辑
                            DravafenGlobalViewModel.Companion.deviceBasicViewModel(deviceBean).updateInfo(basicInfoBean, true);
                        }
                        break;
                    }
                    case "activity": {
                        value.setActivity(mdata.getActivity());
                        // Only for firmware starting with "4.", activity drives the breathing
                        // beep. Activity 0 is passed as a breath count of 20 and any other
                        // activity as 0, reusing the breath decision logic.
                        if (mdata.getActivity() != null && deviceBean != null && deviceBean.getFirmware_ver().startsWith("4.")) {
                            SoundModel.INSTANCE.getSoundMessage().breathNormalBeepSoundPlayOrPause(deviceBean,
                                    mdata.getActivity() == 0 ? 20 : 0, mdata.getOnline());
                        }
                        break;
                    }
                    case "adron": {
                        value.setAdron_status(mdata.getAdron_status());
                        break;
                    }
                }
                // Any action containing "spo2" skips both steps, since that case only wrote
                // history and the LiveData value is unchanged.
                if (!deviceData.getAction().contains("spo2")) {
                    // Clients whose id starts with "SO" skip the online-status check but still
                    // have their merged data posted.
                    if (!deviceData.getClient_id().startsWith("SO")) {
                        //重置devices列表中对应设备状态
                        resetDeviceStatus(deviceData.getClient_id());
                    }
                    babyRealTimeDataViewModel.getBabyRealTimeDataLiveData().postValue(value);
                }
            }
        }, new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e(TAG, "uncaughtException: 异步处理mqtt消息发生位置异常 " + mqttData, e);
            }
        });
    }

    /**
     * Applies a station_status message to the one station held by StationModel. Nothing happens
     * until a station id is known, because every view model here is keyed by that id.
     */
    private void processStationStatus(String mqttData) {
        if (TextUtils.isEmpty(StationModel.getInstance().getStationId())) {
            Log.i(TAG, "基站在线状态发生改变：基站id为空 return --> " + mqttData);
            return;
        }
        StationStatusBean stationStatusBean = new Gson().fromJson(mqttData, StationStatusBean.class);
        Log.i(TAG, "基站在线状态发生改变：" + mqttData);
        // The new status is pushed to the station setting view model first, whether it is online
        // or offline.
        DravafenGlobalViewModel.Companion.stationSettingViewModel(StationModel.getInstance().getStationId()).updateStationStatusWithViewModel(stationStatusBean.getData().getStatus());
        // Status 0 is treated as offline; any other value takes the online path.
        if (stationStatusBean.getData().getStatus() == 0) {
            Log.i(TAG, "基站离线, 修改对应设备状态为离线并清除对应设备实时数据");
            //将所有绑定设备置为离线
            List<DeviceBean> devices = BabyModel.getInstance().getBoundDravafenDeviceList();
            if (devices != null) {
                // Each bound device is marked offline through the same path as a device_status
                // message, which also clears its real-time data and may stop the beep.
                for (DeviceBean d : devices) {
                    updateBabyStatusInViewModel(d.getClient_id(), 0);
                }
            }
            ForegroundNotificationManager.getNotificationUtilsManager().setNotificationStationData("--", "--");
            SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
        } else {
            Log.i(TAG, "收到基站状态变为在线回调,发送指令请求基站温湿度信息");
            // After the station comes back online, the station topic is subscribed again and its
            // latest data requested, so the real-time values refill without waiting for new
            // reports.
            MqttUtil.subscribeStation(DravafenMqttClient.getInstance(), StationModel.getInstance().getStationClientId());
            MqttUtil.getStationLastData(DravafenMqttClient.getInstance(), StationModel.getInstance().getStationClientId());
            //用本地保存的最近一次信号强度更新基站信号
            DravafenGlobalViewModel.Companion.stationDataViewModel(StationModel.getInstance().getStationId()).getStationRssiLiveData().setValue(SPUtils.getInt(AppContext.INSTANCE.getAppContext(), "DEVICE_LAST_INFO_WIFI_" + TopicFactory.getStationId(), 100));
        }
    }

    /**
     * Applies a device_status message. A message with no data object is ignored.
     */
    private void processBabyStatus(String mqttData) {
        MqttDeviceStatusBean mqttDeviceStatusBean = new Gson().fromJson(mqttData, MqttDeviceStatusBean.class);
        MqttDeviceStatusBean.MqttDeviceStatusData deviceStatusData = mqttDeviceStatusBean.getData();
        if (deviceStatusData == null) {
            return;
        }
        Log.i(TAG, "Baby设备在线状态发生改变：" + mqttData);
        updateBabyStatusInViewModel(deviceStatusData.getClient_id(), deviceStatusData.getStatus());
    }

    /**
     * Updates a bound device's online status everywhere it is shown; an unknown client id changes
     * nothing.
     */
    private void updateBabyStatusInViewModel(String clientId, int deviceStatus) {
        DeviceBean deviceBean = BabyModel.getInstance().getDeviceByClientId(clientId);
        if (deviceBean != null) {
            DeviceViewModel deviceViewModel = DravafenGlobalViewModel.Companion.deviceViewModel(deviceBean.getId());
            // The bean from BabyModel is changed in place before being handed to the device view
            // model, so other holders of that bean see the new status too.
            deviceBean.setStatus(deviceStatus);
            deviceViewModel.updateDevice(deviceBean);
            // Type 13 devices go to the sock running view model, and baby or fever devices to the
            // baby running view model. Both are told the status and then asked to
            // startConnect(true); other types update only the device view model.
            if (deviceBean.getType() == 13) {
                DravafenGlobalViewModel.Companion.sockStationRunningViewModel(deviceBean.getId()).updateStatus(deviceStatus);
                DravafenGlobalViewModel.Companion.sockStationRunningViewModel(deviceBean.getId()).startConnect(true);
            } else if (deviceBean.isBaby() || deviceBean.isFever()) {
                DravafenGlobalViewModel.Companion.babyStationRunningViewModel(deviceBean.getId()).updateStatus(deviceStatus);
                DravafenGlobalViewModel.Companion.babyStationRunningViewModel(deviceBean.getId()).startConnect(true);
            }
            //设备离线时清除实时数据
            if (deviceStatus == 0) {
                Log.i(TAG, "设备离线,清除实时数据viewModel");
                BabyRealTimeData babyRealTimeData = new BabyRealTimeData(clientId, -1);
                DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(clientId).getBabyRealTimeDataLiveData().postValue(babyRealTimeData);
                ChildBean childByClientId = ChildModel.getInstance().getChildByClientId(clientId);
                // The beep is stopped only when the offline device belongs to the currently
                // selected child, so a sound for another child keeps playing.
                if (childByClientId != null && TextUtils.equals(childByClientId.getId(), ChildModel.getInstance().getCurrentSelectChildId())) {
                    //设备离线,停止声音
                    SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
                }
            }
        }
    }

    /**
     * Runs for every non-spo2 real-time message from a client whose id does not start with "SO".
     * Receiving data implies the station and device are reachable, so a stale offline status is
     * refreshed from the server.
     */
    public void resetDeviceStatus(String clientId) {
        StationInfoBean.DataBean dataBean = DravafenGlobalViewModel.Companion.stationSettingViewModel(StationModel.getInstance().getStationId()).getStationSettingLiveData().getValue();
        // A station setting with any status other than 1 triggers a server refresh of the station
        // info. No refresh happens when no setting has been loaded yet.
        if (dataBean != null && dataBean.getStatus() != 1) {
            Log.i(TAG, "接收到Baby实时数据,但是基站当前为离线状态,通过接口同步基站状态");
            StationModel.getInstance().getStationInfoByStationId(StationModel.getInstance().getStationId());
        }
        // The device is found by client id and then looked up again by its numeric id. Either
        // lookup failing ends the check.
        DeviceBean deviceBean1 = BabyModel.getInstance().getDeviceByClientId(clientId);
        if (deviceBean1 == null) {
            return;
        }
        final DeviceBean deviceBean = BabyModel.getInstance().getDeviceById(deviceBean1.getId());
        if (deviceBean != null) {
            // Only status 0 or -1 counts as offline here. While the device stays marked that way,
            // every real-time message sends another info request.
            if (deviceBean.getStatus() == 0 || deviceBean.getStatus() == -1) {
                Log.i(TAG, "接收到Baby实时数据,但是Baby当前为离线状态,通过接口同步Baby状态");
                DeviceModel.getInstance().getDeviceInfoById(deviceBean1.getId())
                        .subscribe(new Consumer<UpdateBabyBean>() {
                            @Override
                            public void accept(UpdateBabyBean updateBabyBean) throws Exception {
                                // Local state changes only when the server reports status 1. Any
                                // other server status leaves the device marked offline, to be
                                // checked again on the next message.
                                if (updateBabyBean.getData() != null && updateBabyBean.getData().getStatus() == 1) {
                                    Log.i(TAG, "设备状态由离线变为在线,更新本地设备在线状态并重置服务端设备在线状态, deviceId:" + deviceBean1.getId());
                                    deviceBean.setStatus(1);
                                    DravafenGlobalViewModel.Companion.deviceViewModel(deviceBean1.getId())
                                            .updateDevice(deviceBean1);
                                    DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
                                    // Only the status is set on this new entity, and it is passed
                                    // with true to the sock or baby basic-info view model, using
                                    // the same type 13 and baby/fever split as
                                    // updateBabyStatusInViewModel.
                                    deviceBasicInfoEntity.setStatus(1);
                                    if (deviceBean.getType() == 13) {
                                        DravafenGlobalViewModel.Companion.sockViewModel(deviceBean1.getId())
                                                .updateInfo(deviceBasicInfoEntity, true);
                                    } else if (deviceBean.isBaby() || deviceBean.isFever()) {
                                        DravafenGlobalViewModel.Companion.babyViewModel(deviceBean1.getId())
                                                .updateInfo(deviceBasicInfoEntity, true);
                                    }
                                }
                            }
                        });
            }
        }
    }
}
