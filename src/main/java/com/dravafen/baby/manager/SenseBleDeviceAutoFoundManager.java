/*
 * Singleton that looks for nearby devices over BLE with FastBle's BleManager and reports them
 * through OnDravaFenBleDeviceAutoFoundCallback. startEnableBle logs through LogAspect, sets the
 * scan rule, then starts a scan. Each scan registers a new callback object that does the name
 * matching, and when a scan finishes that callback posts startScanBle on the main-looper handler
 * ten seconds later. stopScan cancels an active scan and removes every pending handler task, which
 * is how the repeating cycle ends. Set the listener before scanning, or found devices are ignored.
 */
package com.dravafen.baby.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.dravafen.baby.ble.util.UUIDUtils;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 全局唯一
 * 搜索设备
 * 1. 基站,
 * 2. 婴儿探头
 */
public class SenseBleDeviceAutoFoundManager {
    private static final String TAG = "device_found";

    /**
     * These names are compile-time constants so the scan callback can use them as switch labels;
     * matching is exact and case-sensitive.
     */
    public static final String SENSE_BLE_DEVICE_NAME_STATION = "DRAVAFEN-BS";

    public static final String SENSE_BLE_DEVICE_NAME_BABY = "Sense-U Baby";
    public static final String SENSE_BLE_DEVICE_NAME_BABY4 = "Sense-U Baby Pro";

    // 日志切面使用的连接点
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Sets ajc$tjp_0 during class initialization, before startEnableBle can build a join point
        // from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SenseBleDeviceAutoFoundManager.java", SenseBleDeviceAutoFoundManager.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 66);
    }

    /**
     * 单例使用
     */
    private static SenseBleDeviceAutoFoundManager senseBleManager;

    private SenseBleDeviceAutoFoundManager() {
    }

    public static SenseBleDeviceAutoFoundManager getSenseBleDeviceAutoFoundManager() {
        // Created on the first call; every later call returns that same instance.
        if (senseBleManager == null)
            senseBleManager = new SenseBleDeviceAutoFoundManager();
        return senseBleManager;
    }


    /**
     * 检查ble
     */
    public boolean isOpenBle(Activity activity, int requestCode) {
        final BleManager bleManager = BleManager.getInstance();
        // When Bluetooth is off, this asks the system to show its enable request; the user's
        // answer reaches the activity's onActivityResult with requestCode.
        if (!bleManager.isBlueEnable()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, requestCode);
        }
        // Reads the state again, so it returns false while the request is still showing and true
        // only if Bluetooth was already on.
        return bleManager.isBlueEnable();
    }

    /**
     * 被日志切面包裹的 Log.i 调用
     */
    static final int i_aroundBody0(SenseBleDeviceAutoFoundManager manager, String tag, String msg, JoinPoint joinPoint) {
        // Returns Log.i's result, which the closure boxes and startEnableBle unboxes and drops.
        return Log.i(tag, msg);
    }

    /**
     * 配置扫描规则并开始扫描
     */
    public void startEnableBle() {
        try {
            String msg = "startEnableBle: 基站连接,打开BLE开始扫描";
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, TAG, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new SenseBleDeviceAutoFoundManager$AjcClosure1(new Object[]{this, TAG, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The rule must be set before startScanBle so the scan uses the ten-second timeout and
            // the autoConnect setting.
            scanConfine();
            startScanBle();
        } catch (Throwable throwable) {
            // Rethrows anything from the aspect or the scan calls unchanged, including checked
            // throwables.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 配置扫描规则
     */
    private void scanConfine() {
        ParcelUuid sense_u_baby_primary_service_uuid = ParcelUuid.fromString(UUIDUtils.DEVICE_BABY_PRIMARY_SERVICE_UUID_PREFIX);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(true)       // 连接时的autoConnect参数，可选，默认false
                .setScanTimeOut(10000L)       // 扫描超时时间，可选，默认10秒
                .build();
        // The bleManager field is set by its initializer when the instance is built, so it is
        // ready here even though it is declared further down.
        bleManager.initScanRule(scanRuleConfig);
    }

    /**
     * Bound to the main looper, so delayed restarts run on the main thread; stopScan empties it
     * with removeCallbacksAndMessages(null).
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private BleScanCallback bleScanCallback;
    private BleManager bleManager = BleManager.getInstance();

    /**
     * 启用扫描
     */
    public void startScanBle() {
        // Stopping first cancels a scan in progress and drops any pending restart before a fresh
        // callback is registered.
        stopScan();
        bleScanCallback = new SenseBleDeviceAutoFoundManager$1(this);
        bleManager.scan(bleScanCallback);
    }

    /**
     * scan cancel
     */
    public void stopScan() {
        // cancelScan is called only while BleManager reports STATE_SCANNING; the handler is
        // cleared in either case.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING)
            BleManager.getInstance().cancelScan();
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Package-private so the scan callback can read it; while it is null, scan results are
     * ignored.
     */
    OnDravaFenBleDeviceAutoFoundCallback onDravaFenBleDeviceAutoFoundCallback;

    public void setOnDravaFenBleDeviceAutoFoundCallback(OnDravaFenBleDeviceAutoFoundCallback onDravaFenBleDeviceAutoFoundCallback) {
        this.onDravaFenBleDeviceAutoFoundCallback = onDravaFenBleDeviceAutoFoundCallback;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the type parameter lets a checked Throwable leave without a throws clause;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * A method can fire again for each later scan result with the same name while BabyModel still
     * holds no device, since the callback keeps no record of earlier reports.
     */
    public interface OnDravaFenBleDeviceAutoFoundCallback {

        void onBabyFind();

        void onBaby4Find();

        void onStationFind();
    }

}
