/*
 * Wraps a modal progress dialog that shows a circular progress bar and a cancel label. The
 * constructor builds the dialog at once, so every setter can reach its views right after
 * construction, and showDialog and hideDialog check isShowing first so repeated calls do nothing
 * extra. Callers learn of a cancel in two ways: this class's OnCancelListener fires only when the
 * cancel label is tapped, while listeners passed to setOnViewCancelListener or
 * setOnViewDismissListener are attached to the dialog itself.
 */
package com.calverex.smart.camera.uiview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

public class CloudProgressView {

    protected final Context mContext;
    protected Dialog mAlertDialog;
    /**
     * When false, the key listener consumes the back key, so the dialog can only be closed through
     * the cancel label or hideDialog.
     */
    private boolean mCanBackDismissed = false;
    protected CircularProgressBar mCircleProgressView;
    protected TextView cancelTxt;

    //view layer listeners
    private OnCancelListener onCancelListener;

    public interface OnCancelListener {
        void onCancel();
    }

    public CloudProgressView(Context context) {
        this.mContext = context;
        initDialog();
    }

    private void initDialog() {
        mAlertDialog = new Dialog(mContext, R.style.baseDialog);
        mAlertDialog.setContentView(R.layout.camera_cloud_progress);
        mCircleProgressView = mAlertDialog.findViewById(R.id.circleView);
        cancelTxt = mAlertDialog.findViewById(R.id.tv_cancel);
        // Notifies the view-level listener first, then calls cancel() on the dialog, which also
        // triggers any dialog cancel and dismiss listeners.
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                mAlertDialog.cancel();
            }
        });
        // With outside touches blocked and the back key swallowed while mCanBackDismissed is
        // false, the dialog stays modal until code or the cancel label closes it.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface di, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!mCanBackDismissed) {
                        // Returning true consumes the event, so the dialog's own back handling
                        // never runs.
                        return true;
                    }
                    // When back is allowed, the dialog is cancelled here and false is still
                    // returned, letting normal key handling continue.
                    mAlertDialog.cancel();
                }
                return false;
            }
        });
    }

    public Dialog getAlertDialog() {
        return mAlertDialog;
    }

    public void setOnViewCancelListener(DialogInterface.OnCancelListener cancelListener) {
        if (mAlertDialog != null) {
            mAlertDialog.setOnCancelListener(cancelListener);
        }
    }

    public void setOnViewDismissListener(DialogInterface.OnDismissListener dismissListener) {
        if (mAlertDialog != null) {
            mAlertDialog.setOnDismissListener(dismissListener);
        }
    }

    public void setCancelTxt(String text){
        if (cancelTxt != null){
            cancelTxt.setText(text);
        }
    }

    public void setProgressTxt(int progress, String text){
        if (mCircleProgressView != null) {
            mCircleProgressView.setText(text);
            mCircleProgressView.setProgress(progress);
        }
    }

    /**
     * 隐藏进度
     * @param isHide
     */
    public void hideProgressText(boolean isHide){
        if (mCircleProgressView != null) {
            mCircleProgressView.hideProgressText(isHide);
        }
    }

    /**
     * 以动画方式设置进度和文字
     * @param progress
     * @param text
     */
    public void setProgressWithAnimation(int progress, String text) {
        if (mCircleProgressView != null) {
            mCircleProgressView.setText(text);
            mCircleProgressView.setProgressWithAnimation(progress);
        }
    }

    public void hideDialog() {
        if (isShow()) {
            mAlertDialog.dismiss();
        }
    }

    public void showDialog() {
        if (!isShow()) {
            mAlertDialog.show();
        }
    }

    /**
     * Resets the bar to 0 and hides the dialog; the Dialog object is kept, so showDialog can still
     * be called afterwards.
     */
    public void onDestroy() {
        mCircleProgressView.setProgress(0.0f);
        mCircleProgressView.clearAnimation();
        this.hideDialog();
    }

    public boolean isShow() {
        return mAlertDialog.isShowing();
    }

    /**
     * GONE rather than INVISIBLE, so the label gives up its space in the layout when hidden.
     */
    public void isShowCancel(boolean isShowCancel){
        cancelTxt.setVisibility(isShowCancel?View.VISIBLE:View.GONE);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }
}
