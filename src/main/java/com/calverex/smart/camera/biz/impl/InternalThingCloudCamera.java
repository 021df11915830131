/*
 * Cloud camera whose local MP4 recording, once stopped, is registered with the device gallery
 * before the caller hears about it.
 */
package com.calverex.smart.camera.biz.impl;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.UIMediaScannerUtils;

public class InternalThingCloudCamera extends ThingCloudCamera {
    @Override
    public int stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        // The caller's callback is wrapped: on success the path returned by notifyAlbum replaces
        // the raw data string, failures pass through unchanged, a null callback is allowed, and
        // the base result is returned as is.
        return super.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                //通知相册
                String mp4Path = new UIMediaScannerUtils(AppUtils.getContext()).notifyAlbum(data, "video/mp4");
                if(callBack != null){
                    callBack.onSuccess(sessionId, requestId, mp4Path);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if(callBack != null){
                    callBack.onFailure(sessionId, requestId, errCode);
                }
            }
        });
    }

}
