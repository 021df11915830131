/*
 * Turns a push bean into a router launch of the camera action page, or into a flat bundle of its
 * fields.
 */
package com.calverex.smart.camera.push;

import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.pushcenter.bean.PushCenterBean;

public class PushHelp {


    /**
     * 由系统交给应用处理，不走接听界面
     */
    public static void handleByOS(PushCenterBean pushBean) {
        if (pushBean == null) {
            return;
        }
        // The router intent targets camera_action. FLAG_ACTIVITY_NEW_TASK is needed because the
        // activity is started from the application context, not from an activity.
        Intent intent = new Intent("com.calverex.smart.action.router");
        intent.putExtra("url", UrlRouter.getScheme() + "://camera_action");
        intent.putExtra("params", getPushBundle(pushBean));
        intent.setPackage(MicroContext.getApplication().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MicroContext.getApplication().startActivity(intent);

    }


    public static Bundle getPushBundle(PushCenterBean pushBean) {
        // A null bean gives an empty bundle. This bundle uses the keys messageType and msgId,
        // unlike the msgid and extra_camera_type keys built in DoorBellRegister, so each reader
        // must use the matching names.
        Bundle bundle = new Bundle();
        if (pushBean != null) {
            bundle.putString("messageType", pushBean.getMessageType());
            bundle.putString("msgId", pushBean.getMsgId());
            bundle.putString("title", pushBean.getTitle());
            bundle.putString("content", pushBean.getContent());
            bundle.putString("timestamp", pushBean.getTimestamp());
            bundle.putString("devId", pushBean.getDevId());
            bundle.putString("link", pushBean.getLink());
        }
        return bundle;
    }
}
