/*
 * Backs the camera station screen. It lists a gateway's sub-devices, manages an optional NVR
 * peer-to-peer connection, controls the alert siren, and fetches sub-device covers and panel
 * settings. Results reach the screen as handler messages or through the inherited resultSuccess
 * and resultError calls. getStationSubList fills the node-id list that bindNvrSubDevice sends to
 * the connected NVR, so a connect made before the list is loaded binds an empty list. Network and
 * foreground events drop the NVR link, and onDestroy releases the business helpers, the NVR object
 * and the gateway.
 */
package com.calverex.smart.ipc.station.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.base.event.NetWorkStatusEvent;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.android.device.utils.ThingActivityLifecycleCallback;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.base.business.HBusiness;
import com.calverex.smart.camera.base.model.BaseStationModel;
import com.calverex.smart.camera.base.utils.CameraSettingThemeUtils;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartNvrP2P;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.debugtool.api.IPCDebugToolService;
import com.calverex.smart.ipc.station.bean.SubDeviceCoverBean;
import com.calverex.smart.ipc.station.business.CameraStationBusiness;
import com.calverex.smart.ipc.station.contract.CameraStationContract;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.ISubDevListener;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingGateway;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraStationModel extends BaseStationModel implements CameraStationContract.ICameraStationModel, NetWorkStatusEvent {
    /**
     * Created only if the gateway was online at construction; otherwise it stays null, and
     * onDestroy nulls it again.
     */
    private IThingSmartNvrP2P nvrSDK;
    private final CameraStationBusiness cameraStationBusiness;
    private HBusiness mHBusiness;
    private IThingGateway thingGateway;
    private final boolean isNVR;
    private final List<DeviceBean> subDeviceList = new ArrayList<>();
    /**
     * Node ids of the sub-devices kept in subDeviceList, in fetch order; this is the list bound to
     * the NVR.
     */
    private final List<String> subNodeIdList = new ArrayList<>();

    /**
     * Guards the connected check and the connect or bind call that follows it.
     */
    private final Object mLock = new Object();

    private AbsP2pCameraListener p2pCameraListener = new AbsP2pCameraListener() {
        @Override
        public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
            // Any session status change, whatever its value, posts 9001 with argument 1.
            mHandler.sendMessage(MessageUtil.getMessage(9001, 1));
        }
    };

    private void createNvrDevice(String devId) {
        if (!inOnline()) {
            return;
        }
        // Created for every online gateway, whether or not its category marks it as an NVR.
        nvrSDK = UICameraFactory.createNvrP2P(devId);
        nvrSDK.registerP2PStatusListener(p2pCameraListener);
    }

    public CameraStationModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        createNvrDevice(devId);
        // The gateway proxy is created for every model, NVR or not, and backs sub-list loading and
        // sub-device listeners.
        thingGateway = ThingIPCSdk.getHomeProxy().newGatewayInstance(devId);
        cameraStationBusiness = new CameraStationBusiness();
        mHBusiness = new HBusiness();
        // Computed after createNvrDevice, so it has no effect on whether nvrSDK is created.
        isNVR = isNVRDevice(devId);
    }

    public void connectNvr(String devId) {
        // Looks up the optional debug tool service, which can refuse the NVR connection.
        IPCDebugToolService service = (IPCDebugToolService) MicroContext.getServiceManager().findServiceByInterface(IPCDebugToolService.class.getName());
        // Without the debug tool service, connecting is allowed
        boolean supportNvrConnect = service == null || service.isSupportNvrConnect();
        if (!supportNvrConnect) {
            L.i("CameraStationModel", "Not Support Nvr Connect!");
            mHandler.sendMessage(MessageUtil.getMessage(9001, 1));
            return;
        }
        // A missing NVR object (offline at construction, or already destroyed) is reported the
        // same way as a refused connect.
        if (nvrSDK == null) {
            mHandler.sendMessage(MessageUtil.getMessage(9001, 1));
            return;
        }
        synchronized (mLock) {
            // When already connected, the node-id list is sent again and success is reported
            // without reconnecting.
            if (nvrSDK.isConnected()) {
                bindNvrSubDevice();
                mHandler.sendMessage(MessageUtil.getMessage(9001, 0));
            } else {
                // On success the success message is posted before the binding call; on failure
                // only 9001 with argument 1 is posted.
                nvrSDK.connect(devId, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        L.i("CameraStationModel", "connect success");
                        mHandler.sendMessage(MessageUtil.getMessage(9001, 0));
                        bindNvrSubDevice();
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        L.e("CameraStationModel", "connect failed");
                        mHandler.sendMessage(MessageUtil.getMessage(9001, 1));
                    }
                });
            }
        }
    }

    private void bindNvrSubDevice() {
        // Skips silently when the gateway is offline or no NVR object exists; a disconnected NVR
        // is also skipped inside the lock. Binding results are only logged.
        if (!inOnline() || nvrSDK == null) {
            return;
        }
        synchronized (mLock) {
            if (nvrSDK.isConnected()) {
                L.i("CameraStationModel", "bindNvrSubDevice :" + subNodeIdList.size());
                nvrSDK.bindSubDevicesInfo(subNodeIdList, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        L.i("CameraStationModel", "bindSubDevicesInfo success");
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        L.e("CameraStationModel", "bindSubDevicesInfo failed:" + errCode);
                    }
                });
            }
        }
    }

    /**
     * Both methods read the ipc_multi_view data point from the gateway camera.
     */
    public boolean isSupportMulti() {
        return mMQTTGWCamera.querySupportByDPCode("ipc_multi_view");
    }

    public String getSupportMulti() {
        return mMQTTGWCamera.queryValueByDPCode("ipc_multi_view", String.class);
    }

    @Override
    public boolean isNVRDevice(String devId) {
        // An unknown device or missing product info counts as not an NVR; only the categories nvr
        // and dvr count.
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (deviceBean == null || deviceBean.getProductBean() == null) {
            return false;
        }
        String category = deviceBean.getProductBean().getCategory();
        return ("nvr".equals(category) ||
                "dvr".equals(category));
    }

    @Override
    public void requestSubDeviceCoverPic(ArrayList<String> devList) {
        if (cameraStationBusiness != null) {
            // The id list is turned into a JSON array string here, and the business layer sends it
            // unchanged.
            String devIds = JSONArray.toJSONString(devList);
            cameraStationBusiness.requestCameraGatewayCover(devIds, new Business.ResultListener<ArrayList<SubDeviceCoverBean>>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<SubDeviceCoverBean> subDeviceCoverBeans, String apiName) {
                    // Both outcomes report under code 9030, with the error code and message on
                    // failure.
                    resultError(9030,
                            businessResponse.getErrorCode(),
                            businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<SubDeviceCoverBean> subDeviceCoverBeans, String apiName) {
                    resultSuccess(9030, subDeviceCoverBeans);
                }
            });
        }
    }

    @Override
    public void loadSubCameraPanelConfig(String subDevId, CameraSettingThemeUtils.OnGetCameraUIConfigListener listener) {
        // Panel type is 1 for devices whose UI name is commonCamera2 and 2 otherwise; the fourth
        // argument is fixed at 2.
        int type = 2;
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(subDevId);
        if (deviceBean != null && TextUtils.equals("commonCamera2", deviceBean.getUiName())) {
            type = 1;
        }
        CameraSettingThemeUtils.getCameraThemeUI(mContext, mHBusiness, subDevId, 2, type, listener);
    }

    @Override
    public void getStationSubList(String devId) {
        if (thingGateway != null) {
            thingGateway.getSubDevList(new IThingDataCallback<List<DeviceBean>>() {
                @Override
                public void onSuccess(List<DeviceBean> deviceBeans) {
                    L.i("CameraStationModel", "getSubDevList success");
                    // Both lists are cleared before refilling so a repeat fetch does not duplicate
                    // entries; a null result leaves them empty.
                    subDeviceList.clear();
                    subNodeIdList.clear();
                    if (deviceBeans != null) {
                        for (int i = 0; i < deviceBeans.size(); i++) {
                            DeviceBean deviceBean = deviceBeans.get(i);
                            if (deviceBean != null) {
                                if (deviceBean.getProductBean() == null) {
                                    continue;
                                }
                                // Only non-null beans with product info and category sp are kept,
                                // and each one adds its node id to subNodeIdList.
                                if ("sp".equals(deviceBean.getProductBean().getCategory())) {
                                    subDeviceList.add(deviceBean);
                                    subNodeIdList.add(deviceBean.getNodeId());
                                }
                            }
                        }
                    }
                    if (isNVR) {
                        // Order NVR channels by the last three digits of the node id
                        Collections.sort(subDeviceList, (deviceBean, otherBean) -> {
                            try {
                                String nodeId1 = deviceBean.getNodeId();
                                String nodeId2 = otherBean.getNodeId();
                                // Example: node ids x012 and 7 give 12 and 7, so 7 sorts first;
                                // ids shorter than three characters are parsed whole.
                                int num1 = Integer.parseInt(nodeId1.length() >= 3 ? nodeId1.substring(nodeId1.length() - 3) : nodeId1);
                                int num2 = Integer.parseInt(nodeId2.length() >= 3 ? nodeId2.substring(nodeId2.length() - 3) : nodeId2);
                                int value = num1 - num2;
                                if (value > 0) {
                                    return 1;
                                } else if (value < 0) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            } catch (Exception e) {
                                return 0;
                            }
                        });
                    }
                    // The message carries the field list itself, so its contents change when the
                    // next successful fetch clears and refills it.
                    mHandler.sendMessage(MessageUtil.getMessage(9000, 0, subDeviceList));
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // A failed fetch posts 9000 with argument 1 and leaves the previous lists in
                    // place.
                    mHandler.sendMessage(MessageUtil.getMessage(9000, 1));
                }
            });
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case STATION_ALERT_SIREN:
                alertSirenEventDeal(notifyModel);
                break;
            case DEVICE_REMOVE:
                // Only a removal of this gateway posts 9020.
                if (notifyModel.getDevId().equals(getDevId())) {
                    mHandler.sendEmptyMessage(9020);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(NetWorkStatusEventModel eventModel) {
        // Models without an NVR object ignore network changes entirely, including the sub-list
        // reload.
        if (nvrSDK == null) {
            return;
        }
        if (eventModel.isAvailable()) {
            L.i("CameraStationModel", "NetWorkStatusEvent isAvailable");
            // When the network returns, an open NVR session is dropped, and the sub-device list is
            // reloaded only if the app is in the foreground.
            if (nvrSDK.isConnected()) {
                nvrSDK.disConnect(null);
            }
            if (ThingActivityLifecycleCallback.getInstance(ThingBaseSdk.getApplication()).isForeground()) {
                getStationSubList(getDevId());
            }
        }
    }


    /**
     * Going to the background drops the NVR session; returning to the foreground does nothing
     * here.
     */
    public void onEvent(ForeGroundStatusModel statusModel) {
        L.i("CameraStationModel", "APP is foreground " + statusModel.isForeground());
        if (nvrSDK != null && !statusModel.isForeground()) {
            L.i("CameraStationModel", "nvr disConnect");
            nvrSDK.disConnect(null);
        }
    }


    private void alertSirenEventDeal(CameraNotifyModel notifyModel) {
        // Only siren replies tagged with this instance's identity hash are handled. Status 1
        // reports success under 2005 with the payload, and any other status reports an error.
        if (notifyModel.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        if (notifyModel.getStatus() == 1) {
            resultSuccess(2005, notifyModel.getObj());
        } else {
            resultError(2005, notifyModel.getErrorCode(), notifyModel.getErrorMsg());
        }
    }

    @Override
    public void registerListener(String devId, ISubDevListener listener) {
        if (thingGateway != null) {
            // devId is not used by either call; unregistering takes no listener argument.
            thingGateway.registerSubDevListener(listener);
        }
    }

    @Override
    public void unRegisterListener(String devId) {
        if (thingGateway != null) {
            thingGateway.unRegisterSubDevListener();
        }
    }

    @Override
    public boolean isSupportAlertSiren() {
        // All three siren methods return false or do nothing when the gateway camera is absent.
        if (mMQTTGWCamera == null) {
            return false;
        }
        return mMQTTGWCamera.isSupportStationAlertSiren();
    }

    @Override
    public void requestAlertSiren(boolean isSwitch) {
        if (mMQTTGWCamera == null) {
            return;
        }
        mMQTTGWCamera.requestStationAlertSiren(isSwitch);
    }

    @Override
    public boolean isOpenAlertSiren() {
        if (mMQTTGWCamera == null) {
            return false;
        }
        return mMQTTGWCamera.isOpenStationAlertSiren();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraStationBusiness != null) {
            cameraStationBusiness.onDestroy();
        }
        if (mHBusiness != null) {
            mHBusiness.onDestroy();
            mHBusiness = null;
        }
        // Teardown order: stop listening for status, disconnect, destroy the NVR, then drop the
        // factory's instance for this device id.
        if (nvrSDK != null) {
            nvrSDK.unRegisterP2PStatusListener(p2pCameraListener);
            nvrSDK.disConnect(null);
            nvrSDK.destroyNvr(null);
            UICameraFactory.destroyNvrP2P(getDevId());
            nvrSDK = null;
        }
        // Later getStationSubList and listener calls become no-ops because thingGateway is null.
        thingGateway = null;
    }


    @Override
    public String getDeviceName() {
        return super.getDeviceName();
    }

    /**
     * 获取子设备的在线状态
     */
    @Override
    public boolean inOnline() {
        return super.inOnline();
    }

    /**
     * 是否分享的设备
     */
    @Override
    public boolean isShare() {
        return super.isShare();
    }


    @Override
    public boolean isConnect() {
        // True only while an NVR object exists and reports a live session.
        return nvrSDK != null && nvrSDK.isConnected();
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }
}
