/*
 * Builds the chains of click-handling nodes that open a device, group or universal panel,
 * returning the head whose deal() starts the flow. Each builder first merges extra launch data
 * from the expand service. It then links nodes with setNextDeal, which returns the node just
 * attached, so a chain can be written as one expression. Bluetooth devices get a chain with the
 * offline BLE permission check, and HgwVersionCheck only when the product has Wi-Fi. Beacon and
 * other devices share one fixed chain, groups start from GroupCheck, and universal panels use only
 * a download node and an intent-data node.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.panelcaller.api.AbsPanelCallerExpandService;
import com.calverex.smart.panelcaller.api.IPanelCallerExpandConfig;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.check.universalpanel.RCTUniversalIntentDataCheck;
import com.calverex.smart.panelcaller.check.universalpanel.RNUniversalDownloadCheck;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.panelcaller.utils.StatePanelReportPre;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/**
 * 根据设备、群组或通用面板生成点击处理链
 */
public final class ClickDealFactory {

    private static final String TAG = "ClickDealFactory";

    private ClickDealFactory() {

    }


    /**
     * With no service the input is returned unchanged, possibly null, and with a null input the
     * service's bundle itself is returned. Otherwise putAll copies every service entry in, so a
     * key present in both ends up with the service's value.
     */
    private static Bundle fillExpandLaunch(Bundle launchExtraData) {
        IPanelCallerExpandConfig service = (IPanelCallerExpandConfig) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsPanelCallerExpandService.class.getName());
        if (service == null) {
            return launchExtraData;
        }
        if (launchExtraData == null) {
            return service.getExpandLaunchExtra();
        }
        launchExtraData.putAll(service.getExpandLaunchExtra());
        // 上面的 put 可能有覆盖的风险，谨慎操作
        return launchExtraData;
    }

    /**
     * 设备面板分为：
     * 1.ble设备(包括wifi和单蓝牙)生成
     * 2.beacon设备的面板需要额外生成
     * 3.wifi设备生成
     */
    public static BaseClickDeal generateDeviceDeal(Activity activity, PanelBean panelBean, Bundle launchExtraData, Bundle contextExtraData, String miniAppId) {


        RNLog.i(TAG, "generateDeviceDeal--1");

        // Each chain builder below calls fillExpandLaunch again on the bundle it receives.
        launchExtraData = fillExpandLaunch(launchExtraData);

        DeviceBean deviceBean = panelBean.getDeviceBean();
        panelBean.getUiInfo();

        // Bluetooth is tested before beacon, so a device reporting both takes the BLE chain; a
        // device that is neither falls through to the Wi-Fi chain.
        if (deviceBean.isBluetooth()) {
            // Whether the product has Wi-Fi decides if HgwVersionCheck is inserted into the BLE
            // chain.
            return generateBLEDevClickDeal(activity, panelBean, launchExtraData, contextExtraData, deviceBean.getProductBean().hasWifi(), miniAppId);
        } else if (deviceBean.isBeacon()) {
            return generateBeaconDevClickDeal(activity, launchExtraData, contextExtraData, panelBean, miniAppId);
        }
        return generateWifiDevClickDeal(activity, launchExtraData, contextExtraData, panelBean, miniAppId);

    }

    private static BaseClickDeal generateBeaconDevClickDeal(Activity activity, Bundle launchExtraData, Bundle contextExtraData, PanelBean panelBean, String miniAppId){
        RNLog.i(TAG, "generateBeaconDevClickDeal--2");
        StatePanelReportPre.getInstance().eventPreLaunchEntrance("generateBeaconDevClickDeal");
        launchExtraData = fillExpandLaunch(launchExtraData);
        EnvCheck envCheck = new EnvCheck();
        // Runs EnvCheck, ThingLinkCheck, PanelInfoCheck, DevTypeCheck, HgwVersionCheck,
        // SceneSourceCheck, MiniAppCheck, RNDownloadCheck, RCTIntentDataCheck and UITypeH5Check in
        // that order. envCheck stays the head because each setNextDeal returns the node it
        // appended.
        envCheck.setNextDeal(new ThingLinkCheck(activity))
                .setNextDeal(new PanelInfoCheck(activity))
                .setNextDeal(new DevTypeCheck(activity, panelBean))
                .setNextDeal(new HgwVersionCheck(activity))
                .setNextDeal(new SceneSourceCheck(activity, launchExtraData))
                .setNextDeal(new MiniAppCheck(activity, panelBean, launchExtraData, miniAppId))
                .setNextDeal(new RNDownloadCheck(activity, panelBean))
                .setNextDeal(new RCTIntentDataCheck(activity, launchExtraData, contextExtraData, panelBean))
                .setNextDeal(new UITypeH5Check(activity, panelBean));
        return envCheck;
    }

    private static BaseClickDeal generateWifiDevClickDeal(Activity activity, Bundle launchExtraData, Bundle contextExtraData, PanelBean panelBean, String miniAppId) {
        RNLog.i(TAG, "generateWifiDevClickDeal--3");
        StatePanelReportPre.getInstance().eventPreLaunchEntrance("generateWifiDevClickDeal");

        launchExtraData = fillExpandLaunch(launchExtraData);

        EnvCheck envCheck = new EnvCheck();
        // Same nodes in the same order as the beacon chain.
        envCheck.setNextDeal(new ThingLinkCheck(activity))
                .setNextDeal(new PanelInfoCheck(activity))
                .setNextDeal(new DevTypeCheck(activity, panelBean))
                .setNextDeal(new HgwVersionCheck(activity))
                .setNextDeal(new SceneSourceCheck(activity, launchExtraData))
                .setNextDeal(new MiniAppCheck(activity, panelBean, launchExtraData, miniAppId))
                .setNextDeal(new RNDownloadCheck(activity, panelBean))
                .setNextDeal(new RCTIntentDataCheck(activity, launchExtraData, contextExtraData, panelBean))
                .setNextDeal(new UITypeH5Check(activity, panelBean));
        return envCheck;
    }

    private static BaseClickDeal generateBLEDevClickDeal(Activity activity, PanelBean panelBean, Bundle launchExtraData, Bundle contextExtraData, boolean isWifi, String miniAppId) {
        RNLog.i(TAG, "generateBLEDevClickDeal--4");
        StatePanelReportPre.getInstance().eventPreLaunchEntrance("generateBLEDevClickDeal");
        launchExtraData = fillExpandLaunch(launchExtraData);

        panelBean.getDeviceBean();
        panelBean.getUiInfo();
        EnvCheck envCheck = new EnvCheck();
        // lastDeal holds PanelInfoCheck, so the optional node can be inserted before the fixed
        // tail is linked to whichever node is last.
        BaseClickDeal lastDeal = envCheck
                .setNextDeal(new ThingLinkCheck(activity))
                .setNextDeal(new PanelInfoCheck(activity));

        // With isWifi false, PanelInfoCheck links straight to BLEDevOnlineCheck; with true,
        // HgwVersionCheck sits between them.
        if(isWifi){
            lastDeal = lastDeal.setNextDeal(new HgwVersionCheck(activity));
        }
                // Unlike the other device chains, this one has no DevTypeCheck and ends at
                // RCTIntentDataCheck without UITypeH5Check.
                lastDeal.setNextDeal(new BLEDevOnlineCheck(activity))
                .setNextDeal(new SceneSourceCheck(activity, launchExtraData))
                .setNextDeal(new MiniAppCheck(activity, panelBean, launchExtraData, miniAppId))
                .setNextDeal(new RNDownloadCheck(activity, panelBean))
                .setNextDeal(new RCTIntentDataCheck(activity, launchExtraData, contextExtraData, panelBean));
        return envCheck;
    }

    public static BaseClickDeal generateGroupClickDeal(Activity activity, GroupBean groupBean,
                                                       boolean isAdmin, Bundle launchExtraData, Bundle contextExtraData, String miniAppId) {

        RNLog.i(TAG, "generateGroupClickDeal--5");
        StatePanelReportPre.getInstance().eventPreLaunchEntrance("generateGroupClickDeal");
        launchExtraData = fillExpandLaunch(launchExtraData);

        EnvCheck envCheck = new EnvCheck();

        // groupCheck is returned as the head; envCheck is handed to it through setEnvCheck, and
        // the remaining nodes are linked onto what that call returns.
        GroupCheck groupCheck = new GroupCheck(activity, isAdmin);
        groupCheck
                .setEnvCheck(envCheck)
                .setNextDeal(new ThingLinkCheck(activity))
                .setNextDeal(new PanelInfoCheck(activity))
                .setNextDeal(new HgwVersionCheck(activity))
                .setNextDeal(new MiniAppCheck(activity, null, launchExtraData, groupBean.getId(), miniAppId))
                .setNextDeal(new RNDownloadCheck(activity, groupBean.getId(), null))
                .setNextDeal(new RCTIntentDataCheck(activity, launchExtraData, contextExtraData, groupBean.getId(), null))
                .setNextDeal(new UITypeH5Check(activity, groupBean.getId(), null));

        return groupCheck;
    }

    /**
     * 生成通用面板的点击事件处理逻辑.<br/>
     *
     * @param activity 当前触发逻辑的 Activity
     * @param pid 设备 pid
     * @param i18nTime i18n 版本号
     * @param launchExtraData 待传递的启动额外数据
     * @param contextExtraData 待传递的上下文额外数据
     * @return 执行逻辑的 handler，同 {@link #generateDeviceDeal(Activity, PanelBean, Bundle, Bundle, String)}
     */
    public static BaseClickDeal generateUniversalPanelClickDeal(Activity activity, String pid, long i18nTime,
                                                                Bundle launchExtraData, Bundle contextExtraData) {
        RNLog.i(TAG, "generateUniversalPanelClickDeal--6");

        StatePanelReportPre.getInstance().eventPreLaunchEntrance("generateUniversalPanelClickDeal");

        launchExtraData = fillExpandLaunch(launchExtraData);

        // Universal panels skip the environment, link and version checks. The chain is only the
        // download node followed by the intent-data node, both keyed by pid and i18nTime.
        RNUniversalDownloadCheck rnDownloadCheck = new RNUniversalDownloadCheck(activity, pid, i18nTime);
        rnDownloadCheck.setNextDeal(
                new RCTUniversalIntentDataCheck(activity, pid, i18nTime, launchExtraData, contextExtraData));
        return rnDownloadCheck;
    }
}
