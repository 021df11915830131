/*
 * Runs one BLE connection attempt for a register or pair operation on whatever thread executes it.
 * run skips the work when the static operator map already holds a result for its operator,
 * connects a Peripheral with a BLEConnector$5 listener, then blocks on a class-wide lock until
 * continueNextRunnable wakes it or 30 seconds pass. After the connection, register and pair both
 * call readDeviceInfo, starting at characteristic index 0. openServerNotifyPair walks the primary
 * service's characteristics by index and wakes the blocked thread once the index runs past the
 * end. Results reach callers through four proxies built over handlers that hold this connector.
 */
package com.dravafen.baby.ble.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import cn.bingerz.flipble.peripheral.Peripheral;
import cn.bingerz.flipble.scanner.ScanDevice;

import com.dravafen.baby.ble.protocol.BLE_OPERATOR;
import com.dravafen.baby.ble.protocol.IBLEBizDataCallback;
import com.dravafen.baby.ble.protocol.IBLEConnectCallback;
import com.dravafen.baby.ble.protocol.IBLEPairCallback;
import com.dravafen.baby.ble.protocol.IBLERegisterCallback;
import com.dravafen.baby.ble.util.UUIDUtils;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;

/**
 * ble链接的时候的启动的线程
 */
public class BLEConnector implements Runnable {
    private static final String TAG = BLEConnector.class.getSimpleName();
    /**
     * Static, so every connector shares it, keyed by operation. A non-null entry for this
     * connector's operator makes run return early, and disconnect clears the entries for every
     * operator.
     */
    public static Map<BLE_OPERATOR, DravafenPeripheral> operatorDravafenPeripheralMap = new HashMap();
    // 监听蓝牙连接 配对 数据写入回调

    IBLEBizDataCallback bleBizDataCallback;
    IBLEConnectCallback bleConnectCallback;
    IBLEPairCallback blePairCallback;
    IBLERegisterCallback bleRegisterCallback;
    /**
     * When non-null at the start of run, its link is disconnected before reconnecting. register,
     * pair, readDeviceInfo and both notify methods dereference it, so it must be set before they
     * are called.
     */
    DravafenPeripheral connectedPeripheral;
    String code;
    final ScanDevice device;
    String uuid;
    final BLE_OPERATOR bleOperator;
    long startTime;


    /**
     * Static, so all BLEConnector instances share one monitor: a notify from any connector wakes
     * one waiting thread, which may be another connector's.
     */
    private static final Object lock = new Object();

    public BLEConnector(final ScanDevice device, final BLE_OPERATOR bleOperator) {
        this.device = device;
        this.bleOperator = bleOperator;
    }

    /**
     * 扫描到的设备，用于注册
     */
    public BLEConnector(final DravafenPeripheral peripheral) {
        // toScanDevice can yield null when there is no Bluetooth adapter; run then reports
        // onRegisterFail instead of connecting.
        this(toScanDevice(peripheral), BLE_OPERATOR.REGISTER);
        this.uuid = peripheral.getUuid();
    }

    /**
     * 扫描到的设备，用验证码配对
     */
    public BLEConnector(final DravafenPeripheral peripheral, final String code) {
        // With a null device, run reports onPairFail(1) and returns without connecting.
        this(toScanDevice(peripheral), BLE_OPERATOR.PAIR);
        this.uuid = peripheral.getUuid();
        this.code = code;
    }

    private static ScanDevice toScanDevice(DravafenPeripheral peripheral) {
        // getDefaultAdapter returns null on hardware without Bluetooth, which leaves the
        // connector's device null.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        return new ScanDevice(adapter.getRemoteDevice(peripheral.getMac()), peripheral.getRssi(), null);
    }

    public void setBleBizDataCallback(IBLEBizDataCallback bleBizDataCallback) {
        this.bleBizDataCallback = bleBizDataCallback;
    }

    /**
     * 所有的回调对象
     */
    public void setBleConnectCallback(IBLEConnectCallback bleConnectCallback) {
        this.bleConnectCallback = bleConnectCallback;
    }

    public void setBlePairCallback(IBLEPairCallback blePairCallback) {
        this.blePairCallback = blePairCallback;
    }

    public void setBleRegisterCallback(IBLERegisterCallback bleRegisterCallback) {
        this.bleRegisterCallback = bleRegisterCallback;
    }

    public void setCode(String code) {
        this.code = code;
    }



