/*
 * Follows a send from its start through integer progress updates to success or failure.
 */
package com.dravafen.baby.listener;

public interface OnSendResult {
    void onSuccess();

    void onFail();

    void onStartSend();

    void onProgressValue(int value);
}
