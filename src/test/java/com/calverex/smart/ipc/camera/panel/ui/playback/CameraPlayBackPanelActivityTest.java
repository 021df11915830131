/*
 * Checks the storage-card message of the playback page for an online camera. The message shows at
 * start, hides when video loading is shown with the awake status, and shows again after a tap on
 * the wake-up control in the loading view. The agreement is marked as accepted and the device is
 * put in the cloud memory through TestCloud, both before the activity starts.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.home.sdk.TestCloud;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dravafen.baby.utils.ProtocolAgreeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraPlayBackPanelActivityTest {

    @Test
    public void tappingWakeUpRunsTheRetryAsTheErrorButtonDoes() {
        // Marks the protocol as agreed before any page starts.
        ProtocolAgreeUtil.getInstance().agree();
        // fastjson accepts the unquoted keys and single-quoted strings here by default.
        // SupportNonPublicField fills DeviceBean fields that are not public.
        TestCloud.putDevice(JSON.parseObject("{devId:'cam-1',name:'Nursery',isOnline:true,productBean:{category:'sp'}}", DeviceBean.class, Feature.SupportNonPublicField));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPlayBackPanelActivity.class);
        // The uuid must match the devId put in the cloud, cam-1, so the page can find the device.
        intent.putExtra("extra_camera_uuid", "cam-1");
        CameraPlayBackPanelActivity playback = Robolectric.buildActivity(CameraPlayBackPanelActivity.class, intent).setup().get();
        View noSdcard = playback.findViewById(R.id.playback_no_sdcard);
        assertEquals(View.VISIBLE, noSdcard.getVisibility());

        // Showing the loading view with ipc_status_awake must hide the no-sdcard view.
        playback.showVideoLoading(0, R.string.ipc_status_awake);
        assertEquals(View.GONE, noSdcard.getVisibility());
        // The camera has no storage card, so running the resume again shows that once more.
        LoadingImageView video = playback.findViewById(R.id.camera_loading_img);
        // The click on the wake-up child of the loading view is expected to lead back to the
        // no-sdcard view.
        video.getChildView(R.id.tv_wake_up).performClick();
        // Runs the work queued on the main looper, so whatever the click posted is applied before
        // the check.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, noSdcard.getVisibility());
    }
}
