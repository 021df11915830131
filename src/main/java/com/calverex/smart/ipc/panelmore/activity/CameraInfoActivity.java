/*
 * Shows a read-only list of camera details: owner, masked IP address, device ID, time zone, SIM
 * ICCID, Wi-Fi signal and MAC address. onCreate loads the device bean, registers for event-bus
 * notifications, creates the MQTT device manager and asks it for the Wi-Fi signal. It then either
 * queries device info from the backend or builds the list at once for an AP-direct device that is
 * locally online. initList rebuilds the whole list from whatever fields are filled at that moment,
 * and it runs again each time a Wi-Fi signal event arrives. onDestroy undoes the registrations and
 * releases the helpers.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.ShareInfoBean;
import com.calverex.smart.ipc.panelmore.business.PanelMoreBusiness;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像机设备信息
 *
 */
public class CameraInfoActivity extends BaseListActivity implements CameraNotifyEvent {

    private DeviceBean mDeviceBean;
    private JSONObject mDevInfoBean;
    private IThingMqttCameraDeviceManager mQttCameraDeviceManager;
    private String mWifiSignal;
    private PanelMoreBusiness mPanelMoreBusiness;
    private Disposable getOwnerNameDisposable;
    private List<IDisplayableItem> mDataList;

    public static Intent getGotoCameraInfoActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraInfoActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        // Registration lets onEventMainThread receive CameraNotifyModel events; it is paired with
        // the unregister call at the start of onDestroy.
        ThingSmartSdk.getEventBus().register(this);

