/*
 * Stops a device from opening when VersionMaintenance reports that its ID lacks LAN and MQTT
 * version support. In that case it returns 4, runs the update check and sends a statistics event.
 * Otherwise it returns 2. statEvent collects the product's UI version, product ID, gateway version
 * and protocol version, and sends nothing when the product, UI info or statistics service is
 * missing.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.constant.VersionMaintenance;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.upgrade.ThingRCTUpdateUtil;

import java.util.HashMap;
import java.util.Map;

public class HgwVersionCheck extends BaseClickDeal<DeviceBean> {

    private static final String TAG = "HgwVersionCheck";

    private Activity mActivity;

    public  HgwVersionCheck(Activity activity){
        mActivity = activity;
    }


    @Override
    public int onDeal(DeviceBean deviceBean) {
        int res = 2;
        // Only the device ID is passed; every other field of the device is ignored in this
        // decision.
        boolean isWifiSupport = VersionMaintenance.isLANAndMqttVersionSupport(deviceBean.getDevId());
        if (!isWifiSupport) {
            res = 4;
            // The update check and statistics event run only on the failing path.
            ThingRCTUpdateUtil.getInstance(mActivity).check();
            statEvent(deviceBean);
            RNLog.e("error:", "isLANAndMqttVersionSupport == false");
        }
        return res;
    }

    @Override
    public void onCancel() {

    }

    private void statEvent(DeviceBean deviceBean) {
        ProductBean productBean = deviceBean.getProductBean();
        // Missing product or UI info ends the method before the service lookup, so no partial
        // event is sent.
        if(productBean==null)
            return;
        UiInfo uiInfo = productBean.getUiInfo();
        if(uiInfo==null)
            return;

        StatService statService = (StatService) MicroServiceManager.getInstance().findServiceByInterface(StatService.class.getName());
        if(statService!=null){
            Map<String, String> mapCount = new HashMap<String, String>();
            mapCount.put("uiVersion",uiInfo.getUi());
            mapCount.put("pId",deviceBean.getProductId());

            JSONObject result = new JSONObject();
            HgwBean hgwBean = deviceBean.getHgwBean();
            // The gateway version is null when the device has no HgwBean; it is still put into the
            // result object.
            String hgwVersion = hgwBean != null ? hgwBean.getVersion() : null;
            result.put("hgw",hgwVersion);
            result.put("pv",deviceBean.getPv());
            // The gateway and protocol versions are nested as one JSON string under "result",
            // beside the flat "uiVersion" and "pId" entries.
            mapCount.put("result",result.toJSONString());

            statService.event("d97f4f3a949d98c95cc1f63b3215c7d4",mapCount);

        }

    }
}
