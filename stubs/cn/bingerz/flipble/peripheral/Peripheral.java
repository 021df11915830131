/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. One remote device over android.bluetooth: connect() opens a BluetoothGatt and discovers its
 * services; reads, writes and notification switches run one at a time, each told of its end through its
 * callback on the main thread, or failed after CentralManager's operate timeout.
 */
package cn.bingerz.flipble.peripheral;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.bingerz.flipble.central.CentralManager;
import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.ConnectStateCallback;
import cn.bingerz.flipble.peripheral.callback.NotifyCallback;
import cn.bingerz.flipble.peripheral.callback.ReadCallback;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;
import cn.bingerz.flipble.peripheral.command.Command;
import cn.bingerz.flipble.scanner.ScanDevice;

@SuppressLint("MissingPermission")
public class Peripheral {
    static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Operation> operations = new ArrayDeque<>();
    private final Map<UUID, NotifyCallback> notifyCallbacks = new HashMap<>();
    private Operation current;
    private BluetoothGatt gatt;
    private ConnectStateCallback connectStateCallback;
    private boolean connected;
    private boolean activeDisconnect;

    private final Context context;
    private final long operateTimeout;
    /** Whether CentralManager keeps this peripheral among its connected ones. */
    private final boolean managed;

    public Peripheral(ScanDevice scanDevice) {
        this(scanDevice.getDevice(), CentralManager.getInstance().getContext(),
                CentralManager.getInstance().getOperateTimeout(), true);
    }

    /** A peripheral of another BLE library's stand-in, which keeps its own connections and timeout. */
    public Peripheral(BluetoothDevice device, Context context, long operateTimeout) {
        this(device, context, operateTimeout, false);
    }