    /**
     * 对外提供动态代理对象
     */
    final IBLEConnectCallback bleConnectCallbackProxy = (IBLEConnectCallback) Proxy
            .newProxyInstance(this.getClass().getClassLoader(),
                    new Class[]{IBLEConnectCallback.class}, new BLEConnector$ConnectCallbackHandler(this));
    /**
     * Field initializers run before the constructor body assigns device and bleOperator, so these
     * handlers must read connector fields when they are called, not when they are built.
     */
    final IBLEPairCallback blePairCallbackProxy = (IBLEPairCallback) Proxy
            .newProxyInstance(this.getClass().getClassLoader(),
                    new Class[]{IBLEPairCallback.class}, new BLEConnector$2(this));
    final IBLERegisterCallback bleRegisterCallbackProxy = (IBLERegisterCallback) Proxy
            .newProxyInstance(this.getClass().getClassLoader(),
                    new Class[]{IBLERegisterCallback.class}, new BLEConnector$3(this));
    final IBLEBizDataCallback bleBizDataCallbackProxy = (IBLEBizDataCallback) Proxy
            .newProxyInstance(this.getClass().getClassLoader(),
                    new Class[]{IBLEBizDataCallback.class}, new BLEConnector$4(this));


    public ScanDevice getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        // Connectors are equal by device address. If either device is null, only the same instance
        // counts as equal, so two connectors built without an adapter are unequal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BLEConnector that = (BLEConnector) o;
        if (device != null && that.device != null) {
            return device.getAddress().equals(that.device.getAddress());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // All null-device connectors share the hash Integer.MAX_VALUE, while equals still tells
        // them apart.
        if (device == null) {
            return Integer.MAX_VALUE;
        }
        return device.getAddress().hashCode();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 继续执行下一个线程的指示
     */
    final void continueNextRunnable() {
        synchronized (lock) {
            Log.i(TAG, "continueNextRunnable: 执行下一个线程");
            // notify wakes at most one thread waiting on lock. If none is waiting, the signal is
            // lost and a later hangup waits out its full timeout.
            lock.notify();
        }
    }

    /**
     * 执行线程等待指示
     */
    private void hangup() throws InterruptedException {
        synchronized (lock) {
            Log.i(TAG, "hangup: 执行线程等待,默认30s超时");
            // Waits at most 30,000 ms. run returns afterwards whether it was woken or timed out.
            lock.wait(30 * 1000);
        }
    }

    private void hangup(final long timeout) throws InterruptedException {
        synchronized (lock) {
            Log.i(TAG, "hangup: 执行线程等待," + timeout + "s超时");
            // Object.wait counts milliseconds; 0 waits with no limit and a negative value throws
            // IllegalArgumentException.
            lock.wait(timeout);
        }
    }

    @Override
    public void run() {
        // Recorded before the interrupt check, so even a run that returns at once updates it.
        startTime = System.currentTimeMillis();

        // isInterrupted leaves the flag set, so a cancelled task exits here without connecting.
        if (Thread.currentThread().isInterrupted()) {
            Log.i(TAG, "线程已经销毁");
            return;
        }
        Log.i(TAG, "开始执行 线程名称: " + Thread.currentThread().getName());
        // Any operator other than PAIR takes the register branch and its failure callback.
        if (bleOperator == BLE_OPERATOR.PAIR) {
            DravafenPeripheral dravafenPeripheral = operatorDravafenPeripheralMap.get(bleOperator);
            if (dravafenPeripheral != null) {
                Log.i(TAG, "run: 已经配对成功,不再继续执行");
                return;
            }
            if (device == null) {
                blePairCallbackProxy.onPairFail(1);
                return;
            }
        } else {
            DravafenPeripheral dravafenPeripheral = operatorDravafenPeripheralMap.get(bleOperator);
            if (dravafenPeripheral != null) {
                Log.i(TAG, "run: 注册成功,不再继续执行");
                return;
            }
            if (device == null) {
                bleRegisterCallbackProxy.onRegisterFail();
                return;
            }
        }

        // An interrupt during the 500 ms sleep is only logged, and the new connection still goes
        // ahead.
        if (connectedPeripheral != null) {
            //判断连接成功的peripheral
            connectedPeripheral.getPeripheral().disconnect();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Log.e(TAG, "run: 睡眠失败", e);
            }
        }

        //连接
        final Peripheral peripheral = new Peripheral(device);
        // connect returns before the link is up, and hangup keeps this thread busy until notified
        // or timed out. A thrown InterruptedException clears the thread's interrupt flag, and it
        // is only logged.
        peripheral.connect(false, new BLEConnector$5(this, peripheral));
        try {
            hangup();
        } catch (InterruptedException e) {
            Log.e(TAG, "run: BLEConnector线程执行的时候等待报错", e);
        }
    }


