/*
 * Shows a read-only list of facts about one camera: the owner's name, IP address, device ID, time
 * zone and Wi-Fi signal. onCreate looks up the cached DeviceBean, builds an MQTT device manager
 * and starts a device-info query. Both the success and failure callbacks pass the returned JSON,
 * which may be null, to initList, which builds the rows and hands them to updateSettingList. The
 * business object and the device manager are created in onCreate and released in onDestroy, and
 * the rows never react to clicks, switches or checks.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.business.PanelMoreBusiness;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class CameraInfoActivity extends BaseListActivity {

    private PanelMoreBusiness mHomeBusiness;

    private DeviceBean mDeviceBean;
    private IThingMqttCameraDeviceManager iThingSmartCamera;

    /**
     * Builds the launch intent and stores the device ID under the "extra_camera_uuid" key.
     */
    public static Intent getGotoCameraInfoActivityIntent(String devId, Context activity) {
        Intent intent = new Intent(activity, CameraInfoActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mDevId is read only after super.onCreate; mDeviceBean may be null, and then the device
        // ID and time zone rows are left out.
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        iThingSmartCamera = new MqttIPCCameraDeviceManager(mDevId, this);
        mHomeBusiness = new PanelMoreBusiness();
        // Both callbacks call initList, so the list appears even when the query fails; on failure,
        // the IP row is added only if the failure payload itself carries a non-empty "ip".
        mHomeBusiness.queryDevInfo(mDevId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject devInfoBean, String apiName) {
                initList(devInfoBean);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject devInfoBean, String apiName) {
                initList(devInfoBean);
            }
        });
    }

    /**
     * Rows are added in a fixed order: spacer, owner, IP, device ID, time zone, Wi-Fi strength. A
     * row is skipped when its source is missing, so the list can end up holding only the spacer.
     */
    private void initList(JSONObject devInfoBean) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        if(ThingIPCSdk.getHomeProxy().getUserInstance().getUser()!=null) {
            items.add(DelegateUtil.generateCheckClickItem("", getString(R.string.pps_owner),
                    ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getUsername(), NormaItem.LOCATE.START,
                    CheckClickItem.CHECK_STATUS.NONE, false));
        }
        if (devInfoBean != null) {
            String ip = devInfoBean.getString("ip");
            if (!TextUtils.isEmpty(ip)) {
                items.add(DelegateUtil.generateCheckClickItem("", getString(R.string.thing_ip_addr),
                        String.valueOf(ip), NormaItem.LOCATE.END,
                        CheckClickItem.CHECK_STATUS.NONE, false));
            }
        }
        if (mDeviceBean != null) {
            items.add(DelegateUtil.generateCheckClickItem("", getString(R.string.thing_device_id),
                    mDeviceBean.getDevId(), NormaItem.LOCATE.END,
                    CheckClickItem.CHECK_STATUS.NONE, false));

            items.add(DelegateUtil.generateCheckClickItem("", getString(R.string.thing_panel_device_tz),
                    mDeviceBean.getTimezoneId(), NormaItem.LOCATE.END,
                    CheckClickItem.CHECK_STATUS.NONE, false));
        }

        if (iThingSmartCamera != null) {
            // Example of the branches below: 99 or more drops the row, 65 becomes "65%", and -58
            // becomes "-58dBm".
            String wifi = String.valueOf(iThingSmartCamera.getWifiSignalValue());
            if (!TextUtils.isEmpty(wifi)) {
                try {
                    int signalDbm = Integer.parseInt(wifi);
                    // Values of 99 and above are hidden, positive values are percentages, others dBm
                    if (signalDbm >= 99) {
                        wifi = "";
                    } else if (signalDbm > 0) {
                        wifi = signalDbm + "%";
                    } else {
                        wifi = signalDbm + "dBm";
                    }
                } catch (NumberFormatException e) {
                    // Text that is not a whole number is shown as-is with a "%" added.
                    wifi = wifi + "%";
                }
                // This second check is needed because the 99-and-above branch blanks the text, and
                // that must not produce an empty row.
                if (!TextUtils.isEmpty(wifi)) {
                    items.add(DelegateUtil.generateCheckClickItem("", getString(R.string.thing_wifi_strength),
                            wifi, NormaItem.LOCATE.END,
                            CheckClickItem.CHECK_STATUS.NONE, false));
                }
            }
        }
        updateSettingList(items);
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.thing_equipment_information);
    }

    @Override
    protected void onDestroy() {
        // Both objects are released here and the manager reference is cleared, so nothing uses
        // them after the screen is destroyed.
        if (mHomeBusiness != null) {
            mHomeBusiness.onDestroy();
        }
        if (iThingSmartCamera != null) {
            iThingSmartCamera.onDestroy();
            iThingSmartCamera = null;
        }
        super.onDestroy();
    }

    /**
     * Switches, checks and clicks are ignored because every row is display-only.
     */
    @Override
    public void onSwitched(String key, boolean newState) {

    }

    @Override
    public void onChecked(String key, boolean newState) {

    }

    @Override
    public void onClick(String key) {

    }
}
