/*
 * Base screen for the baby page: a full-height pager of sleep fragments, device connection status,
 * a Bluetooth prompt and a periodic temperature/humidity refresh. Connection state comes in
 * through two local broadcasts and EventBus events, and each is routed to a main-thread Handler or
 * to direct view updates. The Handler keeps a single self-rescheduling refresh message that
 * republishes the proxy's ThPackage every five seconds. Subclasses must assign the header views,
 * the pull-to-refresh list and the ViewStub before onResume or events touch them, call
 * initHeaderView to build the pager, and implement refreshListData for successful server
 * refreshes.
 */
package com.dravafen.fragment.baby;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.framework.customview.smoothprogressbar.SmoothProgressBar;
import com.android.framework.viewpagerindicator.TabPageIndicator;
import com.android.volley.VolleyLog;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.broadcastCenter.BroadcastNotifier;
import com.dravafen.baby.communication.ThPackage;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.baby.BabyEvenClick;
import com.dravafen.baby.model.baby.BabyTag;
import com.dravafen.baby.server.BabyReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.ScreesWith;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;
import com.dravafen.fragment.baby.me.SenseMyBabySleepFragment;
import com.dravafen.fragment.me.DravaFenBleFragment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class DravaFenBaseMyBabyFragment extends CommonTitleFragment {


    public  static  final  int DELAY_REFRESH_TIME=5;
    protected PullToRefreshExpandableListView mAbPullToRefreshListView = null;
    protected BroadcastNotifier mBroadcastNotifier;
    protected View mHeaderView = null;
    protected TabPageIndicator mTitlePageIndicator;
    /**
     * One title per pager page. Its length is the page count, so the pager has one page.
     */
    public static int[] PagesTitleIds = new int[]{R.string.sleep};

    protected TextView tv_temp_humidity ;
    protected RelativeLayout rl_temp_humidity ;
    protected ImageView imgv_temp_humidity ;
    protected ViewPager mViewPager;
    protected ImageView devicestatus = null;
    protected SmoothProgressBar mSmoothProgressBar;
    protected View mDivider;
    protected View mViewStubContent;

    protected int  color_sport ;
    protected int  color_sleep ;
    protected int  color_sit ;
    protected int  color_gray ;

    protected BleProxy mBleSendProxy = BleProxy.getInstance();
    protected BabyReq mBabyReq = RequestManager.getInstance().getmBabyReq();
    public SportAdapter mSportAdapter;
    protected ViewStub mViewStub;

    private static  final  int MSG_SHOW_BLE_PROMOT=10;
    private static  final  int MSG_HIDE_BLE_PROMOT=11;
    private static  final  int MSG_REFRESH_TEMP_HUMIDITY=12;

    /**
     * Main-thread handler that runs prompt and temperature/humidity work triggered by broadcasts,
     * EventBus events and its own delayed messages.
     */
    protected Handler mLocalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_BLE_PROMOT:
                    showBluetoothPromot();
                    break;
                case MSG_HIDE_BLE_PROMOT:
                    hideBluetoothPromot();
                    break;
                case MSG_REFRESH_TEMP_HUMIDITY:
                    // Removing pending copies first keeps only one refresh pending, so extra
                    // triggers from events restart the five-second cycle instead of stacking
                    // parallel loops.
                    mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
                    refreshTempHumidty();
                    //刷新
                    mLocalHandler.sendEmptyMessageDelayed(MSG_REFRESH_TEMP_HUMIDITY, 1000 * 5);
                    break;
            }
        }
    };




    public SenseMyBabySleepFragment getSleepFragment(){
        // Returns the page-0 fragment recorded by the adapter, or null when that page has not been
        // instantiated or was destroyed. initHeaderView must have created mSportAdapter first.
        return (SenseMyBabySleepFragment)mSportAdapter.mSparseArray.get(0);
    }

    @Override
    protected View getMainTitle(LayoutInflater mInflater) {
        return null;
    }

    @Override
    protected View getFragmentlistView(LayoutInflater mInflater, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hide receiver and the EventBus registration last from attach to detach, while the
        // exception receiver lives only between resume and pause.
        mBroadcastNotifier = new BroadcastNotifier(getActivity());
        mBroadcastNotifier.registerBroadcastReceiver(mHideBroadcastReceiver, "BLUETOOTH_HIDE");
        EventBus.getDefault().register(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        mBroadcastNotifier.registerBroadcastReceiver(mBroadcastReceiver, "BLUETOOTH_EXCEPTION");
        // The status icon, progress bar and divider are set from the pairing state on every
        // resume, because connection events may have arrived while the screen was paused. The
        // subclass must have assigned devicestatus, mSmoothProgressBar and mDivider before this
        // runs.
        if (mBleSendProxy.isPaired()) {
            devicestatus.setImageResource(R.drawable.ic_baby_device_connected);
            mSmoothProgressBar.setVisibility(View.INVISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        } else {
            devicestatus.setImageResource(R.drawable.device_status_gray);
            mSmoothProgressBar.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.INVISIBLE);
        }
        mBabyReq.pullAllActivitiesAndLastEvents(null, new AtomicInteger(2));

    }

    @Override
    public void onPause() {
        super.onPause();
        mBroadcastNotifier.unRegisterBroadCastReceiver(mBroadcastReceiver);
    }

    /**
     * 蓝牙异常广播
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the BLUETOOTH_EXCEPTION action is handled, and the prompt is shown through the
            // handler.
            if (intent.getAction().equals("BLUETOOTH_EXCEPTION")) {
                mLocalHandler.sendEmptyMessage(MSG_SHOW_BLE_PROMOT);
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes everything registered in onAttach and drops every pending handler message so none
        // runs after detach.
        mBroadcastNotifier.unRegisterBroadCastReceiver(mHideBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        mLocalHandler.removeMessages(MSG_HIDE_BLE_PROMOT);
        mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
        mLocalHandler.removeMessages(MSG_SHOW_BLE_PROMOT);
        try {
            // Sets the support Fragment's private child-manager field to null through reflection,
            // so a later attach builds a new one. A missing or inaccessible field is rethrown as
            // RuntimeException, which aborts the detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 蓝牙状态广播
     */
    private BroadcastReceiver mHideBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BLUETOOTH_HIDE")) {
                VolleyLog.e("hide ble");
                mLocalHandler.sendEmptyMessage(MSG_HIDE_BLE_PROMOT);
            }

        }
    };

    protected void initHeaderView(ViewPager mviewPager) {
        mViewPager = mviewPager;
        ViewGroup.LayoutParams mLayoutParams = mViewPager.getLayoutParams();
        // The pager fills the screen below the title and the status bar, for example 1920 - 144 -
        // 72 = 1704 px tall, and is as wide as ScreenConfig.ScreenW.
        mLayoutParams.height = ScreesWith.getScreenHight(getActivity()) - getTitleHeight() - ScreesWith.getStatuBarHeight(getActivity());
        mLayoutParams.width = ScreenConfig.ScreenW;
        mViewPager.setLayoutParams(mLayoutParams);
        mSportAdapter = new DravaFenBaseMyBabyFragment.SportAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSportAdapter);
        // Starts the temperature/humidity cycle one second after the pager is set up. Later
        // refreshes come every five seconds from the handler.
        mLocalHandler.sendEmptyMessageDelayed(MSG_REFRESH_TEMP_HUMIDITY,1000);

    }

    public int getTitleHeight() {
        // Inflates the title layout only to measure it. measure(0, 0) passes UNSPECIFIED specs, so
        // the result is the layout's natural height.
        View maintitle = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_baby_title, null);
        maintitle.measure(0, 0);
        return maintitle.getMeasuredHeight();
    }

    protected void initVariables() {
        Resources res = getResources();
        color_sport = res.getColor(R.color.sense_sport);
        color_sleep = res.getColor(R.color.sense_sleep);
        color_sit = res.getColor(R.color.sense_sit);
        color_gray = res.getColor(R.color.sense_gray);
    }


    /**
     * Tracks live page fragments by position in mSparseArray so callers such as getSleepFragment
     * can reach them.
     */
    class SportAdapter extends FragmentStatePagerAdapter
    {


        @Override
        public CharSequence getPageTitle(int position) {
            Resources res = getResources();
            int id = PagesTitleIds[position];
            return res.getString(id);
        }

        public SportAdapter(FragmentManager fm)
        {
            super(fm);
        }
        public SparseArray<Fragment> mSparseArray=new SparseArray<>();

        @Override
        public Object instantiateItem(ViewGroup container, int position){
            // Records the fragment the base class returns, which may be one restored by the
            // FragmentManager rather than one built in getItem.
            Object item = super.instantiateItem(container, position);
            if(item instanceof Fragment){
                mSparseArray.put(position, (Fragment)item);
            }
            return item;
        }

        public Fragment getItem(int position)
        {
            // Reuses the cached fragment for the position, otherwise builds a
            // SenseMyBabySleepFragment, whatever the position.
            Fragment fragment=mSparseArray.get(position);
            if(fragment==null) {
                fragment=new SenseMyBabySleepFragment();
                mSparseArray.append(position,fragment);
            }
            return fragment;
        }

        @Override
        public int getCount()
        {
            return PagesTitleIds.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Forgets the fragment so getFragment returns null for destroyed pages.
            mSparseArray.remove(position);
        }

        public Fragment getFragment(int position){
            return mSparseArray.get(position);
        }

    }

    /**
     * 刷新获取数据
     */
    protected abstract void refreshListData() ;

    @Subscriber(tag = "refresh_latest_event")
    private void latestListener(BabyTag.ServerStatus serverStatus) {
        if (serverStatus == BabyTag.ServerStatus.Success) {
            refreshListData();
        } else if (serverStatus == BabyTag.ServerStatus.Error) {
            mAbPullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeZoneUtils.getLastRefreshTime(getActivity()));
            mAbPullToRefreshListView.onRefreshComplete();
        } else if (serverStatus == BabyTag.ServerStatus.NoMoreData) {
            ToastUtil.showCenter(R.string.nomoredata);
        }
    }


    @Subscriber(tag = "refresh_th")
    public void clickListener(BabyEvenClick babyEvenClick) {
        // Asks for an immediate temperature/humidity refresh, which also restarts the five-second
        // cycle.
        if (mLocalHandler != null) {
            mLocalHandler.sendEmptyMessage(MSG_REFRESH_TEMP_HUMIDITY);
        }
    }

    protected void showBluetoothPromot() {
        // The stub is inflated once, on the first show, with a click that opens the BLE screen.
        // Later shows only make the inflated view visible again.
        if(mViewStubContent==null) {
            mViewStubContent = mViewStub.inflate();
            // Tapping the prompt opens the BLE screen, which requires the host to be a
            // DravaFenCommonTabActivity.
            mViewStubContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DravaFenBleFragment bleFragment = new DravaFenBleFragment();
                    ((DravaFenCommonTabActivity) getActivity()).addMainFragment(bleFragment, "DravaFenBleFragment", true);
                }
            });
        }else{
            mViewStubContent.setVisibility(View.VISIBLE);
        }
    }

    protected void hideBluetoothPromot(){
        // Does nothing until the prompt has been shown once.
        if(mViewStubContent!=null){
            mViewStubContent.setVisibility(View.GONE);
        }
    }

    @Subscriber
    private void bleConnect(BleTag.BleConnect connect) {
        // Success hides the prompt and marks the device connected with a toast. Disconnected greys
        // the icon and triggers a temperature/humidity refresh, and other values are ignored.
        if (connect == BleTag.BleConnect.Success) {
            hideBluetoothPromot();
            connect_succ();

        } else if (connect == BleTag.BleConnect.Disconnected) {
            disconnect_succ();

        }
    }

    private void refreshTempHumidty() {
        // Publishes the proxy's current ThPackage on the "Th" tag for subscribers to display.
        ThPackage thPackage = mBleSendProxy.getThPackage();
        EventBus.getDefault().post(thPackage, "Th");
    }

    private void connect_succ() {
        devicestatus.setImageResource(R.drawable.ic_baby_device_connected);
        mSmoothProgressBar.setVisibility(View.INVISIBLE);
        mDivider.setVisibility(View.VISIBLE);


        ToastUtil.showCenter(R.string.notify_succ_paired);

    }

    private void disconnect_succ() {
        devicestatus.setImageResource(R.drawable.device_status_gray);
        mSmoothProgressBar.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.INVISIBLE);
        // An immediate refresh makes the displayed reading follow the disconnect.
        mLocalHandler.sendEmptyMessage(MSG_REFRESH_TEMP_HUMIDITY);

    }

    @Subscriber(tag = "Th")
    private void thListening() {
        mLocalHandler.sendEmptyMessage(MSG_REFRESH_TEMP_HUMIDITY);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the refresh cycle along with the views. initHeaderView restarts it when a new
        // pager is set up.
        mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
    }
}
