package com.dravafen.baby.listener;

public interface OnConnectStatusCallback {
    void onConnectStart();

    /**
     * The success callback still carries a flag, so implementations must check it.
     */
    void onConnectSuccessful(boolean successful);

    void onConnectFailure();

}
