/*
 * Shows nearby Bluetooth devices found by a BLE scan as shoe icons placed on concentric rings,
 * where a stronger signal puts a device on an inner ring, and starts binding the one the user
 * taps. initPostion computes fixed slot centres for every ring once in onCreate. scanResult maps
 * each sighting's RSSI to a ring index and posts it to mHandler. On that handler's thread,
 * updateList keeps the latest sighting per address, drops sightings older than DEVIDCE_LIVE_TIME
 * and assigns free slots, and updateImageView redraws. Scanning and observer registration follow
 * onStart/onStop, and mHandler also schedules an expiry re-check.
 */
package com.dravafen.baby.activity.shoe;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.customview.BleScanView;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.ScanObserver;
import com.dravafen.baby.util.ScreenConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenShoeScanBindActivity extends Activity implements ScanObserver{

	
	/**
	 * Milliseconds a sighting stays on screen without a fresh scan result for the same address.
	 */
	private static final int DEVIDCE_LIVE_TIME = 6*1000;

	private static final int MSG_NEWDEVICE = 1;

	private static final int MSG_CHECK_DEVICE_TIME = 2;

	/**
	 * Twice the number of rings; it is static, so onCreate must set it before initPostion reads
	 * it.
	 */
	private static int LEVEL = 4;

	/**
	 * RSSI thresholds in dBm: ring k takes signals at or above -70 - 15k, so with LEVEL 6 the
	 * cut-offs are -70 and -85.
	 */
	private static final int BaseRssi = -70;
	private static final int RssiInterval = -15;

	
	private BleScanView mBleScanView;
	private int mWh;
	private RelativeLayout rl_scan;
	private RelativeLayout.LayoutParams layoutParams;

	private BleProxy mBleProxy;
	
	/**
	 * Ring index to every precomputed slot on that ring; the isshow flags mark slots taken in the
	 * current pass.
	 */
	private SparseArray<List<RealtivePosition>> mSparseArray = new SparseArray<List<RealtivePosition>>();
	/**
	 * Ring index to only the slots that hold a device after the last updateList, which is what
	 * updateImageView draws.
	 */
	private SparseArray<List<RealtivePosition>> mCurrentSparseArray = new SparseArray<List<RealtivePosition>>();
	/**
	 * Bluetooth address to its latest sighting, so repeated results for one device replace each
	 * other.
	 */
	private HashMap<String,DevicePosition> mHashMap = new HashMap<String,DravaFenShoeScanBindActivity.DevicePosition>();
	
	/**
	 * Age of the oldest sighting still alive after the last purge, used to time the next expiry
	 * check.
	 */
	private long mCheckDeviceTime = 0;
	private long mTmpCheckDeviceTime = 0;
	
	/**
	 * Starts this screen from another activity with a slide-in transition.
	 */
	public static void show(Activity from) {
		Intent intent = new Intent();
		intent.setClass(from, DravaFenShoeScanBindActivity.class);
		from.startActivity(intent);
		from.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoe_scan);
		mBleProxy = BleProxy.getInstance();
		rl_scan = (RelativeLayout) findViewById(R.id.rl_scan);
		mBleScanView = (BleScanView) findViewById(R.id.bleScanView);
		((TextView)findViewById(R.id.dravafen_friend)).setText(R.string.title_ble_search);
		findViewById(R.id.arrow_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// Picks 2 rings when the ScreenW to ScreenDesity ratio is below 480, else 3.
		if(ScreenConfig.ScreenW/ScreenConfig.ScreenDesity<480){
			LEVEL = 4;
		}else{
			LEVEL = 6;
		}
		EventBus.getDefault().register(this);
		initPostion();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The scan starts even if Bluetooth is off; onActivityResult starts it again once the user
		// enables it.
		checkBleEnable();
		mBleProxy.startScan(true);
		mBleProxy.registerScanObserver(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mBleProxy.stopScan();
		mBleProxy.UnregisterScanObserver(this);
		
		// Pending redraws and expiry checks are dropped so nothing redraws while the screen is
		// stopped.
		mHandler.removeMessages(MSG_NEWDEVICE);
		mHandler.removeMessages(MSG_CHECK_DEVICE_TIME);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the request code passed to enableBle from the dialog in checkBleEnable.
		if (requestCode == REQUEST_ENBALE_BLE_CODE && resultCode == Activity.RESULT_OK) {
			VolleyLog.e("REQUEST_ENBALE_BLE_CODE ok ");
			mBleProxy.startScan(true);
		}
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void scanResult(BluetoothDevice device, int rssi) {
		DevicePosition mDevicePosition = new DevicePosition();
		mDevicePosition.bluetoothDevice = device;
		for(mIndex =0;mIndex<LEVEL/2-1;mIndex++){
			if(rssi>=(BaseRssi+mIndex*RssiInterval)){
				break;
			}
		}
		mDevicePosition.index = mIndex;
		// The handler does all list and view work, so scan callbacks never touch the maps or views
		// directly.
		mHandler.obtainMessage(MSG_NEWDEVICE,mDevicePosition).sendToTarget();
	}
	
	private DevicePosition tmpDevicePosition;
	private RealtivePosition tmpRealtivePosition;
	private int mIndex;
	/**
	 * Created without a Looper, so it runs on the thread that built the activity.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_NEWDEVICE:
				DevicePosition mDevicePosition = (DevicePosition) msg.obj;
				updateList(mDevicePosition);
				updateImageView();
				break;
			case MSG_CHECK_DEVICE_TIME:
				// A null sighting only purges expired entries and redraws.
				updateList(null);
				updateImageView();
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Subscriber
	private void listenBleToggle(BleTag.BleToggle bleToggle){
		if(bleToggle == BleTag.BleToggle.off){
			if(mBleScanView != null){
				mBleScanView.stopScan();
			}
			mHashMap.clear();
			updateList(null);
			updateImageView();
		}
	}
	
	private static final int REQUEST_ENBALE_BLE_CODE = 2;
	private AlertDialog mBluetoothDialog;
	private void checkBleEnable(){
		if(!mBleProxy.isEnableBle()){
			// Built once and kept, so later onStart calls reuse the same dialog and never stack a
			// second copy.
			if(mBluetoothDialog==null){
				Resources resources = getResources();
				mBluetoothDialog = new AlertDialog(this);
				mBluetoothDialog
				.builder()
				.setCancelable(false)
				.setTitle(resources.getString(R.string.ble_dialog_title))
				.setPositiveButton(resources.getString(R.string.ble_dialog_ok), new OnClickListener() {
					@Override
					public void onClick(View v) {
						mBleProxy.enableBle(DravaFenShoeScanBindActivity.this, REQUEST_ENBALE_BLE_CODE);
					}
				})
				.setNegativeButton(resources.getString(R.string.ble_dialog_cancel), new OnClickListener() {
					@Override
					public void onClick(View v) { 
						mBluetoothDialog.dismiss();
					}
				});
			}
			if(!(mBluetoothDialog.isShowing())){
				mBluetoothDialog.show();
			}
		}
	}

	/**
	 * Saves the chosen address and name in the proxy, cancels pending redraws, stops scanning and
	 * calls startBind by name on the Bluetooth module. A NoSuchMethodException is ignored. Then it
	 * leaves for the bind detail screen.
	 */
	private void startbind(String address,String name) {
		mBleProxy.setDeviceName(name);
		mBleProxy.setmTargetAddr(address);
		mHandler.removeMessages(MSG_NEWDEVICE);
		mHandler.removeMessages(MSG_CHECK_DEVICE_TIME);
		mBleProxy.stopScan();
		try {
			DravaFenApplication.executeMethodOn(0, mBleProxy.getmBluetoothModule(), "startBind", address);
		} catch (NoSuchMethodException e) {
		}
		EventBus.getDefault().unregister(this);
		DravaFenShoeBindDetailActivity.show(DravaFenShoeScanBindActivity.this);
	}
	
	private class DevicePosition{
		private int index;
		private BluetoothDevice bluetoothDevice;
		private long timestamp;
	}
	
	/**
	 * Any pending check is cancelled first, so at most one expiry check is queued. Entries older
	 * than DEVIDCE_LIVE_TIME are removed; the re-check is then set for when the oldest survivor
	 * expires. If the oldest is 2000 ms old, it fires in 4000 ms.
	 */
	private void updateList(DevicePosition mDevicePosition){
		mHandler.removeMessages(MSG_CHECK_DEVICE_TIME);
		mCheckDeviceTime = 0;
		long tmpCurrentTime = System.currentTimeMillis();
		if(mDevicePosition!=null){
			mDevicePosition.timestamp = tmpCurrentTime;
			tmpDevicePosition = mHashMap.get(mDevicePosition.bluetoothDevice.getAddress());
			mHashMap.put(mDevicePosition.bluetoothDevice.getAddress(),mDevicePosition);
		}
		List<String> keys = new ArrayList<String>();
		if(mHashMap.size()>0){
			Set<String> sets = mHashMap.keySet();
			for(String s:sets){
				mTmpCheckDeviceTime = tmpCurrentTime-mHashMap.get(s).timestamp;
				
				if(mTmpCheckDeviceTime>DEVIDCE_LIVE_TIME){
					keys.add(s);
				}else{
					if(mTmpCheckDeviceTime>mCheckDeviceTime){
						mCheckDeviceTime = mTmpCheckDeviceTime;
					}
				}
			}
			// Keys are gathered first and removed after the loop, because removing while iterating
			// the key set would throw.
			if(keys.size()>0){
				for(String k:keys){
					mHashMap.remove(k);
				}
			}
		}
		// Reads rings by keys 0..size-1, which holds because initPostion fills every ring index
		// from 0 up.
		int size = mSparseArray.size();
		for(int i =0;i<size;i++){
			List<RealtivePosition> list = mSparseArray.get(i);
			for(RealtivePosition r:list){
				r.isshow = false;
			}
		}
		mCurrentSparseArray.clear();
		
		// With no devices left nothing is scheduled, so the check loop stops until the next
		// sighting.
		if(mHashMap.size()==0){
			return;
		}
		
		/**start check task**/
		mHandler.sendEmptyMessageDelayed(MSG_CHECK_DEVICE_TIME, DEVIDCE_LIVE_TIME-mCheckDeviceTime);
		Set<String> sets = mHashMap.keySet();
		// Each device takes the first free slot on its ring; if the ring is full it is not drawn
		// this pass.
		for(String s:sets){
			tmpRealtivePosition = null;
			tmpDevicePosition = mHashMap.get(s);
			List<RealtivePosition> list = mSparseArray.get(tmpDevicePosition.index);
			if(list!=null){
				for(RealtivePosition r:list){
					if(!r.isshow){
						r.isshow = true;
						tmpRealtivePosition = r;
						break;
					}
				}
				if(tmpRealtivePosition!=null){
					List<RealtivePosition> list2 = mCurrentSparseArray.get(tmpDevicePosition.index);
					if(list2==null){
						list2 = new ArrayList<RealtivePosition>();
						mCurrentSparseArray.append(tmpDevicePosition.index, list2);
					}
					tmpRealtivePosition.bluetoothDevice = tmpDevicePosition.bluetoothDevice;
					list2.add(tmpRealtivePosition);
				}
			}
			
		}
	}
	
	/**
	 * Rebuilds every icon from mCurrentSparseArray. Each is an hh-square box whose top-left sits
	 * pp from the slot centre. With mWh 30 and density 3, pp = 21.2 + 6 → 27 and hh = 48.
	 */
	private void updateImageView(){
		rl_scan.removeAllViews();
		final int pp = (int)(mWh*Math.sqrt(2)/2+ScreenConfig.ScreenDesity*2);
		final int hh = (int) (mWh*1.6);
		int maxindex = LEVEL/2;
		List<RealtivePosition> list;
		List<RealtivePosition> realtivePositions = new ArrayList<DravaFenShoeScanBindActivity.RealtivePosition>();
		for(int i =0;i<maxindex;i++){
			list = mCurrentSparseArray.get(i);
			if(list!=null && list.size()>0){
				realtivePositions.clear();
				for(RealtivePosition r:list){
					LinearLayout mLinearLayout = new LinearLayout(this);
					mLinearLayout.setOrientation(LinearLayout.VERTICAL);
					mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					ImageView mImageView = new ImageView(this);
					mImageView.setImageResource(R.drawable.ic_scan_shoe);
					LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,0);
					mLayoutParams.weight = 1;
					mImageView.setLayoutParams(mLayoutParams);
					mLinearLayout.addView(mImageView);
					if(r.bluetoothDevice!=null){
						TextView mTextView = new TextView(this);
						mTextView.setText(r.bluetoothDevice.getName());
						mTextView.setTextColor(getResources().getColor(R.color.sense_white23));
						mTextView.setGravity(Gravity.CENTER);
						mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						mTextView.setLayoutParams(layoutParams);
						mLinearLayout.addView(mTextView);
					}else{
						TextView mTextView = new TextView(this);
						// Placeholder label for a slot with no device object.
						mTextView.setText("Clip"+"---");
						mTextView.setTextColor(getResources().getColor(R.color.sense_green));
						mTextView.setGravity(Gravity.CENTER);
						mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						mTextView.setLayoutParams(layoutParams);
						mLinearLayout.addView(mTextView);
					}
					
					layoutParams = 	new RelativeLayout.LayoutParams(hh, hh);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);  
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					layoutParams.leftMargin = (int) (r.centerx-pp);
					layoutParams.topMargin = (int) (r.centery-pp);
					mLinearLayout.setLayoutParams(layoutParams);
					// The device rides on the view tag so the click handler can find which one to
					// bind.
					mLinearLayout.setTag(r.bluetoothDevice);
					mLinearLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Disabled while startbind runs so a second tap in the same pass is
							// ignored.
							v.setEnabled(false);
							Object o = v.getTag();
							if(o!=null){
								BluetoothDevice bluetoothDevice = (BluetoothDevice) o;
								if(bluetoothDevice!=null){
									startbind(bluetoothDevice.getAddress(), bluetoothDevice.getName());
								}
							}
							v.setEnabled(true);
						}
					});
					rl_scan.addView(mLinearLayout);
				}
			}
		}
	}
	
	private class RealtivePosition{
		private double centerx;
		private double centery;
		private boolean isshow;
		private BluetoothDevice bluetoothDevice;
	}
	
	/**
	 * Rings span two thirds of the screen width, with ring radius step 2r and slot radius r. Ring
	 * i sits at radius R - (2(maxIndex - i) + 1)r, so index 0 is innermost. With width 1080 and
	 * LEVEL 6, r = 60 and the radii for rings 2, 1, 0 are 480, 360 and 240.
	 */
	private void initPostion(){
		int ww = ScreenConfig.ScreenW;
		// The centre's vertical position leaves out 25 density units from the screen height.
		int hh = (int) (ScreenConfig.ScreenH-ScreenConfig.ScreenDesity*25);
		double centerx = ww/2;
		double centery = hh/2;
		int alloderLength = ww*2/3;
		int R = ww/2;
		int r = alloderLength/(LEVEL*2);
		// Slot radius, reused by updateImageView to size icons.
		mWh = r;
		int maxIndex = LEVEL/2-1;
		double angle;
		double piangle;
		for(int i=maxIndex;i>=0;i--){
			int innerR = R-((maxIndex-i)*2+1)*r;
			// Angular width one slot of radius r takes on the ring: on radius 240 with r 60 that
			// is 2·asin(0.25) ≈ 28.96 degrees.
			angle = 2*Math.toDegrees(Math.asin(r*1.0f/(innerR)));
			VolleyLog.e("innerR="+innerR+"--"+"angle="+angle);
			double startAngle =0;
			// Steps from 0 degrees toward 90 and mirrors each angle into all four quadrants. At 0
			// degrees the upper and lower points coincide, so each side gets two slots at the same
			// spot. For radius 240 the angles are 0, 28.96 and 57.91.
			while(startAngle<(180-angle)/2d){
				List<RealtivePosition> mList = mSparseArray.get(i);
				if(mList==null){
					mList = new ArrayList<DravaFenShoeScanBindActivity.RealtivePosition>();
					mSparseArray.append(i, mList);
				}
				RealtivePosition mStartRealtivePosition = new RealtivePosition();
				piangle = Math.PI*(startAngle)/180.0d;
				mStartRealtivePosition.centerx = centerx +innerR*Math.cos(piangle);
				mStartRealtivePosition.centery = centery -innerR*Math.sin(piangle);
				mList.add(mStartRealtivePosition);
				
				RealtivePosition mEndRealtivePosition = new RealtivePosition();
				piangle = Math.PI*(startAngle)/180.0d;
				mEndRealtivePosition.centerx = centerx -innerR*Math.cos(piangle);
				mEndRealtivePosition.centery = centery -innerR*Math.sin(piangle);
				mList.add(mEndRealtivePosition);
				
				RealtivePosition mStartRealtivePositionEnd = new RealtivePosition();
				piangle = Math.PI*(startAngle)/180.0d;
				mStartRealtivePositionEnd.centerx = centerx +innerR*Math.cos(piangle);
				mStartRealtivePositionEnd.centery = centery +innerR*Math.sin(piangle);
				mList.add(mStartRealtivePositionEnd);
				
				RealtivePosition mEndRealtivePositionEnd = new RealtivePosition();
				piangle = Math.PI*(startAngle)/180.0d;
				mEndRealtivePositionEnd.centerx = centerx -innerR*Math.cos(piangle);
				mEndRealtivePositionEnd.centery = centery +innerR*Math.sin(piangle);
				mList.add(mEndRealtivePositionEnd);
				startAngle +=angle;
			}
			// Returns to the last angle actually placed.
			startAngle-=angle;
			
			// Gap left between the last upper-right and upper-left slots around 90 degrees: 180 -
			// 2·57.91 - 28.96 ≈ 35.2 in the example. When it fits one more slot, top and bottom
			// slots are added, giving 14 on that ring.
			double remainAngle = (180-startAngle-angle/2d-(angle/2d+startAngle));
			if(remainAngle>=angle){
				List<RealtivePosition> mList = mSparseArray.get(i);
				if(mList==null){
					mList = new ArrayList<DravaFenShoeScanBindActivity.RealtivePosition>();
					mSparseArray.append(i, mList);
				}
				RealtivePosition mStartRealtivePosition = new RealtivePosition();
				piangle = Math.PI*(90)/180.0d;
				mStartRealtivePosition.centerx = centerx +innerR*Math.cos(piangle);
				mStartRealtivePosition.centery = centery -innerR*Math.sin(piangle);
				mList.add(mStartRealtivePosition);
				
				RealtivePosition mStartRealtivePositionEnd = new RealtivePosition();
				piangle = Math.PI*(90)/180.0d;
				mStartRealtivePositionEnd.centerx = centerx +innerR*Math.cos(piangle);
				mStartRealtivePositionEnd.centery = centery +innerR*Math.sin(piangle);
				mList.add(mStartRealtivePositionEnd);
			}
		}
	}
	
	
}
