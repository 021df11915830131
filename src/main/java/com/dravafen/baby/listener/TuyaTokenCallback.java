/*
 * Delivers a token string on success, or an integer status code on failure.
 */
package com.dravafen.baby.listener;

public interface TuyaTokenCallback {
    void onResultToken(String token);

    void onFailed(int status);
}
