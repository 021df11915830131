/*
 * Base activity for the multi-camera screens that handles work every such screen shares. Before
 * the content view is set, it registers itself with ActivityUtils, restores the device id from
 * saved state and applies the current camera theme. checkDevice settles mDevId from the launch
 * intent and checks that the SDK knows the device. Resume and pause are paired: a headset receiver
 * and audio focus are taken in onResume and given back in onPause. finish and onDestroy both lead
 * to onClear, guarded by isClear, and the class also offers orientation and video-size helpers.
 */
package com.calverex.smart.ipc.camera.multi.activity;

import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.broadcast.HeadsetPlugReceiver;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseMVPCompatActivity;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.utils.WidgetUtils;

/**
 * @description: 多目基类，管理全局逻辑
 */
public abstract class BaseMultiCameraActivity<P extends IBasePresenter> extends BaseMVPCompatActivity<P> implements FakeConfigurator {

    private static final String TAG = "BaseMultiCameraActivity";
    /**
     * Created anew on every onResume and unregistered in onPause; it is null only until the first
     * resume.
     */
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    /**
     * Comes from the "devId" key of a restored bundle or from the "extra_camera_uuid" intent
     * extra, and checkDevice decides which one wins.
     */
    public String mDevId;
    /**
     * Set by the base onClear; finish and onDestroy read it so that cleanup does not run a second
     * time.
     */
    private boolean isClear;
    /**
     * The same instance goes to pauseMusic and to dispose, so the focus request and its release
     * refer to one listener.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {

        }
    };

    @Override
    protected void setContentViewBefore(Bundle savedInstanceState) {
        super.setContentViewBefore(savedInstanceState);
        // Paired with detachActivity in onDestroy.
        ActivityUtils.attachActivity(this);
        //恢复数据
        if (savedInstanceState != null) {
            // The bundle is non-null only when the activity is being recreated, so the id survives
            // recreation and checkDevice can fall back to it.
            mDevId = savedInstanceState.getString("devId");
        }
        // setTheme affects only views inflated after it, so it must run before the layout is set.
        initTheme();
    }

    @Override
    protected boolean isAdaptTheme() {
        return false;
    }

    protected void initTheme() {
        setTheme(CameraUIThemeUtils.getCurrentThemeResId());
    }

    /**
     * An intent extra always replaces a held id and must match a known device bean. A held id with
     * no extra is accepted without asking the SDK. For example, a restored id with an intent
     * lacking the extra returns true unchecked. The id is assigned before it is checked, so after
     * a false result mDevId still holds the rejected id.
     */
    protected boolean checkDevice() {
        Intent intent = getIntent();
        if (mDevId == null) {
            if (intent == null || intent.getStringExtra("extra_camera_uuid") == null) {
                return false;
            }
            mDevId = intent.getStringExtra("extra_camera_uuid");
            if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
                return false;
            }
        } else if (intent != null && intent.getStringExtra("extra_camera_uuid") != null) {
            mDevId = intent.getStringExtra("extra_camera_uuid");
            if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
                return false;
            }
        }

        return true;
    }

    protected boolean operateWindowFullScreenFlag() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerHeadSetPlugListener();
        //初始化音频播放模式
        AudioUtils.choiceAudioModel(AppUtils.getContext(), 0);
        //获取音频焦点，暂停其它播放器的播放
        AudioUtils.pauseMusic(AppUtils.getContext(), afChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause with no earlier resume. The field is not cleared after
        // unregistering; the next onResume replaces it.
        if (mHeadsetPlugReceiver != null) {
            unregisterReceiver(mHeadsetPlugReceiver);
        }
        //释放音频焦点
        AudioUtils.dispose(AppUtils.getContext(), afChangeListener);
    }

    @Override
    public void finish() {
        // Cleanup runs as soon as finish is called, before onDestroy, which then skips it because
        // isClear is already set.
        super.finish();
        if (!isClear) {
            onClear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
        if (!isClear) {
            onClear();
        }
    }

    /**
     * Overrides must call super, or isClear stays false and cleanup runs again from onDestroy
     * after finish.
     */
    protected void onClear() {
        isClear = true;
    }

    @Override
    protected void initToolbar() {
        // The lookup runs only if the base class has not already set the toolbar.
        if (mToolBar == null) {
            mToolBar = findViewById(R.id.toolbar_top_view);
        }
    }

    @Override
    public void initSystemBarColor() {
        // The status bar color is fixed and does not follow the theme applied in initTheme.
        StatusBarCompat.setStatusBarColor(this, android.graphics.Color.parseColor("#1B1B1B"));
    }

    @Override
    public void setDisplayHomeAsUpEnabled(int resId, final View.OnClickListener onClickListener) {
        super.setDisplayHomeAsUpEnabled(resId, onClickListener);
    }

    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        // Nothing happens without a toolbar. A null listener falls back to onBackPressed.
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
            if (listener != null) {
                mToolBar.setNavigationOnClickListener(listener);
            } else {
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * 注册耳机插拔广播
     */
    private void registerHeadSetPlugListener() {
        mHeadsetPlugReceiver = new HeadsetPlugReceiver();
        // Wired headset plugging and Bluetooth headset connection changes both go to the same
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(mHeadsetPlugReceiver, intentFilter);
    }

    /**
     * 切换到竖屏
     */
    public void switchToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 切换到横屏
     */
    public void switchToLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 返回屏幕宽度
     */
    public int getScreenWidth() {
        int screenWidth = WidgetUtils.getScreenWidth(this);
        return screenWidth;
    }

    public int getScreenHeight() {
        return WidgetUtils.getScreenHeight(this);
    }

    /**
     * In portrait the width is the screen width and the height is a 16:9 height plus 88dp. For
     * example, a width of 1080 gives 1080*9/16 = 607 (integer division) plus dip2px(88). In
     * landscape the view fills its parent.
     */
    public RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait) {
        //动态设置宽高
        RelativeLayout.LayoutParams layoutParams;
        if (isPortrait) {
            int screenWidth = getScreenWidth();
            layoutParams = new RelativeLayout.LayoutParams(0, 0);
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth * 9 / 16 + DensityUtil.dip2px(88);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        return layoutParams;
    }

    /**
     * Holds the same width and height as getLayoutParamsForVideoView, as [width, height]. In
     * landscape both hold the MATCH_PARENT constant, which is a layout flag rather than a pixel
     * size.
     */
    public int[] getSizeForVideoView(boolean isPortrait) {
        int[] size = new int[2];
        if (isPortrait) {
            size[0] = getScreenWidth();
            size[1] = size[0] * 9 / 16 + DensityUtil.dip2px(88);
        } else {
            size[0] = ViewGroup.LayoutParams.MATCH_PARENT;
            size[1] = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return size;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void fakeConfigurationChanged(boolean isPortrait) {

    }
}
