/*
 * Loading indicator made of a text line and an image whose drawable is a frame animation.
 * setWaitingTxt and showing the image start the animation. Hiding the image, or detaching the view
 * from the window, stops it.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

/**
 * 正在加载带动画
 */
public class CameraWaitingTextView extends RelativeLayout{
    private TextView waitingTxt;
    private ImageView waitingIv;
    private AnimationDrawable drawable;
    public CameraWaitingTextView(Context context) {
        this(context, null);
    }

    public CameraWaitingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraWaitingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.camera_textview_waiting, this, true);
        waitingTxt = view.findViewById(R.id.waiting_tv);
        waitingIv = view.findViewById(R.id.waiting_iv);
        // The cast requires the layout's image source to be an animation-list drawable. If the
        // image has no drawable the field stays null, and the visibility methods check for that.
        drawable = (AnimationDrawable) waitingIv.getDrawable();
    }

    /**
     * Takes a string resource id and starts the frame animation as well.
     */
    public void setWaitingTxt(int resource) {
        waitingTxt.setText(resource);
        drawable.start();
    }

    public void setWaitingIvVisibility(boolean isVisibility) {
        if (isVisibility) {
            waitingIv.setVisibility(VISIBLE);
            if (drawable != null)
                drawable.start();
        }else {
            if (drawable != null && drawable.isRunning())
                drawable.stop();
            // GONE, so the text reclaims the image's space while hidden.
            waitingIv.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view leaves the window; only the setters above start the
        // animation again.
        if (drawable != null && drawable.isRunning())
            drawable.stop();
    }
}
