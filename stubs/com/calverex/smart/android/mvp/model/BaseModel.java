// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mvp.model;

import android.content.Context;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import java.nio.ByteBuffer;

public class BaseModel {
    protected Context mContext;
    protected SafeHandler mHandler;
    public BaseModel() {
    }
    public BaseModel(Context context) {
        mContext = context;
    }
    /** Results go to the presenter's handler: what is the message code, arg1 0 for success and 1 for an error. */
    public BaseModel(Context context, SafeHandler handler) {
        mContext = context;
        mHandler = handler;
    }
    public void onDestroy() {
    }
    public int getSdkProvider() {
        return 0;
    }
    public String getDeviceName() {
        return null;
    }
    public String getProductId() {
        return null;
    }
    public boolean inOnline() {
        return false;
    }
    public String getDevId() {
        return null;
    }
    public String getUUID() {
        return null;
    }
    public void onEventMainThread(Object p0) {
    }
    public boolean isShare() {
        return false;
    }
    public void onPause() {
    }
    public void onResume() {
    }
    public void onDeviceDpUpdate(String p0) {
    }
    public void onDeviceRemoved() {
    }
    public void onDeviceStatusChanged(boolean p0) {
    }
    public void onDeviceNetworkStatusChanged(boolean p0) {
    }
    public void onDeviceInfoUpdate() {
    }
    public boolean isInitCamera() {
        return false;
    }
    public boolean isConnect() {
        return false;
    }
    protected void onReceiveFrameYUVData(int p0, ByteBuffer p1, ByteBuffer p2, ByteBuffer p3, int p4, int p5, int p6, int p7, long p8, long p9, long p10, Object p11) {
    }
    protected void onReceiveFrameYUVData(int p0, ByteBuffer p1, ByteBuffer p2, ByteBuffer p3, ThingVideoFrameInfo p4, Object p5) {
    }
    public void onReceiveAudioBufferData(int p0, int p1, int p2, long p3, long p4, long p5) {
    }
    protected void onSessionStatusChanged(Object p0, int p1, int p2) {
    }
    public void receiveFrameDataForMediaCodec(int p0, byte[] p1, int p2, int p3, byte[] p4, boolean p5, int p6) {
    }
    public void onReceiveSpeakerEchoData(ByteBuffer p0, int p1) {
    }
    /**
     * Results reach the presenter's handler as a {@link Result}: the payload in its obj on success
     * (arg1 0), the error code and text on failure (arg1 1).
     */
    public void resultSuccess(int what, Object payload) {
        post(what, 0, new Result(payload));
    }
    public void resultError(int what, Object errorCode, Object error) {
        post(what, 1, new Result(errorCode == null ? null : String.valueOf(errorCode), error == null ? null : String.valueOf(error)));
    }
    public void resultError(int what, String errorCode, String error) {
        post(what, 1, new Result(errorCode, error));
    }
    public Object resultSuccess(int what, boolean payload) {
        post(what, 0, new Result(payload));
        return null;
    }
    public void resultSuccess(int what, String payload) {
        post(what, 0, new Result(payload));
    }
    private void post(int what, int arg1, Object obj) {
        if (mHandler != null) {
            android.os.Message message = mHandler.obtainMessage(what, obj);
            message.arg1 = arg1;
            mHandler.sendMessage(message);
        }
    }
}
