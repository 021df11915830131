/*
 * Wraps a PTZControlView in an inflated panel whose title row hides the panel when tapped.
 * initView looks up the ids ptz_title_layout and ptz_control in the inflated layout, and the
 * listener set here goes straight to that control view. isShow is only a flag: setShow does not
 * change visibility, while a title click both sets the panel GONE and sets the flag to false.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calverex.smart.ipc.camera.ui.R;

public class PTZPopupWindow extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mLvCameraPTZTitle;
    private PTZControlView mControlView;
    private boolean isShow;

    public PTZPopupWindow(Context context) {
        super(context);
        this.mContext = context;

        initView();
    }

    public PTZPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        initView();
    }

    public PTZPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initView();
    }

    public void setmPtzLisenter(PTZControlView.OnPTZTouchLisenter mPtzLisenter) {
        mControlView.setmOnPTZTouchLisenter(mPtzLisenter);
    }


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Inflates straight into this layout (attachToRoot true), so the views found are children of
     * this view. Every constructor calls it before any setter can run.
     */
    private void initView() {

        LayoutInflater.from(mContext).inflate(R.layout.camera_dialog_ptz_control_big, this, true);
        mLvCameraPTZTitle = findViewById(R.id.ptz_title_layout);
        mLvCameraPTZTitle.setOnClickListener(this);
        mControlView = findViewById(R.id.ptz_control);
    }

    @Override
    public void onClick(View v) {
        if (R.id.ptz_title_layout == v.getId()) {
            setVisibility(GONE);
            setShow(false);
        }
    }

}
