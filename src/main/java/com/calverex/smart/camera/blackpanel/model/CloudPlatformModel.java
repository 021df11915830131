/*
 * Panel model for a cloud-capable PTZ camera: it forwards pan/tilt, zoom, cruise and memory-point
 * requests to the PTZ manager of the MQTT camera inherited from the base model, and reports
 * results by posting numbered messages to the shared SafeHandler instead of returning them. The
 * constructor starts the cloud-storage URL lookup, creates the cloud camera and registers itself
 * as PTZ listener; onDestroy destroys that camera and removes the listener. Cloud status is
 * resolved by a callback chain (service status, then the list of cloud days, then motion ranges
 * for the last day), and getCloudServiced(int, int) maps the outcome to the posted code. Memory
 * points and time ranges are cached in lists that the getters hand out directly.
 */
package com.calverex.smart.camera.blackpanel.model;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.bean.CloudUrlBean;
import com.calverex.smart.camera.base.business.HBusiness;
import com.calverex.smart.camera.base.model.BaseMqttModel;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.panel.base.event.SelfRemove;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CloudPlatformModel extends BaseMqttModel implements ICloudPlatformModel, CameraNotifyEvent, IThingIPCPTZListener {
    private static final String TAG = "CloudPlatformModel";
    /**
     * 业务相关
     */
    private HBusiness mHBusiness;
    /**
     * Set only when the service status is 10010 or 10011; stays null until such a status is
     * received.
     */
    private String mCloudServiceKey;
    /**
     * Cached cloud URL; once it is non-empty, getCloudStorageUrl answers from it without another
     * network call.
     */
    private String mIpcUrl;
    /**
     * IPC SDK 相关
     */
    private IThingCloudCamera mCloudCamera;

    /**
     * Shared by add, delete and view point calls: an error posts 7003 with arg 1, while success
     * only logs; the only 7003 message with arg 0 is posted from onPTZDeviceDpUpdate when
     * memory_point_set changes.
     */
    IResultCallback resultCallback = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            mHandler.sendMessage(MessageUtil.getMessage(7003, 1, null));
        }

        @Override
        public void onSuccess() {
            L.d(TAG, "onSuccess");
        }
    };

    /**
     * Replaced wholesale on each successful list request; requestModifyPointName indexes into it,
     * so positions must match its current order, including the in-place sort done by
     * getMemoryPointList.
     */
    private List<CollectionPointBean> memoryPoints = new ArrayList<CollectionPointBean>();
    //云存列表
    protected List<TimeRangeBean> mCameraTimeRangeList = new ArrayList<>();

    public CloudPlatformModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        // Runs before mHBusiness exists, so it takes the silent first branch that only caches the
        // URL and posts no message.
        getCloudStorageUrl();
        mCloudCamera = UICameraFactory.createCloudCamera(devId);
        // Registration that routes PTZ data-point updates to onPTZDeviceDpUpdate; it is removed
        // again in onDestroy.
        mMQTTCamera.getPTZManager().addPTZListener(this);
    }

    @Override
    public void requestMemoryPointList(String devId) {
        // Success replaces the cache and posts 7001 with arg 0; an error posts 7001 with arg 1 and
        // leaves the previous cache untouched.
        mMQTTCamera.getPTZManager().requestCollectionPointList(new IThingResultCallback<List<CollectionPointBean>>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // get panel collectionPoint failed
                mHandler.sendMessage(MessageUtil.getMessage(7001, 1));
            }

            @Override
            public void onSuccess(List<CollectionPointBean> result) {
                // get panel collectionPoint success
                memoryPoints.clear();
                memoryPoints.addAll(result);
                mHandler.sendMessage(MessageUtil.getMessage(7001, 0));
            }
        });
    }

    @Override
    public List<CollectionPointBean> getMemoryPointList() {
        if (memoryPoints.size() > 0) {
            // Sorts the cached list in place by numeric mpId, so ids "10", "2", "7" come out as 2,
            // 7, 10 rather than string order; every mpId must parse as an int or parseInt throws
            // NumberFormatException.
            Collections.sort(memoryPoints, new Comparator<CollectionPointBean>() {
                    @Override
                    public int compare(CollectionPointBean o1, CollectionPointBean o2) {
                        int mpId1 = Integer.parseInt(o1.getMpId());
                        int mpId2 = Integer.parseInt(o2.getMpId());
                        if (mpId1 < mpId2) {
                            return -1;
                        }
                        // Together with the line above this gives -1, 0 or 1, the same ordering as
                        // Integer.compare.
                        return mpId1 == mpId2 ? 0 : 1;
                    }
                }
            );
        }
        return memoryPoints;
    }

    @Override
    public void requestModifyPointName(final String name, String devId, final int position) {
        // position is read immediately, so an index outside the cached list throws before any
        // request is sent.
        mMQTTCamera.getPTZManager().modifyCollectionPoint(memoryPoints.get(position), name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // modify memory point name failed
                mHandler.sendMessage(MessageUtil.getMessage(7002, 1));
            }

            @Override
            public void onSuccess() {
                // modify memory point name success
                memoryPoints.get(position).setName(name);
                mHandler.sendMessage(MessageUtil.getMessage(7002, 0));
            }
        });
    }

    @Override
    public void requestCruiseStatus() {
        // Only asks the device to report cruise_status; no value is returned here.
        mMQTTCamera.getPTZManager().getCurrentValueFromDevice("cruise_status");
    }

    @Override
    public boolean isSupportCruiseStates() {
        // Like the other isXxx checks, this only asks whether the device exposes the given
        // data-point code.
        return mMQTTCamera.getPTZManager().querySupportByDPCode("cruise_status");
    }

    @Override
    public void addCollectionPoint(String pointName) {
        mMQTTCamera.getPTZManager().addCollectionPoint(pointName, resultCallback);
    }

    @Override
    public void deleteCollectionPoints(List<CollectionPointBean> points) {
        mMQTTCamera.getPTZManager().deleteCollectionPoints(points, resultCallback);
    }

    @Override
    public void viewCollectionPoint(CollectionPointBean point) {
        mMQTTCamera.getPTZManager().viewCollectionPoint(point, resultCallback);
    }

    @Override
    public void startPtz(PTZDirection ptzDirection) {
        // On success the current ptz_control value is read back and posted as 7200 with arg 0; on
        // error 7200 with arg 1 carries the error text.
        mMQTTCamera.getPTZManager().publishDps("ptz_control", ptzDirection.getDpValue(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(7200, 1, error));
            }

            @Override
            public void onSuccess() {
                String ptzValue = mMQTTCamera.getPTZManager().getCurrentValue("ptz_control", String.class);
                mHandler.sendMessage(MessageUtil.getMessage(7200, 0, ptzValue));
            }
        });
    }

    @Override
    public void stopPtz() {
        // Sent with no callback, so a failed stop is not reported to the handler.
        mMQTTCamera.getPTZManager().publishDps("ptz_stop", true, null);
    }

    @Override
    public void onDestroyBusiness() {
        // Releases only the HBusiness helper; the cloud camera and PTZ listener are released in
        // onDestroy.
        if (null != mHBusiness) {
            mHBusiness.onDestroy();
        }
    }

    @Override
    public boolean isPtz() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("ptz_control");
    }

    @Override
    public boolean isShowCollection() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("memory_point_set");
    }

    @Override
    public boolean isCruiseSet() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("cruise_switch");
    }

    /**
     * 网络请求 获取云看地址
     */
    @Override
    public void getCloudStorageUrl() {

        // Cached path: posts 2092 with arg 0 immediately.
        if (!TextUtils.isEmpty(mIpcUrl)) {
            mHandler.sendMessage(MessageUtil.getMessage(2092, 0, mIpcUrl));
            return;
        }

        // First call only: the listener caches the URL but posts nothing on success or failure, so
        // a caller waiting for 2092 gets no reply from this path.
        if (null == mHBusiness) {
            mHBusiness = new HBusiness();
            mHBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> bean, String apiName) {
                    if (null != bean) {
                        for (CloudUrlBean cloudBean : bean) {
                            if ("ipc".equals(cloudBean.getKey())) {
                                mIpcUrl = "https://" + cloudBean.getAppDomain();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> bean, String apiName) {

                }
            });
        } else {
            // Later calls post 2092 with arg 1 on failure or a null list, and 2092 with arg 0 for
            // each "ipc" entry; if no entry has that key, no message is posted.
            mHBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> bean, String apiName) {
                    if (null == bean) {
                        mHandler.sendMessage(MessageUtil.getMessage(2092, 1));
                        return;
                    }
                    for (CloudUrlBean cloudBean : bean) {
                        if ("ipc".equals(cloudBean.getKey())) {
                            mIpcUrl = "https://" + cloudBean.getAppDomain();
                            mHandler.sendMessage(MessageUtil.getMessage(2092, 0, mIpcUrl));
                        }
                    }
                }

                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> bean, String apiName) {
                    mHandler.sendMessage(MessageUtil.getMessage(2092, 1));
                }
            });
        }
    }

    /**
     * IPC SDK
     */
    @Override
    public void getCloudServiced() {
        // Returns without posting anything when no cloud camera was created.
        if (mCloudCamera == null) return;
        final String devId = mDeviceBean.getDevId();
        mCloudCamera.queryCloudServiceStatus(devId, new IThingResultCallback<CloudStatusBean>() {
            @Override
            public void onSuccess(CloudStatusBean bean) {
                final int status = bean.getStatus();
                // Only these two statuses continue the chain; any other status posts 10001.
                if (status == 10010 || status == 10011) {
                    mCloudServiceKey = bean.getKey();

                    // The device's time zone id is stamped onto every returned day bean before
                    // use.
                    final String timezoneId = CameraTimeUtil.getTimeZone(getDevId()).getID();
                    mCloudCamera.getCloudDays(devId, timezoneId, new IThingResultCallback<List<CloudDayBean>>() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            // get cloud storage days failed
                            notifyView(10006);
                        }

                        @Override
                        public void onSuccess(List<CloudDayBean> result) {
                            // get cloud storage days success
                            if (result == null) {
                                // A null day list is treated like an empty one, as result 0.
                                notifyView(getCloudServiced(0, status));
                                return;
                            }

                            if (!result.isEmpty()) {
                                for (CloudDayBean bean : result) {
                                    bean.setTimeZoneId(timezoneId);
                                }

                                // 取最后一天
                                CloudDayBean dayBean = result.get(result.size() - 1);
                                // Only the last day of the list is queried for motion ranges,
                                // between its start and end times.
                                mCloudCamera.getMotionDetectionInfo(devId, dayBean.getCurrentStartDayTime(),
                                        dayBean.getCurrentDayEndTime(), 0, 10, new IThingResultCallback<List<TimeRangeBean>>() {
                                            @Override
                                            public void onError(String errorCode, String errorMessage) {
                                                // get recently cloud storage time list failed
                                                notifyView(10006);
                                            }

                                            @Override
                                            public void onSuccess(List<TimeRangeBean> result) {
                                                // get recently cloud storage time list success
                                                if (null == result || result.isEmpty()) {
                                                    notifyView(getCloudServiced(2, status));
                                                } else {
                                                    // The cached ranges are replaced only when the new
                                                    // list is non-empty; an empty reply keeps the old
                                                    // ones and reports result 2.
                                                    mCameraTimeRangeList.clear();
                                                    mCameraTimeRangeList.addAll(result);
                                                    notifyView(getCloudServiced(1, status));
                                                }
                                            }
                                        }
                                );
                            } else {
                                notifyView(getCloudServiced(0, status));
                            }
                        }
                    });
                } else {
                    notifyView(10001);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // get cloud storage status failed
                notifyView(10006);
            }
        });
    }

    /**
     * Every cloud-status outcome, including error code 10006, is posted as message 2087 with arg 0
     * and the code as its object.
     */
    private void notifyView(int requestTypeIsCloudServiced) {
        mHandler.sendMessage(MessageUtil.getMessage(2087, 0, requestTypeIsCloudServiced));
    }

    @Override
    public List<TimeRangeBean> getTimeRangeBeanList() {
        return mCameraTimeRangeList;
    }

    @Override
    public boolean isConnect() {
        // Always false.
        return false;
    }

    @Override
    public boolean isInitCamera() {
        // Always false.
        return false;
    }

    @Override
    public String getCloudServiceKey() {
        return mCloudServiceKey;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the cloud camera is destroyed and the PTZ
        // listener is detached.
        super.onDestroy();
        if (mCloudCamera != null) {
            mCloudCamera.destroy();
        }
        mMQTTCamera.getPTZManager().removePTZListener(this);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        // CONNECT events are handled only while the isFont flag is set; SESSION is reported as
        // 2033 with arg 1, the same message as a failed connect.
        switch (notifyModel.getAction()) {
            case CONNECT:
                if (isFont) {
                    connectEventDeal(notifyModel);
                }
                break;

            case SESSION:
                mHandler.sendMessage(MessageUtil.getMessage(2033, 1, notifyModel.getErrorMsg()));
                break;

            case PREVIEW:
                previewEventDeal(notifyModel);
                break;
            case SLEEP:
                sleepEventDeal(notifyModel);
                break;
            default:
                break;
        }
    }

    private void connectEventDeal(CameraNotifyModel notifyModel) {
        int result = notifyModel.getStatus();
        switch (result) {
            // Status 1 posts 2033 with arg 0 and status 2 posts 2033 with arg 1 plus the error
            // message; other statuses are ignored.
            case 1:
                // 连接成功
                mHandler.sendMessage(MessageUtil.getMessage(2033, 0));
                break;
            case 2:
                mHandler.sendMessage(MessageUtil.getMessage(2033, 1, notifyModel.getErrorMsg()));
                break;
            default:
                break;
        }
    }

    private void previewEventDeal(CameraNotifyModel notifyModel) {
        // Only START is acted on: status 1 posts 2041 with arg 0 and status 2 posts 2041 with arg
        // 1. STOP events change nothing.
        if (notifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.START) {
            switch (notifyModel.getStatus()) {
                case 1:
                    // 连接成功
                    mHandler.sendMessage(MessageUtil.getMessage(2041, 0));
                    break;

                case 2:
                    mHandler.sendMessage(MessageUtil.getMessage(2041, 1));
                    break;
                default:
                    break;
            }
        } else if (notifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.STOP) {
            switch (notifyModel.getStatus()) {
                case 1:
                    break;

                case 2:
                    break;
                default:
                    break;
            }
        }
    }

    private void sleepEventDeal(CameraNotifyModel notifyModel) {
        switch (notifyModel.getStatus()) {
            case 1:
                // On success the current sleep state is read from the camera and reported under
                // 2082.
                resultSuccess(2082, mMQTTCamera.isSleepOpen());
                break;

            case 2:
                resultError(2082, notifyModel.getErrorCode(), notifyModel.getErrorMsg());
                break;
            default:
                break;
        }
    }

    public void onEvent(SelfRemove removeCamera) {
        // Sets the inherited selfRemove flag and does nothing else.
        selfRemove = true;
    }

    @Override
    public boolean isSupportFocus() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("zoom_control");
    }

    @Override
    public void setFocus(CameraFocus cameraFocus) {
        // Published through the camera directly rather than the PTZ manager, with no callback, so
        // failures are not reported.
        mMQTTCamera.publishDP("zoom_control", cameraFocus.getDpValue(), null);
    }

    @Override
    public boolean isSupportStopFocus() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("zoom_stop");
    }

    @Override
    public void stopFocus() {
        mMQTTCamera.getPTZManager().publishDps("zoom_stop", true, null);
    }

    @Override
    public boolean isFont() {
        return isFont;
    }

    @Override
    public void onPTZDeviceDpUpdate(String code) {
        // Only memory_point_set updates are forwarded, as 7003 with arg 0 and the current value.
        if ("memory_point_set".equals(code)) {
            String value = mMQTTCamera.getPTZManager().getCurrentValue("memory_point_set", String.class);
            mHandler.sendMessage(MessageUtil.getMessage(7003, 0, value));
        }
    }

    /**
     * 获取控制中心结果APP结果的相互映射关系
     *
     * @param result        APP结果
     * @param servicedStaus 控制中心结果
     * @return 返回实际使用的状态码
     */
    private int getCloudServiced(int result, int servicedStaus) {
        // Maps status and result to a code. For 10010, result 1 gives 10003 and anything else
        // gives 10002. For 10011, 1 gives 10004, 2 gives 10007 and anything else gives 10005;
        // every other status gives 10001. For example, 10011 with days present but no ranges gives
        // result 2, which maps to 10007.
        int states;
        if (10010 == servicedStaus) {
            if (result == 1) {
                states = 10003;
            } else {
                states = 10002;
            }
        } else if (10011 == servicedStaus) {
            if (result == 1) {
                states = 10004;
            } else if (result == 2) {
                states = 10007;
            } else {
                states = 10005;
            }

        } else {
            states = 10001;
        }
        return states;
    }

}
