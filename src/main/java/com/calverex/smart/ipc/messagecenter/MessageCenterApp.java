/*
 * Maps a route name to one of the message-center activities and starts it with the given bundle.
 * Most routes pick a fixed screen, but "camera_video_panel" switches to the MJPEG screen for MJPEG
 * media URLs. "camera_message_panel" tries an "HD" variant on pads. "msg_media_play" rewrites
 * external bundle keys into the keys the media screens read and picks a screen by numeric type.
 * Routes that match nothing reach IntentUtils.startActivity with a null class.
 */
package com.calverex.smart.ipc.messagecenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.messagecenter.activity.CameraAudioActivity;
import com.calverex.smart.ipc.messagecenter.activity.CameraMJEPGActivity;
import com.calverex.smart.ipc.messagecenter.activity.CameraPhotoActivity;
import com.calverex.smart.ipc.messagecenter.activity.CameraVideoActivity;
import com.calverex.smart.ipc.messagecenter.activity.IPCCameraMessageCenterActivity;
import com.calverex.smart.ipc.messagecenter.utils.TypeParseUtil;
import com.calverex.stencil.utils.PadUtil;

public class MessageCenterApp extends ModuleApp {
    @Override
    public void route(Context context, String url, Bundle params, int requestCode) {
        Class cls = null;
        if (TextUtils.equals(url, "camera_video_panel")) {
            cls = CameraVideoActivity.class;
            // An MJPEG media URL needs the MJPEG player instead of the video player.
            if (TypeParseUtil.INSTANCE.isMTEPGMediaType(params.getString("message_media_url"))) {
                cls = CameraMJEPGActivity.class;
            }
        } else if (TextUtils.equals(url, "camera_audio_panel")) {
            cls = CameraAudioActivity.class;
        } else if (TextUtils.equals(url, "camera_photo_panel")) {
            cls = CameraPhotoActivity.class;
        } else if (TextUtils.equals(url, "camera_message_panel")) {
            cls = IPCCameraMessageCenterActivity.class;
            if (PadUtil.isPad()) {
                try {
                    // On pads, the class named IPCCameraMessageCenterActivityHD is loaded by
                    // reflection. If it is absent, the phone activity chosen above is kept.
                    cls = Class.forName(IPCCameraMessageCenterActivity.class.getName() + "HD");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(url, "camera_mjpeg_panel")) {
            cls = CameraMJEPGActivity.class;
        } else if (TextUtils.equals(url, "msg_media_play") && params != null) {
            String typeStr = params.getString("type");
            if (!TextUtils.isEmpty(typeStr)) {
                int type;
                try {
                    // A non-numeric type ends routing with no activity started, while an empty
                    // type falls through with a null class.
                    type = Integer.parseInt(typeStr);
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();
                    return;
                }
                // Values are copied onto the keys the media screens read, and the original keys
                // stay in the bundle.
                params.putString("extra_camera_uuid", params.getString("devId"));
                params.putString("message_media_url", params.getString("mediaUrl"));
                params.putInt("message_media_type", type);
                String time = params.getString("msgTime");
                if (!TextUtils.isEmpty(time)) {
                    // An unparsable msgTime is stored as 0. A missing or empty one leaves the date
                    // key unset.
                    long datetime = 0;
                    try {
                        datetime = Long.parseLong(time);
                    } catch (NumberFormatException e3) {
                        e3.printStackTrace();
                    }
                    params.putLong("message_media_date", datetime);
                }
                params.putString("message_media_title", params.getString("msgTitle"));
                params.putString("message_media_id", params.getString("msgId"));
                String deleteFlag = params.getString("showDelete");
                if (!TextUtils.isEmpty(deleteFlag)) {
                    // message_obj receives the inverse of the parsed showDelete value.
                    // Boolean.parseBoolean is true only for "true" in any case, so "yes" stores
                    // message_obj true.
                    boolean hideDelete = false;
                    try {
                        hideDelete = Boolean.parseBoolean(deleteFlag);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    params.putBoolean("message_obj", !hideDelete);
                }
                String showShare = params.getString("showShare");
                if (!TextUtils.isEmpty(showShare)) {
                    // The string value under showShare is replaced by a boolean under the same
                    // key.
                    boolean showShareBool = true;
                    try {
                        showShareBool = Boolean.parseBoolean(showShare);
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    params.putBoolean("showShare", showShareBool);
                }
                // showDownload is rewritten in place as a boolean in the same way.
                String showDownload = params.getString("showDownload");
                if (!TextUtils.isEmpty(showDownload)) {
                    boolean showDownloadBool = false;
                    try {
                        showDownloadBool = Boolean.parseBoolean(showDownload);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    params.putBoolean("showDownload", showDownloadBool);
                }
                // Types 0 to 3 select video, audio, photo and MJPEG. Any other number leaves the
                // class null.
                if (type == 0) {
                    cls = CameraVideoActivity.class;
                } else if (type == 1) {
                    cls = CameraAudioActivity.class;
                } else if (type == 2) {
                    cls = CameraPhotoActivity.class;
                } else if (type == 3) {
                    cls = CameraMJEPGActivity.class;
                }
            }
        }
        // The class may still be null here for unmatched routes or types.
        IntentUtils.startActivity(context, params, requestCode, cls);
    }
}
