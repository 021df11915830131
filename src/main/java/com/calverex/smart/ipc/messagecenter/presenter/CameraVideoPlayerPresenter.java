/*
 * Drives the message video player: the view's play, pause, share, delete and download requests go
 * to a model created with this presenter's handler, and the model reports back through messages
 * that handleMessage maps to view calls. Each playback call is paired with the matching voice
 * call, so the video and its sound start and stop together. Downloads are cancelled when the
 * screen pauses.
 */
package com.calverex.smart.ipc.messagecenter.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.model.CameraVideoPlayModel;
import com.calverex.smart.ipc.messagecenter.model.ICameraVideoPlayModel;
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController;
import com.calverex.smart.ipc.messagecenter.view.ICameraVideoPlayView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the message video player.
 */
public class CameraVideoPlayerPresenter extends BasePresenter {

    private static final String TAG = "CameraVideoPlayerPresenter";

    private ICameraVideoPlayView playView;

    private ICameraVideoPlayModel playModel;

    public CameraVideoPlayerPresenter(Context context, String devId, ICameraVideoPlayView view) {
        super(context);
        this.playView = view;
        this.playModel = new CameraVideoPlayModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Most cases act only when arg1 is 0; other values are ignored, except for the download
        // cases noted below.
        switch (msg.what) {
            case 10099:
                if (msg.arg1 == 0) {
                    playView.startPlay();
                }
                break;
            case 10100:
                // obj is cast to a raw Map and passed on unchecked.
                playView.updatePlayProgress((Map) msg.obj);
                break;
            case 10104:
                if (msg.arg1 == 0) {
                    playView.finishPlay();
                }
                break;
            case 10101:
                // Resumes the model and shows the PLAY state without looking at arg1.
                playModel.resumeVideo();
                playView.updatePlayStateView(VideoPlayerController.VideoPlayState.PLAY);
                break;
            case 10102:
                if (msg.arg1 == 0) {
                    playView.updatePlayStateView(VideoPlayerController.VideoPlayState.PAUSE);
                }
                break;
            case 10103:
                if (msg.arg1 == 0) {
                    playView.updatePlayStateView(VideoPlayerController.VideoPlayState.PLAY);
                }
                break;
            case 11005:
                playView.finishActivity();
                break;
            case 10107:
                L.d(TAG, "download video msg progress " + msg.obj);
                // obj must be an Integer; a null or another type throws during the cast or
                // unboxing.
                playView.showDownloadProgress((Integer)msg.obj);
                break;
            case 10106:
                // A zero arg1 opens the download dialog; any other value logs obj and shows the
                // fail toast.
                if (msg.arg1 == 0) {
                    playView.showDownloadDialog();
                } else {
                    L.e(TAG, "download video msg err: " + msg.obj);
                    playView.showToast(R.string.fail);
                }
                break;
            case 10108:
                // The dialog is hidden every time, but the fail toast shows only for arg1 equal to
                // 1.
                playView.hideDownloadDialog();
                if (msg.arg1 == 1) {
                    playView.showToast(R.string.fail);
                }
                break;
            case 10109:
                playView.hideDownloadDialog();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void generateMonitor(IRegistorIOTCListener monitor) {
        playModel.generateMonitor(monitor);
    }

    public boolean isPlaying() {
        return playModel.isPlaying();
    }

    public boolean isPlayEnd(){
        // True only in STATE_COMPLETED; any other play state, paused included, gives false.
        return playModel.getPlayState() == CameraVideoPlayModel.CloudPlayState.STATE_COMPLETED;
    }

    public void videoPlay(String url, int startTime, String encryptKey){
        // Video and voice are started together; the stop, resume and pause calls below keep the
        // same pairing.
        playModel.playVideo(url, startTime, encryptKey);
        playModel.playVideoVoice();
    }

    public void videoStop(){
        playModel.stopVideo();
        playModel.stopVideoVoice();
    }

    public void videoResume(){
        playModel.resumeVideo();
        playModel.playVideoVoice();
    }

    public void videoPause(){
        playModel.pauseVideo();
        playModel.stopVideoVoice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playModel.onDestroy();
    }

    public int getSdkProvider() {
        return 2;
    }

    public void shareVideo(String url, String encryptKey) {
        playModel.shareVideo(url, encryptKey);
    }

    public void deleteMessage(String msgId) {
        // Wraps the single id in a one-element list for the model's batch delete.
        List<String> msgIds = new ArrayList<>();
        msgIds.add(msgId);
        playModel.deleteMessage(msgIds);
    }

    public void onResume() {
        playModel.onResume();
    }

    public void onPause() {
        // A download still running when the screen pauses is cancelled; cancelDownload below
        // cancels whether or not one is running.
        if(playModel.isDownloading()){
            playModel.cancelDownload();
        }
    }

    public void cancelDownload() {
        playModel.cancelDownload();
    }

    public void downloadVideo(String url, String encryptKey) {
        playModel.downloadVideo(url, encryptKey);
    }

}
