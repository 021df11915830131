/*
 * Reuses the playback panel presenter for a lock camera. After the parent constructor runs with
 * the width, mModel is replaced by a LockNewUICameraPlaybackModel that also gets the rotation
 * value and the same handler.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;

import com.calverex.smart.camera.blackpanel.model.LockNewUICameraPlaybackModel;
import com.calverex.smart.camera.blackpanel.view.ICameraPlaybackView;

public class CameraLockPlaybackPresenter extends CameraPlaybackPanelPresenter {
    public CameraLockPlaybackPresenter(Context mContext, String mDeviceId, ICameraPlaybackView iCameraPlaybackView, int width, int rotation) {
        super(mContext, mDeviceId, iCameraPlaybackView, width);
        // This assignment runs after super(...), so it replaces any model the parent constructor
        // stored in mModel.
        mModel = new LockNewUICameraPlaybackModel(mContext, mHandler, mDeviceId, rotation);
    }
}
