package com.calverex.smart.panelcaller.api;

import android.content.Context;

/**
 * The loading indicator shown while a panel is being prepared: shown, hidden, or turned into an
 * error with a code, a message for the user and one for the log.
 */
public interface IPanelCallerLoading {

    void show(Context context);

    void showError(String code, String uiMsg, String logMessage);

    void hide();
}
