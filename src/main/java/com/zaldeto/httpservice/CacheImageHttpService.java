package com.zaldeto.httpservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Answers image requests from the files in the app's cache folder that are younger than the
 * request's cache time; a miss fails over to the wrapped service.
 */
public class CacheImageHttpService extends AbstractHttpService {

    private static File cacheDir;

    public CacheImageHttpService(Context context, HttpService wrappedHttpService) {
        super(wrappedHttpService);
        cacheDir = new File(context.getCacheDir(), "images");
        cacheDir.mkdirs();
    }

    @Override
    protected HttpServiceMsg doInBackground(HttpRequest request) {
        File file = fileOf(request.getUrl());
        if (file != null && file.exists()
                && System.currentTimeMillis() - file.lastModified() < request.getCacheTime()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                return new ImageHttpServiceSuccessfulMsg(200, bitmap);
            }
        }
        return null;
    }

    static void store(String url, Bitmap bitmap) {
        File file = fileOf(url);
        if (file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            file.delete();
        }
    }

    private static File fileOf(String url) {
        return cacheDir == null ? null : new File(cacheDir, Integer.toHexString(url.hashCode()));
    }
}
