/*
 * Abstract base for a shoe device's "my" screen. It builds a header with a tabbed pager of data
 * fragments, a device pairing indicator, and a small readout that rotates through temperature,
 * humidity, weather and PM values, and it shows or hides a Bluetooth prompt. CommonReq callbacks
 * and broadcasts post message codes to mLocalHandler, whose switch does the view work. EventBus
 * connection events update views directly. Registrations made in onAttach are undone in onDetach,
 * and the exception receiver registered in onResume is dropped in onPause.
 */
package com.dravafen.fragment.shoe;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.framework.customview.smoothprogressbar.SmoothProgressBar;
import com.android.framework.viewpager.BounceBackViewPager;
import com.android.framework.viewpagerindicator.TabPageIndicator;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.broadcastCenter.BroadcastNotifier;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.communication.ThPackage;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.WeatherInfo;
import com.dravafen.baby.server.ChartReq;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.server.WeatherReq;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.DravaFenConvertUtil;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.me.SenseMySitFragment;
import com.dravafen.fragment.me.SenseMySleepFragment;
import com.dravafen.fragment.me.DravaFenBleFragment;
import com.dravafen.fragment.shoe.me.SenseShoeMySportFragment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class DravaFenShoeBaseMyFragment extends Fragment implements
		CommonReq.CommonReqListener {

	/**
	 * Period of the readout rotation in seconds; it is multiplied by 1000 for Handler delays, so
	 * each item stays for 5000 ms.
	 */
	public static final int DELAY_REFRESH_TIME = 5;// seconds

	/**
	 * Message codes handled by mLocalHandler; onDetach removes every one of them so no queued work
	 * runs against detached views.
	 */
	private static final int MSG_REFRESH_FINISH = 3;

	private static final int MSG_REFRESH = 4;

	private static final int MSG_SHOW = 5;

	private static final int MSG_NO_MORE_DATA = 9;

	private static final int MSG_SHOW_BLE_PROMOT = 10;

	private static final int MSG_HIDE_BLE_PROMOT = 11;

	private static final int MSG_REFRESH_TEMP_HUMIDITY = 12;

	/**
	 * Read in the Weather and PM modes of the readout; while it is null, both modes show "--"
	 * placeholders.
	 */
	protected WeatherInfo mWeatherInfo;

	/**
	 * Readout modes in the order next() steps through them.
	 */
	public enum Polling {
		Temperature, Humidity, Weather, PM
	}

	/**
	 * Tab titles; the length is the adapter's page count, so with one entry only position 0 (the
	 * sport page) is paged, and getPageTitle must never get an index past the end.
	 */
	public static final int[] PagesTitleIds = {
			R.string.sport };

	protected PullToRefreshExpandableListView mAbPullToRefreshListView = null;

	protected View mHeaderView = null;

	protected ImageView devicestatus = null;

	protected ViewStub mViewStub;

	protected View mViewStubContent;

	protected TabPageIndicator mTitlePageIndicator;

	protected BounceBackViewPager mViewPager;

	protected ImageView iv_temp_humidity;

	protected RelativeLayout rl_temp_humidity;

	protected TextView tv_temp_humidity;

	private LinearLayout ll_content;

	/**
	 * Mode shown by the next refreshTempHumidty call; reset to Temperature whenever the header is
	 * built.
	 */
	private Polling mCurrentPolling = Polling.Temperature;

	protected SportAdapter mSportAdapter;

	protected WeatherReq mWeatherReq;

	protected SmoothProgressBar mSmoothProgressBar;

	protected int color_sport;

	protected int color_gray;

	protected View mDivider;

	protected BleProxy mBleSendProxy = BleProxy.getInstance();

	protected CommonReq mCommonReq = RequestManager.getInstance()
			.getmCommonReq();

	protected ChartReq mChartReq = RequestManager.getInstance()
			.getmChartReq();

	protected BroadcastNotifier mBroadcastNotifier;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The hide receiver stays registered until onDetach, including while the fragment is
		// paused.
		mBroadcastNotifier = new BroadcastNotifier(getActivity());

		mBroadcastNotifier.registerBroadcastReceiver(mHideBroadcastReceiver,
				"BLUETOOTH_HIDE");
		mCommonReq.addCommonReqListener(this);

		// Needed for the @Subscriber methods bleConnect and thListening; unregistered in onDetach.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		((DravaFenCommonTabActivity) getActivity()).hideActionMenu();

		// Exception broadcasts are received only between onResume and onPause, so the prompt is
		// raised only while the fragment is resumed.
		mBroadcastNotifier.registerBroadcastReceiver(mBroadcastReceiver,
				"BLUETOOTH_EXCEPTION");

		// Syncs the status views with the pairing state on every resume: paired hides the progress
		// bar and shows the divider, unpaired does the reverse. devicestatus, mSmoothProgressBar
		// and mDivider must be assigned by the subclass before this runs.
		if (mBleSendProxy.isPaired()) {
			devicestatus.setImageResource(R.drawable.device_status);
			mSmoothProgressBar.setVisibility(View.INVISIBLE);
			mDivider.setVisibility(View.VISIBLE);
		} else {
			devicestatus.setImageResource(R.drawable.ic_shoe_disconnected_device);
			mSmoothProgressBar.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.INVISIBLE);
		}
		mCommonReq.pullAllActivitiesAndLastEvents(null, new AtomicInteger(4));
	}

	@Override
	public void onPause() {
		super.onPause();
		mBroadcastNotifier.unRegisterBroadCastReceiver(mBroadcastReceiver);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mBroadcastNotifier.unRegisterBroadCastReceiver(mHideBroadcastReceiver);
		mCommonReq.removeCommonReqListener();

		EventBus.getDefault().unregister(this);

		// Dropping queued work also ends the self-rescheduling readout loop; without this, the
		// handler would keep firing every five seconds after detach.
		mLocalHandler.removeMessages(MSG_SHOW);
		mLocalHandler.removeMessages(MSG_REFRESH);
		mLocalHandler.removeMessages(MSG_REFRESH_FINISH);
		mLocalHandler.removeMessages(MSG_HIDE_BLE_PROMOT);
		mLocalHandler.removeMessages(MSG_NO_MORE_DATA);
		mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
		mLocalHandler.removeMessages(MSG_SHOW_BLE_PROMOT);

		// 还原ChildFragmentManager
		try {
			// Clears the support Fragment's private child manager field, so a later attach makes
			// getChildFragmentManager build a fresh manager instead of reusing the previous one. A
			// missing or inaccessible field becomes a RuntimeException, so a library that renames
			// the field crashes here.
			Field childFMField = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFMField.setAccessible(true);
			childFMField.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void OnPullFinish() {
		mLocalHandler.sendEmptyMessage(MSG_REFRESH_FINISH);
	}

	@Override
	public void Onrefresh() {
		mLocalHandler.sendEmptyMessage(MSG_REFRESH);
	}

	@Override
	public void OnNoMoreData() {
		mLocalHandler.sendEmptyMessage(MSG_NO_MORE_DATA);
	}

	@Override
	public void show(int type) {
		// type goes into both arg1 and arg2; the handler reads only arg1 and passes it to
		// SportAdapter.show.
		mLocalHandler.obtainMessage(MSG_SHOW, type, type).sendToTarget();
	}

	/**
	 * Created with no Looper argument, so it is bound to the thread that constructs the fragment.
	 */
	protected Handler mLocalHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_FINISH:// 刷新完成
				// Stamps the pull-to-refresh header with the last refresh time before closing the
				// indicator; mAbPullToRefreshListView must be set by the subclass.
				mAbPullToRefreshListView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(
								TimeZoneUtils
										.getLastRefreshTime(getActivity()));
				mAbPullToRefreshListView.onRefreshComplete();
				break;
			case MSG_REFRESH:
				refreshListData();
				break;
			case MSG_SHOW_BLE_PROMOT:
				showBluetoothPromot();
				break;
			case MSG_HIDE_BLE_PROMOT:
				hideBluetoothPromot();
				break;
			case MSG_NO_MORE_DATA:
				ToastUtil.showCenter(R.string.nomoredata);
				break;
			case MSG_REFRESH_TEMP_HUMIDITY:
				// Removing pending copies before rescheduling keeps a single loop alive. A click,
				// a Th event or a disconnect can post this message while a delayed one is queued,
				// and without the removal each would start its own five-second chain.
				mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
				// 更新湿温度
				refreshTempHumidty();
				mLocalHandler.sendEmptyMessageDelayed(MSG_REFRESH_TEMP_HUMIDITY,
						DELAY_REFRESH_TIME * 1000);
				break;
			case MSG_SHOW:
				mSportAdapter.show(msg.arg1);
				break;
			}
		}

	};

	/**
	 * Called from the handler on MSG_REFRESH, after the request layer's Onrefresh callback.
	 */
	protected abstract void refreshListData();

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each receiver checks for the single action it is registered for.
			if (intent.getAction().equals("BLUETOOTH_EXCEPTION")) {
				mLocalHandler.sendEmptyMessage(MSG_SHOW_BLE_PROMOT);
			}
		}
	};

	private BroadcastReceiver mHideBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("BLUETOOTH_HIDE")) {
				mLocalHandler.sendEmptyMessage(MSG_HIDE_BLE_PROMOT);
			}

		}
	};

	/**
	 * Builds the header and starts the readout loop one second later; mCurrentPolling is reset
	 * first, so the first tick shows temperature.
	 */
	protected void initHeaderView(LayoutInflater inflater, ViewGroup container) {
		mCurrentPolling = Polling.Temperature;
		mHeaderView = inflater.inflate(R.layout.header_me_shoe_fragment, null);

		mTitlePageIndicator = (TabPageIndicator) mHeaderView
				.findViewById(R.id.indicator);

		rl_temp_humidity = (RelativeLayout) mHeaderView
				.findViewById(R.id.rl_temp_humidity);

		ll_content = (LinearLayout) mHeaderView.findViewById(R.id.ll_content);

		iv_temp_humidity = (ImageView) mHeaderView
				.findViewById(R.id.iv_temp_humidity);

		tv_temp_humidity = (TextView) mHeaderView
				.findViewById(R.id.tv_temp_humidity);
		// Sets the temperature icon at once, so the readout is not blank during the one-second
		// delay.
		iv_temp_humidity
				.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_temperature));

		mLocalHandler.sendEmptyMessageDelayed(MSG_REFRESH_TEMP_HUMIDITY, 1000);

		rl_temp_humidity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap shows the next item at once and restarts the five-second timer, so the
				// item just shown stays for a full period.
				mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
				// 更新湿温度
				refreshTempHumidty();

				mLocalHandler.sendEmptyMessageDelayed(
						MSG_REFRESH_TEMP_HUMIDITY, DELAY_REFRESH_TIME * 1000);
			}
		});

		mViewPager = (BounceBackViewPager) mHeaderView
				.findViewById(R.id.my_viewpager);

		// Uses the child manager so the page fragments belong to this fragment; onDetach later
		// clears that manager.
		mSportAdapter = new SportAdapter(getChildFragmentManager());

		mViewPager.setAdapter(mSportAdapter);

		mTitlePageIndicator.setViewPager(mViewPager);

		mTitlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// Each page selects its chart type and stores its index as the current info id,
				// which initHeaderView reads back to restore the tab.
				if (position == 0) {

					mChartReq.setmChartType(ChartReq.ChartType.Sport);
					mCommonReq.setCurrentInfoId(0);

					mChartReq.setmChartType(ChartReq.ChartType.Sport);

				} else if (position == 1) {

					mChartReq.setmChartType(ChartReq.ChartType.Sleep);
					mCommonReq.setCurrentInfoId(1);
					mChartReq.setmChartType(ChartReq.ChartType.Sleep);
					mSportAdapter.show(1);

				} else if (position == 2) {

					mChartReq.setmChartType(ChartReq.ChartType.Sit);
					mCommonReq.setCurrentInfoId(2);
					mChartReq.setmChartType(ChartReq.ChartType.Sit);
					mSportAdapter.show(2);
				}
				// After any selection, local data is pushed to the server and activity is pulled
				// again.
				ReceiveProtocol mReceivePtl = ClipProtocol.getInstance()
						.getmReceiveProtocol();
				mReceivePtl.refreshLocalToServer();
				mCommonReq.pullActivitiy(null);

			}

		});
		// Restores the tab index last stored in CommonReq through setCurrentInfoId.
		mTitlePageIndicator.setCurrentItem(mCommonReq.getCurrentInfoId());

	}

	protected void initVariables() {
		Resources resources = getResources();
		color_sport = resources.getColor(R.color.sense_sport);
		color_gray = resources.getColor(R.color.sense_gray);
	}

	protected void showBluetoothPromot() {
		// The stub is inflated on the first show only; later shows just toggle the inflated view's
		// visibility. mViewStub must be set by the subclass before the first exception broadcast.
		if (mViewStubContent == null) {
			mViewStubContent = mViewStub.inflate();

			mViewStubContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the prompt opens the Bluetooth fragment through the host activity.
					DravaFenBleFragment mFragmentBind = new DravaFenBleFragment();
					((DravaFenCommonTabActivity) getActivity()).addMainFragment(
							mFragmentBind, "DravaFenBleFragment", true);
				}
			});
		} else {
			mViewStubContent.setVisibility(View.VISIBLE);
		}

	}

	protected void hideBluetoothPromot() {
		// Before the first show nothing is inflated, so hiding does nothing.
		if (mViewStubContent != null) {
			mViewStubContent.setVisibility(View.GONE);
		}

	}

	class SportAdapter extends FragmentPagerAdapter {

		/**
		 * Caches live page fragments by position; filled by getItem and instantiateItem, and
		 * cleared per position in destroyItem.
		 */
		private SparseArray<Fragment> mSparseArray = new SparseArray<Fragment>();

		@Override
		public CharSequence getPageTitle(int position) {
			Resources resources = getResources();
			return resources.getString(PagesTitleIds[position]);
		}

		public SportAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Records whatever super returns, which can be a fragment the FragmentManager already
			// held rather than one from getItem, so the cache points at the attached instance.
			Object object = super.instantiateItem(container, position);
			if (object instanceof Fragment) {
				mSparseArray.put(position, (Fragment) object);
			}
			return object;
		}

		@Override
		public Fragment getItem(int position) {
			// Reuses a cached fragment if present; positions other than 0 to 2 return null.
			Fragment mFragment = mSparseArray.get(position);
			if (mFragment == null) {
				if (position == 0) {
					mFragment = new SenseShoeMySportFragment();
					mSparseArray.append(position, mFragment);
				} else if (position == 1) {
					mFragment = new SenseMySleepFragment();
					mSparseArray.append(position, mFragment);
				} else if (position == 2) {
					mFragment = new SenseMySitFragment();
					mSparseArray.append(position, mFragment);
				}

			}
			return mFragment;
		}

		@Override
		public int getCount() {
			return PagesTitleIds.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// Removes the cache entry, so show and getFragment return null for pages that are not
			// instantiated.
			mSparseArray.remove(position);
		}

		public Fragment getFragment(int index) {
			return mSparseArray.get(index);
		}

		public void show(int page) {
			// Only page 0 reacts, asking the sport fragment to reload its time data; a page not
			// yet instantiated is skipped.
			Fragment mFragment = mSparseArray.get(page);
			// 0 sport
			if (mFragment != null) {
				if (page == 0) {
					((SenseShoeMySportFragment) (SenseShoeMySportFragment) mFragment)
							.refreshTimeData("sport");
				}
			}
		}

	}

	/**
	 * Scales the icon to 18 density units tall while keeping its aspect ratio; multiplying before
	 * dividing limits integer rounding. Example: density 2.0 gives h = 36, and a 48x32 source
	 * gives w = 36 * 48 / 32 = 54.
	 */
	private Bitmap getLeftLargeBitmap(int drawableid) {
		Bitmap b = BitmapFactory.decodeResource(getResources(), drawableid);
		int h = (int) (18 * ScreenConfig.ScreenDesity); // 损失小数精度
		int w = h * b.getWidth() / b.getHeight();
		// 设置想要的大小
		int newWidth = w;
		int newHeight = h;
		// 缩放图片
		Bitmap newbm = Bitmap.createScaledBitmap(b, newWidth, newHeight, true);
		return newbm;
	}

	/**
	 * Same 18-unit height and aspect-ratio math as getLeftLargeBitmap; used for weather icons.
	 */
	private Bitmap getLeftSmallBitmap(int drawableid) {
		Bitmap b = BitmapFactory.decodeResource(getResources(), drawableid);
		int h = (int) (18 * ScreenConfig.ScreenDesity); // 损失小数精度
		int w = h * b.getWidth() / b.getHeight();
		// 设置想要的大小
		int newWidth = w;
		int newHeight = h;
		// 缩放图片
		Bitmap newbm = Bitmap.createScaledBitmap(b, newWidth, newHeight, true);
		return newbm;
	}

	/**
	 * 10 density units tall, used for the PM icon; at density 1.5, h = 15, and a 40x20 source
	 * gives w = 15 * 40 / 20 = 30.
	 */
	private Bitmap getLeftSmallestBitmap(int drawableid) {
		Bitmap b = BitmapFactory.decodeResource(getResources(), drawableid);
		int h = (int) (10 * ScreenConfig.ScreenDesity); // 损失小数精度
		int w = h * b.getWidth() / b.getHeight();
		// 设置想要的大小
		int newWidth = w;
		int newHeight = h;
		// 缩放图片
		Bitmap newbm = Bitmap.createScaledBitmap(b, newWidth, newHeight, true);
		return newbm;
	}

	/**
	 * Advances the readout in a fixed four-step cycle, with PM wrapping back to Temperature.
	 */
	private void next() {
		if (mCurrentPolling == Polling.Temperature) {
			mCurrentPolling = Polling.Humidity;
		} else if (mCurrentPolling == Polling.Humidity) {
			mCurrentPolling = Polling.Weather;
		} else if (mCurrentPolling == Polling.Weather) {
			mCurrentPolling = Polling.PM;
		} else if (mCurrentPolling == Polling.PM) {
			mCurrentPolling = Polling.Temperature;
		}

	}

	/**
	 * True for the two modes read from the device's ThPackage; Weather and PM read mWeatherInfo
	 * instead.
	 */
	private boolean isshowTh() {
		return mCurrentPolling == Polling.Temperature
				|| mCurrentPolling == Polling.Humidity;
	}

	/**
	 * Renders the current mode, then advances it with next(), so each call shows one item and the
	 * following call shows the next. The shake animation runs on every call, even when the text
	 * does not change.
	 */
	private void refreshTempHumidty() {
		Animation shake = AnimationUtils.loadAnimation(getActivity(),
				R.anim.shake);
		if (rl_temp_humidity != null) {
			if (isshowTh()) {

				// With no package yet, the else branch below shows placeholders for either mode.
				ThPackage mTP = mBleSendProxy.getThPackage();
				long time = System.currentTimeMillis();
				if (mTP != null) {

					// A reading at least an hour old (60 * 60 * 1000 = 3,600,000 ms) is shown as a
					// placeholder rather than a value.
					if (time - mTP.getTimeline() >= 60 * 60 * 1000) {
						if (mCurrentPolling == Polling.Temperature) {
							iv_temp_humidity
									.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_temperature));
							tv_temp_humidity.setText("--" + "\u2103");
						} else {
							iv_temp_humidity
									.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_humidity));
							tv_temp_humidity.setText("--" + "%");
						}

					} else {
						if (mCurrentPolling == Polling.Humidity) {
							// The multiply by 100 treats humidity as a fraction and truncates to a
							// whole percent: 0.456 becomes 45.
							int mCurrentHumidty = (int) (mTP.getHumidity() * 100);
							tv_temp_humidity.setText(String
									.valueOf(mCurrentHumidty) + "%");

							// The thresholds 40 and 70 split three ranges, and each branch sets
							// the same humidity icon.
							if (mCurrentHumidty < 40) {
								iv_temp_humidity
										.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_humidity));
							} else if (mCurrentHumidty > 70) {
								iv_temp_humidity
										.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_humidity));
							} else {
								iv_temp_humidity
										.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_humidity));
							}
						} else {
							// The cast truncates toward zero: 23.7 shows 23 and -0.5 shows 0; the
							// thresholds 18 and 34 below each set the temperature icon.
							int mCurrentTemperature = (int) mTP
									.getTemperature();
							tv_temp_humidity.setText(String
									.valueOf(mCurrentTemperature)
									+ "\u2103");

							if (mCurrentTemperature < 18) {
								iv_temp_humidity
										.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_temperature));
							} else if (mCurrentTemperature > 34) {
								iv_temp_humidity
										.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_temperature));
							} else {
								iv_temp_humidity
										.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_temperature));
							}
						}

					}

				} else {
					if (mCurrentPolling == Polling.Humidity) {
						iv_temp_humidity
								.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_humidity));
						tv_temp_humidity.setText("--" + "%");
					} else {
						iv_temp_humidity
								.setImageBitmap(getLeftLargeBitmap(R.drawable.ic_temperature));
						tv_temp_humidity.setText("--" + "\u2103");
					}

				}

			} else {

				// Without weather data, Weather mode shows no icon and PM mode keeps its icon,
				// both with "--"; an info object that is present but has a null field shows "---"
				// instead.
				if (mWeatherInfo == null) {
					if (mCurrentPolling == Polling.Weather) {
						iv_temp_humidity.setImageBitmap(null);
						tv_temp_humidity.setText("--");
					} else {
						iv_temp_humidity
								.setImageBitmap(getLeftSmallestBitmap(R.drawable.ic_pm));
						tv_temp_humidity.setText("--");
					}

				} else {
					if (mCurrentPolling == Polling.Weather) {
						if (mWeatherInfo.getWeather() == null) {
							iv_temp_humidity.setImageBitmap(null);
							tv_temp_humidity.setText("---");
						} else {

							// The weather text is mapped to a drawable id by
							// ConvertWeatherToImage, then scaled to the 18-unit height.
							iv_temp_humidity
									.setImageBitmap(getLeftSmallBitmap(DravaFenConvertUtil
											.ConvertWeatherToImage(mWeatherInfo
													.getWeather())));
							tv_temp_humidity.setText(mWeatherInfo.getWeather());
						}

					} else {

						if (mWeatherInfo.getPm25() == null) {
							iv_temp_humidity
									.setImageBitmap(getLeftSmallestBitmap(R.drawable.ic_pm));
							tv_temp_humidity.setText("---");
						} else {
							iv_temp_humidity
									.setImageBitmap(getLeftSmallestBitmap(R.drawable.ic_pm));
							tv_temp_humidity.setText(mWeatherInfo.getPm25());
						}

					}
				}

			}
		}

		next();
		ll_content.startAnimation(shake);
	}

	@Subscriber
	private void bleConnect(BleTag.BleConnect mBleConnect) {
		if (mBleConnect == BleTag.BleConnect.Success) {
			hideBluetoothPromot();
			connect_succ();
		} else if (mBleConnect == BleTag.BleConnect.Disconnected) {
			disconnect_succ();
		}
	}

	@Subscriber(tag = "Th")
	private void thListening() {
		mLocalHandler.sendEmptyMessage(MSG_REFRESH_TEMP_HUMIDITY);
	}

	private void connect_succ() {
		devicestatus.setImageResource(R.drawable.device_status);
		mSmoothProgressBar.setVisibility(View.INVISIBLE);
		mDivider.setVisibility(View.VISIBLE);
		ToastUtil.showCenter(R.string.notify_succ_paired);

	}

	/**
	 * Posting the message rather than calling refreshTempHumidty keeps one loop, since the handler
	 * drops any pending tick before it reschedules.
	 */
	private void disconnect_succ() {
		devicestatus.setImageResource(R.drawable.ic_shoe_disconnected_device);
		mSmoothProgressBar.setVisibility(View.VISIBLE);
		mDivider.setVisibility(View.INVISIBLE);

		// 刷新一下湿温度
		mLocalHandler.sendEmptyMessage(MSG_REFRESH_TEMP_HUMIDITY);
	}
}
