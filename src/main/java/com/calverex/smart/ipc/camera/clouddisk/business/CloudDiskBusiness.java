/*
 * Wraps four cloud disk and cloud storage API calls for a camera device: capacity, property,
 * per-node open status, and service status. Each method builds request parameters keyed by the
 * device id and adds any extra fields. It then issues an asynchronous request whose response is
 * parsed as a JSONObject and handed to the caller's listener.
 */
package com.calverex.smart.ipc.camera.clouddisk.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.base.business.HBusiness;

public class CloudDiskBusiness extends HBusiness {

    private static final String API_CLOUD_DISK_CAPACITY_GET = "thing.m.cloud.disk.capacity.get";
    private static final String API_CLOUD_DISK_PROPERTY_GET = "thing.m.cloud.disk.property.get";
    private static final String API_CLOUD_DISK_CHILD_STATUS_SET = "thing.m.cloud.disk.status.set";
    private static final String API_CLOUD_DISK_SERVICED = "thing.m.ipc.serve.status.get";

    public void getCloudDiskCapacity(String devId, Business.ResultListener<JSONObject> responseListener){
        ApiParams apiParams = new ApiParams(API_CLOUD_DISK_CAPACITY_GET,"1.0");
        apiParams.putPostData("devId",devId);
        asyncRequest(apiParams,JSONObject.class,responseListener);
    }
    public void getCloudDiskProperty(String devId, Business.ResultListener<JSONObject> responseListener){
        ApiParams apiParams = new ApiParams(API_CLOUD_DISK_PROPERTY_GET,"1.0");
        apiParams.putPostData("devId",devId);
        asyncRequest(apiParams,JSONObject.class,responseListener);
    }
    /**
     * The node id selects which child's cloud disk status is set, and status is sent as the
     * boolean openStatus field.
     */
    public void setCloudDiskChildSatus(String devId,String nodeId,boolean status, Business.ResultListener<JSONObject> responseListener){
        ApiParams apiParams = new ApiParams(API_CLOUD_DISK_CHILD_STATUS_SET,"1.0");
        apiParams.putPostData("devId",devId);
        apiParams.putPostData("nodeId",nodeId);
        apiParams.putPostData("openStatus",status);
        asyncRequest(apiParams,JSONObject.class,responseListener);
    }

    public void queryCloudStorageServiced(String deviceId,String type,Business.ResultListener<JSONObject> listener){
        // Unlike the other three calls, this one uses API version 2.0 and marks the request as
        // needing a session.
        ApiParams apiParams = new ApiParams(API_CLOUD_DISK_SERVICED,"2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId",deviceId);
        apiParams.putPostData("type",type);
        asyncRequest(apiParams,JSONObject.class,listener);
    }
}
