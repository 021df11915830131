// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.panel.ui.playback.assist;

import android.content.Context;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView;

public class PlayBackDialogAssist {
    public PlayBackDialogAssist() {
    }
    public PlayBackDialogAssist(IPlayBackView p0, IPlayBackPresenter p1) {
    }
    public void onPause() {
    }
    public void deleteCurrentDayData(Object p0) {
    }
    public void showFormatSDCardTipDialog(Object p0) {
    }
    public void showFormatSDCardDialog(Object p0) {
    }
    public void showDeleteResultDialog(boolean p0) {
    }
    public void showDownloadProgress(int p0) {
    }
    public void showDownloadFinish(boolean p0, String p1, int p2, Object p3) {
    }
    public void dismissDownLoadProgress() {
    }
    public void showTipToast(Context p0, String p1, boolean p2) {
    }
    public void checkRecordingAction(RecordCallback p0) {
    }
    public void startDownLoad(long p0, long p1, Object p2) {
    }
    public void showSdcardFormatProgress(int percent, String text, long delayMillis) {
    }
}
