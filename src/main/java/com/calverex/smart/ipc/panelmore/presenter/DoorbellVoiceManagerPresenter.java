/*
 * Backs the doorbell voice manager screen, which records, plays and edits a list of short audio
 * clips. Recording is capped by a delayed stop runnable on the base presenter's handler.
 * startRecord, stopRecord and cancelRecord each remove that runnable first, so an earlier timer
 * cannot end a later recording. Playback downloads a clip, decrypts it when it has a key and plays
 * it through one AudioPlayer field whose state changes drive the view's animation. List edits go
 * to the model, whose handler messages refresh the list and toast the results.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.audiomanager.encryption.FileEncryptionUtil;
import com.calverex.smart.camera.audiomanager.network.DownloadHelper;
import com.calverex.smart.camera.audiomanager.player.AudioPlayer;
import com.calverex.smart.camera.audiomanager.recorder.AudioRecorder;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.DoorbellVoiceManagerActivity;
import com.calverex.smart.ipc.panelmore.model.DoorbellVoiceManagerModel;
import com.calverex.smart.utils.FileUtil;

import java.io.File;
import java.util.List;

public class DoorbellVoiceManagerPresenter extends BasePresenter {

    private static final String TAG = "DoorbellVoiceManagerPresenter";

    /**
     * Recording limit in milliseconds: 7000 means the view is told to stop seven seconds after a
     * successful start.
     */
    public static final int MAX_RECORD_TIME = 7000;
    /**
     * Public bounds on the clip count for callers; this class does not check them itself.
     */
    public static final int MAX_RECORD_LIST = 8;
    public static final int MIN_RECORD_LIST = 1;

    private DoorbellVoiceManagerActivity mView;

    private DoorbellVoiceManagerModel model;

    private Context context;

    /**
     * True only between a successful startRecording and the next stop or cancel.
     */
    private boolean isInRecord;

    private AudioRecorder mAudioRecorder;

    private DownloadHelper mDownloadHelper;

    private AudioPlayer mAudioPlayer;

    /**
     * Posted with MAX_RECORD_TIME, so the timeout goes through the view's stopRecord rather than
     * calling this presenter's directly.
     */
    private Runnable delayToStopRecord = () -> mView.stopRecord();


    public DoorbellVoiceManagerPresenter(Context context, DoorbellVoiceManagerActivity mView, String mDevId) {
        super(context);
        this.mView = mView;
        this.context = context;
        model = new DoorbellVoiceManagerModel(context, mDevId, mHandler);
    }


    public void updateList() {
        mView.updateData(model.getAudioBeanList());
    }

    public void refreshData() {
        model.refreshData();
    }


    public void downloadAndPlay(AudioBean audioBean) {
        mView.showLoading();
        // Created on first download and reused for later ones.
        if (mDownloadHelper == null) {
            mDownloadHelper = new DownloadHelper(context);
        }

        // Progress is ignored. On success, loading is hidden and the downloaded file is played. On
        // failure, loading is hidden and a download-failed toast is shown. Each callback returns
        // null because it has to return a value.
        mDownloadHelper.download(audioBean.getUrl(),
                progress -> null,
                filePath -> {
                    mView.hideLoading();
                    playAudio(audioBean, filePath);
                    return null;
                },
                (errMsg, errCode) -> {
                    mView.hideLoading();
                    CameraToastUtil.showToast(context, R.string.ipc_cloud_download_failed);
                    return null;
        });
    }

    public void deleteAudio(AudioBean audioBean) {
        model.deleteAudio(audioBean);
    }


    public void addAudioBean(String path, String msg) {
        model.addAudioBean(path, msg);
    }

    public void updateAudioBean(AudioBean audioBean, String msg) {
        model.updateAudioBean(audioBean, msg);
    }

    public long getCheckId() {
        return model.getCheckId();
    }

    public boolean isInRecord() {
        return isInRecord;
    }

    public int getRecordListSize() {
        List<AudioBean> audioBeanList = model.getAudioBeanList();
        // A null list from the model counts as zero clips.
        return audioBeanList == null ? 0 : audioBeanList.size();
    }

    public List<AudioBean> getRecordList() {
        return model.getAudioBeanList();
    }

    public void startRecord(AudioRecorder.OnAudioRecordListener listener) {
        // Clears any pending timeout from an earlier recording before starting a new one.
        mHandler.removeCallbacks(delayToStopRecord);
        // The listener is attached only when a new recorder is built; stop and cancel drop the
        // recorder, so the next start after them builds a fresh one.
        if (mAudioRecorder == null) {
            mAudioRecorder = new AudioRecorder(context);
            mAudioRecorder.setOnAudioRecordListener(listener);
        }
        isInRecord = mAudioRecorder.startRecording(context);
        // The timeout is armed only when recording actually started.
        if (isInRecord) {
            mHandler.postDelayed(delayToStopRecord, MAX_RECORD_TIME);
        }
    }

    public String stopRecord() {

        L.d(TAG, "stopRecord: ");
        mHandler.removeCallbacks(delayToStopRecord);
        isInRecord = false;
        if (mAudioRecorder != null) {
            // The recorder is discarded after each stop, so the returned path belongs to this
            // recording; null is returned when no recorder exists.
            String voiceFilePath = mAudioRecorder.stopRecording();
            mAudioRecorder = null;
            return voiceFilePath;
        }
        return null;
    }

    /**
     * Returns true only when a recorder existed and gave back a non-empty path, whose file is then
     * deleted.
     */
    public boolean cancelRecord() {
        L.d(TAG, "cancelRecord: ");
        mHandler.removeCallbacks(delayToStopRecord);
        isInRecord = false;
        boolean deleteSucess = false;
        if (mAudioRecorder != null) {
            String voiceFilePath = mAudioRecorder.stopRecording();
            mAudioRecorder = null;
            if (!TextUtils.isEmpty(voiceFilePath)) {
                FileUtil.delete(new File(voiceFilePath));
                deleteSucess = true;
                return deleteSucess;
            }
        }
        return false;
    }

    private void playAudio(AudioBean audioBean,String filePath) {
        File targetDecryptFile;
        // A clip without an encryption key plays straight from the downloaded file; otherwise a
        // decrypted copy is made with that key.
        if (TextUtils.isEmpty(audioBean.getEncryption().getKey())) {
            targetDecryptFile = new File(filePath);
        } else {
            targetDecryptFile = FileEncryptionUtil.decryptFile(context, new File(filePath), audioBean.getEncryption().getKey());
        }

        // A null or missing result, such as a decryption that produced no file, is reported with
        // the download-failed toast.
        if(targetDecryptFile == null || !targetDecryptFile.exists()) {
            CameraToastUtil.showToast(context, R.string.ipc_cloud_download_failed);
            return;
        }

        L.d(TAG, "playAudio: filePath: " + targetDecryptFile.getAbsolutePath());
        // A clip already playing is stopped before the player reference is replaced with a new
        // one.
        stopPlay();
        mAudioPlayer = new AudioPlayer(context);
        mAudioPlayer.setPlayStateChangeListener(new AudioPlayer.PlayStateChangeListener() {
            @Override
            public void onPlayStateChange(boolean isPlaying) {
                L.d(TAG, "onPlayStateChange: isPlay: " + isPlaying);
                // The animation follows play state: the playing clip animates, and any stop clears
                // it.
                if (isPlaying) {
                    mView.setAnimAudio(audioBean);
                } else {
                    mView.setAnimAudio(null);
                }
            }

            @Override
            public void onProgressChange(float percent) {
                // do nothing
            }

            @Override
            public void onAudioFocusLoss() {
                // Losing audio focus stops playback through the same path as a user stop.
                stopPlay();
            }
        });
        mAudioPlayer.startPlaying(targetDecryptFile.getAbsolutePath());
    }

    public boolean isPlaying() {
        return mAudioPlayer != null && mAudioPlayer.isPlaying();
    }


    public void stopPlay() {
        String tag = TAG;
        L.d(tag, "stopPlay: 1");
        // Only a player that is playing is touched. Its listener is removed before stopping, so
        // the stop doesn't go through the old callback, and the animation is cleared here instead.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            L.d(tag, "stopPlay: 2");
            mAudioPlayer.setPlayStateChangeListener(null);
            mAudioPlayer.stopPlaying();
            mView.setAnimAudio(null);
        }
    }



    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Plain refresh: hide loading and redraw from the model's current list.
            case 101:
                mView.hideLoading();
                updateList();
                break;
            // The delete outcome replies both redraw the list, then toast success or failure.
            case 102:
                mView.hideLoading();
                updateList();
                CameraToastUtil.showToast(context, R.string.ipc_cloud_delete_success);
                break;
            case 103:
                mView.hideLoading();
                updateList();
                CameraToastUtil.showToast(context, R.string.ipc_cloud_delete_failure);
                break;

            // This message only asks the model to reload, and leaves loading and the list
            // untouched here.
            case 104:
                model.refreshData();
                break;
            // Generic failure: the list is redrawn and a failure toast is shown.
            case 105:
                mView.hideLoading();
                updateList();
                CameraToastUtil.showToast(context, R.string.fail);
                break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first, and the model is destroyed after it.
        super.onDestroy();
        model.onDestroy();
    }
}
