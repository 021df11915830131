/*
 * Reports diagnosis results to the server as FaultAddRequest objects, with one public method per
 * device or app action, each taking its device type from Diagnosis.DEVICE. Requests go through
 * realRequestServer, which discards successes, so only failures reach the fault-add endpoint. The
 * bind, operate and play methods also ask the UploadLogModel singleton to count each failure
 * toward a possible log archive upload. Only connectBaby throttles one waySource value, using a
 * count_time string kept in SPUtils. A single instance is created lazily through a holder class.
 */
package com.dravafen.baby.diagnosis;

import com.dravafen.baby.diagnosis.constant.Diagnosis;
import com.dravafen.baby.diagnosis.request.FaultAddRequest;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.time.DateUtil;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

public class DiagnosisModel {

    public static DiagnosisModel getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * On failure, the fault is sent first; UploadLogModel then uses its own daily counter under a
     * station-specific key to decide whether to zip and upload logs.
     */
    public void bindStation(int playSource, int waySource, boolean isSuccess, Object... args) {
        realRequestServer(new FaultAddRequest(Diagnosis.DEVICE.STATION.getDeviceType(), playSource, waySource, isSuccess));
        if (!isSuccess) {
            UploadLogModel.getInstance().uploadBindStationLog();
        }
    }

    public void bindBaby(int playSource, int waySource, boolean isSuccess, Object... args) {
        realRequestServer(new FaultAddRequest(Diagnosis.DEVICE.BABY.getDeviceType(), playSource, waySource, isSuccess));
        if (!isSuccess) {
            UploadLogModel.getInstance().uploadBindBabyLog();
        }
    }

    /**
     * Only waySource 222 is throttled, through a stored string of the form count_time. Within one
     * hour the first report stores 0, and the next three store 1, 2 and 3, all without uploading.
     * The fifth report finds count 3; since 3 + 1 > 3, it resets the count to 0 and uploads. That
     * gives one upload per five reports.
     */
    public void connectBaby(int playSource, int waySource, boolean isSuccess, Object... args) {
        boolean needUpload = true;
        // 重连断开错误在同一小时内累计超过3次才上报
        if (waySource == 222) {
            // This key is distinct from every UploadLogModel key. Its time part is rewritten on
            // every call, so isThisHour tests the most recent report, not the first one.
            String message = SPUtils.getString("Diagnosis.BabyFault.ConnectError.SubError_RE_DISCONNECT_count_time");
            if (StringUtil.isNotEmpty(message) && message.contains("_")) {
                String[] strings = message.split("_");
                // A stored value that contains '_' but has non-numeric parts makes parseInt or
                // parseLong throw NumberFormatException, which propagates to the caller.
                int count = Integer.parseInt(strings[0]);
                long time = Long.parseLong(strings[1]);
                if (DateUtil.isThisHour(time)) {
                    if ((count + 1) > 3) {
                        SPUtils.putString("Diagnosis.BabyFault.ConnectError.SubError_RE_DISCONNECT_count_time", "0_" + System.currentTimeMillis());
                        needUpload = true;
                    } else {
                        needUpload = false;
                        SPUtils.putString("Diagnosis.BabyFault.ConnectError.SubError_RE_DISCONNECT_count_time", (count + 1) + "_" + System.currentTimeMillis());
                    }
                } else {
                    // A report outside the stored hour does not upload; it restarts the count at 0
                    // with the current time.
                    needUpload = false;
                    SPUtils.putString("Diagnosis.BabyFault.ConnectError.SubError_RE_DISCONNECT_count_time", "0_" + System.currentTimeMillis());
                }
            } else {
                // A missing value, or one without '_', counts as a first occurrence: the count is
                // stored as 0 and nothing is sent.
                needUpload = false;
                SPUtils.putString("Diagnosis.BabyFault.ConnectError.SubError_RE_DISCONNECT_count_time", "0_" + System.currentTimeMillis());
            }
        }
        // Every other waySource skips the block with needUpload still true; realRequestServer
        // still drops successful results.
        if (needUpload) {
            realRequestServer(new FaultAddRequest(Diagnosis.DEVICE.BABY.getDeviceType(), playSource, waySource, isSuccess));

        }

    }

    public void bindCamera(int playSource, int waySource, boolean isSuccess, Object... args) {
        realRequestServer(new FaultAddRequest(Diagnosis.DEVICE.CAMERA.getDeviceType(), playSource, waySource, isSuccess));
        if (!isSuccess) {
            UploadLogModel.getInstance().uploadBindCameraLog();
        }
    }

    /**
     * Operate and play failures use a limit of 10 in UploadLogModel, while bind failures use the
     * default limit of 3.
     */
    public void operateCamera(int playSource, int waySource, boolean isSuccess, Object... args) {
        realRequestServer(new FaultAddRequest(Diagnosis.DEVICE.CAMERA.getDeviceType(), playSource, waySource, isSuccess));
        if (!isSuccess) {
            UploadLogModel.getInstance().uploadOperatorCameraLog();
        }
    }

    public void playCamera(int playSource, int waySource, boolean isSuccess, Object... args) {
        realRequestServer(new FaultAddRequest(Diagnosis.DEVICE.CAMERA.getDeviceType(), playSource, waySource, isSuccess));
        if (!isSuccess) {
            UploadLogModel.getInstance().uploadPlayCameraLog();
        }
    }

    /**
     * App-level events only send the fault record and never trigger a log archive upload.
     */
    public void appRegister(int playSource, int waySource, boolean isSuccess, Object... args) {
        realRequestServer(new FaultAddRequest(Diagnosis.DEVICE.APP.getDeviceType(), playSource, waySource, isSuccess));
    }

    public void appLogin(int playSource, int waySource, boolean isSuccess, Object... args) {
        realRequestServer(new FaultAddRequest(Diagnosis.DEVICE.APP.getDeviceType(), playSource, waySource, isSuccess));
    }

    public void appAssign(int playSource, int waySource, boolean isSuccess, Object... args) {
        realRequestServer(new FaultAddRequest(Diagnosis.DEVICE.APP.getDeviceType(), playSource, waySource, isSuccess));
    }

    /**
     * Returns early on success, so success reports never touch the network. Failures are posted to
     * fault-add with the request's params map as the body.
     */
    private void realRequestServer(FaultAddRequest request) {
        if (request.isSuccess()) {
            return;
        }
        // subscribe() is called with no consumer, so the request is sent and its response is not
        // inspected here.
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IDiagnosisAPI.class).faultAdd(request.getParams()))
                .subscribe();
    }

    private DiagnosisModel() {
    }

    /**
     * INSTANCE is built when Holder is first loaded, on the first getInstance call. Class
     * initialization runs once, so every caller gets the same object.
     */
    private static class Holder {
        private static final DiagnosisModel INSTANCE = new DiagnosisModel();
    }
}
