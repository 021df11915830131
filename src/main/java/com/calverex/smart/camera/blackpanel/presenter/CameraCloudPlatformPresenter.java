/*
 * Backs the main PTZ panel of a camera through two models built on the same mHandler. A
 * CloudPlatformModel handles pan and tilt moves, focus, collection points, cruise status and
 * cloud-storage data; a CameraCruiseModel handles motion tracking and cruise settings. Public
 * methods start requests on these models, and the replies arrive as Messages that handleMessage
 * routes by msg.what to view updates, toasts, button enabling or a web page. The constructor shows
 * the current cruise settings at once. onResume reloads the cloud-service state and, for an online
 * PTZ device, the cruise state and the points.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.model.CameraCruiseModel;
import com.calverex.smart.camera.blackpanel.model.CloudPlatformModel;
import com.calverex.smart.camera.blackpanel.model.ICameraCruiseModel;
import com.calverex.smart.camera.blackpanel.model.ICloudPlatformModel;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Locale;

public class CameraCloudPlatformPresenter extends BasePresenter {
    private ICloudPlatformModel cloudPlatformModel;
    private ICameraCloudPlatformView mView;
    private Context mContext;

    //云台状态相关
    private ICameraCruiseModel mCruiseModel;
    /**
     * addPoint sets this flag to true; within this class only setLocalRequest can clear it.
     */
    private boolean localRequest;

    public CameraCloudPlatformPresenter(Context mContext, String mDevId, ICameraCloudPlatformView iCloudPlatformView) {
        this.mContext = mContext;
        mView = iCloudPlatformView;
        cloudPlatformModel = new CloudPlatformModel(mContext, mDevId, mHandler);
        mCruiseModel = new CameraCruiseModel(mContext, mDevId, mHandler);
        // This call must run after both models exist, because it reads the cruise model and pushes
        // its values straight into the view.
        initCruiseSwitch();
    }

    public boolean isDeviceShare() {
        return cloudPlatformModel.isShare();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Cases 7001 and 7002 refresh the point list as the edit screen does, but without
        // notifyModify. Case 7003 parses an optional JSON error for the toast.
        switch (msg.what) {
            case 7001:
                mView.notifyPointList(cloudPlatformModel.getMemoryPointList());
                break;

            case 7002:
                if (msg.arg1 == 0) {
                    mView.notifyPointList(cloudPlatformModel.getMemoryPointList());
                }else {
                    mView.showResultToast(null);
                }
                break;

            case 7003:
                CameraCloudPlatformError error1 = null;
                if (msg.obj != null) {
                    error1= JSON.parseObject(msg.obj.toString(), CameraCloudPlatformError.class);
                }
                mView.showResultToast(error1);

                break;
            case 7004:
                if (msg.obj == null) {
                    break;
                }
                // Case 7004 expects a String cruise state in msg.obj; a null payload is ignored.
                String state = (String) msg.obj;
                mView.updateCruiseState(state);
                break;
            /**
             *  camera cruise
             */
            case 7011:
                // For the cruise replies, arg1 == 0 means success, and the view is then re-read
                // from the cruise model rather than from the message. Any other arg1 calls
                // setFailed.
                if (msg.arg1 == 0) {
                    mView.setMovingTrack(mCruiseModel.isMotionTracking());
                } else {
                    mView.setFailed();
                }
                break;
            case 7101:
                if (msg.arg1 == 0) {
                    mView.setCameraCruise(mCruiseModel.isCameraCruiseOpen());
                } else {
                    mView.setFailed();
                }
                break;
            case 7102:
                if (msg.arg1 == 0) {
                    updateCruiseMode();
                } else {
                    mView.setFailed();
                }
            break;
            // Cases 7103 and 7104 share one branch: either reply re-reads the time mode and the
            // custom range.
            case 7103:
            case 7104:
                if (msg.arg1 == 0) {
                    updateCruiseTime();
                } else {
                    mView.setFailed();
                }
            break;
            // The remaining cases hand off to the helpers below. 2041 enables the buttons only
            // when arg1 is 0, and 7105 is the delayed message queued by
            // dismissDelayedExpiredCloudTip.
            case 7200:
                handlePTZ(msg);
                break;
            case 2095:
                handleNetwork(msg);
                break;
            case 2082:
                handleSleep(msg);
                break;
            case 2097:
                handleDevice(msg);
            break;
            case 2033:
                handleConnect(msg);
                break;
            case 2092:
                handleGotoHybrid(msg);
                break;
            case 2087:
                handle(msg);
                break;
            case 2041:
                mView.btnClickable(msg.arg1 == 0);
                break;
            case 7105:
                handleCloudPlatformTipDisMiss();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void handlePTZ(Message msg) {
        // Only a successful reply is acted on, with msg.obj compared against the getDpValue
        // strings of PTZDirection. Only CALIBRATING and ROTATE produce a toast; any other
        // direction is silent.
        if (msg.arg1 == 0) {
            String direction = (String) msg.obj;
            if (direction.equals(PTZDirection.CALIBRATING.getDpValue())) {
                CameraToastUtil.showToast(mContext, R.string.ipc_gambal_toast_calibrating);
            } else if(direction.equals(PTZDirection.ROTATE.getDpValue())) {
                CameraToastUtil.showToast(mContext, R.string.ipc_gambal_toast_limit);
            }
        }
    }

    private void handleCloudPlatformTipDisMiss() {
        mView.disMissCloudTip();
    }

    public void addPoint(String title) {
        cloudPlatformModel.addCollectionPoint(title);
        // The flag is raised once the add request has been issued.
        localRequest = true;
    }

    public void clickPoint(CollectionPointBean point) {
        // A null point is ignored rather than forwarded to the model.
        if (point == null) {
            return;
        }
        cloudPlatformModel.viewCollectionPoint(point);
    }

    public void dismissDelayedExpiredCloudTip() {
        // Queues message 7105 on the presenter's own handler 6000 ms (six seconds) later; when it
        // arrives, handleMessage calls disMissCloudTip. Calling this twice queues two messages.
        mHandler.sendEmptyMessageDelayed(7105, 6000);
    }

    public void modifyPoint(String pointName, String mDevId, int index) {
        cloudPlatformModel.requestModifyPointName(pointName, mDevId, index);

    }

    public boolean isPTZ() {
        return cloudPlatformModel.isPtz();
    }

    public boolean isShowCollection() {
        return cloudPlatformModel.isShowCollection();
    }

    public boolean isShowCruiseSet() {
        return cloudPlatformModel.isCruiseSet();
    }

    public void setPointDirection(PTZDirection direction) {
        cloudPlatformModel.startPtz(direction);
    }

    public void stopPTZ() {
        cloudPlatformModel.stopPtz();
    }

    public void getPoints() {
        cloudPlatformModel.requestMemoryPointList(cloudPlatformModel.getDevId());
    }

    public void getCruiseState() {
        cloudPlatformModel.requestCruiseStatus();
    }

    public boolean isSupportCruiseState() {
        return cloudPlatformModel.isSupportCruiseStates();
    }

    public void gotoHybridCloudActivity() {
        // The purchase button stays disabled while the URL request is pending; handleGotoHybrid
        // re-enables it whatever the result.
        mView.btnPurchaseClickable(false);
        cloudPlatformModel.getCloudStorageUrl();
    }

    private void handleGotoHybrid(Message msg) {
        mView.btnPurchaseClickable(true);
        if (msg.arg1 == 0) {
            String url = (String) msg.obj;
            // The query string is built by plain concatenation in a fixed order: the first
            // parameter starts with '?' and the rest with '&'. For example, url "U", uuid "u1",
            // device "d1", language "en" and home 5 give
            // "U?instanceId=u1&deviceId=d1&lang=en&serveType=cloud_storage&homeId=5".
            String instanceId = "?instanceId=" + getUUID();
            String hybridDevId = "&deviceId=" + getDevIdForCloudUrl();
            String lang = "&lang=" + Locale.getDefault().getLanguage();
            String serveType = "&serveType=" + "cloud_storage";
            String homeId = "&homeId=" + FamilyManagerUtils.getCurrentHomeId();
            String fullUrl = url + instanceId + hybridDevId + lang + serveType + homeId;
            UrlRouterUtils.gotoH5(fullUrl);
        }else {
            // Any non-zero arg1 shows the voice_nonetwork string as a toast.
            CameraToastUtil.showToast(mContext, mContext.getString(R.string.voice_nonetwork));
        }

    }

    private boolean isNvrSubDevice(DeviceBean deviceBean) {
        return CameraConstant.isNvrDVRSubDevice(deviceBean);
    }

    public String getUUID() {
        // Returns null when the device bean, or a sub device's parent bean, is missing. NVR/DVR
        // sub devices use their parent's uuid.
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(cloudPlatformModel.getDevId());
        String uuid = null;
        if (deviceBean != null) {
            if (isNvrSubDevice(deviceBean)){
                String subParentId = deviceBean.getParentDevId();
                DeviceBean parentBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(subParentId);
                if (parentBean != null) {
                    uuid = parentBean.getUuid();
                }
            }else {
                uuid = deviceBean.getUuid();
            }
        }
        return uuid;
    }

    public String getDevIdForCloudUrl() {
        // NVR/DVR sub devices are named in the cloud URL by their parent's id, as in getUUID. When
        // the device bean is missing, the device's own id is used, whereas getUUID returns null in
        // that case.
        String devid = cloudPlatformModel.getDevId();
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devid);
        if (deviceBean != null && isNvrSubDevice(deviceBean)) {
            return deviceBean.getParentDevId();
        } else {
            return devid;
        }
    }

    public void getCloudServiced() {
        cloudPlatformModel.getCloudServiced();
    }

    private void handle(Message msg) {
        // msg.obj must hold an Integer status. The motion list is refreshed only when the model
        // has a non-empty time-range list.
        int status = (int) msg.obj;
        mView.updateCloudMotionLayout(status);
        List<TimeRangeBean> timeRangeBeanList = cloudPlatformModel.getTimeRangeBeanList();
        if (timeRangeBeanList != null && !timeRangeBeanList.isEmpty()) {
            mView.updateMotionRecycleView(cloudPlatformModel.getCloudServiceKey(), cloudPlatformModel.getTimeRangeBeanList());
        }
    }

    public void onResume() {
        // Cloud-service state is requested on every resume. Cruise state and points are requested
        // only for a PTZ device that the model reports as online, and the model's own onResume
        // runs last.
        getCloudServiced();
        if (isPTZ() && cloudPlatformModel.inOnline()) {
            getCruiseState();
            getPoints();
        }
        cloudPlatformModel.onResume();
    }

    public void onPause() {
        cloudPlatformModel.onPause();
    }

    @Override
    public void onDestroy() {
        // onDestroyBusiness runs before the model's onDestroy, and both models are torn down
        // before the base class.
        cloudPlatformModel.onDestroyBusiness();
        cloudPlatformModel.onDestroy();
        mCruiseModel.onDestroy();
        super.onDestroy();
    }

    /**
     *  摄像机相关
     */
    private void initCruiseSwitch() {

        //移动追踪
        mView.setMovingTrack(mCruiseModel.isMotionTracking());

        //相机巡航开关
        mView.setCameraCruise(mCruiseModel.isCameraCruiseOpen());
        //巡航模式切换
        updateCruiseMode();
        //巡航时间类型切换
        updateCruiseTime();
    }

    private void updateCruiseMode() {
        // A null mode leaves the view unchanged. Any value whose string differs from the
        // MEMORY_CURISE value, including an unknown one, shows FULL_CURISE.
        if (mCruiseModel.getCruiseMode() == null) {
            return;
        }
        if (mCruiseModel.getCruiseMode().toString().equals(MemoryCruiseMode.MEMORY_CURISE.getDpValue())) {
            mView.setCruiseMode(MemoryCruiseMode.MEMORY_CURISE);
        } else {
            mView.setCruiseMode(MemoryCruiseMode.FULL_CURISE);
        }
    }

    private void updateCruiseTime() {
        // String.valueOf tolerates a null time mode: it reads as "null", falls to ALL_DAY and
        // passes an empty custom time. Only the SCHEDULE value passes the stored custom range to
        // the view.
        if (String.valueOf(mCruiseModel.getCruiseTimeMode()).equals(MemoryTimeCruiseMode.SCHEDULE.getDpValue())) {
            String customTime = mCruiseModel.getCruiseCustomTime();
            mView.setCruiseCustomTime(MemoryTimeCruiseMode.SCHEDULE, customTime);
        } else {
            mView.setCruiseCustomTime(MemoryTimeCruiseMode.ALL_DAY, "");
        }
    }

    /** switch of moving track
     */
    public void switchMovingTrack(boolean open) {
        mCruiseModel.enableMotionTracking(open);
    }

    /** switch camera cruise
     */
    public void switchCameraCruise(boolean open) {
        mCruiseModel.enableCameraCruiseSwitch(open);
    }

    /** set camera cruise mode
     */
    public void setCruiseMode(MemoryCruiseMode mode) {
        mCruiseModel.setCruiseMode(mode);
    }

    public boolean isCruiseOpen() {

        return mCruiseModel.isCameraCruiseOpen();
    }

    public boolean isSupportFocus() {
        // Focus controls count as supported only when the model supports both starting and
        // stopping focus.
        return cloudPlatformModel.isSupportFocus() && cloudPlatformModel.isSupportStopFocus();
    }

    public void setFocus(CameraFocus value) {
        cloudPlatformModel.setFocus(value);
    }

    public void stopFocus() {
        cloudPlatformModel.stopFocus();
    }

    private void handleSleep(Message msg) {
        // msg.obj is a Result whose obj holds a Boolean sleep flag, so the buttons are enabled
        // only while the device is not asleep. If either value is null, the buttons are left as
        // they are.
        Result result = (Result) msg.obj;
        if (result != null && result.obj != null) {
            boolean sleep = (boolean) result.obj;
            mView.btnClickable(!sleep);
        }
    }

    private void handleConnect(Message msg) {
        // Any 2033 message disables the buttons; the content of the message is not read.
        mView.btnClickable(false);
    }

    private void handleNetwork(Message msg) {
        // A non-Boolean payload, including null, leaves the buttons unchanged; handleDevice
        // follows the same rule.
        if (msg.obj instanceof  Boolean) {
            boolean network = (boolean) msg.obj;
            mView.btnClickable(network);
        }
    }

    private void handleDevice(Message msg) {
        if (msg.obj instanceof  Boolean) {
            boolean deviceStart = (boolean) msg.obj;
            mView.btnClickable(deviceStart);
        }
    }

    public boolean isSupportMovingTrack() {
        return mCruiseModel.isSupportMotionTracking();
    }

    public boolean isSupportCruise() {
        return mCruiseModel.isSupportCameraCruiseOpen();
    }

    public boolean isShowToast() {
        return  cloudPlatformModel.isFont();
    }

    public boolean isLocalRequest() {
        return localRequest;
    }

    public void setLocalRequest(boolean localRequest) {
        this.localRequest = localRequest;
    }

    public boolean isOnline() {
        // Reports offline, rather than failing, when no model exists.
        return cloudPlatformModel != null ? cloudPlatformModel.inOnline() : false;
    }
}
