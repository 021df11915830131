/*
 * Exercises the local album pages of one camera. The first test writes a jpg and a txt file into
 * the camera's record folder, routes ipc_album_panel through LocalPhotoVideoApp, and checks that
 * the opened list shows only the image. The second test fills ShareBeanListUtil with two album
 * beans and opens the content page at position 1. It then checks the share path before and after a
 * delete, and the result code the page sets. setUp registers the app and Fresco before each test,
 * and tearDown clears the context.
 */
package com.calverex.smart.ipc.localphotovideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.localphotovideo.LocalPhotoVideoApp;
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean;
import com.calverex.smart.ipc.localphotovideo.utils.ShareBeanListUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalAlbumPagesTest {

    /**
     * Set in setUp, so each test uses the Robolectric application of its own run.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MicroContext.setApplication(app);
        // Fresco's views need it set up, as the app does at start
        com.dravafen.baby.utils.FrescoManager.Companion.initFresco(app);
    }

    @After
    public void tearDown() {
        // the app context is process-wide; later tests start without it, as they expect
        MicroContext.setApplication(null);
    }

    @Test
    public void theAlbumRouteOpensThePhoneAlbumOfTheCamerasFolder() throws Exception {
        // recordPathSupportQ gives the cam1 folder the album is expected to read. mkdirs returns
        // false when the folder already exists, so isDirectory covers that case.
        String folder = IPCCameraUtils.recordPathSupportQ("cam1");
        assertTrue(new File(folder).mkdirs() || new File(folder).isDirectory());
        // createNewFile returns false for a file that already exists, so these asserts fail if the
        // files remain from an earlier run in the same folder.
        assertTrue(new File(folder, "snap.jpg").createNewFile());
        assertTrue(new File(folder, "notes.txt").createNewFile());
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", "cam1");

        // Calls the app's route directly with a bundle that carries the camera uuid.
        new LocalPhotoVideoApp().route(app, "ipc_album_panel", bundle, 0);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LocalPhotoOrVideoActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is reused to build the page, so the page gets exactly the extras the
        // route put in.
        LocalPhotoOrVideoActivity page = Robolectric.buildActivity(LocalPhotoOrVideoActivity.class, started).setup().get();
        ListView list = page.findViewById(R.id.lv_local_album);
        // Both files are in the folder but only snap.jpg must be listed, so the count is 1, not 2.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("snap.jpg", list.getAdapter().getItem(0));
    }

    @Test
    public void theContentPageSharesTheShownFileAndAsksForAReloadAfterADelete() {
        List<LocalAlbumBean> beans = new ArrayList<>();
        beans.add(album("a.jpg"));
        beans.add(album("b.jpg"));
        // The beans reach the content page through ShareBeanListUtil and not through the intent,
        // so they must be set before the page is built. The intent carries only the position.
        ShareBeanListUtil.setData(beans);
        Intent intent = new Intent(app, LocalAlbumContentActivity.class)
                .putExtra("extra_camera_uuid", "cam1")
                .putExtra("position", 1);
        LocalAlbumContentActivity page = Robolectric.buildActivity(LocalAlbumContentActivity.class, intent).setup().get();

        // The share path is the driving-recorder origin path of cam1 joined directly to the shown
        // file name.
        assertEquals(IPCCameraUtils.drivingRecorderOriginPath("cam1") + "b.jpg", page.getSharePath());

        // After the shown b.jpg is deleted, a.jpg is the only bean left, and it must become the
        // shared file.
        page.onDeleteMediaFinish(beans.get(1));
        assertEquals(IPCCameraUtils.drivingRecorderOriginPath("cam1") + "a.jpg", page.getSharePath());
        ShadowActivity shadow = shadowOf(page);
        // Result code 100 is expected once a delete has happened.
        assertEquals(100, shadow.getResultCode());
    }

    /**
     * Builds a bean that has only a filename and type 1; every other field keeps its default.
     */
    private static LocalAlbumBean album(String name) {
        LocalAlbumBean bean = new LocalAlbumBean();
        bean.filename = name;
        bean.type = 1;
        return bean;
    }
}