    public void disconnect() {
        if (connectedPeripheral != null) {
            // Clears results for every operator, not only this one, so later runs no longer return
            // early. It does nothing when no peripheral is connected.
            operatorDravafenPeripheralMap.clear();
            connectedPeripheral.getPeripheral().destroy();
            connectedPeripheral = null;
        }
    }

    /**
     * 在完成连接的意图之后去注册
     */
    public void register() {
        Log.i(TAG, "register: 连接上开始注册流程");
        // Register passes null data; pair passes its data through to the same read chain.
        readDeviceInfo(connectedPeripheral.getDeviceInfoService(), 0, null);
    }

    /**
     * 在完成连接的意图之后去配对
     */
    public void pair(final String data) {
        Log.i(TAG, "pair: 连接上开始配对流程");
        readDeviceInfo(connectedPeripheral.getDeviceInfoService(), 0, data);
    }

    /**
     * 读取数据 deviceinfo
     */
    final void readDeviceInfo(final BluetoothGattService deviceInfoService, final int characteristicIndex, final String data) {
        // get throws IndexOutOfBoundsException when the index is past the service's
        // characteristics, so a caller's index must stay below that count; register and pair pass
        // 0.
        final BluetoothGattCharacteristic bluetoothGattCharacteristic = deviceInfoService.getCharacteristics().get(characteristicIndex);
        final UUID uuid = bluetoothGattCharacteristic.getUuid();
        final String uuidStr = uuid.toString();
        // The read is addressed by service UUID and characteristic UUID. The index, service and
        // data go to BLEConnector$6 with the UUID string.
        connectedPeripheral.getPeripheral()
                .newPeripheralController()
                .withUUID(deviceInfoService.getUuid(), uuid)
                .readCharacteristic(new BLEConnector$6(this, characteristicIndex, deviceInfoService, data, uuidStr), uuidStr);
    }

    /**
     * 打开主服务中第index个特征的ntf通知
     */
    final void openServerNotifyPair(final int index, final String data) {
        Log.i(TAG, "openServerNotifyPair: 打开服务通知 " + index + " " + data);
        final List<BluetoothGattCharacteristic> characteristicList = connectedPeripheral.getPrimaryService().getCharacteristics();
        // For three characteristics, indexes 0 to 2 enable a notify, while index 3 gives 3 > 2,
        // wakes the waiting thread and stops. An empty list wakes it at index 0, since 0 > -1.
        if (index > characteristicList.size() - 1) {
            continueNextRunnable();
            return;
        }

        final BluetoothGattCharacteristic encrypt = characteristicList.get(index);
        // BLEConnectorPairNotifyCallback receives the index, the full list and the data.
        connectedPeripheral.getPeripheral().newPeripheralController()
                .withUUID(connectedPeripheral.getPrimaryService().getUuid(), encrypt.getUuid()).enableCharacteristicNotify(new BLEConnectorPairNotifyCallback(this, index, characteristicList, data), encrypt.getUuid().toString());
    }

    /**
     * 打开注册特征的ntf通知
     */
    final void openServerNotifyRegiester() {
        final String characteristicUUID = "01021921-9E06-A079-2E3F";
        // UUIDUtils derives the UUID to enable from this fixed id and the primary service UUID,
        // and that service UUID also addresses the notify request.
        UUID uuid = UUIDUtils.getCharacteristicByPrimaryService(characteristicUUID,
                connectedPeripheral .getPrimaryService().getUuid());
        connectedPeripheral.getPeripheral().newPeripheralController()
                .withUUID(connectedPeripheral.getPrimaryService().getUuid(), uuid).enableCharacteristicNotify(new BLEConnector$8(this), uuid.toString());
    }

    // The bodies of the logging calls above, which LogAspect runs through the matching closures
    // (BLEConnector$AjcClosure1 to 23).
    static final int i_aroundBody0(BLEConnector connector, String tag, String msg, JoinPoint joinPoint) {
        // Each body ignores connector and joinPoint and returns the int from Log, which the
        // matching closure boxes for LogAspect.
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(BLEConnector connector, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody4(BLEConnector connector, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody6(BLEConnector connector, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody8(BLEConnector connector, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody10(BLEConnector connector, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody12(BLEConnector connector, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * The error variants pass the throwable to Log.e so its stack trace is written with the
     * message.
     */
    static final int e_aroundBody14(BLEConnector connector, String tag, String msg, Throwable throwable, JoinPoint joinPoint) {
        return Log.e(tag, msg, throwable);
    }

    static final int e_aroundBody16(BLEConnector connector, String tag, String msg, Throwable throwable, JoinPoint joinPoint) {
        return Log.e(tag, msg, throwable);
    }

    static final int i_aroundBody18(BLEConnector connector, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody20(BLEConnector connector, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody22(BLEConnector connector, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }
}
