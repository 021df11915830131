/*
 * Base proxy that passes scan, bind, pair and connection requests to a BluetoothModule and posts
 * connection and Bluetooth on/off status through EventBus. Starting and stopping bind or pair
 * scans is gated on the device not already being bound or paired and on DFU mode being off. DFU
 * state lives in the DfuDelegate singleton: checkIfWriteDfu turns it on after a DFU write,
 * checkHardWareUpgrade hands an active DFU mode to the subclass's startDfuMode, and clearDfu turns
 * it off. initBluetoothModule has to run before most methods, because only releaseBindProcess,
 * getDeviceName, setDeviceName and isSameUid check the module for null.
 */
package com.dravafen.baby.dfu;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.android.volley.VolleyLog;
import com.dravafen.baby.alert.DravaFenAlertModule;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;

import java.util.UUID;

import org.simple.eventbus.EventBus;

abstract class BaseBleProxy implements BleConnectCallBack{
    protected BluetoothModule mBluetoothModule;
    protected ReceiveProtocol mReceiveProtocol;
    protected int mTryCount = 0;
    private String mTargetAddr;

    public BaseBleProxy(){
        // The receive protocol is fetched from the ClipProtocol singleton once, at construction.
        mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
    }

    @Override
    public void reportBleStatus(BleTag.BleConnect status) {
        // On success the alert module registers before the status is posted, and on failure it
        // unregisters only after posting, so its registration is in place while the status goes
        // out in both branches.
        if(status == BleTag.BleConnect.Success){
            DravaFenAlertModule.getInsatnce().registerEventBus();
            EventBus.getDefault().post(status);
        }else{
            EventBus.getDefault().post(status);
            DravaFenAlertModule.getInsatnce().unregisterEventBus();
        }
    }

    @Override
    public void reportBleSwitch(BleTag.BleToggle status) {
        EventBus.getDefault().post(status);
    }

    /**
     * Must be called before any method below that reads mBluetoothModule without a null check.
     */
    public void initBluetoothModule(BluetoothModule bluetoothModule) {
        mBluetoothModule = bluetoothModule;
    }


    /**
     * Hands the ACK callback to the shared receive protocol, not to the Bluetooth module.
     */
    void initAckCallBack(BleAckCallBack callBack) {
        mReceiveProtocol.initAckCallbACK(callBack);
    }

    public String getPrimaryService() {
        UUID uuid = mBluetoothModule.getmPrimaryServiceUUID();
        if (uuid != null) {
            return uuid.toString();
        }
        return null;
    }

    public BluetoothModule getmBluetoothModule() {
        return mBluetoothModule;
    }

    /**
     * Returns true only when a scan was running and actually stopped; otherwise it leaves the scan
     * alone and returns false.
     */
    public boolean stopBindScan() {
        boolean r = false;
        if (mBluetoothModule.isScan() && isAllowScanInBind()){
            mBluetoothModule.stopScan("MSG_CHECKSCAN_SCANING");
            r = true;
        }
        return r;
    }

    public void startBindScan() {
        if (!mBluetoothModule.isScan() && isAllowScanInBind()) {
            mBluetoothModule.startScan("MSG_CHECKSCAN_RESTARTSCAN", false);
        }
    }

    public void setiBInd(boolean bind) {
        mBluetoothModule.setBInd(bind);
    }

    public void initBind() {
        mBluetoothModule.setBinded(false);
    }

    public void initPair() {
        mBluetoothModule.setAckError(false);
    }

    /**
     * Refusing has a side effect: it also stops any scan, passing the runtime class name as the
     * stop tag.
     */
    public boolean isAllowBindNewDevice() {
        if (mBluetoothModule.isBinding() ||
                mBluetoothModule.isBinded() || isDfuMode()) {
            mBluetoothModule.stopScan(getClass().getName());
            return false;
        }
        return true;
    }

    public boolean isBinded() {
        return mBluetoothModule.isBinded();
    }

    /**
     * Only a bind in progress is terminated; otherwise the call just logs.
     */
    public void terminateBleBind() {
        if (mBluetoothModule.isBinding()) {
            mBluetoothModule.terminateConnectionBind(true);
        } else {
            VolleyLog.e("not isBinding");
        }
    }

    public boolean stopPairScan() {
        boolean r = false;
        // Pair scans also need a known device (isNullDevice false), unlike bind scans.
        if (mBluetoothModule.isScan() && isAllowScanInPair() && !mBluetoothModule.isNullDevice()) {
            mBluetoothModule.stopScan("MSG_CHECKSCAN_SCANING");
            r = true;
        }
        return r;
    }

    public void startPairScan() {
        if (!mBluetoothModule.isScan() && isAllowScanInPair() && !mBluetoothModule.isNullDevice()) {
            mBluetoothModule.startScan("MSG_CHECKSCAN_RESTARTSCAN", false);
        }
    }

