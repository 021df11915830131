package com.calverex.smart.ipc.panel.api.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A dialog built by DialogBuilder, as the screens handle it: shown, dismissed or cancelled, its
 * title and cancel behaviour, and the platform dialog behind it.
 */
public interface IDialog {

    void show();

    boolean isShowing();

    void dismiss();

    void cancel();

    void setCancelable(boolean cancelable);

    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    void setCanceledOnTouchOutside(boolean cancel);

    void setTitle(String title);

    Dialog getDialog();
}
