/*
 * Drives a step-by-step setup exchange over Bluetooth. Each reply from the station is decoded into
 * a command, sequence, status and progress code, and a confirmed step triggers the send of the
 * next setting through the shared SenseBleManager. The chain runs from handshake 0xA0 through
 * ssid, password, wifi type, user id and the MQTT user name, password, address and port, and ends
 * with a reset-connect request whose outcome arrives as 0xA5. Failures are reported by posting
 * BindStationBleConnectEvent(false) on the default EventBus.
 */
package com.dravafen.baby.dfu;

import android.app.Activity;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.event.BindStationBleConnectEvent;
import com.dravafen.baby.manager.PDataManager;
import com.dravafen.baby.manager.SenseBleManager;
import com.dravafen.baby.utils.AppContext;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙指令的响应协议
 * response
 */
public abstract class BaseReceiveProtocol {
    public static final int WHAT_PROTOCOL = 1;
    public static final int WHAT_SSID = 2;
    public static final int WHAT_PWD = 3;
    public static final int WHAT_USERID = 4;
    public static final int WHAT_WIFI_ISOPEN = 5;
    public static final int WHAT_RESET_CON = 6;
    public static final int WHAT_MQTT_USER_NAME = 7;
    public static final int WHAT_MQTT_PWD = 8;
    public static final int WHAT_MQTT_ADDRESS = 9;
    public static final int WHAT_MQTT_PORT = 10;
    public static final int WHAT_HTTP_HOST = 11;
    public static final int SEND_COUNT = 4;
    /**
     * Static and public, so all instances and other classes share one counter; this class only
     * ever sets it to zero.
     */
    public static int HANDLER_SEND_COUNT = 0;
    /**
     * Set only for 0xA5 progress codes 2 and 4; other failures leave whatever text an earlier run
     * stored.
     */
    public static String ble_error = "";
    /**
     * Static, so each new instance replaces the manager that all instances use.
     */
    private static SenseBleManager senseBleManager;
    private static final String TAG = "BaseReceiveProtocol";
    /**
     * Passed unchanged to sendResetConnect once the port step is confirmed.
     */
    private int optionType;

    /**
     * Fetches the manager on every construction, so it is set before the first reply is handled.
     */
    public BaseReceiveProtocol(WeakReference<Activity> reference, int optionType) {
        senseBleManager = SenseBleManager.getSenseBleManager();
        this.optionType = optionType;
    }

