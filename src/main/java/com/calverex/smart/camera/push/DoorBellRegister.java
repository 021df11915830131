/*
 * Handles doorbell pushes for the push center. parser hands pushes that did not come over MQTT to
 * PushHelp.handleByOS. An MQTT push becomes a CommonMeta with a router intent when ActivityUtils
 * reports no attached activity; otherwise the call is started here. onReceive always starts the
 * call through DoorBellCallService. startDoorBellCallActivity builds the bundle whose keys
 * DoorBellCallService reads.
 */
package com.calverex.smart.camera.push;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.spec.AbstractPushSpec;
import com.calverex.smart.pushcenter.spec.IPushSpec;

public class DoorBellRegister extends AbstractPushSpec {

    private static final String TAG = "DoorBellRegister";

    @Override
    public CommonMeta parser(Object obj, IPushSpec pushSpec) {
        if (obj instanceof PushCenterBean) {
            PushCenterBean pushBean = (PushCenterBean) obj;
            // A push that did not come over MQTT goes to the OS path, and the method returns null
            // instead of a CommonMeta.
            if (!pushBean.isFromMQTT()) {
                L.i(TAG, "isFromMQTT false");
                PushHelp.handleByOS(pushBean);
                return null;
            }

            L.i(TAG, "isFromMQTT true");
            boolean attachActivity = ActivityUtils.isAttachActivity();

            if (!attachActivity) {
                L.d(TAG, "parser push: " + obj.toString());
                // super.parser builds the base meta, and its intent is then replaced by a router
                // intent carrying the push link and the PushHelp bundle.
                CommonMeta commonMeta = super.parser(obj, pushSpec);
                Intent intent = new Intent("com.calverex.smart.action.router");
                intent.putExtra("url", pushBean.getLink());
                intent.putExtra("params", PushHelp.getPushBundle(pushBean));
                intent.setPackage(MicroContext.getApplication().getPackageName());
                commonMeta.setIntent(intent);
                return commonMeta;
            } else {
                L.d(TAG, "parser self: " + obj.toString());
                // 选择启动的页面
                startDoorBellCallActivity(pushBean, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppUtils.isAppOnBackground()));
                return null;
            }
        } else {
            return super.parser(obj, pushSpec);
        }

    }

    @Override
    public boolean onReceive(PushCenterBean pushCenterBean) {
        // A null bean returns false; any other bean is handled and returns true.
        if (null == pushCenterBean) {
            return false;
        }
        L.i(TAG, "onReceive: " + pushCenterBean.toString());
        startDoorBellCallActivity(pushCenterBean, true);
        return true;
    }

    private void startDoorBellCallActivity(PushCenterBean pushCenterBean, boolean isBackground) {
        String uuid = (String) pushCenterBean.getExtra().get("devId");
        String messageId = pushCenterBean.getMsgId();
        String messageType = pushCenterBean.getMessageType();
        Bundle bundle = new Bundle();
        // devId is stored under both devId and extra_camera_uuid.
        // DoorBellCallService.onStartCommand reads devId, extra_camera_type, msgid, title and
        // content.
        bundle.putString("devId", uuid);
        bundle.putString("extra_camera_uuid", uuid);
        bundle.putString("extra_camera_type", messageType);
        bundle.putString("msgid", messageId);
        bundle.putString("title", pushCenterBean.getTitle());
        bundle.putString("content", pushCenterBean.getContent());
        if (isBackground) {
            L.i(TAG, "startDoorBellCallActivity service");
            Intent rawIntent = new Intent(AppUtils.getContext(), DoorBellCallService.class);
            rawIntent.setAction("com.calverex.smart.action.router");
            rawIntent.putExtra("url", UrlRouter.getScheme() + "://camera_door_bell?" +
                    "devId" + "=" + uuid + "&" +
                    "msgid" + "=" + messageId + "&" +
                    "extra_camera_type" + "=" + messageType);
            rawIntent.putExtra("params", bundle);
            DoorBellCallService.startDoorBellCallService(rawIntent);
        } else {
            L.i(TAG, "startDoorBellCallActivity activity");
            CameraNotifactionManager.showDoorBellCalling(uuid, bundle);
        }
    }

    @Override
    public String setMessageType() {
        return "doorbell";
    }

}
