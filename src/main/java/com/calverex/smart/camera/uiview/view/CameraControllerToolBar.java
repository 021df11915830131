/*
 * Overlay status bar that shows battery, temperature and humidity readings and swaps them for a
 * recording timer while recording. Support flags set by isSupportElectric, isSupportTemperature
 * and isSupportHumidity, together with playMode, decide whether readings may appear, so callers
 * set them before the show methods. startRecordRefresh hides the readings and starts the timer at
 * 00:00:00, and updateRecordTime changes its text. stopRecordRefresh hides the timer and, only in
 * playMode 0, brings back the supported readings with their last text.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraControllerToolBar extends FrameLayout {

    /**
     * Size of the battery drawable in dp, converted to pixels with DensityUtil.dip2px when it is
     * set.
     */
    private static final int TV_WIDTH = 34;
    private static final int TV_HEIGHT = 12;

    private DrawableTextView mTvElectric;
    private DrawableTextView mDtvTemperature;
    private DrawableTextView mDtvHumidity;
    private LinearLayout mLlRecordLayout;
    private TextView mTvRecordTime;

    private boolean mIsElectric;
    private boolean mIsTempearture;
    private boolean mIsHumidity;

    /**
     * Mode 0 is the only one in which temperature and humidity can show and in which
     * stopRecordRefresh restores the readings.
     */
    private int playMode;

    public CameraControllerToolBar(Context context) {
        this(context, null);
    }

    public CameraControllerToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraControllerToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.camera_layout_controller_tool_bar, this, true);
        mTvElectric = findViewById(R.id.tv_electric);
        mLlRecordLayout = findViewById(R.id.ll_record);
        mTvRecordTime = findViewById(R.id.tv_record_time);
        mDtvTemperature = findViewById(R.id.tv_temperature);
        mDtvHumidity = findViewById(R.id.tv_humidity);
    }

    public void setPlayMode(int mode) {
        this.playMode = mode;
    }

    public void visiblityElectric() {
        // Shows the battery view with whatever text it last had, but only if battery support was
        // set; playMode is not checked.
        if (mIsElectric){
            mTvElectric.setVisibility(VISIBLE);
        }
    }

    public void showElectric(String value, int drawableId) {
        // The drawable is set at TV_WIDTH by TV_HEIGHT dp (34 by 12) converted to pixels. The view
        // is then shown without checking the support flag or playMode.
        mTvElectric.setText(value);
        mTvElectric.setDrawable(2, getResources().getDrawable(drawableId),
                DensityUtil.dip2px(TV_WIDTH), DensityUtil.dip2px(TV_HEIGHT));
        mTvElectric.setVisibility(VISIBLE);
    }

    public void hideElectric() {
        mTvElectric.setVisibility(GONE);
    }

    public void isSupportElectric(boolean isElectric) {
        this.mIsElectric = isElectric;
    }

    public void isSupportTemperature(boolean isTempearture) {
        this.mIsTempearture = isTempearture;
    }

    public void isSupportHumidity(boolean isHumidity) {
        this.mIsHumidity = isHumidity;
    }

    public void showTemperature(String temperature) {
        // Needs playMode 0 and temperature support. A null value keeps the previous text, which is
        // how stopRecordRefresh restores the view.
        if (playMode == 0 && mIsTempearture) {
            if (temperature != null) {
                mDtvTemperature.setText(temperature);
            }
            mDtvTemperature.setVisibility(VISIBLE);
        }
    }

    public void hideTemperature() {
        mDtvTemperature.setVisibility(GONE);
    }

    public void showHumdity(String humdity) {
        // Same rules as showTemperature: playMode 0 and humidity support are required, and null
        // keeps the old text.
        if (playMode == 0 && mIsHumidity) {
            if (humdity != null) {
                mDtvHumidity.setText(humdity);
            }
            mDtvHumidity.setVisibility(VISIBLE);
        }
    }

    public void hideHumdity() {
        mDtvHumidity.setVisibility(GONE);
    }


    public void startRecordRefresh() {
        // Resets the timer text and hides the readings so the timer has the bar to itself.
        mLlRecordLayout.setVisibility(VISIBLE);
        mTvRecordTime.setText("00:00:00");
        hideElectric();
        hideTemperature();
        hideHumdity();
    }

    public void stopRecordRefresh() {
        // Example: in playMode 0 with only battery supported, the timer hides and only the battery
        // view returns. In any other mode just the timer row hides.
        if (playMode == 0) {
            mLlRecordLayout.setVisibility(GONE);
            visiblityElectric();
            showTemperature(null);
            showHumdity(null);
        } else {
            mLlRecordLayout.setVisibility(GONE);
        }
    }

    public void updateRecordTime(String time) {
        // Shows the timer row first if it is hidden, so an update works even without a prior
        // startRecordRefresh.
        if (mLlRecordLayout.getVisibility() != VISIBLE){
            mLlRecordLayout.setVisibility(VISIBLE);
        }
        mTvRecordTime.setText(time);
    }

    public void showPlayback() {
        // Hides the three readings but leaves the record timer row as it is.
        mTvElectric.setVisibility(GONE);
        mDtvTemperature.setVisibility(GONE);
        mDtvHumidity.setVisibility(GONE);
    }

}
