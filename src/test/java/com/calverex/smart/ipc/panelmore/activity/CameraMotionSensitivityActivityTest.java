/*
 * Checks a camera stored in the cloud memory before each test. Its dp 106 schema has the range
 * values 0, 1 and 2, and its current dp value is 0. The first test builds a CameraPanelModel for
 * it against a plain screen. The second test opens the motion sensitivity page, taps the last row,
 * and reads the value back from the same DeviceBean.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import com.calverex.smart.home.sdk.TestCloud;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.blackpanel.model.CameraPanelModel;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


/** A camera in the IoT SDK stand-in's memory cloud: its panel opens and its settings pages work on its data points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraMotionSensitivityActivityTest {
    /**
     * Kept as a field so a test can read the dps the page writes into the bean the test put in the
     * cloud.
     */
    private DeviceBean camera;

    /** No camera joins the stand-in cloud by itself: the test puts one in it. */
    @Before
    public void putACameraInTheCloud() throws Exception {
        // The schema's property is a JSON string that lists the range values. dp 106 starts at 0,
        // so the low row is the one selected at first.
        camera = JSON.parseObject("{devId:'cam-1',name:'Nursery',isOnline:true,"
                + "schemaMap:{'106':{id:'106',code:'motion_sensitivity',property:'{\"range\":[\"0\",\"1\",\"2\"]}'}},"
                + "dps:{'106':'0'}}", DeviceBean.class, Feature.SupportNonPublicField);
        TestCloud.putDevice(camera);
    }

    @Test
    public void thePanelOfACameraInTheCloudStaysOpen() {
        Activity cameraScreen = Robolectric.buildActivity(Activity.class).create().get();
        // The screen is attached before the model is made, so it is already attached while the
        // model is constructed.
        ActivityUtils.attachActivity(cameraScreen);

        // The model is built for cam-1, the devId stored before the test, with a SafeHandler on
        // the main looper.
        CameraPanelModel model = new CameraPanelModel(cameraScreen, new SafeHandler(Looper.getMainLooper()), "cam-1");

        // The screen must still be open after the model is built, with the camera seen as online
        // and initialised.
        assertFalse(cameraScreen.isFinishing());
        assertTrue(model.inOnline());
        assertTrue(model.isInitCamera());
    }

    @Test
    public void theHighRowTappedIsKeptInTheDevicesDataPointsAndShownChecked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraMotionSensitivityActivity.class)
                .putExtra("extra_camera_uuid", "cam-1");
        CameraMotionSensitivityActivity page = Robolectric.buildActivity(CameraMotionSensitivityActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_common_list);
        // Measuring and laying out the RecyclerView creates its child rows; without this,
        // getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The space, the description, then low, mid and high.
        assertEquals(5, list.getAdapter().getItemCount());

        // Child 4 is the high row, whose range value is 2.
        list.getChildAt(4).performClick();
        // Runs the work the click queued on the main looper, so the chosen value is applied.
        ShadowLooper.idleMainLooper();
        // A second layout rebinds the rows, so their check marks show the new value.
        list.layout(0, 0, 1080, 1920);

        // The high row maps to the third range value, "2", which must now be stored as dp 106 of
        // the same bean.
        assertEquals("2", camera.getDps().get("106"));
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.iv_checked).getVisibility());
        // Child 2 is the low row, checked at the start for dp value 0, so its mark must now be
        // hidden.
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.iv_checked).getVisibility());
    }
}
