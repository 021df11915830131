/*
 * Connects to a saved BLE device, checks its services and sends it a pairing command, then tracks
 * the link through GATT callbacks. startPair runs the steps one after another on the calling
 * thread. After each step it checks mError and mAborted, which mPaireGattCallback sets from
 * Bluetooth callbacks before it wakes threads waiting on mLock. Pairing is only confirmed later,
 * when the proxy calls the BleAckCallBack registered in the constructor. terminateConnectionPaired
 * and bleoff reset the shared flags (IsPaired, mConnectionState, isScaning), and the disconnect
 * callback decides whether to start scanning again or hand over to a hardware-upgrade check.
 */
package com.dravafen.baby.dfu;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyLog;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.SendProtocol;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.device.UUIDUtil;

import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.dfu.exception.DeviceDisconnectedException;
import no.nordicsemi.android.dfu.exception.DfuException;
import no.nordicsemi.android.dfu.exception.UploadAbortedException;

public class BluetoothModule extends BaseShoeRegisterBluetoothModule {

    /**
     * Set to true when the device rejects pairing. While it is true, a disconnect does not restart
     * scanning. Only setAckError clears it.
     */
    private boolean isAckError;
    public void setAckError(boolean ackError) {
        this.isAckError = ackError;
    }

    void broadCastDeviceNotFound() {
        mBroadcastNotifier.broadCastDfuStatus(4096);
    }

