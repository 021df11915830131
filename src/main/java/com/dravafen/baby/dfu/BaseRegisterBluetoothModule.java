/*
 * Binds a BLE device to the current account through a blocking sequence. startBind either hands
 * off to the subclass's startbindShoe or runs startbind, which connects, finds the primary and
 * device-information services, reads the device information, enables notifications, writes the UID
 * and then the register command, and checks the acknowledgement. The calling thread waits on mLock
 * while the GATT callback, the timeout Handler and the UID timer update shared fields
 * (mConnectionState, mError, mAborted, mRequestCompleted, mAckData) and wake it. A step that needs
 * a service or characteristic UUID depends on mPrimaryServiceUUID and mDeviceServiceUUID having
 * been set by the earlier service checks.
 */
package com.dravafen.baby.dfu;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.VolleyLog;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.shoe.DravaFenShoeBindDetailActivity;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.SendProtocol;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.device.UUIDUtil;
import com.zaldeto.utils.DigitalUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.dfu.exception.DeviceDisconnectedException;
import no.nordicsemi.android.dfu.exception.DfuException;
import no.nordicsemi.android.dfu.exception.UploadAbortedException;

import org.simple.eventbus.EventBus;

/**
 * Abstract base whose subclasses supply startPair, terminateConnectionPaired, startbindShoe and
 * releaseBindProces; releaseBindProces is called whenever a bind attempt ends or the link drops.
 */
abstract class BaseRegisterBluetoothModule extends BaseBluetoothModule {
	
	/**
	 * Stored in mError when discoverServices returns false; being positive, it makes startbind's
	 * mError > 0 check fail the bind.
	 */
	static final int ERROR_SERVICE_DISCOVERY_NOT_STARTED = 4101;
	/**
	 * In-progress states are negative and STATE_DISCONNECTED is 0; STATE_CLOSED is the idle state,
	 * which startBind requires before it starts and which isBinding tests.
	 */
	static final int STATE_CONNECTING = -1;
	static final int STATE_CONNECTED = -2;
	
	/**
	 * This state is set after {@link BluetoothGatt#discoverServices()} finished successfully, all services discovered and
	 * the device is ready for communication.
	 */
	static final int STATE_CONNECTED_AND_READY = -3;

	/**
	 * State set just before the device is asked to disconnect.
	 */
	private static final int STATE_DISCONNECTING = -4;
	static final int STATE_DISCONNECTED = 0; // Note, there is already a constant android.bluetooth.BluetoothProfile.STATE_DISCONNECTED
	static final int STATE_CLOSED = -5;
	static final int STATE_PAIRING = -6;
	
	/**
	 * OR-ed with a failing GATT status so the low bits keep the status and the high bit marks its
	 * source, e.g. status 8 from service discovery becomes 8 | 0x4000 = 16392.
	 */
	static final int ERROR_CONNECTION_MASK = 0x4000;
	static final int ERROR_CONNECTION_STATE_MASK = 0x8000;
	
	static final int ERROR_DEVICE_DISCONNECTED = 0x1000;
	private static final int ERROR_MASK = 0x1000;

	/**
	 * Timeout armed around connect; when it fires, the Handler sets mError to 1 and wakes
	 * connect's wait loop after 10 000 ms.
	 */
	private static final int MSG_REGISTER_TIMEOUT = 1;
	private static final int DELAY_REGISTER_TIMEOUT = 10000;

	/**
	 * Written by callback threads and polled by the thread waiting on mLock, hence volatile.
	 */
	protected volatile boolean mRequestCompleted;

	protected int mError;
	protected final Object mLock = new Object();
	protected int mConnectionState = STATE_CLOSED;
	protected boolean mPaused;
	protected boolean mAborted;
	protected UUID mDeviceServiceUUID;
	protected UUID mPrimaryServiceUUID;
	protected BluetoothGattService mPrimaryService;
	protected String mDeviceName;

	/**
	 * mReceivedData holds the last device-information value read; mAckData holds the last
	 * notification on the command characteristic whose first byte is not 0x69.
	 */
	protected byte[] mReceivedData = null;
	protected byte[] mAckData = null;
	protected volatile boolean isBinded;
	protected long starttime;
	/**
	 * Reports only whether a connection is in progress, i.e. the state has left STATE_CLOSED;
	 * isPairing applies the same test.
	 */
	public boolean isBinding(){
		return mConnectionState != STATE_CLOSED;
	}
	
	public boolean isPairing(){
		return mConnectionState != STATE_CLOSED;
	}
	
	public abstract boolean startPair(String address);
	public abstract void terminateConnectionPaired(boolean isBinding,String action);
	public boolean isBinded() {
		return isBinded;
	}

	public void setBinded(boolean isBinded) {
		this.isBinded = isBinded;
	}

