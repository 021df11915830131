/*
 * Base activity for camera panel screens. Before the layout it sets up the shared-preferences
 * helper, the device id and the theme, and across resume and pause it manages a headset receiver
 * and audio focus. During setContentViewBefore the device id is taken from saved state or the
 * launch intent and checked against the SDK's home data, and ActivityUtils.finishCamera() is
 * called when no device bean is found. Each onResume registers a headset receiver and pauses other
 * audio through one shared focus listener, and onPause undoes both. Subclasses supply the theme
 * resource and may override homeBack, which the inner home-key receiver calls.
 */
package com.calverex.smart.camera.panelimpl.base.panelbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;


import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.panelimpl.base.util.DensityUtil;
import com.calverex.smart.camera.panelimpl.base.util.SPHelper;
import com.calverex.smart.camera.panelimpl.base.util.StatusBarCompat;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.broadcast.HeadsetPlugReceiver;
import com.calverex.smart.ipc.panel.api.R;
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseMVPCompatActivity;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.utils.WidgetUtils;

/**
 * 如需扩展通用的 MVP 页面框架,在次类基础上进行扩展.
 *
 */
public abstract class BaseCameraMVPActivity<P extends IBasePresenter> extends BaseMVPCompatActivity<P> {

    private static final String TAG = "BaseCameraMVPActivity";
    /**
     * Intent extra key that checkDevId reads for the device id; it is a package-private instance
     * field, not a static constant.
     */
    String EXTRA_CAMERA_UUID = "extra_camera_uuid";

    /**
     * home back event, rewrite it
     */
    protected void homeBack() {
        L.d(TAG, "homeback !!!!");
    }

    /**
     * Device id for this screen, first restored from the "devId" key of saved state and then
     * possibly replaced by the launch intent in checkDevId.
     */
    protected String mDevId;

    /**
     * True between onResume and onPause, so it shows whether this screen is in the foreground.
     */
    protected boolean isFront;

