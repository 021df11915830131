/*
 * Runs the blocking bind sequence for a shoe device on the caller's thread. It connects GATT,
 * checks the primary and device services, reads device info and enables notifications on one
 * characteristic. It then writes the account uid, posts whether the uid matched, and waits until
 * releaseBindProces signals the user's choice. Last it writes the register data and checks the
 * ACK. Every failure after a GATT object exists returns false, mostly after terminateConnection,
 * and true comes only from an accepted ACK.
 */
package com.dravafen.baby.dfu;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.android.volley.VolleyLog;
import com.dravafen.baby.activity.shoe.DravaFenShoeBindDetailActivity;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.SendProtocol;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.device.UUIDUtil;

import java.util.UUID;

import no.nordicsemi.android.dfu.exception.DeviceDisconnectedException;
import no.nordicsemi.android.dfu.exception.DfuException;
import no.nordicsemi.android.dfu.exception.UploadAbortedException;

import org.simple.eventbus.EventBus;

abstract class BaseShoeRegisterBluetoothModule extends BaseRegisterBluetoothModule{

    /**
     * Lock and flag for the handoff between the waiting bind thread and releaseBindProces, which
     * is called from another thread.
     */
    private Object mBindLock = new Object();
    private boolean mBindReleased;

    String getmDeviceName() {
        return mDeviceName;
    }

    void setmDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    /**
     * Reset to false at the start of each bind and read after the uid write to choose the Same or
     * Different event.
     */
    public boolean isSameUid(){
        return mSameUid;
    }

    @Override
    public void releaseBindProces() {
        // Wakes the bind thread waiting after the uid write. This happens only when
        // ProductType.isScanBind(). A release sent before the wait begins is remembered through
        // mBindReleased, so the waiter does not block.
        if(ProductType.isScanBind()){
            synchronized (mBindLock){
                mBindReleased = true;
                mBindLock.notify();
            }
        }
    }

    /**
     * Pairing is not supported by this class: it always returns false, and
     * terminateConnectionPaired does nothing.
     */
    @Override
    public boolean startPair(String uid) {
        return false;
    }

    @Override
    public void terminateConnectionPaired(boolean cleardata, String tag) {

    }

