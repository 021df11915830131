/*
 * Inflates the toolbar layout into this RelativeLayout and offers helpers that find its children
 * to enable and dim them, hide them, swap the mute button for a spinner, or slide the whole bar.
 * Every helper searches mToobarView, so init must run first, and each constructor calls it. The
 * two slide methods pass the bar, a callback and a TranslationY range to MatrixTranslateUtils, and
 * set the bar's visibility from inside that callback.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.uiview.utils.MatrixTranslateUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraFullToolBar extends RelativeLayout {

    private View mToobarView;

    public CameraFullToolBar(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout root's own layout_ attributes are not applied, so addView
        // gives it default parameters from this RelativeLayout.
        mToobarView = inflater.inflate(R.layout.toobar_newui_layout, null);
        addView(mToobarView);

    }

    public CameraFullToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CameraFullToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public View getChildView(int resId) {
        return mToobarView.findViewById(resId);
    }

    /**
     * Enables or disables the mute and clarity controls together, with the same dimming rule for
     * both.
     */
    public void otherControllerEnableState(boolean isEnable) {

        controlMuteState(isEnable);
        controlClarityState(isEnable);

    }

    public void controlMuteState(boolean isEnable) {
        mToobarView.findViewById(R.id.camera_full_mute).setEnabled(isEnable);
        // Half opacity marks the control as disabled and 1f restores it, so the state is visible
        // and not only a change in click handling.
        mToobarView.findViewById(R.id.camera_full_mute).setAlpha(isEnable ? 1f : 0.5f);
    }

    public void controlClarityState(boolean isEnable) {
        mToobarView.findViewById(R.id.camera_full_clarity).setEnabled(isEnable);
        mToobarView.findViewById(R.id.camera_full_clarity).setAlpha(isEnable ? 1f : 0.5f);
    }

    public void childViewVisibility(int id, int mode) {
        mToobarView.findViewById(id).setVisibility(mode);
    }

    /**
     * TranslationY runs from -46 to 0, and the bar is made visible when the animation starts so it
     * is on screen during the slide.
     */
    public void translateOut() {
        MatrixTranslateUtils callback = new MatrixTranslateUtils();
        callback.translateOut(this, new MatrixTranslateUtils.TranslateCallback() {
            @Override
            public void onAnimationStart() {
                CameraFullToolBar.this.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd() {

            }
        }, "TranslationY", -46f, 0f);
    }

    /**
     * Makes the same translateOut call with the range reversed, from 0 to -46, and sets GONE only
     * in onAnimationEnd so the bar stays drawn until the slide finishes.
     */
    public void translateIn() {
        MatrixTranslateUtils callback = new MatrixTranslateUtils();
        callback.translateOut(this, new MatrixTranslateUtils.TranslateCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                CameraFullToolBar.this.setVisibility(GONE);
            }
        }, "TranslationY", 0f, -46f);
    }

    /**
     * 设置loading
     */
    public void showMuteLoading(boolean isShow) {
        // Swaps the mute button and the progress bar: true hides the button and shows the spinner,
        // and false does the reverse.
        mToobarView.findViewById(R.id.camera_full_mute).setVisibility(isShow ? GONE : VISIBLE);
        mToobarView.findViewById(R.id.progressBar).setVisibility(isShow ? VISIBLE : GONE);
    }

}
