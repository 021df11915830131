/*
 * Opens the native camera panel that matches a device's UI info, or reports why it cannot. onDeal
 * takes the UiInfo from the PanelBean when that bean is marked as an extra panel UI, and otherwise
 * from the device's product. It then requires the device to still be in the device core cache. For
 * UI type "NA" it matches the UI name against six camera panel names and routes to the matching
 * screen through UrlRouter, with the device ID in the extras. A match returns 1 and posts a
 * panel-open event; no match returns 4. Any other UI type returns 2, and a missing device returns
 * 4 with a toast.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.event.EventSender;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.upgrade.ThingRCTUpdateUtil;
import com.calverex.smart.utils.ToastUtil;

public class DevTypeCheck extends BaseClickDeal<DeviceBean> {

    private static final String TAG = "DevTypeCheck";

    /**
     * Bit 5 of the device attribute, value 32; for example an attribute of 33 gives 33 & 32 = 32,
     * so the flag counts as set.
     */
    private static final long ATTR_ZZ_CAMERA_FLAG = 1 << 5;

    /**
     * Used for routing, toasts and the update check, so it must be non-null whenever onDeal
     * reaches those calls.
     */
    private Activity mActivity;

    /**
     * May be null; it is only read to choose where the UiInfo comes from.
     */
    private PanelBean mPanelBean;

    public DevTypeCheck(Activity activity, PanelBean panelBean) {

        mActivity = activity;
        mPanelBean = panelBean;

    }

    @Override
    public int onDeal(DeviceBean deviceBean) {

        // uiInfo stays null when there is no extra-UI PanelBean and deviceBean is null, but the
        // device check below then short-circuits before uiInfo is read.
        UiInfo uiInfo = null;
        if (mPanelBean != null && mPanelBean.isExtraPanelUi()) {
            uiInfo = mPanelBean.getUiInfo();
        } else if (deviceBean != null) {
            ProductBean productBean = deviceBean.getProductBean();
            uiInfo = productBean.getUiInfo();
        }

        int res;
        boolean opened = false;
        // The device must be non-null and still present in the core cache under its ID; otherwise
        // the no-device toast is shown and 4 is returned.
        if (deviceBean != null && BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(deviceBean.getDevId()) != null) {
            // Only type "NA" is handled here; every other type skips all routing and returns 2,
            // leaving opened false.
            if ("NA".equals(uiInfo.getType())) {
                // Names are compared exactly and case-sensitively, and an empty name matches no
                // branch, so it ends in the fallback below.
                if (!TextUtils.isEmpty(uiInfo.getName()) && (uiInfo.getName().equals("commonCamera"))) {
                    // 摄像机面板
                    gotoCameraPanel(deviceBean);
                    opened = true;
                } else if (!TextUtils.isEmpty(uiInfo.getName()) && (uiInfo.getName().equals("CameraPbList"))) {
                    // 门铃
                    gotoDoorBellCameraPanel(deviceBean);
                    opened = true;
                } else if (!TextUtils.isEmpty(uiInfo.getName()) && (uiInfo.getName().equals("TOSEECamera"))) {
                    // toco camera
                    gotoTocoCameraPanel(deviceBean);
                    opened = true;
                } else if (!TextUtils.isEmpty(uiInfo.getName()) && (uiInfo.getName().equals("commonCamera2"))) {
                    // 摄像机面板 2
                    gotoCameraPanel2(deviceBean);
                    opened = true;
                } else if (!TextUtils.isEmpty(uiInfo.getName()) && (uiInfo.getName().equals("ipcBaseStation"))) {
                    // 摄像机基站
                    gotoCameraBaseStationPanel(deviceBean);
                    opened = true;
                } else if (!TextUtils.isEmpty(uiInfo.getName()) && (uiInfo.getName().equals("singleHalfFisheyeCamera"))) {
                    // 摄像机面板 3
                    gotoCameraPanel3(deviceBean);
                    opened = true;
                } else {

                    // No known panel name: a device carrying the camera flag bit gets a "not
                    // support" toast, and any other device triggers the update check. Both paths
                    // return 4.
                    if ((deviceBean.getAttribute() & ATTR_ZZ_CAMERA_FLAG)
                            == ATTR_ZZ_CAMERA_FLAG) {
                        ToastUtil.shortToast(mActivity.getBaseContext(), "camera version not support.");
                        RNLog.e("error:", "camera version not support.");
                    } else {
                        ThingRCTUpdateUtil.getInstance(mActivity).check();
                        RNLog.e("error:", "cannot find panel by uiName");
                    }

                }

                // opened is true only when one of the six routing branches ran.
                res = opened ? 1 : 4;
            } else {
                res = 2;
            }
        } else {
            ToastUtil.showToast(mActivity, R.string.no_device_found);
            RNLog.e("error:", mActivity.getString(R.string.no_device_found));
            res = 4;
        }

        // The event is sent only after a panel was routed, so deviceBean is known to be non-null
        // here.
        if (opened) {
            EventSender.notifyPanelOpen(deviceBean.getDevId(), -1L);
        }

        return res;
    }

    /**
     * Base station screen; only the device ID is passed, under "extra_camera_uuid".
     */
    private void gotoCameraBaseStationPanel(DeviceBean deviceBean) {
        RNLog.i(TAG, "gotoCameraBaseStationPanel");

        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "ipc_base_station").putExtras(bundle));
    }

    /**
     * Same extras as the base station route, but a different route name.
     */
    private void gotoCameraPanel3(DeviceBean deviceBean) {
        RNLog.i(TAG, "gotoCameraPanel3");

        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "ipc_camera_panel_3").putExtras(bundle));
    }

    /**
     * Puts the ID directly on the router builder instead of through a Bundle; the key is the same.
     */
    private void gotoTocoCameraPanel(DeviceBean deviceBean) {
        RNLog.i(TAG, "gotoTocoCameraPanel");
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "toco_camera_panel").putString("extra_camera_uuid", deviceBean.getDevId()));
    }


    /**
     * The only camera routes that also pass name, product ID, share flag and local key are this
     * one and gotoCameraPanel2.
     */
    private void gotoCameraPanel(DeviceBean deviceBean) {
        RNLog.i(TAG, "gotoCameraPanel");

        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        bundle.putString("extra_camera_name", deviceBean.getName());
        bundle.putString("extra_camera_product_id", deviceBean.getProductId());
        bundle.putBoolean("extra_camera_is_share", deviceBean.getIsShare());
        bundle.putString("extra_camera_local_key", deviceBean.getLocalKey());
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "camera_panel").putExtras(bundle));
    }

    /**
     * Builds the same extras as gotoCameraPanel; only the route name "camera_panel_2" differs.
     */
    private void gotoCameraPanel2(DeviceBean deviceBean) {
        RNLog.i(TAG, "gotoCameraPanel2");

        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        bundle.putString("extra_camera_name", deviceBean.getName());
        bundle.putString("extra_camera_product_id", deviceBean.getProductId());
        bundle.putBoolean("extra_camera_is_share", deviceBean.getIsShare());
        bundle.putString("extra_camera_local_key", deviceBean.getLocalKey());
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "camera_panel_2").putExtras(bundle));
    }

    /**
     * Doorbell screen gets only the device ID.
     */
    private void gotoDoorBellCameraPanel(DeviceBean deviceBean) {
        RNLog.i(TAG, "gotoDoorBellCameraPanel");
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "doorbell_camera_panel").putString("extra_camera_uuid", deviceBean.getDevId()));
    }


    /**
     * No state is held that would need undoing on cancel.
     */
    @Override
    public void onCancel() {

    }


}
