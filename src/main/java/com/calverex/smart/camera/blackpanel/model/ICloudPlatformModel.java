/*
 * Contract between the cloud-camera panel and its model: cloud URL and service-status lookups,
 * memory-point management, PTZ and zoom control, and capability checks.
 */
package com.calverex.smart.camera.blackpanel.model;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.base.model.IPanelModel;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.List;

/**
 * The void request methods deliver their results later as handler messages in CloudPlatformModel
 * rather than as return values.
 */
public interface ICloudPlatformModel extends IPanelModel {

    void getCloudStorageUrl();

    void getCloudServiced();

    void requestMemoryPointList(String devId);

    /**
     * position indexes the list as last returned, and sorted, by getMemoryPointList.
     */
    void requestModifyPointName(String title, String devId, int position);

    void requestCruiseStatus();

    List<CollectionPointBean> getMemoryPointList();

    /**
     * Returns the live cached list, which getCloudServiced() refills.
     */
    List<TimeRangeBean> getTimeRangeBeanList();

    boolean isSupportCruiseStates();

    void addCollectionPoint(String name);

    void deleteCollectionPoints(List<CollectionPointBean> points);

    void viewCollectionPoint(CollectionPointBean point);

    //PTZ-----
    void startPtz(PTZDirection ptzDirection);

    void stopPtz();

    void onDestroyBusiness();

    boolean isPtz();

    boolean isShowCollection();

    boolean isCruiseSet();

    String getCloudServiceKey();

    boolean isSupportFocus();

    void setFocus(CameraFocus cameraFocus);

    boolean isSupportStopFocus();

    void stopFocus();

    boolean isFont();
}
