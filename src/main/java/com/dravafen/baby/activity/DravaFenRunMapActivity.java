/*
 * Shows a running session on an AMap map: the recorded track as a polyline with start and
 * current-position markers, or only the last known position when there is no track yet, plus a GPS
 * signal badge. Drawing is skipped until the map-loaded callback sets isLoaded, then runs again on
 * resume and on each RunMap event-bus message. GPS state comes from the provider check in onStart
 * and from gpsstatus events. Accelerometer and magnetic readings become a compass heading that
 * turns the current marker. Lifecycle calls are forwarded to the MapView, and start/stop also
 * switch the GPS indicator flag, the GpsIndicator event and the BLE time-data fetch.
 */
package com.dravafen.baby.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.android.volley.VolleyLog;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.app.service.BaseGpsService.GpsStatusNotify;
import com.dravafen.app.service.CheckAppService;
import com.dravafen.baby.R;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.GpsData;
import com.dravafen.baby.tag.GpsTag;
import com.dravafen.baby.util.FileCacheUtil;
import com.dravafen.baby.util.ScreenConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenRunMapActivity extends BaseRunActivity implements AMap.OnMapScreenShotListener {

	/**
	 * Event-bus tag whose GpsStatusNotify payload is routed to changeGpsMode by listenGpsStatus.
	 */
	public static final String GPSSTATUS = "gpsstatus";
	/**
	 * Event-bus tag that makes notifyMap redraw the track; the string payload is ignored.
	 */
	public static final String TagRunMap = "RunMap";
	private TextView tv_gps;
	private LinearLayout ll_gps;
	private ImageView imgv_load;
	private Bitmap mShareBitmap;
	private ImageView mImagvShare;
	private MapView mapView;
	private AMap aMap;
	/**
	 * Stays false until onMapLoaded fires; drawMap and locationCurrent return at once while it is
	 * false, so onMapLoaded repeats the first draw itself.
	 */
	private boolean isLoaded;
	/**
	 * Static, so any code can set it; when true, onStop passes 0 to startFetchTimedata instead of
	 * leaving the fetch as onStart set it.
	 */
	public static boolean isFromBackground = false;
	private SensorManager mSensorManager;
	private Sensor accelerometer;
	private Sensor magnetic;
	/**
	 * Latest sensor samples, replaced in the listener by the event's own arrays; before any event
	 * arrives they are zero vectors.
	 */
	private float[] accelerometerValues = new float[3];
	private float[] magneticFieldValues = new float[3];
	/**
	 * Heading in whole degrees 0..359 from the last calculation; mPreAngle is the heading last
	 * applied to the marker.
	 */
	private int mTmpAngle;
	private int mCurrentAngle = 0;
	private int mPreAngle = 0;
	/**
	 * The current-position marker, recreated on every draw; it stays null until the first draw,
	 * and calculateOrientation checks for that.
	 */
	private Marker mCurmaMarker;
	private Rect frame = new Rect();
	private BleProxy mBleProxy;
	private AlertDialog mAlertDialog;
	private final MySensorEventListener mSensorListener = new MySensorEventListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_runmap);
		ll_gps = (LinearLayout) findViewById(R.id.ll_gps);
		tv_gps = (TextView) findViewById(R.id.tv_gps);
		imgv_load = (ImageView) findViewById(R.id.imgv_rotate);
		mImagvShare = (ImageView) findViewById(R.id.imgv_share);
		mImagvShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickShare();
			}
		});
		findViewById(R.id.arrow_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		aMap = mapView.getMap();
		isLoaded = false;
		// Earlier drawMap or locationCurrent calls were dropped because isLoaded was false, so the
		// first real draw happens here.
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

			@Override
			public void onMapLoaded() {
				isLoaded = true;
				if (mGpsData.hasGpsLocation()) {
					drawMap();
				} else {
					locationCurrent();
				}
			}
		});
		aMap.getUiSettings().setCompassEnabled(true);
		initshowTv();
		mBleProxy = BleProxy.getInstance();
		// Must run here, because onStart registers the listener with mSensorManager, which only
		// this call assigns.
		initSensor();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mBleProxy.startFetchTimedata(1);		
		// Hides the floating GPS indicator while this screen is shown; onStop sets the flag back
		// and posts show.
		CheckAppService.isShouldShowIndicator = false;
		EventBus.getDefault().post(GpsTag.GpsRunStatus.dismiss, "GpsIndicator");
		LocationManagerProxy mLocServier = LocationManagerProxy.getInstance(this);
		// The provider setting is checked on each start so the badge is correct before any
		// gpsstatus event arrives.
		if (!mLocServier.isProviderEnabled("gps")) {
			changeGpsMode(GpsStatusNotify.disabled);
		} else {
			changeGpsMode(GpsStatusNotify.enabled);
		}
		registerSensorListener();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		super.onResume();
		CheckAppService.isShouldShowIndicator = false;
		EventBus.getDefault().post(GpsTag.GpsRunStatus.dismiss, "GpsIndicator");
		mapView.onResume();
		// Registered here and unregistered in onPause, so the subscribers below only run while the
		// screen is in the foreground.
		EventBus.getDefault().register(this);
		if (mGpsData.hasGpsLocation()) {
			drawMap();
		} else {
			locationCurrent();
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (isFromBackground) {
			mBleProxy.startFetchTimedata(0);
		}
		CheckAppService.isShouldShowIndicator = true;
		EventBus.getDefault().post(GpsTag.GpsRunStatus.show, "GpsIndicator");
		unregisterSensorListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onMapScreenShot(Bitmap bitmap, int status) {
		// The one-argument callback keeps and shares the shot.
	}

	/**
	 * Writes the map shot as a PNG at quality 100 to screenshot.png in the cache directory, then
	 * enables the share image; if the file cannot be opened, the trace is printed and the button
	 * is left as it was.
	 */
	@Override
	public void onMapScreenShot(Bitmap bitmap) {
		try {
			File file = new File(FileCacheUtil.getDirCache("/dravafen") + File.separator + "screenshot.png");
			FileOutputStream fos = new FileOutputStream(file);
			boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (b)
				mImagvShare.setEnabled(true);
			else
				mImagvShare.setEnabled(true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}
	@Subscriber(tag = GPSSTATUS)
	private void listenGpsStatus(GpsStatusNotify gpsStatusNotify) {
		changeGpsMode(gpsStatusNotify);
	}

	@Subscriber(tag = TagRunMap)
	private void notifyMap(String data) {
		drawMap();
	}
	/**
	 * The first calculateOrientation runs on the zero vectors; since no marker exists yet, it only
	 * sets mTmpAngle.
	 */
	private void initSensor() {
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		calculateOrientation();
	}
	
	/**
	 * Clears the map and places a flat, centred marker at the last stored position with the camera
	 * at zoom 16; with no stored position the map is left unchanged.
	 */
	private void locationCurrent() {
		if (false == isLoaded) {
			return;
		}
		LatLng latLng = mGpsData.readLastLatlang();
		if (latLng != null) {
			aMap.clear();
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(latLng);
			markerOption.anchor(0.5f, 0.5f);
			markerOption.setFlat(true);
			markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
			mCurmaMarker = aMap.addMarker(markerOption);
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
		}
	}

	/**
	 * With one point only a current marker is drawn there; with more, the first point gets a start
	 * icon and the last gets the current marker. For three points: start at index 0, current at
	 * index 2, a polyline through all three, and a camera fitted to their bounds with 10 px
	 * padding. A null or empty list leaves the map untouched.
	 */
	private void drawMap () {
		if (false == isLoaded) {
			return;
		}
		PolylineOptions polylineOption = new PolylineOptions();
		List<LatLng> latlngLists = mGpsData.getLatLngs();
		float bearing = mGpsData.getmBearing();
		if (null != latlngLists && latlngLists.size() >= 1) {
			aMap.clear();
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(latlngLists.get(0));
			if (latlngLists.size() == 1) { //标记当前点
				markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
				markerOption.setFlat(true);
				markerOption.anchor(0.5f, 0.5f);
				mCurmaMarker = aMap.addMarker(markerOption);
				// The marker is turned by the negated bearing stored with the GPS data.
				mCurmaMarker.setRotateAngle(-bearing);
			} else { //标记起始点
				markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start));
				aMap.addMarker(markerOption);
			}
			if (latlngLists.size() > 1) { //标记最末点
				markerOption = new MarkerOptions();
				markerOption.position(latlngLists.get(latlngLists.size() - 1));
				markerOption.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_marker));
				markerOption.anchor(0.5f, 0.5f);
				markerOption.setFlat(true);
				mCurmaMarker = aMap.addMarker(markerOption);
				mCurmaMarker.setRotateAngle(-bearing);
			}
			LatLngBounds.Builder b  = new LatLngBounds.Builder();
			for (LatLng curlatLng : latlngLists) {
				polylineOption.add(curlatLng);
				b.include(curlatLng);
			}
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(),10)); 
			Polyline polyline = aMap.addPolyline(polylineOption);
			polyline.setColor(getResources().getColor(R.color.sense_white12));
			// The width is 4 units scaled by screen density, so it looks the same on different
			// screens.
			polyline.setWidth(4 * ScreenConfig.ScreenDesity);
		}
		VolleyLog.e("end--- drawMap");
	}
	
	/**
	 * Refreshes the run figures through updateTv whenever run data changes; the payload is
	 * ignored.
	 */
	@Subscriber(tag = "RUNDATAUPDATE")
	private void listenerRun(String data) {
		updateTv();
	}

	private void onClickShare() {
	}

	/**
	 * Copies the decor view's drawing cache into mShareBitmap without the top inset; for example,
	 * a 1080x1920 cache with frame.top 72 gives a 1080x1848 bitmap starting at y = 72. Returns
	 * false with no window, a view that is not visible, or no cache.
	 */
	private boolean takeScreenShot() {
		boolean success = false;
		Window window = getWindow();
		if (window != null) {
			View view = window.getDecorView();
			if (view != null && View.VISIBLE == view.getVisibility()) {
				synchronized (view) {
					if (!view.isDrawingCacheEnabled()) {
						view.setDrawingCacheEnabled(true);
					}
					view.buildDrawingCache();
					Bitmap drawingCache = view.getDrawingCache();
					if (null != drawingCache) {
						view.getWindowVisibleDisplayFrame(frame);
						int statusBarHeight = frame.top;
						int backgroundFullWidth = drawingCache.getWidth();
						int backgroundFullHeight = drawingCache.getHeight();
						int targetHeight = backgroundFullHeight - statusBarHeight;
						mShareBitmap = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, backgroundFullWidth,
								targetHeight);
						if (view.isDrawingCacheEnabled()) {
							// The cache is dropped once its pixels have been copied, freeing that
							// memory.
							view.destroyDrawingCache();
						}
						success = true;
					} else {
						success = false;
					}
				}
			} else {
				success = false;
			}
		} else {
			success = false;
		}
		return success;
	}

	@Subscriber(tag = "GpsClear")
	private void gpsClearListening(String event) {
		// Opens the dialog only when none is showing, so repeated GpsClear events do not stack
		// dialogs; it cannot be cancelled, and OK closes this screen.
		if (mAlertDialog == null || !mAlertDialog.isShowing()) {
			mAlertDialog = new AlertDialog(this);
			mAlertDialog.builder().setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mAlertDialog.dismiss();
					finish();
				}
			});
			mAlertDialog.setMsg("\u6fc2\u6212\u7b99\u5a0c\u00a4\u7e4d\u9354\u3124\u7c21\u951b\u5c83\ue1ec\u95ab\ufffd\u9351\u7bcfPS\u675e\u3128\u6297\u9423\u5c84\u6f70\u951b\ufffd");
			mAlertDialog.show();
		}
	}

	/**
	 * For accurancy and enabled, the badge follows the signal: strong gives the strong background
	 * with high text, weak gives the weak one with low text, and anything else hides the text and
	 * spins the loader. Disabled always shows the no-signal state. Any other value changes
	 * nothing.
	 */
	private void changeGpsMode(GpsStatusNotify gpsStatusNotify){
		if (gpsStatusNotify == GpsStatusNotify.accurancy) {
			// Without a track yet, an accurate fix is shown as the last known position.
			if (!mGpsData.hasGpsLocation()) {
				locationCurrent();
			}
			if(mGpsData.getGpsStatus() == GpsData.GpsSignal.strong){
				ll_gps.setBackgroundResource(R.drawable.bg_gps_strong);
				tv_gps.setVisibility(View.VISIBLE);
				tv_gps.setText(R.string.gps_high);
				imgv_load.clearAnimation();						
				imgv_load.setVisibility(View.INVISIBLE);				
			}
			else if(mGpsData.getGpsStatus() == GpsData.GpsSignal.weak){
				ll_gps.setBackgroundResource(R.drawable.bg_gps_weak);
				tv_gps.setVisibility(View.VISIBLE);
				tv_gps.setText(R.string.gps_low);
				imgv_load.clearAnimation();						
				imgv_load.setVisibility(View.INVISIBLE);				
			}
			else{
				ll_gps.setBackgroundResource(R.drawable.bg_gps_no);
				tv_gps.setVisibility(View.INVISIBLE);
				imgv_load.setVisibility(View.VISIBLE);
				imgv_load.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_all_time));
			}
		}
		else if(gpsStatusNotify == GpsStatusNotify.enabled){
			if(mGpsData.getGpsStatus() == GpsData.GpsSignal.strong){
				ll_gps.setBackgroundResource(R.drawable.bg_gps_strong);
				tv_gps.setVisibility(View.VISIBLE);
				tv_gps.setText(R.string.gps_high);
				imgv_load.clearAnimation();						
				imgv_load.setVisibility(View.INVISIBLE);				
			}
			else if(mGpsData.getGpsStatus() == GpsData.GpsSignal.weak){
				ll_gps.setBackgroundResource(R.drawable.bg_gps_weak);
				tv_gps.setVisibility(View.VISIBLE);
				tv_gps.setText(R.string.gps_low);
				imgv_load.clearAnimation();						
				imgv_load.setVisibility(View.INVISIBLE);				
			}
			else{
				ll_gps.setBackgroundResource(R.drawable.bg_gps_no);
				tv_gps.setVisibility(View.INVISIBLE);
				imgv_load.setVisibility(View.VISIBLE);
				imgv_load.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_all_time));
			}
		}
		else if(gpsStatusNotify == GpsStatusNotify.disabled)
		{
			ll_gps.setBackgroundResource(R.drawable.bg_gps_no);
			tv_gps.setVisibility(View.INVISIBLE);
			imgv_load.setVisibility(View.VISIBLE);
			imgv_load.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_all_time));
		}
	}
	
	/**
	 * Both sensors feed one listener at normal rate; unregisterSensorListener in onStop removes it
	 * from both.
	 */
	private void registerSensorListener() {
		mSensorManager.registerListener(mSensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		mSensorManager.registerListener(mSensorListener, magnetic, SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	private void unregisterSensorListener(){
		mSensorManager.unregisterListener(mSensorListener);
	}
	
	/**
	 * Azimuth in radians becomes degrees in -180..180, is cut to an int and wrapped into 0..359,
	 * so -30.7 becomes -30 and then 330. The marker turns only after a change of at least 10
	 * degrees: with mPreAngle 0 and a new heading of 15, the rotate angle drops by 15 and
	 * mPreAngle becomes 15.
	 */
	private void calculateOrientation() {
		float[] values = new float[3];
		float[] R = new float[9];
		SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
		SensorManager.getOrientation(R, values);
		values[0] = (float) Math.toDegrees(values[0]);
		mTmpAngle = ((int) values[0]+360)%360;
		if(mCurmaMarker!=null&&Math.abs(mTmpAngle-mPreAngle)>=10){
			mCurrentAngle = mTmpAngle;
			mCurmaMarker.setRotateAngle(mCurmaMarker.getRotateAngle()-mCurrentAngle+mPreAngle);
			mPreAngle = mCurrentAngle;
		}
	}
	
	/**
	 * Keeps whichever sensor array arrived and recomputes the heading on every event from either
	 * sensor.
	 */
	private class MySensorEventListener implements SensorEventListener{

		@Override
		public void onSensorChanged(SensorEvent event) {
			
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				accelerometerValues = event.values;
			}
			
			if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				magneticFieldValues = event.values;
			}
			calculateOrientation();
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
		
	}
}
