/*
 * Receives MQTT messages for a base station and its bound baby devices, reads each JSON payload's
 * "action" field and passes the decoded result to the listener registered through the setters.
 * Bind, firmware-update, device-list, online-status, scene, climate and signal messages each have
 * their own Gson handler. Device-list, climate and signal messages are first filtered by topic
 * against the station and device client ids held in the instance. Listeners are nullable fields,
 * so a message that arrives before its setter runs is dropped, except device loss, which falls
 * back to an EventBus post. Connection callbacks re-subscribe topics after each connect and
 * refetch the MQTT configuration when reconnecting fails.
 */
package com.dravafen.baby.mqtt;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyStationStatus;
import com.dravafen.baby.bean.BabyUpdateBean;
import com.dravafen.baby.bean.BaseStationBindSuccess;
import com.dravafen.baby.bean.BindBabyResultBean;
import com.dravafen.baby.bean.DeviceStatus;
import com.dravafen.baby.bean.MqttUserInfoBean;
import com.dravafen.baby.bean.ScenesStatusBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.bean.StationStatusBean;
import com.dravafen.baby.bean.UpdateStationBean;
import com.dravafen.baby.call.BindStationBabyCallback;
import com.dravafen.baby.call.BindStationCallback;
import com.dravafen.baby.call.IBabyDeviceSettingCallback;
import com.dravafen.baby.call.StationDeviceUpdateCallback;
import com.dravafen.baby.diagnosis.DiagnosisModel;
import com.dravafen.baby.event.DeviceLostEvent;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.newhome.station.BindStationStatusCallback;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.setting.station.model.StationSettingViewModel;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.thread.ThrottleUtil;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"ResultOfMethodCallIgnored", "UnnecessaryLocalVariable"})
public class DravafenMqttCallback implements IMqtt.MqttCallback {

    private static final String TAG = "DravafenMqttCallback";
    // Receives signal strength and temperature/humidity for the station; when null,
    // processStationData still runs but the values go nowhere.
    private IStationDataCallback stationDataCallback;
    // Client id of the one device under the station that this instance follows; it filters
    // baby_data topics and picks the device in device_list payloads.
    private String stationDeviceClientId;
    // Client id of the station; it filters station_data topics, and an empty value lets every
    // station_data topic through.
    private String stationClientId;
    private IBabyDeviceSettingCallback babySettingCallback;

    private BindStationStatusCallback bindStationStatusCallback;
    private BindStationBabyCallback bindStationBabyCallback;
    private StationBabyLossCallback stationBabyLossCallback;
    private BindStationCallback bindStationCallback;
    private StationDeviceUpdateCallback updateCallback;
    private StationSettingViewModel stationSettingViewModel;

    public void setStationDeviceClientId(String stationDeviceClientId) {
        this.stationDeviceClientId = stationDeviceClientId;
    }

    public void setStationClientId(String stationClientId) {
        this.stationClientId = stationClientId;
    }

    public String getStationDeviceClientId() {
        return stationDeviceClientId;
    }

    public String getStationClientId() {
        return stationClientId;
    }

    // Subscribes the common topics for the current user at once and sets no client ids, so the
    // topic filter accepts every station and device.
    @kotlin.Deprecated(message = "使用该构造需要自己过滤回调数据")
    public DravafenMqttCallback() {
        MqttUtil.subscribeCommonTopics(DravafenMqttClient.getInstance(), UserViewModel.getInstance().getUserId());
    }

    /**
     * @param stationDeviceClientId 一个基站可能绑定N个设备，此参数是当前需要使用的设备的client_id
     */
    public DravafenMqttCallback(String stationDeviceClientId, String stationClientId) {
        // Both ids are stored before subscribing, so the filter is ready for messages that arrive
        // right after the subscription.
        this.stationDeviceClientId = stationDeviceClientId;
        this.stationClientId = stationClientId;
        // Subscribes with the user id read at construction time; the same call runs again in
        // onConnectSuccess after each connect.
        MqttUtil.subscribeCommonTopics(DravafenMqttClient.getInstance(), UserViewModel.getInstance().getUserId());
    }

