/*
 * Keeps one process-wide Bluetooth LE session. It scans for advertisers of a fixed service UUID
 * and hands the first accepted scan result to a BLEConnector. As the target of connect, pair,
 * register and data events, it fans them out to weakly held listeners or to single callback slots.
 * Pairing goes through pair(), which picks a MAC-filtered or UUID-matched scan and retries on
 * failure using the shared pairConfig counter. After onPairSuccess stores connectedPeripheral, the
 * write methods turn settings into BleProtocol packets and send them, either fire-and-forget or as
 * cold RxJava Observables emitting one Boolean; the operating and canAddBLEConnector flags gate
 * overlapping scans and duplicate connectors.
 */
package com.dravafen.baby.communication;

import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import cn.bingerz.flipble.central.CentralManager;
import cn.bingerz.flipble.peripheral.command.Command;
import cn.bingerz.flipble.scanner.ScanFilterConfig;
import cn.bingerz.flipble.scanner.ScanRuleConfig;
import cn.bingerz.flipble.scanner.ScanFailure;
import cn.bingerz.flipble.scanner.ScanRecord;
import cn.bingerz.flipble.scanner.callback.IBluetoothScanListener;

import com.dravafen.baby.api.request.SetScheduleInFoRequest;
import com.dravafen.baby.api.request.UpdateDeviceInfoRequest;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.ble.model.BLEConnector;
import com.dravafen.baby.ble.model.CommandFactory;
import com.dravafen.baby.ble.model.DravafenPeripheral;
import com.dravafen.baby.ble.protocol.IBLEBizDataCallback;
import com.dravafen.baby.ble.protocol.IBLEConnectCallback;
import com.dravafen.baby.ble.protocol.IBLEPairCallback;
import com.dravafen.baby.ble.protocol.IBLERegisterCallback;
import com.dravafen.baby.broadcast.BleStatusBroadcast;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.entity.SockSettingEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.diagnosis.annotations.BabyConnect;
import com.dravafen.baby.event.BleStartDFUEvent;
import com.dravafen.baby.event.DeviceLostEvent;
import com.dravafen.baby.manager.BleDataParser;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.DeviceViewModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.thread.ThreadUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The class implements each callback interface it dispatches, so connectors and the Bluetooth
 * status broadcast report straight to the singleton, which then updates its own state before
 * forwarding to the registered listeners.
 */
