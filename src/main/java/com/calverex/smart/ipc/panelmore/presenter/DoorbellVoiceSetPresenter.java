/*
 * Drives the doorbell ringtone picker: the model loads the list of voices and the currently chosen
 * id, and the presenter passes them to the activity. Previewing a voice downloads its file,
 * decrypts it when the voice has a key, and plays it through one AudioPlayer at a time while the
 * view animates the playing entry. Choosing a voice shows loading, and handleMessage ends it when
 * the model answers through mHandler with an update, success or failure message. On success the
 * activity closes.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.audiomanager.encryption.FileEncryptionUtil;
import com.calverex.smart.camera.audiomanager.network.DownloadHelper;
import com.calverex.smart.camera.audiomanager.player.AudioPlayer;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.DoorbellVoiceSetActivity;
import com.calverex.smart.ipc.panelmore.model.DoorbellVoiceSetModel;
import com.calverex.smart.utils.ToastUtil;

import java.io.File;

public class DoorbellVoiceSetPresenter extends BasePresenter {
    private Context context;

    private static final String TAG = DoorbellVoiceSetPresenter.class.getSimpleName();

    private DownloadHelper mDownloadHelper;

    private AudioPlayer mAudioPlayer;

    private DoorbellVoiceSetModel model;

    private DoorbellVoiceSetActivity mView;

    /**
     * mView is assigned before updateList runs, because updateList pushes the model's list
     * straight into the view. The model gets the base presenter's mHandler, so it can only be
     * built after super(context). A negative check id means no voice is chosen yet, and the user
     * gets a toast about the device default.
     */
    public DoorbellVoiceSetPresenter(Context context, DoorbellVoiceSetActivity view,
                                     String devId) {
        super(context);
        this.mView = view;
        this.context = context;
        model = new DoorbellVoiceSetModel(context, devId, mHandler);
        updateList();

        if (model.getCheckId() < 0) {
            ToastUtil.shortToast(context, R.string.doorbell_voice_play_device_default);
        }
    }

    private void updateList() {
        mView.updateData(model.getAudioBeanList(), model.getCheckId());
    }

    public long getCheckId() {
        return model.getCheckId();
    }

    public void refreshData() {
        model.refreshData();
    }

    /**
     * Loading stays on until one of the two callbacks below runs. The helper is created on first
     * use and reused after that. The first callback does nothing. The success callback receives
     * the local file path. The failure callback shows a download-failed toast.
     */
    public void downloadAndPlay(AudioBean audioBean) {
        mView.showLoading();
        if (null == mDownloadHelper) {
            mDownloadHelper = new DownloadHelper(context);
        }
        mDownloadHelper.download(
                audioBean.getUrl(),
                f -> null,
                s -> {
                    mView.hideLoading();
                    playAudio(audioBean, s);
                    return null;
                },
                (s, integer) -> {
                    mView.hideLoading();
                    ToastUtil.showToast(context, R.string.ipc_cloud_download_failed);
                    return null;
                }
        );
    }

    /**
     * The spinner is hidden in handleMessage once the model reports MSG_UPDATE_SUCCESS or
     * MSG_UPDATE_FAIL.
     */
    public void chooseAudio(long chooseId) {
        mView.showLoading();
        model.chooseAudioId(chooseId);
    }

    /**
     * With an empty key the downloaded file is played as it is. Otherwise FileEncryptionUtil
     * returns a decrypted file, and a null or missing result leads to the same failure toast as a
     * failed download. Any current playback is stopped before a new player replaces mAudioPlayer,
     * so only one preview plays.
     */
    private void playAudio(final AudioBean audioBean, String filePath) {
        File file;
        if (TextUtils.isEmpty(audioBean.getEncryption().getKey())) {
            file = new File(filePath);
        } else {
            file = FileEncryptionUtil.decryptFile(context, new File(filePath), audioBean.getEncryption().getKey());
        }
        if (file != null && file.exists()) {
            L.d(TAG, "playAudio: filePath: " + file.getAbsolutePath());
            stopPlay();
            mAudioPlayer = new AudioPlayer(context);
            // When audio focus is lost, playback stops. Play-state changes switch the view's
            // animation on for this bean and off on stop.
            mAudioPlayer.setPlayStateChangeListener(new AudioPlayer.PlayStateChangeListener() {

                @Override
                public void onAudioFocusLoss() {
                    stopPlay();
                }

                @Override
                public void onPlayStateChange(boolean isPlay) {
                    L.d(TAG, "onPlayStateChange: isPlay: " + isPlay);
                    if (isPlay) {
                        mView.setAnimAudio(audioBean);
                    } else {
                        mView.setAnimAudio(null);
                    }
                }

                @Override
                public void onProgressChange(float progress) {

                }
            });
            mAudioPlayer.startPlaying(file.getAbsolutePath());
        } else {
            ToastUtil.showToast(context, R.string.ipc_cloud_download_failed);
        }

    }

    public boolean isPlaying() {
        return null != mAudioPlayer && mAudioPlayer.isPlaying();
    }

    /**
     * This acts only while the player is playing. The listener is detached before stopping so
     * callbacks from the stopped player no longer reach the view, and the animation is reset here
     * instead.
     */
    public void stopPlay() {
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.setPlayStateChangeListener(null);
            mAudioPlayer.stopPlaying();

            mView.setAnimAudio(null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each of the three model results hides loading and redraws the list. Only success also
        // shows a toast and closes the activity, and failure leaves the user on the screen.
        switch (msg.what) {
            case DoorbellVoiceSetModel.MSG_UPDATE:
                mView.hideLoading();
                updateList();
                break;
            case DoorbellVoiceSetModel.MSG_UPDATE_SUCCESS:
                mView.hideLoading();
                updateList();
                ToastUtil.shortToast(mView, R.string.success);
                mView.finishActivity();
                break;
            case DoorbellVoiceSetModel.MSG_UPDATE_FAIL:
                mView.hideLoading();
                updateList();
                ToastUtil.shortToast(mView, R.string.fail);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