    // Unlike the other constructors this one subscribes nothing, so messages arrive only for
    // topics subscribed elsewhere or after onConnectSuccess.
    public DravafenMqttCallback(String stationDeviceClientId) {
        this.stationDeviceClientId = stationDeviceClientId;
    }

    public void setStationDataCallback(IStationDataCallback stationDataCallback) {
        this.stationDataCallback = stationDataCallback;
    }

    public IBabyDeviceSettingCallback getBabySettingCallback() {
        return babySettingCallback;
    }

    public void setBabySettingCallback(IBabyDeviceSettingCallback babySettingCallback) {
        this.babySettingCallback = babySettingCallback;
    }

    public void setStationStatusCallback(BindStationStatusCallback bindStationStatusCallback) {
        this.bindStationStatusCallback = bindStationStatusCallback;
    }

    public void setStationBabyLossCallback(StationBabyLossCallback stationBabyLossCallback) {
        this.stationBabyLossCallback = stationBabyLossCallback;
    }

    public void setBindStationBabyCallback(BindStationBabyCallback bindStationBabyCallback) {
        this.bindStationBabyCallback = bindStationBabyCallback;
    }

    public void setBindStationCallback(BindStationCallback bindStationCallback) {
        this.bindStationCallback = bindStationCallback;
    }

