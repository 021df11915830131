/*
 * Follows a close-alert request through its start to success, or to failure with a message.
 */
package com.dravafen.baby.listener;

public interface OnCloseAlertListener {
    void onCloseAlertStart();

    void onCloseAlertSuccessful();

    void onCloseAlertFailure(String msg);
}