    /**
     * Blocks with sleeps and a wait for the user's choice, so the UI thread must not call it.
     */
    @Override
    protected boolean startbindShoe(String address) {
        starttime = System.currentTimeMillis();
        setBinded(false);
        mBleSendProxy.clearDfu();

        // Clears the flags left by the previous attempt so they cannot end this bind early.
        mSameUid = false;
        mError = 0;
        mAborted = false;

        mPaused = false;
        mRequestCompleted = false;
        mNotificationsEnabled = false;

        VolleyLog.e("start bind shoe");

        starttime = System.currentTimeMillis();
        //连接GATT Server
        BluetoothGatt gatt = connect(address, mGattCallback);
        mBluetoothGatt = gatt;
        VolleyLog.e("mBluetoothGatt=" + mBluetoothGatt + "---time=" + (System.currentTimeMillis() - starttime));
        // No GATT means nothing to close, so the state becomes STATE_CLOSED and terminate is not
        // called.
        if (gatt == null) {//没有连接
            mConnectionState = STATE_CLOSED;
            return false;
        }
        // Errors and aborts raised during connect are checked only after it returns; a connection
        // still marked connecting is set to disconnected before terminating, and one already
        // closed is left alone.
        if (mError > 0) {//连接时产生的异常
            VolleyLog.e("mError=" + mError);
            mError = 0;
            if (mConnectionState == STATE_CONNECTING) {
                mConnectionState = STATE_DISCONNECTED;
                terminateConnection(gatt);
            } else if (mConnectionState != STATE_CLOSED) {
                terminateConnection(gatt);
            }
            return false;
        }
        if (mAborted) {
            VolleyLog.e("mAborted mError=" + mError);
            if (mConnectionState == STATE_CONNECTING) {
                mConnectionState = STATE_DISCONNECTED;
                terminateConnection(gatt);
            } else if (mConnectionState != STATE_CLOSED) {
                terminateConnection(gatt);
            }
            return false;
        }
        boolean status = checkPrimaryService(gatt);
        if (!status) {
            terminateConnection(gatt);
            return false;
        }
        status = checkDeviceService(gatt);
        if (!status) {
            terminateConnection(gatt);
            return false;
        }

        //读出device信息
        readDeviceinfo(gatt);
        if (mError > 0) {
            mError = 0;
            terminateConnection(gatt);
            return false;
        }

        if (mAborted) {
            terminateConnection(gatt);
            return false;
        }

        String uuid = "01021921-9E06-A079-2E3F";
        // The characteristic UUID is built by UUIDUtil from this fixed string together with the
        // primary service UUID found by checkPrimaryService.
        UUID uuidtmp = UUIDUtil.getCharacteristicByPrimaryService(uuid, mPrimaryServiceUUID);
        BluetoothGattCharacteristic cha = mPrimaryService.getCharacteristic(uuidtmp);
        if (cha == null) {
            terminateConnection(gatt);
            return false;
        }

        try {
            // Turns on notifications for the characteristic so the device's replies reach the GATT
            // callback; any of the three exceptions ends the bind.
            enableCCCD(gatt, cha);
        } catch (DeviceDisconnectedException e) {
            terminateConnection(gatt);
            return false;
        } catch (DfuException e) {
            terminateConnection(gatt);
            return false;
        } catch (UploadAbortedException e) {
            terminateConnection(gatt);
            return false;
        }
        DeviceInfo deviceInfo = DataManager.getInstance().getmDeviceInfo();
        // A matching manufacturer value stops the scan and hands over to the DFU bind check,
        // returning false without terminating the connection.
        if(deviceInfo.getManufacture().equalsIgnoreCase("LEDO"))
        {
            stopScan(getClass().getName());
            DfuDelegate.getInstance().checkIfNeccessaryDfuBind();
            return false;
        }
        try{
            // One-second pause before the uid write; an interrupt is only logged, and the bind
            // goes on.
            Thread.sleep(1000);
        }catch (InterruptedException e){
            e.printStackTrace();
        }

        //发送uid给remote
        Account mAccount = RequestManager.getInstance().getmAccountReq().getAccount();
        // With no account the uid step and the user wait are skipped, and the register data is
        // written at once.
        if(mAccount != null){
            String uid = mAccount.getUid();
            // Only the last 16 characters of the uid are sent, e.g. characters 4 to 19 of a
            // 20-character uid.
            byte[] uidcmd = SendProtocol.getUidData(uid.substring(uid.length() - 16));
            try {
                mWriteUIDTryCount = 0;
                status = writeTryCmd(gatt, cha, uidcmd);
                if (!status) {
                    terminateConnection(gatt);
                    return false;
                }

                // Cleared after the uid write and before the event is posted, so a release from
                // this point on ends the wait below.
                synchronized (mBindLock){
                    mBindReleased = false;
                }
                if(mSameUid){
                    EventBus.getDefault().post(DravaFenShoeBindDetailActivity.UidStatus.Same,"ShoeBindTag");
                }else{
                    EventBus.getDefault().post(DravaFenShoeBindDetailActivity.UidStatus.Different,"ShoeBindTag");
                }

                //post message to ui,for tell the user whether the remote has be bind by other phone
                //进去用户选择跟新uid还是保留uid
                synchronized (mBindLock){
                    try{
                        // The loop re-checks the flag after every wake-up; an interrupt leaves the
                        // wait without a release.
                        while(!mBindReleased){
                            mBindLock.wait();
                        }
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }

                // A connection that dropped or changed state during the wait ends the bind without
                // terminating it here.
                if(mConnectionState != STATE_CONNECTED_AND_READY){
                    return false;
                }
            } catch (UploadAbortedException e1) {
                terminateConnection(gatt);
                return false;
            } catch (DfuException e) {
                terminateConnection(gatt);
                return false;
            } catch (DeviceDisconnectedException e) {
                terminateConnection(gatt);
                return false;
            }
        }

        //发送给remote挂载Remote
        //生成寄存器数据
        byte[] longdata;
        // The register data carries the device name set through setmDeviceName when one is
        // present.
        if(mDeviceName == null){
            longdata = SendProtocol.getRegisterData();
        }else{
            longdata = SendProtocol.getRegisterData(mDeviceName);
        }

        try {
            status = writeCmd(gatt, cha, longdata);
        } catch (UploadAbortedException e1) {
            terminateConnection(gatt);
            return false;
        } catch (DfuException e) {
            terminateConnection(gatt);
            return false;
        } catch (DeviceDisconnectedException e) {
            terminateConnection(gatt);
            return false;
        }
        if (!status) {
            terminateConnection(gatt);
            return false;
        }
        //在回调方法中处理register的返回数据，以此确定是否绑定成功
        //等待发送指令后，remote回回的ACK.

        if (mAckData != null) {
            status = ackResponse(gatt, mAckData);
            if (status) {
                return true;
            } else {
                terminateConnection(gatt);
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return false;
            }
        } else {
            terminateConnection(gatt);
            return false;
        }
    }
}