    public void setStationDeviceUpdateCallback(StationDeviceUpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    /**
     * 处理基站绑定设备的结果推送
     */
    private void processBindDevice(String payload) {
        Gson gson = new Gson();
        BindBabyResultBean bindBabyResultBean = gson.fromJson(payload, BindBabyResultBean.class);
        // TextUtils.equals accepts a null status, and any status other than "success", null
        // included, takes the failure branch.
        if (TextUtils.equals("success", bindBabyResultBean.getStatus())) {
            if (bindStationBabyCallback != null) {
                bindStationBabyCallback.onBindBabySuccessful(bindBabyResultBean);
            }
        } else {
            // The failure message is the data msg when data is present, otherwise an empty string,
            // so the listener never receives a null for a missing data block.
            if (bindStationBabyCallback != null)
                bindStationBabyCallback.onBindBabyFailure(bindBabyResultBean.getData() != null ? bindBabyResultBean.getData().getMsg() : "");
        }
    }

    private void processBindStation(String payload) {
        Gson gson = new Gson();
        BaseStationBindSuccess bindStationBean = gson.fromJson(payload, BaseStationBindSuccess.class);
        if (bindStationCallback != null) {
            // The numeric station id is turned into a string before it reaches the listener, next
            // to the client id from the same data block.
            bindStationCallback.onBindStationSuccess(String.valueOf(bindStationBean.getData().getStation_id()), bindStationBean.getData().getClient_id());
        }
    }

    private void processStationStatus(String payload) {
        Gson gson = new Gson();
        StationStatusBean stationStatusBean = gson.fromJson(payload, StationStatusBean.class);
        // The payload is parsed before this check, but nothing is logged or forwarded when no
        // status listener is set.
        if (bindStationStatusCallback == null) return;
        Log.i(TAG, "绑定基站流程, 基站在线状态发生改变(该逻辑用于基站：" + payload);
        // Only status 1 counts as online; any other value, such as 0 or 2, reports false.
        bindStationStatusCallback.onBindStationStatusChange(stationStatusBean.getData().getStatus() == 1);
    }

    private void processSceneStatus(String payload) {
        Gson gson = new Gson();
        ScenesStatusBean scenesBean = gson.fromJson(payload, ScenesStatusBean.class);
        if (scenesBean != null) {
            // The event is a plain string, so subscribers must match the "SCENES_STATUS_CHANGE="
            // prefix and parse the group id after it, e.g. group 12 gives
            // "SCENES_STATUS_CHANGE=12".
            EventBus.getDefault().post("SCENES_STATUS_CHANGE=" + scenesBean.getData().getGroup_id());
        }
    }

    private void processUpdateStation(String payload) {
        Gson gson = new Gson();
        UpdateStationBean updateStationBean = gson.fromJson(payload, UpdateStationBean.class);
        // Station firmware status drives four cases: "success" reports final progress,
        // "downloading" signals the download phase, "upgrading" reports ongoing progress, and any
        // status containing "error" reports failure; other values are ignored.
        String status = updateStationBean.getStatus();
        if (status.equals("success")) {
            if (updateCallback != null) {
                Log.i(TAG, "messageArrived: 更新基站的固件版本成功");
                // The boolean marks completion: true here, false in the upgrading branch, and
                // progress is passed as text, e.g. 100 becomes "100".
                updateCallback.onUpdateProgress("" + updateStationBean.getData().getProgress(), true);
            }
        } else if (status.equals("downloading")) {
            if (updateCallback != null) updateCallback.onDownloading();
        } else if (status.equals("upgrading")) {
            if (updateCallback != null) {
                updateCallback.onUpdateProgress("" + updateStationBean.getData().getProgress(), false);
            }
        } else if (status.contains("error")) {
            if (updateCallback != null) updateCallback.onUpgradeError();
        }
    }

    private void processUpdateDevice(String payload) {
        Gson gson = new Gson();
        // Handles device firmware updates with the same status rules as processUpdateStation and
        // reports to the same updateCallback, so one listener cannot tell station and device
        // updates apart.
        BabyUpdateBean updateStationBean = gson.fromJson(payload, BabyUpdateBean.class);
        String status = updateStationBean.getStatus();
        if (status.equals("success")) {
            if (updateCallback != null) {
                Log.i(TAG, "messageArrived: 更新基站绑定的设备固件版本成功");
                updateCallback.onUpdateProgress("" + updateStationBean.getData().getProgress(), true);
            }
        } else if (status.equals("downloading")) {
            if (updateCallback != null) updateCallback.onDownloading();
        } else if (status.equals("upgrading")) {
            if (updateCallback != null) {
                updateCallback.onUpdateProgress("" + updateStationBean.getData().getProgress(), false);
            }
        } else if (status.contains("error")) {
            if (updateCallback != null) updateCallback.onUpgradeError();
        }
    }

    // The type selects the handler: 0 forwards signal strength and 1 forwards temperature and
    // humidity; any other value does nothing.
    private void processStationData(int type, String payload) {
        StationSettingViewModel stationSettingViewModel = DravafenGlobalViewModel.Companion.stationSettingViewModel(StationModel.getInstance().getStationId());
        StationInfoBean.DataBean dataBean = stationSettingViewModel.getStationSettingLiveData().getValue();
        // A null cached value skips the check and forwards at once; only a cached status other
        // than 1 triggers the network lookup.
        if (dataBean != null && dataBean.getStatus() != 1) {
            //当前基站是离线状态,但是mqtt接收到了基站数据
            Log.i(TAG, "接收到基站实时数据,但是基站当前为离线状态,通过接口同步基站状态");
            // The lookup is asynchronous, so the data is forwarded later and only if the server
            // reports status 1; otherwise, or on error, the message is dropped.
            StationModel.getInstance().getStationInfoByStationId(StationModel.getInstance().getStationId()).subscribe(stationInfoBean -> {
                if (stationInfoBean.getData() != null && stationInfoBean.getData().getStatus() == 1) {
                    if (type == 0) {
                        processStationRssi(payload);
                    } else if (type == 1) {
                        processStationTemp(payload);
                    }
                }
            }, throwable -> Log.e(TAG, "获取基站信息", throwable));
        } else {
            if (type == 0) {
                processStationRssi(payload);
            } else if (type == 1) {
                processStationTemp(payload);
            }
        }
    }

    private void processStationRssi(String payload) {
        Gson gson = new Gson();
        DeviceStatus deviceStatus = gson.fromJson(payload, DeviceStatus.class);
        if (deviceStatus == null) {
            Log.i(TAG, "messageArrived: 基站信号强度解析返结果为null");
            return;
        }
        // rssi arrives as a string and is parsed with Integer.parseInt, e.g. "-67" becomes -67; an
        // empty value is only logged.
        String rssi = deviceStatus.getData().getRssi();
        if (!StringUtil.isEmpty(rssi)) {
            if (stationDataCallback != null) {
                stationDataCallback.onBaseStationRssi(Integer.parseInt(rssi));
            }
        } else {
            Log.i(TAG, "messageArrived: 基站信号强度信息字段为空");
        }
    }

    private void processStationTemp(String payload) {
        Gson gson = new Gson();
        DeviceStatus deviceStatus = gson.fromJson(payload, DeviceStatus.class);
        if (deviceStatus == null) {
            Log.i(TAG, "messageArrived: 温度包解析结果为null");
            return;
        }
        float humidity = deviceStatus.getData().getHumidity();
        float temperature = deviceStatus.getData().getTemperature();
        // The pattern keeps one decimal place, e.g. 23.46 becomes "23.5" and a humidity of 45
        // becomes "45.0".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (stationDataCallback != null) {
            stationDataCallback.onBaseStationTempHumidity(decimalFormat.format(temperature), decimalFormat.format(humidity));
        }
    }

