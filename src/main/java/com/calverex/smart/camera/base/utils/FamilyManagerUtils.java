package com.calverex.smart.camera.base.utils;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;

/**
 * The current family as the camera pages need it, read from the family service. Without that
 * service the home id is 0 (no family) and nothing is restricted.
 */
public class FamilyManagerUtils {

    private FamilyManagerUtils() {
    }

    private static AbsFamilyService getFamilyService() {
        return MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    public static long getCurrentHomeId() {
        AbsFamilyService service = getFamilyService();
        return service == null ? 0L : service.getCurrentHomeId();
    }

    /**
     * Whether the user's role in the current family keeps them from admin actions (e.g. removing
     * or restarting a camera).
     */
    public static boolean isAdminPermissionRestricted() {
        AbsFamilyService service = getFamilyService();
        return service != null && !service.curAdminFamilyHasPermission();
    }
}