    /**
     * Registers the ack callback with the proxy and starts in STATE_CLOSED. Both callbacks post
     * their work to mHandler, so they run on the thread whose looper the handler was bound to, not
     * on the proxy's thread.
     */
    public BluetoothModule(final BleProxy service) {
        mBleSendProxy = service;
        BleAckCallBack callback = new BleAckCallBack() {
            @Override
            public void ackSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An ack can arrive after the user has aborted. In that case the link is
                        // torn down and scanning stopped, instead of marking the device as paired.
                        if (mAborted) {
                            terminateConnection(mBluetoothGatt);
                            if (isScaning) {
                                stopScan("acksucc");
                            }
                        } else {
                            setIsPaired(true);
                            mBleSendProxy.reportBleStatus(BleTag.BleConnect.Success);
                        }
                    }
                });
            }

            @Override
            public void ackFailure() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isAckError must be set before terminateConnectionPaired, because the
                        // disconnect callback that follows reads it and must not restart scanning.
                        setIsPaired(false);
                        isAckError = true;
                        mBleSendProxy.reportBleStatus(BleTag.BleConnect.Failure);
                        terminateConnectionPaired(true, "msg");
                    }
                });
            }
        };
        mBleSendProxy.initAckCallBack(callback);
        mConnectionState = STATE_CLOSED;
    }
    public void setIsPaired(boolean paired) {
        this.IsPaired = paired;
    }
    public boolean isIsPaired() {
        return IsPaired;
    }
    //蓝牙已经开启
    public void bleon() {
        // Scanning resumes only if some observer is registered and no scan is already running.
        if ((!isScan()) && mScanObservers.size()>0) {
            startScan("ble on", false);
        }
        mBleSendProxy.reportBleSwitch(BleTag.BleToggle.on);
    }

    public void bleoff() {
        //如果在扫描，则停止扫描
        if (isScan()) {
            stopScan(getClass().getName());
        }
        // With the adapter off, the local state is forced to closed and unpaired without touching
        // mBluetoothGatt, and the proxy's pending writes are cleared.
        mBleSendProxy.reportBleSwitch(BleTag.BleToggle.off);
        isScaning = false;
        setIsPaired(false);
        isBinded = false;
        mConnectionState = STATE_CLOSED;
        mBleSendProxy.clearWriteBle();
    }

    /**
     * Compares the given string, ignoring case, with the address stored for the current user and
     * the current product type. It returns false when nothing is stored.
     */
    public boolean isTargetDevice(String name) {
        DataManager dataManager = DataManager.getInstance();
        String userName = dataManager.getUsername();
        String address = dataManager.getBleAddress(userName, ProductType.mCurreentProductType);
        return address != null && address.equalsIgnoreCase(name);

    }

    /**
     * True when no address is stored for the current user and the current product type.
     */
    public boolean isNullDevice() {
        DataManager dataManager = DataManager.getInstance();
        String userName = dataManager.getUsername();
        String address = dataManager.getBleAddress(userName, ProductType.mCurreentProductType);
        return address == null;
    }

    public static final boolean PAIRLOG = false;

    /**
     *
     * @param bondedDevice 设备的address(相当于物理标志)
     * @return true表示配对指令已发出，false表示配对失败或未进行
     */
    @Override
    public boolean startPair(String bondedDevice) {
        // Runs only from a closed, unpaired state, so a second call during a pairing attempt
        // returns false at once. A true result means only that the pairing command was written.
        // Each failure tears down the link and usually restarts scanning, while an abort stops
        // scanning instead.
        if (mConnectionState == STATE_CLOSED && IsPaired == false) {
            // In DFU mode the connection belongs to the firmware update, so pairing is refused.
            if (mBleSendProxy.isDfuMode()) {
                return false;
            }
            IsPaired = false;
            mBleSendProxy.clearDfu();
            mConnectionState = STATE_CONNECTING;
            mError = 0;
            mAborted = false;
            mPaused = false;
            mRequestCompleted = false;
            mNotificationsEnabled = false;
            starttime = System.currentTimeMillis();
            // The GATT callbacks for this connection go to mPaireGattCallback. They fill mError,
            // mConnectionState and mAborted, which are checked below.
            final BluetoothGatt gatt = connect(bondedDevice, mPaireGattCallback);

            mBluetoothGatt =gatt;
            // check whether there was an error
            starttime = System.currentTimeMillis();
            if (gatt == null) {
                mBroadcastNotifier.broadCastBleException(2);
                mConnectionState = STATE_CLOSED;
                if (!isScan()) {
                    startScan(getClass().getName() + "gatt is null", false);
                }
                return false;
            }
            // A nonzero mError here comes from onConnectionStateChange or onServicesDiscovered,
            // for example 0x8000 combined with a failed connection status.
            if (mError > 0) {
                mBroadcastNotifier.broadCastBleException(2);
                mError = 0;
                if (mConnectionState == STATE_CONNECTING) {
                    //配对前的去处是未连接状态
                    mConnectionState = STATE_DISCONNECTED;
                    terminateConnection(gatt);
                } else if (mConnectionState != STATE_CLOSED) {
                    terminateConnection(gatt);
                }
                if (!isScan()) {
                    startScan(getClass().getName() + "---mError", false);
                }
                return false;
            }
            // An abort does not rescan, unlike the error paths, because the user asked to stop.
            if (mAborted) {
                if (mConnectionState == STATE_CONNECTING) {
                    //配对前的去处是未连接状态
                    mConnectionState = STATE_DISCONNECTED;
                    terminateConnection(gatt);
                } else if (mConnectionState != STATE_CLOSED) {
                    terminateConnection(gatt);
                }
                if (isScan()) {
                    stopScan(getClass().getName());
                }
                return false;
            }

            mBroadcastNotifier.broadCastHideBle();
            // If the device does not expose the expected primary service it is treated as the
            // wrong device: the link is dropped and scanning restarts.
            boolean exist = checkPrimaryService(gatt);
            if (!exist) {
                terminateConnection(gatt);
                if (!isScan()) {
                    startScan(getClass().getName() + "checkPrimaryService", false);
                }
                return false;
            }
            starttime = System.currentTimeMillis();

            boolean hasDeviceService = checkDeviceService(gatt);
            //检验Device service和Characteristic并返回是否存在
            if (!hasDeviceService) {
                terminateConnection(gatt);
                if (!isScan()) {
                    startScan(getClass().getName() + "readDeviceinfo", false);
                }
                return false;
            }
            // check whether there was an error
            starttime = System.currentTimeMillis();
            // The reads chain through onCharacteristicRead in the order 2A26, 2A27, 2A29, 2A28,
            // and they fill DataManager's DeviceInfo.
            readDeviceinfo(gatt);
            if (mError > 0) {
                mError = 0;
                terminateConnection(gatt);
                if (!isScan()) {
                    startScan(getClass().getName() + "checkPrimaryService error", false);
                }
                return false;
            }
            if (mAborted) {
                terminateConnection(gatt);
                if (isScan()) {
                    stopScan(getClass().getName());
                }
                return false;
            }

            // Notifications are enabled one characteristic at a time. A disconnect or GATT error
            // leads to a rescan, while an abort stops scanning.
            try {
                starttime = System.currentTimeMillis();
                //开启所有服务的 Indications
                openAllServices(gatt);
            } catch (DeviceDisconnectedException e) {
                terminateConnection(gatt);
                if (!isScan()) {
                    startScan(getClass().getName(), false);
                }
                return false;
            } catch (DfuException e) {
                terminateConnection(gatt);
                if (!isScan()) {
                    startScan(getClass().getName(), false);
                }
                return false;

            } catch (UploadAbortedException e) {
                terminateConnection(gatt);

                if (isScan()) {
                    stopScan(getClass().getName());
                }
                return false;
            }

            // From this point terminateConnectionPaired disconnects the link instead of only
            // setting mAborted.
            mConnectionState = STATE_PAIRING;
            try {
                // Blocks the calling thread for two seconds before the pairing command is sent.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            byte[] monitor_data = SendProtocol.getReconnectionPackage();
            // The pairing characteristic UUID is built from the given prefix and the discovered
            // primary service UUID. If the device lacks it, the attempt fails.
            UUID pairuuid = UUIDUtil.getCharacteristicByPrimaryService("01021921-9E06-A079-2E3F", this.mPrimaryServiceUUID);
            BluetoothGattCharacteristic pairBluetoothGattCharacteristic = mPrimaryService.getCharacteristic(pairuuid);
            if (pairBluetoothGattCharacteristic == null) {
                terminateConnection(gatt);
                if (!isScan()) {
                    startScan(getClass().getName(), false);
                }
                return false;

            }
            starttime = System.currentTimeMillis();
            // The write uses no-response mode, so it gives no write result. The device's answer
            // arrives through ackSuccess or ackFailure, which set IsPaired.
            writePairCmd(gatt, pairBluetoothGattCharacteristic, monitor_data);
            VolleyLog.e("writePairCmd");
            if (mError > 0) {
                mError = 0;
                terminateConnection(gatt);
                if (!isScan()) {
                    startScan(getClass().getName(), false);
                }
                return false;
            }
            if (mAborted) {
                terminateConnection(gatt);
                if (isScan()) {
                    stopScan(getClass().getName());
                }
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * If pairing is done or in progress, the link is disconnected, or closed when it is already
     * disconnected. Otherwise the call marks the attempt aborted and wakes any thread waiting on
     * mLock, so a blocked startPair step returns and sees mAborted.
     */
    @Override
    public void terminateConnectionPaired(final boolean updating, final String msg) {
        mBleSendProxy.clearWriteBle();
        if (IsPaired || mConnectionState == STATE_PAIRING) {
            // A link that is still active is disconnected, and cleanup then happens in
            // onConnectionStateChange. A link that is already disconnected but not yet closed has
            // its cache refreshed and is closed here.
            if (mConnectionState != STATE_DISCONNECTED && mConnectionState != STATE_CLOSED) {
                disconnect(mBluetoothGatt);
            } else if (mConnectionState != STATE_CLOSED) {
                refreshDeviceCache(mBluetoothGatt, true);
                close(mBluetoothGatt);
            }
        } else {
            mAborted = true;
            synchronized (mLock) {
                mLock.notifyAll();
            }
        }
        if (isScaning) {
            stopScan("terminateConnection");
        }
    }

    /**
     * Leaves the module in STATE_CLOSED whether or not a GATT object exists, after tearing down
     * any link.
     */
    void makeSureClose(){
        if(mBluetoothGatt==null){
            mConnectionState = STATE_CLOSED;
        }else {
            terminateConnection(mBluetoothGatt);
            mConnectionState = STATE_CLOSED;
        }
    }

    /**
     * 通过给的UUID前缀向该服务发指令
     */
    boolean sendClientCmd(byte[] cmd, String inStr) {
        // Returns false without a connection or a primary service. Otherwise it returns whether
        // the framework accepted the write request, not whether the device received it.
        if (cmd == null || mBluetoothGatt == null || mPrimaryService == null) {
            return false;
        }
        BluetoothGattCharacteristic registCharacter = mPrimaryService.getCharacteristic(
                UUIDUtil.getCharacteristicByPrimaryService(inStr, mPrimaryServiceUUID));
        if (registCharacter != null && mBluetoothGatt != null) {
            registCharacter.setValue(cmd);
            // Default write type asks for a response, so onCharacteristicWrite will fire and hand
            // the device to the proxy's DFU check.
            registCharacter.setWriteType(
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            return mBluetoothGatt.writeCharacteristic(registCharacter);
        } else {
            return false;
        }
    }

    /**
     * Enables the client configuration descriptor on every characteristic of the primary service.
     * The first exception stops the loop and reaches startPair.
     */
    private void openAllServices(BluetoothGatt gatt) throws DeviceDisconnectedException, DfuException, UploadAbortedException {
        List<BluetoothGattCharacteristic> characteristics = mPrimaryService.getCharacteristics();
        if (characteristics != null && characteristics.size() > 0) {
            for (BluetoothGattCharacteristic bluetoothGattCharacteristic : characteristics) {
                this.enableCCCD(gatt, bluetoothGattCharacteristic);
            }
        }
    }

    /**
     * Ignores the boolean from writeCharacteristic, so a rejected write goes unnoticed here.
     */
    private void writePairCmd(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] register_data) {
        characteristic.setValue(register_data);
        characteristic.setWriteType(
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        gatt.writeCharacteristic(characteristic);
    }

    // callbacks
    private final BluetoothGattCallback mPaireGattCallback = new BluetoothGattCallback() {

        // Every branch ends by notifying mLock, which lets startPair resume after any outcome.
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    mConnectionState = STATE_CONNECTED;
                    // For a device that is already bonded, this callback thread waits 1.6 s on the
                    // callback object before service discovery begins.
                    if (gatt.getDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
                        try {
                            synchronized (this) {
                                wait(1600);
                            }
                        } catch (final InterruptedException e) {
                        }
                    }

                    starttime = System.currentTimeMillis();
                    boolean result = gatt.discoverServices();//开始服务发现（异步）
                    if (result) {
                        // Wait for service discovery to finish
                        return;
                    }

                    // Service discovery could not start, so the error is recorded and mLock is
                    // woken with mConnectionState still STATE_CONNECTED.
                    mError = 4101;
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    // 回调断开连接状态
                    BluetoothModule.this.mBleSendProxy.reportBleStatus(BleTag.BleConnect.Disconnected);

                    mPaused = false;
                    mConnectionState = STATE_DISCONNECTED;
                    ClipProtocol.getInstance().getmReceiveProtocol().clearStack();
                    // 清除内部缓存
                    refreshDeviceCache(gatt, true);
                    close(gatt);
                    BluetoothModule.this.mBleSendProxy.clearWriteBle();
                    //若配对之后，直接断开连接为打开dfu模式
                    if (IsPaired && mBleSendProxy.isDfuMode()) {
                        IsPaired = false;
                        mBleSendProxy.checkHardWareUpgrade();
                    } else {
                        IsPaired = false;
                        // Scanning restarts only if no scan is running, pairing was not rejected
                        // and the user did not abort.
                        if (!isScan() && !isAckError && !mAborted) {
                            startScan(getClass().getName() + "Disconnected", false);
                        }
                    }
                }
            } else {
                // 连接状态没有成功，有可能是连接超时等问题
                if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    BluetoothModule.this.mBleSendProxy.reportBleStatus(BleTag.BleConnect.Disconnected);

                    mPaused = false;
                    mConnectionState = STATE_DISCONNECTED;
                    ClipProtocol.getInstance().getmReceiveProtocol().clearStack();
                    // 清除内部缓存
                    refreshDeviceCache(gatt, true);
                    close(gatt);
                    BluetoothModule.this.mBleSendProxy.clearWriteBle();
                    //若配对之后，直接断开连接为打开dfu模式
                    if (IsPaired && mBleSendProxy.isDfuMode()) {
                        IsPaired = false;
                        mBleSendProxy.checkHardWareUpgrade();
                    } else {
                        IsPaired = false;
                        if (!isScan() && !isAckError && !mAborted) {
                            startScan(getClass().getName() + "Disconnected error", false);
                        }
                    }
                } else {
                    mPaused = false;
                    // The failed status is marked with 0x8000. For example, status 133 (0x85)
                    // becomes 0x8085, which is positive, so startPair's mError > 0 check catches
                    // it.
                    mError = status | 0x8000;
                }
            }

            // 唤醒等待的线程
            synchronized (mLock) {
                mLock.notifyAll();
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            // STATE_CONNECTED_AND_READY tells the waiting connect step that discovery finished. A
            // failure status is marked with 0x4000, so 133 becomes 0x4085.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mConnectionState = STATE_CONNECTED_AND_READY;
            } else {
                mError = status | 0x4000;
            }
            synchronized (mLock) {
                mLock.notifyAll();
            }
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            // Sets the flag that the CCCD enabling in openAllServices waits for, or records the
            // error for it.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mNotificationsEnabled = true;
            } else {
                mError = status | 0x4000;
            }

            synchronized (mLock) {
                mLock.notifyAll();
            }
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // Each successful read stores one value and starts the read of the next one. Only the
            // last one, 2A28, also records the device's address and name and sets
            // mRequestCompleted, which ends the readDeviceinfo step.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                final DeviceInfo device = DataManager.getInstance().getmDeviceInfo();
                if (DeviceInfo.isDeviceCharacteristic("2A26", characteristic.getUuid().toString())) {
                    //获取deviceinfo中的固件版本信息

                    mReceivedData = characteristic.getValue();
                    if (mReceivedData != null && mReceivedData.length > 0) {
                        device.setFireware(new String(mReceivedData));
                    }

                    BluetoothGattService deviceService = gatt.getService(mDeviceServiceUUID);
                    BluetoothGattCharacteristic bluetoothGattCharacteristic = deviceService.getCharacteristic(DeviceInfo.getUUIDByID("2A27"));
                    readNextDeviceInfo(gatt, bluetoothGattCharacteristic);
                } else if (DeviceInfo.isDeviceCharacteristic("2A27", characteristic.getUuid().toString())) {
                    //获取deviceinfo中的硬件版本信息
                    mReceivedData = characteristic.getValue();
                    if (mReceivedData != null && mReceivedData.length > 0) {
                        device.setHardare(new String(mReceivedData));
                    }

                    BluetoothGattService deviceService = gatt.getService(mDeviceServiceUUID);
                    BluetoothGattCharacteristic bluetoothGattCharacteristic = deviceService.getCharacteristic(DeviceInfo.getUUIDByID("2A29"));
                    readNextDeviceInfo(gatt, bluetoothGattCharacteristic);

                } else if (DeviceInfo.isDeviceCharacteristic("2A29", characteristic.getUuid().toString())) {
                    //获取deviceinfo中的制造商信息
                    mReceivedData = characteristic.getValue();
                    if (mReceivedData != null && mReceivedData.length > 0) {
                        device.setManufacture(new String(mReceivedData));
                    }
                    BluetoothGattService deviceService = gatt.getService(mDeviceServiceUUID);
                    BluetoothGattCharacteristic bluetoothGattCharacteristic = deviceService.getCharacteristic(DeviceInfo.getUUIDByID("2A28"));
                    readNextDeviceInfo(gatt, bluetoothGattCharacteristic);
                } else if (DeviceInfo.isDeviceCharacteristic("2A28", characteristic.getUuid().toString())) {
                    //获取deviceinfo中的软件版本信息
                    mReceivedData = characteristic.getValue();
                    if (mReceivedData != null && mReceivedData.length > 0) {
                        device.setSoftware(new String(mReceivedData));
                    }

                    device.setTargetAddr(gatt.getDevice().getAddress());
                    device.setDevice(gatt.getDevice().getName());
                    mRequestCompleted = true;
                }
            } else {
                mError = status | 0x4000;
            }

            synchronized (mLock) {
                mLock.notifyAll();
            }
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // Every write completion, whatever its status, is passed to the proxy together with
            // the device.
            BluetoothModule.this.mBleSendProxy.checkIfWriteDfu(gatt.getDevice());
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Notifications enabled by openAllServices are parsed by the proxy.
            BluetoothModule.this.mBleSendProxy.parseCharacteristic(gatt, characteristic);
        }

    };

    /**
     * Adds no message handling and is used only for post. It is bound to the looper of the thread
     * that builds the module, and it is initialised before the constructor body runs, so the ack
     * callbacks can rely on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
