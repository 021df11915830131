/*
 * deleteMessage hands a one-id list to the SDK message object, whose callback posts MSG_DELETE
 * with 0 on success or 1 on error to the presenter's handler, so handleMessage decides on the
 * handler's thread whether the view finishes. cameraMessage exists only when the SDK returned a
 * message service in the constructor, and onDestroy releases it.
 */
package com.calverex.smart.ipc.messagecenter.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage;
import com.calverex.smart.android.camera.sdk.api.IThingIPCMsg;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.view.ICameraPhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the message photo page: deletes the shown message, after which the page closes
 * (handing the id back to the list).
 */
public class CameraPhotoPresenter extends BasePresenter {

    private static final String TAG = "CameraPhotoPresenter";
    /**
     * The what code that ties the delete callback to handleMessage.
     */
    private static final int MSG_DELETE = 2085;

    private final ICameraPhotoView photoView;
    private IThingCameraMessage cameraMessage;

    public CameraPhotoPresenter(Context context, ICameraPhotoView view) {
        super(context);
        this.photoView = view;
        IThingIPCMsg message = ThingIPCSdk.getMessage();
        if (message != null) {
            cameraMessage = message.createCameraMessage();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_DELETE) {
            // arg1 == 0 is success; a failed delete leaves the page open.
            if (msg.arg1 == 0) {
                photoView.finishActivity();
            } else {
                L.e(TAG, "delete message failed");
            }
        }
        // Every message, MSG_DELETE included, still goes on to the base handler.
        return super.handleMessage(msg);
    }

    public void deleteMessage(String msgId) {
        // Without an SDK message object the call does nothing, so the page stays open and nothing
        // is logged.
        if (cameraMessage == null) {
            return;
        }
        List<String> msgIds = new ArrayList<>();
        msgIds.add(msgId);
        cameraMessage.deleteMotionMessageList(msgIds, new IThingResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Posting through mHandler moves the outcome off the SDK callback onto the
                // handler's thread before the view is touched.
                mHandler.sendMessage(MessageUtil.getMessage(MSG_DELETE, 0));
            }

            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(MSG_DELETE, 1));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first; the message object is released only if one was created.
        if (cameraMessage != null) {
            cameraMessage.destroy();
        }
    }
}
