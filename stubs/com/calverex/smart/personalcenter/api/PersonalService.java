// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.personalcenter.api;

import com.calverex.smart.api.service.MicroService;

/** The app's personal centre as the camera module reaches it through the service registry (nothing registers one). */
public class PersonalService extends MicroService {
    /** The route of the voice-assistant page with the given title; the stand-in has no such page (null). */
    public String getEchoUrl(String title) {
        return null;
    }
}
