package com.calverex.smart.camera.blackpanel.activity;

import static org.junit.Assert.assertEquals;
import com.calverex.smart.home.sdk.TestCloud;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.localphotovideo.activity.LocalPhotoOrVideoActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dravafen.baby.utils.ProtocolAgreeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class CameraPanelActivityTest {

    @Test
    public void thePanelOfACameraInTheCloudOpensAndConnectsToIt() throws Exception {
        CameraPanelActivity panel = openPanel();

        assertFalse(panel.isFinishing());
        assertEquals("Nursery", ((TextView) panel.findViewById(R.id.tb_title_view)).getText().toString());
        LoadingImageView video = panel.findViewById(R.id.camera_loading_img);
        assertEquals(panel.getString(R.string.ipc_errmsg_stream_connect),
                ((TextView) video.findViewById(R.id.tv_loading)).getText().toString());
    }

    @Test
    public void theMoreMenuShowsItsRowsAndPhotosOpensTheAlbum() throws Exception {
        CameraPanelActivity panel = openPanel();

        shadowOf(panel).clickMenuItem(R.id.action_qrcode);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) menu.getContentView();
        assertEquals(panel.getString(R.string.title_playback), ((TextView) rows.getChildAt(0)).getText().toString());
        View photos = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(panel.getString(R.string.ipc_photo_album_title))) {
                photos = rows.getChildAt(i);
            }
        }
        photos.performClick();

        assertFalse(menu.isShowing());
        assertEquals(LocalPhotoOrVideoActivity.class.getName(),
                shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }

    private static CameraPanelActivity openPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The IoT SDK starts once the user agrees to the data-usage agreement.
        ProtocolAgreeUtil.getInstance().agree();
        TestCloud.putDevice(JSON.parseObject("{devId:'cam-1',name:'Nursery',isOnline:true}", DeviceBean.class, Feature.SupportNonPublicField));

        UrlRouterUtils.gotoCameraPanelActivity(app, "cam-1");
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CameraPanelActivity.class, started).setup().get();
    }
}
