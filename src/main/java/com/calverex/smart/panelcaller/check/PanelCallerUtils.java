/*
 * Static helpers that the panel checks use to decide what to download and then open a device
 * panel. The updateUi overloads start UI package downloads through ThingUIDownloadManager. The
 * updateI18n overloads start language downloads through I18nUpdateModel. needUpdateI18n combines
 * the language file on disk, the current-language region inside it and a stored downloaded-once
 * flag to decide whether a download is needed. The goto methods build a launch Bundle and execute
 * a router route: panel_rn or rn_camera_panel for React Native panels, and panel_h5 for web
 * panels.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.MD5Util;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.rctpackage.caller.api.CameraRCTPackageCallerService;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.event.EventSender;
import com.calverex.smart.panelcaller.utils.ConfigUtil;
import com.calverex.smart.panelcaller.utils.DeviceCoreProxy;
import com.calverex.smart.panelcaller.utils.FileUtil;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.stencil.global.model.I18nUpdateModel;
import com.calverex.stencil.global.model.ThingUIDownloadManager;
import com.calverex.stencil.utils.StorageUtil;
import com.calverex.stencil.utils.ThingRCTFileUtil;

import java.io.File;
import java.util.List;

public final class PanelCallerUtils {
    private static final String TAG = "PanelCallerUtils";

    /**
     * Prefix of the preference key, which is hashed together with product key and i18n time, then
     * suffixed with the app language.
     */
    private static final String I18N_DOWNLOADED_ONCE = "i18n_downloaded_";

    private PanelCallerUtils() {
    }

    /**
     * Null-safe, so callers may pass a missing PanelBean.
     */
    static boolean isExtraUi(PanelBean panelBean) {
        return panelBean != null && panelBean.isExtraPanelUi();
    }

    public static void updateUi(DeviceBean devBean, long groupId, String uiid, String uiVer) {
        ThingUIDownloadManager.getInstance()
                .startDownloader(devBean, groupId, 1, uiid, uiVer);
    }

    public static void updateUi(String devId, long groupId, UiInfo uiInfo) {
        // Nothing is downloaded without UI data, since the id and version come from it.
        if (uiInfo == null || uiInfo.getUi() == null) {
            return;
        }
        // getUiInfos gives the UI id as first and the UI version as second.
        String uiId = ConfigUtil.getUiInfos(uiInfo).first;
        String uiVer = ConfigUtil.getUiInfos(uiInfo).second;

        ThingUIDownloadManager.getInstance()
                .startDownloader(devId, groupId, 1, uiId, uiVer, uiInfo.getAppRnVersion(), uiInfo.getType(), uiInfo.getPhase());
    }

    public static void updateUi(UiInfo uiInfo) {
        if (uiInfo == null || uiInfo.getUi() == null) {
            return;
        }
        String uiId = ConfigUtil.getUiInfos(uiInfo).first;
        String uiVer = ConfigUtil.getUiInfos(uiInfo).second;

        ThingUIDownloadManager.getInstance()
                .startDownloader(1, uiId, uiVer, uiInfo.getAppRnVersion(), uiInfo.getType(), uiInfo.getPhase());
    }

    /**
     * The Activity is not used; this only delegates.
     */
    public static I18nUpdateModel updateI18n(Activity mActivity, String productId, long i18nTime) {
        return updateI18n(productId, i18nTime);
    }

    /**
     * Returns the model right after starting the server update, so the caller gets the download
     * object.
     */
    public static I18nUpdateModel updateI18n(String productId, long i18nTime) {
        I18nUpdateModel i18nModel = new I18nUpdateModel();
        i18nModel.updateI18nFromServer(productId, i18nTime);
        return i18nModel;
    }

    public static I18nUpdateModel updateI18n(Activity mActivity, String productId, String productVer, long i18nTime) {

        return updateI18n(productId, productVer, i18nTime);
    }

    public static I18nUpdateModel updateI18n(String productId, String productVer, long i18nTime) {
        I18nUpdateModel i18nModel = new I18nUpdateModel();
        i18nModel.updateI18nFromServer(productId, productVer, i18nTime);

        return i18nModel;
    }

    public static boolean needUpdateI18n(String productId, long i18nTime) {
        // An empty product version is passed through, so key and file name are built as for a
        // product without a version.
        return needUpdateI18n(productId, "", i18nTime);
    }

    public static boolean needUpdateI18n(String productId, String productVer, long i18nTime) {
        // An empty or null product id never triggers a download.
        if (TextUtils.isEmpty(productId)) {
            RNLog.e(TAG, "error: -- ProductId is Null!! : " + productId);
            return false;
        }
        // An i18n time of 0 or less means there is nothing to fetch, so the result is false.
        if (i18nTime > 0) {
            if (ThingRCTFileUtil.isI18nExists(productId, productVer, i18nTime)) {
                // With the file present, a download is needed only when the current language's
                // region is missing and the downloaded-once flag for this product, version, time
                // and language is not set; either one being true skips it.
                return !existI18nRegions(productId, productVer, i18nTime) && !getLangExsitStatus(productId, productVer, i18nTime);
            } else {
                return true;
            }
        }
        return false;
    }

    public static boolean needUpdateI18n(DeviceBean devBean) {
        // The bean must be non-null, since its product id, version and i18n time are read
        // directly.
        return needUpdateI18n(devBean.getProductId(), devBean.getProductVer(), devBean.getI18nTime());
    }

    private static boolean getLangExsitStatus(String productId, String productVer, long time) {
        // The MD5 Base64 hash covers prefix, product key and time, and the language is appended
        // unhashed, so each language gets its own flag.
        String result = MD5Util.md5AsBase64(I18N_DOWNLOADED_ONCE + ThingRCTFileUtil.getProductKey(productId, productVer) + time) + ThingUtil.getLang(MicroContext.getApplication());
        return ThingSecurityPreferenceGlobalUtil.getBoolean(result);
    }

    public static void setLangExsitStatus(DeviceBean devBean, boolean exist) {
        setLangExsitStatus(devBean.getProductId(), devBean.getProductVer(), devBean.getI18nTime(), exist);
    }

    public static void setLangExsitStatus(String productId, long i18nTime, boolean exist) {
        setLangExsitStatus(productId, "", i18nTime, exist);
    }

    public static void setLangExsitStatus(String productId, String productVer, long i18nTime, boolean exist) {
        // Must build the key exactly as getLangExsitStatus does, or a stored flag would never be
        // found.
        String result = MD5Util.md5AsBase64(I18N_DOWNLOADED_ONCE + ThingRCTFileUtil.getProductKey(productId, productVer) + i18nTime) + ThingUtil.getLang(MicroContext.getApplication());
        ThingSecurityPreferenceGlobalUtil.set(result, exist);
    }

    public static boolean existI18nRegions(DeviceBean devBean) {
        return existI18nRegions(devBean.getProductId(), devBean.getProductVer(), devBean.getI18nTime());
    }

    public static boolean existI18nRegions(String productId, long i18nTime) {
        return existI18nRegions(productId, "", i18nTime);
    }

    public static boolean existI18nRegions(String productId, String productVer, long i18nTime) {
        // Checks the i18n file named for product, version and time for a region matching the app's
        // current language.
        return FileUtil.isLangJsonRegionExists(ThingRCTFileUtil.getI18nFileName(productId, productVer, i18nTime), ThingUtil.getLang(MicroContext.getApplication()));
    }

    public static void gotoRNActivity(Activity activity, DeviceBean deviceBean, long groupId, PanelBean panelParams, Bundle launchExtraData) {
        RNLog.i(TAG, "gotoRNActivity");

        // The open event is sent before any checks, so it fires even if the method later returns
        // without routing.
        EventSender.notifyPanelOpen(deviceBean.getDevId(), groupId);

        final PanelBean params;
        if (panelParams == null) {
            // With no PanelBean given, one is built from the device alone.
            params = new PanelBean(deviceBean, null);
        } else {
            // 统一使用传入的DeviceBean
            panelParams.setDeviceBean(deviceBean);
            params = panelParams;
        }

        // Every later value (ui id, version, path, product id) is derived from this UiInfo.
        UiInfo uiInfo = params.revealUiInfo();

        Pair<String, String> uiVersion = ConfigUtil.getUiInfos(uiInfo);
        String uiId = uiVersion.first;
        String version = uiVersion.second;
        Bundle bundle = new Bundle();
        if (launchExtraData != null) {
            // Caller extras go in first, so the panel keys below overwrite any with the same name.
            bundle.putAll(launchExtraData);
        }
        bundle.putString("gwId", deviceBean.getDevId());
        bundle.putString("devId", deviceBean.getDevId());
        // The panel directory name combines the UI id, UI version and app RN version from the
        // UiInfo.
        bundle.putString("uiPath", ThingRCTFileUtil.generateRNFileDirName(uiId, version, uiInfo.getAppRnVersion()));
        bundle.putBoolean("share", deviceBean.getIsShare());
        bundle.putString("uiid", uiId);
        bundle.putString("uiVERSION", version);
        bundle.putString("extra_panel_pid", params.revealPid());
        bundle.putString("extra_panel_pidVer", params.revealPver());
        bundle.putLong("extra_panel_i18time", params.reveralI18nTime());
        bundle.putSerializable("extra_panel_uiinfo", uiInfo);
        if (deviceBean.isBluetooth()) {
            // Only Bluetooth devices get their UUID as ble_address.
            bundle.putString("ble_address", deviceBean.getUuid());
        }

        if (-1 != groupId){
            bundle.putLong("extra_group_id", groupId);
        }

        AbsRelationService absRelationService = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        // When the current group id is 0 the method returns here, after the open event was sent
        // but before any route is executed.
        if ( absRelationService.getCurrentGid() == 0) {
            return;
        }
        long currentGid = absRelationService.getCurrentGid();
        List<BlueMeshBean> blueMeshBeans = DeviceCoreProxy.getInjectorEntrance().getRelationCacheByGid().getMeshListByGid(currentGid);
        if (blueMeshBeans != null && !blueMeshBeans.isEmpty()) {
            // Only the first mesh of the current group is passed on.
            bundle.putString("meshId", blueMeshBeans.get(0).getMeshId());
        }

        // Camera devices go to the camera panel route with needCamera set; all others use
        // panel_rn.
        if (isIPC(deviceBean)) {
            bundle.putBoolean("needCamera", true);
            UrlBuilder urlBuilder = UrlRouter.makeBuilder(activity, "rn_camera_panel")
                    .putExtras(bundle);
            UrlRouter.execute(urlBuilder);
        } else {
            UrlBuilder urlBuilder = UrlRouter.makeBuilder(activity, "panel_rn")
                    .putExtras(bundle);
            UrlRouter.execute(urlBuilder);
        }
    }

    /**
     * Opens a React Native panel by product and UiInfo alone, without a device, so no device keys,
     * open event or mesh id are added.
     */
    public static void gotoUniversalRNActivity(Activity activity, String productId, long i18nTime, UiInfo uiInfo, Bundle launchExtraData) {
        RNLog.i(TAG, "gotoUniversalRNActivity");

        Pair<String, String> uiVersion = ConfigUtil.getUiInfos(uiInfo);
        String uiId = uiVersion.first;
        String version = uiVersion.second;
        Bundle bundle = new Bundle();
        if (launchExtraData != null) {
            bundle.putAll(launchExtraData);
        }

        bundle.putString("uiPath", ThingRCTFileUtil.generateRNFileDirName(uiId, version, uiInfo.getAppRnVersion()));
        bundle.putString("uiid", uiId);
        bundle.putString("uiVERSION", version);

        // The UiInfo is sent twice: as a JSON string under uiInfo and as a Serializable under
        // extra_panel_uiinfo.
        bundle.putString("uiInfo", JSON.toJSONString(uiInfo));
        bundle.putString("productId", productId);
        bundle.putLong("lang_timestamp", i18nTime);

        bundle.putString("extra_panel_pid", productId);
        bundle.putLong("extra_panel_i18time", i18nTime);
        bundle.putSerializable("extra_panel_uiinfo", uiInfo);

        UrlBuilder urlBuilder = UrlRouter.makeBuilder(activity, "panel_rn")
                .putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    /**
     * Returns false when the camera service is not registered, so such devices take the ordinary
     * RN route.
     */
    private static boolean isIPC(DeviceBean deviceBean) {
        boolean newIFull = false;

        CameraRCTPackageCallerService service = (CameraRCTPackageCallerService) MicroServiceManager.getInstance().findServiceByInterface(CameraRCTPackageCallerService.class.getName());
        // 判断是否是摄像头，走摄像头界面
        if (service != null) {
            newIFull = service.isIPCCategory(deviceBean.devId);
        }

        return newIFull;
    }


    /**
     * Opens the web panel for a device from an index.html cached under the deletable cache
     * directory.
     */
    public static void gotoH5Activity(Activity activity, DeviceBean deviceBean, String productId, String uiId, long groupId) {
        RNLog.i(TAG, "gotoH5Activity");

        EventSender.notifyPanelOpen(deviceBean.getDevId(), groupId);

        String mGwId = deviceBean.getDevId();
        Bundle bundle = new Bundle();
        bundle.putString("Title", deviceBean.getName());
        bundle.putBoolean("Refresh", false);
        bundle.putBoolean("Toolbar", true);
        bundle.putBoolean("from_pannel", true);
        bundle.putString("gwId", mGwId);
        bundle.putString("devId", mGwId);
        bundle.putString("version", deviceBean.getVerSw());
        bundle.putBoolean("supportGroup", deviceBean.isSupportGroup());
        bundle.putString("productId", productId);
        bundle.putBoolean("share", deviceBean.getIsShare());
        bundle.putString("Uri", "file://" + StorageUtil.getThingDeletableCacheDirectory() + "/h5/" + uiId + File.separator + "index.html");
        // -1 means no group, so extra_group_id is set only for a real group.
        if (-1 != groupId){
            bundle.putLong("extra_group_id", groupId);
        }
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(activity, "panel_h5")
                    .putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }
}
