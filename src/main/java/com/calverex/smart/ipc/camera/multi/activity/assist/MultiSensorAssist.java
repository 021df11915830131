/*
 * Switches the activity between portrait and landscape from device-tilt readings, but only while
 * the system auto-rotate setting is on. The nested OrientationListener sorts sensor angles into
 * portrait or landscape within ±5 degrees and reports only changes. The outer mOnChangedListener
 * then calls switchToPortrait or switchToLandscape unless that orientation was explicitly
 * requested. onResume creates and enables a fresh sensor listener, and onPause disables it. Both
 * do nothing while setOrientationEnable(false) is in effect.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;

public class MultiSensorAssist {
    private final CameraMultiActivity mMultiActivity;
    private final IMultiPresenter mPresenter;
    private OrientationListener mOrientationListener;

    private boolean isRequestPortrait;
    private boolean isRequestLandscape;

    /**
     * While this is false, onResume and onPause return at once without touching the sensor
     * listener.
     */
    private boolean canOrientationListenerEnable = true;

    public MultiSensorAssist(CameraMultiActivity multiActivity, IMultiPresenter presenter) {
        this.mMultiActivity = multiActivity;
        this.mPresenter = presenter;
    }

    public void setOrientationEnable(boolean enable) {
        canOrientationListenerEnable = enable;
    }

    public void onResume() {
        if (!canOrientationListenerEnable) {
            return;
        }

        // The previous listener is disabled before it is replaced, so an old instance does not
        // keep receiving sensor updates.
        if (mOrientationListener != null)
            mOrientationListener.disable();
        mOrientationListener = new OrientationListener(mMultiActivity, mOnChangedListener);
        mOrientationListener.enable();
    }

    public void onPause() {
        if (!canOrientationListenerEnable) {
            return;
        }

        if (mOrientationListener != null)
            mOrientationListener.disable();
    }

    /**
     * Setting one request always clears the other. A set request stops the sensor from switching
     * to that same orientation until the opposite orientation is reported.
     */
    public void setRequestPortrait(boolean requestPortrait) {
        isRequestPortrait = requestPortrait;
        isRequestLandscape = false;
    }

    public void setRequestLandscape(boolean requestLandscape) {
        isRequestLandscape = requestLandscape;
        isRequestPortrait = false;
    }

    protected boolean isAutoRotateOn() {
        // Reads ACCELEROMETER_ROTATION with a default of 0, so the result is true only when the
        // setting is exactly 1.
        int status = Settings.System.getInt(mMultiActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        return status == 1;
    }


    private final OrientationListener.OnChangedListener mOnChangedListener = new OrientationListener.OnChangedListener() {
        @Override
        public void onChanged(int type) {
            if (!isAutoRotateOn())
                return;

            // A portrait reading clears any landscape request, then switches only if portrait was
            // not requested. The landscape branch mirrors this.
            if (type == OrientationListener.ORIENTATION_PORTRAIT) {
                isRequestLandscape = false;
                if (!isRequestPortrait) {
                    mMultiActivity.switchToPortrait();
                }
            } else if (type == OrientationListener.ORIENTATION_LANDSCAPE) {
                isRequestPortrait = false;
                if (!isRequestLandscape) {
                    mMultiActivity.switchToLandscape();
                }
            }
        }
    };


    private static class OrientationListener extends OrientationEventListener {
        public static final int ACCURACY = 5;
        public static final int ORIENTATION_UN_KNOW = 0;
        public static final int ORIENTATION_PORTRAIT = 1;
        public static final int ORIENTATION_LANDSCAPE = 2;
        private final OnChangedListener onOrientationListener;

        public interface OnChangedListener {
            void onChanged(int type);
        }

        /**
         * Starts as unknown, so the first recognised bucket is always reported.
         */
        private int mOrientation = ORIENTATION_UN_KNOW;

        public OrientationListener(Context context, OnChangedListener onOrientationListener) {
            super(context);
            this.onOrientationListener = onOrientationListener;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int curOrientation = ORIENTATION_UN_KNOW;
            // Bounds are strict. For example, 3, 358 and 181 count as portrait, while exactly 5
            // and 355 do not. 92 and 268 count as landscape. Readings such as 45 stay unknown and
            // are ignored.
            if (orientation >= 0 && orientation < ACCURACY ||
                    orientation > (360 - ACCURACY) && orientation <= 360 ||
                    orientation > 180 - ACCURACY && orientation < 180 + ACCURACY) {
                curOrientation = ORIENTATION_PORTRAIT;

            } else if (orientation > 270 - ACCURACY && orientation < 270 + ACCURACY ||
                    orientation > 90 - ACCURACY && orientation < 90 + ACCURACY) {
                curOrientation = ORIENTATION_LANDSCAPE;
            }
            // Unknown readings never overwrite the last bucket, and a repeat of the same bucket is
            // not reported again.
            if (curOrientation != ORIENTATION_UN_KNOW && mOrientation != curOrientation) {
                mOrientation = curOrientation;
                if (onOrientationListener != null) {
                    onOrientationListener.onChanged(mOrientation);
                }
            }

        }
    }

}
