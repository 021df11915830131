/*
 * Scans Wi-Fi and tells callbacks on which bands their SSID was seen. scan registers a results
 * receiver on the application context once and starts a scan. When the broadcast says results were
 * updated, scanSuccess folds the results into a band code per SSID and notifies each callback
 * whose tag equals that SSID. Callbacks are held weakly, keyed by tag, in state shared by all
 * callers of the singleton.
 */
package com.dravafen.baby.utils.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.dravafen.baby.utils.str.StringUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum WifiUtil {
    INSTANCE;
    private WifiManager wifiManager;
    /**
     * A tag must equal an SSID to be notified; adding a second callback with the same tag replaces
     * the first.
     */
    private Map<String, WeakReference<WifiInfoCallback>> callbacks = new HashMap<>();
    // Registered once on the application context and reused by later scans.
    private BroadcastReceiver scanReceiver;
    public static WifiUtil getInstance() {
        return INSTANCE;
    }

    public void scan(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 监听wifi扫描结果
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                if (success) {
                    scanSuccess();
                } else {
                    // scan failure handling
                    scanFailure();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        if (scanReceiver == null) {
            scanReceiver = mReceiver;
            context.getApplicationContext().registerReceiver(mReceiver, intentFilter);
        }

        // A false return goes to scanFailure without waiting for the broadcast.
        boolean success = wifiManager.startScan();
        if (!success) {
            // scan failure handling
            scanFailure();
        }
    }

    private void scanSuccess() {
        // Band code per SSID: 1 for only 2.4 GHz, 2 for only 5 GHz, 3 for both, 4 when the first
        // result is on another band, and a 4 never changes; e.g. 2437 MHz then 5180 MHz gives 1,
        // then 3.
        Map<String, Integer> map = new HashMap<>();
        List<ScanResult> results = wifiManager.getScanResults();
        for(ScanResult result:results) {
            // An empty SSID cannot match a tag, since empty tags are never stored.
            if(StringUtil.isEmpty(result.SSID)) {
                continue;
            }
            if(is24GHz(result.frequency)) {
                Integer band = map.get(result.SSID);
                if(band==null) {
                    map.put(result.SSID,1);
                } else if(band==2) {
                    map.put(result.SSID, 3);
                }
            } else if(is5GHz(result.frequency)) {
                Integer band = map.get(result.SSID);
                if(band==null) {
                    map.put(result.SSID,2);
                } else if(band==1) {
                    map.put(result.SSID, 3);
                }
            } else {
                if(map.get(result.SSID)==null) {
                    map.put(result.SSID, 4);
                }
            }
        }

        for(Map.Entry<String, Integer> entry:map.entrySet()) {
            WeakReference<WifiInfoCallback> callbackRef = callbacks.get(entry.getKey());
            if(callbackRef == null) {
                continue;
            }
            WifiInfoCallback callback = callbackRef.get();
            if(callback!=null) {
                callback.onWifiSequence(entry.getKey(), entry.getValue());
            }
        }
    }

    private void scanFailure() {

    }

    public void addCallback(String tag, WifiInfoCallback callback) {
        if(StringUtil.isEmpty(tag)) {
            return;
        }
        // Held weakly, so the caller must keep its own reference or the callback may be collected
        // before results arrive.
        callbacks.put(tag, new WeakReference<>(callback));
    }

    public void removeCallback(WifiInfoCallback callback) {
        if(callback==null) {
            return;
        }
        String tag = null;
        // Compares by identity; if the same callback is stored under several tags, every reference
        // is cleared but only the last matching tag is removed.
        for(Map.Entry<String, WeakReference<WifiInfoCallback>> entry : callbacks.entrySet()){
            WeakReference<WifiInfoCallback> callbackRef = entry.getValue();
            if(callbackRef==null) {
                continue;
            }
            WifiInfoCallback cb = callbackRef.get();
            if(cb==null) {
                continue;
            }
            if(cb == callback) {
                tag = entry.getKey();
                callbackRef.clear();
            }
        }
        // The tag is removed after the loop because removing during entrySet iteration would throw
        // ConcurrentModificationException.
        if(tag != null) {
            callbacks.remove(tag);
        }
    }

    private boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    private boolean is5GHz(int frequency) {
        // Bounds are in MHz and exclusive; 6 GHz values such as 5955 fall through to code 4.
        return frequency > 4900 && frequency < 5900;
    }

    public interface WifiInfoCallback {
        default void onWifiSequence(String tag, int sequence) {

        }
    }
}
