/*
 * Stands in for the AILink BLE SDK (com.github.elinkthings:AILinkSDK, com.pingwang.bluetoothlib), which Maven
 * Central does not serve. The SDK is not here, so its initialisation reports failure, a scan ends with a
 * timeout having found nothing, a connection attempt ends disconnected, and no device object exists.
 */
package com.pingwang.bluetoothlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pingwang.bluetoothlib.bean.BleValueBean;
import com.pingwang.bluetoothlib.device.BleDevice;
import com.pingwang.bluetoothlib.listener.OnCallbackBle;

import java.util.UUID;

public class AILinkBleManager {
    /** The code a connection attempt ends with: the SDK that would connect is missing. */
    public static final int CODE_NO_SDK = -1;

    private static final AILinkBleManager INSTANCE = new AILinkBleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCallbackBle callback;
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onScanTimeOut();
            }
        }
    };

    public interface onInitListener {
        void onInitSuccess();

        void onInitFailure();
    }

    public static AILinkBleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, onInitListener listener) {
        if (listener != null) {
            listener.onInitFailure();
        }
    }

    public void setOnCallbackBle(OnCallbackBle callback) {
        this.callback = callback;
    }

    /** Scans for timeout ms; nothing is found, so the callback is told onScanTimeOut at the end. */
    public void startScan(long timeout, UUID... serviceUuids) {
        handler.removeCallbacks(scanTimeout);
        if (callback != null) {
            callback.onStartScan();
        }
        handler.postDelayed(scanTimeout, timeout);
    }

    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
    }

    public void connectDevice(BleValueBean device) {
        connectDevice(device.getMac());
    }

    public void connectDevice(final String mac) {
        final OnCallbackBle target = callback;
        if (target == null) {
            return;
        }
        target.onConnecting(mac);
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onDisConnected(mac, CODE_NO_SDK);
            }
        });
    }

    /** The connected device with this address; none, for nothing connects here. */
    public BleDevice getBleDevice(String mac) {
        return null;
    }

    public void disconnectAll() {
    }

    public void initForegroundService(int id, int icon, String title, Class<?> activityClass) {
    }
}