	/**
	 * Runs the whole bind on the calling thread, which blocks until it ends. It only starts when
	 * the module is idle and not in DFU mode; success posts EVENT_BIND and then closes the
	 * connection through terminateConnectionBind.
	 */
	public void startBind(String macAdress) {
		// Scan-bind products take the subclass path; any refusal or failure there is reported to
		// the shoe bind screen as an Error status.
		if(ProductType.isScanBind()){
			if(mConnectionState == STATE_CLOSED && !mBleSendProxy.isDfuMode()){
				boolean is = startbindShoe(macAdress);
				if(is){
					setBinded(true);
					EventBus.getDefault().post(EVENT_BIND, "bind_notify");
					terminateConnectionBind(true);
				} else {
					EventBus.getDefault().post(DravaFenShoeBindDetailActivity.UidStatus.Error, "ShoeBindTag");
				}
			}else {
				EventBus.getDefault().post(DravaFenShoeBindDetailActivity.UidStatus.Error, "ShoeBindTag");
			 }
		} else{
			if(mConnectionState == STATE_CLOSED && !mBleSendProxy.isDfuMode()){
				// Set before startbind so that isBinding reports true at once and a second
				// startBind call falls through the guard.
				mConnectionState = STATE_CONNECTING;
				final BindState ret = startbind(macAdress);
				if (ret == BindState.SUCCESS) {
					setBinded(true);
					Log.e("hu","bindSucc");
					EventBus.getDefault().post(EVENT_BIND, "bind_notify");

					if (isScan()) {
						stopScan(getClass().getName());
					}
					terminateConnectionBind(true);
				} else if (ret == BindState.DFU){
					if (isScan()) {
						stopScan("dfu");
					}
				}
			}
		}
		
	
	}


	private static final String EVENT_BIND = "bindsucc";
	 protected abstract boolean startbindShoe(String address);

	private enum BindState {
		FAILURE, SUCCESS, DFU
	}

