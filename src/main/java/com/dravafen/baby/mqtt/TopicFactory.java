/*
 * Builds MQTT topic strings from a message type code, the current user id and, for device topics,
 * a MAC address or the station client id. An empty string means no topic could be built. Several
 * constants, such as STATION_STATUS and CONNECT_HOMEPAGE, have no branch here and so also give an
 * empty string.
 */
package com.dravafen.baby.mqtt;

import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.utils.str.StringUtil;

public class TopicFactory {
    private static final String TAG = "TopicFactory";

    public static final int BIND_STATION = -1;
    //上传绑定宝宝
    public static final int BIND_BABY = 1;
    //更新宝宝信息
    public static final int UPDATE_BABY = 2;
    //更新基站信息
    public static final int UPDATE_STATION = 3;
    //设置宝宝信息
    public static final int SET_BABY = 4;
    //-----------------------------------------------------
    public static final int BABY_DATA = 5;
    public static final int STATION_DATA = 6;
    public static final int DEVICE_STATUS = 8;
    public static final int STATION_STATUS = 7;
    public static final int BABY_BLE_PUSH_DATA = 9;
    public static final int BABY_BLE_PUSH_ALARM = 10;
    public static final int BABY_BLE_CONNECT_STATUS = 11;

    public static final int CONNECT_HOMEPAGE = 0xff0001;

    /**
     * The user id is checked first, so every type, even one built only from macAddress, returns an
     * empty string when the user id is empty. For example, user id 42 with BIND_BABY gives
     * user_42/bind_device, and with BABY_DATA and MAC m it gives m/app/baby_data.
     */
    public static String getMqttTopic(int type, String macAddress) {
        String userId = UserViewModel.getInstance().getUserId();
        if (StringUtil.isEmpty(userId)) {
            return "";
        }
        if (type == BIND_STATION) {
            return "user_" + userId + "/bind_station";
        } else if (type == BIND_BABY) {
            return "user_" + userId + "/bind_device";
        } else if (type == UPDATE_STATION) {
            return "user_" + userId + "/update_station";
        } else if (type == UPDATE_BABY) {
            return "user_" + userId + "/update_device";
        } else if (type == SET_BABY) {
            return "user_" + userId + "/set_baby";
        } else if (type == BABY_DATA) {
            // A missing MAC gives an empty string rather than a topic with an empty prefix.
            if (StringUtil.isEmpty(macAddress)) {
                return "";
            }
            return macAddress + "/app/baby_data";
        } else if (type == STATION_DATA) {
            if (StringUtil.isEmpty(StationModel.getInstance().getStationClientId())) {
                return "";
            }
            return StationModel.getInstance().getStationClientId() + "/app/station_data";
        } else if (type == DEVICE_STATUS) {
            return "user_" + userId + "/listener_status";
        } else if(type == BABY_BLE_PUSH_DATA){
            return macAddress + "/user/baby_data";
        }else if(type == BABY_BLE_PUSH_ALARM){
            return macAddress + "/user/alarm_data";
        }else if(type == BABY_BLE_CONNECT_STATUS){
            return macAddress + "/user/station_data";
        }
        return "";
    }

    /**
     * 尽量用StationModel.getStationId()
     */
    @Deprecated
    public static String getStationId() {
        // Reads the value straight from the StationModel singleton.
        return StationModel.getInstance().getStationId();
    }

}
