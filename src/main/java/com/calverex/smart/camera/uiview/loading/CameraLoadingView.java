/*
 * A loading and error overlay that inflates its own layout, with a spinning loading section and an
 * error section, and switches between them through setState. Text given to setLoadingMsg or
 * setErrorMsg is stored in fields and only written to the screen by the next setState call, so set
 * the text first and then the state. Tapping the error icon calls the registered
 * OnRefreshListener. setFlag(true) makes the view take over every touch gesture from its children.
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

public class CameraLoadingView extends LinearLayout implements View.OnClickListener {
    private ImageView imageView;
    private RelativeLayout mRlError;
    private LinearLayout mLlLoading;
    private View mView;
    /**
     * Loaded once in init and reused: LOADING starts it on the spinner image, and every other
     * state cancels it.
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
     * When true, onInterceptTouchEvent claims each gesture for this view, so children, including
     * the error icon, stop receiving touches.
     */
    private boolean isFlag = false;

    public interface OnRefreshListener {
        public void refresh();
    }

    private OnRefreshListener mListener;

    /**
     * Replaces any earlier listener; passing null makes error-icon taps do nothing.
     */
    public void setRefrechListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public CameraLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CameraLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraLoadingView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout directly, so the lookups below can
        // go through either mView or this.
        mView = inflater.inflate(R.layout.camera_layout_loading, this);

        imageView = mView.findViewById(R.id.iv_loading);
        mLlLoading = mView.findViewById(R.id.ll_loading);
        mRlError = mView.findViewById(R.id.rl_error);
        animation = AnimationUtils.loadAnimation(context,
                R.anim.camera_loading_anim);
        findViewById(R.id.iv_error).setOnClickListener(this);
        // Must run after the fields above are assigned, because setState uses all of them; it
        // leaves the view hidden until a caller picks a state.
        setState(GONE);
    }

    /**
     * Always makes the view visible first, then STOP_LOADING and the default branch hide it again;
     * any other value, such as LOADING_DIALOG (5), falls into default, so setState(5) hides the
     * view.
     */
    public void setState(int tag) {
        setVisibility(View.VISIBLE);
        try {
            switch (tag) {
                case LOADING:
                    mRlError.setVisibility(View.GONE);
                    mLlLoading.setVisibility(View.VISIBLE);
                    imageView.startAnimation(animation);
                    // Reads mLoadingText as it is now, so a later setLoadingMsg has no effect
                    // until LOADING is set again.
                    TextView msg = findViewById(R.id.tv_loading);
                    msg.setText(mLoadingText);
                    break;
                case STOP_LOADING:
                    animation.cancel();
                    setVisibility(View.GONE);
                    break;
                // NO_DATA and NO_NETWORK produce the same screen: they differ only in which
                // constant the caller passes, and both show mErrorText.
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
     * Only stores the text; it appears on the next setState(LOADING).
     */
    public void setLoadingMsg(String errorMsg) {
        mLoadingText = errorMsg;
    }

    /**
     * Only stores the text; it appears on the next setState(NO_DATA) or setState(NO_NETWORK).
     */
    public void setErrorMsg(String errorMsg) {
        mErrorText = errorMsg;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the error icon, which is also the
     * only click target for refresh.
     */
    public void setErrorTextBtnVisibility(int state) {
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
     * Returning true sends the rest of the gesture to this view's own onTouchEvent instead of its
     * children, while isFlag is set.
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
