/*
 * Stands in for FastBle (com.clj.fastble:FastBleLib), which Maven Central does not serve. Scans through
 * BluetoothLeScanner (told only of the devices the adapter really finds); connections, writes and
 * notifications go through the FlipBLE stand-in's Peripheral, which runs them on android.bluetooth.
 */
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.Peripheral;
import cn.bingerz.flipble.peripheral.callback.ConnectStateCallback;
import cn.bingerz.flipble.peripheral.callback.NotifyCallback;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

/**
 * One shared instance scans through BluetoothLeScanner and posts each result to the main thread,
 * where found skips MAC addresses it has already seen and reports the new ones until cancelScan or
 * the scan rule's timeout ends the scan with a copy of the list. Each connect attempt builds a
 * FlipBLE Peripheral and races it against a connectOverTime timer, with a one-element flag so that
 * only the first of timeout, failure or success counts. A failed attempt is retried after
 * reConnectInterval until reConnectCount runs out. Connected peripherals are kept by MAC for
 * notify and write, which sends 20-byte packets either chained or all at once.
 */
@SuppressLint("MissingPermission")
public class BleManager {
    private static final String TAG = "FastBle";
    private static final int PACKAGE_SIZE = 20;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Peripheral> connected = new HashMap<>();
    private Context context;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback platformScanCallback;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isSupportBle() {
        return context != null && getBluetoothAdapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(final BleScanCallback callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanState == BleScanState.STATE_SCANNING || scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        if (scanRule.getServiceUuids() != null) {
            for (UUID uuid : scanRule.getServiceUuids()) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        final ScanCallback platform = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        found(callback, result);
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cancelScan();
                    }
                });
            }
        };
        scanResults.clear();
        scanCallback = callback;
        platformScanCallback = platform;
        scanState = BleScanState.STATE_SCANNING;
        scanner.startScan(filters, new ScanSettings.Builder().build(), platform);
        callback.onScanStarted(true);
        if (scanRule.getScanTimeOut() > 0) {
            handler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
    }

    private void found(BleScanCallback callback, ScanResult result) {
        if (callback != scanCallback) {
            return;
        }
        for (BleDevice device : scanResults) {
            if (device.getMac().equals(result.getDevice().getAddress())) {
                return;
            }
        }
        BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                result.getScanRecord() != null ? result.getScanRecord().getBytes() : null);
        scanResults.add(device);
        callback.onScanning(device);
    }

    /** Stops the scan; its callback is told onScanFinished with the devices found. */
    public void cancelScan() {
        handler.removeCallbacks(scanTimeout);
        BleScanCallback callback = scanCallback;
        ScanCallback platform = platformScanCallback;
        scanCallback = null;
        platformScanCallback = null;
        scanState = BleScanState.STATE_IDLE;
        if (platform == null) {
            return;
        }
        BluetoothAdapter adapter = getBluetoothAdapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.stopScan(platform);
        }
        callback.onScanFinished(new ArrayList<>(scanResults));
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER,
                    "Bluetooth not enable!"));
            return;
        }
        callback.onStartConnect();
        connect(bleDevice, callback, reConnectCount);
    }

    private void connect(final BleDevice bleDevice, final BleGattCallback callback, final int retriesLeft) {
        final Peripheral peripheral = new Peripheral(bleDevice.getDevice(), context, operateTimeout);
        final boolean[] settled = new boolean[1];
        final Runnable overTime = new Runnable() {
            @Override
            public void run() {
                if (settled[0]) {
                    return;
                }
                settled[0] = true;
                peripheral.destroy();
                failed(bleDevice, callback, retriesLeft,
                        new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
            }
        };
        peripheral.connect(scanRule.isAutoConnect(), new ConnectStateCallback() {
            @Override
            public void onConnectFail(BLEException exception) {
                handler.removeCallbacks(overTime);
                if (settled[0]) {
                    return;
                }
                settled[0] = true;
                peripheral.destroy();
                failed(bleDevice, callback, retriesLeft,
                        new BleException(BleException.ERROR_CODE_GATT, exception.getMessage()));
            }

            @Override
            public void onConnectSuccess(Peripheral p, int status) {
                handler.removeCallbacks(overTime);
                if (settled[0]) {
                    return;
                }
                settled[0] = true;
                synchronized (BleManager.this) {
                    connected.put(bleDevice.getMac(), peripheral);
                }
                callback.onConnectSuccess(bleDevice, peripheral.getBluetoothGattCompat(), status);
            }

            @Override
            public void onDisConnected(boolean isActiveDisconnect, String address, int status) {
                BluetoothGatt gatt = peripheral.getBluetoothGattCompat();
                synchronized (BleManager.this) {
                    if (connected.get(address) == peripheral) {
                        connected.remove(address);
                    }
                }
                callback.onDisConnected(isActiveDisconnect, bleDevice, gatt, status);
            }
        });
        handler.postDelayed(overTime, connectOverTime);
    }

    private void failed(final BleDevice bleDevice, final BleGattCallback callback, final int retriesLeft,
            BleException exception) {
        if (retriesLeft > 0) {
            if (log) {
                Log.i(TAG, "connect failed, retrying: " + exception);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect(bleDevice, callback, retriesLeft - 1);
                }
            }, reConnectInterval);
            return;
        }
        callback.onConnectFail(bleDevice, exception);
    }

    private synchronized Peripheral peripheralOf(BleDevice bleDevice) {
        return bleDevice != null ? connected.get(bleDevice.getMac()) : null;
    }

    public void notify(BleDevice bleDevice, String serviceUuid, final String notifyUuid,
            final BleNotifyCallback callback) {
        Peripheral peripheral = peripheralOf(bleDevice);
        if (peripheral == null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        peripheral.newPeripheralController()
                .withUUID(UUID.fromString(serviceUuid), UUID.fromString(notifyUuid))
                .enableCharacteristicNotify(new NotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        callback.onNotifySuccess();
                    }

                    @Override
                    public void onNotifyFailure(BLEException exception) {
                        callback.onNotifyFailure(new BleException(exception.getCode(), exception.getMessage()));
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data, String characteristicUuid) {
                        callback.onCharacteristicChanged(data);
                    }
                }, notifyUuid);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data,
            BleWriteCallback callback) {
        write(bleDevice, serviceUuid, writeUuid, data, true, true, 0, callback);
    }

    /**
     * Writes data, split into packets of 20 bytes when split is set; with sendNextWhenLastSuccess each packet
     * waits for the one before to succeed and then for intervalBetweenTwoPackage ms.
     */
    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, boolean split,
            boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, BleWriteCallback callback) {
        Peripheral peripheral = peripheralOf(bleDevice);
        if (peripheral == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        if (split && data.length > PACKAGE_SIZE) {
            for (int start = 0; start < data.length; start += PACKAGE_SIZE) {
                packets.add(Arrays.copyOfRange(data, start, Math.min(data.length, start + PACKAGE_SIZE)));
            }
        } else {
            packets.add(data);
        }
        if (sendNextWhenLastSuccess) {
            writePacket(peripheral, serviceUuid, writeUuid, packets, 0, intervalBetweenTwoPackage, callback);
        } else {
            for (int i = 0; i < packets.size(); i++) {
                peripheral.write(serviceUuid, writeUuid, packets.get(i),
                        packetCallback(packets.size(), i, packets.get(i), callback, null));
            }
        }
    }

    private void writePacket(final Peripheral peripheral, final String serviceUuid, final String writeUuid,
            final List<byte[]> packets, final int index, final long interval, final BleWriteCallback callback) {
        Runnable next = index + 1 < packets.size() ? new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        writePacket(peripheral, serviceUuid, writeUuid, packets, index + 1, interval, callback);
                    }
                }, interval);
            }
        } : null;
        peripheral.write(serviceUuid, writeUuid, packets.get(index),
                packetCallback(packets.size(), index, packets.get(index), callback, next));
    }

    private static WriteCallback packetCallback(final int total, final int index, final byte[] packet,
            final BleWriteCallback callback, final Runnable next) {
        return new WriteCallback() {
            @Override
            public void onWriteSuccess() {
                callback.onWriteSuccess(index + 1, total, packet);
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onWriteFailure(BLEException exception) {
                callback.onWriteFailure(new BleException(exception.getCode(), exception.getMessage()));
            }
        };
    }

    public void disconnectAllDevice() {
        List<Peripheral> peripherals;
        synchronized (this) {
            peripherals = new ArrayList<>(connected.values());
        }
        for (Peripheral peripheral : peripherals) {
            peripheral.disconnect();
        }
    }

    /** Stops any scan and closes every connection without further callbacks. */
    public void destroy() {
        cancelScan();
        List<Peripheral> peripherals;
        synchronized (this) {
            peripherals = new ArrayList<>(connected.values());
            connected.clear();
        }
        for (Peripheral peripheral : peripherals) {
            peripheral.destroy();
        }
    }
}
