/*
 * Lets a camera panel offer and create a home-screen shortcut for one device.
 * isSupportShortcutItem asks the shortcut service registered with MicroContext whether its plugin
 * can pin a shortcut for the device. generateShortcut reads the device's name and icon URL and
 * decodes the icon through the Fresco pipeline, using a bundled default icon when loading fails.
 * It then hands the bitmap to showShortcut, which posts the pin request to the main thread. When
 * the service or plugin is absent nothing is pinned, and when the device record is absent nothing
 * is loaded at all.
 */
package com.calverex.smart.ipc.panelmore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.shortcut.IDeviceShortcutPlugin;
import com.calverex.smart.commonbiz.shortcut.api.AbsShortcutService;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraShortcutModel;
import com.calverex.smart.sdk.bean.DeviceBean;

public class AddShortcutUtils {
    /**
     * Returns false when no shortcut service is registered, when devId is null or empty, or when
     * the plugin is missing or refuses. The model for this check is built from the id alone, with
     * no name or icon.
     */
    public static boolean isSupportShortcutItem(Context context, String devId) {
        boolean isSupport = false;
        AbsShortcutService shortcutService = (AbsShortcutService) MicroContext.getServiceManager().findServiceByInterface(AbsShortcutService.class.getName());
        if (null == shortcutService) {
            return false;
        }

        if (!TextUtils.isEmpty(devId)) {
            IDeviceShortcutPlugin shortcutPlugin = (IDeviceShortcutPlugin) shortcutService.factory(context, 1);
            DeviceModel deviceModel = new CameraShortcutModel(context, devId);

            if (null != shortcutPlugin && (shortcutPlugin.canPinShortcut(context, deviceModel))) {
                isSupport = true;
            }
        }
        return isSupport;
    }

    public static void generateShortcut(Context context, String devId) {
        // An unknown device id ends the call quietly, with no image request and no shortcut.
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return;
        }
        String iconUrl = deviceBean.getIconUrl();
        String name = deviceBean.getName();
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(iconUrl))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
        // With CallerThreadExecutor the callbacks run on whatever thread delivers the result,
        // which is why showShortcut has to move the work to the main looper.
        final DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(final Bitmap bmp) {
                // Results delivered while the source is unfinished are ignored, so only the final
                // bitmap is used. The bitmap is copied before the source is closed because the
                // pipeline may recycle the original once its reference is released. A null config
                // falls back to ARGB_8888 for the copy.
                if (dataSource.isFinished() && bmp != null) {
                    Bitmap copy = bmp.copy(bmp.getConfig() != null ? bmp.getConfig() : Bitmap.Config.ARGB_8888, false);
                    dataSource.close();
                    showShortcut(context, devId, name, copy);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                // On failure a shortcut is still requested, using the default panel icon decoded
                // from resources.
                showShortcut(context, devId, name, BitmapFactory.decodeResource(context.getResources(), R.drawable.panel_dev_default_icon, null));
            }
        }, CallerThreadExecutor.getInstance());
    }

    private static void showShortcut(final Context context, final String devId, final String name, final Bitmap bitmap) {
        // Posting to the main looper makes the service lookup and the pin request run on the UI
        // thread, whichever thread the image callback used.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AbsShortcutService shortcutService = (AbsShortcutService) MicroContext.getServiceManager().findServiceByInterface(AbsShortcutService.class.getName());
                if (null == shortcutService) {
                    return;
                }

                IDeviceShortcutPlugin shortcutPlugin = (IDeviceShortcutPlugin) shortcutService.factory(context, 1);
                DeviceModel deviceModel = new CameraShortcutModel(context, devId, name, bitmap);
                // A model with a null or empty label is not pinned, and a missing plugin also
                // leaves the request unsent.
                if (null != shortcutPlugin && !TextUtils.isEmpty(deviceModel.getLabel())) {
                    shortcutPlugin.requestPinShortcut(context, deviceModel);
                }
            }
        });
    }
}