    /**
     * Every branch needs sn equal to 0; replies with any other sn are decoded and logged but
     * otherwise dropped.
     */
    public void onReceiveData(byte[] value) {
        int cmd = PDataManager.getCmd(value);
        int sn = PDataManager.getSn(value);
        int status = PDataManager.getStatus(value);
        int statuProgressCode =PDataManager.getStatuProgressCode(value);
        Log.i(TAG, "onReceiveData: 收到基站返回的数据 "+cmd +"-"+sn + "-"+status+"-"+statuProgressCode);

        // Status 1 with sn 0 counts as a failure whatever the cmd, so it is checked before the
        // command dispatch and stops the exchange here.
        if(status == 1 && sn == 0){
            HANDLER_SEND_COUNT = 0;

            EventBus.getDefault().post(new BindStationBleConnectEvent(false));
            return;
        }

        if (sn == 0) {

            // The handshake reply is the only step that does not reset HANDLER_SEND_COUNT before
            // sending the next setting.
            if (cmd == 0xA0) {// 握手结果
                Log.i(TAG, "收到握手通信0xA0, -> 发送设置ssid sendSsid()");
                senseBleManager.sendSsid();
            } else if (cmd == 0xA1) {// ssid通信确认
                //停掉超时发送
                HANDLER_SEND_COUNT = 0;
                Log.i(TAG, "收到设置ssid结果, -> 设置密码 sendPwd()");
                senseBleManager.sendPwd();
            } else if (cmd == 0xA2) {
                //停掉超时发送
                HANDLER_SEND_COUNT = 0;
                Log.i(TAG, "收到设置密码结果, -> 设置wifi类型 sendWifiType()");
                senseBleManager.sendWifiType();
            } else if (cmd == 0xA3) {
                //停掉超时发送
                HANDLER_SEND_COUNT = 0;
                Log.i(TAG, "收到wifi类型确认结果, -> 设置user UUid sendUsrId()");
                senseBleManager.sendUsrId();
            } else if (cmd == 0xA4) {
                //停掉超时发送
                HANDLER_SEND_COUNT = 0;
                Log.i(TAG, "收到uuid设置结果, -> 设置sendMqttUserName()");
                senseBleManager.sendMqttUserName();
            } else if (cmd == 0xA6) {
                //停掉超时发送
                HANDLER_SEND_COUNT = 0;
                Log.i(TAG, "收到MqttUserName结果, -> 设置mqtt登录密码sendMqttPwd()");
                senseBleManager.sendMqttPwd();
            } else if (cmd == 0xA7) {
                //停掉超时发送
                HANDLER_SEND_COUNT = 0;
                Log.i(TAG, "收到mqtt密码设置结果, -> 设置sendMqttAddress()");
                senseBleManager.sendMqttAddress();
            } else if (cmd == 0xA8) {
                //停掉超时发送
                HANDLER_SEND_COUNT = 0;
                Log.i(TAG, "收到mqtt服务地址设置结果, -> 设置sendMqttPort()");
                senseBleManager.sendMqttPort();
            } else if (cmd == 0xA9) {
                //停掉超时发送
                HANDLER_SEND_COUNT = 0;
                Log.i(TAG, "收到mqtt设置端口号结果, -> 开始请求复位连接：sendResetConnect()");
                // Last link of the chain; from here the station answers with 0xA5 and a progress
                // code instead of a per-setting confirmation.
                senseBleManager.sendResetConnect(optionType);
            } else if(cmd == 0xAF){
                //停掉超时发送
                HANDLER_SEND_COUNT = 0;
                Log.i(TAG, "收到基站0xAF设置回调（http相关），发送http host");
                // 0xAF does not answer any send made in this method; when it arrives, the HTTP
                // host is sent.
                senseBleManager.sendHttpHost();
            } else if (cmd == 0xA5) {
                //停掉超时发送
                HANDLER_SEND_COUNT = 0;
                Log.i(TAG, "收到基站重启（0xA5）结果设置回调, -> 开始判断重启结果 "+statuProgressCode);
                // Codes 1, 3 and 5 only log progress, while 2 and 4 are the wifi and MQTT
                // failures. For example, code 4 stores the MQTT error string in ble_error and
                // posts a failure event.
                if(statuProgressCode == 1){
                    Log.i(TAG, "onReceiveData: 基站配网开始");
                }else if(statuProgressCode == 2){
                    ble_error = AppContext.INSTANCE.getAppContext().getResources().getString(R.string.ble_wifi_error);

                    Log.i(TAG, "收到基站重启（0xA5）结果设置回调, -> code == 2 wifi连接失败");
                    EventBus.getDefault().post(new BindStationBleConnectEvent(false));
                }else if(statuProgressCode == 3){
                    Log.i(TAG, "onReceiveData: 基站连接路由器成功");
                }else if(statuProgressCode == 4){
                    ble_error = AppContext.INSTANCE.getAppContext().getResources().getString(R.string.ble_mqtt_error);

                    Log.i(TAG, "收到基站重启（0xA5）结果设置回调, -> code == 4 基站与后台mqtt服务器连接失败");
                    EventBus.getDefault().post(new BindStationBleConnectEvent(false));
                }else if(statuProgressCode == 5){
                    Log.i(TAG, "onReceiveData: 基站配网成功,跟在 ERR_SUCCESS 后");
                } else if(StationErrorCodeMap.STATION_PAIR_ERROR.containsKey(statuProgressCode)){
                    Log.i(TAG, "onReceiveData: 基站配对失败,错误码 "+statuProgressCode+" msg "+StationErrorCodeMap.STATION_PAIR_ERROR.get(statuProgressCode));

                    EventBus.getDefault().post(new BindStationBleConnectEvent(false));
                }else{
                    Log.i(TAG, "onReceiveData: 基站配对失败,未知错误码 "+statuProgressCode);

                    EventBus.getDefault().post(new BindStationBleConnectEvent(false));
                }

            }

        }
    }


    /**
     * Empty hook that subclasses may override to handle commands that arrive as strings.
     */
    public void onReceiveServiceData(String cmd){

    }
}
