// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import java.util.List;
import java.util.Map;

public class BasePresenter {
    protected SafeHandler mHandler;
    /** The models post their results to mHandler; they arrive in handleMessage on the main thread. */
    public BasePresenter() {
        this(null);
    }
    public BasePresenter(Context p0) {
        mHandler = new SafeHandler(android.os.Looper.getMainLooper(), this::handleMessage);
    }
    public boolean handleMessage(Message p0) {
        return false;
    }
    public void onDestroy() {
    }
    public void setSelectClassify(CameraMessageClassifyBean p0) {
    }
    public void queryCalendarData(int p0, int p1) {
    }
    public void queryAITags(String p0) {
    }
    public void setSelectAiTags(String[] p0) {
    }
    public void queryMessageListBySelectedDate(boolean p0) {
    }
    public Map<String, List<String>> getCacheDateMap() {
        return null;
    }
    public void queryMessageDataList(String p0, boolean p1) {
    }
    public void queryMessageDataList() {
    }
    public void queryMoreMessageDataList() {
    }
    public void switchDeleteMessageToList(CameraMessageBean p0) {
    }
    public List<CameraMessageBean> getCameraMessageList() {
        return null;
    }
    public int getWaitingDeleteMessageCount() {
        return 0;
    }
    public void showMessageDetails(CameraMessageBean p0) {
    }
    public void setSelectMode(Object p0) {
    }
    public Object getSelectMode() {
        return null;
    }
    public void deleteChooseMessages() {
    }
    public boolean checkCameraInit() {
        return false;
    }
    public boolean disableClickSeeMore() {
        return false;
    }
    public boolean getSupportOSDByDevice() {
        return false;
    }
    public int[] getDeviceCustomResolution() {
        return null;
    }
    public void fakeConfigurationChanged(boolean p0) {
    }
    public void checkCameraVersion() {
    }
    public void connect() {
    }
    public float getMaxScaleFactor() {
        return 0f;
    }
    public boolean startSingeSpeaking() {
        return false;
    }
    public void setPointDirection(PTZDirection p0) {
    }
    /** The handler the models post their results to. */
    public Handler getHandler() {
        return mHandler;
    }
    public void enableDeviceSleep(boolean p0) {
    }
    public void displayWifi() {
    }
    public void onResumeMute() {
    }
    public int getCurrentVideoClarity() {
        return 0;
    }
}
