package com.dravafen.app.service;

import android.content.Context;
import android.content.Intent;

/**
 * The app's long-running service: started once from the application, it runs the GPS tracking
 * and its dialogs of BaseDialogGpsService.
 */
public class CheckAppService extends BaseDialogGpsService {

    /**
     * Starts the service; starting it again while it runs reaches the running instance.
     */
    public static void schedule(Context context) {
        context.startService(new Intent(context, CheckAppService.class));
    }
}
