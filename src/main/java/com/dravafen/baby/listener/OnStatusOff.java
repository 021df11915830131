/*
 * Returns either an integer status code or, on error, a message string.
 */
package com.dravafen.baby.listener;

public interface OnStatusOff {
    void onStatus(int status);

    void onError(String msg);
}
