/*
 * Drives the camera Wi-Fi binding flow for one activity. It registers the account, fetches an
 * activation token for the stored home id, builds the pairing QR code from SSID, password and
 * token, and tracks which Wi-Fi the phone is on. AccountListener and TokenListener share this
 * model's activity and handler, stopping loading and posting results through them. Calls to
 * registerWifiReceiver should be matched by unRegisterWifiReceiver. Each network-state broadcast
 * runs checkWifiNetworkStatus, which reports the SSID to the optional IWifiName listener.
 */
package com.dravafen.baby.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.device.protocol.IWifiName;
import com.dravafen.baby.listener.TuyaTokenCallback;
import com.dravafen.baby.manager.TuyaAccountManager;
import com.dravafen.baby.manager.TuyaVideoBindManager;
import com.dravafen.baby.sharepreference.SpTuya;
import com.dravafen.baby.utils.WiFiUtil;
import com.dravafen.baby.utils.platform.NetworkUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;

public class BindVideoModel {
    private static final String TAG = "BindVideoModel";
    final BaseActivity activity;
    /**
     * Last SSID seen; it stays empty until the first status check and is reset to empty when the
     * reported name is a placeholder.
     */
    private String currentSSID;
    /**
     * With no Looper argument, the handler binds to the thread that constructs the model, so token
     * results posted by TokenListener run on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Set only when the settings screen is actually opened and never cleared here; it lets a later
     * SSID change replace currentSSID and be recorded.
     */
    private boolean clickedChangeWifi;
    private IWifiName iWifiName;

    public BindVideoModel(BaseActivity activity) {
        this.activity = activity;
    }

    public void setWifiNameListener(IWifiName iWifiName){
        this.iWifiName = iWifiName;
    }

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                checkWifiNetworkStatus();
            }
        }
    };

    public void toBindDevice(TuyaTokenCallback tokenCallback) {
        Log.i(TAG, "toBindDevice: 绑定设备");
        activity.startLoading();
        toBindDeviceWithNoLoading(tokenCallback);
    }

    /**
     * The token arrives asynchronously in TokenListener, which posts either the token or a failure
     * code to tokenCallback.
     */
    public void toBindDeviceWithNoLoading(TuyaTokenCallback tokenCallback) {
        Log.i(TAG, "toBindDeviceWithNoLoading: 绑定设备");
        String homeId = String.valueOf(SpTuya.getInstance().getHomeId());
        ThingHomeSdk.getActivatorInstance().getActivatorToken(Long.parseLong(homeId),
                new TokenListener(this, tokenCallback));
    }

    public void createQrCode(String ssid, String password, String token, IThingSmartCameraActivatorListener smartCameraActivatorListener){
        TuyaVideoBindManager.getTuyaVideoBindManager().createQrCode(token, ssid, password, smartCameraActivatorListener, true);
    }

    /**
     * Settings open only if some activity resolves the intent; otherwise nothing happens and
     * clickedChangeWifi stays as it was.
     */
    public void userOtherWifi() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            clickedChangeWifi = true;
            activity.startActivity(intent);
        } else {
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                clickedChangeWifi = true;
                activity.startActivity(intent);
            }
        }
    }

    public void toHelp(String title, String desc) {
        TuyaVideoBindManager.getTuyaVideoBindManager().unCancelTuyaSmartCameraActivatorListener();
        TuyaVideoBindManager.getTuyaVideoBindManager().stopVideo();
    }

    /**
     * Registration errors are logged, not thrown, so the screen keeps working without Wi-Fi change
     * updates.
     */
    public void registerWifiReceiver() {
        try {
            IntentFilter mWiFiChangeIntentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            activity.registerReceiver(mBroadcastReceiver, mWiFiChangeIntentFilter);
        } catch (Exception e) {
            Log.e(TAG, "registerWifiReceiver: 注册网络变化广播报错", e);
        }
    }

    public void unRegisterWifiReceiver() {
        try {
            activity.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) { //存在未注册就注销的异常
            Log.e(TAG, "unRegisterWifiReceiver: 注销网络变化广播报错", e);
        }
    }

    /**
     * Nothing happens without a network connection. For example, with currentSSID "HomeA", if the
     * user opened settings and joined "HomeB", KEY_CHANGE_WIFI becomes true and "HomeB" is
     * reported. If the user had not opened settings, "HomeA" is still reported.
     */
    public void checkWifiNetworkStatus() {
        if (NetworkUtil.getInstance().isNetworkAvailable(activity)) {
            if (!TextUtils.isEmpty(currentSSID)) {
                String wifiSSID = WiFiUtil.getCurrentSSID(activity);
                if (!currentSSID.equals(wifiSSID)) {
                    if (clickedChangeWifi) {
                        SPUtils.putBoolean("KEY_CHANGE_WIFI", true);
                        currentSSID = wifiSSID;
                    }
                }
            } else {
                currentSSID = WiFiUtil.getCurrentSSID(activity);
            }
            Log.i(TAG, "checkWifiNetworkStatus: 当前连接的wifi " + currentSSID);
            // Android reports "<unknown ssid>" when the name can't be read, so the listener gets
            // an empty string instead of that placeholder.
            if (!TextUtils.isEmpty(currentSSID) && currentSSID.contains("unknown ssid")) {
                currentSSID = "";
            }
            if(iWifiName != null){
                iWifiName.wifiName(currentSSID);
            }
        }
    }

    /**
     * Loading started here is stopped by AccountListener's error paths, or carried on through
     * toBindDevice when a home-id result arrives.
     */
    public void registerAccount(TuyaTokenCallback tokenCallback) {
        activity.startLoading();
        TuyaAccountManager.getTuyaManager().registerAccount(new AccountListener(this, tokenCallback));
    }

}
