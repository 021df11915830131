/*
 * Handles "ac_doorbell" pushes. It first checks whether the ring is still inside the device's
 * ring-out window. If it is, it registers a call model with the IPC doorbell manager and opens the
 * call UI, either through DoorBellCallService or through a direct route. parser covers beans that
 * came over MQTT. An expired call falls back to default parsing. Otherwise the call model is
 * queued on the main thread, and the call UI is launched when an activity is attached, or a router
 * intent is attached to the CommonMeta. onReceive applies the same timeout check and always goes
 * through the service. Every helper derives the ring start time from the bean's timestamp.
 */
package com.calverex.smart.camera.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.TimeStampManager;
import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.spec.AbstractPushSpec;
import com.calverex.smart.pushcenter.spec.IPushSpec;

import java.net.URLDecoder;

public class AcDoorBellRegister extends AbstractPushSpec {
    private static final String TAG = "AcDoorBellRegister";

    @Override
    public String setMessageType() {
        // This is the push message type this spec is registered for.
        return "ac_doorbell";
    }

    @Override
    public CommonMeta parser(Object meta, IPushSpec pushSpec) {
        if (meta instanceof PushCenterBean) {
            PushCenterBean pushCenterBean = ((PushCenterBean) meta);
            if (pushCenterBean.isFromMQTT()) {
                L.i(TAG, "isFromMQTT true");
                // An expired ring gets only default parsing, with no call model and no call UI.
                if (isPushCallTimeout(pushCenterBean)) {
                    return super.parser(meta, pushSpec);
                }
                if (ThingIPCSdk.getDoorbell() != null) {
                    // The call model is registered on the main looper. It is skipped entirely when
                    // the SDK has no doorbell component.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            addCallModelIntoManager(pushCenterBean);
                        }
                    });
                }

