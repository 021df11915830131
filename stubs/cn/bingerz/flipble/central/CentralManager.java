/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. The phone's side: the Bluetooth adapter, LE scans through BluetoothLeScanner (told only of the
 * devices the adapter really finds) and the peripherals connected now.
 */
package cn.bingerz.flipble.central;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bingerz.flipble.peripheral.Peripheral;
import cn.bingerz.flipble.scanner.ScanFilterConfig;
import cn.bingerz.flipble.scanner.ScanRecord;
import cn.bingerz.flipble.scanner.ScanRuleConfig;
import cn.bingerz.flipble.scanner.ScanFailure;
import cn.bingerz.flipble.scanner.callback.IBluetoothScanListener;

/**
 * Keeps one shared instance that holds the application context, the operate timeout given to new
 * peripherals, a map of connected peripherals by address, and the state of at most one running LE
 * scan. startScan first calls stopScan, then builds platform filters and settings from the rule
 * config and stores the platform callback and listener under the lock. It also posts a timer that
 * stops the scan after its duration and, when repeating, posts a restart after the interval. Scan
 * results and failures are posted to the main thread and dropped unless their listener is still
 * the current one. Without init, the adapter comes from BluetoothAdapter.getDefaultAdapter.
 * Removal drops an entry only when the stored peripheral is that same object.
 */
@SuppressLint("MissingPermission")
public class CentralManager {
    private static final CentralManager INSTANCE = new CentralManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Peripheral> peripherals = new HashMap<>();
    private Context context;
    private long operateTimeout = 5000;
    private ScanCallback platformScanCallback;
    private IBluetoothScanListener scanListener;
    private Runnable scanEnd;

    public static CentralManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public void setOperateTimeout(long operateTimeout) {
        this.operateTimeout = operateTimeout;
    }

    public long getOperateTimeout() {
        return operateTimeout;
    }

    private BluetoothAdapter adapter() {
        if (context == null) {
            return BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("deprecation")
    public void enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    @SuppressWarnings("deprecation")
    public void disableBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.disable();
        }
    }

    /** True while a peripheral with this address is connected with its services discovered. */
    public synchronized boolean isBLEConnected(String address) {
        Peripheral peripheral = peripherals.get(address);
        return peripheral != null && peripheral.isConnected();
    }

    public synchronized void addPeripheral(Peripheral peripheral) {
        peripherals.put(peripheral.getAddress(), peripheral);
    }

    public synchronized void removePeripheral(Peripheral peripheral) {
        if (peripherals.get(peripheral.getAddress()) == peripheral) {
            peripherals.remove(peripheral.getAddress());
        }
    }

    public void disconnectAllDevice() {
        List<Peripheral> connected;
        synchronized (this) {
            connected = new ArrayList<>(peripherals.values());
        }
        for (Peripheral peripheral : connected) {
            peripheral.disconnect();
        }
    }

    /**
     * Scans for scanRuleConfig's duration and tells the listener of each advertisement that passes its filters;
     * with repeat, scans again after its interval until stopScan().
     */
    public void startScan(final boolean repeat, final ScanRuleConfig scanRuleConfig,
            final IBluetoothScanListener listener) {
        stopScan();
        BluetoothAdapter adapter = adapter();
        final BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            listener.onScanStarted(false);
            listener.onFailure(new ScanFailure(ScanFailure.NO_SCANNER));
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        for (ScanFilterConfig config : scanRuleConfig.getScanFilterConfigs()) {
            filters.add(config.toScanFilter());
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(scanRuleConfig.getScanMode()).build();
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                android.bluetooth.le.ScanRecord record = result.getScanRecord();
                Map<ParcelUuid, byte[]> serviceData = record != null && record.getServiceData() != null
                        ? record.getServiceData() : Collections.<ParcelUuid, byte[]>emptyMap();
                String name = record != null && record.getDeviceName() != null ? record.getDeviceName()
                        : result.getDevice().getName();
                final ScanRecord scanRecord = new ScanRecord(name, result.getDevice().getAddress(), result.getRssi(),
                        record != null ? record.getTxPowerLevel() : 0, serviceData);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scanListener == listener) {
                            listener.onScanning(scanRecord);
                        }
                    }
                });
            }

            @Override
            public void onScanFailed(final int errorCode) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scanListener == listener) {
                            stopScan();
                            listener.onFailure(new ScanFailure(errorCode));
                        }
                    }
                });
            }
        };
        synchronized (this) {
            platformScanCallback = callback;
            scanListener = listener;
        }
        scanner.startScan(filters, settings, callback);
        listener.onScanStarted(true);
        scanEnd = new Runnable() {
            @Override
            public void run() {
                stopScan();
                if (repeat) {
                    Runnable restart = new Runnable() {
                        @Override
                        public void run() {
                            startScan(true, scanRuleConfig, listener);
                        }
                    };
                    synchronized (CentralManager.this) {
                        scanEnd = restart;
                    }
                    mainHandler.postDelayed(restart, scanRuleConfig.getScanInterval());
                }
            }
        };
        synchronized (this) {
            mainHandler.postDelayed(scanEnd, scanRuleConfig.getScanDuration());
        }
    }

    public void stopScan() {
        ScanCallback callback;
        IBluetoothScanListener listener;
        synchronized (this) {
            callback = platformScanCallback;
            listener = scanListener;
            platformScanCallback = null;
            scanListener = null;
            if (scanEnd != null) {
                mainHandler.removeCallbacks(scanEnd);
                scanEnd = null;
            }
        }
        if (callback == null) {
            return;
        }
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.stopScan(callback);
        }
        if (listener != null) {
            listener.onScanStopped();
        }
    }

    /** Stops any scan and closes every connection. */
    public void destroy() {
        stopScan();
        List<Peripheral> connected;
        synchronized (this) {
            connected = new ArrayList<>(peripherals.values());
            peripherals.clear();
        }
        for (Peripheral peripheral : connected) {
            peripheral.destroy();
        }
    }
}
