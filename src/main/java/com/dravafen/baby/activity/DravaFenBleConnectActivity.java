/*
 * Adds Bluetooth state handling to the DFU screen. On resume it asks the user to turn Bluetooth
 * on, and it starts a scan once the system request returns OK. EventBus subscriptions react to
 * connect results, alarm timeouts and battery reports by showing dialogs. cancelOtherDialog lets
 * callers close all of them at once. A per-user stored flag makes the sit-time fragment appear
 * once, either on start when already paired or after a successful connect in the foreground.
 * Registration happens in onCreate and is undone in onDestroy, and onStop drops any pending
 * no-device message.
 */
package com.dravafen.baby.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.communication.AlarmAckPackage;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.proxy.BleDataCheckProxy;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.fragment.me.DravaFenSitTimeFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Adds Bluetooth prompts on top of DravaFenDfuActivity: enable-Bluetooth, connect-failure,
 * no-device, alarm-timeout and battery dialogs, driven by EventBus events.
 */
class DravaFenBleConnectActivity extends DravaFenDfuActivity {

	protected static final int REQUEST_INSALL_CODE=1;
	
	private AlertDialog mBluetoothDialog;
	
	/**
	 * This request code is passed to enableBle and matched again in onActivityResult.
	 */
	private static final int REQUEST_ENBALE_BLE_CODE=2;
	
	/**
	 * Both the connect-failure prompt and the no-device prompt use this field, so each one
	 * replaces whichever is currently open.
	 */
	protected AlertDialog mPromotionAlertDialog;
	
	
	private static final int MSG_NO_DEVICE=3;
	
	/**
	 * Turns a MSG_NO_DEVICE message into the no-device prompt on the main thread. onStop removes
	 * any message still pending.
	 */
	private Handler mLocalHandler=new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_NO_DEVICE:
				no_device();
				break;

