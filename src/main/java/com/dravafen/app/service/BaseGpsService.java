/*
 * Runs a background service that requests fixes from the AMap LocationManagerProxy and filters
 * them. Accepted points go into the shared GpsData, and each is queued as a "location" upload
 * record when an account exists, then "RunMap" is posted. The service also keeps a draggable
 * system-alert indicator on screen, and a single tap on it calls the subclass's showGpsSprtDialog.
 * EventBus events drive tracking: "GpsSwitch" starts or stops it, BLE connect results stop it or
 * schedule a stop message, and "GpsClear" removes the overlay and clears the points. The static
 * Longitude and Latitude hold the last accepted point, and zero in both means no point yet.
 */
package com.dravafen.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.LocationPackage;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.communication.ThPackage;
import com.dravafen.baby.customview.DesktopLayout;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.GpsData;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenPreferences;
import com.dravafen.baby.tag.GpsTag;
import com.dravafen.baby.util.TimeZoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class BaseGpsService extends Service implements AMapLocationListener, android.location.LocationListener {
	/**
	 * MSG_STOP_GPS is sent with a delay of INTERVAL_GPS, 300000 ms or five minutes, after a BLE
	 * event other than Success or Failure. It is removed on Success, on resume and on destroy.
	 */
	protected static final int MSG_STOP_GPS = 1;
	protected static final int INTERVAL_GPS = 300000;
	/**
	 * The static flags are shared with the dialog subclass. showDesk reads isShouldShowIndicator
	 * before adding the overlay, and showRunMap sets isReadyShowMap.
	 */
	public static boolean isShouldShowIndicator = true;
	public static boolean isReadyShowMap = false;
	/**
	 * There are two request profiles: normal (3000 ms, 4 m) used by resumeNormalLocation and
	 * default (1000 ms, 0.8 m) used by resumeLocation. GPS_INTERVAL also picks the filter branch
	 * in onLocationChanged.
	 */
	private static final int GPS_NORMAL_INTERVAL = 3000;
	private static final float GPS_NORMAL_DISTANCE = 4.0f;
	private static final int GPS_DEFAULT_INTERVAL = 1000;
	private static final float GPS_DEFAULT_DISTANCE = 0.8f;
	private int GPS_INTERVAL = GPS_DEFAULT_INTERVAL;
	private float GPS_DISTANCE = GPS_DEFAULT_DISTANCE;

	private GpsData mGpsData;
	protected static double Longitude = 0;
	protected static double Latitude = 0;

	/**
	 * Delay buffer for the default profile: each accepted fix is added, and once it holds three
	 * the oldest is returned, so output lags input by two fixes.
	 */
	private List<AMapLocation> mAMapLocations = new ArrayList<>();
	/**
	 * Last fix seen with non-zero speed; it is the baseline for the consistency check on
	 * low-accuracy fixes in isGpsStable.
	 */
	private AMapLocation mOldAMapLocation;

	protected LocationManagerProxy mLocationManagerProxy;


	private ReceiveProtocol mReceiveProtocol;
	/**
	 * True while mDesktopLayout is attached to the window manager; it guards against adding the
	 * view twice or removing it when it is absent.
	 */
	private boolean isShow;
	private GpsOriginal mGpsOriginal;
	private LocationPackage locationPackage;
	private WindowManager.LayoutParams mLayout;
	private DesktopLayout mDesktopLayout;
	private WindowManager mWindowManager;
	protected boolean isLogGps = false;
	public enum GpsStatusNotify{enabled,disabled,accurancy}
	public enum ShowGps{show,hide}

	/**
	 * Reused output array for Location.distanceBetween; results[0] is also the distance passed to
	 * addLatLngs and written to the logs.
	 */
	private float[] results = new float[1];

	@Override
	public void onCreate() {
		super.onCreate();
		mGpsData = GpsData.getInstance();
		mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
		// Location is not requested here; it starts only when a "GpsSwitch" Open event reaches
		// gpsListener.
		EventBus.getDefault().register(this);
		mGesture = new GestureDetector(this, new GestureListener());
		createWindowManager();
		createDesktopLayout();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// The pending stop message is cancelled and location released before unregistering, so
		// stopLocation's closeDesk still removes the overlay and posts its event.
		mLocalhandler.removeMessages(MSG_STOP_GPS);
		stopLocation();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {
		EventBus.getDefault().post(GpsStatusNotify.enabled,"gpsstatus");
	}

	@Override
	public void onProviderDisabled(String provider) {
		EventBus.getDefault().post(GpsStatusNotify.disabled,"gpsstatus");
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Cleared so a distance from an earlier fix is never reused for this one.
		results[0] = 0.0f;
		// Null fixes and fixes with a non-zero error code skip all processing and only reach the
		// accuracy post at the end.
		if (amapLocation != null
				&& amapLocation.getErrorCode() == 0) {

			// A fix at exactly the last accepted coordinates adds nothing, so only the status
			// event is posted.
			if(Longitude == amapLocation.getLongitude() && Latitude == amapLocation.getLatitude()){
				EventBus.getDefault().post(GpsStatusNotify.accurancy,"gpsstatus");
				return;
			}

			if(GPS_INTERVAL == GPS_DEFAULT_INTERVAL){
				AMapLocation mapLocation;
				// isGpsStable returns a fix buffered two accepted fixes earlier, or null.
				// results[0] is then 0, or the distance it measured for a low-accuracy fix.
				if ( (mapLocation = isGpsStable(amapLocation)) != null ){
					// When GpsData refuses the point, a package is built from the raw fix but
					// nothing is stored or uploaded. The early return keeps the accuracy event to
					// a single post.
					if(!mGpsData.addLatLngs(mapLocation, results[0])){
						locationPackage = new LocationPackage(TimeZoneUtils.convertTimeToString2(mapLocation.getTime(), TimeZoneUtils.DravaFenDateFormate.SDF2,false),
								mapLocation.getLongitude(), mapLocation.getLatitude());
						EventBus.getDefault().post(GpsStatusNotify.accurancy,"gpsstatus");
						return;
					}
					// After acceptance, GpsData's filtered point replaces the raw fix as the last
					// point. Its timestamp is multiplied by 1000 to get back to the milliseconds
					// that getTime() uses.
					mGpsOriginal = mGpsData.getmDest();
					Longitude = mGpsOriginal.getLatLng().longitude;
					Latitude = mGpsOriginal.getLatLng().latitude;
					locationPackage = new LocationPackage(
							TimeZoneUtils.convertTimeToString2(
									mGpsOriginal.timestamp * 1000,
									TimeZoneUtils.DravaFenDateFormate.SDF2, false),
							Longitude, Latitude);
					Account account = RequestManager.getInstance()
							.getmAccountReq().getAccount();
					// Without a logged-in account the point is still kept and "RunMap" still
					// posted; only the upload record is skipped.
					if (account != null) {
						DataManager.getInstance().insertUpLoadData(
								account.getUid(),
								locationPackage.toJsonString1(),
								locationPackage.toString(),
								"location", -1, false);
					}
					EventBus.getDefault().post("runmap","RunMap");

					// Optional CSV line: current time, longitude, latitude, accuracy, altitude,
					// provider, speed, distance, fix time.
					if (isLogGps) {
						DravaFenFile
								.senseutestdata(
										String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s",
												TimeZoneUtils
														.convertTimeToString2(
																System.currentTimeMillis(),
																TimeZoneUtils.DravaFenDateFormate.SDF2, false),
												String.valueOf(mapLocation
														.getLongitude()),
												String.valueOf(mapLocation
														.getLatitude()),
												String.valueOf(mapLocation
														.getAccuracy()),
												String.valueOf(mapLocation
														.getAltitude()),
												mapLocation.getProvider(),
												String.valueOf(mapLocation
														.getSpeed()),
												String.valueOf(results[0]),
												String.valueOf(mapLocation
														.getTime())),
										"location.txt");
					}
				}
			}else{
				// In the normal profile, fixes with speed at or below 0.0001 count as stationary
				// and are dropped without any status post.
				if (amapLocation.getSpeed() < 0.0001){
					return;
				}

				// Distance to the last accepted point is measured only when one exists; otherwise
				// results[0] stays 0.
				if(Longitude != 0 && Latitude != 0){
					Location.distanceBetween(
							Latitude,
							Longitude,
							amapLocation.getLatitude(),
							amapLocation.getLongitude(), results);
				}

				if(!mGpsData.addLatLngs(amapLocation, results[0])){
					locationPackage = new LocationPackage(TimeZoneUtils.convertTimeToString2(amapLocation.getTime(), TimeZoneUtils.DravaFenDateFormate.SDF2,false),
							amapLocation.getLongitude(), amapLocation.getLatitude());
					EventBus.getDefault().post(GpsStatusNotify.accurancy,"gpsstatus");
					return;
				}
				mGpsOriginal = mGpsData.getmDest();
				Longitude = mGpsOriginal.getLatLng().longitude;
				Latitude = mGpsOriginal.getLatLng().latitude;
				locationPackage = new LocationPackage(
						TimeZoneUtils.convertTimeToString2(
								mGpsOriginal.timestamp * 1000,
								TimeZoneUtils.DravaFenDateFormate.SDF2, false),
						Longitude, Latitude);
				Account account = RequestManager.getInstance()
						.getmAccountReq().getAccount();
				if (account != null) {
					DataManager.getInstance().insertUpLoadData(
							account.getUid(),
							locationPackage.toJsonString1(),
							locationPackage.toString(),
							"location", -1, false);
				}
				EventBus.getDefault().post("runmap","RunMap");
				if (isLogGps) {
					DravaFenFile
							.senseutestdata(
									String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s",
											TimeZoneUtils
													.convertTimeToString2(
															System.currentTimeMillis(),
															TimeZoneUtils.DravaFenDateFormate.SDF2, false),
											String.valueOf(amapLocation
													.getLongitude()),
											String.valueOf(amapLocation
													.getLatitude()),
											String.valueOf(amapLocation
													.getAccuracy()),
											String.valueOf(amapLocation
													.getAltitude()),
											amapLocation.getProvider(),
											String.valueOf(amapLocation
													.getSpeed()),
											String.valueOf(results[0]),
											String.valueOf(amapLocation
													.getTime())), "location.txt");
				}
			}


		}
		// Reached after an accepted point, after a default-profile fix that isGpsStable held back,
		// and after a failed fix. The early returns above post for themselves, except the
		// low-speed one.
		EventBus.getDefault().post(GpsStatusNotify.accurancy, "gpsstatus");
	}

	/**
	 * The view is removed only if attached, but the hide event is posted on every call.
	 */
	protected void closeDesk() {
		if (isShow) {
			isShow = false;
			mWindowManager.removeView(mDesktopLayout);
		}
		EventBus.getDefault().post(ShowGps.hide, "GpsShow");
	}

	/**
	 * The overlay is added only when it is not yet shown, the indicator is allowed and
	 * isMoreSport() is false. The icon refresh and the show event happen on every call.
	 */
	protected void showDesk() {
		if (!isShow) {
			if (isShouldShowIndicator) {
				if (!mReceiveProtocol.isMoreSport()) {
					isShow = true;
					mWindowManager.addView(mDesktopLayout, mLayout);
				}
			}
		}
		mDesktopLayout.setImageView(mGpsData.hasGpsLocation());

		EventBus.getDefault().post(ShowGps.show, "GpsShow");
	}

	@Subscriber
	private void notifyBleConnect(BleTag.BleConnect bleConnect) {
		if(ProductType.isAllowGps()){
			if (bleConnect == BleTag.BleConnect.Success) {
				mLocalhandler.removeMessages(MSG_STOP_GPS);
			} else if (bleConnect == BleTag.BleConnect.Failure) {
				DravaFenPreferences.clearObject(ThPackage.class);
				stopLocation();
			} else {
				DravaFenPreferences.clearObject(ThPackage.class);
				mLocalhandler.sendEmptyMessageDelayed(MSG_STOP_GPS, INTERVAL_GPS);
			}
		}
	}

	@Subscriber(tag = "GpsSwitch")
	private void gpsListener(GpsTag.GpsControl gpsControl) {
		// Open resumes location; any other control stops it.
		if (gpsControl != GpsTag.GpsControl.Open) stopLocation();
		else resumeLocation();
	}

	@Subscriber(tag = "GpsClear")
	private void gpsClearListener(String event) {
		closeDesk();
		mGpsData.clearGps();
	}

	/**
	 * Accepts a moving fix if its accuracy is under 16, or if it agrees with the previous moving
	 * fix. Any rejection, a stationary fix, or a low-accuracy fix with no previous one empties the
	 * buffer and returns null.
	 */
	private AMapLocation isGpsStable(AMapLocation aMapLocation) {
		if (isLogGps) {
			DravaFenFile.senseutestdata(
					String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s",
							TimeZoneUtils.convertTimeToString2(
									System.currentTimeMillis(),
									TimeZoneUtils.DravaFenDateFormate.SDF2,
									false),
							String.valueOf(aMapLocation.getLongitude()),
							String.valueOf(aMapLocation.getLatitude()),
							String.valueOf(aMapLocation.getAccuracy()),
							String.valueOf(aMapLocation.getAltitude()),
							aMapLocation.getProvider(),
							String.valueOf(aMapLocation.getSpeed()),
							String.valueOf(results[0]),
							String.valueOf(aMapLocation.getTime())),
					"locationstart.txt");
		}
		results[0] = 0.0f;
		if (aMapLocation.getSpeed() > 0.0001) {
			if (aMapLocation.getAccuracy() < 16){
					mOldAMapLocation = aMapLocation;
					mAMapLocations.add(aMapLocation);
					// With accepted fixes A, B, C, D the calls return null, null, A, B; the list
					// holds two fixes after each release.
					return mAMapLocations.size() >= 3 ? mAMapLocations.remove(0) : null;
			}else{
				if(mOldAMapLocation != null){
					Location.distanceBetween(
							mOldAMapLocation.getLatitude(),
							mOldAMapLocation.getLongitude(),
							aMapLocation.getLatitude(),
							aMapLocation.getLongitude(),
							results);
					// The test is (v1+v2)·dt_ms < 2.6·d·1000, i.e. average speed times elapsed
					// seconds under 1.3 times the measured gap. Example: speeds 2 and 2, dt 1000
					// ms gives 4000; a gap of 5 m gives 13000 (accepted), while 1 m gives 2600
					// (rejected).
					int distance = (int) (2.0f * results[0] * 1000 * 1.3);
					if((mOldAMapLocation.getSpeed()+aMapLocation.getSpeed())*(aMapLocation.getTime()-mOldAMapLocation.getTime()) < distance){
						mOldAMapLocation = aMapLocation;
						mAMapLocations.add(aMapLocation);
						return mAMapLocations.size() >= 3 ? mAMapLocations.remove(0) : null;
					}
				}
				// A rejected low-accuracy fix still becomes the baseline, then falls through to
				// clear the buffer.
				mOldAMapLocation = aMapLocation;
			}
		}
		mAMapLocations.clear();
		return null;
	}

	private void resumeLocation() {
		// Registration happens only when no proxy exists and the product allows GPS, so repeated
		// Open events don't stack listeners. initGps runs on every call.
		if (mLocationManagerProxy == null && ProductType.isAllowGps()) {
			mLocalhandler.removeMessages(MSG_STOP_GPS);
			mOldAMapLocation = null;
			mAMapLocations.clear();
			GPS_INTERVAL = GPS_DEFAULT_INTERVAL;
			GPS_DISTANCE = GPS_DEFAULT_DISTANCE;
			mLocationManagerProxy = LocationManagerProxy.getInstance(this);
			mLocationManagerProxy.requestLocationData("gps", GPS_INTERVAL, GPS_DISTANCE, this);
			if (isLogGps) {
				DravaFenFile.senseutestdata(
						"start:"
								+ TimeZoneUtils
								.convertTimeToString2(
										System.currentTimeMillis(),
										TimeZoneUtils.DravaFenDateFormate.SDF2,
										false), "gpsstatus.txt");
			}
		}
		mGpsData.initGps();
	}

	/**
	 * Tears down any current proxy and re-requests with the normal profile; leaving
	 * GPS_DEFAULT_INTERVAL moves onLocationChanged to its speed-check branch.
	 */
	private void resumeNormalLocation(){
		mOldAMapLocation = null;
		mAMapLocations.clear();

		if(mLocationManagerProxy != null){
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destory();
		}

		mLocationManagerProxy = null;
		GPS_INTERVAL = GPS_NORMAL_INTERVAL;
		GPS_DISTANCE = GPS_NORMAL_DISTANCE;
		mLocationManagerProxy = LocationManagerProxy.getInstance(BaseGpsService.this);
		mLocationManagerProxy.requestLocationData("gps", GPS_INTERVAL, GPS_DISTANCE, this);
		if(isLogGps){
			DravaFenFile.senseutestdata("normal start:"+TimeZoneUtils.convertTimeToString2(System.currentTimeMillis(), TimeZoneUtils.DravaFenDateFormate.SDF2, false), "gpsstatus.txt");
		}
	}

	private void stopLocation() {
		// Coordinates are reset only when a proxy existed, but the overlay is closed and the
		// points cleared on every call.
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destory();
			Longitude = 0;
			Latitude = 0;
			mLocationManagerProxy = null;
			if (isLogGps) {
				DravaFenFile.senseutestdata(
						"stop:"
								+ TimeZoneUtils
								.convertTimeToString2(
										System.currentTimeMillis(),
										TimeZoneUtils.DravaFenDateFormate.SDF2,
										false), "gpsstatus.txt");
			}
		}
		closeDesk();
		mGpsData.clearGps();

	}

	private void createWindowManager() {
		mWindowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		mLayout = new WindowManager.LayoutParams();
		// A system-alert type lets the service draw over other apps, and NOT_FOCUSABLE keeps the
		// overlay from taking key focus.
		mLayout.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		mLayout.format = PixelFormat.RGBA_8888;
		// With RIGHT gravity, mLayout.x is the distance from the right edge; with CENTER,
		// mLayout.y is the offset from the vertical middle.
		mLayout.gravity = Gravity.CENTER | Gravity.RIGHT;

		Display display = mWindowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		// top and left are where a 48dp icon would sit when centered on the right edge. Example:
		// 1080×1920 at density 3 gives top (1920−144)/2 = 888 and left 1080−144 = 936.
		top = (displayMetrics.heightPixels - displayMetrics.density * 48) / 2;
		left = displayMetrics.widthPixels - displayMetrics.density * 48;

		mLayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	float x;
	float y;
	float left;
	float top;

	private void createDesktopLayout() {
		mDesktopLayout = new DesktopLayout(this);
		mDesktopLayout.setOnTouchListener(new View.OnTouchListener() {
			float mTouchStartX;
			float mTouchStartY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Gestures go first: only a single tap is consumed, which opens the dialog. Drags
				// fall through to the move handling below.
				if (mGesture.onTouchEvent(event))
					return true;

				x = event.getRawX();
				y = event.getRawY();

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mTouchStartX = event.getX();
						mTouchStartY = event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						// rawX−touchX is the view's left edge on screen, so left minus it gives
						// the right-edge offset. Example: rawX 500, touchX 20 gives x 936−480 =
						// 456. For y, rawY 1000, touchY 20 and top 888 give y 92.
						mLayout.x = (int) (x - mTouchStartX);
						mLayout.x = (int) left - mLayout.x;
						mLayout.y = (int) (y - mTouchStartY - top);
						mWindowManager.updateViewLayout(v, mLayout);
						break;
					case MotionEvent.ACTION_UP:
						mLayout.x = (int) (x - mTouchStartX);
						mLayout.x = (int) left - mLayout.x;
						mLayout.y = (int) (y - mTouchStartY - top);
						mWindowManager.updateViewLayout(v, mLayout);
						mTouchStartX = mTouchStartY = 0;
						break;
				}
				return true;
			}
		});
	}

	/**
	 * Assigned in onCreate before the touch listener can fire.
	 */
	private GestureDetector mGesture = null;

	/**
	 * Only onSingleTapUp returns true. The other callbacks return false or defer to the
	 * superclass, so drags reach the move code.
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			showGpsSprtDialog();
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return super.onDown(e);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

	}

	protected void showRunMap(){
		isReadyShowMap = true;
		// The background state is recorded before the activity starts; NEW_TASK is needed because
		// a Service context has no task to start into.
		com.dravafen.baby.activity.DravaFenRunMapActivity.isFromBackground = com.dravafen.baby.DravaFenApplication.isBackground();
		Intent intent = new Intent(BaseGpsService.this, com.dravafen.baby.activity.DravaFenRunMapActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private Handler mLocalhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_STOP_GPS:
					break;
				default:
					super.handleMessage(msg);
					break;
			}
		}
	};

	public static final void openGPS(Context context) {
	}

	/**
	 * Hooks for subclasses: showGpsSprtDialog runs on an indicator tap, and may fall back to
	 * showGpsOpenDialog.
	 */
	protected abstract void showGpsOpenDialog();

	protected abstract void showGpsSprtDialog();

}
