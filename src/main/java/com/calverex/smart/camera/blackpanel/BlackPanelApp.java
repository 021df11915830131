/*
 * Routes module navigation requests: every path is first forwarded to the camera panel service
 * when one is registered, and only the path camera_panel_2 also opens the camera panel screen with
 * the caller's bundle and request code.
 */
package com.calverex.smart.camera.blackpanel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.base.utils.ActivityHDUtil;
import com.calverex.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelService;

public class BlackPanelApp extends ModuleApp {
    private static final String TAG = "BlackPanelApp";

    String[] lockCategory = {"videolock_1w_1","wf_jtmspro","photolock_1w_1","mk_1w_3","wf_jtmsbh"};

    @Override
    public void route(Context context, String path, Bundle bundle, int requestCode) {
        // The service is looked up by interface name on each call; when none is registered, the
        // forward is skipped and routing still continues.
        AbsCameraPanelService absCameraPanelService = MicroContext.findServiceByInterface(AbsCameraPanelService.class.getName());
        if (absCameraPanelService != null)
            absCameraPanelService.enterPanel(path,bundle);

        if (TextUtils.equals(path,"camera_panel_2")) {
            ActivityHDUtil.startActivity(context, bundle, requestCode, CameraPanelActivity.class);
        }

    }
}
