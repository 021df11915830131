// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.panelimpl.base.util.DensityUtil;
import com.calverex.smart.camera.uiview.utils.AnimationUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.WidgetUtils;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import java.util.List;
import java.util.Map;

public class BaseCameraActivity extends BaseActivity {
    protected boolean isExitDeviceBean = true;
    protected boolean isFront;
    public String mDevId;
    /** The camera theme that the page chose before (CameraUIThemeUtils) unless it brings its own; then checkDevId. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!isUseCustomTheme()) {
            setTheme(CameraUIThemeUtils.getCurrentThemeResId());
        }
        super.onCreate(savedInstanceState);
        checkDevId();
    }
    public void initSystemBarColor() {
    }
    protected String getPageName() {
        return null;
    }
    public void onSubDevDpUpdate(String p0, String p1) {
    }
    public void onSubDevRemoved(String p0) {
    }
    public void onSubDevAdded(String p0) {
    }
    public void onSubDevInfoUpdate(String p0) {
    }
    public void onSubDevStatusChanged(List<String> p0, List<String> p1) {
    }
    public void updateView(int p0) {
    }
    public void showError() {
    }
    public void updateStorageView(CameraSDInfoBean p0) {
    }
    public void updateStorageShow(int p0) {
    }
    public void showSDCardNoneDialog() {
    }
    public void dismissSDCardNoneDialog() {
    }
    public void showTimeOutDialog() {
    }
    public void confirmSDCardFormatDialog() {
    }
    public void showSDCardErrorDialog() {
    }
    public void showSDCardMerroylessDialog() {
    }
    public void showSDCardFormat() {
    }
    /** The page's toolbar is the layout's toolbar_top_view (one already set is kept). */
    protected void initToolbar() {
        if (mToolBar == null) {
            mToolBar = findViewById(R.id.toolbar_top_view);
        }
    }
    protected boolean isUseCustomTheme() {
        return false;
    }
    public void finishActivity() {
    }
    public void noDeviceOnline() {
    }
    public void showCameraLiveUI() {
    }
    public void updatePresetPoint(List<String> p0) {
    }
    public void updateServiceState(Object p0) {
    }
    protected boolean isDefaultScreenOrientation() {
        return false;
    }
    public void setNapShotView(int p0, int p1, int p2, int p3) {
    }
    public void renderBitmap(Bitmap p0) {
    }
    public void onActionUp(int p0, int p1, int p2, int p3) {
    }
    public void updateSubDeviceList(List<DeviceBean> p0) {
    }
    public String getCurrentPwd() {
        return null;
    }
    public String getNewPwd() {
        return null;
    }
    public void changeSucc() {
    }
    public void updateView() {
    }
    public void changeNoDisturbStatus(boolean p0) {
    }
    public void isShowAllOpenTime(boolean p0) {
    }
    public void isShowSelectedOpenTime(boolean p0) {
    }
    public void setMitionTimePiece(String[] p0) {
    }
    public void showErrorDialog() {
    }
    public void showAllPanelView(boolean p0) {
    }
    public void setRepeatTime(String p0) {
    }
    public void saveAlarmSuccess() {
    }
    /** A title the page sets shows in its toolbar. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }
    /** Puts the menu into the toolbar (when there is one), its item clicks going to the listener. */
    protected void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        if (mToolBar != null) {
            mToolBar.inflateMenu(menuRes);
            mToolBar.setOnMenuItemClickListener(listener);
        }
    }
    /**
     * The camera that the launch intent names ("extra_camera_uuid") becomes the page's mDevId; a page whose
     * camera isn't in home data is told so by isExitDeviceBean, and finished.
     */
    protected void checkDevId() {
        Intent intent = getIntent();
        String devId = intent != null ? intent.getStringExtra("extra_camera_uuid") : null;
        if (devId != null) {
            mDevId = devId;
        }
        isExitDeviceBean = devId != null && ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId) != null;
        if (!isExitDeviceBean) {
            finish();
        }
    }
    /** Puts a cancel text at the toolbar's end (when there is a toolbar) that runs the listener; returns it. */
    protected TextView setDisplayHomeAsCancel(View.OnClickListener listener) {
        TextView cancel = new TextView(this);
        cancel.setText(android.R.string.cancel);
        cancel.setTextSize(16);
        int padding = DensityUtil.dip2px(12.0F);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(listener);
        if (mToolBar != null) {
            mToolBar.addView(cancel, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        }
        return cancel;
    }
    public void showNoMatchRingView() {
    }
    public void exit() {
    }
    public void updateSettingList(List<IDisplayableItem> p0) {
    }
    public void bindSuccess() {
    }
    protected void homeBack() {
    }
    public void updateTitle() {
    }
    public void updateWifiSignal(String p0) {
    }
    public void protraitScreen() {
    }
    public Surface getSurface() {
        return null;
    }
    public void visiblityElectricView(boolean p0) {
    }
    public void updateRecordTime(String p0) {
    }
    public void visiblityTimerRuler(boolean p0) {
    }
    public void showElectricView(int p0, String p1, int p2) {
    }
    public void startVideoLoading(int p0) {
    }
    public void stopVideoLoading() {
    }
    public void startErrorVideoLoading(int p0) {
    }
    public boolean isFront() {
        return false;
    }
    public void setBtMuteStatus(int p0) {
    }
    public void toggleCameraDoorBellCharging(boolean p0) {
    }
    public void gotoTOCOCameraPlaybackActivity() {
    }
    public void showMatchRingView() {
    }
    public void onChecked(String p0, boolean p1) {
    }
    public void onClick(String p0) {
    }
    public void onSwitched(String p0, boolean p1) {
    }
    public void onProgressChanged(String p0, int p1) {
    }
    public void clearTimeViewPieceData() {
    }
    public void errorCameraPlaybackUI(int p0) {
    }
    public void errorCameraPlaybackUI(int p0, int p1) {
    }
    public void errorBySdcardCameraPlaybackUI(int p0) {
    }
    public void updatePlayBackSpeed(String p0) {
    }
    public void updateTimerRuler(List<TimePieceBean> p0, long p1) {
    }
    public void fakeConfigurationChanged(boolean p0) {
    }
    public void onDeviceUpdate() {
    }
    public void versionCheckSuccessCallback(String p0, UpgradeInfoBean p1) {
    }
    public void onRecordBegin() {
    }
    public void onRecordFail(int p0) {
    }
    public void onClarityChanged(int p0) {
    }
    public boolean isPlayInFloatWindow(String p0) {
        return false;
    }
    public void doRetry() {
    }
    public void updateTitle(String p0) {
    }
    public void muteView(int p0, boolean p1) {
    }
    public void changeBtTalkbackStatus(boolean p0) {
    }
    public void screenViewShift(boolean p0) {
    }
    public void setClarityView(int p0) {
    }
    public Object getCalendManager() {
        return null;
    }
    public void setCalanderManageDate(int p0, int p1, int p2) {
    }
    public void showCalander() {
    }
    public void updateTemperatureSignal(String p0) {
    }
    public void updateHumiditySignal(String p0) {
    }
    public void showPlaybackUI() {
    }
    /** The video area: the screen's width at 16:9 plus an 88 dp band in portrait, the whole parent in landscape. */
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait) {
        if (!isPortrait) {
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        return new RelativeLayout.LayoutParams(getScreenWidth(), 9 * getScreenWidth() / 16 + DensityUtil.dip2px(88.0F));
    }
    public void showFormatSDCardDialog() {
    }
    public void versionCheckSuccCallback(String p0, UpgradeInfoBean p1) {
    }
    public void setSelectDay(String p0) {
    }
    public void hidePlaybackUI(int p0, int p1) {
    }
    public void showPlaybackOverUI(int p0) {
    }
    public void showPreviewUI() {
    }
    public void hidePreviewUI(int p0) {
    }
    public void updateCalender(Map<String, List<String>> p0) {
    }
    public void togglevideoLoading(int p0, String p1) {
    }
    public void gotoCameraChimeActivity() {
    }
    public void showPTZDialog() {
    }
    public void showUnDeviceStatus() {
    }
    public void showDeviceUnAPModel(String p0) {
    }
    public void showDeviceAPModel() {
    }
    public void showStartDeviceAPModelSuccess() {
    }
    public void showStartDeviceAPModelFail() {
    }
    public void showAPSyncTimeDialog(String p0, String p1) {
    }
    public void showStopDeviceAPModelSuccess() {
    }
    public void showStopDeviceAPModelFail() {
    }
    public void updateName(String p0) {
    }
    public void showAddFaceListDialog(int p0) {
    }
    public void updateFaceList(List<FaceDetectItem> p0) {
    }
    public void finishMerge(List<FaceDetectItem> p0) {
    }
    public void finishTransform() {
    }
    public void deleteFace(List<FaceDetectItem> p0) {
    }
    protected void setDisplayHomeAsUpEnabled(int iconRes, Object listener) {
        setDisplayHomeAsUpEnabled(iconRes, listener instanceof View.OnClickListener ? (View.OnClickListener) listener : null);
    }
    public void showLoading() {
    }
    public void setToolBarColor(int p0) {
    }
    public void hideLoading() {
    }
    /** Sets the toolbar's navigation icon (none when null). */
    public void setNavigationIcon(Drawable icon) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(icon);
        }
    }
    /** Where a snapshot shrunk to scaleX × scaleY of the container lands on the target view's centre. */
    protected int[] calculateTranslationForSnapshotAnimation(View container, float scaleX, float scaleY, View target) {
        return AnimationUtils.calculateTranslationForSnapshotAnimation(container, scaleX, scaleY, target);
    }
    public int getScreenWidth() {
        return WidgetUtils.getScreenWidth(this);
    }
    public int getScreenHeight() {
        return WidgetUtils.getScreenHeight(this);
    }
    protected void switchToLandscape() {
    }
    protected void switchToPortrait() {
    }
    protected boolean operateWindowFullScreenFlag() {
        return false;
    }
    public Toolbar getToolBar() {
        return mToolBar;
    }
    public void setRenderBitmap(Bitmap p0) {
    }
    public void setMultipleDetectionAreasViewVisibility(boolean p0) {
    }
    public void notifyDataSetChanged() {
    }
}
