package com.calverex.smart.ipc.panel.api.dialog;

import android.app.Dialog;

/**
 * The plain IDialog over a platform dialog; it is dismissed with its page when the builder asks
 * for that.
 */
public class DefaultDialogAdapter extends AbsDialog {

    public DefaultDialogAdapter(DialogBuilder builder, Dialog dialog) {
        super(builder, dialog);
    }

    @Override
    public boolean attachLifecycle() {
        return true;
    }
}
