/*
 * Shows two playback pages in a ViewPager2: cloud storage at index 0 and the local SD card page at
 * index 1. Swiping is turned off, and the pages are linked to tabs by TabLayoutMediator. onCreate
 * reads the device id, builds the pages and tabs, then runs initData. initData reads an SD card
 * data point and asks the cloud SDK for the service status, and CloudStatusCallback stores that
 * status and chooses the starting page. Each page decides whether the screen may rotate, and in
 * landscape resetView hides the title and status bar and switches to fullscreen.
 */
package com.dravafen.baby.video.playback.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.layout.databinding.ActivityCameraPlaybackBinding;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.tuya.TuyaApi;
import com.dravafen.baby.utils.ScreenWith;
import com.dravafen.baby.utils.ViewUtilKt;
import com.dravafen.baby.video.playback.cloud.CameraCloudStoragePlaybackFragment;
import com.dravafen.baby.video.playback.cloud.CameraPlaybackByCloudModel;
import com.dravafen.baby.video.playback.sdcard.CameraLocalPlaybackFragment;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CameraPlaybackActivity extends BaseActivity {
    /**
     * These extra keys are also the argument keys copied into both fragments' shared bundle.
     */
    public static final String EXTRA_EXTEND = "EXTRA_EXTEND";
    public static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    private final ArrayList<String> tabs = new ArrayList<String>();
    private final ArrayList<Fragment> fgList = new ArrayList<Fragment>();
    ActivityCameraPlaybackBinding binding;
    /**
     * Stays -1 until CloudStatusCallback stores the queried status; it is package-private so that
     * callback can write it. Only the value 10010 lets the cloud page rotate.
     */
    int cloudSubscribeStatus = -1;
    /**
     * Starts true but is replaced in initData before any status result arrives.
     */
    boolean hasSdcard = true;
    private CameraCloudStoragePlaybackFragment cloudFragment;
    private CameraLocalPlaybackFragment localFragment;
    private String devId;

    public CameraPlaybackActivity() {
    }

    public static void start(Context context, String extend, String devId) {
        Intent intent = new Intent(context, CameraPlaybackActivity.class);
        intent.putExtra(EXTRA_EXTEND, extend);
        intent.putExtra(EXTRA_DEVICE_ID, devId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraPlaybackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        devId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        initView();
        initListener();
    }

    private void initListener() {
        binding.ivOrder.setOnClickListener(v -> {
            CameraPlaybackByCloudModel.toVideoCloudStorageSubscribePage(this, devId);
        });

        // Looks up the device, then the child bound to it. If a child is found it is selected and
        // home opens on navigation_home; otherwise home opens with no destination.
        ViewUtilKt.onClick(binding.ivToChildHome, new Function1<ImageView, Unit>() {
            @Override
            public Unit invoke(ImageView imageView) {
                DeviceBean deviceBean = DeviceModel.getInstance().getDeviceByClientId(devId);
                ChildBean childBean = ChildModel.getInstance().getChildByChildId(deviceBean.getChild_id());
                if (childBean != null) {
                    ChildModel.getInstance().setCurrentSelectChildId(childBean.getId());
                    NewHomeActivity.Companion.start(CameraPlaybackActivity.this, R.id.navigation_home);
                } else {
                    NewHomeActivity.Companion.start(CameraPlaybackActivity.this);
                }

                // Function1 must return Unit, and the Java caller returns null for it.
                return null;
            }
        });
    }

    private void initView() {
        setTitle("");
        showBack(true);

        // Page 0 allows rotation only when cloudSubscribeStatus is 10010, and page 1 only when
        // hasSdcard is true; otherwise the screen is locked to portrait.
        binding.vpFragment.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    setRequestedOrientationByCondition(cloudSubscribeStatus == 10010);
                } else if (position == 1) {
                    setRequestedOrientationByCondition(hasSdcard);
                }
            }
        });

        // Posted so it runs after the view is attached. In portrait, the view's height is set to
        // the measured status bar height.
        binding.statusBarView.post(() -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.statusBarView.setVisibility(View.GONE);
            } else {
                binding.statusBarView.setVisibility(View.VISIBLE);
                binding.statusBarView.getLayoutParams().height = ScreenWith.getStatuBarHeight(this);
                binding.statusBarView.requestLayout();
            }
        });
        // Tab titles must match the fgList order, because the mediator labels position n with
        // tabs.get(n).
        tabs.add(getString(R.string.camera_cloud_storage));
        tabs.add(getString(R.string.local));

        // With swiping off, the page changes only through tab taps or setCurrentItem.
        binding.vpFragment.setUserInputEnabled(false);
        // The adapter has to be set before attach(), because TabLayoutMediator throws if the
        // ViewPager2 has no adapter.
        initFragment();
        new TabLayoutMediator(binding.tlTitle, binding.vpFragment, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabs.get(position));
            }
        }).attach();

        // Runs last, so the setCurrentItem calls made from initData and its callback find the
        // adapter already in place.
        initData();
    }

    private void setRequestedOrientationByCondition(boolean condition) {
        if (condition) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            //如果切换时已经是横屏，就按横屏处理
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Calling this directly applies resetView's landscape layout, which would
                // otherwise wait for a configuration change.
                onConfigurationChanged(getResources().getConfiguration());
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initData() {
        IThingIPCCloud ipcCloudService = ThingIPCSdk.getCloud();
        String devId = getIntent().getStringExtra(EXTRA_DEVICE_ID);

        // hasSdcard is true only when data point 110 has a value that parses to something other
        // than 5. For example, null gives false and "5" gives false. A non-numeric value makes
        // Integer.parseInt throw.
        Object hasSdcard_value = TuyaApi.getInstance().queryValueByDPID(devId, "110");
        hasSdcard = hasSdcard_value != null && Integer.parseInt(String.valueOf(hasSdcard_value)) != 5;

        IThingCloudCamera camera = null;
        if (ipcCloudService != null) {
            camera = ipcCloudService.createCloudCamera();
        }

        // With no cloud service or camera, no query runs: the local page opens directly and
        // cloudSubscribeStatus stays -1.
        if (ipcCloudService == null || camera == null) {
            binding.vpFragment.setCurrentItem(1, false);
            return;
        }

        // The loading state set here is cleared by stopLoading in both callback branches.
        startLoading();
        camera.queryCloudServiceStatus(devId, new CloudStatusCallback(this));
    }

    private void initFragment() {
        // The same Bundle object is given to both fragments, so each gets the same extend value
        // and device id.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_EXTEND, getIntent().getStringExtra(EXTRA_EXTEND));
        bundle.putString(EXTRA_DEVICE_ID, getIntent().getStringExtra(EXTRA_DEVICE_ID));

        cloudFragment = new CameraCloudStoragePlaybackFragment();
        cloudFragment.setArguments(bundle);

        localFragment = new CameraLocalPlaybackFragment();
        localFragment.setArguments(bundle);

        fgList.add(cloudFragment);
        fgList.add(localFragment);

        binding.vpFragment.setAdapter(new PagerAdapter(this));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetView(newConfig);
    }

    /**
     * Portrait shows the title and status bar and clears fullscreen. Landscape hides both, sets
     * fullscreen and also hides the navigation bar.
     */
    private void resetView(Configuration newConfig) {
        Log.d(TAG, " -- onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.d(TAG, " -- onConfigurationChanged  可以在竖屏方向 to do something");
            //竖屏
            binding.clTitle.setVisibility(View.VISIBLE);
            binding.statusBarView.setVisibility(View.VISIBLE);
            //取消全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Log.d(TAG, " -- onConfigurationChanged  可以在横屏方向 to do something");
            //横屏
            binding.clTitle.setVisibility(View.GONE);
            binding.statusBarView.setVisibility(View.GONE);
            //设置全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private class PagerAdapter extends FragmentStateAdapter {
        public PagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance for the position: 0 is cloud, 1 is local.
            return fgList.get(position);
        }

        @Override
        public int getItemCount() {
            return fgList.size();
        }
    }


}
