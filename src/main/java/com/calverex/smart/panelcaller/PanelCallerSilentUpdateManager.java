/*
 * Refreshes a product's panel resources in the background. silentUpdate fetches the product record
 * through the model, then passes its id, version and i18n time to updateI18n and its UiInfo to
 * downloadJsBundle. Both of those look up the panel reload service from MicroServiceManager and
 * return quietly when none is registered. Outcomes are only logged, never returned to the caller.
 * The model is created in the constructor and released in onDestroy.
 */
package com.calverex.smart.panelcaller;

import android.os.Bundle;
import android.util.Pair;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.panelapi.AbsPanelReloadService;
import com.calverex.smart.panelapi.IPanelReloadService;
import com.calverex.smart.panelapi.callback.IOnPanelLoadCallback;
import com.calverex.smart.panelcaller.api.AbsPanelSilentUpdateService;
import com.calverex.smart.panelcaller.api.IPanelSilentUpdateService;
import com.calverex.smart.panelcaller.model.PanelCallerSilentUpdateModel;
import com.calverex.smart.panelcaller.utils.ConfigUtil;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;

public class PanelCallerSilentUpdateManager extends AbsPanelSilentUpdateService implements IPanelSilentUpdateService {
    private static final String KEY_CURRENT_UIINFO = "KEY_CURRENT_UIINFO";
    private static final String KEY_CURRENT_UI_VERSION = "KEY_CURRENT_UI_VERSION";
    private static final String KEY_CURRENT_I18N = "KEY_CURRENT_I18N";
    private PanelCallerSilentUpdateModel mSilentUpdateModel;
    public static final String TAG = "PanelCallerSilentUpdateManager";

    public PanelCallerSilentUpdateManager() {
        // Built from the application context taken from MicroContext, so the model does not depend
        // on any screen; onDestroy releases it.
        this.mSilentUpdateModel = new PanelCallerSilentUpdateModel(MicroContext.getApplication());
    }

    /**
     * 静默更新js以及I18n
     *
     * @param pid pid
     */
    @Override
    public void silentUpdate(final String pid) {
        mSilentUpdateModel.getProductBean(pid, new IThingResultCallback<ProductBean>() {
            @Override
            public void onSuccess(ProductBean bean) {
                // A missing ProductBean or a missing UiInfo ends the update with nothing done, so
                // neither i18n nor the JS bundle is refreshed.
                if (null == bean)
                    return;
                UiInfo uiInfo = bean.getUiInfo();
                if (null == uiInfo)
                    return;
                // ConfigUtil splits the UiInfo into a pair whose first value is the UI id and
                // whose second is its version. Here the id is used only in log messages.
                Pair<String, String> ui_info = ConfigUtil.getUiInfos(uiInfo);
                String uiId = ui_info.first;
                String uiVersion = ui_info.second;

                // i18n
                updateI18n(bean.getId(), bean.getProductVer(), bean.getI18nTime());

                // js
                downloadJsBundle(uiId, uiVersion, uiInfo);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 静默更新I18n
     *
     * @param pid
     */
    @Override
    public void updateI18n(final String pid, String pidVer, long i18nTime) {
        // The lookup key is the class name of AbsPanelReloadService, not of the interface. The
        // result is then cast to IPanelReloadService.
        IPanelReloadService panelReloadService = (IPanelReloadService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsPanelReloadService.class.getName());
        if (null == panelReloadService)
            return;
        // A null callback is passed, so the outcome of the i18n preload is not observed here.
        panelReloadService.preloadi18N(pid, pidVer, i18nTime, null);
    }

    /**
     * 静默下载js
     *
     * @param uiId      uiId
     * @param uiVersion uiVersion
     * @param uiInfo    uiInfo
     */
    @Override
    public void downloadJsBundle(final String uiId, String uiVersion, UiInfo uiInfo) {
        IPanelReloadService panelReloadService = (IPanelReloadService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsPanelReloadService.class.getName());
        if (null == panelReloadService)
            return;
        // The preload is driven entirely by the UiInfo. The callbacks only log, with uiId captured
        // for the message, and progress reports are ignored.
        panelReloadService.preloadPanel(uiInfo, new IOnPanelLoadCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(Bundle bundle) {
                RNLog.i(TAG, uiId + " JS download success");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                RNLog.e(TAG, "error: uiId=" + uiId + " JS download fail : " + errorMsg);
            }
        });
    }

    private void updateCurrntUiInfo(String uiId, UiInfo uiinfo) {

    }

    @Override
    public void onDestroy() {
        // The base class is torn down first. The null check keeps onDestroy from failing if the
        // model was never set.
        super.onDestroy();
        RNLog.i(TAG, "onDestroy");
        if (null != mSilentUpdateModel)
            mSilentUpdateModel.onDestroy();
    }
}
