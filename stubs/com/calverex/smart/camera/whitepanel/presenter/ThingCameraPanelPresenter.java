// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.whitepanel.presenter;

import android.content.res.Configuration;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

public class ThingCameraPanelPresenter {
    public ThingCameraPanelPresenter() {
    }
    public ThingCameraPanelPresenter(BaseCameraActivity p0, Object p1, BaseCameraActivity p2) {
    }
    public void videoViewClick() {
    }
    public void updateCache(int p0, int p1, boolean p2) {
    }
    public int getSdkProvider() {
        return 0;
    }
    public boolean checkCameraInit() {
        return false;
    }
    public void checkDeviceOnline() {
    }
    public String getDevId() {
        return null;
    }
    public String getDeviceName() {
        return null;
    }
    public boolean isRecording() {
        return false;
    }
    public Object stopVideoRecord() {
        return null;
    }
    public boolean isSupportPTZ() {
        return false;
    }
    public void stopCameraMove() {
    }
    public boolean isAllScreenStatus() {
        return false;
    }
    public void setVideoClarity() {
    }
    public void videoPlaybackClick() {
    }
    public void setMuteValue() {
    }
    public void talkBackClick() {
    }
    public void onConfigurationChanged(Configuration p0) {
    }
    public ICameraP2P.PLAYMODE playMode() {
        return null;
    }
    public void displayWifi() {
    }
    public void playbackDataInqueryBypreDay() {
    }
    public void playbackDataInqueryNextDay() {
    }
    public Object formatSDcard() {
        return null;
    }
    public void chooseCalenderData(int p0, int p1, int p2) {
    }
    public void refresh() {
    }
    public void backVideoSeek(TimePieceBean p0) {
    }
    public void hideOperateAction() {
    }
    public void removeHideOperateAction() {
    }
    public void generateMonitor(Object p0) {
    }
    public boolean checkCameraChime() {
        return false;
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public void onDestroy() {
    }
    public void startCameraMove(String p0) {
    }
    public void startCameraMove(Object p0) {
    }
    public void showBackDataCalender(int p0, int p1) {
    }
}
