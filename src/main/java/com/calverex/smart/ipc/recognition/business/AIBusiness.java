/*
 * Wraps the cloud API calls for face recognition on a camera gateway. These cover unconfirmed
 * faces, confirming faces, acquaintance lists, renaming, merging and deleting faces, face records,
 * and the AI value-added service state. Each method builds an ApiParams with a fixed API name and
 * version, adds its POST fields, and hands it to one of the inherited async helpers. The helper
 * delivers the parsed result or failure to the given ResultListener. The class keeps no request
 * state of its own between calls, so the methods can be called in any order.
 */
package com.calverex.smart.ipc.recognition.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.base.business.IPCBaseBusiness;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.calverex.smart.ipc.recognition.bean.FacePhoto;
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;

import java.util.ArrayList;

public class AIBusiness extends IPCBaseBusiness {
    /**
     * Each API name is sent together with a version string chosen in the method that uses it, so
     * changing a version means editing that call site, not these constants.
     */
    private static final String AI_UNCONFIRM_COUNT_API = "thing.m.ai.face.unconfirm.count";
    private static final String AI_UNCONFIRM_GET_API = "thing.m.ai.face.unconfirm.get";
    private static final String AI_CONFIRM_API = "thing.m.ai.face.confirm";
    private static final String AI_AQUAINTANCE_GET_API = "thing.m.ai.face.aquaintance.get";
    private static final String AI_UNAQUAINTANCE_GET_API = "thing.m.ai.face.unaquaintance.get";
    private static final String AI_AQUAINTANCE_RENAME_API = "thing.m.ai.face.aquaintance.rename";
    private static final String AI_AQUAINTANCE_MERGE_API = "thing.m.ai.face.aquaintance.merge";
    private static final String AI_AQUAINTANCE_DELETE_API = "thing.m.ai.face.aquaintance.delete";
    private static final String AI_QUERY_RECORD_BY_ID = "thing.m.ai.face.record.by.id.query";
    private static final String AI_DELETE_RECORD_BY_ID = "thing.m.ai.face.record.by.id.delete";
    private static final String AI_QUERY_RECORD_BY_TIME = "thing.m.ai.face.record.by.timerange.query";
    private static final String AI_VALUE_ADDED_SERVICE_STATE = "thing.m.ipc.serve.status.get";
    private static final String AI_VALUE_OLD_ADDED_SERVICE_STATE = "thing.customer.serve.type.instance.served.get";
    public static final String TAG = "AIBusiness";


    /**
     * The listener receives the raw JSONObject response, and the caller must pull the count out of
     * it.
     */
    public void getUnConfirmFaceCount(long gid, Business.ResultListener<JSONObject> resultListener) {
        L.d(TAG,"--gid--"+gid);
        ApiParams apiParams = new ApiParams(AI_UNCONFIRM_COUNT_API, "1.0");
        apiParams.putPostData("gid", gid);//设备网关ID
        asyncRequest(apiParams, resultListener);
    }

    /**
     * asyncArrayList parses the response into a list of FacePhoto beans, the same type
     * AddFaceModel converts into pager items.
     */
    public void getUnConfirmFace(long gid, Business.ResultListener<ArrayList<FacePhoto>> resultListener) {
        L.d(TAG,"--devId--"+gid);
        ApiParams apiParams = new ApiParams(AI_UNCONFIRM_GET_API, "2.0");
        apiParams.putPostData("gid", gid);//设备网关ID
        asyncArrayList(apiParams, FacePhoto.class, resultListener);
    }

    /**
     * No field is checked here: confirmType, name and acquaintanceId are forwarded unchanged, and
     * the listener only learns the outcome as a Boolean.
     */
    public void confirmFace(long gid, String fid, int confirmType, String name, String acquaintanceId, Business.ResultListener<Boolean> resultListener) {
        L.d(TAG,"--devId--"+gid);
        ApiParams apiParams = new ApiParams(AI_CONFIRM_API, "3.0");
        apiParams.putPostData("gid", gid);//设备网关ID
        apiParams.putPostData("fid", fid);
        apiParams.putPostData("confirmType", confirmType);
        apiParams.putPostData("name", name);
        apiParams.putPostData("acquaintanceId", acquaintanceId);
        asyncRequestBoolean(apiParams, resultListener);
    }

    /**
     * A value of 0 selects the acquaintance list at version 2.0. Any other value, including
     * negatives, selects the unacquaintance list at version 1.0. Both responses are parsed into
     * AquaintanceFaceBean.
     */
    public void getAquaintanceFace(int value, long gid, Business.ResultListener<ArrayList<AquaintanceFaceBean>> resultListener) {
        L.d(TAG,"--gid--"+gid);
        ApiParams apiParams;
        if (value == 0) {
            apiParams = new ApiParams(AI_AQUAINTANCE_GET_API, "2.0");
        } else {
            apiParams = new ApiParams(AI_UNAQUAINTANCE_GET_API, "1.0");
        }
        apiParams.putPostData("gid", gid);//设备网关ID
        asyncArrayList(apiParams, AquaintanceFaceBean.class, resultListener);
    }

