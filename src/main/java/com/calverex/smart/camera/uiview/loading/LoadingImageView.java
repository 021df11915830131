/*
 * A black full-size overlay that stacks three child layouts (wake-up button, loading, error with
 * retry) and shows at most one of them at a time. setState hides all three, then shows the one
 * that matches the status and sets its text, or hides the whole overlay for STOP_LOADING. Callers
 * attach click handling by fetching the wake-up or retry button through getChildView. STOP_LOADING
 * and ERROR_NO_RETRY clear those listeners, so handlers must be attached again after them.
 * setViewSize needs the progress bar, which only the isOrigin or edit-mode layout looks up.
 */
package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

public class LoadingImageView extends RelativeLayout {

    public static final int WAKE_UP = 0;
    public static final int LOADING = 1;
    public static final int STOP_LOADING = 2;
    public static final int ERROR = 3;
    public static final int ERROR_NO_RETRY = 4;

    private View mWakeButtonLayout;
    private View mLoadingLayout;
    private View mErrorLayout;
    private TextView mWakeUpBtn;
    private TextView mRetryBtn;
    private TextView mErrorTxt;
    private TextView loadTxt;
    private ProgressBar loadPb;


    public LoadingImageView(Context context) {
        super(context);
        init(context);
    }

    /**
     * isOrigin picks the multi loading layout, which has a progress bar, instead of the newui
     * loading layout.
     */
    public LoadingImageView(Context context, boolean isOrigin) {
        super(context);
        init(context, isOrigin);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        init(context, false);
    }

    private void init(Context context, boolean isOrigin) {
        setBackgroundResource(R.color.black);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One params object is shared by all three children, so each fills the whole overlay and
        // they sit on top of each other.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inflated with a null root, so these layouts get their size only from the params set
        // right after.
        mWakeButtonLayout = inflater.inflate(R.layout.camera_newui_wake_up_layout, null);
        mWakeUpBtn = mWakeButtonLayout.findViewById(R.id.tv_wake_up);
        mWakeButtonLayout.setLayoutParams(params);
        addView(mWakeButtonLayout);

        // The layout editor preview also uses the origin layout, so loadPb is set there.
        if (isOrigin || isInEditMode()) {
            mLoadingLayout = inflater.inflate(R.layout.camera_multi_loading_layout, null);
            loadPb = mLoadingLayout.findViewById(R.id.pb_loading);
        } else {
            mLoadingLayout = inflater.inflate(R.layout.camera_newui_loading_layout, null);
        }

        loadTxt = mLoadingLayout.findViewById(R.id.tv_loading);
        mLoadingLayout.setLayoutParams(params);
        addView(mLoadingLayout);

        mErrorLayout = inflater.inflate(R.layout.camera_newui_error_layout, null);
        mErrorTxt = mErrorLayout.findViewById(R.id.tv_loading_err);
        mRetryBtn = mErrorLayout.findViewById(R.id.tv_error);
        // setFlags replaces the paint's whole flag set with only the underline flag.
        mRetryBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mErrorLayout.setLayoutParams(params);
        addView(mErrorLayout);

    }

    /**
     * All three layouts are hidden before the switch, so exactly one shows after a known status;
     * an unknown status leaves them all hidden but does not change the overlay's own visibility.
     */
    public void setState(int status, String text) {
        mWakeButtonLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        switch (status) {
            case ERROR_NO_RETRY:
                showErrorNoRetry(text);
                break;
            case ERROR:
                showError(text);
                break;
            case STOP_LOADING:
                stopLoading(text);
                break;
            case LOADING:
                showLoading(text);
                break;
            case WAKE_UP:
                showWakeUp(text);
                break;
            default:
                break;
        }

    }

    /**
     * Shows the error layout with a visible retry button and custom retry text; this is the path
     * that brings the button back after ERROR_NO_RETRY hid it.
     */
    public void setErrorState(String errorText, String retryText) {
        mWakeButtonLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(VISIBLE);
        mErrorTxt.setText(errorText);
        mRetryBtn.setVisibility(View.VISIBLE);
        mRetryBtn.setText(retryText);
        setVisibility(View.VISIBLE);
    }


    /**
     * Clears the retry listener as well as hiding the button, so a caller must attach a new
     * listener through getChildView before offering retry again.
     */
    private void showErrorNoRetry(String text) {
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorTxt.setText(text);
        setVisibility(View.VISIBLE);
        mRetryBtn.setOnClickListener(null);
        mRetryBtn.setVisibility(View.GONE);
    }

    /**
     * Does not touch the retry button, so it keeps whatever visibility and listener the last error
     * call left it with.
     */
    private void showError(String text) {
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorTxt.setText(text);
        setVisibility(View.VISIBLE);
    }


    /**
     * The text is ignored; both button listeners are removed and the whole overlay is hidden.
     */
    private void stopLoading(String text) {
        mWakeButtonLayout.setVisibility(View.GONE);
        mWakeUpBtn.setOnClickListener(null);
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mRetryBtn.setOnClickListener(null);
        setVisibility(View.GONE);
    }


    private void showLoading(String text) {
        mLoadingLayout.setVisibility(View.VISIBLE);
        // Guarded because loadTxt is null when the inflated loading layout has no tv_loading view.
        if (loadTxt != null) {
            loadTxt.setText(text);
        }
        setVisibility(View.VISIBLE);
    }

    private void showWakeUp(String text) {
        mWakeButtonLayout.setVisibility(View.VISIBLE);
        // Looks the button up again under the same id and writes the result back to the field that
        // getChildView returns.
        mWakeUpBtn = mWakeButtonLayout.findViewById(R.id.tv_wake_up);
        mWakeUpBtn.setText(text);
        setVisibility(View.VISIBLE);
    }

    /**
     * Only the wake-up and retry ids are mapped; any other id returns null.
     */
    public View getChildView(int id) {
        if (R.id.tv_wake_up == id) {
            return mWakeUpBtn;
        } else if (R.id.tv_error == id) {
            return mRetryBtn;
        } else {
            return null;
        }
    }

    /**
     * Example: type 9 gives 10 sp text and a 64×64 pixel progress bar, type 16 gives 8 sp and
     * 48×48, and any other value gives 13 sp and 96×96. The sizes are raw pixels, so the initial
     * 24×24 is always overwritten. Throws if loadPb was never set, which happens when the view was
     * not built with isOrigin.
     */
    public void setViewSize(int type) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
        int size;
        if (type == 9) {
            size = 10;
            params.width = 64;
            params.height = 64;
        } else if (type == 16) {
            size = 8;
            params.width = 48;
            params.height = 48;
        } else {
            size = 13;
            params.width = 96;
            params.height = 96;
        }
        mWakeUpBtn.setTextSize(size);
        mRetryBtn.setTextSize(size);
        mErrorTxt.setTextSize(size);
        loadTxt.setTextSize(size);
        loadPb.setLayoutParams(params);
    }

}
