/*
 * Static helpers that drive an IMqtt client for the logged-in user. connectMqtt builds an
 * MqttConfig from the stored user config and connects; the other methods subscribe to, unsubscribe
 * from or publish on topics made by joining a user or device id with a fixed suffix. Most
 * subscribe and pull methods first read the station from StationModel and do nothing when its
 * active flag is 0, though a missing station does not stop them. The push and calibration methods
 * need a live connection: when disconnected they only start connectMqtt and drop the message, so
 * callers must send again once connected.
 */
package com.dravafen.baby.mqtt;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.db.entity.UserConfigEntity;
import com.dravafen.baby.db.service.UserConfigService;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.str.StringUtil;
import com.calverex.smart.android.common.utils.ThingUtil;

import java.util.List;

/**
 * mqtt连接、订阅与发布的工具方法
 */
public class MqttUtil {

    private static final String TAG = "MqttUtil";

    /**
     * 连接mqtt
     *
     * @param mqtt IMqtt
     */
    public static void connectMqtt(IMqtt mqtt) {
        // An already connected client is left as is, so changed host or credentials only take
        // effect after a disconnect.
        if (mqtt.isConnected()) {
            Log.i(TAG, "connectMqtt: mqtt已经连接,不需要重连");
            return;
        }

        // Login is checked before the user id is read, so no config lookup happens for a
        // logged-out user.
        if (!UserViewModel.getInstance().isLogin()) {
            Log.i(TAG, "connectMqtt: 没有登录,无需连接mqtt");
            return;
        }

        // 设为APP在前台运行
        ThingUtil.setAppForeground(true);
        MqttConfig mqttConfig = new MqttConfig();
        mqttConfig.setContext(AppContext.INSTANCE.getAppContext());
        // 取出Mqtt配置信息
        UserConfigEntity userConfigEntity = UserConfigService.INSTANCE.getMqttInfo(UserViewModel.getInstance().getUserId());
        // No stored config for this user id returns without a log entry, unlike the missing-field
        // case below; the foreground flag has already been set either way.
        if (userConfigEntity == null) {
            return;
        }
        // Host, password, username and port must all be non-empty; the user id itself is not
        // checked.
        if (StringUtil.isEmpty(userConfigEntity.getMqttHost()) || StringUtil.isEmpty(userConfigEntity.getMqttPassword()) ||
                StringUtil.isEmpty(userConfigEntity.getMqttUsername()) || StringUtil.isEmpty(userConfigEntity.getMqttPort())) {
            Log.w(TAG, "connectMqtt: mqtt信息异常,不进行连接 userId=" + userConfigEntity.getUserId());
            return;
        }
        mqttConfig.setHost(userConfigEntity.getMqttHost());
        mqttConfig.setPassword(userConfigEntity.getMqttPassword());
        mqttConfig.setUsername(userConfigEntity.getMqttUsername());
        // The port is stored as text and parsed here, e.g. "1883" gives 1883, while a non-numeric
        // value throws NumberFormatException out of connectMqtt.
        mqttConfig.setPort(Integer.parseInt(userConfigEntity.getMqttPort()));
        mqttConfig.setUserId(userConfigEntity.getUserId());
        mqtt.connect(mqttConfig);
    }


    /**
     * 订阅指定设备的主题
     *
     * @param mqtt   IMqtt
     * @param userId 设备的client_id
     */
    public static void subscribeStationDevice(IMqtt mqtt, String userId) {
        // 判断基站是否可用，active=0为不可用，直接return
        StationInfoBean.DataBean stationBean = StationModel.getInstance().getStation();
        // A null station does not block the subscription; only a station that exists with active
        // == 0 does.
        if (stationBean != null && stationBean.getActive() == 0) {
            Log.i(TAG, "基站被其他账号绑定了为不可用状态, active == 0, 不订阅Baby数据");
            return;
        }

        if (!TextUtils.isEmpty(userId)) {
            // The topic is the device client id plus a fixed suffix, e.g. "abc" gives
            // "abc/app/baby_data", matching the topic removed in unsubscribeStationDevice.
            String topic = userId + "/app/baby_data";
            mqtt.subscribeTopic(topic);
        }
    }

