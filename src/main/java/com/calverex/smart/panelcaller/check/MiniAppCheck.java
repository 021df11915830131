/*
 * Decides whether a device tap should open a mini app and, if so, routes to it. The UiInfo is
 * taken from the PanelBean when it carries an extra panel UI, otherwise from the device's
 * ProductBean. A mini app is opened when that UiInfo has the mini-app type or when a mini-app id
 * was passed in. The launch bundle carries the built app URI, the device id, the optional group id
 * and the loading flag. onDeal returns 1 when it routed, 4 on a missing UiInfo or Activity, and 2
 * to let the next check handle the tap.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panelcaller.PanelCallerLoadingActivity;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;

import java.util.ArrayList;

/**
 * 根据 UiInfo 判断是否为小程序面板，是则通过路由打开对应的小程序。
 * 优先使用传入的 miniAppId，否则使用 UiInfo 中的 bizClientId。
 */
public class MiniAppCheck extends BaseClickDeal<DeviceBean> {

    private static final String TAG = "MiniAppCheck";

    private static final String MINI_APP_ROUTE_SCHEME = "miniApp";
    private static final String MINI_APP_URL_SCHEME = "godzilla";

    /**
     * UiInfo type string that marks a mini-app panel, compared case-sensitively in onDeal.
     */
    private static final String UI_INFO_TYPE_MINI_APP = "SMART_MINIPG";

    private final Activity context;

    /**
     * Optional; when it reports an extra panel UI, its UiInfo takes priority over the device's.
     */
    private final PanelBean panelBean;
    /**
     * Caller extras, copied rather than modified before the mini-app keys are added.
     */
    private final Bundle launchExtraData;

    /**
     * -1 means no group, and then the groupId key is left out of the bundle; only the
     * five-argument constructor sets a real value.
     */
    private long groupId = -1;

    /**
     * When non-null it both forces the mini-app route and overrides the UiInfo's bizClientId.
     */
    private final String miniAppId;

    public MiniAppCheck(Activity context, PanelBean panelBean, Bundle bundle, String miniAppId) {
        this.context = context;
        this.panelBean = panelBean;
        this.launchExtraData = bundle;
        this.miniAppId = miniAppId;
    }

    public MiniAppCheck(Activity context, PanelBean panelBean, Bundle bundle, long groupId, String miniAppId) {
        this.context = context;
        this.panelBean = panelBean;
        this.launchExtraData = bundle;
        this.groupId = groupId;
        this.miniAppId = miniAppId;
    }

    @Override
    public int onDeal(DeviceBean data) {
        RNLog.i(RNLog.TAG_PRE, "MiniAppCheck.onDeal");

        DeviceBean devBean = data;
        UiInfo uiInfo = null;
        // isExtraUi is null-safe, so a null panelBean falls through to the device's product
        // UiInfo.
        if (PanelCallerUtils.isExtraUi(panelBean)) {
            RNLog.i(TAG, "has extra ui, get ui info from PanelBean");

            uiInfo = panelBean.getUiInfo();
        } else {
            RNLog.i(TAG, "no extra ui, get ui info from DeviceBean");

            if (devBean == null || devBean.getProductBean() == null) {
                RNLog.w(TAG, "DeviceBean or ProductBean is null");
            } else {
                uiInfo = devBean.getProductBean().getUiInfo();
            }
        }

        // A missing UiInfo returns 4 even when miniAppId was supplied, so the explicit id alone
        // cannot open a mini app.
        if (null != uiInfo) {

            String type = uiInfo.getType();
            RNLog.i(TAG, "UiInfo type: " + type);

            boolean isMiniApp = TextUtils.equals(UI_INFO_TYPE_MINI_APP, type);
            RNLog.i(TAG, "isMiniApp: " + isMiniApp + ", this.miniAppId = " + this.miniAppId);
            // A non-null miniAppId opens the mini app even when the UiInfo type is something else.
            if (isMiniApp || this.miniAppId != null) {
                if (null != context) {
                    String miniAppUri;
                    // A copy is used so the caller's launchExtraData bundle does not receive these
                    // keys.
                    Bundle bundle = launchExtraData != null ? new Bundle(launchExtraData) : new Bundle(2);

                    // 优先用传入的miniAppId
                    final String uiInfoBizClientId = uiInfo.getBizClientId();
                    RNLog.i(TAG, "miniAppId from UiInfo is " + uiInfoBizClientId);

                    // For example, miniAppId "abc" gives appId "abc" whatever bizClientId holds;
                    // with miniAppId null the bizClientId is used.
                    final String appId = this.miniAppId != null ? this.miniAppId : uiInfoBizClientId;

                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme(MINI_APP_URL_SCHEME);
                    builder.authority(appId);
                    miniAppUri = builder.toString();
                    bundle.putString("url", miniAppUri);
                    // The device id is sent both as a one-element list under devIds and as a plain
                    // string under deviceId.
                    final ArrayList<String> devIds = new ArrayList<>(1);
                    final String devId = data.getDevId();
                    devIds.add(devId);
                    bundle.putStringArrayList("devIds", devIds);
                    bundle.putString("deviceId", devId);
                    if (groupId != -1) {
                        bundle.putLong("groupId", groupId);
                    }
                    bundle.putInt("devType", 3);
                    // Passes on the static flag telling whether the pre-loading screen has already
                    // been shown.
                    bundle.putBoolean("has_pre_loading_showed", PanelCallerLoadingActivity.has_pre_loading_showed);
                    UrlRouter.execute(UrlRouter.makeBuilder(context, MINI_APP_ROUTE_SCHEME, bundle));
                } else {
                    RNLog.e(TAG, "error: context is null");

                    return 4;
                }

                // Reached only after routing, meaning the tap was handled here.
                return 1;
            }
        } else {
            RNLog.e(TAG, "error: UiInfo is null");

            return 4;
        }

        RNLog.w(TAG, "not mini app, waiting next");

        // Returned when a UiInfo exists but is neither the mini-app type nor backed by a passed-in
        // id.
        return 2;
    }

    @Override
    public void onCancel() {

    }
}
