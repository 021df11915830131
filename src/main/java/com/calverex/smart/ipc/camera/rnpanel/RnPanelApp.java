/*
 * Router module entry that acts only on the "rn_camera_panel" path. It first tells the camera
 * panel service that the panel is being entered. It then either redirects to "camera_panel_2" when
 * the debug tool asks for it, or starts the HD React Native panel activity on pads and the phone
 * panel activity elsewhere.
 */
package com.calverex.smart.ipc.camera.rnpanel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.base.log.ThingCameraL;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.camera.rnpanel.activity.TRCTSmartCameraHDPanelActivity;
import com.calverex.smart.ipc.camera.rnpanel.activity.TRCTSmartCameraPanelActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.debugtool.api.IPCDebugToolService;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelService;
import com.calverex.stencil.utils.PadUtil;

public class RnPanelApp extends ModuleApp {

    private final static String TAG = "RnPanelApp";

    @Override
    public void route(Context context, String urlPath, Bundle bundle, int requestCode) {
        if(TextUtils.equals(urlPath, "rn_camera_panel")){
            // enterPanel runs before the destination is chosen, so it is called whichever branch
            // follows.
            AbsCameraPanelService service = (AbsCameraPanelService) MicroContext.findServiceByInterface(AbsCameraPanelService.class.getName());
            if (service != null) {
                service.enterPanel(urlPath, bundle);
            }

            IPCDebugToolService debugToolService = (IPCDebugToolService) MicroContext.getServiceManager().findServiceByInterface(IPCDebugToolService.class.getName());
            if (debugToolService != null && debugToolService.isRnPanel2BlackPanel()) {
                Bundle b = new Bundle();
                // The device id is moved from the "devId" key to "extra_camera_uuid" for the other
                // panel. This dereferences bundle, so a null bundle fails here.
                b.putString("extra_camera_uuid", bundle.getString("devId"));
                UrlRouter.execute(new UrlBuilder(context, "camera_panel_2").putExtras(b));
            } else {
                ThingCameraL.i(TAG, "Route", "Enter", "0", "url_RNPanel");

                // The pad branch casts context to Activity for the slide-in transition, so a
                // non-Activity context would throw ClassCastException.
                if (PadUtil.isPad()) {
                    IntentUtils.startActivity(context, bundle, requestCode,
                            TRCTSmartCameraHDPanelActivity.class);

                    ((Activity) context).overridePendingTransition(R.anim.slide_bottom_to_top,
                            R.anim.slide_none_medium_time);

                } else {
                    IntentUtils.startActivity(context, bundle, requestCode,
                            TRCTSmartCameraPanelActivity.class);
                }
            }
        }
    }
}