			default:
				break;
			}
		};
	};

	protected AccountReq mAccountReq;
	
	/******************************alarm_timeout***********************************/
	private AlertDialog mAlarmTimeoutAlertDialog;

	/******************************BatteryAlertDialog******************************/
	private AlertDialog mBatteryDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Pairing setup runs before EventBus registration, so it is done before any connect event
		// can arrive here.
		mBleSendProxy.initPair();
		
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// The sit-time fragment is only added when the device is paired, a user is logged in, and
		// that user's stored flag reads false. The flag is saved as true first, so later starts
		// skip the fragment.
		if (mBleSendProxy.isPaired()) {
			String username = DataManager.getInstance().getUsername();
			if (username != null) {
				if (!DravaFenControl.restoreBoolean(username, true)) {
					DravaFenControl.saveBoolean(username, true);

					DravaFenSitTimeFragment SitTimeFragment = new DravaFenSitTimeFragment();
					addMainFragment(SitTimeFragment, "SitTimeFragment", true);
				}
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		
		// This check runs on every resume, so a user who cancels sees the prompt again on the next
		// return. The dialog is built once and reused, and it is only shown when it is not already
		// open.
		if (!mBleSendProxy.isEnableBle()) {
			if (mBluetoothDialog==null) {
				Resources resources=getResources();
				
				mBluetoothDialog=new AlertDialog(this);
				mBluetoothDialog
			.builder().setCancelable(false)
			.setTitle(resources.getString(R.string.ble_dialog_title))
			.setPositiveButton(resources.getString(R.string.ble_dialog_ok),new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mBleSendProxy.enableBle(DravaFenBleConnectActivity.this, REQUEST_ENBALE_BLE_CODE);
				}
			}).setNegativeButton(resources.getString(R.string.ble_dialog_cancel), new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mBluetoothDialog.dismiss();
				}
			});
			}
			
			if (!mBluetoothDialog.isShowing()) {
				mBluetoothDialog.show();
			}
			
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A scan starts only when the user accepted the system Bluetooth request. A refusal leaves
		// the prompt to come back on the next resume.
		if (requestCode==REQUEST_ENBALE_BLE_CODE) {
			if (resultCode==RESULT_OK) {
				mBleSendProxy.startScan(false);
			}
		}
		
	}
	
	
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Dropping the pending message here keeps the no-device prompt from appearing while the
		// activity is not visible.
		mLocalHandler.removeMessages(MSG_NO_DEVICE);
		
		
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		
		super.onDestroy();
	}
	
	@Override
	protected void cancelOtherDialog() {
		super.cancelOtherDialog();
		if (mPromotionAlertDialog!=null) {
			if (mPromotionAlertDialog.isShowing()) {
				mPromotionAlertDialog.dismiss();
			}
		}
		
		if (mAlarmTimeoutAlertDialog != null) {
			if (mAlarmTimeoutAlertDialog.isShowing()) {
				mAlarmTimeoutAlertDialog.dismiss();
			}
		}

		if (mBluetoothDialog != null) {
			if (mBluetoothDialog.isShowing()) {
				mBluetoothDialog.dismiss();
			}
		}

		if (mBatteryDialog != null) {
			if (mBatteryDialog.isShowing()) {
				mBatteryDialog.dismiss();
			}
		}
	}
	
	/**
	 * Failure and Success go to their handlers, and any other value is ignored.
	 */
	@Subscriber
	protected void notifyBleConnect(BleTag.BleConnect bleConnect) {
		if (bleConnect==BleTag.BleConnect.Failure) {
			connect_ack_fail();
		}else if (bleConnect==BleTag.BleConnect.Success) {
			connect_ack_ok();
		}
	}
	
	protected void connect_ack_ok() {
		
		// The sit-time fragment is skipped while the app is in the background, but the per-user
		// flag stays false, so it can still appear on the next start.
		if (!DravaFenApplication.isBackground()) {
			String username = DataManager.getInstance().getUsername();
			if (username != null) {
				if (!DravaFenControl.restoreBoolean(username, true)) {
					DravaFenControl.saveBoolean(username, true);

					DravaFenSitTimeFragment SitTimeFragment = new DravaFenSitTimeFragment();
					addMainFragment(SitTimeFragment, "SitTimeFragment", true);
				}
			}
		}
		
		
		
	}
	
	/**
	 * The tag must match the poster's tag character for character, and ThreadMode.MAIN lets the
	 * dialog be built from any posting thread.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "alrmtimeout")
	private void alarmTimeout(AlarmAckPackage alarmAckPackage) {
		// Closing every other dialog first leaves the timeout message as the only one on screen.
		cancelOtherDialog();
		if (mAlarmTimeoutAlertDialog == null
				|| !mAlarmTimeoutAlertDialog.isShowing()) {
			mAlarmTimeoutAlertDialog = new AlertDialog(this);
			mAlarmTimeoutAlertDialog.builder()
					.setCancelable(false)
					.setPositiveButton(getResources().getString(R.string.ok),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mAlarmTimeoutAlertDialog.dismiss();
								}
							});

			Resources resources = getResources();
			// The timeout text comes from the package, which is given the default bookmark label
			// and the timeout template.
			String content = alarmAckPackage.getTimeout(resources.getString(R.string.alarm_bookmark_default)
					, resources.getString(R.string.alarm_time_out));

			mAlarmTimeoutAlertDialog.setMsg(content);
			mAlarmTimeoutAlertDialog.show();
		}
	}

	@Subscriber(tag = "battery")
	private void batteryListener(AccountTag.BatteryType batteryType) {
		// The dialog shell is built once. initBatteryDialog fills in its content for each battery
		// type, and show runs on every event even if the dialog is already open.
		if (mBatteryDialog == null) {
			mBatteryDialog = new AlertDialog(this);
			mBatteryDialog
					.builder().setCancelable(false)
					.setPositiveButton(getResources().getString(R.string.ok),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mBatteryDialog.dismiss();
								}
							});
		}

		BleDataCheckProxy.initBatteryDialog(this, mBatteryDialog, batteryType);

		mBatteryDialog.show();
	}

	private void connect_ack_fail(){
		// Any open prompt is closed first, so the check below always builds a fresh failure
		// dialog.
		if (mPromotionAlertDialog!=null) {
			if (mPromotionAlertDialog.isShowing()) {
				mPromotionAlertDialog.dismiss();
			}
		}
		
		if (mPromotionAlertDialog==null || !mPromotionAlertDialog.isShowing()) {
			mPromotionAlertDialog=new AlertDialog(this);
			mPromotionAlertDialog.builder()
					.setCancelable(false)
					.setTitle(getResources().getString(R.string.main_re_clip))
					.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mPromotionAlertDialog.dismiss();
						}
					});
			mPromotionAlertDialog.show();
			// The listener is attached after show and fires on any dismissal. It clears the stored
			// device address for this user and the current product type, sets pairing up again,
			// and reports the acknowledgement error.
			mPromotionAlertDialog.setOnDissmissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					DataManager dataManager=DataManager.getInstance();
					dataManager.clearAddress(dataManager.getUsername(), ProductType.mCurreentProductType);
					
					mBleSendProxy.initPair();
					notifyconfirmAckError();
				}
			});
		}
	}
	
	/**
	 * This matches the failure prompt, but it has no dismiss listener, so closing it leaves the
	 * stored address and pairing untouched.
	 */
	private void no_device() {
		if (mPromotionAlertDialog!=null) {
			if (mPromotionAlertDialog.isShowing()) {
				mPromotionAlertDialog.dismiss();
			}
		}
		
		if (mPromotionAlertDialog==null || !mPromotionAlertDialog.isShowing()) {
			mPromotionAlertDialog=new AlertDialog(this);
			mPromotionAlertDialog.builder()
					.setCancelable(false)
					.setTitle(getResources().getString(R.string.bluetooth_isopen))
					.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mPromotionAlertDialog.dismiss();
						}
					});
			mPromotionAlertDialog.show();
		}
	}
	
	
}
