/*
 * Drives the naming and binding of a Bluetooth shoe, with every step reported through EventBus
 * events that this activity subscribes to. setupView marks the screen as Connecting when BleProxy
 * already has a target address. A UidStatus posted on ShoeBindTag then either enables the bind
 * button or switches to a retry state, where tapping the shoe image calls startBind. Pressing the
 * button validates the name, stores it in BleProxy and releases the bind process. A "bind_notify"
 * event sends the server device_bind request, and its "devicebind" result sets the button to
 * complete or error; detach tears all of this down once.
 */
package com.dravafen.baby.activity.shoe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.hkm.ui.processbutton.iml.ActionProcessButton;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenJson;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenShoeBindDetailActivity extends Activity {
	
	/**
	 * Tag on which UidStatus results reach listenShoneBind; the listener only fires while this
	 * activity is registered, between onCreate and detach.
	 */
	public static final String ShoeBindTag = "ShoeBindTag";
	private TextView tv_promot;
	private BleProxy mBleProxy;
	private LinearLayout rl_shoe;
	/**
	 * Guards detach so unregistering and the BLE teardown run once, even though a back press is
	 * followed by onDestroy and both call detach.
	 */
	private boolean isDetach = false;
	private EditText editText;
	private ActionProcessButton mActionProcessButton;
	private LinearLayout ll_notice;
	private AlertDialog mBluetoothDialog;
	private ImageView iv_shoe;
	private TextView tv_connect_status;
	/**
	 * Tracks the screen's phase; among the reads in this class, only the shoe image click tests
	 * it, checking for RetryConnet before retrying the connection.
	 */
	private ConnectStatuse mConnectStatuse = ConnectStatuse.Idle;
	private final static int REQUEST_ENBALE_BLE_CODE = 2;
	private AwesomeValidation mAwesomeValidation;
	
	public static void show(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, DravaFenShoeBindDetailActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	
	/**
	 * Same and Different both enable binding, and Different also shows the notice; Error and
	 * Disconnected take the listener's else branch and move to RetryConnet.
	 */
	public enum UidStatus {
		 Same, Different, Error, Disconnected
	}
	
	private enum ConnectStatuse {
		Idle, Connecting, RetryConnet, Connected, Binding, Binded, BindFail
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_diffshoe);
		((TextView)findViewById(R.id.dravafen_friend)).setText(R.string.title_ble_bind);
		mBleProxy = BleProxy.getInstance();
		rl_shoe = (LinearLayout) findViewById(R.id.rl_shoe);
		rl_shoe.setOnTouchListener(scollTouchListener);
		mActionProcessButton = (ActionProcessButton) findViewById(R.id.bt_bind);
		tv_connect_status = (TextView) findViewById(R.id.tv_connect_status);
		tv_promot = (TextView) findViewById(R.id.tv_promot);
		tv_promot.setVisibility(View.GONE);
		ll_notice = (LinearLayout) findViewById(R.id.ll_notice);
		iv_shoe = (ImageView) findViewById(R.id.iv_shoe);
		editText = (EditText) findViewById(R.id.edit_name);
		editText.setText(mBleProxy.getDeviceName());
		editText.clearFocus();

		// The button stays disabled with the notice hidden until a Same or Different status
		// arrives in listenShoneBind.
		mActionProcessButton.setMode(ActionProcessButton.Mode.ENDLESS);
		mActionProcessButton.setEnabled(false);
		ll_notice.setVisibility(View.INVISIBLE);
		findViewById(R.id.arrow_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// checkBleEnable only shows a dialog and does not return a result, so validation and
		// binding go ahead even while Bluetooth is off.
		mActionProcessButton.setOnClickNormalState(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkBleEnable();
				if (mAwesomeValidation.validate()) {
					mAwesomeValidation.clear();
					editText.setEnabled(false);
					mActionProcessButton.setEnabled(false);
					mConnectStatuse = ConnectStatuse.Binding;
					tv_connect_status.setText(R.string.hint_ble_binding);
					// A progress of 10 moves the button out of its normal state into its
					// endless-progress look while the bind runs.
					mActionProcessButton.setProgress(10);
					mBleProxy.setDeviceName(editText.getText().toString().trim());
					mBleProxy.releaseBindProcess();
				}
			}
		}).build();
		// Runs after devicebindListener sets progress to 100; detach comes first so no further
		// bind events reach this activity while it moves to the main screen.
		mActionProcessButton.setOnClickCompleteState(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActionProcessButton.setEnabled(false);
				detach();
				ActivityProxy.moveToMainActivityClearTop(DravaFenShoeBindDetailActivity.this);
			}
		}).build();
		// Re-posts "bind_notify", which lands in bindSucc and resends only the server bind
		// request, without reconnecting over BLE.
		mActionProcessButton.setOnErrorClickState(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mConnectStatuse = ConnectStatuse.Binding;
				tv_connect_status.setText(R.string.hint_ble_binding);
				tv_promot.setVisibility(View.GONE);
				mActionProcessButton.setProgress(10);
				EventBus.getDefault().post("msg", "bind_notify");
			}
		});
		iv_shoe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideKeyboard();
				// The image is disabled while the handler runs so a second tap cannot start
				// another bind; a retry happens only in RetryConnet.
				iv_shoe.setEnabled(false);
				if (mConnectStatuse == ConnectStatuse.RetryConnet) {
					startBind();
				}
				iv_shoe.setEnabled(true);
			}
		});
		isDetach = false;
		EventBus.getDefault().register(this);
		setupView();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		detach();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		detach();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only logs a successful enable; the user must press the bind button again to go on.
		if (requestCode == REQUEST_ENBALE_BLE_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				VolleyLog.e("REQUEST_ENBALE_BLE_CODE ok ");
			}
		}
	}

	/**
	 * Does nothing when no target address is known; if the module lacks a startBind method the
	 * exception is swallowed and the status stays at Connecting.
	 */
	private void startBind() {
		mActionProcessButton.setEnabled(false);
		String addr = mBleProxy.getmTargetAddr();
		if (null != addr) {
			mConnectStatuse = ConnectStatuse.Connecting;
			tv_connect_status.setText(R.string.hint_ble_connecting);
			try {
				// invokes startBind(addr) on the bluetooth module by reflection
				DravaFenApplication.executeMethodOn(0, mBleProxy.getmBluetoothModule(), "startBind", addr);
			} catch (NoSuchMethodException e) {
			}
		}
	}
	
	private void setupView() {
		mActionProcessButton.setEnabled(false);
		String addr = mBleProxy.getmTargetAddr();
		if (null != addr) {
			mConnectStatuse = ConnectStatuse.Connecting;
			tv_connect_status.setText(R.string.hint_ble_connecting);
		}
		mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
		// The name must consist only of letters and whitespace, with at least one character: "Left
		// Shoe" passes, while "Shoe2" or an empty field fails and shows the error string.
		mAwesomeValidation.addValidation(editText, "[a-zA-Z\\s]+", getResources().getString(R.string.error_validate_shoe_name));
	}

	/**
	 * Unregisters before terminating the bind so that events raised during teardown no longer
	 * reach this activity's views.
	 */
	private void detach() {
		if (isDetach == false) {
			isDetach = true;
			EventBus.getDefault().unregister(this);
			mBleProxy.terminateBleBind();
			mBleProxy.releaseBindProcess();
		}
	}

	@Subscriber(tag = ShoeBindTag)
	private void listenShoneBind(UidStatus uidStatus) {
		if (uidStatus == UidStatus.Same) {
			mActionProcessButton.setEnabled(true);
			VolleyLog.e("bind the same shoe!");
			mConnectStatuse = ConnectStatuse.Connected;
			tv_connect_status.setText(R.string.hint_ble_connected);
			rl_shoe.setBackgroundColor(getResources().getColor(R.color.blue_normal));
			ll_notice.setVisibility(View.INVISIBLE);
		} else if (uidStatus == UidStatus.Different) {
			mActionProcessButton.setEnabled(true);
			VolleyLog.e("bind different shoe !");
			ll_notice.setVisibility(View.VISIBLE);
			mConnectStatuse = ConnectStatuse.Connected;
			tv_connect_status.setText(R.string.hint_ble_connected);
			rl_shoe.setBackgroundColor(getResources().getColor(R.color.blue_normal));
		} else {
			mActionProcessButton.setEnabled(false);
			
			ll_notice.setVisibility(View.INVISIBLE);
			rl_shoe.setBackgroundColor(getResources().getColor(R.color.sense_white1));
			mConnectStatuse = ConnectStatuse.RetryConnet;
			tv_connect_status.setText(R.string.hint_ble_reconnect);
		}
	}

	@Subscriber(tag = "bind_notify")
	private void bindSucc(String bindmsg) {
		DravaFenJson devicejson = new DravaFenJson();
		DeviceInfo deviceInfo = DataManager.getInstance().getmDeviceInfo();
		RequestManager.getInstance().getmAccountReq().
				device_bind(devicejson.getDeviceMap(deviceInfo.getShowDeviceName(), deviceInfo.getShowDeviceName(), mBleProxy.getPrimaryService(), deviceInfo.getFireware(), deviceInfo.getHardare()));

	}

	@Subscriber(tag = "devicebind")
	private void devicebindListener(AccountTag.BindReq bindReq) {
		// On success the current product type is saved under the logged-in username, and the
		// complete state leads to the main screen through the complete-state click.
		if (bindReq == AccountTag.BindReq.Success) {
			editText.setEnabled(true);
			mActionProcessButton.setEnabled(true);
			mActionProcessButton.setProgress(100);
			mConnectStatuse = ConnectStatuse.Binded;
			tv_connect_status.setText(R.string.hint_ble_bind_success);
			DravaFenControl.saveBabyInt(DataManager.getInstance().getUsername(), ProductType.mCurreentProductType);
		} else {
			mConnectStatuse = ConnectStatuse.BindFail;
			tv_connect_status.setText(R.string.hint_ble_bind_failure);
			editText.setEnabled(true);
			mActionProcessButton.setEnabled(true);
			// A progress of -1 puts the button in its error state, so the next click goes to the
			// error listener and retries the server request.
			mActionProcessButton.setProgress(-1);
			tv_promot.setVisibility(View.VISIBLE);
		}
	}

	private void checkBleEnable() {
		if (!mBleProxy.isEnableBle()) {
			// The dialog is built lazily on first need and then reused; the isShowing check
			// prevents stacking it when the button is pressed repeatedly.
			if (null == mBluetoothDialog) {
				Resources resources = getResources();
				mBluetoothDialog = new AlertDialog(this);
				mBluetoothDialog.builder().setCancelable(false).setTitle(resources.getString(R.string.ble_dialog_title))
						.setPositiveButton(resources.getString(R.string.ble_dialog_ok), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The enable request uses REQUEST_ENBALE_BLE_CODE (2), which
								// onActivityResult matches.
								mBleProxy.enableBle(DravaFenShoeBindDetailActivity.this, REQUEST_ENBALE_BLE_CODE);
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
	private View.OnTouchListener scollTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Consumes ACTION_DOWN on the shoe area so a tap outside the text field hides the
			// keyboard; other actions pass through.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				hideKeyboard();
				return true;
			}
			return false;
		}
	};
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = getCurrentFocus();
		// getCurrentFocus returns null when no view has focus, and then there is no keyboard
		// window to hide.
		if (v != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			editText.clearFocus();
		}
	}
}
