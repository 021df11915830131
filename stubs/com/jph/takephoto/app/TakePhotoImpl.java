/*
 * Stands in for TakePhoto (com.jph.takephoto:takephoto_library), which Maven Central does not serve. The
 * TakePhoto an Activity holds: it starts the camera (ACTION_IMAGE_CAPTURE) or the gallery
 * (ACTION_GET_CONTENT), and its onActivityResult, called from the Activity's, copies the pictures to files,
 * crops them in code to the aspect ratio and output size asked for, compresses them when that is on, and
 * tells the listener.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The output URI, crop options and limit of the last request are kept in fields, so a new take or
 * pick overwrites those of one still waiting. onActivityResult reads them back, turns each
 * returned URI into a file in the cache folder, and reports a single TResult to the listener. A
 * result other than RESULT_OK gives takeCancel instead.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_CAPTURE = 1001;
    public static final int REQUEST_PICK = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private int limit;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickMultiple(int limit) {
        onPickMultipleWithCrop(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        this.limit = limit;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored in this stub, whereas the library shows a progress dialog
        // while compressing when it is true.
        compressConfig = config;
    }

    /** To be called from the Activity's onActivityResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            uris.add(outPutUri);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && (limit <= 0 || uris.size() < limit); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<TImage> images = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                images.add(process(uri));
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            listener.takeFail(new TResult(images), "no picture was returned");
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    private TImage process(Uri uri) throws IOException {
        File original = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : copy(uri);
        if (cropOptions != null) {
            // The crop is cut from the centre in code with no screen for the user, unlike the
            // library, which opens a crop screen where the user picks the area.
            original = write(crop(decode(original)), newFile("crop"), 95);
        }
        TImage image = new TImage(original.getPath());
        if (compressConfig != null) {
            image.setCompressPath(compress(original).getPath());
        }
        return image;
    }

    private File copy(Uri uri) throws IOException {
        File file = newFile("pick");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static Bitmap decode(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        return bitmap;
    }

    /** Cuts the middle of the picture to the aspect ratio, then scales it to fit the output size. */
    private Bitmap crop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            float aspect = cropOptions.getAspectX() / (float) cropOptions.getAspectY();
            int cropWidth = Math.min(width, Math.round(height * aspect));
            int cropHeight = Math.min(height, Math.round(cropWidth / aspect));
            bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    cropWidth, cropHeight);
        }
        return scale(bitmap, cropOptions.getOutputX(), cropOptions.getOutputY());
    }

    private static Bitmap scale(Bitmap bitmap, int maxWidth, int maxHeight) {
        float factor = 1f;
        if (maxWidth > 0) {
            factor = Math.min(factor, maxWidth / (float) bitmap.getWidth());
        }
        if (maxHeight > 0) {
            factor = Math.min(factor, maxHeight / (float) bitmap.getHeight());
        }
        if (factor >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }

    /** A JPEG copy no longer than maxPixel on a side, at the highest quality that keeps it under maxSize. */
    private File compress(File original) throws IOException {
        if (original.length() <= compressConfig.getMaxSize()) {
            return original;
        }
        Bitmap bitmap = scale(decode(original), compressConfig.getMaxPixel(), compressConfig.getMaxPixel());
        File file = newFile("compress");
        for (int quality = 90; ; quality -= 10) {
            write(bitmap, file, quality);
            if (file.length() <= compressConfig.getMaxSize() || quality <= 10) {
                return file;
            }
        }
    }

    private static File write(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file;
    }

    private File newFile(String prefix) throws IOException {
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile(prefix, ".jpg", dir);
    }
}