    /**
     * True only when a device is known and is neither being paired nor already paired.
     */
    public boolean isAllowPairTimeOut() {
        return !mBluetoothModule.isNullDevice()
                && !mBluetoothModule.isPairing()
                && !mBluetoothModule.isIsPaired();
    }

    public void stopScan() {
        if (mBluetoothModule.isScan()) {
            mBluetoothModule.stopScan(getClass().getName() + "onpause");
        }
    }

    /**
     * Does nothing when a scan is already running, so a different isScanMode is not applied to it
     * by this call.
     */
    public void startScan(boolean isScanMode) {
        if (!mBluetoothModule.isScan()) {
            mBluetoothModule.startScan(getClass().getName(), isScanMode);
        }
    }

    public void registerScanObserver(ScanObserver observer) {
        mBluetoothModule.registerScanObserver(observer);
    }

    public void UnregisterScanObserver(ScanObserver observer) {
        mBluetoothModule.UnregisterScanObserver(observer);
    }

    public boolean isEnableBle(){
        return mBluetoothModule.isEnableBluetooth();
    }
    public void enableBle(Activity activity,int request_enable_bt){
        mBluetoothModule.enableBluetooth(activity,request_enable_bt);
    }

    public void makeBleClose(){
        // STATE_CLOSED is the state set when connect returned no GATT, so there is nothing to close.
        if(mBluetoothModule.getmConnectionState() != BaseRegisterBluetoothModule.STATE_CLOSED){
            // The close request is skipped when the state is STATE_CLOSED.
            mBluetoothModule.makeSureClose();
        }
    }

    public boolean isPaired() {
        return mBluetoothModule.isIsPaired();
    }

    public boolean isNullDevice() {
        return mBluetoothModule.isNullDevice();
    }

    public void terminateConnectionBind(boolean flag) {
        mBluetoothModule.terminateConnectionBind(flag);
    }

    public void terminateConnectionPaired(boolean flag, String msg) {
        mBluetoothModule.terminateConnectionPaired(flag, msg);
    }


    /**
     * Resets the receive protocol first, then clears the start-write flag before entering DFU
     * mode, so the DFU flag alone carries the state into startDfuMode.
     */
    void checkHardWareUpgrade() {
        mReceiveProtocol.reSet();
        if (DfuDelegate.getInstance().isDfuMode()) {
            DfuDelegate.getInstance().setStartWriteDfu(false);
            startDfuMode();
        }
    }

    protected abstract void startDfuMode();

    public boolean isDfuMode() {
        return DfuDelegate.getInstance().isDfuMode();
    }

    /**
     * Clears both DFU flags; BaseShoeRegisterBluetoothModule calls this at the start of every shoe
     * bind.
     */
    void clearDfu() {
        DfuDelegate.getInstance().setStartWriteDfu(false);
        DfuDelegate.getInstance().setDfuMode(false);
    }


    /**
     * Only after a DFU write has been started does this mark DFU mode and record the device as the
     * DFU target.
     */
    void checkIfWriteDfu(BluetoothDevice device) {
        if (DfuDelegate.getInstance().isStartWriteDfu()) {
            VolleyLog.e("bind dfu remote write success");
            DfuDelegate.getInstance().setDfuMode(true);
            DfuDelegate.getInstance().setTarget(device);
        }
    }

    public void setmTryCount(int mTryCount) {
        this.mTryCount = mTryCount;
    }


    /**
     * Passes the release on to the module, which wakes a bind thread waiting for the user's uid
     * choice.
     */
    public void releaseBindProcess() {
        if(mBluetoothModule != null){
            mBluetoothModule.releaseBindProces();
        }
    }

    public String getDeviceName(){
        return mBluetoothModule != null ? mBluetoothModule.getmDeviceName():null;
    }

    public void setDeviceName(String devicename){
        if(mBluetoothModule != null){
            mBluetoothModule.setmDeviceName(devicename);
        }
    }

    public boolean isSameUid(){
        return mBluetoothModule != null ? mBluetoothModule.isSameUid():false;
    }

    /**
     * A bind scan is allowed only while nothing is bound and DFU mode is off.
     */
    private boolean isAllowScanInBind() {
        return !mBluetoothModule.isBinded() && !isDfuMode();
    }

    /**
     * A pair scan is allowed only while nothing is paired and DFU mode is off.
     */
    private boolean isAllowScanInPair() {
        return !mBluetoothModule.isIsPaired() && !isDfuMode();
    }

    public String getmTargetAddr() {
        return mTargetAddr;
    }

    public void setmTargetAddr(String mTargetAddr) {
        this.mTargetAddr = mTargetAddr;
    }
}
