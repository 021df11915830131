/*
 * Declares, as abstract methods of a MicroService, the ways to open device, group, universal and
 * mini-app panels, together with hooks around them. Callers choose an overload by what they hold:
 * a DeviceBean or GroupBean, a device id with a PanelUiBean, or only an id for the check-and-tip
 * variants. Subclasses supply all the behaviour; this class holds no state.
 */
package com.calverex.smart.panelcaller.api;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.panelcaller.bean.PanelUiBean;
import com.calverex.smart.panelcaller.check.BaseClickDeal;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.UiInfo;

/**
 * The service that opens the panel of a device or group: it runs the checks a tap goes through
 * (extra checks can be put first or last), loads what the panel needs and starts it. Listeners
 * hear of each panel that opens.
 */
public abstract class AbsPanelCallerService extends MicroService {

    /**
     * Places clickDeal at the front of the checks chosen by isDevice; insertLastClickDeal places
     * it at the end.
     */
    public abstract void insertFirstClickDeal(boolean isDevice, BaseClickDeal clickDeal);

    public abstract void insertLastClickDeal(boolean isDevice, BaseClickDeal clickDeal);

    /**
     * The device overloads grow one argument at a time: the launch bundle, then extProps, then
     * ignoreDuplicateReq. The group overloads follow the same ladder after isAdmin.
     */
    public abstract void goPanel(Activity activity, DeviceBean bean);

    public abstract void goPanel(Activity activity, DeviceBean bean, Bundle bundle);

    public abstract void goPanel(Activity activity, DeviceBean bean, Bundle bundle, Bundle extProps);

    public abstract void goPanel(Activity activity, DeviceBean bean, Bundle bundle, Bundle extProps, boolean ignoreDuplicateReq);

    /**
     * Opens by device id with a PanelUiBean already in hand, instead of a DeviceBean.
     */
    public abstract void goPanel(Activity activity, String devId, PanelUiBean panelUiBean, Bundle panelBundleData, Bundle extProps, boolean ignoreDuplicateReq);

    public abstract void goPanel(Activity activity, GroupBean bean, boolean isAdmin);

    public abstract void goPanel(Activity activity, GroupBean bean, boolean isAdmin, Bundle bundle);

    public abstract void goPanel(Activity activity, GroupBean bean, boolean isAdmin, Bundle bundle, Bundle extProps);

    public abstract void goPanel(Activity activity, GroupBean bean, boolean isAdmin, Bundle bundle, Bundle extProps, boolean ignoreDuplicateReq);

    /**
     * Id-only entry points for a caller without a bean; one overload also takes tips, and another
     * takes a group id with isAdmin.
     */
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId);

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, Bundle bundle);

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, int tips);

    public abstract void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isAdmin);

    public abstract void goUniversalPanel(Activity activity, UiInfo bean, String pid, long i18nTime, Bundle bundle, Bundle contextExtraData);

    /**
     * Mini-app variants name the target by miniAppId, for either a device or a group.
     */
    public abstract void goMiniAppPanel(Activity activity, DeviceBean deviceBean, Bundle bundle, String miniAppId);

    public abstract void goMiniAppPanel(Activity activity, GroupBean group, boolean isAdmin, Bundle bundle, String miniAppId);

    public abstract void cancel();

    public abstract void registerPanelOpenListener(OnPanelOpenListener listener);

    public abstract void unregisterPanelOpenListener(OnPanelOpenListener listener);
}
