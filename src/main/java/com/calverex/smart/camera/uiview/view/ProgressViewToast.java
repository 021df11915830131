/*
 * Wraps a CircularProgressBar in a toast so progress can float over the screen. The constructor
 * sizes the bar to the thing_dp_120 dimension, centers it in a transparent vertical layout of the
 * same size and builds a long-duration, centered toast around it. The setters then forward text
 * and progress to the bar, and show displays the toast.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calverex.smart.ipc.camera.ui.R;

public class ProgressViewToast {
    protected Toast mToast;
    protected CircularProgressBar mCircleProgressView;

    public ProgressViewToast(Context context) {
        // getDimension returns pixels as a float; the cast drops any fraction.
        int dimension =(int) context.getResources().getDimension(R.dimen.thing_dp_120);
        mCircleProgressView = new CircularProgressBar(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dimension, dimension);
        mCircleProgressView.setLayoutParams(layoutParams);

        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LinearLayout.LayoutParams(dimension, dimension));
        layout.addView(mCircleProgressView);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        mToast = toast;
    }

    public void setProgressTxt(int progress, String txt) {
        if (mCircleProgressView != null) {

            mCircleProgressView.setText(txt);
            mCircleProgressView.setProgress(progress);

        }
    }

    public void hideProgressText(boolean hide) {
        if (mCircleProgressView != null) {
            mCircleProgressView.hideProgressText(hide);
        }
    }

    /**
     * Text is set before progress, the same order as in setProgressTxt.
     */
    public void setProgressWithAnimation(int progress, String txt) {
        if (mCircleProgressView != null) {
            mCircleProgressView.setText(txt);
            mCircleProgressView.setProgressWithAnimation(progress);
        }
    }

    /**
     * The toast is built once in the constructor, so repeated calls show the same view with
     * whatever progress it currently holds.
     */
    public void show() {
        mToast.show();
    }

}
