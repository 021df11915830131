/*
 * Runs a multi-camera panel that shows the presenter's cameras in a paged grid and sends toolbar,
 * tab and room clicks to recording, snapshots, talking, muting, orientation switches, settings and
 * help. initData builds the assist objects and then registers a focus listener. Each time focus
 * moves, the status and operation listeners move to the newly focused camera view, so only that
 * camera enables the widgets and only its results update the toolbars. Recording and talking lock
 * paging, route selection and PTZ until they end. While the panel is resumed with more than
 * MESSAGE_INTERCEPT_SIZE_LIMIT cameras, an MQTT interceptor filters matching cloud alarm messages
 * for listed devices.
 */
package com.calverex.smart.ipc.camera.multi.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.mqtt.IThingMqttInterceptListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.callback.RecordDialogConfirmCallback;
import com.calverex.smart.camera.base.utils.CameraMultiLifeCycleUtils;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiFullToolBarAssist;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiGuideAssist;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiPTZAssist;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiPageAssist;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiRoomsAssist;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiRoutesAssist;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiSensorAssist;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiTabAssist;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiToolBarAssist;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiToolsAssist;
import com.calverex.smart.ipc.camera.multi.activity.assist.MultiVisibleAssist;
import com.calverex.smart.ipc.camera.multi.camera.CameraCacheManager;
import com.calverex.smart.ipc.camera.multi.camera.CameraStatus;
import com.calverex.smart.ipc.camera.multi.camera.OnOperateCallBack;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.multi.contract.IMultiView;
import com.calverex.smart.ipc.camera.multi.listener.OnMultiOperateListener;
import com.calverex.smart.ipc.camera.multi.presenter.MultiPanelPresenter;
import com.calverex.smart.ipc.camera.multi.utils.CameraMultiChannelUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * onDataInit and onDataChanged feed camera lists into the page, rooms and visibility assists, and
 * orientation changes from either configuration path end in screenViewConfigurationChanged.
 */
public class CameraMultiActivity extends BaseMultiCameraActivity<IMultiPresenter> implements IMultiView {
    /**
     * Camera count above which cloud MQTT messages are filtered while the panel is resumed.
     */
    public static final int MESSAGE_INTERCEPT_SIZE_LIMIT = 100;
    private static final String TAG = "CameraMultiActivity";
    /**
     * Log tag used for the configuration-change logs, separate from TAG.
     */
    public static final String PARENT_TAG = "MultiCamera";

    /**
     * View that currently holds mStatusListener and mOperateCallBack; null until the first focus
     * change and replaced only through mFocusListener.
     */
    private MultiCameraView focusCameraView;
    /**
     * Set only by the talking start and stop paths, and read by both orientation switches, so
     * recording alone does not block a switch.
     */
    private boolean isInOperate;
    /**
     * True from onResume until pauseActivity; it decides whether the MQTT interceptor may be
     * registered and keeps the pause work from running twice.
     */
    private boolean isInResume;

    protected MultiRoutesAssist mRoutesAssist;
    private MultiToolsAssist mMultiToolsAssist;
    private MultiGuideAssist mGuideAssist;
    private MultiToolBarAssist mToolBarAssist;
    private MultiFullToolBarAssist mFullToolBarAssist;
    private MultiPTZAssist mPTZAssist;
    private MultiTabAssist mTabAssist;
    private MultiPageAssist mPageAssist;
    private MultiRoomsAssist mMultiRoomsAssist;
    /**
     * Built from the intent extras in initData and handed to MultiRoutesAssist, so it must exist
     * before initAssist runs.
     */
    private List<String> supportMultiList;
    protected MultiSensorAssist mMultiSensorAssist;
    private MultiVisibleAssist mMultiVisibleAssist;

    /**
     * Attached only to the focused view, so only that camera's status drives the widgets; a status
     * of exactly 12 enables them and any other value disables them.
     */
    private final CameraStatus.OnCameraStatusListener mStatusListener = new CameraStatus.OnCameraStatusListener() {

        @Override
        public void onChanged(int status) {
            updateWidgetStatus(status == 12);
        }
    };

