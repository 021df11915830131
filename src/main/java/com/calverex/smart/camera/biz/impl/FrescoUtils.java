package com.calverex.smart.camera.biz.impl;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;

public class FrescoUtils {
    public static void evictFromCache(String allPath) {
        Uri uri = Uri.parse("file://" + allPath);
        Fresco.getImagePipeline().evictFromCache(uri);
    }
}
