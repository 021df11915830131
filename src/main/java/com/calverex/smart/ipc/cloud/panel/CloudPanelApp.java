/*
 * Module entry whose route handler ignores every URI, so routing here starts nothing.
 */
package com.calverex.smart.ipc.cloud.panel;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.module.ModuleApp;

public class CloudPanelApp extends ModuleApp {
    @Override
    public void route(Context context, String uri, Bundle bundle, int requestCode) {
    }
}
