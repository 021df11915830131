/*
 * Checks the camera React Native caller service from two sides. The micro service manager should
 * resolve the interface name to CameraRCTPackageCallerServiceImpl. The package that implementation
 * creates should yield no native modules and no view managers when no camera plugin packages are
 * present.
 */
package com.calverex.smart.camera.rctpackage.caller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.rctpackage.caller.api.CameraRCTPackageCallerService;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraRCTPackageCallerServiceImplTest {

    @Test
    public void thePanelCallerFindsTheCameraPackageServiceWhichTakesAnUnknownDeviceForNoCamera() {
        // The service is looked up by the interface's fully qualified class name.
        CameraRCTPackageCallerService service = (CameraRCTPackageCallerService) MicroServiceManager.getInstance()
                .findServiceByInterface(CameraRCTPackageCallerService.class.getName());

        assertTrue(service instanceof CameraRCTPackageCallerServiceImpl);
        // "cam1" is not a known device in this test, so it is not reported as a camera category.
        assertFalse(service.isIPCCategory("cam1"));
    }

    @Test
    public void withoutCameraPluginPackagesTheCameraPackageBringsNoModulesOrViews() {
        Application app = RuntimeEnvironment.getApplication();
        // The application is given to MicroContext before the package is created, and the React
        // context wraps that same application.
        MicroContext.setApplication(app);
        ReactApplicationContext context = new ReactApplicationContext(app);

        com.facebook.react.ReactPackage cameraPackage = new CameraRCTPackageCallerServiceImpl().createCameraRCTPackage();

        assertTrue(cameraPackage.createNativeModules(context).isEmpty());
        assertTrue(cameraPackage.createViewManagers(context).isEmpty());
    }
}
