/*
 * A loading and error overlay that works like CameraLoadingView but inflates its own error-loading
 * layout and makes the whole error container, not just its icon, the refresh click target.
 * setState switches between the spinner section and the error section, or hides the view. Messages
 * are stored by setLoadingMsg and setErrorMsg and only shown by the next matching setState call.
 * setFlag(true) makes the view take over touch gestures from its children.
 */
package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

public class ErrorLoadingView extends LinearLayout implements View.OnClickListener {
    private ImageView imageView;
    private RelativeLayout mRlError;
    private LinearLayout mLlLoading;
    private View mView;
    /**
     * Created once in init; LOADING starts it and every other state cancels it.
     */
    Animation animation = null;
    private String mLoadingText = "";
    private String mErrorText = "";
    public static final int LOADING = 0;
    public static final int STOP_LOADING = 1;
    public static final int NO_DATA = 2;
    public static final int NO_NETWORK = 3;
    public static final int GONE = 4;
    //loading dialog
    public static final int LOADING_DIALOG = 5;
    /**
     * When true, touch gestures are taken from the children, so the error container's click
     * listener does not fire.
     */
    private boolean isFlag = false;

    public interface OnRefreshListener {
        public void refresh();
    }

    private OnRefreshListener mListener;

    /**
     * Replaces any earlier listener; with null, taps on the error area do nothing.
     */
    public void setRefrechListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public ErrorLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ErrorLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ErrorLoadingView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.camera_layout_errorloading, this);
        imageView = mView.findViewById(R.id.iv_loading);
        mLlLoading = mView.findViewById(R.id.ll_loading);
        mRlError = mView.findViewById(R.id.rl_error);
        animation = AnimationUtils.loadAnimation(context,
                R.anim.camera_loading_anim);
        // The listener sits on the whole error container, so the area stays tappable even after
        // setErrorImageVisibility hides the icon.
        mRlError.setOnClickListener(this);
        // Runs last because setState needs every field assigned above; the view starts hidden.
        setState(GONE);
    }

    /**
     * Makes the view visible first, then STOP_LOADING and default hide it again; an unlisted value
     * such as LOADING_DIALOG (5) ends up hidden.
     */
    public void setState(int tag) {
        setVisibility(View.VISIBLE);
        try {
            switch (tag) {
                case LOADING:
                    mRlError.setVisibility(View.GONE);
                    mLlLoading.setVisibility(View.VISIBLE);
                    imageView.startAnimation(animation);
                    // The text comes from mLoadingText at call time, so call setLoadingMsg before
                    // this state.
                    TextView msg = findViewById(R.id.tv_loading);
                    msg.setText(mLoadingText);
                    break;
                case STOP_LOADING:
                    animation.cancel();
                    setVisibility(View.GONE);
                    break;
                // NO_DATA and NO_NETWORK run identical steps and show the same mErrorText.
                case NO_DATA:
                    animation.cancel();
                    mRlError.setVisibility(View.VISIBLE);
                    mLlLoading.setVisibility(View.GONE);
                    TextView msg2 = findViewById(R.id.tv_error);
                    msg2.setText(mErrorText);
                    break;
                case NO_NETWORK:
                    animation.cancel();
                    mRlError.setVisibility(View.VISIBLE);
                    mLlLoading.setVisibility(View.GONE);
                    TextView msg3 = findViewById(R.id.tv_error);
                    msg3.setText(mErrorText);
                    break;
                default:
                    animation.cancel();
                    setVisibility(View.GONE);
                    break;
            }
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Stores the text for the next setState(LOADING); nothing on screen changes now.
     */
    public void setLoadingMsg(String errorMsg) {
        mLoadingText = errorMsg;
    }

    /**
     * Stores the text for the next NO_DATA or NO_NETWORK state; nothing on screen changes now.
     */
    public void setErrorMsg(String errorMsg) {
        mErrorText = errorMsg;
    }

    /**
     * Hides or shows only the icon; clicks on the surrounding error container still reach onClick.
     */
    public void setErrorImageVisibility(int state) {
        findViewById(R.id.iv_error).setVisibility(state);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.refresh();
        }
    }

    public void setFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }

    /**
     * While isFlag is true every gesture is claimed here and children receive none of it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isFlag) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

}