	/**
	 * Returns SUCCESS only when a register acknowledgement passes ackResponse. Every FAILURE first
	 * tears down the GATT connection; an abort stops scanning, while other failures restart it if
	 * it is not already running.
	 */
	private BindState startbind(String deviceAddress) {
		starttime=System.currentTimeMillis();
		// Clears per-attempt flags before connecting, because the callbacks and wait loops read
		// these shared fields.
		setBinded(false);
		mBleSendProxy.clearDfu();
		mError = 0;
		mAborted = false;
		mPaused = false;
		mRequestCompleted = false;
		mNotificationsEnabled = false;
		mHandler.removeMessages(MSG_REGISTER_TIMEOUT);
		// If the link never changes state within 10 s, the Handler sets mError to 1, which ends
		// connect's wait and sends startbind down the error branch.
		mHandler.sendEmptyMessageDelayed(MSG_REGISTER_TIMEOUT,
				DELAY_REGISTER_TIMEOUT);
		Log.e("hu", deviceAddress + "-------------------");
		final BluetoothGatt gatt = connect(deviceAddress, mGattCallback);
		// connect has returned, so the timeout is disarmed whether or not the link came up.
		mHandler.removeMessages(MSG_REGISTER_TIMEOUT);
		mBluetoothGatt = gatt;
		if (gatt == null) {
			mConnectionState = STATE_CLOSED;
			// Gatt is null when Bluetooth adapter is not enabled or the
			// connection could not be created.
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		} else if (mError > 0) { // error occurred
			mError = 0;
			if (mConnectionState == STATE_CONNECTING) {
				mConnectionState = STATE_DISCONNECTED;
				terminateConnection(gatt);
			} else if (mConnectionState != STATE_CLOSED) { // do not call
															// disconnect is
															// state is CLOSED
															// already
				terminateConnection(gatt);
			}
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		} else if (mAborted) {
			if (mConnectionState == STATE_CONNECTING) {
				mConnectionState = STATE_DISCONNECTED;
				terminateConnection(gatt);
			} else if (mConnectionState != STATE_CLOSED) { // do not call
															// disconnect is
															// state is CLOSED
															// already
				terminateConnection(gatt);
			}
			if (isScan()) {
				stopScan(getClass().getName() + "abort");
			}
			return BindState.FAILURE;
		}

		// Connected and services are discovered
		final boolean ret = checkPrimaryService(gatt);
		if (!ret) {
			terminateConnection(gatt);
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		}
		// Sets mDeviceServiceUUID, which readDeviceinfo and the read callback need to reach the
		// device-information characteristics.
		final boolean ret2 = checkDeviceService(gatt);
		if(!ret2){
			terminateConnection(gatt);
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		} else {
			
			// Blocks until the chained reads finish or fail; the manufacturer string stored here
			// is the one tested after notifications are enabled.
			readDeviceinfo(gatt);

		}
		
		if (mError > 0) { // error occurred
			mError = 0;
			terminateConnection(gatt);
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		} else if (mAborted) {
			terminateConnection(gatt);
			if (isScan()) {
				stopScan(getClass().getName() + "abort");
			}
			return BindState.FAILURE;
		}		final UUID command2uuid = UUIDUtil.getCharacteristicByPrimaryService(
				 "01021921-9E06-A079-2E3F", mPrimaryServiceUUID);

		// Same UUID derivation as in onDescriptorWrite and onCharacteristicChanged, so writes and
		// notifications use this one characteristic.
		final BluetoothGattCharacteristic characteristic21 = mPrimaryService
				.getCharacteristic(command2uuid);
		
		if (characteristic21 == null) {
			terminateConnection(gatt);
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		}

		// Enable notifications
		try {
			// Notifications must be on before any write, since writeCmd and writeTryCmd only
			// finish when onCharacteristicChanged reports a response.
			enableCCCD(gatt, characteristic21);
		}

		catch (DeviceDisconnectedException e1) {
			terminateConnection(gatt);
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		} catch (DfuException e1) {
			terminateConnection(gatt);
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		} catch (UploadAbortedException e1) {
			terminateConnection(gatt);
			if (isScan()) {
				stopScan(getClass().getName() + "abort");
			}
			return BindState.FAILURE;
		}
		DeviceInfo deviceInfo=DataManager.getInstance().getmDeviceInfo();
		// A manufacturer equal, ignoring case, to "LEDO" ends the bind here: DfuDelegate takes
		// over and the connection stays open.
		if(deviceInfo.getManufacture().equalsIgnoreCase("LEDO")){
			stopScan(getClass().getName());
			DfuDelegate.getInstance().checkIfNeccessaryDfuBind();
			return BindState.DFU;
		}
		try {
			// Blocks the binding thread for one second before the UID write.
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		Account account = RequestManager.getInstance().getmAccountReq()
				.getAccount();
		// Without an account the UID write is skipped and only the register command is sent.
		if (account != null) {
			String username = account.getUid();
    	    // Sends the last 16 characters of the uid, e.g. a 20-character uid yields characters 4
    	    // to 19; a uid shorter than 16 characters makes substring throw.
    	    byte[] data = SendProtocol.getUidData(username.substring(username.length() - 16));
    		try {
    			// Reset so that writeTryCmd's retry limit counts from this write.
    			mWriteUIDTryCount = 0; 
    			// writeTryCmd returns false only when the platform refused to queue the write.
    			if (!writeTryCmd(gatt, characteristic21, data)) {
    				terminateConnection(gatt);
    				if (!isScan()) {
    					startScan(getClass().getName(), false);
    				}
    			}
    		} catch (UploadAbortedException e1) {
    			terminateConnection(gatt);
    			if (isScan()) {
    				stopScan(getClass().getName() + "abort");
    			}
    			return BindState.FAILURE;
    		} catch (DfuException e1) {
    			terminateConnection(gatt);
    			if (!isScan()) {
    				startScan(getClass().getName(), false);
    			}
    			return BindState.FAILURE;
    		} catch (DeviceDisconnectedException e1) {
    			terminateConnection(gatt);
    			if (!isScan()) {
    				startScan(getClass().getName(), false);
    			}
    			return BindState.FAILURE;
    		}

		}
		// writeCmd clears mAckData first, so only a notification that arrives after this write can
		// count as the register acknowledgement.
		byte[] register_data = SendProtocol.getRegisterData();
		try {
			boolean isSenderror = writeCmd(gatt, characteristic21,
					register_data);
			if (!isSenderror) {
				terminateConnection(gatt);
				if (!isScan()) {
					startScan(getClass().getName(), false);
				}
			}
		} catch (UploadAbortedException e1) {
			terminateConnection(gatt);
			if (isScan()) {
				stopScan(getClass().getName() + "abort");
			}
			return BindState.FAILURE;
		} catch (DfuException e1) {
			terminateConnection(gatt);
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		} catch (DeviceDisconnectedException e1) {
			terminateConnection(gatt);
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		}

		// mAckData stays null if the wait ended without a notification whose first byte differs
		// from 0x69.
		if (mAckData != null) {
			boolean flag = ackResponse(gatt, mAckData);
			Log.e("hu", "----------------------kk" + flag);
			if (flag) {
				return BindState.SUCCESS;
			} else {
				terminateConnection(gatt);
				try {
				     // Pauses 600 ms after teardown before the scan restarts.
				     Thread.sleep(600);
				 } catch (InterruptedException e) {
				     e.printStackTrace();
				 }
				if (!isScan()) {
					startScan(getClass().getName(), false);
				}
				return BindState.FAILURE;
			}
		} else {
			terminateConnection(gatt);
			if (!isScan()) {
				startScan(getClass().getName(), false);
			}
			return BindState.FAILURE;
		}
	}

	 

	/**
	 * Delivers the connect timeout: it sets mError to 1 and wakes every waiter on mLock, so the
	 * bind takes its error path.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REGISTER_TIMEOUT:
				VolleyLog.e("register timeout");
				mError = 1;
				synchronized (mLock) {
					mLock.notifyAll();
				}
				break;
			default:
				break;
			}
		};
	};
	
	  

	   

	// Marks the UID write as timed out after one second without a response
	private CountDownTimer mUidCountTimer = new CountDownTimer(1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		// Sets both flags so that writeTryCmd's wait loop exits and its retry logic can tell a
		// timeout from a real response.
		@Override
		public void onFinish() {
			mRequestCompleted = true;
			isTimeout = true;
			synchronized (mLock) {
				mLock.notifyAll();
			}
		}
	};
	/**
	 * True only when the last UID write ended by mUidCountTimer rather than by a notification.
	 */
	private boolean isTimeout = false;
	protected BleProxy mBleSendProxy = null;
	/** The Bluetooth Gatt object */
	protected BluetoothGatt mBluetoothGatt;
	protected boolean mNotificationsEnabled;
	protected volatile boolean IsPaired=false;
	
	  
	

	/**
	 * Set from the second byte of a 0x69 notification: 0 gives true, anything else false.
	 */
	protected volatile boolean mSameUid;

	/**
	 * Counts queued UID writes; writeTryCmd retries after a timeout while the count is at most 3.
	 */
	protected int mWriteUIDTryCount = 0;

	/**
	 * Translates GATT events into the shared fields and wakes the thread waiting on mLock; every
	 * callback except onCharacteristicWrite ends with a notify.
	 */
	protected final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt,
				final int status, final int newState) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// 1. Connection state changed to connected
				if (newState == BluetoothProfile.STATE_CONNECTED) {
					mHandler.removeMessages(MSG_REGISTER_TIMEOUT);
					mConnectionState = STATE_CONNECTED;
					// For an already bonded device it waits 1.6 s before discovery; the wait is on
					// the callback object itself, which nothing notifies, so it acts as a plain
					// delay.
					if (gatt.getDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
						try {
							synchronized (this) {
								wait(1600);
							}
						} catch (final InterruptedException e) {
						}

					}

					// A false return means discovery never started, so onServicesDiscovered will
					// not come and the error must be raised here.
					final boolean success = gatt.discoverServices();
					if (!success) {
						// service discovery not started
						mError = ERROR_SERVICE_DISCOVERY_NOT_STARTED;
						releaseBindProces();
					}
				}
				// 2. Connection state changed to disconnected
				else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

