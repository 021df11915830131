package com.calverex.smart.panelcaller.api;

import com.calverex.smart.sdk.bean.UiInfo;

/**
 * Background refresh of a product panel: translations, the JS bundle, or both through
 * silentUpdate.
 */
public interface IPanelSilentUpdateService {

    /**
     * 静默更新js以及I18n
     *
     * @param pid pid
     */
    void silentUpdate(String pid);

    /**
     * 静默更新I18n
     *
     * @param pid
     */
    void updateI18n(final String pid, String pidVer, long i18nTime);

    /**
     * 静默下载js
     *
     * @param uiId      uiId
     * @param uiVersion uiVersion
     * @param uiInfo    uiInfo
     */
    void downloadJsBundle(final String uiId, String uiVersion, UiInfo uiInfo);


}
