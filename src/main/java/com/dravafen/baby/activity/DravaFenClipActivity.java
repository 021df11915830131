/*
 * Screen that binds a nearby clip over Bluetooth LE and can run a firmware upgrade for it. A
 * self-rescheduling handler drives three loops while the screen is visible: a spinner on
 * clip_result, a periodic scan check, and a fallback timer. It also hops DFU broadcasts and
 * download callbacks onto the main thread. Binding starts in scanResult, which picks a
 * strong-enough device; the outcome arrives through EventBus tags and switches the UI to a success
 * or failure state. The DFU chain runs download, confirm dialog, progress dialog and device
 * command, with progress fed back through broadcasts.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenJson;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.broadcastCenter.BroadcastNotifier;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.DfuCheckListener;
import com.dravafen.baby.dfu.DfuDelegate;
import com.dravafen.baby.dfu.ScanObserver;
import com.dravafen.baby.dialog.AlertUpgradeDialog;
import com.dravafen.baby.download.FileDownLoadBlock;
import com.dravafen.baby.download.FileDownLoadObserver;
import com.dravafen.baby.download.FileDownLoadSubject;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.util.AppUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the scan observer, the DFU check listener and the download observer at once, so it must
 * be registered with each source in the lifecycle methods and removed again.
 */
public class DravaFenClipActivity extends Activity implements OnClickListener,
		DfuCheckListener, FileDownLoadObserver,ScanObserver {
	/**
	 * Gap in milliseconds between a bind scan being stopped by the check loop and being restarted.
	 */
	private final static int CHECK_RESTARTSCAN_DELAY = 50;
	/**
	 * Period in milliseconds of the scan-check loop started in onResume and on retry.
	 */
	private final static int CHECK_SCAN_DELAY = 3000;
	private final static int REQUEST_ENBALE_BLE_CODE = 2;
	private final static int MSG_ROTATION = 6;
	private final static int MSG_BLUETOOTH_ON = 4;
	private final static int MSG_BLUETOOTH_OFF = 5;
	private final static int MSG_DFU_PROGRESS = 8;
	private final static int MSG_DFU_STATUS = 9;
	private final static int MSG_DFU_DOWNLOAD_SUCC = 10;
	private final static int MSG_DFU_DOWNLOAD_FAIL = 11;
	private final static int MSG_CHECKSCAN_SCANING = 12;
	private final static int MSG_CHECKSCAN_RESTARTSCAN = 13;
	private final static int MSG_RESTART_BLE=14;
	/**
	 * UI state held in start; clip_result and clip_start clicks branch on it, and the bind
	 * callbacks set it to FAIL_STATUS or SUCC_STATUS.
	 */
	private int START_STATUS = 1;
	private int FAIL_STATUS = 2;
	private int SUCC_STATUS = 3;
	/**
	 * Opens this screen from another activity with a slide-in animation.
	 */
	private int start = START_STATUS; public static void show(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, DravaFenClipActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_left);

	}

	/**
	 * Current spinner angle in degrees; it steps 0, 90, 180, 270 and wraps to 0.
	 */
	private int Rotationvalue = 0;
	private ImageView clip_result;
	private Button clip_start;
	private ImageView imgv_indicator;
	private LinearLayout ll_binding;
	private LinearLayout ll_succ;
	private TextView tv_desc;
	private AlertDialog mBluetoothDialog;
	private TextView tv_search;
	private TextView clip_show;
	private AlertDialog mAlertDialog;
	private AlertUpgradeDialog mAlertUpgradeDialog;
	private BroadcastNotifier mBroadcastNotifier;
	private DeviceInfo mDeviceInfo;
	private BleProxy mBleSendProxy = BleProxy.getInstance();
	private DfuDelegate mDfuDelegate = DfuDelegate.getInstance();
	private FileDownLoadSubject mFileDownLoadSubject = FileDownLoadSubject.getInstance();
	private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance()
			.getmReceiveProtocol();
	private View main_bg;

	/**
	 * Runs when an event is posted under the bind_notify tag. It stores false under the username
	 * key and sends a device_bind request built from the stored device info, using the show name
	 * for both name fields, plus the proxy's primary service. The reply is not read here;
	 * devicebindListener reacts to the BindReq posted under the devicebind tag.
	 */
	@Subscriber(tag = "bind_notify")
	private void bindSucc(String bindmsg) {
		DravaFenJson devicejson = new DravaFenJson();
		DeviceInfo deviceInfo = DataManager.getInstance().getmDeviceInfo();
		DravaFenControl.saveBoolean(DataManager.getInstance().getUsername(), false);
		RequestManager.getInstance().getmAccountReq().device_bind(
				devicejson.getDeviceMap(deviceInfo.getShowDeviceName(), deviceInfo.getShowDeviceName(),
						mBleSendProxy.getPrimaryService(), deviceInfo.getFireware(), deviceInfo.getHardare()));
	}

	/**
	 * Clears the history flag on DravaFenTargetActivity before the layout loads, and prepares the
	 * proxy with initBind before init wires the views.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   DravaFenTargetActivity.isHistory=false;
		setContentView(R.layout.dravafen_clip_layout);
		main_bg = findViewById(R.id.main_bg);
		AppUtil.setBackground(main_bg, getResources(), R.drawable.bg);
		mBroadcastNotifier = new BroadcastNotifier(this);
		mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
		mBleSendProxy.initBind();
		init();
	}

	/**
	 * Registrations made here are paired with onStop, except EventBus, which is released once in
	 * detach. Show_Rotation starts the spinner loop.
	 */
	protected void onStart() {
		super.onStart();

		mBroadcastNotifier.registerBroadcastReceiver(mDfuBroadcastReceiver,
				"DFU_UPGRADE_PROGRESS", "DFU_UPGRADE_STATUS");
		mDfuDelegate.registerCheckListener(this);
		mFileDownLoadSubject.registerObservers(this);
		EventBus.getDefault().register(this);
		Show_Rotation();
		if (DfuDelegate.getInstance().isDfuMode()) {
		}

	}

	/**
	 * Stops every scan-related timer and the scan itself, so no handler message can restart
	 * scanning while the screen is hidden.
	 */
	public void onPause() {
		super.onPause();
		mLocalHandler.removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
		mLocalHandler.removeMessages(MSG_CHECKSCAN_SCANING);
		mBleSendProxy.stopScan();
		mBleSendProxy.setiBInd(false);
		mBleSendProxy.UnregisterScanObserver(this);
		mLocalHandler.removeMessages(MSG_RESTART_BLE);
	}

	/**
	 * setiBInd(true) and the observer registration come before startScan, so results from this
	 * scan reach scanResult. If the proxy already reports a bind, the success UI shows at once;
	 * otherwise a one-minute MSG_RESTART_BLE is queued, and onPause removes it.
	 */
	public void onResume() {
		super.onResume();
		checkBleEnable();
		mBleSendProxy.setiBInd(true);
		mBleSendProxy.registerScanObserver(this);
		mBleSendProxy.startScan(false);
		mLocalHandler.sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING,CHECK_SCAN_DELAY);
		if(mBleSendProxy.isBinded()){
			clip_regisiter_succ();
		}else{
			mLocalHandler.sendEmptyMessageDelayed(MSG_RESTART_BLE, 60*1000);
		}
	}

	/**
	 * Matches the request code passed to enableBle in the Bluetooth dialog.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ENBALE_BLE_CODE && resultCode == Activity.RESULT_OK) {
			// 蓝牙开启后重新启动扫描
			mBleSendProxy.startScan(false);
		}
	}

	protected void onStop() {
		super.onStop();
		mBroadcastNotifier.unRegisterBroadCastReceiver(mDfuBroadcastReceiver);
		mDfuDelegate.unregisterCheckListener(this);
		mFileDownLoadSubject.unRegisterObservers(this);
	}

	/**
	 * detach runs after super.onDestroy; its guard makes it a no-op if the success button already
	 * ran it.
	 */
	protected void onDestroy() {
		VolleyLog.e("DravaFenClipActivity onDestroy");
		AppUtil.clearBackground(main_bg);
		super.onDestroy();
		detach();
	}

	/**
	 * Back arrow tears down the bind connection before leaving, unlike the hardware back key,
	 * which only drops the scan observer.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgv_back:
			mBleSendProxy.terminateBleBind();
			super.onBackPressed();
			break;

		default:
			break;
		}
	}
   /**
    * Guard that lets detach run its teardown a single time, whichever path calls it first.
    */
   private boolean isdetach=false;
	/**
	 * Unregisters from EventBus, cancels the spinner and Bluetooth messages, and ends the bind
	 * connection.
	 */
	private void detach(){  
		if(!isdetach){
			isdetach=true;
	EventBus.getDefault().unregister(this);
	mLocalHandler.removeMessages(MSG_ROTATION);
	mLocalHandler.removeMessages(MSG_BLUETOOTH_ON);
	mLocalHandler.removeMessages(MSG_BLUETOOTH_OFF);
	// 终止绑定连接
	mBleSendProxy.terminateBleBind();
	} }
	/**
	 * Receives DFU broadcasts and forwards them to mLocalHandler, so the UI work runs on the
	 * thread that created the handler.
	 */
	private BroadcastReceiver mDfuBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// A progress intent without UPGRADE_PROGRESS sends 0, which the dialog shows as 10.
			if (action.equals("DFU_UPGRADE_PROGRESS")) {
				mLocalHandler.obtainMessage(
						MSG_DFU_PROGRESS,
						intent.getIntExtra("UPGRADE_PROGRESS", 0),
						0).sendToTarget();

			} else if (action.equals("DFU_UPGRADE_STATUS")) {
				// A status intent without UPGRADE_STATUS defaults to -2, which the handler only
				// logs as "dfu starting".
				mLocalHandler.obtainMessage(MSG_DFU_STATUS,
						intent.getIntExtra("UPGRADE_STATUS", -2), 0)
						.sendToTarget();

			}
		}

	};

	/**
	 * Shows a non-cancelable prompt while Bluetooth is off. The dialog is built once and reused,
	 * and the isShowing check keeps repeated calls from onResume and retry from stacking it.
	 */
	private void checkBleEnable() {
		if (!mBleSendProxy.isEnableBle()) {
			if (mBluetoothDialog == null) {
				Resources resources = getResources();
				mBluetoothDialog = new AlertDialog(this);
				mBluetoothDialog.builder()
						.setCancelable(false)
						.setTitle(resources.getString(R.string.ble_dialog_title))
						.setPositiveButton(resources.getString(R.string.ble_dialog_ok), new OnClickListener() {
									public void onClick(View v) {
										// The result comes back in onActivityResult, which
										// restarts the scan on RESULT_OK.
										mBleSendProxy.enableBle(DravaFenClipActivity.this,REQUEST_ENBALE_BLE_CODE);
									}
								})
						.setNegativeButton(resources.getString(R.string.ble_dialog_cancel),new OnClickListener() {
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

	/**
	 * Bind outcome from EventBus. On success it also stores the current product type under the
	 * username key.
	 */
	@Subscriber(tag = "devicebind")
	private void devicebindListener(AccountTag.BindReq bindReq) {
		if (bindReq == AccountTag.BindReq.Success) {
			clip_regisiter_succ();
			DravaFenControl.saveBabyInt(DataManager.getInstance().getUsername(), ProductType.mCurreentProductType);
		} else {
			clip_regisiter_fail();
		}
	}
	/**
	 * Success state: the spinner stops and resets to 0°, and the bind-progress area is hidden
	 * behind the success panel. clip_start now leads to the main screen.
	 */
	private void clip_regisiter_succ(){
		mLocalHandler.removeMessages(MSG_ROTATION);
		clip_result.setRotation(0);
		start = SUCC_STATUS;
		clip_show.setVisibility(View.INVISIBLE);
		ll_succ.setVisibility(View.VISIBLE);
		imgv_indicator.setImageResource(R.drawable.sign_icon_clip_ok_cn);
		tv_desc.setText(R.string.bind_success);
		clip_start.setVisibility(View.VISIBLE);
		ll_binding.setVisibility(View.INVISIBLE);
		
	}
	/**
	 * Failure state: the spinner stops and clip_result becomes an enabled retry button with the
	 * retry image.
	 */
	private void clip_regisiter_fail(){
		mLocalHandler.removeMessages(MSG_ROTATION);
		clip_result.setRotation(0);
		start = FAIL_STATUS;
		tv_search.setVisibility(View.INVISIBLE);
		clip_show.setVisibility(View.GONE);
		ll_succ.setVisibility(View.VISIBLE);
		imgv_indicator.setImageResource(R.drawable.ic_error);
		tv_desc.setText(R.string.bind_fail);
		clip_result.setImageResource(R.drawable.sign_icon_clip_again_cn);
		clip_result.setEnabled(true);
		clip_result.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Looks up the views and picks the description text size by language. clip_result starts
	 * disabled and only becomes clickable after a failure.
	 */
	private void init() {
		ImageView imgv_back = (ImageView) findViewById(R.id.imgv_back);
		tv_search = (TextView) findViewById(R.id.tv_search);
		imgv_back.setOnClickListener(this);
		ll_binding = (LinearLayout) findViewById(R.id.ll_binding);
		ll_succ = (LinearLayout) findViewById(R.id.ll_succ);
		imgv_indicator = (ImageView) findViewById(R.id.imgv_indicator);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		clip_show = (TextView) findViewById(R.id.clip_show);
		if (DravaFenApplication.INSTANCE.isChinese()) {
			tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_title0));
		} else {
			tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_large));
		}
		clip_result = (ImageView) findViewById(R.id.clip_result);
		clip_result.setEnabled(false);
		// Retry: valid only in FAIL_STATUS. The UI goes back to searching, the old connection is
		// dropped, and binding is re-armed before a fresh scan, check loop and spinner start.
		clip_result.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (start == FAIL_STATUS) {
					tv_search.setVisibility(View.VISIBLE);
					clip_result.setEnabled(false);
					start = START_STATUS;
					clip_show.setVisibility(View.VISIBLE);
					ll_succ.setVisibility(View.INVISIBLE);
					clip_result.setImageResource(R.drawable.ic_loading);
					// 终止已经承建的绑定连接
					checkBleEnable();
					// The old connection is ended before initBind and setiBInd(true), so the new
					// scan begins from a clean bind state.
					mBleSendProxy.terminateConnectionBind(true);
					mBleSendProxy.initBind();
					mBleSendProxy.setiBInd(true);
					mBleSendProxy.startScan(false);
					mLocalHandler.sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING,CHECK_SCAN_DELAY);
					Show_Rotation();
				}

			}
		});
		clip_start = (Button) findViewById(R.id.clip_start);
		ll_succ.setVisibility(View.INVISIBLE);

		// Button action depends on start; in SUCC_STATUS it tears down and clears the stack back
		// to the main activity.
		clip_start.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (start == START_STATUS) {

				}
				if (start == SUCC_STATUS) {
					detach();
					ActivityProxy.moveToMainActivityClearTop(DravaFenClipActivity.this);
				}
				if (start == FAIL_STATUS) {
					start = START_STATUS;
					clip_show.setVisibility(View.VISIBLE);
					ll_succ.setVisibility(View.INVISIBLE);
					Show_Rotation();
				}
			}
		});

	}

	/**
	 * Created on the main thread, so its messages run there. The spinner and scan-check cases
	 * remove their own pending message before rescheduling, which keeps a single copy of each loop
	 * queued.
	 */
	private Handler mLocalHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ROTATION:
				removeMessages(MSG_ROTATION);
				Show_Rotation();
				break;
			case MSG_DFU_STATUS:
				// Negative and small codes come from the DFU status broadcast; -6 completes the
				// upgrade, and -7 and every logged error code end it through dfuFail. Other values
				// are ignored.
				if (msg.arg1 == -2) {
					VolleyLog.e("dfu starting");
				} else if (msg.arg1 == -1) {
					VolleyLog.e("dfu connecting");
				} else if (msg.arg1 == -5) {
					VolleyLog.e("dfu disconnecting");
				} else if (msg.arg1 == -8) {
					VolleyLog.e("dfu disconnected");
				} else if (msg.arg1 == -6) {
					dfuSucc();
				} else if (msg.arg1 == -7) {
					dfuFail();
				} else if (msg.arg1 == 4102) {
					VolleyLog.e("dfu ERROR_SERVICE_NOT_FOUND=" + msg.arg1);
					dfuFail();
				} else if (msg.arg1 == 4101) {
					VolleyLog.e("dfu ERROR_SERVICE_DISCOVERY_NOT_STARTED="
							+ msg.arg1);
					dfuFail();
				} else if (msg.arg1 == 4096) {
					VolleyLog.e("dfu ERROR_DEVICE_DISCONNECTED=" + msg.arg1);
					dfuFail();
				} else if (msg.arg1 == 4106) {
					VolleyLog.e("dfu ERROR_BLUETOOTH_DISABLED=" + msg.arg1);
					dfuFail();
				} else if (msg.arg1 == 4103) {
					VolleyLog.e("dfu ERROR_CHARACTERISTICS_NOT_FOUND="
							+ msg.arg1);
					dfuFail();
				} else if (msg.arg1 == 4104) {
					VolleyLog.e("dfu ERROR_INVALID_RESPONSE=" + msg.arg1);
					dfuFail();
				} else if (msg.arg1 == 3) {
					VolleyLog.e("dfu ERROR_TYPE_DFU_REMOTE=" + msg.arg1);
					dfuFail();
				} else if (msg.arg1 == 0) {
					VolleyLog.e("dfu ERROR_TYPE_OTHER=" + msg.arg1);
					dfuFail();
				} else if (msg.arg1 == 4100) {
					VolleyLog.e("dfu ERROR_TYPE_OTHER=" + msg.arg1);
					dfuFail();
				} else if (msg.arg1 == 4097) {
					VolleyLog.e("dfu ERROR_FILE_NOT_FOUND=" + msg.arg1);
					dfuFail();
				} else if (msg.arg1 == 4098) {
					VolleyLog.e("dfu ERROR_FILE_ERROR=" + msg.arg1);
					dfuFail();
				}
				break;
			case MSG_DFU_PROGRESS:
				if (mAlertUpgradeDialog != null) {
					// Progress is shifted up by 10; an incoming 100 becomes 110, the same value
					// dfuSucc sets.
					mAlertUpgradeDialog.setProgress(msg.arg1 + 10);
				}
				break;
			case MSG_DFU_DOWNLOAD_SUCC:
				dfuDownloadSucc();
				break;
			// Reschedules itself every 3000 ms. When stopBindScan reports true, a restart follows
			// 50 ms later, so a stopped bind scan stays down for only about 50 ms per cycle.
			case MSG_CHECKSCAN_SCANING:
				removeMessages(MSG_CHECKSCAN_SCANING);
				sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING,CHECK_SCAN_DELAY);
				if(mBleSendProxy.stopBindScan()){
					sendEmptyMessageDelayed(MSG_CHECKSCAN_RESTARTSCAN,CHECK_RESTARTSCAN_DELAY);
				}
				
				// Second half of the check cycle: restarts the bind scan after the short gap.
				break;	case MSG_CHECKSCAN_RESTARTSCAN:
					removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
					mBleSendProxy.startBindScan();
					break;
			default:
				break;
			}
		}
	};
	/**
	 * Applies the current angle, then advances it by 90 and queues the next step 500 ms later. A
	 * full turn therefore takes four steps, or 2 seconds. The success and failure methods stop it
	 * by removing MSG_ROTATION.
	 */
	private void Show_Rotation() {
		clip_result.setRotation(Rotationvalue);
		Rotationvalue += 90;
		if (Rotationvalue == 360) {
			Rotationvalue = 0;
		}
		mLocalHandler.sendEmptyMessageDelayed(MSG_ROTATION, 500);
	}
	/**
	 * The hardware back key only stops scan callbacks here; the default handling still closes the
	 * screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mBleSendProxy.UnregisterScanObserver(this);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Type 0 means an upgrade package is available. Scanning stops, and the file at the device's
	 * upgrade URL is fetched into "/dravafen" on executor 1. Completion comes back through
	 * downloadComplete.
	 */
	public void avaiableDfuVersion(int type) {
		// 有可用的升级包
		if (type == 0) {
			mBleSendProxy.stopScan();
			FileDownLoadBlock downLoadBlock = new FileDownLoadBlock(
					mDeviceInfo.getUpgrade_url(), "/dravafen");
			DravaFenApplication.executeOn(1, downLoadBlock);
		}
	}

	/**
	 * For type 0, the bind connection is dropped and scanning restarts from scratch.
	 */
	public void reportError(String msg, int type) {
		if (type == 0) {
			mBleSendProxy.terminateBleBind();
			mBleSendProxy.startScan(false);
		}
	}


	public void refreshProgress(String url, int progress) {
	}

	public void notifyUnzip(String url) {
	}

	/**
	 * Download callbacks may arrive off the main thread, so they only post a message to the
	 * handler.
	 */
	public void notifyError(String url, String msg) {
		mLocalHandler.sendEmptyMessage(MSG_DFU_DOWNLOAD_FAIL);
	}

	public void downloadComplete(String url) {
		VolleyLog.e("%s download complete!", url);
		mLocalHandler.sendEmptyMessage(MSG_DFU_DOWNLOAD_SUCC);
	}
	/**
	 * Builds a new progress dialog on each call. When it shows, it sets the start texts, switches
	 * to upgrade mode and sends the DFU command to the device. Dismissing it by any route
	 * broadcasts DFU action 2, leaves DFU mode, resumes scanning and clears the field, so progress
	 * messages after that are dropped.
	 */
	private void popAlertProgressDialog() {
		Resources resources = getResources();
		mAlertUpgradeDialog = new AlertUpgradeDialog(this);
		mAlertUpgradeDialog.builder()
				.setCanceledOnTouchOutside(false)
				.setPositiveButton(resources.getString(R.string.dfu_alert_progress_confirm_bt),
						new OnClickListener() {
							public void onClick(View v) {
								if (!DfuDelegate.getInstance().isDfuMode()) {
									mAlertUpgradeDialog.dismiss();
								} else {
									mAlertUpgradeDialog.dismiss();
								}
							}
						});
		mAlertUpgradeDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						mBroadcastNotifier.broadCastDfuActicion(2);
						mDfuDelegate.setDfuMode(false);
						mBleSendProxy.startScan(false);
						mAlertUpgradeDialog = null;
					}
				});
		mAlertUpgradeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
						Resources resources = getResources();
						mAlertUpgradeDialog.downloadSucceed(
								resources.getString(R.string.dfu_alert_progress_start_title),
								resources.getString(R.string.dfu_alert_progress_start_msg1),
								resources.getString(R.string.dfu_alert_progress_start_msg2),
								resources.getString(R.string.dfu_alert_progress_confirm_bt));
						startUpgrade();
						mBleSendProxy.sendDfuCmd();
					}
				});
		mAlertUpgradeDialog.show();
	}

	/**
	 * Confirmation dialog is built once and reused; its button opens the progress dialog that
	 * starts the upgrade.
	 */
	private void dfuDownloadSucc() {

		if (mAlertDialog == null) {
			mAlertDialog = new AlertDialog(this);
			Resources resources = getResources();
			mAlertDialog.builder().setCancelable(false)
					.setTitle(resources.getString(R.string.dfu_alert_title))
					.setMsg(resources.getString(R.string.dfu_alert_msg))
					.setPositiveButton(resources.getString(R.string.dfu_alert_bt),
									new OnClickListener() {
										public void onClick(View v) {
											popAlertProgressDialog();
										}
									});

		}
		mAlertDialog.show();

	}


	/**
	 * Only changes the dialog texts while the progress dialog exists and is showing.
	 */
	private void startUpgrade() {
		if (mAlertUpgradeDialog != null && mAlertUpgradeDialog.isShow()) {
			Resources resources = getResources();
			mAlertUpgradeDialog.startUpgrade(resources.getString(R.string.dfu_alert_progress_start_title),
					resources.getString(R.string.dfu_alert_progress_start_msg1),
					resources.getString(R.string.dfu_alert_progress_start_msg2),
					resources.getString(R.string.dfu_alert_progress_confirm_bt));
		}
	}

	/**
	 * Pushes the bar to 110 to match the shifted progress scale, then shows the success texts.
	 */
	private void dfuSucc() {
		if (mAlertUpgradeDialog != null) {
			mAlertUpgradeDialog.setProgress(110);
			Resources resources = getResources();
			mAlertUpgradeDialog.upgradeSuccess(
					resources.getString(R.string.dfu_alert_progress_success_title),
					resources.getString(R.string.dfu_alert_progress_success_msg1),
					resources.getString(R.string.dfu_alert_progress_exit_bt));
		}
		VolleyLog.e("dfu completed");
	}

	/**
	 * Always leaves DFU mode, even when no progress dialog is showing to report the error.
	 */
	private void dfuFail() {
		DfuDelegate.getInstance().setDfuMode(false);
		VolleyLog.e("dfu aborted");
		if (mAlertUpgradeDialog != null && mAlertUpgradeDialog.isShow()) {
			Resources resources = getResources();
			mAlertUpgradeDialog.upgradeError(
					resources.getString(R.string.dfu_alert_progress_success_title),
					resources.getString(R.string.dfu_alert_progress_fail_msg1),
					resources.getString(R.string.dfu_alert_progress_error_bt));
		}
	}

	/**
	 * Starts a bind with the first reported device whose RSSI is -76 dBm or stronger, and only
	 * while the proxy allows a new device. Scanning stops first. startBind is then called by name,
	 * through reflection, on executor 0 with the device address; a missing method leaves scanning
	 * stopped with no bind started.
	 */
	@Override
	public void scanResult(BluetoothDevice device, int rssi) {
		if (mBleSendProxy.isAllowBindNewDevice()) {
			if (rssi >= -76) {
				mBleSendProxy.stopScan();
				try {
					DravaFenApplication.executeMethodOn(0 ,mBleSendProxy.getmBluetoothModule(),"startBind",device.getAddress());
				} catch (NoSuchMethodException e) {
					
				}
			}

		}		
	}
}
