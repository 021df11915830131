/*
 * Builds one React Native package for the camera business type by merging every package class that
 * PlatformPluginManager registers under "camera". A call that finds the static constructor cache
 * empty looks up the classes and caches their public no-argument constructors. Every call then
 * creates fresh package instances from that cache and returns a wrapper whose native modules and
 * view managers are the concatenation of those instances' lists. isIPCCategory separately decides
 * whether a device in the home data counts as a camera device.
 */
package com.calverex.smart.camera.rctpackage.caller;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.rctpackage.caller.api.CameraRCTPackageCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.xplatform.PlatformPluginManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @describe 相机react native package
 */
public class CameraRCTPackageCallerServiceImpl extends CameraRCTPackageCallerService {

    /**
     * Shared across all instances; the class lookup runs again on every call while the set is
     * empty, for example when no class is registered or none has a public no-argument constructor.
     */
    private static Set<Constructor<ReactPackage>> sConstructorSet = new HashSet<>();

    @Override
    public ReactPackage createCameraRCTPackage() {
        if (sConstructorSet.size()==0) {
            Set<Class> classSet = PlatformPluginManager.instance(MicroContext.getApplication()).getRctPackageByBizType("camera");
            if (classSet != null && classSet.size() > 0) {
                for (Class cls : classSet) {
                    Constructor constructor;
                    try {
                        // A class without a public no-argument constructor throws
                        // NoSuchMethodException here and is skipped.
                        constructor = cls.getConstructor();
                        sConstructorSet.add(constructor);
                    } catch (NoSuchMethodException e) {
                    }
                }
            }
        }
        List<ReactPackage> packages = new ArrayList<>();
        if (sConstructorSet.size() > 0) {
            for (Constructor<ReactPackage> constructor: sConstructorSet) {
                ReactPackage reactPackage;
                try {
                    // A new instance is made on each call, so every returned wrapper holds its own
                    // package objects; a constructor that fails is skipped.
                    reactPackage = constructor.newInstance();
                    packages.add(reactPackage);
                } catch (InstantiationException | IllegalAccessException | InvocationTargetException ignore) {
                }
            }
        }

        // The HashSet's iteration order fixes the order of the merged lists; with no packages,
        // both methods return empty lists.
        return new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                List<NativeModule> modules = new ArrayList<>();
                for (ReactPackage rctPackage : packages) {
                    modules.addAll(rctPackage.createNativeModules(reactContext));
                }
                return modules;
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                List<ViewManager> viewManagers = new ArrayList<>();
                for (ReactPackage rctPackage : packages) {
                    viewManagers.addAll(rctPackage.createViewManagers(reactContext));
                }
                return viewManagers;
            }
        };
    }

    @Override
    public boolean isIPCCategory(String devId) {
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // True only when the device, its product and its category all exist, and either the camera
        // SDK reports an IPC device or the category equals "znmj"; with no camera instance, only
        // the category check can succeed.
        return deviceBean != null && deviceBean.getProductBean() != null && deviceBean.getProductBean().getCategory() != null
                && ((ThingIPCSdk.getCameraInstance() != null && ThingIPCSdk.getCameraInstance().isIPCDevice(deviceBean.getDevId()))
                || deviceBean.getProductBean().getCategory().equals("znmj"));
    }
}
