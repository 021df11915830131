/*
 * Drives CameraPanelActivity the way the app opens it, for one online camera named Nursery.
 * openPanel accepts the agreement and puts the camera into TestCloud. It then lets UrlRouterUtils
 * start the panel and builds the activity from the intent that call started, so every test begins
 * from a resumed panel. The tests check the title and the video status, the More menu's rows and
 * the album it opens, and a round trip through multi view. After that round trip the panel is
 * expected to show the speaker as off.
 */
package com.calverex.smart.camera.blackpanel.activity;

import static org.junit.Assert.assertEquals;
import com.calverex.smart.home.sdk.TestCloud;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.localphotovideo.activity.LocalPhotoOrVideoActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dravafen.baby.api.TestAccounts;
import com.dravafen.baby.utils.ProtocolAgreeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class CameraPanelActivityTest {

    @Test
    public void thePanelOfACameraInTheCloudOpensAndConnectsToIt() throws Exception {
        CameraPanelActivity panel = openPanel();

        assertFalse(panel.isFinishing());
        // The title comes from the device name given in openPanel.
        assertEquals("Nursery", ((TextView) panel.findViewById(R.id.tb_title_view)).getText().toString());
        LoadingImageView video = panel.findViewById(R.id.camera_loading_img);
        assertEquals(panel.getString(R.string.ipc_errmsg_stream_connect),
                ((TextView) video.findViewById(R.id.tv_loading)).getText().toString());
    }

    @Test
    public void theMoreMenuShowsItsRowsAndPhotosOpensTheAlbum() throws Exception {
        CameraPanelActivity panel = openPanel();

        // The action_qrcode item opens the More menu as a PopupWindow, read back as the latest one
        // the application showed.
        shadowOf(panel).clickMenuItem(R.id.action_qrcode);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) menu.getContentView();
        // The rows are the popup's direct children, with playback first.
        assertEquals(panel.getString(R.string.title_playback), ((TextView) rows.getChildAt(0)).getText().toString());
        row(rows, panel.getString(R.string.ipc_photo_album_title)).performClick();

        // Choosing a row closes the menu and starts the album activity.
        assertFalse(menu.isShowing());
        assertEquals(LocalPhotoOrVideoActivity.class.getName(),
                shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void multiViewFromTheMoreMenuShowsTheCameraAndThePanelIsMutedOnReturn() throws Exception {
        CameraPanelActivity panel = openPanel();
        // The page shows the cameras of the user's home; no camera pairs under the stand-in, so the test puts it there.
        ThingHomeSdk.getUserInstance().registerAccountWithUid("1", "cam@example.org", "secret1", null);
        // The account and home calls answer later, so the device is added to the new home inside
        // onSuccess and the looper is idled before the menu is used.
        ThingHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", null, new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean home) {
                home.getDeviceList().add(ThingHomeSdk.getDataInstance().getDeviceBean("cam-1"));
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        ShadowLooper.idleMainLooper();

        shadowOf(panel).clickMenuItem(R.id.action_qrcode);
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(rows, panel.getString(R.string.navi_title_multi_view)).performClick();
        Intent started = shadowOf(panel).getNextStartedActivity();
        // Robolectric does not start the activity by itself, so multi view is built from the
        // intent the panel started.
        CameraMultiActivity multi = Robolectric.buildActivity(CameraMultiActivity.class, started).setup().get();
        TextView name = multi.findViewById(R.id.tb_title_view);
        // The title is not set yet when setup returns, so the test waits until it shows the
        // camera's name.
        TestAccounts.waitFor(() -> name.getText().toString().equals("Nursery"));
        View cameras = multi.findViewById(R.id.vp_main);
        assertEquals(panel.getString(R.string.ipc_errmsg_stream_connect),
                ((TextView) cameras.findViewById(R.id.tv_loading)).getText().toString());

        multi.onBackPressed();
        // Robolectric does not pass the result of a finished activity back, so the cancelled
        // result is delivered to the panel by hand.
        shadowOf(panel).receiveResult(started, Activity.RESULT_CANCELED, null);

        assertTrue(multi.isFinishing());
        assertEquals("thing_ipc_speaker_off", panel.findViewById(R.id.camera_iv_mute).getContentDescription());
    }

    /** The More menu's row that shows this text. */
    private static View row(ViewGroup rows, String text) {
        // Each row is cast to TextView, so the menu must hold only text rows; the first row whose
        // text matches is returned.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static CameraPanelActivity openPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The IoT SDK starts once the user agrees to the data-usage agreement.
        ProtocolAgreeUtil.getInstance().agree();
        // fastjson reads this relaxed JSON with unquoted keys and single quotes, and
        // SupportNonPublicField lets it fill DeviceBean fields that are not public.
        TestCloud.putDevice(JSON.parseObject("{devId:'cam-1',name:'Nursery',isOnline:true,productBean:{category:'sp'}}", DeviceBean.class, Feature.SupportNonPublicField));

        UrlRouterUtils.gotoCameraPanelActivity(app, "cam-1");
        // UrlRouterUtils starts the panel from the application, so the intent is taken from the
        // application's shadow, not from an activity's.
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CameraPanelActivity.class, started).setup().get();
    }
}
