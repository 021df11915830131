/*
 * Receives Wi-Fi broadcasts and passes connection progress to a camera access-point view. A Wi-Fi
 * state change is only logged, and only when the radio becomes enabled. A network state change is
 * logged, the current SSID is read, and a connected or connecting state is forwarded to the view
 * along with that SSID.
 */
package com.calverex.smart.ipc.ap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.calverex.smart.android.common.utils.WiFiUtil;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.ap.view.ICameraAPView;

/**
 * 监听wifi广播
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "WifiBroadcastReceiver";
    private ICameraAPView mView;

    public WifiBroadcastReceiver(ICameraAPView view) {
        mView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra yields 0, which never equals WIFI_STATE_ENABLED, so nothing is
            // logged in that case.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                L.i(TAG, "wifi is open");
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            L.i(TAG, "--NetworkInfo--" + networkInfo.toString());
            //获取当前wifi名称
            String currentSSID = WiFiUtil.getCurrentSSID(AppUtils.getContext());
            // Only CONNECTED and CONNECTING reach the view; disconnecting, disconnected and every
            // other state fall through to default and are ignored.
            switch (networkInfo.getState()) {
                case CONNECTED:

                    if (mView != null) {
                        mView.setFinishResult(currentSSID);
                    }
                    break;
                case CONNECTING:
                    if (mView != null) {
                        mView.showWifiLoading(currentSSID);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
