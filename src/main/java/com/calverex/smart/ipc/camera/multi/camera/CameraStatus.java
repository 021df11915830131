package com.calverex.smart.ipc.camera.multi.camera;

/**
 * The state of one camera of the multi-camera page: what is known of the device (unsupported, no
 * info, offline, asleep) and how far its P2P connection and preview have got, folded into the
 * status code that the cell's loading overlay shows (MultiCameraLoading.showStatus):
 * 1 unsupported, 9 no device info, 2 offline, 3 asleep, 5 connecting, 7 connection failed,
 * 10 connected without preview, 6 preview starting, 12 previewing, 8 preview failed, 0 idle.
 * Each change of the code is reported to the listener.
 */
public class CameraStatus {

    public enum CONNECT {
        CONNECT_NORMAL,
        CONNECT_DOING,
        CONNECT_SUCCESS,
        CONNECT_FAIL,
        CONNECT_DESTROY,
    }

    public enum PREVIEW {
        PREVIEW_NORMAL,
        PREVIEW_DOING,
        PREVIEW_UI,
        PREVIEW_FAIL,
        PREVIEW_DESTROY,
    }

    public interface OnCameraStatusListener {
        void onChanged(int status);
    }

    private final OnCameraStatusListener mListener;

    private boolean isUnSupport;
    private boolean isInfoError;
    private boolean isOffline;
    private boolean isSleep;
    private boolean isDestroyDoing;
    private CONNECT mConnectStatus = CONNECT.CONNECT_NORMAL;
    private PREVIEW mPreviewStatus = PREVIEW.PREVIEW_NORMAL;
    private int mLastStatus;

    public CameraStatus(OnCameraStatusListener listener) {
        mListener = listener;
        mLastStatus = getStatus();
    }

    public synchronized int getStatus() {
        if (isUnSupport) {
            return 1;
        }
        if (isInfoError) {
            return 9;
        }
        if (isOffline) {
            return 2;
        }
        if (isSleep) {
            return 3;
        }
        switch (mConnectStatus) {
            case CONNECT_DOING:
                return 5;
            case CONNECT_FAIL:
                return 7;
            case CONNECT_SUCCESS:
                switch (mPreviewStatus) {
                    case PREVIEW_DOING:
                        return 6;
                    case PREVIEW_UI:
                        return 12;
                    case PREVIEW_FAIL:
                        return 8;
                    default:
                        return 10;
                }
            default:
                return 0;
        }
    }

    /**
     * A device that may be connected: supported, known, online and awake.
     */
    public synchronized boolean isDeviceNormal() {
        return !isUnSupport && !isInfoError && !isOffline && !isSleep;
    }

    /**
     * The session is up but shows no preview, so a preview can be started on it again.
     */
    public synchronized boolean isConnectNoPreview() {
        return !isDestroyDoing && mConnectStatus == CONNECT.CONNECT_SUCCESS
                && mPreviewStatus != PREVIEW.PREVIEW_DOING && mPreviewStatus != PREVIEW.PREVIEW_UI;
    }

    public synchronized boolean isUnSupport() {
        return isUnSupport;
    }

    public void setUnSupport(boolean unSupport) {
        synchronized (this) {
            isUnSupport = unSupport;
        }
        notifyChanged();
    }

    public void setInfoError(boolean infoError) {
        synchronized (this) {
            isInfoError = infoError;
        }
        notifyChanged();
    }

    public synchronized boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        synchronized (this) {
            isOffline = offline;
        }
        notifyChanged();
    }

    public void setSleep(boolean sleep) {
        synchronized (this) {
            isSleep = sleep;
        }
        notifyChanged();
    }

    public synchronized void setDestroyDoing(boolean destroyDoing) {
        isDestroyDoing = destroyDoing;
    }

    public void setConnectStatus(CONNECT connectStatus) {
        synchronized (this) {
            mConnectStatus = connectStatus;
        }
        notifyChanged();
    }

    public void setPreviewStatus(PREVIEW previewStatus) {
        synchronized (this) {
            mPreviewStatus = previewStatus;
        }
        notifyChanged();
    }

    private void notifyChanged() {
        int status;
        synchronized (this) {
            status = getStatus();
            if (status == mLastStatus) {
                return;
            }
            mLastStatus = status;
        }
        if (mListener != null) {
            mListener.onChanged(status);
        }
    }
}
