package com.calverex.smart.camera.base.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.business.HBusiness;
import com.calverex.smart.camera.utils.L;

/**
 * The theme of the camera settings pages opened from a panel ("remote setting theme"): a panel
 * loads its camera's UI config from the cloud and keeps the theme it names; the settings page
 * pushes that theme when it opens.
 */
public class CameraSettingThemeUtils {

    private static final String TAG = "CameraSettingThemeUtils";

    private static volatile int sRemoteSettingThemeId = CameraUIThemeUtils.THEME_LIGHT;

    /** Told when the config request starts and once it is answered (whatever the answer). */
    public interface OnGetCameraUIConfigListener {
        void onStart();

        void onSuccess();
    }

    private CameraSettingThemeUtils() {
    }

    public static int getRemoteSettingThemeId() {
        return sRemoteSettingThemeId;
    }

    public static void setRemoteSettingThemeId(int themeId) {
        sRemoteSettingThemeId = themeId;
    }

    public static void getCameraThemeUI(Context context, HBusiness business, String devId, int defaultThemeId, int panelType) {
        getCameraThemeUI(context, business, devId, defaultThemeId, panelType, null);
    }

    /**
     * Loads the UI config of camera devId for a panel of panelType (1: the black panel, 2: the
     * others). The config's "theme" becomes the remote setting theme; without one, or when the
     * request fails, defaultThemeId does.
     */
    public static void getCameraThemeUI(Context context, HBusiness business, String devId, int defaultThemeId, int panelType,
                                        final OnGetCameraUIConfigListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        business.getCameraUIConfig(devId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject result, String apiName) {
                L.e(TAG, "getCameraUIConfig fail, panel type " + panelType);
                setRemoteSettingThemeId(defaultThemeId);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject result, String apiName) {
                Integer theme = result == null ? null : result.getInteger("theme");
                setRemoteSettingThemeId(theme != null && theme > 0 ? theme : defaultThemeId);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }
}