                // With an attached activity, the call UI starts at once and null is returned
                // instead of a CommonMeta.
                if (ActivityUtils.isAttachActivity()) {
                    //此时要判断是否在前台
                    boolean background = false;
                    // The background flag is only computed on Android 10 and above. Below that it
                    // stays false, so the direct route through CameraNotifactionManager is always
                    // used there.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        background = AppUtils.isAppOnBackground();
                    }
                    startDoorBellCallActivity(pushCenterBean, background);
                    return null;
                }
                // With no attached activity, the router intent carries the URL-decoded link and
                // the push bundle. setPackage limits delivery to this app.
                CommonMeta commonMeta = super.parser(meta, pushSpec);
                Intent intent = new Intent("com.calverex.smart.action.router");
                intent.putExtra("url", getUrlDecoder(pushCenterBean));
                intent.putExtra("params", PushHelp.getPushBundle(pushCenterBean));
                intent.setPackage(MicroContext.getApplication().getPackageName());
                commonMeta.setIntent(intent);
                return commonMeta;
            } else {
                L.i(TAG, "isFromMQTT false");
                // Beans that did not come over MQTT are passed to PushHelp.handleByOS, and nothing
                // is returned to the caller.
                PushHelp.handleByOS(pushCenterBean);
                return null;
            }

        }
        // Any meta that is not a PushCenterBean gets default parsing.
        return super.parser(meta, pushSpec);
    }

    @Override
    public boolean onReceive(PushCenterBean pushCenterBean) {
        if (pushCenterBean == null) {
            return false;
        }
        L.i(TAG, "onReceive: " + pushCenterBean.toString());
        //门铃呼叫消息
        if (isPushCallTimeout(pushCenterBean)) {
            return false;
        }
        // The call model is registered before the service starts, so it exists by the time the
        // call UI opens.
        addCallModelIntoManager(pushCenterBean);
        startDoorBellCallActivity(pushCenterBean, true);
        return true;
    }


    /**
     * A 10-digit timestamp is read as seconds, for example "1234567890" becomes 1234567890000 ms.
     * Any other length is read as milliseconds. An empty or unparsable value falls back to the
     * current system time.
     */
    private long getDoorBellStartTime(PushCenterBean pushCenterBean){
        long currentTimeStamp = System.currentTimeMillis();
        try {
            String timestamp = pushCenterBean.getTimestamp();
            if (!TextUtils.isEmpty(timestamp)) {
                if (timestamp.length() == 10) {
                    currentTimeStamp = Long.parseLong(timestamp) * 1000;
                } else {
                    currentTimeStamp = Long.parseLong(timestamp);
                }
            }
        } catch (Exception e) {}
        return  currentTimeStamp;
    }

    private String getUrlDecoder(PushCenterBean pushCenterBean){
        String link = pushCenterBean.getLink();
        L.i(TAG, "link:" + link);
        try {
            // If decoding throws, the link is returned exactly as it was read.
            link = URLDecoder.decode(link, "UTF-8");
        } catch (Exception e) {}
        return  link;
    }

    private String getCid(PushCenterBean pushCenterBean){
        String cid;
        try {
            // cid comes from the link's query string. Any parse exception yields an empty string
            // instead.
            Uri uri = Uri.parse(pushCenterBean.getLink());
            cid = uri.getQueryParameter("cid");
        } catch (Exception e) {
            L.e("PushCenterBean", "link parse error in AcDoorBellRegister");
            cid = "";
        }
        return  cid;
    }
    private boolean isPushCallTimeout(PushCenterBean pushCenterBean) {
        long id = getDoorBellStartTime(pushCenterBean);
        // The remaining time is the device's ring-out duration minus the time elapsed since the
        // start. For example, a 30000 ms ring-out with a start 10000 ms ago leaves 20000 ms, so
        // the call is live. Zero or less counts as timed out.
        long timeOutLeft = DeviceInfoUtils.getDoorbellRingOutTimeMillis(pushCenterBean.getDevId())
                - (TimeStampManager.currentTimeMillis() - id);
        if (timeOutLeft <= 0) {
            L.e(TAG, "call time out: " + timeOutLeft);
            return true;
        } else {
            L.i(TAG, "call countdown: " + timeOutLeft);
            return false;
        }
    }
    private void addCallModelIntoManager(PushCenterBean pushCenterBean){
        String devId = (String) pushCenterBean.getExtra().get("devId");
        String type = pushCenterBean.getMessageType();
        String msgId = pushCenterBean.getMsgId();
        IThingIPCDoorbell doorbell = ThingIPCSdk.getDoorbell();
        if (doorbell != null) {
            // The call model receives the device id, the message type, the message id, the derived
            // start time and the cid taken from the link.
            doorbell.getIPCDoorBellManagerInstance().generateCallModel(devId, type, msgId, getDoorBellStartTime(pushCenterBean), getCid(pushCenterBean));
        }
    }

    private void startDoorBellCallActivity(PushCenterBean pushCenterBean, boolean startService){
        String devId = (String) pushCenterBean.getExtra().get("devId");
        long doorbellStartTime = getDoorBellStartTime(pushCenterBean);
        String type = pushCenterBean.getMessageType();
        String msgId = pushCenterBean.getMsgId();
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        // The device id is stored under both "devId" and "extra_camera_uuid" for the receivers
        // that read either key.
        bundle.putString("extra_camera_uuid", devId);
        bundle.putString("extra_camera_type", type);
        bundle.putString("msgid", msgId);
        bundle.putString("title", pushCenterBean.getTitle());
        bundle.putString("content", pushCenterBean.getContent());
        bundle.putLong("doorbell_start_time", doorbellStartTime);

        // When true, the call goes through DoorBellCallService with a camera_action_doorbell URL
        // that carries the device id and start time. When false, it is routed directly after a
        // device lookup.
        if(startService){
            L.i(TAG, "startDoorBellCallActivity service");
            Intent customIntent = new Intent(AppUtils.getContext(), DoorBellCallService.class);
            customIntent.setAction("com.calverex.smart.action.router");
            String url = UrlRouter.getScheme() + "://camera_action_doorbell?extra_camera_uuid=" + devId + "&doorbell_start_time=" + doorbellStartTime;
            customIntent.putExtra("url", url);
            customIntent.putExtra("params", bundle);
            DoorBellCallService.startDoorBellCallService(customIntent);
        }else{
            L.i(TAG, "startDoorBellCallActivity activity");
            CameraNotifactionManager.showDoorBellDirectCalling(devId, bundle);
        }

    }
}