					// On disconnection the cache is refreshed and the GATT closed; close sets
					// STATE_CLOSED and clears mBluetoothGatt, so later teardown calls in startbind
					// skip disconnecting.
					mHandler.removeMessages(MSG_REGISTER_TIMEOUT);
					mPaused = false;
					mConnectionState = STATE_DISCONNECTED;
					refreshDeviceCache(gatt, true);
					close(gatt);
					releaseBindProces();
					mBleSendProxy.checkHardWareUpgrade();
				}
			} else {
				mHandler.removeMessages(MSG_REGISTER_TIMEOUT);
				if (newState == BluetoothProfile.STATE_DISCONNECTED) {

					mPaused = false;
					mConnectionState = STATE_DISCONNECTED;
					refreshDeviceCache(gatt, true);
					close(gatt);
					mBleSendProxy.checkHardWareUpgrade();
				} else {
					mPaused = false;
					// A failed status without disconnection is kept with its origin mask, e.g.
					// status 8 becomes 8 | 0x8000 = 32776.
					mError = status | ERROR_CONNECTION_STATE_MASK;

				}
				releaseBindProces();
			}

			// Wakes the thread parked in connect, whose loop ends once the state is no longer
			// CONNECTING or CONNECTED or an error is set.
			synchronized (mLock) {
				mLock.notify();
			}
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt gatt,
				final int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Leaving STATE_CONNECTED releases connect's wait, and the later wait loops in
				// enableCCCD, writeCmd and writeTryCmd keep waiting only while this state holds.
				mConnectionState = STATE_CONNECTED_AND_READY;
			} else {
				mError = status | ERROR_CONNECTION_MASK;
			}

			synchronized (mLock) {
				mLock.notifyAll();
			}
		}

		@Override
		public void onDescriptorWrite(final BluetoothGatt gatt,
				final BluetoothGattDescriptor descriptor, final int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {

				final UUID charq10_uuid = UUIDUtil
						.getCharacteristicByPrimaryService("01021921-9E06-A079-2E3F",
								mPrimaryServiceUUID);
				if (descriptor.getCharacteristic().getUuid()
						.equals(charq10_uuid)) {
					// ENABLE_NOTIFICATION_VALUE begins with 1, so this becomes true after
					// enableCCCD's descriptor write succeeds on the command characteristic.
					mNotificationsEnabled = descriptor.getValue()[0] == 1;
				}
			} else {
				mError = status | ERROR_CONNECTION_MASK;
			}

			synchronized (mLock) {
				mLock.notifyAll();
			}
		}

		@Override
		public void onCharacteristicRead(final BluetoothGatt gatt,
				final BluetoothGattCharacteristic characteristic,
				final int status) {
			// Reads 2A26, 2A27, 2A29 and 2A28 in turn, each callback issuing the next read; the
			// waiting thread is woken only after the last read or on an error.
			if (status == BluetoothGatt.GATT_SUCCESS) {

				DeviceInfo deviceinfo=DataManager.getInstance().getmDeviceInfo();

				if (DeviceInfo.isDeviceCharacteristic("2A26", characteristic.getUuid().toString())) {
					VolleyLog.e("read FIRMWARE");
					mReceivedData = characteristic.getValue();
					if(mReceivedData!=null&& mReceivedData.length > 0)
						deviceinfo.setFireware(new String(mReceivedData));
					final BluetoothGattService deviceInformationService = gatt.getService(mDeviceServiceUUID);
					final BluetoothGattCharacteristic firmwareCharacteristic = deviceInformationService
							.getCharacteristic(DeviceInfo.getUUIDByID("2A27"));
					readNextDeviceInfo(gatt, firmwareCharacteristic);
					
				} else if(DeviceInfo.isDeviceCharacteristic("2A27", characteristic.getUuid().toString())) {
					mReceivedData = characteristic.getValue();
					if(mReceivedData!=null&& mReceivedData.length > 0)
						deviceinfo.setHardare(new String(mReceivedData));
					final BluetoothGattService deviceInformationService = gatt.getService(mDeviceServiceUUID);
					final BluetoothGattCharacteristic firmwareCharacteristic = deviceInformationService
							.getCharacteristic(DeviceInfo.getUUIDByID("2A29"));
					readNextDeviceInfo(gatt, firmwareCharacteristic);
				} else if(DeviceInfo.isDeviceCharacteristic("2A29", characteristic.getUuid().toString())) {
					VolleyLog.e( "read MANUFACTURE");
					mReceivedData = characteristic.getValue();
					if(mReceivedData!=null&& mReceivedData.length > 0)
						deviceinfo.setManufacture(new String(mReceivedData));
					final BluetoothGattService deviceInformationService = gatt.getService(mDeviceServiceUUID);
					final BluetoothGattCharacteristic firmwareCharacteristic = deviceInformationService
							.getCharacteristic(DeviceInfo.getUUIDByID("2A28"));
					readNextDeviceInfo(gatt, firmwareCharacteristic);
				}else if(DeviceInfo.isDeviceCharacteristic("2A28", characteristic.getUuid().toString())) {
					VolleyLog.e( "read SOFTWARE");
					mReceivedData = characteristic.getValue();
					if(mReceivedData!=null&& mReceivedData.length > 0)
						deviceinfo.setSoftware(new String(mReceivedData));
					// Once the last value is in, the device address and name are stored too and
					// mRequestCompleted ends readDeviceinfo's wait.
					deviceinfo.setTargetAddr(gatt.getDevice().getAddress());
					deviceinfo.setDevice(gatt.getDevice().getName());
					mRequestCompleted = true;
					synchronized (mLock) {
						mLock.notifyAll();
					}
				}
			} else {
				mError = status | ERROR_CONNECTION_MASK;
				synchronized (mLock) {
					mLock.notifyAll();
				}
			}
		}

		@Override
		public void onCharacteristicWrite(final BluetoothGatt gatt,
				final BluetoothGattCharacteristic characteristic,
				final int status) {
			// Does not notify mLock; writes finish only through a notification, the UID timer, an
			// error, a state change or an abort.
			mBleSendProxy.checkIfWriteDfu(gatt.getDevice());
		}

		@Override
		public void onCharacteristicChanged(final BluetoothGatt gatt,
				final BluetoothGattCharacteristic characteristic) {

			final UUID charq10_uuid = UUIDUtil
					.getCharacteristicByPrimaryService("01021921-9E06-A079-2E3F",
							mPrimaryServiceUUID);
			// Notifications on other characteristics change nothing but still wake the waiter,
			// which re-checks its loop condition.
			if (characteristic.getUuid().equals(charq10_uuid)) {
				// A value starting 0x69 is a UID response, e.g. {0x69, 0x00} sets mSameUid; any
				// other value, e.g. one starting 104, is kept as the register acknowledgement.
				if ((0x0069) == characteristic.getValue()[0]) {
					mRequestCompleted = true;
					if ((0x00) == characteristic.getValue()[1])
						mSameUid = true;
					else
						mSameUid = false;
				} else {
					mAckData = characteristic.getValue();
					mRequestCompleted = true;
				}
			}
			synchronized (mLock) {
				mLock.notifyAll();
			}

		}

	};

	 
	
	/**
	 * Returns null when the adapter is off or connectGatt fails; otherwise it blocks and returns
	 * the GATT even after an error or abort, leaving the caller to inspect mError and mAborted.
	 */
	protected BluetoothGatt connect(final String deviceAddress,
			final BluetoothGattCallback callback) {
		// Bluetooth must be enabled
		if (!mBluetoothAdapter.isEnabled())
			return null;
		mConnectionState = STATE_CONNECTING;
		final BluetoothDevice device = mBluetoothAdapter
				.getRemoteDevice(deviceAddress);
		final BluetoothGatt gatt = device.connectGatt(
				DravaFenApplication.INSTANCE, false, callback);
		if (gatt == null) {
			return null;
		}

		try {
			synchronized (mLock) {
				// Because && binds tighter than ||, a paused module keeps waiting even after an
				// error, abort or state change.
				while (((mConnectionState == STATE_CONNECTING) || (mConnectionState == STATE_CONNECTED))
						&& mError == 0 && !mAborted || mPaused) {
					mLock.wait();
				}
			}
		} catch (final InterruptedException e) {
		}
		return gatt;
	}

	/**
	 * The first service that UUIDUtil accepts as primary wins; its UUID and service object are
	 * stored for the later characteristic lookups.
	 */
	protected boolean checkPrimaryService(final BluetoothGatt gatt) {
		boolean result = false;

		final List<BluetoothGattService> services = gatt.getServices();
		for (final BluetoothGattService service : services) {
			final String uuid = service.getUuid().toString();
			if (UUIDUtil.isPrimaryService(uuid)) {
				mPrimaryServiceUUID = service.getUuid();
				mPrimaryService = service;
				result = true;
				break;
			}
		}

		return result;

	}
	
	/**
	 * Like checkPrimaryService, but only the UUID is kept, since the readers fetch the service by
	 * UUID each time.
	 */
	protected boolean checkDeviceService(final BluetoothGatt gatt) {
		boolean result = false;

		final List<BluetoothGattService> services = gatt.getServices();
		for (final BluetoothGattService service : services) {
			final String uuid = service.getUuid().toString();
			if (UUIDUtil.isDeviceService(uuid)) {
				mDeviceServiceUUID = service.getUuid();
				result = true;
				break;
			}
		}
		return result;

	}

	/**
	 * Reads the device information characteristics one after another and waits until all of them are read.
	 * 
	 * @param bluetoothGatt
	 *            the GATT device
	 */
	protected void readDeviceinfo(BluetoothGatt bluetoothGatt) {
		// The first read starts the chain continued in onCharacteristicRead; completion is
		// signalled through mRequestCompleted after the last read.
		mError = 0;
		mRequestCompleted = false;
		final BluetoothGattService deviceInformationService = bluetoothGatt.getService(mDeviceServiceUUID);
		final BluetoothGattCharacteristic firmwareCharacteristic = deviceInformationService
				.getCharacteristic(DeviceInfo.getUUIDByID("2A26"));
	 
		final boolean isSccuess = bluetoothGatt.readCharacteristic(firmwareCharacteristic);
		if (isSccuess) {
			try {
				synchronized (mLock) {
					while (((mError == 0) && (!mAborted) && (!mRequestCompleted)) || mPaused) {
						mLock.wait();
					}
				}
			} catch (InterruptedException e) {

			}
		} else {
			// A refused first read is reported through mError, which startbind checks right after
			// this call.
			mError = 1;
		}
	}

	protected void readNextDeviceInfo(final BluetoothGatt gatt,
			final BluetoothGattCharacteristic next) {
		// A missing characteristic or a refused read breaks the chain, so the error must be raised
		// and the waiter woken here.
		if (next == null || !gatt.readCharacteristic(next)) {
			mError = 1;
			synchronized (mLock) {
				mLock.notifyAll();
			}
		}
	}

	/**
	 * Writes ENABLE_NOTIFICATION_VALUE to the first descriptor only, because the loop breaks after
	 * one. With no descriptors mError is set, the wait is skipped and a DfuException follows.
	 * Exceptions are checked in order: abort, then error, then lost connection.
	 */
	protected void enableCCCD(final BluetoothGatt gatt,
			final BluetoothGattCharacteristic characteristic)
			throws DeviceDisconnectedException, DfuException,
			UploadAbortedException {
		Log.e("hu", "endbalccd");
		mNotificationsEnabled = false;
		mError = 0;
		gatt.setCharacteristicNotification(characteristic, true);
		final List<BluetoothGattDescriptor> list_Descriptors = characteristic
				.getDescriptors();
		if (null == list_Descriptors || list_Descriptors.size() == 0) {
			mError = 1;
		} else {
			for (BluetoothGattDescriptor descriptor : list_Descriptors) {

				descriptor
						.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				gatt.writeDescriptor(descriptor);
				break;
			}
		}

		try {
			synchronized (mLock) {
				while ((!mNotificationsEnabled && (mConnectionState == STATE_CONNECTED_AND_READY) && (mError == 0) && (!mAborted))
						|| mPaused)
					mLock.wait();
			}
		} catch (final InterruptedException e) {
		}

		if (mAborted)
			throw new UploadAbortedException();
		if (mError != 0) {
			final int error = mError;
			mError = 0;
			// mError is cleared before throwing so the next step starts clean.
			throw new DfuException("Unable to set  state", error);
		}
		if (mConnectionState != STATE_CONNECTED_AND_READY)
			throw new DeviceDisconnectedException("Unable to set  state",
					mConnectionState);
	}

	/**
	 * Returns false only when the write is not queued; otherwise it waits with no timeout of its
	 * own until a notification, error, abort or state change, and then returns true or throws.
	 */
	protected boolean writeCmd(final BluetoothGatt bluetoothGatt,
			final BluetoothGattCharacteristic bluetoothGattCharacteristic,
			byte[] register_data)
			throws UploadAbortedException, DfuException,
			DeviceDisconnectedException {
		boolean isSender = false;
		mAckData = null;
		mError = 0;
		mRequestCompleted = false;
		bluetoothGattCharacteristic.setValue(register_data);
		bluetoothGattCharacteristic
				.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
		Log.e("hu", "writeCmd");
		final boolean result = bluetoothGatt
				.writeCharacteristic(bluetoothGattCharacteristic);
		if (result) {

			try {
				synchronized (mLock) {
					while ((!mRequestCompleted
							&& (mConnectionState == STATE_CONNECTED_AND_READY)
							&& (mError == 0) && (!mAborted)) || mPaused) {
						mLock.wait();
					}
				}
			} catch (final InterruptedException e) {
			}

			if (mAborted) {
				throw new UploadAbortedException();
			}
			// mRequestCompleted is set when a notification is received by
			// onCharacteristicChanged(..)

			if (mError != 0) {
				throw new DfuException("Unable to write Op Code ", mError);
			}
			if (mConnectionState != STATE_CONNECTED_AND_READY)
				throw new DeviceDisconnectedException(
						"Unable to writeCmd ", mConnectionState);
			isSender = true;
		}
		return isSender;

	}

	
	/**
	 * Like writeCmd, but mUidCountTimer ends the wait after one second. On timeout it writes again
	 * recursively while mWriteUIDTryCount is at most 3: counts 1, 2 and 3 retry, and after the
	 * fourth write the count 4 stops it. A timed-out write still returns true.
	 */
	protected boolean writeTryCmd(final BluetoothGatt bluetoothGatt,
			final BluetoothGattCharacteristic bluetoothGattCharacteristic,
			byte[] register_data)
			throws UploadAbortedException, DfuException,
			DeviceDisconnectedException {
		boolean isSender = false;
		mError = 0;
		mRequestCompleted = false;
		isTimeout = false;

 
		bluetoothGattCharacteristic.setValue(register_data);
		bluetoothGattCharacteristic
				.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
		final boolean result = bluetoothGatt
				.writeCharacteristic(bluetoothGattCharacteristic);
		if (result) {
			mWriteUIDTryCount++;

			mUidCountTimer.start();

			try {
				synchronized (mLock) {
					while ((!mRequestCompleted
							&& (mConnectionState == STATE_CONNECTED_AND_READY)
							&& (mError == 0) && (!mAborted)) || mPaused) {
						mLock.wait();
					}
				}
			} catch (final InterruptedException e) {
				if (mUidCountTimer != null)
					mUidCountTimer.cancel();
			}

			if (mAborted) {
				if (mUidCountTimer != null)
					mUidCountTimer.cancel();
				throw new UploadAbortedException();
			}
			// mRequestCompleted is set either when a notification is received by
			// onCharacteristicChanged(..) or when the UID timer runs out.

			if (mError != 0) {
				if (mUidCountTimer != null)
					mUidCountTimer.cancel();
				throw new DfuException("Unable to write Op Code ", mError);
			}
			if (mConnectionState != STATE_CONNECTED_AND_READY) {
				if (mUidCountTimer != null)
					mUidCountTimer.cancel();
				throw new DeviceDisconnectedException("Unable to writeCmd ",
						mConnectionState);
			}

			if (mUidCountTimer != null)
				mUidCountTimer.cancel();
			if (isTimeout) {
				if (mWriteUIDTryCount <= 3) {
					writeTryCmd(bluetoothGatt, bluetoothGattCharacteristic,
							register_data);
				}
			}
			isSender = true;
		} else {
			if (mUidCountTimer != null)
				mUidCountTimer.cancel();
		}
		return isSender;

	}

	 
	/**
	 * 处理注册应答数据
	 * 
	 * @param bluetoothGatts
	 * @param ack
	 */
	protected boolean ackResponse(BluetoothGatt bluetoothGatts, final byte[] ack) {
		// Parses the first two bytes as unsigned through hex, e.g. (byte) 0xE8 becomes "e8" and
		// 232. Success requires type 104 and result 0 and at least 8 bytes, because bytes 2 to 7
		// are copied as signed values (0xF0 gives -16) and stored with the address.
		boolean isSuccess = false;
		if (null == ack || ack.length <= 0) {
			return false;
		}
		DeviceInfo mDeviceService=DataManager.getInstance().getmDeviceInfo();

		int type = Integer.parseInt(
				DigitalUtil.bytesToHexString(new byte[]{ack[0]}), 16);
		int result = Integer.parseInt(
				DigitalUtil.bytesToHexString(new byte[]{ack[1]}), 16);
		Log.e("hu", type + "----------->" + result);

		if ((104 == type) && (0 == result)) {
			// success;
			int[] code = new int[6];
			for (int k = 0; k < 6; k++) {
				code[k] = ack[k + 2];
			}
			DataManager dataManager=DataManager.getInstance();

			// Saves the device for the current user with its address, product type, six-value code
			// and primary service UUID.
			dataManager.updateAddress(dataManager.getUsername(), bluetoothGatts.getDevice().getAddress(),
					ProductType.mCurreentProductType,
					code, mPrimaryServiceUUID.toString());
			mDeviceService.setDevicehave(true);
			mDeviceService.savePref();
			isSuccess = true;

		}
		return isSuccess;
	}

	UUID getmPrimaryServiceUUID() {
		return mPrimaryServiceUUID;
	}


	/**
	 * STATE_CLOSED set here is the idle state that startBind requires before it starts another
	 * bind.
	 */
	protected void close(BluetoothGatt gatt) {
		gatt.close();
		mConnectionState = STATE_CLOSED;
		mBluetoothGatt = null;
	}

	public abstract void releaseBindProces();

	int getmConnectionState() {
		return mConnectionState;
	}

	/**
	 * Has no timeout; it ends only when the callback reports a disconnection, closes the GATT or
	 * sets mError.
	 */
	private void waitUntilDisconnected() {
		try {
			synchronized (mLock) {
				while ((mConnectionState != STATE_DISCONNECTED
						&& mConnectionState != STATE_CLOSED)
						&& mError == 0) {
					mLock.wait();
				}
			}
		} catch (final InterruptedException e) {
		}
	}



	/**
	 * If the link is already down it only refreshes and closes. Otherwise it asks for a
	 * disconnection and waits; the callback usually closes the GATT itself, so close runs again
	 * only when the state is not yet CLOSED.
	 */
	protected void disconnect(final BluetoothGatt gatt) {
		if (mConnectionState == STATE_DISCONNECTED) {
			refreshDeviceCache(gatt, true);
			close(gatt);
		} else {
			mConnectionState = STATE_DISCONNECTING;
			gatt.disconnect();

			waitUntilDisconnected();
			if (mConnectionState != STATE_CLOSED) {
				refreshDeviceCache(gatt, true);
				close(gatt);
			}
		}
	}

	/**
	 * Calls BluetoothGatt's hidden refresh() through reflection; any reflection failure is
	 * ignored. Every caller in this class passes force as true.
	 */
	protected void refreshDeviceCache(final BluetoothGatt gatt,
			final boolean force) {
		/*
		 * There is a refresh() method in BluetoothGatt class but for now it's
		 * hidden. We will call it using reflections.
		 */
		// Refresh only when forced or when the device is not bonded
		if (force || gatt.getDevice().getBondState() == BluetoothDevice.BOND_NONE) {
			try {
				final Method refresh = gatt.getClass().getMethod("refresh");
				if (refresh != null) {
					refresh.invoke(gatt);
				}
			} catch (final Exception e) {
			}
		}
	}

	/**
	 * Disconnects gatt and calls {@link #refreshDeviceCache} method. Refreshing should clear cache of the old device services.
	 * 
	 * @param gatt
	 *            GATT device to be refreshed
	 */
	protected void terminateConnection(final BluetoothGatt gatt) {
		// Asks for a disconnection while the link is up; an already disconnected but unclosed GATT
		// is just refreshed and closed.
		if ((mConnectionState != STATE_DISCONNECTED)
				&& (mConnectionState != STATE_CLOSED)) {
			disconnect(gatt);
		} else {
			if (mConnectionState != STATE_CLOSED) {
				refreshDeviceCache(gatt, true);
				close(gatt);
			}
		}
	}

	
	/**
	 * Before the bind succeeds it only sets mAborted and wakes the binding thread, which then
	 * tears the connection down itself. After success it disconnects the stored GATT. Either way
	 * scanning stops and releaseBindProces runs.
	 */
	void terminateConnectionBind(boolean isBinding) {
		mBleSendProxy.clearWriteBle();
		if (!isBinded) {
			mAborted = true;
			synchronized (mLock) {
				mLock.notifyAll();
			}
		} else {
			if (mBluetoothGatt == null) {
				return;
			}
			if ((mConnectionState != STATE_DISCONNECTED)
					&& (mConnectionState != STATE_CLOSED)) {

				disconnect(mBluetoothGatt);
			} else {
				if (mConnectionState != STATE_CLOSED) {
					refreshDeviceCache(mBluetoothGatt, true);
					close(mBluetoothGatt);
				}
			}
		}
		if (isScaning)
			stopScan("terminateConnection");
		releaseBindProces();

	}
	 

	 
}
