// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.view;

import android.content.Context;
import android.widget.Toast;

import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController;

import java.util.Map;

/** The message video page as its player presenter drives it. */
public interface ICameraVideoPlayView {
    void startPlay();

    void updatePlayProgress(Map<String, Long> videoFrameInfo);

    void finishPlay();

    void updatePlayStateView(VideoPlayerController.VideoPlayState playState);

    void finishActivity();

    void showDownloadProgress(int progress);

    void showDownloadDialog();

    void hideDownloadDialog();

    /** A short toast of the message, when the view is a Context (the page itself). */
    default void showToast(int resId) {
        if (this instanceof Context) {
            Toast.makeText((Context) this, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
