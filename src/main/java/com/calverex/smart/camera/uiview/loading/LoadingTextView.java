/*
 * Stacks a centred label and a small spinner in one frame and shows one of them at a time:
 * showLoading hides the label and shows the spinner, showTextView does the reverse, and the label
 * keeps its text while hidden.
 */
package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A label that can be swapped for a small spinner while its value is being changed (e.g. the video
 * quality while the device switches it).
 */
public class LoadingTextView extends FrameLayout {

    private final TextView mTextView;
    private final ProgressBar mProgressBar;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // The spinner starts hidden, so the label is shown first.
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setViewText(String text) {
        mTextView.setText(text);
    }

    public void showLoading() {
        // INVISIBLE rather than GONE keeps the label measured, so the frame keeps the label's size
        // while the spinner stands in for it.
        mTextView.setVisibility(INVISIBLE);
        mProgressBar.setVisibility(VISIBLE);
    }

    public void showTextView() {
        mProgressBar.setVisibility(GONE);
        mTextView.setVisibility(VISIBLE);
    }
}
