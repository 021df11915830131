package com.dravafen.baby.listener;

public interface OnConnectStatusCallback {
    void onConnectStart();

    /**
     * The success callback carries the alert switch state, so implementations must check it.
     */
    void onConnectSuccessful(boolean isAlertOpen);

    void onConnectFailure();

}
