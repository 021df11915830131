package com.dravafen.baby.utils;

import android.content.Context;
import android.app.AlertDialog;

import com.dravafen.baby.R;

/**
 * A two-button message dialog: a title and a message, the confirm button on the left and cancel
 * on the right. One instance shows one dialog at a time.
 */
public class AlertUtils {

    /**
     * The buttons of the dialog: onLeft for confirm, onRight for cancel.
     */
    public interface OnClickListener {
        void onLeft();

        void onRight();
    }

    /**
     * The same two buttons, named by what they do.
     */
    public interface IClickButton {
        void ensure();

        void cancel();
    }

    private String title;
    private String msg;
    private AlertDialog dialog;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void displayDialog(Context activity, OnClickListener listener) {
        closeDialog();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, (d, which) -> listener.onLeft())
                .setNegativeButton(R.string.cancel, (d, which) -> listener.onRight())
                .create();
        dialog.show();
    }

    public void displayDialog(Context activity, IClickButton clickButton) {
        displayDialog(activity, new OnClickListener() {
            @Override
            public void onLeft() {
                clickButton.ensure();
            }

            @Override
            public void onRight() {
                clickButton.cancel();
            }
        });
    }

    /**
     * The same dialog, as the older screens ask for it.
     */
    public void displayDiago(Context context, IClickButton clickButton) {
        displayDialog(context, clickButton);
    }

    public boolean isShowDiglog() {
        return dialog != null && dialog.isShowing();
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