    public void renameAquaintanceFace(long gid, String name, String fid, Business.ResultListener<Boolean> resultListener) {
        L.d(TAG,"--gid--"+gid);
        ApiParams apiParams = new ApiParams(AI_AQUAINTANCE_RENAME_API, "2.0");
        apiParams.putPostData("gid", gid);//设备网关ID
        apiParams.putPostData("name", name);
        apiParams.putPostData("fid", fid);
        asyncRequestBoolean(apiParams, resultListener);
    }

    /**
     * fids is a single string carrying the face ids to merge, and it is posted as given without
     * any splitting or joining here.
     */
    public void megreAquaintanceFace(long gid, String fids, Business.ResultListener<Boolean> resultListener) {
        L.d(TAG,"--gid--"+gid);
        ApiParams apiParams = new ApiParams(AI_AQUAINTANCE_MERGE_API, "2.0");
        apiParams.putPostData("gid", gid);//设备网关ID
        apiParams.putPostData("fids", fids);
        asyncRequestBoolean(apiParams, resultListener);
    }

    public void deleteAquaintanceFace(long gid, String fids, Business.ResultListener<Boolean> resultListener) {
        L.d(TAG,"--gid--"+gid);

        ApiParams apiParams = new ApiParams(AI_AQUAINTANCE_DELETE_API, "2.0");
        apiParams.putPostData("gid", gid);//设备网关ID
        apiParams.putPostData("fids", fids);
        asyncRequestBoolean(apiParams, resultListener);
    }

    /**
     * offset and limit are posted unchanged for paging through the records of one face id, and the
     * raw JSONObject goes back to the listener.
     */
    public void getRecordByFID(long gid,String fid,int offset,int limit,Business.ResultListener<JSONObject> resultListener){
        L.d(TAG,"--gid--"+gid);

        ApiParams apiParams = new ApiParams(AI_QUERY_RECORD_BY_ID, "3.0");
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("fid", fid);
        apiParams.putPostData("offset", offset);
        apiParams.putPostData("limit", limit);
        asyncRequest(apiParams,resultListener);
    }

    public void deleteRecordByFID(long gid,String fid,Business.ResultListener<Boolean> resultListener){
        L.d(TAG,"--gid--"+gid);

        // The fid argument is posted under the name recordIds, so callers pass record ids here,
        // not a face id.
        ApiParams apiParams = new ApiParams(AI_DELETE_RECORD_BY_ID,"1.0");
        apiParams.putPostData("gid",gid);
        apiParams.putPostData("recordIds",fid);
        asyncRequestBoolean(apiParams,resultListener);
    }


    /**
     * startTime and endTime are posted as timeGT and timeLT without any unit conversion, so
     * callers must already supply the unit the server expects.
     */
    public void getRecordByTimeRange(long gid,long startTime,long endTime,int offset,int limit,Business.ResultListener<JSONObject> resultListener){
        L.d(TAG,"--gid--"+gid);

        //thing.m.ai.face.record.by.timerange.query
        ApiParams apiParams = new ApiParams(AI_QUERY_RECORD_BY_TIME,"2.0");
        apiParams.putPostData("gid",gid);
        apiParams.putPostData("timeGT",startTime);
        apiParams.putPostData("timeLT",endTime);
        apiParams.putPostData("offset",offset);
        apiParams.putPostData("limit",limit);
        asyncRequest(apiParams,resultListener);
    }


    /**
     * 网关是否开通AI增值服务
     *
     * @param devId
     * @param resultListener
     */
    public void getAIServiceStatue(String devId, Business.ResultListener<FaceServiceStatueBean> resultListener) {
        // Newer state query, keyed by device id, with the type fixed to "face"; the response is
        // parsed into FaceServiceStatueBean.
        ApiParams apiParams = new ApiParams(AI_VALUE_ADDED_SERVICE_STATE, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("type", "face");
        asyncRequest(apiParams, FaceServiceStatueBean.class, resultListener);
    }

    /**
     * 老接口
     * thing.customer.serve.type.instance.served.get
     *
     * @param clientId
     * @param instanceId
     * @param resultListener
     */
    public void getOldAIServiceStatue(String clientId, String instanceId, Business.ResultListener<FaceServiceStatueBean> resultListener) {
        // Older state query, keyed by a client id and an instance id, with serveType fixed.
        // FaceServiceStatueModel fills these two slots with the product id and the device UUID.
        ApiParams apiParams = new ApiParams(AI_VALUE_OLD_ADDED_SERVICE_STATE, "1.0");
        apiParams.putPostData("clientId", clientId);
        apiParams.putPostData("instanceId", instanceId);
        apiParams.putPostData("serveType", "ai_vision");
        asyncRequest(apiParams, FaceServiceStatueBean.class, resultListener);
    }

}