    private Peripheral(BluetoothDevice device, Context context, long operateTimeout, boolean managed) {
        this.device = device;
        this.context = context;
        this.operateTimeout = operateTimeout;
        this.managed = managed;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public BluetoothGatt getBluetoothGattCompat() {
        return gatt;
    }

    public boolean isConnected() {
        return connected;
    }

    public PeripheralController newPeripheralController() {
        return new PeripheralController(this);
    }

    public synchronized void connect(boolean autoConnect, ConnectStateCallback callback) {
        connectStateCallback = callback;
        activeDisconnect = false;
        if (callback != null) {
            callback.onStartConnect();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(context, autoConnect, gattCallback,
                    BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context, autoConnect, gattCallback);
        }
        if (gatt == null) {
            connectFailed(new BLEException(BLEException.ERROR_CODE_GATT, "connectGatt returned no BluetoothGatt"));
        }
    }

    /** Closes the connection; the callback is told onDisConnected with isActiveDisconnect true. */
    public synchronized void disconnect() {
        activeDisconnect = true;
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /** Closes the connection and frees the BluetoothGatt, without any further callbacks. */
    public synchronized void destroy() {
        activeDisconnect = true;
        connectStateCallback = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        connected = false;
        if (managed) {
            CentralManager.getInstance().removePeripheral(this);
        }
        failAll(new BLEException(BLEException.ERROR_CODE_OTHER, "peripheral destroyed"));
    }

    public void write(Command command) {
        write(command.getServiceUUID(), command.getCharactUUID(), command.getData(), !command.isNoResponse(),
                command.getCallback());
    }

    public void write(String serviceUUID, String charactUUID, byte[] data, WriteCallback callback) {
        write(serviceUUID, charactUUID, data, true, callback);
    }

    private void write(final String serviceUUID, final String charactUUID, final byte[] data,
            final boolean withResponse, final WriteCallback callback) {
        enqueue(new Operation() {
            @Override
            boolean start(BluetoothGatt gatt) {
                BluetoothGattCharacteristic characteristic = find(gatt, UUID.fromString(serviceUUID),
                        UUID.fromString(charactUUID));
                if (characteristic == null) {
                    return false;
                }
                int type = withResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                        : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return gatt.writeCharacteristic(characteristic, data, type) == 0;
                }
                characteristic.setWriteType(type);
                characteristic.setValue(data);
                return gatt.writeCharacteristic(characteristic);
            }

            @Override
            void succeed(byte[] value) {
                if (callback != null) {
                    callback.onWriteSuccess(data);
                }
            }

            @Override
            void fail(BLEException exception) {
                if (callback != null) {
                    callback.onWriteFailure(exception);
                }
            }
        });
    }

    void read(final UUID serviceUUID, final UUID charactUUID, final ReadCallback callback, final String key) {
        enqueue(new Operation() {
            @Override
            boolean start(BluetoothGatt gatt) {
                BluetoothGattCharacteristic characteristic = find(gatt, serviceUUID, charactUUID);
                return characteristic != null && gatt.readCharacteristic(characteristic);
            }

            @Override
            void succeed(byte[] value) {
                callback.onReadSuccess(value, key);
            }

            @Override
            void fail(BLEException exception) {
                callback.onReadFailure(exception);
            }
        });
    }

    void enableNotify(final UUID serviceUUID, final UUID charactUUID, final NotifyCallback callback) {
        enqueue(new Operation() {
            @Override
            boolean start(BluetoothGatt gatt) {
                BluetoothGattCharacteristic characteristic = find(gatt, serviceUUID, charactUUID);
                if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                    return false;
                }
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor == null) {
                    return false;
                }
                byte[] value = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return gatt.writeDescriptor(descriptor, value) == 0;
                }
                descriptor.setValue(value);
                return gatt.writeDescriptor(descriptor);
            }

            @Override
            void succeed(byte[] value) {
                synchronized (Peripheral.this) {
                    notifyCallbacks.put(charactUUID, callback);
                }
                callback.onNotifySuccess();
            }

            @Override
            void fail(BLEException exception) {
                callback.onNotifyFailure(exception);
            }
        });
    }

    private static BluetoothGattCharacteristic find(BluetoothGatt gatt, UUID serviceUUID, UUID charactUUID) {
        BluetoothGattService service = gatt.getService(serviceUUID);
        return service != null ? service.getCharacteristic(charactUUID) : null;
    }

    private synchronized void enqueue(Operation operation) {
        operations.add(operation);
        if (current == null) {
            startNext();
        }
    }

    private synchronized void startNext() {
        while (current == null && !operations.isEmpty()) {
            final Operation operation = operations.poll();
            if (gatt == null || !connected) {
                deliverFailure(operation, new BLEException(BLEException.ERROR_CODE_OTHER, "not connected"));
                continue;
            }
            current = operation;
            if (!operation.start(gatt)) {
                current = null;
                deliverFailure(operation, new BLEException(BLEException.ERROR_CODE_GATT,
                        "the operation could not be started"));
                continue;
            }
            operation.timeout = new Runnable() {
                @Override
                public void run() {
                    finish(operation, null, new BLEException(BLEException.ERROR_CODE_TIMEOUT, "timeout"));
                }
            };
            mainHandler.postDelayed(operation.timeout, operateTimeout);
        }
    }

    private void finish(Operation operation, final byte[] value, final BLEException error) {
        synchronized (this) {
            if (operation != current) {
                return;
            }
            current = null;
            mainHandler.removeCallbacks(operation.timeout);
        }
        if (error == null) {
            deliverSuccess(operation, value);
        } else {
            deliverFailure(operation, error);
        }
        startNext();
    }

    private void deliverSuccess(final Operation operation, final byte[] value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                operation.succeed(value);
            }
        });
    }

    private void deliverFailure(final Operation operation, final BLEException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                operation.fail(error);
            }
        });
    }

    private void failAll(BLEException error) {
        Operation operation;
        synchronized (this) {
            operation = current;
            current = null;
            if (operation != null) {
                mainHandler.removeCallbacks(operation.timeout);
            }
        }
        if (operation != null) {
            deliverFailure(operation, error);
        }
        while (true) {
            synchronized (this) {
                operation = operations.poll();
            }
            if (operation == null) {
                return;
            }
            deliverFailure(operation, error);
        }
    }

    private void connectFailed(final BLEException exception) {
        final ConnectStateCallback callback = connectStateCallback;
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(exception);
                }
            });
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, final int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                g.discoverServices();
                return;
            }
            if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                return;
            }
            boolean wasConnected;
            final boolean active;
            synchronized (Peripheral.this) {
                wasConnected = connected;
                connected = false;
                active = activeDisconnect;
                notifyCallbacks.clear();
            }
            if (managed) {
                CentralManager.getInstance().removePeripheral(Peripheral.this);
            }
            failAll(new BLEException(BLEException.ERROR_CODE_GATT, "disconnected, status " + status));
            g.close();
            synchronized (Peripheral.this) {
                if (gatt == g) {
                    gatt = null;
                }
            }
            final ConnectStateCallback callback = connectStateCallback;
            if (callback == null) {
                return;
            }
            if (wasConnected) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDisConnected(active, getAddress(), status);
                    }
                });
            } else {
                connectFailed(new BLEException(BLEException.ERROR_CODE_GATT, "connection failed, status " + status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, final int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                g.disconnect();
                return;
            }
            synchronized (Peripheral.this) {
                connected = true;
            }
            if (managed) {
                CentralManager.getInstance().addPeripheral(Peripheral.this);
            }
            final ConnectStateCallback callback = connectStateCallback;
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnectSuccess(Peripheral.this, status);
                    }
                });
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic,
                byte[] value, int status) {
            complete(value, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            complete(characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            complete(null, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            complete(null, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic,
                byte[] value) {
            changed(characteristic.getUuid(), value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            changed(characteristic.getUuid(), characteristic.getValue());
        }

        private void complete(byte[] value, int status) {
            Operation operation;
            synchronized (Peripheral.this) {
                operation = current;
            }
            if (operation != null) {
                finish(operation, value, status == BluetoothGatt.GATT_SUCCESS ? null
                        : new BLEException(BLEException.ERROR_CODE_GATT, "gatt status " + status));
            }
        }

        private void changed(final UUID uuid, byte[] value) {
            final NotifyCallback callback;
            synchronized (Peripheral.this) {
                callback = notifyCallbacks.get(uuid);
            }
            if (callback == null) {
                return;
            }
            final byte[] data = value != null ? value.clone() : null;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCharacteristicChanged(data, uuid.toString());
                }
            });
        }
    };

    private abstract static class Operation {
        Runnable timeout;

        abstract boolean start(BluetoothGatt gatt);

        abstract void succeed(byte[] value);

        abstract void fail(BLEException exception);
    }
}
