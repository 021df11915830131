package com.dravafen.baby.dialog;

import android.content.Context;

/**
 * The app's iOS-style alert (a title, a message and up to two buttons), the same dialog as the
 * iOS-style widget library's: builder() first, then the setters, then show().
 */
public class AlertDialog extends com.ios.widget.dialog.AlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }
}