    private final CameraCacheManager.OnFocusListener mFocusListener = new CameraCacheManager.OnFocusListener() {

        @Override
        public void onFocusChanged(MultiCameraView cameraView) {
            // Returning on the same view keeps a second copy of mOperateCallBack from being added
            // and skips a needless widget reset.
            if (focusCameraView == cameraView) {
                return;
            }
            // Detach listeners from the previously focused camera
            if (focusCameraView != null) {
                // The old view is detached first so that status changes and operation results from
                // it stop reaching this activity.
                focusCameraView.setStatusListener(null);
                focusCameraView.removeOperateListener(mOperateCallBack);
            }
            focusCameraView = cameraView;
            L.d(TAG, "onFocusChanged: name: " + cameraView.getCameraBean().getDeviceBean().getName());

            L.d(TAG, "onFocusChanged: cameraView: " + cameraView);
            // These assists are used without null checks, which is why initAssist registers this
            // listener only after building them.
            mPTZAssist.setCurCameraView(cameraView);
            mMultiToolsAssist.setMultiCameraView(cameraView);
            mToolBarAssist.updateTitleName(cameraView);

            // Attaching after the swap means callbacks arrive only from the camera the toolbars
            // now show.
            cameraView.setStatusListener(mStatusListener);
            cameraView.addOperateListener(mOperateCallBack);

            resetOperationView();

            // Widgets take the new view's current status at once instead of waiting for its next
            // change, so focusing a camera already at status 12 enables them right away.
            updateWidgetStatus(cameraView.getStatus() == 12);
        }
    };