    private void processDeviceList(String payload) {
        Gson gson = new Gson();
        BabyStationStatus stationStatus = gson.fromJson(payload, BabyStationStatus.class);
        if (stationStatus == null) {
            Log.i(TAG, "messageArrived: 基站数据解析结果为空");
            return;
        }
        // Walks the device list looking for the followed device; other devices in the same payload
        // are skipped.
        List<BabyStationStatus.StationDevice> list = stationStatus.getData();
        if (list == null) {
            Log.i(TAG, "messageArrived: 基站baby设备列表为空");
            return;
        }
        for (BabyStationStatus.StationDevice device : list) {
            //当前绑定的设备connect_status属性为5
            if (device.getClient_id().equals(stationDeviceClientId)) {
                // Per the existing note, connect_status "5" marks the device as lost; any other
                // status for the followed device leaves the loop running.
                if ("5".equals(device.getConnect_status())) {
                    Log.d(TAG, "收到基站连接下设备丢失消息，显示设备丢失弹窗，device.getConnect_status()：" + device.getConnect_status());
                    //连接丢失
                    //给出相应的提示
                    if (stationBabyLossCallback != null) {
                        Log.i(TAG, "老版本接口回调方式发送设备丢失事件");
                        if (device.getClient_id().equalsIgnoreCase(stationDeviceClientId)) {
                            stationBabyLossCallback.onBabyDeviceUnBind(device.getClient_id());
                            // After notifying the loss listener the loss is also reported to
                            // DiagnosisModel; the EventBus branch below does not do this.
                            DiagnosisModel.getInstance().connectBaby(22, 221, false);
                        }
                    } else {
                        Log.i(TAG, "老版本ventBus方式发送设备丢失事件");
                        // Without a loss listener the loss is posted as a DeviceLostEvent carrying
                        // the client id, so screens subscribed to EventBus still see it.
                        EventBus.getDefault().post(new DeviceLostEvent(device.getClient_id()));
                    }
                    // Stops at the first lost entry for the followed device, so a duplicate entry
                    // in the list fires no second alert.
                    break;
                }
            }
        }
    }

    // Returns true when a topic belongs to the followed station or device. An empty topic or one
    // naming neither station_data nor baby_data is rejected. For station_data topics the
    // stationClientId must appear in the topic, e.g. topic "a/S1/station_data" passes for id "S1"
    // and fails for "S2"; an empty id accepts all. baby_data topics follow the same rule with
    // stationDeviceClientId.
    private boolean handleDeviceLiveData(String topic) {
        if (StringUtil.isEmpty(topic))
            return false;
        if (topic.contains("station_data")) {
            if (StringUtil.isEmpty(stationClientId))
                return true;
            return topic.contains(stationClientId);
        } else if (topic.contains("baby_data")) {
            if (StringUtil.isEmpty(stationDeviceClientId))
                return true;
            return topic.contains(stationDeviceClientId);
        }
        return false;
    }

