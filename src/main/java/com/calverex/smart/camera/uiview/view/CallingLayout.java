package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shown while the user talks to the camera: it counts the talk time up once a second from
 * startCalling until stopCalling. Starting again while it runs keeps the running count.
 */
public class CallingLayout extends LinearLayout {

    private final TextView mTimeView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStartTime;
    private boolean mCalling;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000;
            mTimeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    public CallingLayout(Context context) {
        this(context, null);
    }

    public CallingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTimeView = new TextView(context);
        addView(mTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void startCalling(Context context) {
        if (mCalling) {
            return;
        }
        mCalling = true;
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.post(mTick);
    }

    public void stopCalling() {
        mCalling = false;
        mHandler.removeCallbacks(mTick);
        mTimeView.setText("");
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
