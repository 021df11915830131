/*
 * Builds two server requests from caller-supplied parameter maps: feedback submits user feedback,
 * and record sends the camera rebind call. Each gets IServerAPI from ServiceManager, wraps the
 * call with NetWorks.commonSendRequest and returns the resulting Observable.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import io.reactivex.Observable;

import java.util.Map;

public class FeedbackModel {

    /**
     * 意见反馈
     */
    public Observable<BaseResponse> feedback(Map<String, String> paramsMap) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).feedback(paramsMap));
    }

    /**
     * 摄像头重绑
     */
    public Observable<BaseResponse> record(Map<String, String> paramsMap) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).cameraRebind(paramsMap));

    }
}
