/*
 * Abstract base for a screen header that combines a three-tab pager of sport, sleep and sit child
 * fragments, a device-status icon with a progress bar that follows BLE pairing, a tappable
 * Bluetooth prompt, a single swipe-to-delete ad row and a badge that alternates temperature and
 * humidity. Callbacks from CommonReq and local broadcasts become message codes on one Handler, so
 * their view work runs on that Handler's thread. onAttach registers the hide receiver, the
 * CommonReq listener and EventBus, and onDetach undoes all three. The exception receiver is
 * registered only between onResume and onPause. Subclasses must assign devicestatus,
 * mSmoothProgressBar, mDivider, mViewStub and mAbPullToRefreshListView, call initHeaderView before
 * messages or resume use them, and implement refreshListData.
 */
package com.dravafen.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.framework.customview.smoothprogressbar.SmoothProgressBar;
import com.android.framework.customview.swipemuenulistview.SwipeMenu;
import com.android.framework.customview.swipemuenulistview.SwipeMenuCreator;
import com.android.framework.customview.swipemuenulistview.SwipeMenuItem;
import com.android.framework.customview.swipemuenulistview.SwipeMenuListView;
import com.android.framework.viewpagerindicator.TabPageIndicator;
import com.android.volley.VolleyLog;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.broadcastCenter.BroadcastNotifier;
import com.dravafen.baby.communication.ThPackage;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.SssInfo;
import com.dravafen.baby.model.health.AdvertisementItem;
import com.dravafen.baby.server.ChartReq;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.HealthKitReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.healthkit.HealthKitAdFragment;
import com.dravafen.fragment.me.SenseMySitFragment;
import com.dravafen.fragment.me.SenseMySleepFragment;
import com.dravafen.fragment.me.SenseMySportFragment;
import com.dravafen.fragment.me.DravaFenBleFragment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

abstract class DravaFenBaseMyFragment extends CommonTitleFragment implements CommonReq.CommonReqListener {

    /**
     * Message codes for mLocalHandler; only their distinctness matters, and every code is purged
     * again in onDetach.
     */
    private static final int MSG_REFRESH = 4;
    private static final int MSG_REFRESH_FINISH = 3;
    private static final int MSG_SHOW = 5;
    private static final int MSG_NO_MORE_DATA = 9;
    private static final int MSG_HIDE_BLE_PROMOT = 11;
    private static final int MSG_SHOW_BLE_PROMOT = 10;
    private static final int MSG_REFRESH_TEMP_HUMIDITY = 12;

    /**
     * Tab title resources; the array length is also the page count in getCount, and its indexes
     * 0..2 match the fragments that getItem creates.
     */
    public static final int[] PagesTitleIds = new int[]{R.string.sport, R.string.sleep, R.string.sit};
    protected TabPageIndicator mTitlePageIndicator;

    protected ImageView devicestatus = null;

    /**
     * Shared singletons: the BLE proxy gives pairing state and the latest temperature/humidity
     * package, and the request objects hold the data and state shared across tabs.
     */
    protected BleProxy mBleSendProxy = BleProxy.getInstance();
    protected CommonReq mCommonReq = RequestManager.getInstance().getmCommonReq();
    private ChartReq mChartReq = RequestManager.getInstance().getmChartReq();


