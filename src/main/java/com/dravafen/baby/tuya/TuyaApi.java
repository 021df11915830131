/*
 * Wraps the device-cloud SDKs behind a lazily created singleton. initSDK starts the smart, home,
 * wrapper, theme and optimus SDKs in order, and the publish and query helpers send or read a
 * device's data points, which are keyed by id. The login listener answers an expired session by
 * asking TuyaAccountManager to log in again. An isInit flag makes a repeated initSDK call tear the
 * running SDK down first; destroyTuyaSDK shuts it down without clearing that flag.
 */
package com.dravafen.baby.tuya;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dravafen.baby.manager.TuyaAccountManager;
import com.dravafen.baby.utils.platform.DarkModeUtils;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.log.ILogInterception;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.sdk.api.INeedLoginListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.theme.ThingThemeInitializer;
import com.calverex.smart.theme.util.NightModeUtil;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.quaderix.log.QuadeRixLog;

import java.util.Map;

public class TuyaApi {
    private static final String TAG = "TuyaApi";

    /**
     * Handed out through getLoginListener; it ignores the given context and only triggers a
     * re-login.
     */
    private final INeedLoginListener loginListener = new INeedLoginListener() {
        @Override
        public void onNeedLogin(Context context) {

            Log.i(TAG, "onNeedLogin: session失效,需要登录");

            TuyaAccountManager.getTuyaManager().onlyLoginAccount();
        }
    };

    public INeedLoginListener getLoginListener(){
        return loginListener;
    }

    public static TuyaApi getInstance(){
        return Holder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading
     * guarantees that happens once.
     */
    private static class Holder{
        private final static TuyaApi instance = new TuyaApi();
    }

    private TuyaApi  (){

    }

    /**
     * Wraps the single value in a JSON object, e.g. dpsId "101" with value true becomes
     * {"101":true}, and publishes that string; a null device returns without ever calling the
     * callback.
     */
    public void publishDps(IThingDevice device, String dpsId, Object value, IResultCallback callback){
        if (device == null) {
            return;
        }

        JSONObject json = new JSONObject();
        json.put(dpsId,value);

        String msg = json.toString();

        Log.i("camera_set","下发指令：" + msg);

        device.publishDps(msg, callback);

    }

    /**
     * Supplies a callback that only logs the outcome with the id and value.
     */
    public void publishDps(IThingDevice device, String dpId, Object value){
        if (device == null) {
            return;
        }

        publishDps(device,dpId,value,new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "publishDps err " + dpId + ":" + value);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "publishDps suc " + dpId + ":" + value);
            }
        });

    }

    /**
     * Reads cached device data with no network round trip; returns null when the device is
     * unknown, has no dps map or lacks the id.
     */
    public Object queryValueByDPID(String devId, String dpsId){
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if(deviceBean != null){
            Map<String, Object> dps = deviceBean.getDps();
            if(dps != null){
               return dps.get(dpsId);
            }
        }
        return null;
    }

    /**
     * Queries the device through the SDK and hands the id's value to the callback; on error the
     * callback is never invoked, so a caller waiting on it gets no answer.
     */
    public void queryValueByDPIDAsync(String devId, String dpId,ValueCallback callback){
        ThingHomeSdk.getDataInstance().queryDev(devId, new IThingDataCallback<DeviceBean>() {
            @Override
            public void onSuccess(DeviceBean deviceBean) {
                if(callback != null){

                    Map<String, Object> dps = deviceBean.getDps();

                    callback.onValue(dps != null ? dps.get(dpId) : null);

                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    public interface ValueCallback{
        void onValue(Object value);
    }

    /**
     * Never reset to false, so every call after the first tears down before starting again.
     */
    boolean isInit =false;
    public void initSDK(Application application) {

        //兼容更换key
        if(isInit) {
            // Destroying the earlier instance lets a changed key and secret take effect on
            // re-init.
            ThingSmartSdk.destroy();
            ThingHomeSdk.closeService();
        }
        isInit = true;


        ThingSmartSdk.init(application);
        ThingSmartSdk.setDebugMode(false);
        // Forwards SDK log lines, with Log.INFO as the given level, to QuadeRixLog under a TUYA_
        // tag prefix.
        L.setLogInterception(Log.INFO,new ILogInterception() {
            @Override
            public void log(int level, String tag, String msg) {
                QuadeRixLog.log(level,"TUYA_" + tag,msg,null);
            }
        });

        // If either credential comes back null, the static fields are set directly, before the
        // home SDK is initialized below.
        if(ThingSmartSdk.getAppkey() == null || ThingSmartSdk.getAppSecret() == null){
            Log.i(TAG,"initSDK: 配置文件中读取不到tuya配置信息,手动设置key和secret");
           //配置文件中可以配置对应isv的key和secret，也可以写死在这里
           //如果读取不到，尝试手动配置
            ThingSmartSdk.appkey = "YOUR_TUYA_APP_KEY";
            ThingSmartSdk.appSecret = "YOUR_TUYA_APP_SECRET";
        }else {
            Log.i(TAG,"initSDK: 配置文件中读取tuya配置信息成功，设置key和secret");
        }



        ThingHomeSdk.setDebugMode(false);
        ThingHomeSdk.init(application);

        Log.i(TAG,"涂鸦SDK开始执行初始化操作");

        //Support customization logic
        ThingWrapper.init(application, (type, bizData) -> {
            Log.i("TuyaApi","router not implement " + bizData.target + bizData.params.toString());
        }, service -> {
            Log.w("TuyaApi","service not implement " + service);
        });

        ThingThemeInitializer.INSTANCE.init(application);
        ThingOptimusSdk.init(application);
        // Applies the stored night mode before DarkModeUtils.init runs.
        NightModeUtil.INSTANCE.setAppNightMode(DarkModeUtils.getNightModel(application));
        DarkModeUtils.init(application);
    }

    public void destroyTuyaSDK() {
        // The home service closes before the base SDK is destroyed, the reverse of init order;
        // isInit stays true.
        ThingHomeSdk.closeService();
        ThingHomeSdk.onDestroy();
        ThingSmartSdk.destroy();
    }

}
