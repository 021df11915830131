/*
 * Frame container holding two full-size controller overlays, one inflated from the live layout and
 * one from the playback layout. Each constructor runs the same init, which stacks both overlays
 * and hides them. The class itself never shows either overlay.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calverex.smart.ipc.camera.ui.R;

public class CameraVideoController extends FrameLayout {
    private View mPlaybackLayout;
    private View mLiveLayout;

    public CameraVideoController(Context context) {
        super(context);
        init(context);
    }

    public CameraVideoController(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CameraVideoController(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root drops the layout attributes declared on each XML root, so
        // both overlays get explicit match-parent params here.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        mPlaybackLayout = layoutInflater.inflate(
                R.layout.video_playback_newui_controller_layout,
                null);
        mPlaybackLayout.setLayoutParams(params);

        mLiveLayout = layoutInflater.inflate(R.layout.video_live_newui_controller_layout,
                null);
        mLiveLayout.setLayoutParams(params);

        addView(mLiveLayout);
        // Added after the live overlay, so playback draws on top whenever both are visible.
        addView(mPlaybackLayout);

        mLiveLayout.setVisibility(GONE);
        mPlaybackLayout.setVisibility(GONE);
    }

}