    private SwipeMenuListView mAdView;
    private MySwipeAdapter mMySwipeAdapter;
    /**
     * Builds one 90dp delete item per swipe row, so swipe menu index 0 is always the delete action
     * handled in initEvent and listenPullAds.
     */
    private SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                    0x3F, 0x25)));
            // set item width
            deleteItem.setWidth(dp2px(90));
            // set a icon
            deleteItem.setIcon(R.drawable.ic_delete);
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * 内部使用一个handle来处理所有的逻辑.暴露给外部的接口可以支持多线程
     */
    private Handler mLocalHandler = new Handler() {
        // A Handler built with no Looper argument binds to the looper of the thread that
        // constructs the fragment, so posting here moves work from callback threads onto that
        // thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    refreshListData();
                    break;
                case MSG_REFRESH_FINISH:
                    // Stamps the last-refresh label before completing the pull, so the label is
                    // current when the header collapses; needs mAbPullToRefreshListView set by the
                    // subclass.
                    mAbPullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                            TimeZoneUtils.getLastRefreshTime(getActivity()));
                    mAbPullToRefreshListView.onRefreshComplete();
                    break;
                case MSG_HIDE_BLE_PROMOT:
                    hideBluetoothPromot();
                    break;
                case MSG_SHOW_BLE_PROMOT:
                    showBluetoothPromot();
                    break;
                case MSG_SHOW:
                    // The tab position arrives in arg1 (see show); mSportAdapter exists only after
                    // initHeaderView.
                    mSportAdapter.show(msg.arg1);
                    break;
                case MSG_NO_MORE_DATA:
                    ToastUtil.showCenter(R.string.nomoredata);
                    break;
                case MSG_REFRESH_TEMP_HUMIDITY:
                    // Clearing any pending copy first keeps exactly one 5-second cycle queued even
                    // when disconnect_succ or a badge tap adds another message; without it each
                    // extra trigger would start a parallel loop and the badge would flip faster.
                    mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
                    refreshTempHumidty();
                    mLocalHandler.sendEmptyMessageDelayed(MSG_REFRESH_TEMP_HUMIDITY, 5000);
                    break;
                default:
                    break;
            }
        }

    };

    protected PullToRefreshExpandableListView mAbPullToRefreshListView = null;
    protected View mHeaderView = null;
    protected SmoothProgressBar mSmoothProgressBar;
    protected ViewStub mViewStub;
    protected View mDivider;

    private BroadcastNotifier mBroadcastNotifier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // getActivity() is already non-null here because super.onAttach has run.
        mBroadcastNotifier = new BroadcastNotifier(getActivity());
        mBroadcastNotifier.registerBroadcastReceiver(mHideBroadcastReceiver,
                "BLUETOOTH_HIDE");
        // Paired with removeCommonReqListener and EventBus unregister in onDetach, so callbacks
        // and @Subscriber methods reach this instance only while attached.
        mCommonReq.addCommonReqListener(this);
        EventBus.getDefault().register(this);

    }


    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed, so the Bluetooth prompt is raised only for a visible
        // screen; onPause unregisters it.
        mBroadcastNotifier.registerBroadcastReceiver(mBroadcastReceiver,
                "BLUETOOTH_EXCEPTION");

        //Show device status
        if (mBleSendProxy.isPaired() || mBleSendProxy.isNullDevice()) {
            if (mBleSendProxy.isPaired()) {
                devicestatus.setImageResource(R.drawable.device_status);
            } else {
                devicestatus.setImageResource(R.drawable.device_status_gray);
            }
            mSmoothProgressBar.setVisibility(View.INVISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        } else {
            devicestatus.setImageResource(R.drawable.device_status_gray);
            mSmoothProgressBar.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.INVISIBLE);
        }

        // Each resume starts a new pull of activities and last events; results come back through
        // the CommonReq listener methods at the end of the class.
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
        //取消订阅
        EventBus.getDefault().unregister(this);

        // Purges every queued code so nothing runs against a detached fragment; this also ends the
        // self-rescheduling temperature/humidity loop, which would otherwise repost itself every 5
        // seconds indefinitely.
        mLocalHandler.removeMessages(MSG_SHOW);
        mLocalHandler.removeMessages(MSG_REFRESH);
        mLocalHandler.removeMessages(MSG_REFRESH_FINISH);
        mLocalHandler.removeMessages(MSG_HIDE_BLE_PROMOT);
        mLocalHandler.removeMessages(MSG_NO_MORE_DATA);
        mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
        mLocalHandler.removeMessages(MSG_SHOW_BLE_PROMOT);


        // clear the child fragment manager so a detached instance doesn't keep it
        try {
            // The field name must match the declared field in the support library's Fragment; if
            // it is absent, NoSuchFieldException is rethrown as a RuntimeException and onDetach
            // crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;

    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        return null;
    }

    /**
     * Called on the Handler's thread when CommonReq reports Onrefresh through MSG_REFRESH.
     */
    protected abstract void refreshListData();

    /**
     * Posts to the Handler instead of touching views inside onReceive, so every prompt change goes
     * through the same queue.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BLUETOOTH_EXCEPTION")) {
                mLocalHandler.sendEmptyMessage(MSG_SHOW_BLE_PROMOT);
            }
        }
    };

    /**
     * A successful connection hides the prompt and shows the connected state; a disconnect
     * recomputes the status and restarts the temperature/humidity cycle through disconnect_succ.
     */
    @Subscriber
    private void bleConnect(BleTag.BleConnect bleConnect) {
        if (bleConnect == BleTag.BleConnect.Success) {
            hideBluetoothPromot();
            connect_succ();
        } else if (bleConnect == BleTag.BleConnect.Disconnected) {
            disconnect_succ();
        }
    }

    /**
     * Switching Bluetooth off is handled exactly like a disconnect.
     */
    @Subscriber
    private void bleToggle(BleTag.BleToggle bleToggle) {
        if (bleToggle == BleTag.BleToggle.off) {
            disconnect_succ();
        }

    }

    private View mViewStubContent;

    /**
     * 显示蓝牙提示
     */
    private void showBluetoothPromot() {
        // A ViewStub can be inflated only once (a second inflate throws IllegalStateException), so
        // the inflated view is cached and later calls only toggle its visibility.
        if (mViewStubContent == null) {
            mViewStubContent = mViewStub.inflate();
            mViewStubContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opening the BLE screen casts the host activity, so the host must be a
                    // DravaFenCommonTabActivity or the tap throws ClassCastException.
                    DravaFenBleFragment fragment = new DravaFenBleFragment();
                    ((DravaFenCommonTabActivity) getActivity()).addMainFragment(fragment, "DravaFenBleFragment", true);
                }
            });
        } else {
            mViewStubContent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏蓝牙提示
     */
    private void hideBluetoothPromot() {
        // Before the first show there is no inflated view, so hiding is a no-op rather than
        // forcing an inflate.
        if (mViewStubContent != null) {
            mViewStubContent.setVisibility(View.GONE);
        }
    }

    private BroadcastReceiver mHideBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BLUETOOTH_HIDE")) {
                mLocalHandler.sendEmptyMessage(MSG_HIDE_BLE_PROMOT);
            }
        }
    };


    /**
     * View holder for the ad row, stored in the row's tag so recycled rows skip findViewById.
     */
    class ItemHolder {
        TextView tv_title;
        TextView tv_subtitle;
    }

    /**
     * Caches the live fragment for each position in mSparseArray so show() can reach the instance
     * currently attached to the pager.
     */
    class SportAdapter extends FragmentPagerAdapter {

        private SparseArray<Fragment> mSparseArray = new SparseArray<Fragment>();

        @Override
        public CharSequence getPageTitle(int position) {
            Resources resources = getResources();
            // position must be 0..2, the indexes of PagesTitleIds.
            return resources.getString(PagesTitleIds[position]);
        }

        public SportAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore or re-attach, super.instantiateItem can return a fragment the
            // FragmentManager already holds without calling getItem; recording it here keeps the
            // cache pointing at the fragment actually on screen.
            Object layout = super.instantiateItem(container, position);
            if (layout instanceof Fragment) {
                mSparseArray.put(position, (Fragment) layout);
            }
            return layout;
        }

        @Override
        public Fragment getItem(int index) {
            // returns an instance of Fragment corresponding to the current
            // index. This is called when ViewPager needs a Fragment to display

            Fragment fragment = mSparseArray.get(index);
            // Positions outside 0..2 return null; each new fragment is cached so a repeat call
            // returns the same instance.
            if (fragment == null) {
                if (index == 0) {
                    fragment = new SenseMySportFragment();
                    mSparseArray.append(index, fragment);

                } else if (index == 1) {
                    fragment = new SenseMySleepFragment();
                    mSparseArray.append(index, fragment);
                } else if (index == 2) {
                    fragment = new SenseMySitFragment();
                    mSparseArray.append(index, fragment);
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // get item count - equal to number of tabs
            return PagesTitleIds.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Dropping the entry means a later instantiateItem records whichever fragment the
            // manager returns for that position.
            mSparseArray.remove(position);
        }

        public Fragment getFragment(int pos) {
            return mSparseArray.get(pos);
        }

        /**
         * Redraws only a tab whose fragment is cached; the casts rely on getItem's fixed mapping
         * of 0 sport, 1 sleep, 2 sit. Tab 0 reloads its own time data, while tabs 1 and 2 draw
         * from the shared SssInfo snapshot.
         */
        public void show(int pos) {
            Fragment fragment = mSparseArray.get(pos);
            if (fragment != null) {
                SssInfo sssInfo = mCommonReq.getmSssInfo();
                if (pos == 0) {
                    ((SenseMySportFragment) fragment).refreshTimeData("sport");
                } else if (pos == 1) {
                    ((SenseMySleepFragment) fragment).show_sleep_info(sssInfo);
                    ((SenseMySleepFragment) fragment).setProgress(sssInfo.getmSleepPercent(), true);
                } else if (pos == 2) {
                    ((SenseMySitFragment) fragment).show_sit_info(sssInfo);
                    ((SenseMySitFragment) fragment).setprogress(sssInfo.getmSitPercent(), true);
                }
            }
        }
    }

    private ViewPager mViewPager;

    private ImageView imgv_temp_humidity;
    private TextView tv_temp_humidity;
    private RelativeLayout rl_temp_humidity;


    /**
     * Each call flips the badge: tag 1 shows humidity and sets tag 2, any other tag shows
     * temperature and sets tag 1. With no reading, or one at least an hour old, it shows "--%" or
     * "--℃" in the medium style.
     */
    private void refreshTempHumidty() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

        if (rl_temp_humidity != null) {
            // 显示温湿度
            ThPackage thPackage = mBleSendProxy.getThPackage();
            Resources resources = getResources();
            long time = System.currentTimeMillis();
            // The tag must hold an Integer; initHeaderView seeds it, and unboxing a missing tag
            // would throw NullPointerException.
            int tag = (Integer) imgv_temp_humidity.getTag();
            if (thPackage != null) {
                // 60 * 60 * 1000L = 3,600,000 ms, so a package stamped 3,600,000 ms or more before
                // now counts as stale and shows placeholders.
                if (time - thPackage.getTimeline() >= 60 * 60 * 1000L) {
                    if (tag == 1) {
                        // 显示湿度
                        imgv_temp_humidity.setTag(2);
                        imgv_temp_humidity.setImageResource(R.drawable.ic_humidity_medium);
                        tv_temp_humidity.setText("--%");
                        tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_humidity_medium));
                    } else {
                        imgv_temp_humidity.setTag(1);
                        imgv_temp_humidity.setImageResource(R.drawable.ic_temperature_medium);
                        tv_temp_humidity.setText("--℃");
                        tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_temp_medium));
                    }
                } else {
                    if (tag == 1) {
                        // 显示湿度
                        imgv_temp_humidity.setTag(2);
                        // Humidity is scaled by 100 and truncated: 0.555 becomes 55, which falls
                        // in the inclusive 40..70 medium band; 0.395 becomes 39, which is low.
                        int humdity = (int) (thPackage.getHumidity() * 100);
                        tv_temp_humidity.setText(String.valueOf(humdity) + "%");
                        if (humdity < 40) {
                            imgv_temp_humidity.setImageResource(R.drawable.ic_humidity_low);
                            tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_humidity_low));
                        } else if (humdity > 70) {
                            imgv_temp_humidity.setImageResource(R.drawable.ic_humidity_high);
                            tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_humidity_high));
                        } else {
                            imgv_temp_humidity.setImageResource(R.drawable.ic_humidity_medium);
                            tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_humidity_medium));
                        }
                    } else {
                        imgv_temp_humidity.setTag(1);
                        // The int cast truncates toward zero: 34.9 gives 34 (medium, 18..34
                        // inclusive), 35.2 gives 35 (high) and 17.9 gives 17 (low).
                        int temp = (int) thPackage.getTemperature();
                        tv_temp_humidity.setText(String.valueOf(temp) + "℃");
                        if (temp < 18) {
                            imgv_temp_humidity.setImageResource(R.drawable.ic_temperature_low);
                            tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_temp_low));
                        } else if (temp > 34) {
                            imgv_temp_humidity.setImageResource(R.drawable.ic_temperature_high);
                            tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_temp_high));
                        } else {
                            imgv_temp_humidity.setImageResource(R.drawable.ic_temperature_medium);
                            tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_temp_medium));
                        }

                    }
                }
            } else {
                if (tag == 1) {
                    // 显示湿度
                    imgv_temp_humidity.setTag(2);
                    imgv_temp_humidity.setImageResource(R.drawable.ic_humidity_medium);
                    tv_temp_humidity.setText("--%");
                    tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_humidity_medium));
                } else {
                    imgv_temp_humidity.setTag(1);
                    imgv_temp_humidity.setImageResource(R.drawable.ic_temperature_medium);
                    tv_temp_humidity.setText("--℃");
                    tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_temp_medium));
                }
            }
        }

        // The shake runs on every flip, placeholders included, to signal the switch between
        // readings.
        imgv_temp_humidity.startAnimation(shake);
        tv_temp_humidity.startAnimation(shake);

    }

    /**
     * Handles the Success event: the coloured icon, a hidden progress bar and a visible divider,
     * plus a paired toast.
     */
    private void connect_succ() {
        devicestatus.setImageResource(R.drawable.device_status);
        mSmoothProgressBar.setVisibility(View.INVISIBLE);
        mDivider.setVisibility(View.VISIBLE);
        ToastUtil.showCenter(R.string.notify_succ_paired);
    }

    /**
     * Recomputes the icon and progress bar with the same rules as onResume, then starts or
     * restarts the 5-second temperature/humidity cycle.
     */
    private void disconnect_succ() {
        devicestatus.setImageResource(R.drawable.device_status_gray);
        if (mBleSendProxy.isPaired() || mBleSendProxy.isNullDevice()) {
            if (mBleSendProxy.isPaired()) {
                devicestatus.setImageResource(R.drawable.device_status);
            } else {
                devicestatus.setImageResource(R.drawable.device_status_gray);
            }
            mSmoothProgressBar.setVisibility(View.INVISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        } else {
            devicestatus.setImageResource(R.drawable.device_status_gray);
            mSmoothProgressBar.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.INVISIBLE);
        }
        mLocalHandler.sendEmptyMessage(MSG_REFRESH_TEMP_HUMIDITY);
    }

    /**
     * Subclasses pass their inflated header; this binds the pager, indicator, ad list and badge
     * views, then wires the listeners. The badge cycle is not started here; it begins on a
     * disconnect or a badge tap.
     */
    protected void initHeaderView(View headerContentView) {
        Log.e("hu", "----------");
        mHeaderView = headerContentView;
        mTitlePageIndicator = (TabPageIndicator) headerContentView.findViewById(R.id.indicator);
        mViewPager = (ViewPager) headerContentView.findViewById(R.id.my_viewpager);
        mAdView = (SwipeMenuListView) headerContentView.findViewById(R.id.swipemuenulistview);
        rl_temp_humidity = (RelativeLayout) headerContentView.findViewById(R.id.rl_temp_humidity);
        imgv_temp_humidity = (ImageView) headerContentView.findViewById(R.id.iv_temp_humidity);
        tv_temp_humidity = (TextView) headerContentView.findViewById(R.id.tv_temp_humidity);
        // The badge's first value is the temperature (tag 2: humidity was shown last).
        imgv_temp_humidity.setTag(2);

        // The child fragment manager nests the three tab fragments inside this one; onDetach later
        // clears that manager by reflection.
        mSportAdapter = new SportAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSportAdapter);
        mTitlePageIndicator.setViewPager(mViewPager);
        initEvent();
    }

    private void initEvent() {
        // Index 0 is the single delete item built by creator.
        mAdView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                VolleyLog.e("position=%d index=%d", position, index);
                switch (index) {
                    case 0:
                        onClickDeleteAd();
                        break;
                }
                return false;
            }
        });
        mAdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                VolleyLog.e("position=%d ", position);
                onClickAd();
            }
        });

        // A tap flips the badge at once and restarts the 5-second timer, using the same
        // remove-then-repost pattern as the Handler so only one cycle stays queued.
        rl_temp_humidity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
                refreshTempHumidty();
                mLocalHandler.sendEmptyMessageDelayed(MSG_REFRESH_TEMP_HUMIDITY, 5000);
            }
        });

        mTitlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // Every tab sets the shared chart type and current info id to its own index; tabs
                // 1 and 2 also redraw their cached fragment from the current SssInfo.
                if (pos == 0) {
                    mChartReq.setmChartType(ChartReq.ChartType.Sport);
                    mCommonReq.setCurrentInfoId(0);
                    mChartReq.setmChartType(ChartReq.ChartType.Sport);
                } else if (pos == 1) {
                    mChartReq.setmChartType(ChartReq.ChartType.Sleep);
                    mCommonReq.setCurrentInfoId(1);
                    mChartReq.setmChartType(ChartReq.ChartType.Sleep);
                    mSportAdapter.show(1);

                } else if (pos == 2) {
                    mChartReq.setmChartType(ChartReq.ChartType.Sit);
                    mCommonReq.setCurrentInfoId(2);
                    mChartReq.setmChartType(ChartReq.ChartType.Sit);
                    mSportAdapter.show(2);
                }
                // Runs for every selected tab, after the shared chart type and id have been
                // updated.
                mCommonReq.pullActivitiy(null);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Receives only events posted with this tag. On Ok with an ad present it shows the list,
     * installs a new adapter and reattaches the same handlers as initEvent.
     */
    @Subscriber(tag = "TAG_PULL_ADS")
    private void listenPullAds(HealthKitReq.ServerStatus status) {
        if (status == HealthKitReq.ServerStatus.Ok) {
            AdvertisementItem mAdItem = mCommonReq.getmAdvertisementItem();
            if (mAdItem != null) {
                mAdView.setVisibility(View.VISIBLE);
                mAdView.setMenuCreator(creator);
                // MySwipeAdapter reads the ad once in its constructor, so a fresh adapter is built
                // on each successful pull to pick up the current ad.
                mMySwipeAdapter = new MySwipeAdapter(getContext());
                mAdView.setAdapter(mMySwipeAdapter);

                mAdView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                        VolleyLog.e("position=%d index=%d", position, index);
                        switch (index) {
                            case 0:
                                onClickDeleteAd();
                                break;
                        }
                        return false;
                    }
                });
                mAdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        VolleyLog.e("position=%d ", position);
                        onClickAd();
                    }
                });
            }
        }
    }

    /**
     * After a successful delete the row is hidden only if CommonReq no longer holds an ad.
     */
    @Subscriber(tag = "TAG_DELETE_ADS")
    private void listenDeleteAds(HealthKitReq.ServerStatus status) {
        if (status == HealthKitReq.ServerStatus.Ok) {
            AdvertisementItem mAdItem = mCommonReq.getmAdvertisementItem();
            if (mAdItem == null) {
                mAdView.setVisibility(View.GONE);
            }
        }
    }

    @Subscriber(tag = "Th")
    private void thListening() {
    }

    /**
     * Like the prompt click, this casts the host, so it must be a DravaFenCommonTabActivity.
     */
    private void onClickAd() {
        HealthKitAdFragment fragment = new HealthKitAdFragment();
        ((DravaFenCommonTabActivity) getActivity()).addMoreSportFragment(fragment, "HealthKitAdFragment", true);
    }

    private void onClickDeleteAd() {
    }

    @Override
    public void OnPullFinish() {
        // CommonReq listener callbacks only post codes, so they can be called from any thread; the
        // work runs in handleMessage.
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
    public void show(int pos) {
        // Both args carry pos; handleMessage reads only arg1.
        mLocalHandler.obtainMessage(MSG_SHOW, pos, pos).sendToTarget();
    }

    private SportAdapter mSportAdapter;

    /**
     * List adapter for the ad row, with one row when an ad exists and none otherwise.
     */
    private class MySwipeAdapter extends BaseAdapter {

        private AdvertisementItem mAdvertisementItem;

        private LayoutInflater mLayoutInflater;


        public MySwipeAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
            mAdvertisementItem = mCommonReq.getmAdvertisementItem();
        }

        @Override
        public int getCount() {
            return mAdvertisementItem == null ? 0 : 1;
        }

        @Override
        public Object getItem(int position) {
            return mAdvertisementItem;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;
            // Inflates and fills a holder only for a new row; recycled rows reuse the holder from
            // their tag.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_healthkit_introduction, parent, false);
                holder = new ItemHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.tv_title.setText(mAdvertisementItem.getTitle());
            holder.tv_subtitle.setText(mAdvertisementItem.getDes());
            return convertView;
        }

    }

    /**
     * Converts density-independent pixels using the current display metrics and truncates the
     * result: 90dp at density 2.0 gives 180 px, at 1.5 gives 135.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

}
