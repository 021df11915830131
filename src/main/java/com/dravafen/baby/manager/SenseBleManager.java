/*
 * Coordinates pairing with a base station over BLE through one lazily created instance.
 * startEnableBle disconnects all devices, installs a scan rule filtered on the station service
 * UUID, and starts a scan with a ScanCallback. ScanCallback connects to a found device,
 * ConnectCallback picks the station service and calls notifyWrite, and NotifyCallback sends the
 * handshake once the subscription succeeds. The send... methods build command bytes with
 * PDataManager and write them to the device recorded by notifyWrite. The package-private fields
 * are the state these callbacks share, and the main-thread handler holds their delayed rescans.
 */
package com.dravafen.baby.manager;

import android.app.Activity;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.dravafen.baby.ble.util.UUIDUtils;
import com.dravafen.baby.db.service.UserConfigService;
import com.dravafen.baby.dfu.ReceiveProtocol;
import com.dravafen.baby.model.UserViewModel;
import com.quaderix.aop.LogAspect;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SenseBleManager {
    /**
     * Option types compared by sendResetConnect; the static initializer sets them to 0 and 1.
     */
    public static int OPTION_TYPE_ADD_STATION;
    public static int OPTION_TYPE_CHANGE_STATION_WIFI;
    private static final String TAG = "SenseBleManager";
    private static SenseBleManager senseBleManager;

    private static JoinPoint.StaticPart startEnableBleLogPart;
    private static JoinPoint.StaticPart stopScanLogPart;
    private static JoinPoint.StaticPart stopScanBusyLogPart;

    /**
     * Bound to the main looper, so delayed rescans run on the main thread. stopScan removes all of
     * its pending work.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Target of every write. It is set only by notifyWrite, so commands must follow a connection
     * whose station service was found.
     */
    private BleDevice mBleDevice;

    BleManager bleManager;

    /**
     * Pairing listener, held weakly so the manager does not keep it reachable. ConnectCallback
     * checks get() before calling it.
     */
    WeakReference<StationPairCallback> callbackWeakReference;

    /**
     * Parser for notified packets. It is set by initBleManager and read by NotifyCallback.
     */
    ReceiveProtocol receiveProtocol;


    private String account;
    private String password;
    /**
     * Station service chosen by ConnectCallback.onConnectSuccess; set to null at the start of each
     * successful connection.
     */
    BluetoothGattService mService;

    /**
     * Callback of the latest startScanBle call, reused by ConnectCallback for its delayed rescan.
     */
    BleScanCallback bleScanCallback;
    /**
     * MAC of the connected station, included in the handshake command.
     */
    String currentDeviceMac = null;


    static {
        initJoinPoints();
        OPTION_TYPE_ADD_STATION = 0;
        OPTION_TYPE_CHANGE_STATION_WIFI = 1;
    }

    // Describes the Log.i call sites that are routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("SenseBleManager.java", SenseBleManager.class);
        startEnableBleLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 68);
        stopScanLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 347);
        stopScanBusyLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 350);
    }

    private SenseBleManager() {
        bleManager = BleManager.getInstance();
    }

    /**
     * Creates the instance on the first call; later calls return the same one.
     */
    public static SenseBleManager getSenseBleManager() {
        if (senseBleManager == null)
            senseBleManager = new SenseBleManager();
        return senseBleManager;
    }

    /**
     * The activity reaches ReceiveProtocol only through a WeakReference. This must run before
     * notifications arrive.
     */
    public void initBleManager(Activity activity,int optionType) {
        this.receiveProtocol = new ReceiveProtocol(new WeakReference<>(activity),optionType);
    }

    static final int startEnableBleLogAroundBody(SenseBleManager manager, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    public void startEnableBle() {
        try {
            String msg = "startEnableBle: 基站连接,打开BLE开始扫描";
            JoinPoint point = Factory.makeJP(startEnableBleLogPart, this, null, TAG, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new StartEnableBleClosure(new Object[]{this, TAG, msg, point}).linkClosureAndJoinPoint(4096)));
            // Drops existing links before the scan rule is replaced and scanning restarts.
            BleManager.getInstance().disconnectAllDevice();
            scanConfine();
            startScanBle();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void scanConfine() {
        // Only devices that advertise this service UUID pass the filter. The rule also asks for
        // auto-connect and ends a scan after 10000 ms, after which ScanCallback.onScanFinished may
        // schedule a retry.
        ParcelUuid pUuid = ParcelUuid.fromString(UUIDUtils.DEVICE_BABY_PRIMARY_SERVICE_UUID_PREFIX);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(true)
                .setServiceUuids(new UUID[]{pUuid.getUuid()})
                .setScanTimeOut(10000)
                .build();

        bleManager.initScanRule(scanRuleConfig);
    }


    public void setWifiAndPassWord(String account, String password) {
        this.password = password;
        this.account = account;
    }


    public void startScanBle() {
        // Stops any running scan and clears pending rescans first, so a new ScanCallback replaces
        // the old one.
        stopScan();

        bleScanCallback = new ScanCallback(this);
        bleManager.scan(bleScanCallback);
    }


    public void setStationPairCallback(StationPairCallback callback) {
        // The old reference is cleared before it is replaced. The new listener is also held only
        // weakly, so the caller must keep it reachable.
        if (callbackWeakReference != null && callbackWeakReference.get() != null) {
            callbackWeakReference.clear();
        }
        this.callbackWeakReference = new WeakReference<>(callback);
    }


    public interface StationPairCallback {
        void onFindStation();
    }


    final void connectDevice(BleDevice device) {
        // Each connection attempt gets its own ConnectCallback, which shares this manager's state.
        bleManager.connect(device, new ConnectCallback(this));
    }


    final void notifyWrite(BleDevice device, String serviceSign) {
        // Recorded here as the target for every later write.
        mBleDevice = device;
        // The service UUID string is lower-cased. Notifications are enabled on the notify
        // characteristic under that service, and NotifyCallback continues the flow.
        BleManager.getInstance().notify(device, serviceSign.toLowerCase(),
                UUIDUtils.DEVICE_BABY_PRIMARY_SERVICE_NOTIFY_PREFIX, new NotifyCallback(this));
    }


    public void shakeHandler() {
        sendCmd(PDataManager.getShakeHandler(currentDeviceMac));
    }


    public void sendSsid() {
        // account and password come from setWifiAndPassWord and are null until it is called.
        sendCmd(PDataManager.getSsid(account));
    }

    public void sendPwd() {
        sendCmd(PDataManager.getPwd(password));
    }

    public void sendWifiType() {
        sendCmd(PDataManager.getWifiType("1"));
    }

    public void sendUsrId() {
        sendCmd(PDataManager.getUserId(UserViewModel.getInstance().getUserId()));
    }


    public void sendResetConnect(int optionType) {
        // OPTION_TYPE_ADD_STATION sends the reset command with a null argument,
        // OPTION_TYPE_CHANGE_STATION_WIFI sends it with "1", and any other value sends nothing.
        if (optionType == OPTION_TYPE_ADD_STATION)
            sendCmd(PDataManager.getResetCon(null));
        else if (optionType == OPTION_TYPE_CHANGE_STATION_WIFI) {
            sendCmd(PDataManager.getResetCon("1"));
        }
    }

    public void sendMqttPort() {
        // Each MQTT command looks up the current user's stored MQTT info when it is sent.
        sendCmd(PDataManager.getMqttPort(UserConfigService.INSTANCE.getMqttInfo(UserViewModel.getInstance().getUserId()).getMqttPort()));
    }

    public void sendMqttPwd() {
        sendCmd(PDataManager.getMqttPwd(UserConfigService.INSTANCE.getMqttInfo(UserViewModel.getInstance().getUserId()).getMqttPassword()));
    }

    public void sendMqttUserName() {
        sendCmd(PDataManager.getMqttUserName(UserConfigService.INSTANCE.getMqttInfo(UserViewModel.getInstance().getUserId()).getMqttUsername()));
    }

    public void sendMqttAddress() {
        sendCmd(PDataManager.getMqttAddress(UserConfigService.INSTANCE.getMqttInfo(UserViewModel.getInstance().getUserId()).getMqttHost()));
    }

    //getHttpHost
    public void sendHttpHost() {
        // The HTTP host command is built from the stored MQTT host value.
        sendCmd(PDataManager.getHttpHost(UserConfigService.INSTANCE.getMqttInfo(UserViewModel.getInstance().getUserId()).getMqttHost()));
    }


    private void sendCmd(byte[] cmd) {
        // Each command gets a new WriteCallback, which only logs the outcome.
        writeData(cmd, new WriteCallback(this));

    }

    private void writeData(byte[] option, BleWriteCallback bleWriteCallback) {
        // Commands longer than 20 bytes use the library's split write, with 100 ms between
        // packets. For example, a 25-byte command takes this branch, while a 20-byte command is
        // sent in one write.
        if (option.length > 20) {
            // Both branches write under this fixed service UUID string, not under mService.
            BleManager.getInstance().write(mBleDevice, "0000ffa0-0000-1000-8000-00805f9b34fb", UUIDUtils.DEVICE_WRITE_CHARACTERISTIC_UUID_PREFIX, option,
                    true, true, 100, bleWriteCallback);
        } else {
            BleManager.getInstance().write(mBleDevice, "0000ffa0-0000-1000-8000-00805f9b34fb", UUIDUtils.DEVICE_WRITE_CHARACTERISTIC_UUID_PREFIX, option, bleWriteCallback);
        }
    }

    static final int stopScanLogAroundBody(SenseBleManager manager, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    public void stopScan() {
        try {
            String msg = "stopScan: 绑定基站停止蓝牙搜索";
            JoinPoint point = Factory.makeJP(stopScanLogPart, this, null, TAG, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new StopScanClosure(new Object[]{this, TAG, msg, point}).linkClosureAndJoinPoint(4096)));
            // Removes every pending runnable on the shared handler, including the delayed rescans
            // posted by ScanCallback and ConnectCallback.
            handler.removeCallbacksAndMessages(null);
            // cancelScan is called only while the library reports an active scan. Otherwise
            // stopScan only clears pending work.
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                String busyMsg = "stopScan: 绑定基站蓝牙正在搜索,先取消搜索";
                JoinPoint busyPoint = Factory.makeJP(stopScanBusyLogPart, this, null, TAG, busyMsg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new StopScanBusyClosure(new Object[]{this, TAG, busyMsg, busyPoint}).linkClosureAndJoinPoint(4096)));
                BleManager.getInstance().cancelScan();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final int stopScanBusyLogAroundBody(SenseBleManager manager, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    // Rethrows the aspect's checked Throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable unchanged.
        throw (T) thrown;
    }
}
