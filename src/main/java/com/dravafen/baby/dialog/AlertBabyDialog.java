package com.dravafen.baby.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.dravafen.baby.R;

/**
 * Alerts about a baby device: the device was lost (unbound from the account), or Bluetooth went
 * off. The choice is reported to the listener as an index: 0 for the positive button (pair again /
 * restart Bluetooth), 1 for cancel.
 */
public class AlertBabyDialog {
    public static final int WHICH_CONFIRM = 0;
    public static final int WHICH_CANCEL = 1;

    private final Context context;
    private final ClickListener listener;
    private Dialog dialog;

    public interface ClickListener {
        void click(int which);
    }

    public AlertBabyDialog(Context context, ClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public Dialog builderDeviceLost() {
        return build(0, R.string.device_has_unbinded, R.string.confirm);
    }

    public Dialog builderTurnoffBluetooth() {
        return build(R.string.bluetooth_title, R.string.str_tip_bluetooth_off, R.string.confirm);
    }

    /**
     * titleId 0 shows no title.
     */
    private Dialog build(int titleId, int messageId, int positiveId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        dialog = builder
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(positiveId, (d, which) -> onItemClick(WHICH_CONFIRM))
                .setNegativeButton(R.string.cancel, (d, which) -> onItemClick(WHICH_CANCEL))
                .create();
        return dialog;
    }

    private void onItemClick(int which) {
        if (listener != null) {
            listener.click(which);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
