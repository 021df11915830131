/*
 * Builds its card in code in the constructor and at once makes itself the content of a private
 * Dialog, so one instance owns one dialog for its whole life. showProgress keeps at most one
 * ValueAnimator in mAnimator and cancels the previous one first, so the bar never follows two
 * targets at once. onDestroy should be called when the owner goes away; it stops the animator and
 * dismisses the dialog if it is showing.
 */
package com.calverex.smart.uispecs.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calverex.smart.uispecs.component.util.Utils;

/**
 * A progress card shown in its own dialog: a bar with its percentage, a description and a tip.
 * showProgress moves the bar to the new value over the given time; once it reaches 100 the
 * animation-finish listener is told.
 */
public class ProgressView extends LinearLayout {

    public interface OnAnimationFinishListener {
        void OnAnimationFinish();
    }

    /**
     * The bar's maximum, the clamp bound in showProgress, and the only target that notifies the
     * finish listener.
     */
    private static final int FULL_PERCENT = 100;
    private static final int DEFAULT_DURATION = 300;

    protected ProgressBar mProgressBar;
    protected TextView mProgressText;
    protected TextView mProgressDesc;
    protected TextView mProgressTip;
    private Dialog mDialog;
    private ValueAnimator mAnimator;
    private OnAnimationFinishListener mOnAnimationFinishListener;

    public ProgressView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = Utils.convertDpToPixel(context, 24);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(Utils.convertDpToPixel(context, 12));
        setBackground(background);

        mProgressText = new TextView(context);
        // Starts at "0%" to match the bar's initial progress of 0.
        mProgressText.setText("0%");
        addView(mProgressText);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(FULL_PERCENT);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mProgressDesc = new TextView(context);
        mProgressDesc.setVisibility(GONE);
        addView(mProgressDesc);
        mProgressTip = new TextView(context);
        mProgressTip.setVisibility(GONE);
        addView(mProgressTip);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From here on this view is the dialog's content, so showDialog, isShow and the cancel
        // setters all act on this same dialog.
        mDialog.setContentView(this);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded white card show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showDialog() {
        // Showing a dialog that is already on screen is skipped.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public void setDialogCannotCancel() {
        if (mDialog != null) {
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void setOnViewCancelListener(DialogInterface.OnCancelListener listener) {
        if (mDialog != null) {
            mDialog.setOnCancelListener(listener);
        }
    }

    public void setOnAnimationFinishListener(OnAnimationFinishListener listener) {
        mOnAnimationFinishListener = listener;
    }

    public void showDesc(String desc) {
        mProgressDesc.setText(desc);
        // A null or empty text hides the line so it takes no space in the card.
        mProgressDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }

    public void showTip(String tip) {
        mProgressTip.setText(tip);
        mProgressTip.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }

    public void showProgress(int progress) {
        showProgress(progress, DEFAULT_DURATION);
    }

    /**
     * Moves the bar from where it is to progress (0-100) in duration ms.
     */
    public void showProgress(int progress, int duration) {
        // Clamped into 0..100: 130 becomes 100, -5 becomes 0.
        final int target = Math.max(0, Math.min(FULL_PERCENT, progress));
        // Cancelling runs the old animation's cancel handler, which sets its canceled flag, so its
        // end handler neither writes its outdated target nor calls the finish listener.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the bar's current value, so going from 40 to 70 animates through 40..70
        // rather than from 0.
        mAnimator = ValueAnimator.ofInt(mProgressBar.getProgress(), target);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgressValue((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // One flag per listener, so only the animation that was cancelled skips its end work.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Needed because cancel() on an Animator also calls onAnimationEnd after
                // onAnimationCancel.
                if (canceled) {
                    return;
                }
                // Writes the exact target at the end, in case the last animated frame fell short
                // of it.
                setProgressValue(target);
                // Fires every time an animation ends at 100, even one going from 100 to 100.
                if (target == FULL_PERCENT && mOnAnimationFinishListener != null) {
                    mOnAnimationFinishListener.OnAnimationFinish();
                }
            }
        });
        mAnimator.start();
    }

    private void setProgressValue(int value) {
        mProgressBar.setProgress(value);
        mProgressText.setText(value + "%");
    }

    /**
     * The animator is set to null after cancelling, so a later showProgress starts a new one
     * without cancelling a stale one.
     */
    public void onDestroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
