/*
 * Owns the Bluetooth adapter, runs a BLE scan through the startLeScan API and passes accepted
 * results to registered ScanObservers. initialize must succeed before a scan can start. startScan
 * queues startLocalScan through DravaFenApplication.executeMethodOn by method name, while stopScan
 * acts at once. The scan callback filters results: in scan mode every result passes; otherwise a
 * repeat of the last accepted address is dropped, and while the bind flag is set so are signals
 * weaker than BIND_RSSI. Only results whose scan record passes DeviceUtil.isClip reach the
 * observers.
 */
package com.dravafen.baby.dfu;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.VolleyLog;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.broadcastCenter.BroadcastNotifier;
import com.dravafen.device.DeviceUtil;

import java.util.ArrayList;

abstract class BaseBluetoothModule {

    /**
     * RSSI threshold in dBm while the bind flag is set: -80 is ignored, while -76 and -70 pass.
     */
    public static final int BIND_RSSI = -76;
    protected BluetoothAdapter mBluetoothAdapter;
    protected BroadcastNotifier mBroadcastNotifier;
    protected boolean isScaning;
    private boolean isScanMode;
    /**
     * Observers are called in registration order; registerScanObserver rejects duplicates by
     * equals.
     */
    protected ArrayList<ScanObserver> mScanObservers;
    private boolean isBInd;

    public BaseBluetoothModule() {
        mScanObservers = new ArrayList<>();
        isBInd = false;
    }

    public void setBInd(boolean bind) {
        isBInd = bind;
    }

    void registerScanObserver(ScanObserver observer) {
        if (mScanObservers.indexOf(observer) == -1) {
            mScanObservers.add(observer);
        }
    }

    void UnregisterScanObserver(ScanObserver observer) {
        if (mScanObservers.indexOf(observer) != -1) {
            mScanObservers.remove(observer);
        }
    }

    private void notifyScanObserver(BluetoothDevice device, int rssi) {
        if (mScanObservers.size() > 0) {
            for (ScanObserver observer : mScanObservers) {
                observer.scanResult(device, rssi);
            }
        }
    }

    /**
     * Returns false when the system gives no BluetoothManager or adapter; the broadcast notifier
     * is still created in that case.
     */
    public boolean initialize(Context context) {
        mBroadcastNotifier = new BroadcastNotifier(context);
        BluetoothManager bluetoothManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns whether a Bluetooth adapter is available and enabled.
     */
    public boolean isEnableBluetooth() {
        if (mBluetoothAdapter == null
                || !mBluetoothAdapter.isEnabled()) {
            return false;
        }
        return true;
    }

    void enableBluetooth(Activity activity, int request_enable_bt) {
        if (mBluetoothAdapter != null
                && !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, request_enable_bt);
        }
    }

    public boolean isScan() {
        return isScaning;
    }

    /**
     * The scan-mode flag is stored even if a scan is already running, so it changes the filtering
     * of that scan too.
     */
    void startScan(String localclass, boolean isscanMode) {
        VolleyLog.e("startScan tag=" + localclass);
        this.isScanMode = isscanMode;
        if (!isScaning) {
            try {
                // Looks up startLocalScan by this string; renaming that method would raise the
                // NoSuchMethodException caught below, and no scan would start.
                DravaFenApplication.executeMethodOn(0, this, "startLocalScan");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keep this method's name, since startScan finds it by the string "startLocalScan".
     */
    public void startLocalScan() {
        DravaFenApplication.INSTANCE.cleraGatt();
        if (!isScaning && mBluetoothAdapter.isEnabled()) {
            // Resets the last-accepted address to its initial value so the repeat filter starts
            // over.
            mPreAddress = "123";
            isScaning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
    }

    /**
     * Scan mode and the last address are cleared even when no scan is running; isScaning is
     * cleared before stopLeScan, which is called only while the adapter is enabled.
     */
    public void stopScan(String tag) {
        VolleyLog.e("stopScan");
        isScanMode = false;
        mPreAddress = "123";
        if (isScaning) {
            //停止扫描
            isScaning = false;
            if (mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Example: with scan mode off and the bind flag set, a new address at -70 passes but
            // one at -80 is dropped. Only back-to-back repeats are dropped, so A, B, A all pass.
            if(isScanMode || (!mPreAddress.equalsIgnoreCase(device.getAddress()) && (!isBInd || rssi >= BIND_RSSI))){
                mPreAddress = device.getAddress();

                Log.e("hu", "扫描--->");
                // A result that arrives after isScaning was cleared stops the scan from inside the
                // callback instead of being delivered.
                if (!isScaning) {
                    mBluetoothAdapter.stopLeScan(this);
                } else {
                    // 给出扫描回调结果
                    if (DeviceUtil.isClip(scanRecord)) {
                        notifyScanObserver(device, rssi);
                    }
                }
            }
        }
    };

    /**
     * Last address accepted by the filter; each new result is compared only with this one.
     */
    private String mPreAddress = "123";
}
