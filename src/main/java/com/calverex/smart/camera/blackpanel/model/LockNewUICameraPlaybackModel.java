/*
 * Playback model that applies a fixed rotation to snapshots and local MP4 recordings. The
 * constructor turns an angle in degrees into a rotation index once, and both overridden operations
 * pass that index to the camera. Results are posted to the handler as 2017 for snapshots, and as
 * 2019 or 2018 for the start of a recording.
 */
package com.calverex.smart.camera.blackpanel.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

public class LockNewUICameraPlaybackModel extends NewUICameraPlaybackPanelModel {
    /**
     * Rotation index in the range 0 to 3, fixed at construction.
     */
    private int rotateInt;

    public LockNewUICameraPlaybackModel(Context context, SafeHandler handler, String devId, int obtainRotate) {
        super(context, handler, devId);
        rotateInt = getRotateValue(obtainRotate);
    }

    @Override
    public void snapShoot(String fileName) {
        // Success posts 2017 with arg 0 and the returned data; failure posts 2017 with arg 1.
        mThingSmartCamera.snapshot(fileName, mContext, mode(), rotateInt, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageUtil.getMessage(2017, 0, data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2017, 1));
            }
        });
    }

    @Override
    public void startVideoRecord(String parentPath, String fileName) {
        // The recording flag is set before the message is sent, so a handler reacting to 2019 or
        // 2018 already sees the updated isRecording.
        mThingSmartCamera.startRecordLocalMp4(parentPath, mContext, rotateInt, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                //开始视频录制成功
                isRecording = true;
                mHandler.sendEmptyMessage(2019);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                //开始视频录制失败
                isRecording = false;
                mHandler.sendEmptyMessage(2018);
            }
        });
    }

    /**
     * Converts quarter-turn angles to indexes: 0→0, 90→1, 180→2, 270→3. Any other value, such as
     * 45, -90 or 360, falls through to 0, meaning no rotation.
     */
    protected int getRotateValue(int obtainRotate) {
        switch (obtainRotate) {
            case 0: {
                return 0;
            }
            case 90: {
                return 1;
            }
            case 180: {
                return 2;
            }
            case 270: {
                return 3;
            }
        }
        return 0;
    }
}