    @Override
    public void onData(String topic, String payload) {
        try {
            // Only the "action" field is read here; each handler reparses the whole payload into
            // its own bean. A payload without "action" throws JSONException and is logged below.
            JSONObject jsonObject = new JSONObject(payload);
            String type = jsonObject.getString("action");
            switch (type) {
                case "bind_bs":
                    processBindStation(payload);
                    break;
                case "bind_device":
                    processBindDevice(payload);
                    break;
                case "update_device":
                    processUpdateDevice(payload);
                    break;
                case "update_station":
                    processUpdateStation(payload);
                    break;
                case "device_list":
                    // Device-list, climate and signal messages return early when the topic filter
                    // rejects them; the other actions are handled whatever their topic.
                    if (!handleDeviceLiveData(topic))
                        return;
                    processDeviceList(payload);
                    break;
                case "station_status":
                    processStationStatus(payload);
                    break;
                case "scene_status":
                    processSceneStatus(payload);
                    break;
                case "th":
                    if (!handleDeviceLiveData(topic))
                        return;
                    // Climate data is used only from topics ending in station_data; a baby_data
                    // topic that passes the filter is ignored for this action.
                    if (topic.endsWith("station_data")) {
                        processStationData(1, payload);
                    }
                    break;
                case "station_rssi":
                    if (!handleDeviceLiveData(topic))
                        return;
                    processStationData(0, payload);
                    break;
                // Batch and unknown actions are accepted and ignored without logging.
                case "batch":
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "onData: mqtt数据解析报错 " + payload, e);
        }
    }

    @Override
    public void onStatusChange(int status) {
        Log.i(TAG, "onStatusChange: mqtt连接状态发生变化 " + status);
    }

    @Override
    public void onConnectError() {
        Log.i(TAG, "onConnectError: mqtt连接报错");
    }

    @Override
    public void onConnectSuccess() {
        Log.i(TAG, "onConnectSuccess: mqtt连接成功");
        // Subscriptions are made again on every successful connect, so topics are restored after
        // reconnection as well as the first connect.
        MqttUtil.subscribeCommonTopics(DravafenMqttClient.getInstance().getMqttClient(), UserViewModel.getInstance().getUserId());
        MqttUtil.subscribeDeviceTopics(DravafenMqttClient.getInstance().getMqttClient());
    }

    @Override
    public void onConnectStart() {
        Log.i(TAG, "onConnectStart: mqtt开始连接");
    }

    @Override
    public void onReconnectError() {
        Log.w(TAG, "onReconnectError: 重连失败");
        // Reconnect failures go through ThrottleUtil.throttleFirst with a 1000 ms window before
        // the MQTT configuration is fetched again.
        ThrottleUtil.throttleFirst(new Runnable() {
            @Override
            public void run() {
                // The configuration request is retried through RetryWhenFail built with 5 and 3000
                // ms before onFail runs.
                AppModel.getInstance().getMqttConfig()
                        .retryWhen(new RetryWhenFail(5, 3000L))
                        .subscribe(new BaseObserver<MqttUserInfoBean>() {
                            @Override
                            public void onSuccess(MqttUserInfoBean userInfoBean) {
                                // The fetched bean is not used here; success only starts a new
                                // connection through MqttUtil.connectMqtt.
                                MqttUtil.connectMqtt(DravafenMqttClient.getInstance());
                            }

                            @Override
                            public void onFail(ApiException e) {
                                Log.e(TAG, "onFail: mqtt重连次数到达最大间隔后,重新获取mqtt配置失败", e);
                            }
                        });
            }
        }, 1000L);
    }
}