        mQttCameraDeviceManager = new MqttIPCCameraDeviceManager(mDevId, this);
        // Registers the device listener that onDestroy removes through
        // unRegistorThingDeviceListener before destroying the manager.
        mQttCameraDeviceManager.registorThingDeviceListener();
        if (mQttCameraDeviceManager != null) {
            // Wi-Fi values reach this screen only through the WIFI_SIGNAL branch of
            // onEventMainThread, which stores them and rebuilds the list.
            mQttCameraDeviceManager.requestWifiSignal();
        }
        //如果是AP直连，不请求接口
        if (!(DeviceInfoUtils.isApDirectDev(mDevId) && mDeviceBean.getIsLocalOnline())) {
            mPanelMoreBusiness = new PanelMoreBusiness();
            // Failure and success both store the returned object and build the list, so the screen
            // always fills in; if the object is null, initList leaves out the IP row.
            mPanelMoreBusiness.queryDevInfo(mDevId, new Business.ResultListener<JSONObject>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, JSONObject devBean, String apiName) {
                    mDevInfoBean = devBean;
                    initList();
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, JSONObject devBean, String apiName) {
                    mDevInfoBean = devBean;
                    initList();
                }
            });
        } else {
            initList();
        }

    }

    /**
     * For a shared device this wraps a backend share-info query in a lazy Observable that emits
     * the sharer's name, or "" on failure, and then completes. Otherwise it emits the current
     * user's email, then mobile, then username, whichever is first non-empty, or "" when there is
     * no user. The shared branch uses mPanelMoreBusiness when subscribed, and that field is null
     * on the AP-direct path and after onDestroy.
     */
    private Observable<String> getOwnerName() {
        //分享设备：从后台查询分享者姓名
        //非分享设备：从sdk中获取拥有者姓名
        if (mDeviceBean != null && mDeviceBean.getIsShare()) {
            return Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                    mPanelMoreBusiness.getShareDevFromInfo(mDevId, new Business.ResultListener<ShareInfoBean>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, ShareInfoBean shareInfo, String apiName) {
                            // Failure emits an empty string, not an error, so a subscriber still
                            // gets a value and initList leaves out the owner row.
                            emitter.onNext("");
                            emitter.onComplete();
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, ShareInfoBean shareInfo, String apiName) {
                            emitter.onNext(shareInfo.getShareName());
                            emitter.onComplete();
                        }
                    });

                }
            });
        } else {
            if (ThingIPCSdk.getHomeProxy().getUserInstance().getUser() != null) {
                User user = ThingIPCSdk.getHomeProxy().getUserInstance().getUser();
                String userName = user.getEmail();
                // Fallback example: email "" and mobile "138..." gives the mobile number; if both
                // are empty, the username is used.
                if (TextUtils.isEmpty(userName)) {
                    userName = user.getMobile();
                }
                if (TextUtils.isEmpty(userName)) {
                    userName = user.getUsername();
                }
                return Observable.just(userName);
            } else {
                return Observable.just("");
            }
        }
    }

    private void initList() {
        initList("");
    }

    /**
     * The same list instance is cleared and refilled, so repeated calls (the info response, then
     * each Wi-Fi event) never duplicate rows. Rows come in the order spacer, owner, IP, device ID,
     * time zone, ICCID, Wi-Fi, MAC, and each row whose data is missing is skipped.
     */
    private void initList(String ownername) {
        if(mDataList == null){
            mDataList = new ArrayList<>();
        }
        mDataList.clear();
        mDataList.add(new SpaceItem());
        if (!TextUtils.isEmpty(ownername)) {
            mDataList.add(
                    DelegateUtil.generateCheckClickItem("", getString(R.string.pps_owner), ownername, NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false)
            );
        }
        if (mDevInfoBean != null) {
            String deviceIp = mDevInfoBean.getString("ip");
            if (!TextUtils.isEmpty(deviceIp)) {
                // Only the masked form of the IP is put on screen.
                String desensitizationIpcIp = StringUtils.ipDesensitization(deviceIp);
                mDataList.add(DelegateUtil.generateCheckClickItem("", getString(R.string.thing_ip_addr), desensitizationIpcIp
                        , NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
            }
        }
        if (mDeviceBean != null) {
            mDataList.add(DelegateUtil.generateCheckClickItem("", getString(R.string.thing_device_id), mDeviceBean.getDevId(), NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false, false, true));
        }

        if (mDeviceBean != null) {
            mDataList.add(DelegateUtil.generateCheckClickItem("", getString(R.string.thing_panel_device_tz), mDeviceBean.getTimezoneId(), NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
        }

        // The ICCID row appears only when the device supports the "ipc_sim_iccd" data point, and
        // its value is read from the manager's current state.
        if (mQttCameraDeviceManager != null && mQttCameraDeviceManager.querySupportByDPCode("ipc_sim_iccd")) {
            String iccd = mQttCameraDeviceManager.queryValueByDPCode("ipc_sim_iccd", String.class);
            mDataList.add(DelegateUtil.generateCheckClickItem("", getString(R.string.thing_device_iccd), iccd, NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
        }

        // Stays empty until the first WIFI_SIGNAL event has been parsed, so the row is missing on
        // the first build.
        if (!TextUtils.isEmpty(mWifiSignal)) {
            mDataList.add(DelegateUtil.generateCheckClickItem(
                    "",
                    getString(R.string.wifi_signal_strength),
                    mWifiSignal,
                    NormaItem.LOCATE.END,
                    CheckClickItem.CHECK_STATUS.NONE,
                    false));
        }

        // Same rule as ICCID: the row appears only for devices that support "ipc_show_mac".
        if (mQttCameraDeviceManager != null && mQttCameraDeviceManager.querySupportByDPCode("ipc_show_mac")) {
            String macStr = mQttCameraDeviceManager.queryValueByDPCode("ipc_show_mac", String.class);
            mDataList.add(DelegateUtil.generateCheckClickItem("", getString(R.string.thing_mac_addr), macStr, NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
        }

        updateSettingList(mDataList);
    }


    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        // Every other notification action is ignored.
        if (cameraNotifyModel.getAction() == CameraNotifyModel.ACTION.WIFI_SIGNAL) {
            parseWifiSignal(cameraNotifyModel);
        }
    }

    /**
     * Turns the reported value into display text: "60" becomes "60%", "-55" becomes "-55dBm", "0"
     * becomes "0dBm" (not positive), and a non-integer such as "good" becomes "good%". A null
     * object or an empty string keeps the previous value and causes no rebuild.
     */
    private void parseWifiSignal(CameraNotifyModel cameraNotifyModel) {
        if (cameraNotifyModel.getObj() != null) {
            String wifiSignal = String.valueOf(cameraNotifyModel.getObj());
            if (!TextUtils.isEmpty(wifiSignal)) {
                try {
                    //目前sdk上报上来什么信号，app上层就显示什么样的文案和单位，有的设备上报回来的是分贝，有的设备上报回来的是百分比
                    int value = Integer.parseInt(wifiSignal);
                    if (value > 0) {
                        mWifiSignal = value + "%";
                    } else {
                        mWifiSignal = value + "dBm";
                    }
                } catch (NumberFormatException e) {
                    mWifiSignal = wifiSignal + "%";
                }
                // Rebuilds through initList(), which always passes an empty owner name.
                initList();
            }
        }

    }


    /**
     * No row on this screen reacts to clicks, checks or switches, so these callbacks are left
     * empty.
     */
    @Override
    public void onClick(String action) {

    }

    @Override
    public void onChecked(String action, boolean isChecked) {

    }

    @Override
    public void onSwitched(String action, boolean isSwitched) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.thing_equipment_information);
    }

    @Override
    protected void onDestroy() {
        // The event bus is unregistered first, so no late Wi-Fi event can rebuild the list while
        // the helpers are being released.
        ThingSmartSdk.getEventBus().unregister(this);
        if (null != mPanelMoreBusiness) {
            mPanelMoreBusiness.onDestroy();
            mPanelMoreBusiness = null;
        }
        if (mQttCameraDeviceManager != null) {
            mQttCameraDeviceManager.unRegistorThingDeviceListener();
            mQttCameraDeviceManager.onDestroy();
            mQttCameraDeviceManager = null;
        }
        super.onDestroy();
        if (getOwnerNameDisposable != null) {
            getOwnerNameDisposable.dispose();
        }
    }
}
