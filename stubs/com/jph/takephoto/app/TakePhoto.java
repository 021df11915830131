/*
 * Stands in for TakePhoto (com.jph.takephoto:takephoto_library), which Maven Central does not serve. Takes a picture with the camera or picks pictures from the gallery, optionally cropped, and tells the
 * TakeResultListener the files.
 */
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.model.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickMultiple(int limit);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    /** Compresses every result with config; compression is off until this is called. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        default void takeFail(TResult result, String msg) {
        }

        default void takeCancel() {
        }

        /** The TakePhoto that reports to this listener. */
        TakePhoto getTakePhoto();
    }
}