    /**
     * 取消订阅指定设备的主题
     *
     * @param mqtt   IMqtt
     * @param userId 设备的client_id
     */
    public static void unsubscribeStationDevice(IMqtt mqtt, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            // There is no station-active check here, so a topic can be dropped even while the
            // station is inactive.
            String topic = userId + "/app/baby_data";
            mqtt.unsubscribeTopic(topic);
        }
    }

    /**
     * 订阅指定基站的主题
     *
     * @param mqtt   IMqtt
     * @param userId 用户Id
     */
    public static void subscribeStation(IMqtt mqtt, String userId) {
        // 判断基站是否可用，active=0为不可用，直接return
        StationInfoBean.DataBean stationBean = StationModel.getInstance().getStation();
        if (stationBean != null && stationBean.getActive() == 0) {
            Log.i(TAG, "基站被其他账号绑定了为不可用状态, active == 0, 不订阅基站数据");
            return;
        }

        if (!TextUtils.isEmpty(userId)) {
            // The same user-id pattern as the device topic, e.g. "u1" gives "u1/app/station_data".
            String topic = userId + "/app/station_data";
            mqtt.subscribeTopic(topic);
        }
    }

    /**
     * 拉取指定设备的最新数据
     *
     * @param mqtt     IMqtt
     * @param userId   用户Id
     * @param deviceId 设备Id
     */
    public static void getStationDeviceLastData(IMqtt mqtt, String userId, String deviceId) {
        // 判断基站是否可用，active=0为不可用，直接return
        StationInfoBean.DataBean stationBean = StationModel.getInstance().getStation();
        if (stationBean != null && stationBean.getActive() == 0) {
            Log.i(TAG, "基站被其他账号绑定了为不可用状态, active == 0, 不拉取Baby数据");
            return;
        }

        //通过MQTT拉数据
        String strRaw = "{\"action\":\"baby_data_push\",\"client_id\":\"" + userId + "\"}";
        mqtt.publishTopic(deviceId + "/action_list", strRaw);
    }

    /**
     * 拉取基站的最新数据
     *
     * @param mqtt   IMqtt
     * @param userId 用户Id
     */
    public static void getStationLastData(IMqtt mqtt, String userId) {
        // 判断基站是否可用，active=0为不可用，直接return
        StationInfoBean.DataBean stationBean = StationModel.getInstance().getStation();
        if (stationBean != null && stationBean.getActive() == 0) {
            Log.i(TAG, "基站被其他账号绑定了为不可用状态, active == 0, 不拉取基站数据");
            return;
        }

        //通过MQTT拉数据
        String strRaw = "{\"action\":\"station_data_push\",\"client_id\":\"" + userId + "\"}";
        // Unlike the device pull, both the topic prefix and client_id come from userId.
        mqtt.publishTopic(userId + "/action_list", strRaw);
    }

    /**
     * 订阅通用主题
     *
     * @param mqtt   IMqtt
     * @param userId 用户Id
     */
    public static void subscribeCommonTopics(IMqtt mqtt, String userId) {
        // 判断基站是否可用，active=0为不可用，直接return
        StationInfoBean.DataBean stationBean = StationModel.getInstance().getStation();
        if (stationBean != null && stationBean.getActive() == 0) {
            Log.i(TAG, "基站被其他账号绑定了为不可用状态, active == 0, 不订阅通用主题");
            return;
        }

        // These topics carry a "user_" prefix, unlike the data topics, e.g. userId "42" gives
        // "user_42/bind_station"; six subscriptions are made in total, and userId is not checked
        // for emptiness here.
        String bindStationTopic = "user_" + userId + "/bind_station";
        String bindDeviceTopic = "user_" + userId + "/bind_device";
        String updateStationTopic = "user_" + userId + "/update_station";
        String updateDeviceTopic = "user_" + userId + "/update_device";
        String babyTopic = "user_" + userId + "/set_baby";
        mqtt.subscribeTopic("user_" + userId + "/listener_status");
        mqtt.subscribeTopic(bindStationTopic);
        mqtt.subscribeTopic(bindDeviceTopic);
        mqtt.subscribeTopic(babyTopic);
        mqtt.subscribeTopic(updateStationTopic);
        mqtt.subscribeTopic(updateDeviceTopic);
    }

    /**
     * 订阅已绑定的非蓝牙设备主题
     *
     * @param mqtt IMqtt
     */
    public static void subscribeDeviceTopics(IMqtt mqtt) {
        // 判断基站是否可用，active=0为不可用，直接return
        StationInfoBean.DataBean stationBean = StationModel.getInstance().getStation();
        if (stationBean != null && stationBean.getActive() == 0) {
            Log.i(TAG, "基站被其他账号绑定了为不可用状态, active == 0, 不订阅通用主题");
            return;
        }

        // Only devices whose isBlue() is false are subscribed here; each call to
        // subscribeStationDevice checks the station again and skips an empty client id.
        List<DeviceBean> deviceBeanList = DeviceModel.getInstance().getBoundDravafenDevices();
        if (deviceBeanList != null) {
            for (DeviceBean deviceBean : deviceBeanList) {
                if (!deviceBean.isBlue()) {
                    subscribeStationDevice(mqtt, deviceBean.getClient_id());
                }
            }
        }
    }

    /*log上传相关*/

    /**
     * 订阅log主题
     *
     * @param mqtt   IMqtt
     * @param userId 用户id
     */
    public static void subscribeGetLogTopic(IMqtt mqtt, String userId) {
        // Log topics skip the station-active check, so they are subscribed even for an inactive
        // station.
        String topic = "user_" + userId + "/get_log";
        mqtt.subscribeTopic(topic);
    }

    /**
     * 向log主题发布空消息
     *
     * @param mqtt   IMqtt
     * @param userId 用户Id
     */
    public static void publishLogResponse(IMqtt mqtt, String userId) {
        String topic = "user_" + userId + "/get_log";
        // An empty payload is published on the same get_log topic that subscribeGetLogTopic
        // listens on.
        mqtt.publishTopic(topic, "");
    }

    /**
     * 发送体位修正数据
     *
     * @param mqtt     IMqtt
     * @param deviceId 设备Id
     */
    public static void publishBabyPositionCalibration(IMqtt mqtt, String deviceId) {
        // mqtt未连接时重新建立连接
        if (!mqtt.isConnected()) {
            Log.i(TAG, "publishBabyPositionCalibration: mqtt未连接，先建立连接");
            // The calibration request is not queued; it is lost unless the caller sends it again
            // after the connection comes up.
            connectMqtt(mqtt);
            return;
        }

        StationInfoBean.DataBean stationBean = StationModel.getInstance().getStation();
        // Unlike the pull methods, a null station blocks this call, because the target topic needs
        // the station's client id.
        if (stationBean == null) {
            Log.i(TAG, "publishBabyPositionCalibration: 基站信息为空,无法发送校准消息");
            return;
        }

        // 判断基站是否可用，active=0为不可用，直接return
        if (stationBean.getActive() == 0) {
            Log.i(TAG, "publishBabyPositionCalibration: 基站被其他账号绑定了为不可用状态, active == 0, 不拉取基站数据");
            return;
        }
        // Here client_id is the device id and the topic is the station's, e.g. station "s1" and
        // device "d1" publish {"action":"bb_posture_adjust","client_id":"d1"} to "s1/action_list".
        String strRaw = "{\"action\":\"bb_posture_adjust\",\"client_id\":\"" + deviceId + "\"}";
        mqtt.publishTopic(stationBean.getClient_id() + "/action_list", strRaw);
    }


    /**
     * 推送宝宝的一般正常数据
     *
     * @param mqtt     IMqtt
     * @param deviceId 设备Id
     * @param strBody  宝宝正常数据
     */
    public static void pushBabyNormalData(IMqtt mqtt, String deviceId, String strBody) {
        // mqtt未连接时重新建立连接
        if (!mqtt.isConnected()) {
            // When disconnected, this push only starts a connection and strBody is discarded.
            Log.i(TAG, "mqtt未连接，先建立连接");
            MqttUtil.connectMqtt(mqtt);
            return;
        }

        Log.i(TAG, "通过mqtt发送蓝牙数据 pushBabyNormalData : " + strBody);
        // The topic comes from TopicFactory with the device id rather than from a suffix joined
        // here.
        String topicBabyData = TopicFactory.getMqttTopic(TopicFactory.BABY_BLE_PUSH_DATA, deviceId);
        mqtt.publishTopic(topicBabyData, strBody);
    }

    /**
     * 推送宝宝的报警数据
     *
     * @param mqtt     IMqtt
     * @param deviceId 设备Id
     * @param strBody  宝宝报警数据
     */
    public static void pushBabyAlarmData(IMqtt mqtt, String deviceId, String strBody) {
        // mqtt未连接时重新建立连接
        if (!mqtt.isConnected()) {
            Log.i(TAG, "mqtt未连接，先建立连接");
            MqttUtil.connectMqtt(mqtt);
            return;
        }

        Log.d(TAG, "通过mqtt发送蓝牙数据 pushBabyAlarmData : " + strBody);
        // Alarm data follows the same connect-or-drop rule as normal data, on a topic built from
        // BABY_BLE_PUSH_ALARM.
        String topicBabyAlarm = TopicFactory.getMqttTopic(TopicFactory.BABY_BLE_PUSH_ALARM, deviceId);
        mqtt.publishTopic(topicBabyAlarm, strBody);
    }

    /**
     * 推送宝宝的连接是否正常的数据
     *
     * @param mqtt     IMqtt
     * @param deviceId 设备Id
     * @param strBody  宝宝连接是否正常的数据
     */
    public static void pushBabyConnectStatusData(IMqtt mqtt, String deviceId, String strBody) {
        // mqtt未连接时重新建立连接
        if (!mqtt.isConnected()) {
            Log.i(TAG, "mqtt未连接，先建立连接");
            MqttUtil.connectMqtt(mqtt);
            return;
        }

        Log.d(TAG, "通过mqtt发送蓝牙数据 pushBabyConnectStatusData : " + strBody);
        // Connection status uses the BABY_BLE_CONNECT_STATUS topic for the same device id.
        String topicBabyConnectStatus = TopicFactory.getMqttTopic(TopicFactory.BABY_BLE_CONNECT_STATUS, deviceId);
        mqtt.publishTopic(topicBabyConnectStatus, strBody);
    }

    /**
     * This acts on the DravafenMqttClient singleton and takes no IMqtt, so a client passed to the
     * other methods is only closed here if it is that same instance.
     */
    public static void closeMqtt() {
        DravafenMqttClient.getInstance().disconnect();
    }
}
