package com.dravafen.baby.protocol;

import android.app.Application;
import android.content.Context;

/**
 * Per-flavor app hooks: onAppCreate runs at startup, and afterAgree runs only after the user
 * accepts the privacy terms.
 */
public interface IFlavor{

    /**
     * app create
     * @param app application
     */
    void onAppCreate(Application app);

    /**
     * 在用户和隐私中点击同意后被调用
     * @param app application
     */
    void afterAgree(Application app);

    /**
     * app event
     * @param action action
     */
    void appRecord(int action);

    /**
     * called on logout
     */
    void logout(Context context);
}
