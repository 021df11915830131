/*
 * Stands in for TakePhoto (com.jph.takephoto:takephoto_library), which Maven Central does not serve. The app's settings for TakePhoto: compression to at most 800 pixels and 200 KB, and square crops.
 */
package com.jph.takephoto.uitl;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CompressConfig;
import com.jph.takephoto.model.CropOptions;

public class CropConfigUtils {
    private static final CropConfigUtils INSTANCE = new CropConfigUtils();
    private static final int MAX_PIXEL = 800;
    private static final int MAX_SIZE = 200 * 1024;

    public static CropConfigUtils getInstance() {
        return INSTANCE;
    }

    public void configCompress(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(MAX_PIXEL, MAX_SIZE), false);
    }

    /** The pick options; the defaults of TakePhotoImpl are the app's, so nothing is changed. */
    public void configTakePhotoOption(TakePhoto takePhoto) {
    }

    /** A square crop when isSquare, otherwise the whole picture; either at most MAX_PIXEL on a side. */
    public CropOptions getCropOptions(boolean isSquare) {
        CropOptions.Builder builder = new CropOptions.Builder().setOutputX(MAX_PIXEL).setOutputY(MAX_PIXEL);
        if (isSquare) {
            builder.setAspectX(1).setAspectY(1);
        }
        return builder.create();
    }
}
