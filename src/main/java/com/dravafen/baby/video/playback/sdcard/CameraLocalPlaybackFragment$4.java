/*
 * Forwards camera-process events to the SD-card playback fragment it holds, most of them by only
 * calling the interface default. The main path is onConnectSuccess: a Boolean true at data point
 * 105 ends it with progress status 8; otherwise it calls fetchData when no data is loaded, or
 * reloads sDRecordMode from data point 151 and starts playBack if
 * initViewWithSdCardAndNetworkStatus agrees. Each log message passes through LogAspect.logAround
 * inside a closure, and the static aroundBody methods hold the actual Log.i or Log.w calls.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.newhome.camera.ICameraProcessCallback;
import com.dravafen.baby.tuya.TuyaApi;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.str.StringUtil;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$4 implements ICameraProcessCallback {
    /**
     * One static join-point description per log call in onConnectSuccess, built once by
     * initLogPoints. logPoint3 alone describes Log.w; the others describe Log.i.
     */
    private static JoinPoint.StaticPart logPoint0;
    private static JoinPoint.StaticPart logPoint1;
    private static JoinPoint.StaticPart logPoint2;
    private static JoinPoint.StaticPart logPoint3;
    private static JoinPoint.StaticPart logPoint4;
    /**
     * Owning fragment, fixed at construction; each callback that does more than call the default
     * reads or drives this fragment.
     */
    final CameraLocalPlaybackFragment fragment;

    @Override // com.dravafen.baby.newhome.camera.ICameraProcessCallback
    public void onPreviewSuccess() {
        ICameraProcessCallback.super.onPreviewSuccess();
    }

    CameraLocalPlaybackFragment$4(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.dravafen.baby.newhome.camera.ICameraProcessCallback
    public void onConnectStart() {
        ICameraProcessCallback.super.onConnectStart();
        // The default runs first, then the fragment is told that a connection is in progress.
        this.fragment.onConnecting();
    }

    @Override // com.dravafen.baby.newhome.camera.ICameraProcessCallback
    public void onConnectFailure() {
        ICameraProcessCallback.super.onConnectFailure();
    }

    @Override // com.dravafen.baby.newhome.camera.ICameraProcessCallback
    public void onConnectSuccess() {
        // One try covers the whole body, so any Throwable from the logging or the fragment calls
        // leaves unchanged through rethrow without this method declaring it.
        try {
            ICameraProcessCallback.super.onConnectSuccess();
            String tag = this.fragment.TAG;
            String msg = "onConnectSuccess: 连接成功 " + this.fragment.hashCode();
            JoinPoint joinPoint = Factory.makeJP(logPoint0, this, null, tag, msg);
            // intValue unboxes whatever logAround returns, and the number is dropped; the
            // statement is kept only for its logging.
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$4$AjcClosure1(
                    new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // Only a Boolean true at data point 105 skips the block below and reaches the status-8
            // branch. A null, a false, or a non-Boolean such as the String "true" all go on to the
            // data and playback logic.
            Object privacyModeValue = TuyaApi.getInstance().queryValueByDPID(this.fragment.devId, "105");
            if (!(privacyModeValue instanceof Boolean) || !((Boolean) privacyModeValue).booleanValue()) {
                // With data already loaded, the fragment resumes playback here; otherwise the code
                // after this block calls fetchData.
                if (this.fragment.isDataFetched) {
                    String fetchedTag = this.fragment.TAG;
                    String fetchedMsg = "onConnectSuccess: 数据已经加载";
                    JoinPoint fetchedJoinPoint = Factory.makeJP(logPoint2, this, null, fetchedTag, fetchedMsg);
                    Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$4$AjcClosure5(
                            new Object[]{this, fetchedTag, fetchedMsg, fetchedJoinPoint}).linkClosureAndJoinPoint(4096)));
                    // Data point 151 is parsed through its string form: an Integer 2 becomes "2",
                    // so sDRecordMode becomes 2. A null leaves sDRecordMode unchanged. Text that
                    // is not an integer makes parseInt throw, and that exception leaves through
                    // rethrow before any playback.
                    Object recordModeValue = TuyaApi.getInstance().queryValueByDPID(this.fragment.devId, "151");
                    if (recordModeValue != null) {
                        this.fragment.sDRecordMode = Integer.parseInt(String.valueOf(recordModeValue));
                    }
                    // Playback starts only when initViewWithSdCardAndNetworkStatus returns true;
                    // on false the method only logs a warning and returns.
                    if (this.fragment.initViewWithSdCardAndNetworkStatus()) {
                        this.fragment.playBack();
                        return;
                    } else {
                        String sdCardTag = this.fragment.TAG;
                        String sdCardMsg = "onConnectSuccess: SD卡不可用";
                        JoinPoint sdCardJoinPoint = Factory.makeJP(logPoint3, this, null, sdCardTag, sdCardMsg);
                        Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$4$AjcClosure7(
                                new Object[]{this, sdCardTag, sdCardMsg, sdCardJoinPoint}).linkClosureAndJoinPoint(4096)));
                        return;
                    }
                }
                // Reached only when isDataFetched is false; fetchData then loads the data instead
                // of starting playback here.
                String fetchTag = this.fragment.TAG;
                String fetchMsg = "onConnectSuccess: 数据未加载,执行加载数据逻辑";
                JoinPoint fetchJoinPoint = Factory.makeJP(logPoint4, this, null, fetchTag, fetchMsg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$4$AjcClosure9(
                        new Object[]{this, fetchTag, fetchMsg, fetchJoinPoint}).linkClosureAndJoinPoint(4096)));
                this.fragment.fetchData();
                return;
            }
            // Reached only when data point 105 held Boolean true; nothing is fetched or played,
            // and only progress status 8 is set on the fragment.
            String privacyTag = this.fragment.TAG;
            String privacyMsg = "摄像头已连接，开启了隐私模式，不往下执行预览操作";
            JoinPoint privacyJoinPoint = Factory.makeJP(logPoint1, this, null, privacyTag, privacyMsg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$4$AjcClosure3(
                    new Object[]{this, privacyTag, privacyMsg, privacyJoinPoint}).linkClosureAndJoinPoint(4096)));
            this.fragment.handlerPlayBackProgressStatus(8);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // com.dravafen.baby.newhome.camera.ICameraProcessCallback
    public void onPreviewStart() {
        ICameraProcessCallback.super.onPreviewStart();
    }

    @Override // com.dravafen.baby.newhome.camera.ICameraProcessCallback
    public void onPreviewFailure() {
        ICameraProcessCallback.super.onPreviewFailure();
        // A preview failure is reported to the fragment as a play failure, the same handler that
        // onSessionStatusChanged(true) uses.
        this.fragment.onPlayFailure();
    }

    @Override // com.dravafen.baby.newhome.camera.ICameraProcessCallback
    public void onCameraViewClick() {
        ICameraProcessCallback.super.onCameraViewClick();
        // Taps are ignored while cameraController reports recording, so the pause button and ruler
        // cannot be toggled during a recording.
        if (this.fragment.cameraController.isRecording()) {
            return;
        }
        // 0 is View.VISIBLE, so the toggle runs only when vrssbValue is hidden or gone.
        if (this.fragment.binding.vrssbValue.getVisibility() != 0) {
            this.fragment.showOrHidePauseBtnAndRuler();
        }
    }

    @Override // com.dravafen.baby.newhome.camera.ICameraProcessCallback
    public void onSessionStatusChanged(boolean status) {
        ICameraProcessCallback.super.onSessionStatusChanged(status);
        // Only a true status counts as a play failure; a false status goes to the default and
        // nothing else.
        if (status) {
            this.fragment.onPlayFailure();
        }
    }

    @Override // com.dravafen.baby.newhome.camera.ICameraProcessCallback
    public void onShowOfflineView() {
        ICameraProcessCallback.super.onShowOfflineView();
        // The offline view maps to progress status 9 on the fragment.
        this.fragment.handlerPlayBackProgressStatus(9);
    }

    @Override // com.dravafen.baby.newhome.camera.ICameraProcessCallback
    public void onSnapshotResultCallback(String path) {
        ICameraProcessCallback.super.onSnapshotResultCallback(path);
        // A path that StringUtil.isEmpty rejects counts as a failed save. Any other path shows the
        // save_photo_path text, and the path itself is not put into the message.
        if (StringUtil.isEmpty(path)) {
            ToastUtil.showError(this.fragment.getString(R.string.failed_to_save_to_album));
        } else {
            ToastUtil.showSuccess(this.fragment.getString(R.string.save_photo_path));
        }
    }

    @Override
    public void onAudioTalkStatusChange(boolean talking, boolean success) {
        // This and every override below only call the interface default, so these events have no
        // playback-specific effect.
        ICameraProcessCallback.super.onAudioTalkStatusChange(talking, success);
    }

    @Override
    public void onCameraDisconnect() {
        ICameraProcessCallback.super.onCameraDisconnect();
    }

    @Override
    public void onCameraStopPreview() {
        ICameraProcessCallback.super.onCameraStopPreview();
    }

    @Override
    public void onCameraWakeUp() {
        ICameraProcessCallback.super.onCameraWakeUp();
    }

    @Override
    public void onCameraWifiSignalWeak() {
        ICameraProcessCallback.super.onCameraWifiSignalWeak();
    }

    @Override
    public void onDeviceStatusChanged(boolean online) {
        ICameraProcessCallback.super.onDeviceStatusChanged(online);
    }

    @Override
    public void onDpUpdate(String dpId, String value) {
        ICameraProcessCallback.super.onDpUpdate(dpId, value);
    }

    @Override
    public void onElectricChange(String type, int value) {
        ICameraProcessCallback.super.onElectricChange(type, value);
    }

    @Override
    public void onInitDevice() {
        ICameraProcessCallback.super.onInitDevice();
    }

    @Override
    public void onInitDeviceSuccess(DeviceBean deviceBean) {
        ICameraProcessCallback.super.onInitDeviceSuccess(deviceBean);
    }

    @Override
    public void onSignalValueFind(String key, String value) {
        ICameraProcessCallback.super.onSignalValueFind(key, value);
    }

    @Override
    public void onVideoBitRateKbpsUpdate(int kbps) {
        ICameraProcessCallback.super.onVideoBitRateKbpsUpdate(kbps);
    }

    @Override
    public void onVideoClarityUpdate(int clarity) {
        ICameraProcessCallback.super.onVideoClarityUpdate(clarity);
    }

    @Override
    public void onVoiceReset(int mode, boolean enabled) {
        ICameraProcessCallback.super.onVoiceReset(mode, enabled);
    }

    /**
     * Holds the real Log.i call for one log point and returns Log's int result; the callback and
     * join-point parameters go unused.
     */
    static final int i_aroundBody0(CameraLocalPlaybackFragment$4 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(CameraLocalPlaybackFragment$4 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody4(CameraLocalPlaybackFragment$4 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * This is the only body that uses Log.w, matching logPoint3, the one warning-level log point.
     */
    static final int w_aroundBody6(CameraLocalPlaybackFragment$4 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }

    static final int i_aroundBody8(CameraLocalPlaybackFragment$4 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static {
        // Runs at class initialization, so the log points exist before any callback passes them to
        // makeJP.
        initLogPoints();
    }

    private static void initLogPoints() {
        // Each makeSJP records a method-call join point for the static Log call that takes a tag
        // and a message and returns int, tied to the fragment's source file name.
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$4.class);
        logPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 339);
        logPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 342);
        logPoint2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 348);
        logPoint3 = factory.makeSJP("method-call", factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 357);
        logPoint4 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 360);
    }

    // Rethrows checked throwables from the log aspect without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown as it is, and the RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
