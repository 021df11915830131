package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pan-tilt pad of the new panel UI: a PTZControlView whose directions can be switched off per
 * axis (for cameras that only pan or only tilt), and that can slide in and out when it is shown or
 * hidden.
 */
public class NewUIPTZControlView extends PTZControlView {

    private boolean notSupportLR;
    private boolean notSupportUD;
    private boolean visibilityAnim;
    private int animDistance;

    public NewUIPTZControlView(Context context) {
        super(context);
    }

    public NewUIPTZControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewUIPTZControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Left and right presses are no longer passed on. */
    public void setNotSupportLR(boolean notSupportLR) {
        this.notSupportLR = notSupportLR;
    }

    /** Up and down presses are no longer passed on. */
    public void setNotSupportUD(boolean notSupportUD) {
        this.notSupportUD = notSupportUD;
    }

    /** With anim on, showing the pad slides it up from distance pixels below, hiding slides it down. */
    public void setVisibilityAnim(boolean anim, int distance) {
        visibilityAnim = anim;
        animDistance = distance;
    }

    @Override
    public void setVisibility(int visibility) {
        if (!visibilityAnim || visibility == getVisibility()) {
            super.setVisibility(visibility);
            return;
        }
        if (visibility == VISIBLE) {
            super.setVisibility(VISIBLE);
            setTranslationY(animDistance);
            animate().translationY(0).start();
        } else {
            animate().translationY(animDistance).withEndAction(() -> {
                NewUIPTZControlView.super.setVisibility(visibility);
                setTranslationY(0);
            }).start();
        }
    }

    /** The presses of the directions this camera supports, and every release, go to listener. */
    public void setOnPTZTouchLisenter(final OnPTZTouchLisenter listener) {
        setmOnPTZTouchLisenter(listener == null ? null : new OnPTZTouchLisenter() {
            @Override
            public void onLeft() {
                if (!notSupportLR) {
                    listener.onLeft();
                }
            }

            @Override
            public void onUp() {
                if (!notSupportUD) {
                    listener.onUp();
                }
            }

            @Override
            public void onRight() {
                if (!notSupportLR) {
                    listener.onRight();
                }
            }

            @Override
            public void onDown() {
                if (!notSupportUD) {
                    listener.onDown();
                }
            }

            @Override
            public void onTouchEventUp() {
                listener.onTouchEventUp();
            }
        });
    }
}
