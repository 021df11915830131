// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.panel.ui.playback.assist;

public class PlayBackDialogAssist2 {
    public PlayBackDialogAssist2() {
    }
    public PlayBackDialogAssist2(Object p0, Object p1, Object p2) {
    }
    public PlayBackDialogAssist2(Object p0) {
    }
    public void onPause() {
    }
    public void deleteCurrentDayData(Object p0) {
    }
    public void showFormatSDCardDialog(Object p0, Object p1) {
    }
    public void showFormatSDCardDialog(Object p0) {
    }
    public void showDeleteResultDialog(Object p0) {
    }
    public void showDownloadProgress(int p0) {
    }
    public void showDownloadFinish(boolean p0, Object p1, Object p2, Object p3) {
    }
    public void dismissDownLoadProgress() {
    }
    public void showTipToast(Object p0, Object p1, boolean p2) {
    }
    public void showSdcardFormatProgress(Object p0, Object p1, int p2) {
    }
    public void checkRecordingAction(Object p0) {
    }
    public void startDownLoad(Object p0, Object p1, Object p2) {
    }
}
