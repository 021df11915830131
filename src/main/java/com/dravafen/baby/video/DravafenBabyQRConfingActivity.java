/*
 * Shows a QR code made from a caller-supplied string and reports which button the user pressed
 * back to the caller as a result code. A caller launches it through startForResult. onCreate reads
 * the extras, draws the code with createQRCode and maps three buttons to result codes 0, 1 and 3,
 * while back press returns 2. While the screen is open, the window brightness is forced to full if
 * the system setting is below 80% of 255, and onDestroy sets the window brightness from the value
 * read at start.
 */
package com.dravafen.baby.video;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;

import java.util.Hashtable;

public class DravafenBabyQRConfingActivity extends BaseActivity {
    private static final String EXTRA_QR_CODE_URL = "EXTRA_QR_CODE_URL";
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_SUB_TYPE = "EXTRA_SUB_TYPE";
    /**
     * Result codes handed to setResult; the caller receives them as the resultCode of its
     * onActivityResult for the request code it passed in.
     */
    public final static int CONNECT_SUCCESS = 0;
    public final static int CONNECT_FAILED = 1;
    public final static int RETURN = 2;
    public final static int TRY_AUTO_SCAN = 3;//尝试自动扫描
    private String qrCodeUrl;
    /**
     * System brightness on the 0–255 scale, read once in onCreate; it stays 0 if that setting
     * cannot be read.
     */
    private int originalBrightness;

    /**
     * Device and sub type travel as int extras; onCreate reads them with -1 as the default when
     * absent.
     */
    public static void startForResult(Activity activity, String qrcodeUrl, int deviceType, int subType, int requestCode) {
        Intent intent = new Intent(activity, DravafenBabyQRConfingActivity.class);
        intent.putExtra(EXTRA_QR_CODE_URL, qrcodeUrl);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_SUB_TYPE, subType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_qrcode_config);
        ImageView imgQcr = findViewById(R.id.imgQcr);
        Intent intent = getIntent();
        qrCodeUrl = intent.getStringExtra(EXTRA_QR_CODE_URL);
        // With the margin hint at 0 the bitmap is the matrix size, normally 300x300; if encoding
        // throws, bitmap is null and the image view is left empty.
        Bitmap bitmap = createQRCode(qrCodeUrl, 300);
        imgQcr.setImageBitmap(bitmap);
        findViewById(R.id.tvConfig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(CONNECT_SUCCESS);
                finish();
            }
        });
        findViewById(R.id.tvNotPromot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(CONNECT_FAILED);
                finish();
            }
        });
        findViewById(R.id.tvTryAutoScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(TRY_AUTO_SCAN);
                finish();
            }
        });
        int deviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, -1);
        int subType = intent.getIntExtra(EXTRA_SUB_TYPE, -1);
        // Device type 8 hides the auto-scan button, so TRY_AUTO_SCAN can never be returned for
        // that type.
        if (deviceType == 8) {
            findViewById(R.id.tvTryAutoScan).setVisibility(View.GONE);
        }

        // 上调屏幕亮度
        ContentResolver contentResolver = getContentResolver();
        //默认亮度，0~255
        try {
            originalBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            //上调屏幕亮度
            if (originalBrightness < 255 * 0.8f) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = 1f;
                getWindow().setAttributes(lp);
            }
        } catch (Settings.SettingNotFoundException e) {
            // On failure the window is not brightened and originalBrightness keeps 0.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the caller sees RETURN rather than no result.
        setResult(RETURN);
        finish();
    }

    /**
     * Non-empty text is encoded as UTF-8 with no quiet zone, and each set module is painted opaque
     * black. The other pixels stay 0, which is fully transparent in ARGB_8888, so the background
     * comes from the view. Any exception yields null.
     */
    public Bitmap createQRCode(String url, int widthAndHeight) {

        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new MultiFormatWriter().encode(url,
                    BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            Log.e(TAG, "createQRCode: 生成二维码位图报错", e);
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Maps 0–255 back to 0–1, so 128 becomes about 0.502. It runs even when onCreate did not
        // brighten the window, and writes 0f when the setting could not be read.
        lp.screenBrightness = originalBrightness / 255.0f;
        getWindow().setAttributes(lp);
    }
}
