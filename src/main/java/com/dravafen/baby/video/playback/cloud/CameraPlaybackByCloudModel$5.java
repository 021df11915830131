/*
 * Handles the response of the encryption-key request for a recording range. On success it stores
 * the key string in the model. On success or failure it then moves on to loading motion-detection
 * info for the same range, so a failed key request does not stop that step. Both outcomes log
 * through LogAspect's around advice, using the two static parts built in the static initializer.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$5 implements Business.ResultListener<JSONObject> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Model that receives the key and runs the next loader; timeStart and timeEnd are passed
     * unchanged to getMotionDetectionInfo.
     */
    final CameraPlaybackByCloudModel model;
    final long timeEnd;
    final long timeStart;

    CameraPlaybackByCloudModel$5(CameraPlaybackByCloudModel model, long timeStart, long timeEnd) {
        this.model = model;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    /**
     * Log bodies run only if LogAspect's advice proceeds. i_aroundBody0 serves the failure message
     * through AjcClosure1, and i_aroundBody2 serves the success message through AjcClosure3.
     */
    static final int i_aroundBody0(CameraPlaybackByCloudModel$5 listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(CameraPlaybackByCloudModel$5 listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Creates both static parts once, before either callback can build a join point from them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$5.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 357);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 365);
    }

    static {
        ajc$preClinit();
    }

    @Override // com.calverex.smart.android.network.Business.ResultListener
    public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "PlaybackCloudModel", "获取加密图片Key失败");
            Object[] closureState = {this, "PlaybackCloudModel", "获取加密图片Key失败", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$5$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(4096)));
            // Motion-detection loading continues even though no key was obtained, leaving
            // mEncryptKey as it was.
            this.model.getMotionDetectionInfo(this.timeStart, this.timeEnd);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // com.calverex.smart.android.network.Business.ResultListener
    public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
        try {
            // fastjson's getString returns null when the key is absent, so mEncryptKey becomes
            // null then; a null bizResult throws here before logging or the follow-up call.
            this.model.mEncryptKey = bizResult.getString("encryptKey");
            String message = "获取加密图片Key成功";
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "PlaybackCloudModel", message);
            Object[] closureState = {this, "PlaybackCloudModel", message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$5$AjcClosure3(closureState)
                    .linkClosureAndJoinPoint(4096)));
            this.model.getMotionDetectionInfo(this.timeStart, this.timeEnd);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows whatever the log aspect throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