    protected BaseCameraMVPActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the helper is initialised before any work the parent's
        // onCreate triggers.
        SPHelper.getSpHelper().init(getApplication());
        super.onCreate(savedInstanceState);
    }

    /**
     * set something before onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void setContentViewBefore(Bundle savedInstanceState) {
        super.setContentViewBefore(savedInstanceState);
        // Saved state is null on a first launch, so mDevId stays null and checkDevId has to take
        // the id from the intent.
        if (savedInstanceState != null) {
            mDevId = savedInstanceState.getString("devId");
        }
        // Paired with detachActivity in onDestroy.
        ActivityUtils.attachActivity(this);
        // 是否存在mDevId
        checkDevId();
        // The theme is set here, ahead of the content view, because setTheme only affects views
        // inflated after it is called.
        initTheme();
    }

    /**
     * 对当前主题进行动态设置
     */
    protected void initTheme() {
        // A result of 0 or less keeps the current theme; the getter is called twice, so it must
        // return the same value both times.
        if (getCurrentThemeResId() > 0) setTheme(getCurrentThemeResId());
    }

    /**
     * 是否存在mDevId
     */
    protected boolean isExitDeviceBean = true;

    /**
     * An intent extra always wins over a restored id and is then checked for a device bean; a
     * restored id with no extra is kept without a lookup. Example: saved "a" with extra "b" gives
     * "b", validated; saved "a" with no extra keeps "a". With no saved id and no extra, or with no
     * bean for the id, isExitDeviceBean becomes false and finishCamera is called.
     */
    protected void checkDevId() {
        Intent mIntent = getIntent();
        if (mDevId == null) {
            if (mIntent != null && mIntent.getStringExtra(EXTRA_CAMERA_UUID) != null) {
                mDevId = mIntent.getStringExtra(EXTRA_CAMERA_UUID);
                if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
                    isExitDeviceBean = false;
                    ActivityUtils.finishCamera();
                }
            } else {
                isExitDeviceBean = false;
                ActivityUtils.finishCamera();
            }
        } else {
            if (mIntent != null && mIntent.getStringExtra(EXTRA_CAMERA_UUID) != null) {
                mDevId = mIntent.getStringExtra(EXTRA_CAMERA_UUID);
                if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
                    isExitDeviceBean = false;
                    ActivityUtils.finishCamera();
                }
            }
        }
    }

    /**
     * Theme resource that initTheme applies; return 0 or less to keep the current theme.
     */
    public abstract int getCurrentThemeResId();

    protected boolean operateWindowFullScreenFlag() {
        return true;
    }

    /**
     * Replace the color of the status bar
     */
    @Override
    public void initSystemBarColor() {
        // Sets a fixed dark status bar colour on every camera screen, whatever the theme.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"));
    }

    @Override
    protected boolean isAdaptTheme() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void initToolbar() {
        if (mToolBar == null) {
            mToolBar = findViewById(R.id.toolbar_top_view);
        }
    }

    /**
     * With a null listener the navigation button falls back to onBackPressed; nothing is set when
     * initToolbar found no view with the toolbar id.
     */
    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener mOncClickListener) {
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
            if (mOncClickListener != null) {
                mToolBar.setNavigationOnClickListener(mOncClickListener);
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
     * Listens for both wired headset plug events and Bluetooth headset connection changes. A new
     * receiver object is created on every call, and onPause unregisters the most recent one.
     */
    private void registerHeadSetPlugListener() {
        mHeadsetPlugReceiver = new HeadsetPlugReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");

        registerReceiver(mHeadsetPlugReceiver, filter);
    }

    @Override
    public void showLoading() {
        // Shows the shared loading dialog with an empty message; hideLoading closes it through the
        // same singleton.
        CameraDialogUtil.getInstance().showLoadingDialog(this, "", true);
    }

    @Override
    public void hideLoading() {
        CameraDialogUtil.getInstance().hideLoadingDialog();
    }

    private HeadsetPlugReceiver mHeadsetPlugReceiver;

    @Override
    protected void onResume() {
        super.onResume();

        registerHeadSetPlugListener();
        //设置播放模式
        AudioUtils.choiceAudioModel(AppUtils.getContext(), 0);
        // The same afChangeListener instance goes to AudioUtils.dispose in onPause, so both calls
        // act on one focus listener.
        AudioUtils.pauseMusic(AppUtils.getContext(), afChangeListener);
        isFront = true;
        L.d("Current ClassName: ", this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        if (mHeadsetPlugReceiver != null) {
            // unregisterReceiver throws when the receiver is not registered; the exception is
            // swallowed so that onPause still reaches the audio cleanup.
            try {
                unregisterReceiver(mHeadsetPlugReceiver);
            } catch (Exception e) {
            }
        }
        AudioUtils.dispose(AppUtils.getContext(), afChangeListener);

    }

    public void gotoActivity(Intent mIntent) {
        // Starts the intent through the stencil ActivityUtils with request code 0.
        com.calverex.stencil.utils.ActivityUtils.startActivityForResult(BaseCameraMVPActivity.this, mIntent, 0, 0, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
    }

    /**
     * 切换到横屏
     */
    protected void switchToLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 切换到竖屏
     */
    protected void switchToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * One listener per activity, shared by pauseMusic in onResume and dispose in onPause.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new OnCameraAudioFocusChangeListener();

    /**
     * Only logs each focus change and does not alter playback; being static, it keeps no reference
     * to the activity.
     */
    private static class OnCameraAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                L.v(TAG, "Pause playback");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                L.v(TAG, "Stop playback");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                L.v(TAG, "Lower the volume");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                L.v(TAG, "Resume playback" + " or " + "Raise it back to normal");
            }
        }
    }

    public int getScreenWidth() {
        return WidgetUtils.getScreenWidth(this);
    }

    public int getScreenHeight() {
        return WidgetUtils.getScreenHeight(this);
    }

    /**
     * In portrait the view takes the full screen width and the height of a 16:9 frame plus 88dp.
     * For example, a 1080px-wide screen gives 9*1080/16 = 607, because integer division drops the
     * .5, plus 88dp converted to pixels. In landscape the view fills its parent.
     */
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait) {
        if (isPortrait) {
            int screenWidth = getScreenWidth();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(0, 0);
            lp.width = screenWidth;
            lp.height = 9 * screenWidth / 16 + DensityUtil.dip2px(88.0F);
            return lp;
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return lp;
        }
    }

    /**
     * Calls homeBack only when a close-system-dialogs broadcast carries the reason "homekey" and
     * ignores other reasons; it is an inner class so it can reach the activity's homeBack.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            L.d(TAG, "intentAction =" + intentAction);
            if (TextUtils.equals(intentAction, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { //表示按了home键,程序直接进入到后台
                String reasonKey = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                L.d(TAG, "reason =" + reasonKey);
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reasonKey)) {
                    homeBack();
                }
            }
        }
    }
}