    /**
     * A single shared instance is added to and removed from each focused view, so
     * removeOperateListener relies on this same reference.
     */
    private final OnOperateCallBack.OnOperateListener mOperateCallBack = new OnOperateCallBack.OnOperateListener() {

        @Override
        public void onMuteView(int voiceState, boolean isSuccess) {
            // On success both toolbars receive the new voiceState. On failure only the full
            // toolbar is reset through its no-argument muteView and a failure toast is shown,
            // while the tab assist is left as it was.
            if (isSuccess) {
                if (mFullToolBarAssist != null) {
                    mFullToolBarAssist.muteView(voiceState);
                }
                if (mTabAssist != null) {
                    mTabAssist.muteView(voiceState);
                }
            } else {
                if (mFullToolBarAssist != null) {
                    mFullToolBarAssist.muteView();
                }
                CameraToastUtil.shortToast(mContext, R.string.fail);
            }
        }

        @Override
        public void onSnapshot(String msg, boolean isSuccess) {
            // Only a successful snapshot reaches any UI here; if the tools assist is absent at
            // that point, a failure toast replaces the saved view.
            if (isSuccess) {
                if (mMultiToolsAssist != null) {
                    mMultiToolsAssist.showSnapShotView(msg, getString(R.string.ipc_screenshot_saved_tips_android));
                } else {
                    CameraToastUtil.shortToast(mContext, R.string.fail);
                }
            }
        }

        @Override
        public void onRecord(String msg, int status) {
            // A started recording locks the UI. A failed start and an ended or failed stop all
            // unlock it, and only a successful stop shows the saved-video view.
            switch (status) {
                case OnOperateCallBack.ACTION_START_SUC:
                    // startRecordRefresh disables route selection, the full toolbar and the tab
                    // record button, and then locks paging and PTZ through setInOperate.
                    startRecordRefresh();
                    break;
                case OnOperateCallBack.ACTION_START_FAIL:
                    stopRecordRefresh();
                    CameraToastUtil.shortToast(mContext, R.string.fail);
                    break;
                case OnOperateCallBack.ACTION_END_SUC:
                    stopRecordRefresh();
                    if (mMultiToolsAssist != null) {
                        mMultiToolsAssist.showSnapShotView(msg, getResources().getString(R.string.ipc_video_saved_tips_android));
                    }
                    break;
                case OnOperateCallBack.ACTION_END_FAIL:
                    stopRecordRefresh();
                    CameraToastUtil.shortToast(mContext, R.string.ipc_errmsg_record_failed);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * With the default per-entry size of 1 and a maximum of 3, at most three device ids marked by
     * protocol 4 messages are held, and a fourth evicts the least recently used one. The stored
     * class object only marks presence.
     */
    private final LruCache<String, Object> filterDevCache = new LruCache<>(3);
    private final IThingMqttInterceptListener mMqttInterceptListener = new IThingMqttInterceptListener() {
        @Override
        public boolean onMessageIntercept(MqttMessageBean messageBean) {
            // The && order matters. Local messages never reach isMatchProtocol, which changes
            // filterDevCache, and the device check runs only after the protocol matches. A
            // protocol 4 message for a device outside the camera list still leaves a marker but is
            // not intercepted.
            return messageBean.isFromCloud()
                    && isMatchProtocol(messageBean)
                    && isMatchDevId(messageBean.getDataId());
        }

        @Override
        public void onMessageReceived(MqttMessageBean messageBean) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.camera_activity_mutil_panel;
    }

    @Override
    public IBasePresenter initPresenter() {
        return new MultiPanelPresenter();
    }

    @Override
    protected void setContentViewBefore(Bundle savedInstanceState) {
        // The theme id is set before the base setContentViewBefore runs.
        CameraUIThemeUtils.setCurrentThemeId(1);
        super.setContentViewBefore(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    protected boolean checkDevice() {
        // When the extra is absent, homeId defaults to 0.
        long homeId = getIntent().getLongExtra("homeId", 0);
        // Without a home id fall back to the base device check
        if (0L == homeId) {
            return super.checkDevice();
        } else {
            // Any nonzero home id passes without running the base device check.
            return true;
        }
    }


    /**
     * Switches to landscape unless an operation is running or the guide is shown.
     */
    @Override
    public void switchToLandscape() {
        // mGuideAssist stays null until initAssist runs, so switches are ignored before setup and
        // whenever initData returned early after a failed device check.
        if (isInOperate || mGuideAssist == null || mGuideAssist.isShowGuide()) {
            return;
        }
        super.switchToLandscape();
    }

    /**
     * Leaves the panel only after a running recording has been confirmed.
     */
    @Override
    public void onBackPressed() {
        if (mMultiToolsAssist != null) {
            // The activity is left only from onConfirm, after checkRecordingAction has dealt with
            // any running recording.
            mMultiToolsAssist.checkRecordingAction(new RecordDialogConfirmCallback() {
                @Override
                public void onConfirm() {
                    CameraMultiActivity.super.onBackPressed();
                }
            });
        }
    }

    /**
     * Switches to portrait unless an operation is running or the guide is shown.
     */
    @Override
    public void switchToPortrait() {
        if (isInOperate || mGuideAssist == null || mGuideAssist.isShowGuide()) {
            return;
        }
        super.switchToPortrait();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The float-window service is looked up by interface name, and its window is closed only
        // when the service is found.
        AbsCameraFloatWindowService floatWindowService = (AbsCameraFloatWindowService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraFloatWindowService.class.getName());
        if (floatWindowService != null) {
            floatWindowService.closeFloatWindow();
        }
    }

    @Override
    protected void initData() {
        // A failed check returns before any assist is built, so later null-checked paths do
        // nothing and the orientation switches stay blocked.
        if (!checkDevice()) {
            return;
        }

        // The shared camera cache is initialised before initAssist registers the focus listener on
        // it.
        CameraCacheManager.getInstance().init();
        Intent intent = getIntent();
        boolean support = intent.getBooleanExtra("multi_support", false);
        String strSupport = intent.getStringExtra("multi_value");
        supportMultiList = CameraMultiChannelUtil.getSupportMulti(strSupport, support);

        initPresenter();

        initAssist();

        // updateWidgetStatus dereferences assists without checks, so it must follow initAssist.
        // Widgets start disabled until the focused camera reports status 12.
        updateWidgetStatus(false);
    }

    /**
     * Unlike the talking path, this leaves the isInOperate field unchanged, so orientation
     * switches stay possible while recording.
     */
    public void startRecordRefresh() {
        if (mRoutesAssist != null) {
            mRoutesAssist.setEnable(false);
        }
        if (mFullToolBarAssist != null) {
            mFullToolBarAssist.setEnabled(false);
            mFullToolBarAssist.recordState(true);
        }
        if (mTabAssist != null) {
            mTabAssist.setRecord(true);
            mTabAssist.setRecordEnabled(false);
        }
        setInOperate(true);
    }


    /**
     * Exact inverse of startRecordRefresh, run on a failed start and on any end of recording.
     */
    public void stopRecordRefresh() {
        if (mRoutesAssist != null) {
            mRoutesAssist.setEnable(true);
        }
        if (mFullToolBarAssist != null) {
            mFullToolBarAssist.setEnabled(true);
            mFullToolBarAssist.recordState(false);
        }
        if (mTabAssist != null) {
            mTabAssist.setRecord(false);
            mTabAssist.setRecordEnabled(true);
        }
        setInOperate(false);
    }

    private void initAssist() {
        mMultiToolsAssist = new MultiToolsAssist(this, mPresenter);
        mGuideAssist = new MultiGuideAssist(this);

        // Each operate listener below sends clicks to dealClick and touches to dealTouch, so all
        // toolbars share one action handler.
        mToolBarAssist = new MultiToolBarAssist(this, mPresenter, new OnMultiOperateListener() {

            @Override
            public void onClick(int action) {
                dealClick(action);
            }
        });

        mFullToolBarAssist = new MultiFullToolBarAssist(this, mPresenter, new OnMultiOperateListener() {

            @Override
            public void onClick(int action) {
                dealClick(action);
            }

            @Override
            public void onTouch(int type, int subType) {
                dealTouch(type, subType);
            }
        });

        mPTZAssist = new MultiPTZAssist(this, mPresenter);

        mRoutesAssist = new MultiRoutesAssist(this, mPresenter, supportMultiList, new MultiRoutesAssist.OnSelectChannelListener() {

            @Override
            public void onSelected(int count) {
                // The selected count becomes the new number of cameras per page. Single view is
                // reset before the page is rebuilt from the presenter's camera list.
                if (mPageAssist != null) {
                    mPageAssist.resetSingleShow();
                    mPageAssist.updateDataList(mPresenter.getCameraList(), count, true);
                }
            }
        });

        mTabAssist = new MultiTabAssist(this, mPresenter, new OnMultiOperateListener() {
            @Override
            public void onClick(int action) {
                dealClick(action);
            }

            @Override
            public void onTouch(int action, int subAction) {
                dealTouch(action, subAction);
            }
        });

        mPageAssist = new MultiPageAssist(this, mPresenter);

        mMultiRoomsAssist = new MultiRoomsAssist(this, mPresenter, new OnMultiOperateListener() {
            @Override
            public void onClick(int action) {
                dealClick(action);
            }
        });

        mMultiSensorAssist = new MultiSensorAssist(this, mPresenter);

        // The visibility assist receives the title, pager, selector, tab, full-screen and PTZ
        // views, which updateWidgetVisible later shows or hides.
        mMultiVisibleAssist = new MultiVisibleAssist(this, mPresenter, findViewById(R.id.tb_title_view), findViewById(R.id.vp_main),
                findViewById(R.id.camera_multi_select), findViewById(R.id.camera_tab_layout), findViewById(R.id.iv_full_screen),
                findViewById(R.id.camera_full_screen_ol), findViewById(R.id.camera_full_screen_too_bar), findViewById(R.id.toolbar_top_view),
                findViewById(R.id.fragment_cloud_platform_control_layout));

        // Registered last, because mFocusListener uses the PTZ, tools and toolbar assists without
        // null checks.
        CameraCacheManager.getInstance().setOnFocusListener(mFocusListener);
    }

    public int getChannel() {
        if (mRoutesAssist != null) {
            return mRoutesAssist.getChannel();
        }
        // With no routes assist, four cameras per page is the fallback.
        return 4;
    }

    @Override
    public void onDataInit(List<MultiCameraBean> cameraList, MultiCameraBean cameraBean) {
        // The focus bean is set before the list is delivered to the page assist.
        CameraCacheManager.getInstance().setFocusCameraBean(cameraBean);

        onDataChanged(cameraList);
    }

    @Override
    public void onDataChanged(List<MultiCameraBean> cameraList) {
        // The interceptor is re-evaluated on every list change because the camera count decides
        // whether it is registered.
        checkMessageIntercept();
        if (mPageAssist != null) {
            // The per-page count comes from getChannel, so it matches the currently selected
            // route.
            mPageAssist.updateDataList(cameraList, getChannel(), true);
        }

        if (mMultiVisibleAssist != null) {
            mMultiVisibleAssist.updateWidgetVisible();
        }

        if (mMultiRoomsAssist != null) {
            mMultiRoomsAssist.updateData();
        }
    }

    /**
     * Updates widgets and layout for the new orientation.
     */
    @Override
    public void screenViewConfigurationChanged(boolean isPortrait) {
        L.i(PARENT_TAG, "screenViewConfigurationChanged");
        if (mMultiVisibleAssist != null) {
            mMultiVisibleAssist.updateWidgetVisible();
        }

        if (mMultiRoomsAssist != null) {
            mMultiRoomsAssist.updateConfiguration();
        }

        if (mRoutesAssist != null) {
            mRoutesAssist.updateConfiguration();
        }

        // Portrait restores the system bars and the snapshot margin, and landscape removes both.
        if (isPortrait) {
            portraitNVRScreen();
        } else {
            fullScreen();
        }
    }

    /**
     * Check whether the message interceptor is registered or unregistered.
     */
    private void checkMessageIntercept() {
        // The size threshold uses getAllCameraList, while isMatchDevId scans getCameraList. For
        // example, 101 cameras while resumed registers the listener, and 100 cameras or a paused
        // panel unregisters it.
        List<MultiCameraBean> cameraList = mPresenter.getAllCameraList();
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        // Without the device plugin, registration is left as it is.
        if (null == iThingDevicePlugin) {
            return;
        }
        if (cameraList != null && cameraList.size() > CameraMultiActivity.MESSAGE_INTERCEPT_SIZE_LIMIT && isInResume) {
            iThingDevicePlugin.getMqttChannelInstance().registerMqttRetainChannelListener(mMqttInterceptListener);
        } else {
            // Unregister is called even when the listener was never registered.
            iThingDevicePlugin.getMqttChannelInstance().unRegisterMqttRetainChannelListener(mMqttInterceptListener);
        }
    }

    /**
     * True for a protocol 4 message carrying dp "115" (the device is then remembered),
     * or for a following protocol 56 message of such a device with warn level 1.
     */
    private boolean isMatchProtocol(MqttMessageBean messageBean) {
        int protocol = messageBean.getProtocol();
        switch (protocol) {
            // Every level of the JSON path is null-checked. Any non-null value under "115" stores
            // a marker for the device and intercepts the message, and a parse exception falls
            // through to false.
            case 4:
                try {
                    JSONObject jsonObject = messageBean.getData();
                    if (jsonObject != null) {
                        jsonObject = jsonObject.getJSONObject("data");
                        if (jsonObject != null) {
                            jsonObject = jsonObject.getJSONObject("dps");
                            if (jsonObject != null) {
                                String alarmValue = jsonObject.getString("115");
                                if (alarmValue != null) {
                                    filterDevCache.put(messageBean.getDataId(), CameraMultiActivity.class);
                                    return true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 56:
                // The marker is removed whether or not the warn level matches, so each protocol 4
                // message lets at most one later protocol 56 message through this check. For
                // example, 4 for device A, then 56 for A with warnLevel 1, intercepts both, while
                // a second 56 for A is not matched.
                Object marker = filterDevCache.remove(messageBean.getDataId());
                if (marker != null) {
                    try {
                        JSONObject jsonObject = messageBean.getData();
                        if (jsonObject != null) {
                            jsonObject = jsonObject.getJSONObject("data");
                            if (jsonObject != null) {
                                // getIntValue returns a primitive, so only an explicit level of 1
                                // matches.
                                if (jsonObject.getIntValue("warnLevel") == 1) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Linear scan of the presenter's current camera list. A null presenter, a null list or no
     * equal id returns false, and beans without a DeviceBean are skipped.
     */
    private boolean isMatchDevId(String dataId) {
        if (mPresenter != null) {
            String devId;
            MultiCameraBean bean = null;
            List<MultiCameraBean> cameraBeanList = mPresenter.getCameraList();
            if (cameraBeanList != null) {
                for (int i = 0; i < cameraBeanList.size(); i++) {
                    bean = cameraBeanList.get(i);
                    DeviceBean deviceBean = bean.getDeviceBean();
                    if (deviceBean != null) {
                        devId = deviceBean.getDevId();
                        if (TextUtils.equals(devId, dataId)) {
                            L.d(TAG, "match MatchDevId: position: " + i + " " + bean);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set before checkMessageIntercept so that the interceptor can be registered on resume.
        isInResume = true;
        checkMessageIntercept();
        AbsCameraBizService cameraBizService = MicroContext.findServiceByInterface(AbsCameraBizService.class.getName());
        if (cameraBizService != null) {
            cameraBizService.setInterceptNativeLog(true);
        }
        // Marks the panel as active and refreshes the cached state; pauseActivity clears the flag.
        CameraMultiLifeCycleUtils.getInstance().setInMultiCameraPanel(true);
        CameraMultiLifeCycleUtils.getInstance().updateSpCache();
        // The screen stays on only while resumed; pauseActivity clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (mMultiToolsAssist != null) {
            mMultiToolsAssist.setMute();
        }

        if (mPageAssist != null) {
            mPageAssist.resumeActivity();
        }

        if (mMultiSensorAssist != null) {
            mMultiSensorAssist.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The guard makes the pause work run once between onPause and onClear, whichever comes
        // first.
        if (isInResume) {
            pauseActivity();
        }
    }

    private void pauseActivity() {
        // Cleared before checkMessageIntercept so that the interceptor is unregistered.
        isInResume = false;
        checkMessageIntercept();
        AbsCameraBizService cameraBizService = MicroContext.findServiceByInterface(AbsCameraBizService.class.getName());
        if (cameraBizService != null) {
            cameraBizService.setInterceptNativeLog(false);
        }
        CameraMultiLifeCycleUtils.getInstance().setInMultiCameraPanel(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Stop talking and recording before leaving the panel
        if (mMultiToolsAssist != null) {
            // Talking and local recording are stopped here, so no capture continues after the
            // panel leaves the foreground.
            mMultiToolsAssist.stopSingleSpeaking();
            mMultiToolsAssist.stopRecordLocalMp4();
            mMultiToolsAssist.setMute();
        }

        if (mPageAssist != null) {
            mPageAssist.pauseActivity();
        }

        if (mMultiSensorAssist != null) {
            mMultiSensorAssist.onPause();
        }
    }

    @Override
    protected void onClear() {
        super.onClear();

        // If onClear arrives while still resumed, the pause work runs first; otherwise onPause has
        // already done it.
        if (isInResume) {
            pauseActivity();
        }

        // Teardown order: pause work, routes assist, presenter, then the shared camera cache.
        if (mRoutesAssist != null) {
            mRoutesAssist.destroy();
        }

        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

        CameraCacheManager.getInstance().destroyAll();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Shared by every toolbar, the tab and the rooms assist. Several branches use assists without
     * null checks and depend on initAssist having run.
     */
    private void dealClick(int action) {
        switch (action) {
            case OnMultiOperateListener.BACK_CLICK:
                // The request flag is set before the switch, which may still be refused by the
                // operation and guide checks.
                mMultiSensorAssist.setRequestPortrait(true);
                switchToPortrait();
                break;
            case OnMultiOperateListener.RECORD_CLICK:
                mMultiToolsAssist.recordMp4Click(this);
                break;
            case OnMultiOperateListener.SNAPSHOT_CLICK:
                mMultiToolsAssist.snapshotClick(this);
                break;
            case OnMultiOperateListener.TALK_CLICK:
                // The UI is locked before the start attempt, and if the assist returns false the
                // lock is undone at once.
                startSingeSpeaking();
                if (!mMultiToolsAssist.startSingeSpeaking(this)) {
                    stopSingleSpeaking();
                }
                break;
            case OnMultiOperateListener.MUTE_CLICK:
                mMultiToolsAssist.setMuteClick();
                break;
            case OnMultiOperateListener.FULL_CLICK:
                mMultiSensorAssist.setRequestLandscape(true);
                switchToLandscape();
                break;
            case OnMultiOperateListener.SETTING_CLICK:
                Intent intent = new Intent(this, CameraMultiSetActivity.class);
                startActivity(intent);
                break;
            case OnMultiOperateListener.MULTI_TIPS_ACTION:
                if (mMultiToolsAssist != null) {

                    // The help-centre route opens only after the recording check confirms.
                    mMultiToolsAssist.checkRecordingAction(new RecordDialogConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            UrlBuilder urlBuilder = new UrlBuilder(mContext, "helpCenter");
                            UrlRouter.execute(urlBuilder);
                        }
                    });

                }
                break;
            case OnMultiOperateListener.MULTI_GROUP_SWITCH_ACTION:
                if (mMultiToolsAssist != null) {
                    mMultiToolsAssist.checkRecordingAction(new RecordDialogConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The room popup is shown only after the same recording confirmation.
                            mMultiRoomsAssist.showRoomPopupWindow();
                        }
                    });

                }
                break;
            default:
                break;
        }
    }


    private void startSingeSpeaking() {
        mRoutesAssist.setEnable(false);
        mFullToolBarAssist.setEnabled(false);
        mFullToolBarAssist.speakEnable(false);
        mTabAssist.setSpeakEnabled(false);
        isInOperate = true;
        setInOperate(true);
    }

    private void stopSingleSpeaking() {
        mRoutesAssist.setEnable(true);
        mFullToolBarAssist.setEnabled(true);
        mFullToolBarAssist.speakEnable(true);
        mTabAssist.setSpeakEnabled(true);
        isInOperate = false;
        setInOperate(false);
    }

    /**
     * True from START_ACTION until END_ACTION, so an END_ACTION without a prior START_ACTION is
     * ignored.
     */
    private boolean isSpeakLongClick;

    private void dealTouch(int action, int subAction) {
        // Only TALK_CLICK is handled: START_ACTION prepares talking and END_ACTION ends it.
        if (action == OnMultiOperateListener.TALK_CLICK) {
            switch (subAction) {
                case OnMultiOperateListener.START_ACTION:
                    isSpeakLongClick = true;
                    L.d(TAG, "dealTouch: OnMultiOperateListener.START_ACTION");
                    mMultiToolsAssist.prepareTalking();
                    break;
                case OnMultiOperateListener.END_ACTION:
                    if (isSpeakLongClick) {
                        L.d(TAG, "dealTouch: OnMultiOperateListener.END_ACTION");
                        isSpeakLongClick = false;
                        // The local UI lock is released before the assist stops talking.
                        // START_ACTION itself only prepares talking and does not lock the UI here.
                        stopSingleSpeaking();
                        mMultiToolsAssist.stopSingleSpeaking();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Enables or disables the operation widgets.
     */
    private void updateWidgetStatus(boolean isEnable) {
        // No null checks, so this may run only after initAssist. setInOperate also sets PTZ
        // enable, and whichever of the two runs last decides it.
        mTabAssist.setButtonEnabled(isEnable);
        mFullToolBarAssist.setEnabled(isEnable);
        mFullToolBarAssist.playState(isEnable);
        mPTZAssist.setEnable(isEnable);
    }

    private void setInOperate(boolean isInOperate) {
        // Inverse mapping: while operating, the page is not clickable and PTZ is disabled.
        mPageAssist.setClickable(!isInOperate);
        mPTZAssist.setEnable(!isInOperate);
    }

    /**
     * Lays the panel out for portrait.
     */
    private void portraitNVRScreen() {
        // The fullscreen window flag is changed only when operateWindowFullScreenFlag allows it.
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mPageAssist != null) {
            mPageAssist.requestNVRLayout(true);
        }
        PhotoLayout photoLayout = findViewById(R.id.camera_nvr_flv_snapshot);
        ViewGroup.LayoutParams params = photoLayout.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).bottomMargin = DensityUtil.dip2px(74);
            photoLayout.setLayoutParams(params);
        }
    }

    /**
     * Lays the panel out for full screen landscape.
     */
    private void fullScreen() {
        ViewGroup view = findViewById(android.R.id.content);
        // The content root's first child stops fitting system windows, so its layout is not inset
        // for the system bars in full screen.
        View childView = view.getChildAt(0);
        childView.setFitsSystemWindows(false);

        if (operateWindowFullScreenFlag()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mPageAssist != null) {
            mPageAssist.requestNVRLayout(false);
        }
        PhotoLayout photoLayout = findViewById(R.id.camera_nvr_flv_snapshot);
        ViewGroup.LayoutParams params = photoLayout.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).bottomMargin = 0;
            photoLayout.setLayoutParams(params);
        }
    }

    /**
     * Runs on every focus change, so the PTZ, tab and full-toolbar controls start from a clean
     * state for the new camera.
     */
    public void resetOperationView() {
        if (mPTZAssist != null) {
            mPTZAssist.checkShowPTS();
        }

        if (mTabAssist != null) {
            mTabAssist.reset();
        }

        if (mFullToolBarAssist != null) {
            mFullToolBarAssist.reset();
        }
    }

    /**
     * Defaults to portrait and is updated by both fakeConfigurationChanged and
     * onConfigurationChanged.
     */
    private boolean isPortrait = true;

    public boolean isPortrait() {
        return isPortrait;
    }

    @Override
    public void fakeConfigurationChanged(boolean isLandscape) {
        // The fake path inverts its argument, so passing true sets isPortrait to false and leads
        // to fullScreen.
        this.isPortrait = !isLandscape;
        screenViewConfigurationChanged(this.isPortrait);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        L.i(PARENT_TAG, "onConfigurationChanged");

        // Any orientation other than portrait, including undefined, takes the landscape path.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        screenViewConfigurationChanged(isPortrait);
    }
}