public class BleModel
    implements IBLEConnectCallback, IBLEPairCallback, IBLERegisterCallback, IBLEBizDataCallback, BleStatusBroadcast.BluetoothStatusCallback{

    private static final String TAG = "BleModel";

    /**
     * True only when a paired peripheral is stored, it wraps a library peripheral, and
     * CentralManager reports a live link to that address. Most write methods check this before
     * using connectedPeripheral, and scan() and pairByMacScan() use it to decide whether an
     * existing link must be torn down first.
     */
    public boolean isBlePairedConnected(){
        if(connectedPeripheral!=null
            && connectedPeripheral.getPeripheral()!=null
            && CentralManager.getInstance().isBLEConnected(connectedPeripheral.getPeripheral().getAddress())){
            return true;
        }
        return  false;
    }

    /**
     * key: 设备type
     * value: 设备名称(APP规定的名称)
     */
    private final static Map<Integer, String> deviceTypeDeviceNameMap = new HashMap<>();
    static{
        // Keys are device types, except that scan() looks up type 1 as type plus hardware version:
        // hardware version 0 gives key 1, 101 gives key 102 and 103 gives key 104, while type 13
        // is looked up as 13.
        deviceTypeDeviceNameMap.put(1, "Sense-U Baby");
        deviceTypeDeviceNameMap.put(102, "Sense-U Baby");
        deviceTypeDeviceNameMap.put(104, "Sense-U Baby Pro");
        deviceTypeDeviceNameMap.put(6, "Sense-U Fever");
        deviceTypeDeviceNameMap.put(13, "Sense-U Socks");
    }

    /**
     * Listeners are held weakly, so registering does not keep them alive. Entries whose referent
     * has been collected stay in the list and are skipped by the null checks in the dispatch
     * loops.
     */
    final List<WeakReference<IBLEConnectCallback>> connectCallbacks = new ArrayList<>();
    private IBLERegisterCallback bleRegisterCallback;
    /**
     * Single-slot callbacks: each setter replaces the previous listener. When blePairCallback is
     * null, onPairFail neither notifies nor retries.
     */
    private IBLEPairCallback blePairCallback;

    /**
     * 设备是否正在操作
     * 可以用来对app重复操作,过滤用户多次点击,已操作算最后刷新成功算失败
     * connecting 为true <p>
     * 扫描开始时 为true  <p>
     * connecting 为false <p>
     * onScanStopped 为false <p>
     * onScanBleDevice 扫描到设备 connecting 为false
     */
    private volatile boolean operating;

    /**
     * When set, the next onDisconnect posts BleStartDFUEvent instead of notifying connect
     * listeners and then clears the flag, so one setUpgradeFirm(true) covers exactly one
     * disconnect.
     */
    private volatile boolean isUpgradeFirm = false;
    private final List<WeakReference<IBLEBizDataCallback>> dataCallbacks = new ArrayList<>();
    /**
     * Single-use permit for adding a BLEConnector. It is set when a scan or pair scan starts and
     * cleared when a connector is added or the session is reset. Scan handlers read and clear it
     * while holding the BleModel monitor, so one scan adds at most one connector.
     */
    volatile boolean canAddBLEConnector = false;

    /**
     * Assigned only in onPairSuccess and set to null by onDisconnect, disconnect and destroyBle.
     * writeCommand dereferences it, so every write needs it to be non-null.
     */
    DravafenPeripheral connectedPeripheral;

    public void setUpgradeFirm(boolean upgradeFirm) {
        this.isUpgradeFirm = upgradeFirm;
    }

    /**
     * 注册
     */
    public void setBleRegisterCallback(IBLERegisterCallback bleRegisterCallback){
        this.bleRegisterCallback = bleRegisterCallback;
    }

    public void setBlePairCallback(IBLEPairCallback blePairCallback) {
        this.blePairCallback = blePairCallback;
    }

    /**
     * Compares by identity and skips instances already present, so registering the same listener
     * twice still delivers each event once. Registration runs on the caller's thread, whereas
     * removal is always moved to the main thread.
     */
    public void registerBleDataCallback(IBLEBizDataCallback l){
        boolean find = false;
        for(WeakReference<IBLEBizDataCallback> callback:dataCallbacks){
            if(callback.get() != null && callback.get() == l){
                find = true;
                break;
            }
        }
        if(!find){
            dataCallbacks.add(new WeakReference<>(l));
        }
    }

    public void unRegisterBleDataCallback(IBLEBizDataCallback l){
        // From a background thread the removal is posted at the front of the main looper's queue,
        // so it runs before other main-thread messages that are already pending.
        if(ThreadUtil.isMainThread()){
            realUnRegisterDataCallback(l);
        }else{
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(()-> realUnRegisterDataCallback(l) );
        }
    }


    public void registerBleConnectCallback(IBLEConnectCallback l){

        boolean find = false;
        for(WeakReference<IBLEConnectCallback> callback:connectCallbacks){
            if(callback.get() != null && callback.get() == l){
                find = true;
                break;
            }
        }
        if(!find){
            connectCallbacks.add(new WeakReference<>(l));
        }
    }
    /**
     * Uses the same threading as unRegisterBleDataCallback; the IBLEConnectCallback overload of
     * realUnRegisterDataCallback performs the removal on connectCallbacks.
     */
    public void unRegisterBleConnectCallback(IBLEConnectCallback l){
        if(ThreadUtil.isMainThread()){
            realUnRegisterDataCallback(l);
        }else{
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(()-> realUnRegisterDataCallback(l) );
        }
    }


    private void realUnRegisterDataCallback(IBLEConnectCallback l){

        // Handles only the first matching entry and returns right after remove, because advancing
        // a for-each over an ArrayList after removing from it throws
        // ConcurrentModificationException. With l null the outer condition holds on the first
        // entry, which is removed only if its referent is already collected; the loop stops there
        // either way.
        for(WeakReference<IBLEConnectCallback> callback:connectCallbacks){
            if(l == null || callback.get() == l){
                if(callback!=null && callback.get() == l){
                    callback.clear();
                    connectCallbacks.remove(callback);
                }
                return;
            }
        }
    }
    private void realUnRegisterDataCallback(IBLEBizDataCallback l){

        // Mirrors the connect-callback overload on dataCallbacks: it handles the first match,
        // returns right after removing, and with a null argument it looks only at the first entry.
        for(WeakReference<IBLEBizDataCallback> callback:dataCallbacks){
            if(l == null || callback.get() == l){
                if(callback!=null && callback.get() == l){
                    callback.clear();
                    dataCallbacks.remove(callback);
                }
                return;
            }
        }
    }


    @Override
    public void onConnectStart() {
        // Forwards to every live listener in registration order. Unlike onConnectFail and
        // onDisconnect, this changes no state of its own.
        for(WeakReference<IBLEConnectCallback> callback:connectCallbacks){
            if(callback.get()!=null){
                callback.get().onConnectStart();
            }
        }
    }

    @Override
    public void onConnectSuccess() {
        for(WeakReference<IBLEConnectCallback> callback:connectCallbacks){
            if(callback.get()!=null){
                callback.get().onConnectSuccess();
            }
        }
    }

    @Override
    public void onConnectFail() {
        // Ends the current operation before listeners are told. Clearing operating lets the next
        // scan or pair start, and queued executor tasks and pending connectors are dropped so that
        // nothing from the failed attempt carries on.
        operating = false;
        executor.getQueue().clear();
        connectors.clear();
        for(WeakReference<IBLEConnectCallback> callback:connectCallbacks){
            if(callback.get()!=null){
                callback.get().onConnectFail();
            }
        }
    }

    @BabyConnect(type = 222)
    @Override
    public void onDisconnect() {
        // Clearing connectedPeripheral makes isBlePairedConnected false, so each write method
        // becomes a no-op or emits false until another pairing succeeds.
        operating = false;
        connectedPeripheral = null;
        // During a firmware upgrade the disconnect is expected, so only the DFU event is posted
        // and connect listeners are not told about it.
        if(isUpgradeFirm){
            EventBus.getDefault().post(new BleStartDFUEvent());
        }else {
            for(WeakReference<IBLEConnectCallback> callback:connectCallbacks){
                if(callback.get()!=null){
                    callback.get().onDisconnect();
                }
            }
        }
        isUpgradeFirm = false;
    }


    @Override
    public void onPairSuccess(final DravafenPeripheral dravafenPeripheral, byte[] data) {
        // The data argument can be null: pairByMacScan calls this directly, with null data, when
        // it is already linked to the requested MAC.
        Log.i(TAG, "onPairSuccess: 配对成功 "+dravafenPeripheral.getPeripheral().getAddress());
        // A successful pair resets the retry count, so a later failure with the same MAC and code
        // starts the full retry sequence again.
        if(pairConfig!=null){
            pairConfig.pairCount = 0;
        }
        // The server update and the settings push run on a worker thread. The steps after this
        // call run on the calling thread without waiting for that task.
        ThreadUtil.executeTask(new Runnable() {
            @Override
            public void run() {
                String selectBabyId = SPUtils.getString("BABY_SELECTED");
                // Returns early when the child id stored under BABY_SELECTED has no bound device.
                // Then neither the server update nor the settings push happens, though the steps
                // after the task still run.
                if(DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(selectBabyId)==null){
                    return;
                }

                // Treats DeviceModel's current BLE device bean as the one just paired and
                // overwrites its MAC with the peripheral's address before building the update
                // request.
                final DeviceBean bleDevice = DeviceModel.getInstance().getBleDevice();
                bleDevice.setMac(dravafenPeripheral.getPeripheral().getAddress());
                UpdateDeviceInfoRequest deviceRequest = new UpdateDeviceInfoRequest();
                deviceRequest.setStatus("1");
                deviceRequest.setFirmware_ver(dravafenPeripheral.getFirmwareVersion());
                deviceRequest.setHardware_ver(dravafenPeripheral.getHardwareVersion());
                deviceRequest.setMac(bleDevice.getMac());

                // Calling subscribe() starts the request; its result is not used here.
                DeviceModel.getInstance().updateDeviceInfo(bleDevice.getId(), deviceRequest).subscribe();

                // Types 1 and 6 get their stored alarm settings re-sent. Each Observable is cold,
                // so the subscribe() calls are what actually write the packets. Types other than
                // 1, 6 and 13 receive no settings push.
                if(bleDevice.getType() == 1 || bleDevice.getType() == 6){
                    //配对成功 下发APP的报警配置到设备
                    setTemperature(bleDevice);
                    setTemperatureKickingAsync(bleDevice).subscribe();
                    setBreathAlert(bleDevice).subscribe();
                    setWearCheckAsync(bleDevice).subscribe();
                    setLearning(bleDevice).subscribe();
                    if(bleDevice.isBaby4()){
                        DeviceBasicInfoEntity basicEntity = new DeviceBasicInfoEntity();
                        basicEntity.setStatus(1);
                        DravafenGlobalViewModel.Companion.babyViewModel(bleDevice.getId()).updateInfo(basicEntity, false);
                    }
                }else if(bleDevice.getType() == 13){
                    // Builds a lookup key from the device id and the current user id to load the
                    // sock's stored settings. Stored alert flags equal to 1 become true for the
                    // blood-oxygen and heart-rate packets.
                    SockSettingEntity sockSettingEntity = new SockSettingEntity();
                    sockSettingEntity.setDevId( bleDevice.getId() );
                    sockSettingEntity.setUserId( UserViewModel.getInstance().getUserId() );
                    SockSettingEntity sockSetting = DBCommonService.INSTANCE.getUniqueByCondition(sockSettingEntity,SockSettingEntity.class);
                    setBleSockDeviceAlert( sockSetting.getAlert() ).subscribe();
                    setSockBlood( sockSetting.getBloodOxygenAlert()==1, sockSetting.getBloodOxygenThreshold() ).subscribe();
                    setSockRate( sockSetting.getRateAlert()==1, sockSetting.getRateAlertHigh(), sockSetting.getRateAlertLow() ).subscribe();
                    DeviceBasicInfoEntity basicEntity = new DeviceBasicInfoEntity();
                    basicEntity.setStatus(1);
                    DravafenGlobalViewModel.Companion.sockViewModel(bleDevice.getId()).updateInfo(basicEntity, false);
                }
            }
        });
        // The peripheral is stored here, after the task has been submitted. The write methods used
        // by that task and by getBatch and getLastData all check isBlePairedConnected, which needs
        // this field.
        operating = false;
        connectedPeripheral = dravafenPeripheral;
        executor.getQueue().clear();
        connectors.clear();
        // Stops the library scan directly once a device is paired; unlike BleModel.stopScan, this
        // leaves canAddBLEConnector unchanged.
        CentralManager.getInstance().stopScan();

        // Both requests go to the newly stored peripheral. The batch reply returns through onData
        // and onBatch.
        getBatch();
        //拉取app最后采集数据
        getLastData();
        if(null != blePairCallback){
            blePairCallback.onPairSuccess(dravafenPeripheral, data);
        }
    }

    @Override
    public void onBatch(String batch) {
        // The batch string is stored on the in-memory bean, while the server update request
        // carries only the MAC. Listeners receive the batch after the request has been started.
        final DeviceBean bleDevice = DeviceModel.getInstance().getBleDevice();
        bleDevice.setBatchVersion(batch);
        UpdateDeviceInfoRequest deviceRequest = new UpdateDeviceInfoRequest();
        deviceRequest.setMac(bleDevice.getMac());
        DeviceModel.getInstance().updateDeviceInfo(bleDevice.getId(), deviceRequest).subscribe();
        for(WeakReference<IBLEBizDataCallback> callback:dataCallbacks){
            if(callback.get()!=null){
                callback.get().onBatch(batch);
            }
        }
    }

    @Override
    public void onData(int status, byte[] data) {
        // Uses BabyModel's device bean, whereas the pairing paths use DeviceModel's. Without it
        // the packet is dropped before any listener sees it.
        DeviceBean babyDevice = BabyModel.getInstance().getBleDevice();
        if(babyDevice == null){
            Log.w(TAG, "onData: 蓝牙设备 收到蓝牙消息，但是本地无蓝牙设备,不进行解析");
            return;
        }
        // Each listener gets every packet, batch replies included, before the local parsing below.
        for(WeakReference<IBLEBizDataCallback> callback:dataCallbacks){
            if(callback.get()!=null){
                callback.get().onData(status, data);
            }
        }

        BleDataParser bleDataParser = new BleDataParser(babyDevice);
        // Status 1 marks the device status as 1 in the view models and parses the packet as record
        // data. Status 2 is either the batch reply or a general response, and any other status is
        // only forwarded.
        if(status == 1){
            updateBabyStatusInViewModel(babyDevice, 1);
            bleDataParser.parseRecordData(data);
        }else if(status == 2){
            // A first byte of -64 selects batch handling. A second byte of 1 is logged as success
            // and anything else as failure.
            if(data.length > 0 && data[0]==-64){
                if(data.length > 1 && data[1] ==1){
                    Log.i(TAG, "onCharacteristicChanged: 生产批次获取成功");
                    byte[] babay=new byte[17];
                    // Copies from index 3 onward, capped at the 17-byte buffer: a 20-byte packet
                    // fills all 17 bytes, and a 10-byte packet copies 7 and leaves 10 zero bytes.
                    // A 2-byte packet gives -1, so nothing is copied and the string is 17 zero
                    // chars. Zero bytes stay in the decoded String.
                    int batchLength = Math.min(data.length - 3, babay.length);
                    if(batchLength >= 0){
                        System.arraycopy(data, 3, babay, 0, batchLength);
                    }
                    onBatch(new String(babay));
                }else{
                    Log.i(TAG, "onCharacteristicChanged: 生产批次获取失败");
                }
            }else {
                bleDataParser.parseBleResponse(data);
            }
        }
    }

    @Override
    public void onPairFail(int status) {
        Log.i(TAG, "onPairFail: 配对失败 "+status);
        operating = false;
        // Status 0 reports the device as lost through DeviceLostEvent and returns without
        // destroying the link, retrying or calling blePairCallback.
        if(status == 0){
            //需要通知前端设置设备丢失
            DeviceBean bleDevice = DeviceModel.getInstance().getBleDevice();
            if(null != bleDevice){
                EventBus.getDefault().post(new DeviceLostEvent(bleDevice.getClient_id()));
            }
            return;
        }
        //配对失败 销毁蓝牙连接,使用新的连接重新尝试
        this.destroyBle();
        // Every other status has already torn down the session above, so a retry starts from
        // scratch. A retry happens only when a pair callback is set.
        if(blePairCallback!=null){
            if(pairConfig!=null){
                // Trace of one pair() call that keeps failing. The first MAC scan leaves the count
                // at 1; a retry through the copy constructor makes it 2 and another MAC scan makes
                // it 3. The next retry makes it 4, which selects pairByUUID and makes 5, so the
                // next failure sees 5 >= 4 and reports. That is two MAC scans and one UUID scan.
                if(pairConfig.pairCount>=4){
                    this.blePairCallback.onPairFail(status);
                }else{
                    // Calls pair() with the stored MAC and code, so the matching branch there
                    // continues the shared count.
                    this.pair(pairConfig.mac,  pairConfig.uuid, pairConfig.verifyCode);
                }
            }else{
                this.blePairCallback.onPairFail(status);
            }
        }
    }

    @Override
    public void onRegisterSuccess(String verifyCode, String wifiMac, String hardVer, String firmVer, String uuid) {
        // Registration finishing ends the session's pending work: operating and the connector
        // permit are cleared, and queued tasks and connectors are dropped before the register
        // callback is told.
        operating = false;
        canAddBLEConnector = false;
        executor.getQueue().clear();
        connectors.clear();
        if(null != bleRegisterCallback){
            bleRegisterCallback.onRegisterSuccess(verifyCode, wifiMac, hardVer, firmVer, uuid);
        }
    }

    @Override
    public void onRegisterFail() {
        // Unlike onRegisterSuccess, this clears only operating and leaves the permit, executor
        // queue and connectors as they are.
        operating = false;
        if(null != bleRegisterCallback){
            bleRegisterCallback.onRegisterFail();
        }
    }


    @Override
    public void onRegisterConnecting() {
        // Passed straight through to the register callback, with no change of state.
        if(null != bleRegisterCallback){
            bleRegisterCallback.onRegisterConnecting();
        }
    }


    /**
     * Initialization-on-demand holder: the JVM's class-initialization locking builds INSTANCE, and
     * runs the constructor's registration with BleStatusBroadcast, once, on the first
     * getInstance() call.
     */
    private static final class Holder {
        private static final BleModel INSTANCE = new BleModel();
    }

    public static BleModel getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 队列管理器 连接失败或者销毁蓝牙时 清空队列
     */
    final List<BLEConnector> connectors = new BleModel$3(this);

    /**
     * 单线程执行 保证先后顺序
     */
    final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * This registration routes Bluetooth adapter on/off notifications to bleTurnedOn and
     * bleTurnedOff for as long as the singleton lives.
     */
    private BleModel() {
        BleStatusBroadcast.getInstance().registerBleStatusCallback(this);
    }


    /**
     * 停止扫描
     */
    public void stopScan() {
        // The lightest reset: it ends the scan and clears the operation gate and permit, but keeps
        // any linked peripheral, connectors and queued tasks.
        Log.i(this.getClass().getSimpleName(), "stopScan: 停止蓝牙扫描");
        operating = false;
        canAddBLEConnector = false;
        CentralManager.getInstance().stopScan();
    }

    /**
     * 蓝牙已连接的设备 断开蓝牙连接
     */
    public void disconnect() {
        // Drops every link but keeps the CentralManager instance, the executor queue and the
        // connectors; the static peripheral map in BLEConnector is emptied as well.
        Log.i(this.getClass().getSimpleName(), "disconnect: 断开蓝牙连接");
        operating = false;
        canAddBLEConnector = false;
        connectedPeripheral = null;
        BLEConnector.operatorDravafenPeripheralMap.clear();
        CentralManager.getInstance().disconnectAllDevice();
    }

    /**
     * 销毁蓝牙实例
     */
    public void destroyBle() {
        // The full reset, used before a fresh scan and after a pair failure. Because it clears
        // operating, scan() can destroy an existing link and then pass its own operating check.
        Log.i(TAG, "destroyBle: 销毁蓝牙实例");
        operating = false;
        canAddBLEConnector = false;
        connectedPeripheral = null;
        executor.getQueue().clear();
        connectors.clear();
        BLEConnector.operatorDravafenPeripheralMap.clear();
        CentralManager.getInstance().stopScan();
        CentralManager.getInstance().destroy();
    }

    /**
     * 重置蓝牙的 配对次数
     */
    public void resetPairCount(){
        // Gives the next pair() attempts with the same MAC and code a fresh budget; the retry
        // limit in onPairFail reads this count.
        if(pairConfig!=null){
            pairConfig.pairCount = 0;
        }
    }


    /**
     * @param type 设备类型
     * @param hardware_ver 硬件型号
     * @param scanLevel 扫描等级 小于2时按设备名称过滤
     */
    public void scan(int type, int hardware_ver, int scanLevel) {
        // An existing paired link is torn down first, so the scan always starts without a
        // connection.
        if (isBlePairedConnected()) {
            destroyBle();
        }

        // Rejects a second scan while one is active. operating is cleared when the first result is
        // taken, on scan failure, or by the reset methods.
        if(operating){
            return;
        }
        Log.i(TAG, "scan: 外界开始扫描");
        operating = true;
        canAddBLEConnector = true;
        final List<ScanFilterConfig> filterList = new ArrayList<>();
        // Only advertisers of this service UUID pass the filter; scanLevel 2 and above use the
        // UUID alone.
        final ScanFilterConfig.Builder builder = new ScanFilterConfig.Builder()
            .setServiceUUID("0000CA20-0000-1000-8000-00805f9b34fb");
        if(scanLevel<2){
            // For example, type 1 with hardware version 103 gives key 104, and type 13 gives key
            // 13. A key missing from the map yields null, and then no name filter is added.
            String deviceName = type==1?deviceTypeDeviceNameMap.get(type + hardware_ver):deviceTypeDeviceNameMap.get(type);
            if (StringUtil.isNotEmpty(deviceName)) {
                builder.setDeviceName(deviceName);
            }
        }
        filterList.add(builder.build());
        // Balanced scan mode, with 6000 ms for both scan duration and scan interval, is passed to
        // CentralManager in the rule config.
        ScanRuleConfig scanRuleConfig = new ScanRuleConfig.Builder()
            .setScanFilterConfigs(filterList)
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .setScanDuration(6000L)
            .setScanInterval(6000L)
            .build();
        // Results arrive through onScanning, and both onScanStopped and onScanStarted are left
        // empty.
        CentralManager.getInstance().startScan(false, scanRuleConfig, new IBluetoothScanListener() {
            @Override
            public void onScanStopped() {

            }

            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(ScanRecord scanRecord) {
                connectDevice(scanRecord);
            }


            public void connectDevice(ScanRecord scanRecord) {
                // Below Lollipop the service data is found by comparing key strings, and the
                // connector is added on the scanning thread without the RxJava hop.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    connectDevice1(scanRecord);
                    return;
                }
                if (StringUtil.isEmpty(scanRecord.getDeviceMac())) {
                    return;
                }
                // The check plus the reset below make the first result with a MAC the only one
                // taken in this scan; later results return here.
                if(!operating){
                    //已经  调用过 stopScan() operating当扫描到第一个设备后设置为false
                    return ;
                }
                operating = false;

                // Looks up the service data by ParcelUuid; a record with no entry for that UUID
                // gives null here.
                byte[] data =  scanRecord.getServiceData().get(ParcelUuid.fromString(BLEConstant.UUID_SERVICE));

                // Reads UUID_LENGTH bytes starting at index 1, so the first service-data byte is
                // skipped.
                String uuid = StringUtil.bytesToHexString(data, 1,BLEConstant.UUID_LENGTH);
                Log.i(TAG, "connectDevice: uuid是 "+uuid);
                //发现第一个设备就停止扫描: the permit is taken when the connector is added below

                DravafenPeripheral dravafenPeripheral = new DravafenPeripheral(null, scanRecord.getDeviceName(), scanRecord.getDeviceMac(), uuid, scanRecord.getTxPower(), scanRecord.getRssi());

                //即destroyBle()时调用onFailure执行finish() 但是 执行finish()时 canAddBLEConnector已经被置为false
                //所以如果此时经过了异步后 canAddBLEConnector已经不为true 不能添加 不然在destroyBle()后 连接操作依然存在
                Observable.just(dravafenPeripheral).observeOn(Schedulers.io())
                    .subscribe(new Observer<DravafenPeripheral>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull DravafenPeripheral dravafenPeripheral) {
                            // The check and the clearing of the permit happen together under the
                            // BleModel monitor, shared with the other scan handlers.
                            synchronized(BleModel.this){

                                if(canAddBLEConnector){
                                    /**
                                     * 添加BLEConnector
                                     * 这里存在一个同步关系
                                     * 保证 在调用onFailure/调用finish后 不在添加connect到connectors
                                     */
                                    BLEConnector connector = new BLEConnector(dravafenPeripheral);

                                    connectors.add(connector);
                                    // Clearing the permit here means later results from the same
                                    // scan cannot add a second connector.
                                    BleModel.this.canAddBLEConnector = false;
                                }

                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Only logs: operating is already false and the permit stays as it
                            // was.
                            Log.e(TAG, "onError: "+e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            }

            public void connectDevice1(ScanRecord scanRecord) {
                if (StringUtil.isEmpty(scanRecord.getDeviceMac())) {
                    return;
                }
                if(!operating){
                    //已经  调用过 stopScan() operating当扫描到第一个设备后设置为false
                    return ;
                }
                operating = false;

                Map<ParcelUuid,byte[]> map =  scanRecord.getServiceData();

                byte[] data = null;
                for(Map.Entry<ParcelUuid,byte[]> entry:map.entrySet()){
                    if(entry!=null && BLEConstant.UUID_SERVICE.equalsIgnoreCase(entry.getKey().toString())){
                        data = entry.getValue();
                        break;
                    }
                }
                String uuid;
                // The read offset depends on length: UUID_LENGTH or UUID_LENGTH+1 bytes start at
                // index 0, and any other length starts at 1. For example, UUID_LENGTH+2 bytes are
                // read from index 1.
                if(data.length == BLEConstant.UUID_LENGTH || data.length == BLEConstant.UUID_LENGTH + 1){
                    uuid = StringUtil.bytesToHexString(data, 0,BLEConstant.UUID_LENGTH);
                }else {
                    uuid = StringUtil.bytesToHexString(data, 1,BLEConstant.UUID_LENGTH);
                }

                //发现第一个设备就停止扫描: the permit is taken when the connector is added below

                DravafenPeripheral dravafenPeripheral = new DravafenPeripheral(null, scanRecord.getDeviceName(), scanRecord.getDeviceMac(), uuid, scanRecord.getTxPower(), scanRecord.getRssi());
                synchronized(BleModel.this){
                    if(canAddBLEConnector){
                        /**
                         * 添加BLEConnector
                         * 这里存在一个同步关系
                         * 保证 在调用onFailure/调用finish后 不在添加connect到connectors
                         */
                        BLEConnector connector = new BLEConnector(dravafenPeripheral);
                        connectors.add(connector);
                    }
                    // Cleared outside the if, so the permit is spent after this record whether or
                    // not a connector was added.
                    BleModel.this.canAddBLEConnector = false;
                }

            }

            @Override
            public void onFailure(ScanFailure failure) {
                Log.e(TAG, "onFailure: 扫描到的错误信息" + failure);
                // Clearing operating makes connectDevice drop any result still delivered by this
                // scan. canAddBLEConnector keeps its value until another reset.
                operating = false;
                Log.i(TAG, "scanError: stopScan: 扫描结束");
            }
        });
    }

    /**
     * Retry state for pair(). It is null until the first pair() call, and pairByMacScan and
     * pairByUUID increment it, so they need pair() to run first.
     */
    PairConfig pairConfig;

    /**
     * Holds the MAC, UUID and verify code of the current pair attempt plus the number of attempts
     * counted so far.
     */
    static class PairConfig {
        String mac;
        public String uuid;
        private String verifyCode;
        public int pairCount;

        public PairConfig(String mac, String uuid, String verifyCode) {
            this.mac = mac;
            this.uuid = uuid;
            this.verifyCode = verifyCode;
        }
        /**
         * Increments the source's count and then copies it, so the old and new objects both hold
         * the raised value. A source at 1 leaves both at 2.
         */
        public PairConfig(PairConfig pairConfig){
            this.mac = pairConfig.mac;
            this.uuid = pairConfig.uuid;
            this.verifyCode = pairConfig.verifyCode;
            pairConfig.pairCount++;
            this.pairCount = pairConfig.pairCount;
        }

        public String getMac() {
            return mac;
        }

        public String getVerifyCode() {
            return verifyCode;
        }
    }


    /**
     * 配对设备
     * @param verifyCode 配对码
     */
    public void pair(String mac, String uuid, String verifyCode) {
        // A repeat call with the same MAC, compared after insertColonInMac on both sides and
        // ignoring case, and the same verify code continues the old count. A different MAC or code
        // starts over at 0.
        if(pairConfig==null){
            pairConfig = new PairConfig(mac, uuid, verifyCode);
        }else if(com.dravafen.baby.utils.str.StringUtil.insertColonInMac(pairConfig.getMac()).equalsIgnoreCase(com.dravafen.baby.utils.str.StringUtil.insertColonInMac(mac))
            && pairConfig.getVerifyCode().equalsIgnoreCase(verifyCode)){
            pairConfig = new PairConfig(pairConfig);
        }else{//mac不一样  或者验证码不一样 重置为重新配对
            pairConfig = new PairConfig(mac, uuid, verifyCode);
        }
        /**
         * 第1-3次通过 mac配对  第四次 通过uuid进行配对
         */
        if(pairConfig.pairCount>=3){
            // A count of 3 or more pairs by UUID, and below that it pairs by MAC. On a first call
            // the count is 0, so a valid MAC is used.
            this.pairByUUID(uuid, verifyCode);
        }else {
            // A MAC that is not valid as given is retried after insertColonInMac. If it is still
            // not valid, the UUID path is used whatever the count.
            if(com.dravafen.baby.utils.str.StringUtil.isMacAddress(mac)){
                this.pairByMacScan(mac, verifyCode);
            }else{
                String wifiMac = com.dravafen.baby.utils.str.StringUtil.insertColonInMac(mac);
                if(com.dravafen.baby.utils.str.StringUtil.isMacAddress(wifiMac)){
                    this.pairByMacScan(wifiMac, verifyCode);
                }else{
                    this.pairByUUID(uuid, verifyCode);
                }
            }
        }
    }

    private void pairByMacScan(final String mac, final String verifyCode){
        Log.i(TAG, "pairByMac: 通过mac扫描配对 mac "+mac);

        // Rejects an invalid MAC before any state changes, so the attempt is not counted.
        if (!com.dravafen.baby.utils.str.StringUtil.isMacAddress(mac)) {
            Log.i(TAG, "pairByMacScan: 不是mac地址,无法通过mac进行配对");
            return;
        }

        // If already linked to the requested MAC (case ignored), pairing is reported as done at
        // once with null data. A link to another device is destroyed first.
        if (isBlePairedConnected()) {
            if(connectedPeripheral.getPeripheral().getAddress().equalsIgnoreCase(mac)){
                onPairSuccess(connectedPeripheral, null);
                return;
            } else{
                //已连接 并且 连接设备mac不是需要配对的  销毁原连接
                destroyBle();
            }
        }

        // When rejected here the count is not incremented, since the increment comes later.
        if (operating) {
            Log.i(TAG, "pairByMacScan: 不满足配对条件,直接返回 operating "+operating);
            return;
        }
        final String deviceMac = mac.toUpperCase(Locale.ROOT);
        // Connectors left from an earlier attempt are dropped before a new permit is granted.
        connectors.clear();
        operating = true;
        canAddBLEConnector = true;
        final List<ScanFilterConfig> filterList = new ArrayList<>();

        final ScanFilterConfig.Builder builder = new ScanFilterConfig.Builder()
            .setServiceUUID("0000CA20-0000-1000-8000-00805f9b34fb");

        // The scan filter gets the upper-cased MAC, narrowing results to that one device.
        builder.setDeviceMac(deviceMac);

        filterList.add(builder.build());
        ScanRuleConfig scanRuleConfig = new ScanRuleConfig.Builder()
            .setScanFilterConfigs(filterList)
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .setScanDuration(6000L)
            .setScanInterval(6000L)
            .build();
        // Counts this attempt before the scan starts. Together with the copy-constructor increment
        // in pair(), each retry raises the count by two.
        this.pairConfig.pairCount++;

        CentralManager.getInstance().startScan(false, scanRuleConfig, new IBluetoothScanListener() {
            @Override
            public void onScanStopped() {

            }

            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(ScanRecord scanRecord) {
                connectDevice(scanRecord);
            }


            public void connectDevice(ScanRecord scanRecord) {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    connectDevice1(scanRecord);
                    return;
                }
                if (StringUtil.isEmpty(scanRecord.getDeviceMac())) {
                    return;
                }
                // Unlike scan(), every result with a MAC clears operating without checking it
                // first; the permit below still limits this scan to one connector.
                operating = false;

                byte[] data =  scanRecord.getServiceData().get(ParcelUuid.fromString(BLEConstant.UUID_SERVICE));
                final String uuid = StringUtil.bytesToHexString(data, 1, BLEConstant.UUID_LENGTH);
                //发现第一个设备就停止扫描: the permit is taken when the connector is added below

                DravafenPeripheral dravafenPeripheral = new DravafenPeripheral(null,scanRecord.getDeviceName(), scanRecord.getDeviceMac(), uuid, scanRecord.getTxPower(), scanRecord.getRssi());
                //即destroyBle()时调用onFailure执行finish() 但是 执行finish()时 canAddBLEConnector已经被置为false
                //所以如果此时经过了异步后 canAddBLEConnector已经不为true 不能添加 不然在destroyBle()后 连接操作依然存在
                Observable.just(dravafenPeripheral).observeOn(Schedulers.io())
                    .subscribe(new Observer<DravafenPeripheral>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull DravafenPeripheral dravafenPeripheral) {
                            synchronized(BleModel.this){
                                if(canAddBLEConnector){
                                    // The connector is given the verify code, whereas scan()
                                    // builds its connector without one.
                                    BLEConnector connector = new BLEConnector(dravafenPeripheral, verifyCode);
                                    connectors.add(connector);
                                    canAddBLEConnector = false;
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.e(TAG, "onError: "+e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            }

            public void connectDevice1(ScanRecord scanRecord) {
                if (StringUtil.isEmpty(scanRecord.getDeviceMac())) {
                    return;
                }
                // Same clearing of operating as the Lollipop path, and the offset rule for the
                // UUID matches scan().
                operating = false;

                Map<ParcelUuid,byte[]> map =  scanRecord.getServiceData();

                byte[] data = null;
                for(Map.Entry<ParcelUuid,byte[]> entry:map.entrySet()){
                    if(entry!=null && BLEConstant.UUID_SERVICE.equalsIgnoreCase(entry.getKey().toString())){
                        data = entry.getValue();
                        break;
                    }
                }
                String uuid;
                if(data.length == BLEConstant.UUID_LENGTH || data.length == BLEConstant.UUID_LENGTH + 1){
                    uuid = StringUtil.bytesToHexString(data, 0,BLEConstant.UUID_LENGTH);
                }else {
                    uuid = StringUtil.bytesToHexString(data, 1,BLEConstant.UUID_LENGTH);
                }
                //发现第一个设备就停止扫描: the permit is taken when the connector is added below

                DravafenPeripheral dravafenPeripheral = new DravafenPeripheral(null,scanRecord.getDeviceName(), scanRecord.getDeviceMac(), uuid, scanRecord.getTxPower(), scanRecord.getRssi());
                synchronized(BleModel.this){
                    if(canAddBLEConnector){
                        BLEConnector connector = new BLEConnector(dravafenPeripheral, verifyCode);
                        connectors.add(connector);
                    }
                    canAddBLEConnector = false;
                }
            }

            @Override
            public void onFailure(ScanFailure failure) {
                Log.e(TAG, "onFailure: 扫描到的错误信息" + failure);
                // Only operating is reset; pairConfig keeps its count, and onPairFail is not
                // involved.
                operating = false;
            }
        });
    }

    private void pairByUUID(String childUUID, final String verifyCode) {
        Log.i(TAG, "pairByUUID: 通过uuid配对 uuid: "+childUUID);
        // Refuses to run while an operation is active or a link exists. Unlike pairByMacScan, it
        // does not tear down an existing link.
        if(operating || isBlePairedConnected()){
            Log.i(TAG, "pairByUUID: 不满足配对条件,直接返回 operating "+operating+" isBlePairedConnected "+isBlePairedConnected());
            return;
        }
        connectors.clear();
        operating = true;
        canAddBLEConnector = true;
        final List<ScanFilterConfig> filterList = new ArrayList<>();

        final ScanFilterConfig.Builder builder = new ScanFilterConfig.Builder()
            .setServiceUUID("0000CA20-0000-1000-8000-00805f9b34fb");

        filterList.add(builder.build());
        // pairConfig is always set here, because pair() assigns it before calling this method.
        this.pairConfig.pairCount++;
        ScanRuleConfig scanRuleConfig = new ScanRuleConfig.Builder()
            .setScanFilterConfigs(filterList)
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .setScanDuration(6000L)
            .setScanInterval(6000L)
            .build();
        CentralManager.getInstance().startScan(false, scanRuleConfig, new IBluetoothScanListener() {
            @Override
            public void onScanStopped() {

            }

            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(ScanRecord scanRecord) {
                connectDevice(scanRecord);
            }


            public void connectDevice(ScanRecord scanRecord) {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    connectDevice1(scanRecord);
                    return;
                }
                if (StringUtil.isEmpty(scanRecord.getDeviceMac())) {
                    return;
                }
                // operating is cleared before the UUID comparison, so it is false after the first
                // result with a MAC whether or not that result matched.
                operating = false;

                byte[] data =  scanRecord.getServiceData().get(ParcelUuid.fromString(BLEConstant.UUID_SERVICE));
                String uuid = StringUtil.bytesToHexString(data, 1, BLEConstant.UUID_LENGTH);
                // Only the advertiser whose decoded UUID equals childUUID, ignoring case, gets a
                // connector; other records are skipped.
                if (!childUUID.equalsIgnoreCase(uuid)) {
                    return;
                }
                Log.i(TAG, "connectDevice: "+"匹配到的uuid是"+uuid);
                //发现第一个设备就停止扫描: the permit is taken when the connector is added below
                DravafenPeripheral dravafenPeripheral = new DravafenPeripheral(null,scanRecord.getDeviceName(), scanRecord.getDeviceMac(), uuid, scanRecord.getTxPower(), scanRecord.getRssi());
                //即destroyBle()时调用onFailure执行finish() 但是 执行finish()时 canAddBLEConnector已经被置为false
                //所以如果此时经过了异步后 canAddBLEConnector已经不为true 不能添加 不然在destroyBle()后 连接操作依然存在
                Observable.just(dravafenPeripheral).observeOn(Schedulers.io())
                    .subscribe(new Observer<DravafenPeripheral>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull DravafenPeripheral dravafenPeripheral) {
                            synchronized(BleModel.this){
                                if(canAddBLEConnector){
                                    BLEConnector connector = new BLEConnector(dravafenPeripheral, verifyCode);
                                    connectors.add(connector);
                                    canAddBLEConnector = false;
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.e(TAG, "onError: "+e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            }

            public void connectDevice1(ScanRecord scanRecord) {
                if (StringUtil.isEmpty(scanRecord.getDeviceMac())) {
                    return;
                }
                operating = false;

                Map<ParcelUuid,byte[]> map =  scanRecord.getServiceData();
                byte[] data = null;
                for(Map.Entry<ParcelUuid,byte[]> entry:map.entrySet()){
                    if(entry!=null && BLEConstant.UUID_SERVICE.equalsIgnoreCase(entry.getKey().toString())){
                        data = entry.getValue();
                        break;
                    }
                }
                String uuid;
                if(data.length == BLEConstant.UUID_LENGTH || data.length == BLEConstant.UUID_LENGTH + 1){
                    uuid = StringUtil.bytesToHexString(data, 0,BLEConstant.UUID_LENGTH);
                }else {
                    uuid = StringUtil.bytesToHexString(data, 1,BLEConstant.UUID_LENGTH);
                }

                // Applies the same UUID match as the Lollipop path, after the length-based offset
                // rule.
                if (!childUUID.equalsIgnoreCase(uuid)) {
                    return;
                }
                //发现第一个设备就停止扫描: the permit is taken when the connector is added below
                DravafenPeripheral dravafenPeripheral = new DravafenPeripheral(null,scanRecord.getDeviceName(), scanRecord.getDeviceMac(), uuid, scanRecord.getTxPower(), scanRecord.getRssi());
                synchronized(BleModel.this){
                    if(canAddBLEConnector){
                        BLEConnector connector = new BLEConnector(dravafenPeripheral, verifyCode);
                        connectors.add(connector);
                    }
                    canAddBLEConnector = false;
                }
            }

            @Override
            public void onFailure(ScanFailure failure) {
                Log.e(TAG, "onFailure: 扫描到的错误信息" + failure);
                operating = false;
            }
        });
    }

    /**
     *获取生产批次
     */
    public void getBatch(){
        Log.i(TAG, "getBatch: 发送获取生产批次包蓝牙数据包");
        // The reply is handled in onData, where a status-2 packet whose first byte is -64 is
        // routed to onBatch.
        if(!isBlePairedConnected()){
            return;
        }
        byte[] batch = BleProtocol.getBatchData();
        // Write callbacks are empty, so the outcome of the write is not reported.
        writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, batch, new IBleWriteCallback(){

            @Override
            public void onWriteStart() {

            }

            @Override
            public void onWriteSuccess(byte[] bytes) {

            }

            @Override
            public void onWriteFailure() {

            }
        }));

    }

    /**
     * 开关sock的检测
     * @param isOpen 是否开启
     */
    public Observable<Boolean> switchSockCheck(final boolean isOpen){
        if(!isBlePairedConnected()){
            return Observable.just(false);
        }
        // Cold Observable: both writes happen only on subscription, and the connection check above
        // runs when the Observable is built, not when it is subscribed.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> emitter) throws Exception {
                final byte[] switchOn;
                final byte[] switchOff;
                // Two packets are written in turn: first the one built with isOpen, then the one
                // built with the opposite value.
                if(isOpen){
                    switchOn = BleProtocol.switchSockCheck(true);
                    switchOff = BleProtocol.switchSockCheck(false);
                }else{
                    switchOn = BleProtocol.switchSockCheck(false);
                    switchOff = BleProtocol.switchSockCheck(true);
                }
                writeCommand(CommandFactory.createWriteCommand(connectedPeripheral, switchOn, new IBleWriteCallback() {
                    @Override
                    public void onWriteStart() {

                    }

                    @Override
                    public void onWriteSuccess(byte[] value) {
                        //数据包发送成功,直接关闭第一个
                        writeCommand(CommandFactory.createWriteCommand(connectedPeripheral, switchOff, new IBleWriteCallback() {
                            @Override
                            public void onWriteStart() {

                            }

                            @Override
                            public void onWriteSuccess(byte[] value) {
                                emitter.onNext(isOpen);
                                emitter.onComplete();
                            }

                            @Override
                            public void onWriteFailure() {
                                emitter.onNext(false);
                                emitter.onComplete();
                            }
                        }));
                    }

                    @Override
                    public void onWriteFailure() {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }));
            }
        });
    }


    /**
     * 应用前后台切换的时候通知蓝牙设备 蓝牙数据包
     * @param front 前后台状态
     */
    @Deprecated
    public void appFrontOrBack(int front){
        if(!isBlePairedConnected()){
            return;
        }
        Log.i(TAG, "appFrontOrBack: 应用前后台切换的时候通知蓝牙设备蓝牙数据包 "+front);
        // Fire-and-forget: the front value is passed to getRealTimeCmd and the write result is
        // ignored.
        writeCommand(CommandFactory.createWriteCommand(connectedPeripheral, BleProtocol.getRealTimeCmd(front), new IBleWriteCallback() {
            @Override
            public void onWriteStart() {

            }

            @Override
            public void onWriteSuccess(byte[] bytes) {

            }

            @Override
            public void onWriteFailure() {

            }
        }));
    }

    /**
     * 发送日程蓝牙数据包
     */
    public Observable<Boolean> startSetSchedule(final int type, final String startTime, final String endTime,final String workDay){
        Log.i(TAG, "发送日程蓝牙数据包 status:" + type + " startTime:" + startTime + " endTime:" + endTime + " weeks:" + workDay);
        if(!isBlePairedConnected()){
            return Observable.just(false);
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> emitter) throws Exception {
                byte[] schedule = null;
                // The weekly type passes workDay to the packet builder, while the day and
                // day-range types pass an empty string instead.
                if(type == SetScheduleInFoRequest.TYPE_FREQUENCE_WEEK){
                    schedule = BleProtocol.getScheduleSetPack(type, startTime, endTime, workDay);
                }else if(type == SetScheduleInFoRequest.TYPE_FREQUENYCE_DAY || type == SetScheduleInFoRequest.TYPE_FREQUENCYE_DAYRANGE){
                    schedule = BleProtocol.getScheduleSetPack(type, startTime, endTime, "");
                }
                writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, schedule, new IBleWriteCallback() {
                    @Override
                    public void onWriteStart() {

                    }

                    @Override
                    public void onWriteSuccess(byte[] bytes) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onWriteFailure() {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }));
            }
        });
    }


    /**
     * 获取蓝牙设备最新数据
     */
    public void getLastData() {
        Log.i(TAG, "getLastData: 获取蓝牙设备最新数据");
        if(!isBlePairedConnected()){
            return;
        }
        byte[] bytes = BleProtocol.getBabyData();
        // Fire-and-forget request for the latest readings; replies arrive through onData.
        writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, bytes, new IBleWriteCallback() {
            @Override
            public void onWriteStart() {
            }

            @Override
            public void onWriteSuccess(byte[] data) {

            }

            @Override
            public void onWriteFailure() {
            }
        }));
    }

    /**
     * 发送学习数据包
     */
    public Observable<Boolean> setLearning(DeviceBean babyDeviceBean){
      if (babyDeviceBean == null) {
        return Observable.just(false);
      }
      if (!isBlePairedConnected()) {
        return Observable.just(false);
      }
      // Emits the Boolean from writeCommandAsync, and the doOnNext step only logs it.
      return this.writeCommandAsync(BleProtocol.getLeaningData()).doOnNext(aBoolean -> {
        if(aBoolean.booleanValue()){
          Log.i(TAG, "onWriteSuccess: 发送设置蓝牙数据包成功");
        }else {
          Log.i(TAG, "onWriteFailure: 发送设置蓝牙数据包失败");
        }
      });
    }

    /**
     * 设置呼吸报警
     */
    public Observable<Boolean> setBreathAlert(DeviceBean babyDeviceBean) {
        if (babyDeviceBean == null) {
            return Observable.just(false);
        }
        if (!isBlePairedConnected()) {
            return Observable.just(false);
        }
        Log.i(TAG, "onWriteSuccess: 发送设置呼吸蓝牙数据包 " + babyDeviceBean.getMac());

        // Loads the stored settings keyed by device id; when none are stored the Observable just
        // emits false.
        final BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting( babyDeviceBean.getId() );
        if(deviceSettingBean == null){
            return Observable.just(false);
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> emitter) throws Exception {
                // The packet is built at subscription time from the device bean and the settings
                // loaded above.
                byte[] babyBreathData = BleProtocol.getBreathAlarmPack(babyDeviceBean, deviceSettingBean);
                writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, babyBreathData, new IBleWriteCallback() {
                    @Override
                    public void onWriteStart() {
                    }

                    @Override
                    public void onWriteSuccess(byte[] data) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onWriteFailure() {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }));
            }
        });
    }

    /**
     * 设置体温
     */
    public void setTemperature(final DeviceBean babyDeviceBean) {
        // Fire-and-forget variant: it checks the bean and stored settings before the connection
        // and reports nothing back.
        if (babyDeviceBean == null) {
            return;
        }
        final BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting( babyDeviceBean.getId() );
        if(deviceSettingBean == null){
            return;
        }

        if (!isBlePairedConnected()) {
            return;
        }
        Log.i(TAG, "setTemperature: 发送设置温度蓝牙数据包 " + babyDeviceBean.getMac());

        byte[] babyBreathdata = BleProtocol.getTemAlarmPack(babyDeviceBean, deviceSettingBean);
        writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, babyBreathdata, new IBleWriteCallback() {
            @Override
            public void onWriteStart() {
            }

            @Override
            public void onWriteSuccess(byte[] data) {

            }

            @Override
            public void onWriteFailure() {
            }
        }));
    }

    /**
     * 设置体温
     */
    public Observable<Boolean> setTemperatureAsync(DeviceBean babyDeviceBean) {
        // Same packet as setTemperature, but it reports the write result as one Boolean.
        if (!isBlePairedConnected()) {
            return Observable.just(false);
        }

        if (babyDeviceBean== null) {
            return Observable.just(false);
        }
        final BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting( babyDeviceBean.getId() );
        if(deviceSettingBean == null){
            return Observable.just(false);
        }

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> emitter) throws Exception {
                byte[] babyBreathdata = BleProtocol.getTemAlarmPack(babyDeviceBean, deviceSettingBean);
                writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, babyBreathdata, new IBleWriteCallback() {
                    @Override
                    public void onWriteStart() {
                    }

                    @Override
                    public void onWriteSuccess(byte[] data) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onWriteFailure() {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }));
            }
        });
    }


    /**
     * 设置体温踢踹监控->体温
     */
    public Observable<Boolean> setTemperatureKickingAsync(DeviceBean babyDeviceBean) {
        if (!isBlePairedConnected()) {
            return Observable.just(false);
        }

        if (babyDeviceBean== null) {
            return Observable.just(false);
        }

        final BabyDeviceSettingResponse.DeviceSettingBean setTemMotionBean = SPDeviceSettingInfo.getBabyDeviceSetting( babyDeviceBean.getId() );
        if(setTemMotionBean==null){
            return Observable.just(false);
        }

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> emitter) throws Exception {
                // Uses getTemAlarmPack, the same builder as setTemperature and
                // setTemperatureAsync. onPairSuccess calls both setTemperature and this method, so
                // the packet goes out twice there.
                byte[] babyBreathdata = BleProtocol.getTemAlarmPack(babyDeviceBean, setTemMotionBean);
                writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, babyBreathdata, new IBleWriteCallback() {
                    @Override
                    public void onWriteStart() {
                    }

                    @Override
                    public void onWriteSuccess(byte[] data) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onWriteFailure() {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }));

            }
        });

    }

    /**
     * 设置总开关+蓝牙报警+佩戴检测+活动报警
     */
    public Observable<Boolean> setWearCheckAsync(DeviceBean babyDeviceBean) {
        if (!isBlePairedConnected()) {
            return Observable.just(false);
        }

        if (babyDeviceBean== null) {
            return Observable.just(false);
        }

        final BabyDeviceSettingResponse.DeviceSettingBean setBeanBean = SPDeviceSettingInfo.getBabyDeviceSetting( babyDeviceBean.getId() );
        if(setBeanBean==null){
            return Observable.just(false);
        }

        // Joins four flags into a digit string; for example comp_switch 1, ble_alert 1, wear_alert
        // 0 and act_alert 1 give "1101".
        final String settings = setBeanBean.getComp_switch()+""+setBeanBean.getBle_alert()+""+setBeanBean.getWear_alert()+""+setBeanBean.getAct_alert();
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> emitter) throws Exception {
                // Passes the digit string to setActivityData, whereas setActivityOrWear turns the
                // same flags into a byte first and uses the byte overload.
                byte[] babyBreathdata = BleProtocol.setActivityData(settings);
                writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, babyBreathdata, new IBleWriteCallback() {
                    @Override
                    public void onWriteStart() {
                    }

                    @Override
                    public void onWriteSuccess(byte[] data) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onWriteFailure() {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }));
            }
        });
    }

    /**
     * 活动报警设置
     * @param settings 由0/1组成的开关字符串, 最后一位为最低位
     */
    public Observable<Boolean> setActivityAlertAsync(String settings) {
        if(!isBlePairedConnected()){
            return Observable.just(false);
        }
        // Reads digits right to left, adding digit times 2 to the power: "1101" gives 1+0+4+8 =
        // 13. Each char goes through Byte.parseByte, so a non-digit throws NumberFormatException,
        // and the sum is narrowed to byte, so strings longer than eight digits lose high bits.
        int index = settings.length() - 1;
        byte activityData = 0;
        int power = 0;
        //二进制字符串转换为字节
        while (index >= 0) {
            activityData = (byte) (activityData + Byte.parseByte("" + settings.charAt(index)) * Math.pow(2.0, power));
            index--;
            power++;
        }
        Log.i(TAG, "setActivityAlert: 活动报警设置接口回调,发送蓝牙数据包 data:" + settings + "  d:" + (int) activityData);
        return writeCommandAsync(BleProtocol.setActivityData(activityData)).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if(aBoolean.booleanValue()){
                    Log.i(TAG, "onWriteSuccess: 活动报警设置蓝牙指令发送成功");
                }else {
                    Log.i(TAG, "onWriteFailure: 活动报警设置蓝牙指令发送失败");
                }
            }
        });
    }

    /**
     * 根据本地设置 发送总开关+蓝牙报警+佩戴检测+活动报警
     */
    public Observable<Boolean> setActivityOrWear(DeviceBean babyDeviceBean) {
        byte activityData = 0;
        if(!isBlePairedConnected()){
            return Observable.just(false);
        }
        // babyDeviceBean must be non-null, because it is dereferenced without a check.
        BabyDeviceSettingResponse.DeviceSettingBean setBeanBean = SPDeviceSettingInfo.getBabyDeviceSetting( babyDeviceBean.getId() );
        if(setBeanBean == null){
            return Observable.just(false);
        }
        String settings = "" + setBeanBean.getComp_switch() + setBeanBean.getBle_alert()
            + setBeanBean.getWear_alert() + setBeanBean.getAct_alert();
        int index = settings.length() - 1;
        int power = 0;
        //二进制字符串转换为字节
        while (index >= 0) {
            // Same right-to-left conversion as setActivityAlertAsync, so "1101" becomes 13 here as
            // well.
            activityData = (byte) (activityData + Byte.parseByte("" + settings.charAt(index)) * Math.pow(2.0, power));
            index--;
            power++;
        }
        return writeCommandAsync(BleProtocol.setActivityData(activityData)).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if(aBoolean.booleanValue()){
                    Log.i(TAG, "onWriteSuccess: 活动报警设置蓝牙指令发送成功");
                }else {
                    Log.i(TAG, "onWriteFailure: 活动报警设置蓝牙指令发送失败");
                }
            }
        });
    }


    /**
     * 设置Sock 心率
     * @param isOn 是否开
     * @param hRateLess 心率高阈值
     * @param rRateGreater 心率低阈值
     */
    public Observable<Boolean> setSockRate(final boolean isOn, final int hRateLess, final int rRateGreater){
        if(!isBlePairedConnected()){
            return Observable.just(false);
        }

        Log.i(TAG, "onWriteStart 发送设置心率蓝牙指令: 开关:"+isOn+" high:"+hRateLess+" low:"+rRateGreater);
        // hRateLess carries the high threshold and rRateGreater the low one, which is the order
        // onPairSuccess passes them in.
        return writeCommandAsync(BleProtocol.getSwitchSockRate(isOn, hRateLess, rRateGreater)).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                if(aBoolean.booleanValue()){
                    Log.i(TAG, "onWriteSuccess: sock的心率设置蓝牙指令发送成功");
                }else {
                    Log.w(TAG, "onWriteFailure: sock的心率设置蓝牙指令发送失败");
                }
            }
        });

    }

    /**
     * 设置Sock 的 血氧参数数
     * @param isOn 是否开
     * @param bloodOxygenInt 血氧值
     */
    public Observable<Boolean> setSockBlood(final boolean isOn, final int bloodOxygenInt){
        if(!isBlePairedConnected()){
            return Observable.just(false);
        }

        Log.i(TAG, "onWriteStart 发送设置血氧蓝牙指令: 开关:"+isOn+" low:"+bloodOxygenInt);
        // The packet is built when this method is called, and it is written only when the returned
        // Observable is subscribed.
        return writeCommandAsync(BleProtocol.getSwitchSockBlood(isOn, bloodOxygenInt)).doOnNext(aBoolean -> {
          if(aBoolean.booleanValue()){
            Log.i(TAG, "onWriteSuccess: sock的血氧设置蓝牙指令发送成功");
          }else {
            Log.w(TAG, "onWriteFailure: sock的血氧设置蓝牙指令发送失败");
          }
        });

    }



    /**
     * 设置baby的各个总开关
     */
    public Observable<Boolean> setBleBabyDeviceAlert(final int bleSwitch, final int bleAlert, final int wearAlert, final int actAlert, final int breathAlert){
        if(!isBlePairedConnected()){
            return Observable.just(false);
        }

        Log.i(TAG, "onWriteStart 发送设置Baby总开关: 开关:"+bleSwitch);
        // The five switch values go into one packet; the doOnNext step only logs the result.
        return writeCommandAsync(BleProtocol.getBleBabyDeviceAlert(bleSwitch, bleAlert, wearAlert,actAlert, breathAlert)).doOnNext(aBoolean -> {
          if(aBoolean.booleanValue()){
            Log.i(TAG, "onWriteSuccess: ble设备的总开关设置蓝牙指令发送成功");
          }else {
            Log.w(TAG, "onWriteFailure: ble设备的总开关设置蓝牙指令发送失败");
          }
        });

    }



    /**
     * 设置Sock的各个总开关
     */
    public Observable<Boolean> setBleSockDeviceAlert(final int bleStatus ){
        if(!isBlePairedConnected()){
            return Observable.just(false);
        }

        Log.i(TAG, "onWriteStart 发送设置Sock总开关: 开关:"+bleStatus);
        // onPairSuccess sends the sock's stored alert value through this method.
        return writeCommandAsync(BleProtocol.getBleSockDeviceAlert(bleStatus)).doOnNext(aBoolean -> {
          if(aBoolean.booleanValue()){
            Log.i(TAG, "onWriteSuccess: ble设备的总开关设置蓝牙指令发送成功");
          }else {
            Log.w(TAG, "onWriteFailure: ble设备的总开关设置蓝牙指令发送失败");
          }
        });

    }

    /**
     * “校准”baby硬件的姿势感应
     */
    public Observable<Boolean> babyPositionCalibration(){
        if(!isBlePairedConnected()){
            return Observable.just(false);
        }

        Log.i(TAG, "babyPositionCalibration: 发送baby姿势校准");
        // The calibration packet takes no arguments, and the result is logged and emitted to the
        // subscriber.
        return writeCommandAsync(BleProtocol.generateBabyCalibration()).doOnNext(aBoolean -> {
          if(aBoolean.booleanValue()){
            Log.i(TAG ,"onWriteSuccess: 发送baby姿势校准蓝牙指令发送成功");
          }else {
            Log.w(TAG ,"onWriteFailure: 发送baby姿势校准蓝牙指令发送失败");

          }
        });

    }


    /**
     * APP接收到报警广播后反馈消息给硬件 蓝牙数据包 baby
     * @param childId 报警要对应的 babyId
     * @param alarmType 报警信息类型
     * @param value 值,如体温
     * @param appSwitch APP是开启还是关闭状态
     */
    public void sendBabyAlertAck(int childId, int alarmType,int value, boolean appSwitch){
        Log.i(TAG, "baby报警ack消息 "+value);
        // The log line is written before the connection check, so it appears even when nothing is
        // sent.
        if(!isBlePairedConnected()){
            return;
        }
        byte[] alarmAckData = BleProtocol.getBabyAlertAckData(childId, alarmType, value, appSwitch);
        writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, alarmAckData, new IBleWriteCallback() {
            @Override
            public void onWriteStart() {

            }

            @Override
            public void onWriteSuccess(byte[] bytes) {

            }

            @Override
            public void onWriteFailure() {

            }
        }));
    }


    /**
     * 设置发烧产品的 温度和呼吸报警
     * @param breathRateClose 呼吸频率关闭阈值
     * @param breathRateLower 呼吸频率低阈值
     * @param breathRateHigh 呼吸频率高阈值
     * @param breathPause 呼吸暂停
     * @param breathPauseAlert 暂停报警阈值时间
     */
    public void setFeverBreath(int breathRateClose,int breathRateLower,int breathRateHigh,int breathPause,int breathPauseAlert){
        if(!isBlePairedConnected()){
            return;
        }
        Log.i(TAG, "setFeverBreath: 发送发烧产品呼吸设置包蓝牙数据包");
        // The five thresholds are packed into one settings packet; the write result is ignored.
        byte[] babyAlarm = BleProtocol.getFeverSettingAlarmPack(breathRateClose, breathRateLower,breathRateHigh, breathPause, breathPauseAlert);
        writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, babyAlarm, new IBleWriteCallback() {
            @Override
            public void onWriteStart() {

            }

            @Override
            public void onWriteSuccess(byte[] bytes) {
            }

            @Override
            public void onWriteFailure() {
            }
        }));

    }


    /**
     * 其他提醒设置蓝牙数据包
     * @param soundSwitch 声音开关
     */
    public void setDeviceSound(int soundSwitch){
        if(!isBlePairedConnected()){
            return;
        }
        Log.i(TAG, "setDeviceSound: 发送设备声音设置(1:关闭 0:打开)蓝牙数据包, status: "+soundSwitch);
        // Fire-and-forget, so callers get no confirmation that the sound setting was applied.
        byte[] deviceSoundSetting = BleProtocol.getDeviceSoundSetPack(soundSwitch);
        writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, deviceSoundSetting, new IBleWriteCallback() {
            @Override
            public void onWriteStart() {

            }

            @Override
            public void onWriteSuccess(byte[] bytes) {
            }

            @Override
            public void onWriteFailure() {
            }
        }));
    }

    /**
     * 发送升级请求
     */
    public Observable<Boolean> sendDfuRequestAsync() {
        if(!isBlePairedConnected()){
          return Observable.just(false);
        }
        // Uses the handshake writer, which builds the command with createWriteCommand.
        // setUpgradeFirm(true) makes the next disconnect post BleStartDFUEvent instead of
        // notifying listeners.
        return writeHandshakeCommandAsync(BleProtocol.getDfuData()).doOnNext(aBoolean -> {
          if(aBoolean.booleanValue()){
            Log.i(TAG, "onWriteSuccess: 发送dfu升级");
          }else {
            Log.i(TAG, "onWriteFailure: 发送dfu升级失败");
          }
        });
    }

    /**
     * 翻面提醒设置
     * @param open 是否开启
     */
    public void switchFaceDown(int open){
        if(!isBlePairedConnected()){
            return;
        }
        Log.i(TAG, "switchFaceDown: 发送俯卧提醒指令");
        byte[] faceDownSetBytes = BleProtocol.getFaceDownAlarmPack(open);
        writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, faceDownSetBytes, new IBleWriteCallback() {
            @Override
            public void onWriteStart() {

            }

            @Override
            public void onWriteSuccess(byte[] value) {
            }

            @Override
            public void onWriteFailure() {
            }
        }));
    }



    /**
     * 发送蓝牙数据包
     * 设置参考标准输入 参考Protocol.
     * @param value 命令
     */
    private Observable<Boolean> writeHandshakeCommandAsync(final byte[] value){
        if(!isBlePairedConnected()){
            return Observable.just(false);
        }

        // Builds a cold Observable with the same emit pattern as writeCommandAsync, but uses
        // createWriteCommand as switchSockCheck does, not createSettingWriteCommand.
        return Observable.create(emitter -> BleModel.this.writeCommand(CommandFactory.createWriteCommand(connectedPeripheral, value, new IBleWriteCallback() {
          @Override
          public void onWriteStart() {
          }

          @Override
          public void onWriteSuccess(byte[] bytes) {
              emitter.onNext(true);
              emitter.onComplete();
          }

          @Override
          public void onWriteFailure() {
              emitter.onNext(false);
              emitter.onComplete();
          }
        })));

    }


    /**
     * 发送蓝牙数据包
     * 设置参考标准输入 参考Protocol.
     * @param value 命令
     */
    private Observable<Boolean> writeCommandAsync(final byte[] value){
      if(!isBlePairedConnected()){
          return Observable.just(false);
      }

      // Wraps one write as a cold Observable: nothing is sent until subscription. The write
      // callbacks then emit exactly one Boolean and complete.
      return Observable.create(new ObservableOnSubscribe<Boolean>() {
          @Override
          public void subscribe(@NonNull final ObservableEmitter<Boolean> emitter) throws Exception {
              writeCommand(CommandFactory.createSettingWriteCommand(connectedPeripheral, value, new IBleWriteCallback() {
                  @Override
                  public void onWriteStart() {
                  }
                  @Override
                  public void onWriteSuccess(byte[] bytes) {
                      emitter.onNext(true);
                      emitter.onComplete();
                  }
                  @Override
                  public void onWriteFailure() {
                      emitter.onNext(false);
                      emitter.onComplete();
                  }
              }));
          }
      });
    }



    final void writeCommand(Command command) {
        // Dereferences connectedPeripheral, so callers must ensure it is set, and the callers
        // shown check isBlePairedConnected first. A null inner peripheral just skips the write.
        if(connectedPeripheral.getPeripheral() != null){
            connectedPeripheral.getPeripheral().write(command);
        }
    }


    /**
     * 更新设备状态
     * @param deviceBean 设备
     * @param status 状态
     */
    private void updateBabyStatusInViewModel(DeviceBean deviceBean, int status){
        // Acts only when the status changes, so repeated status-1 packets in onData do not trigger
        // repeated view-model updates.
        if(deviceBean!=null
            && deviceBean.getStatus()!=status){
            DeviceViewModel deviceViewModel = DravafenGlobalViewModel.Companion.deviceViewModel(deviceBean.getId());
            deviceBean.setStatus(status);
            deviceViewModel.updateDevice(deviceBean);
            // Type 13 goes to the sock running view model and baby or fever devices go to the baby
            // one; other devices update only the device view model.
            if(deviceBean.getType() == 13){
                DravafenGlobalViewModel.Companion.sockBleRunningViewModel(deviceBean.getId()).updateStatus(status);
            }else if(deviceBean.isBaby()||deviceBean.isFever()){
                DravafenGlobalViewModel.Companion.babyBleRunningViewModel(deviceBean.getId()).updateStatus(status);
            }
        }
    }


    @Override
    public void bleTurnedOn() {
        // Only logs, since a new scan or pair has to be started by a caller.
        Log.i(TAG, "turnedOn: 蓝牙已打开");

    }

    @Override
    public void bleTurnedOff() {
        Log.i(TAG, "turnedOff: 蓝牙已关闭");
        // The link check must come before destroyBle, which clears connectedPeripheral. A live
        // link is reported as a disconnect, or as the DFU event when isUpgradeFirm is set, and
        // anything else as a connect failure.
        if(isBlePairedConnected()){
            onDisconnect();
        }else {
            onConnectFail();
        }
        // Runs after the listener notifications, so listeners see the event before the session
        // state and CentralManager are torn down.
        this.destroyBle();
    }


}
