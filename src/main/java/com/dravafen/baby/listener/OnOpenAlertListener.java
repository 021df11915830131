/*
 * Follows an open-alert request through its start to success, or to failure with a message.
 */
package com.dravafen.baby.listener;

public interface OnOpenAlertListener {
    void onOpenAlertStart();

    void onOpenAlertSuccessful();

    void onOpenAlertFailure(String msg);
}
