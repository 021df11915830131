/*
 * Checks that the wake-up button on the playback video view runs the same retry as the error
 * button. Playback is opened for an online camera in the same way the panel tests open the panel.
 * The no-storage-card view shows that a retry ran: it is shown on open, hidden by the awake
 * loading state and shown again after the tap.
 */
package com.calverex.smart.camera.blackpanel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.home.sdk.TestCloud;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dravafen.baby.utils.ProtocolAgreeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraPlaybackActivityTest {

    @Test
    public void tappingWakeUpRunsTheRetryAsTheErrorButtonDoes() {
        Application app = RuntimeEnvironment.getApplication();
        ProtocolAgreeUtil.getInstance().agree();
        TestCloud.putDevice(JSON.parseObject("{devId:'cam-1',name:'Nursery',isOnline:true,productBean:{category:'sp'}}", DeviceBean.class, Feature.SupportNonPublicField));
        UrlRouterUtils.gotoCameraPlaybackActivity(app, "cam-1");
        Intent started = shadowOf(app).getNextStartedActivity();
        CameraPlaybackActivity playback = Robolectric.buildActivity(CameraPlaybackActivity.class, started).setup().get();
        View noSdcard = playback.findViewById(R.id.playback_no_sdcard);
        assertEquals(View.VISIBLE, noSdcard.getVisibility());

        // Showing the awake status hides the no-storage-card view, so seeing it again below proves
        // the tap started a retry.
        playback.showVideoLoading(0, R.string.ipc_status_awake);
        assertEquals(View.GONE, noSdcard.getVisibility());
        // The camera has no storage card, so running the resume again shows that once more.
        LoadingImageView video = playback.findViewById(R.id.camera_loading_img);
        video.getChildView(R.id.tv_wake_up).performClick();
        // The retry finishes on the main looper, so the looper is idled before the check.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, noSdcard.getVisibility());
    }
}
