/*
 * Shows one image full screen and lets the user share a watermarked snapshot of it. onCreate reads
 * the image path from the intent, then initView picks one of two modes. A path naming an existing
 * file is loaded with Glide into the zoomable normal view, with sensor rotation turned off. Any
 * other value is handed to ResourceUtil for decrypted loading into the second view, and a
 * PicOrientationListener follows the device sensor while isAutoRotation is true. The rotate button
 * and the saved instance state both set that flag, which the listener checks on every orientation
 * event.
 */
package com.dravafen.baby.newhome.camera.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.camera.utils.ResourceUtil;
import com.dravafen.baby.databinding.ActivityPicPreviewBinding;
import com.dravafen.baby.utils.BitmapUtils;
import com.dravafen.baby.utils.FilePath;
import com.dravafen.baby.utils.ViewUtils;
import com.dravafen.baby.utils.platform.DisplayUtil;
import com.dravafen.baby.utils.platform.DravafenOrientationListener;
import com.dravafen.baby.widget.zoom.ZoomLayout;

import java.io.File;

public class PicPreviewActivity extends BaseActivity {

    /**
     * Intent and saved-state keys; in this class EXTRA_AUTO_ROTATION is used only as the key in
     * the saved-state bundle, never as an intent extra.
     */
    public static String EXTRA_URL = "extra_url";
    public static String EXTRA_TITLE = "extra_title";
    public static String EXTRA_AUTO_ROTATION = "is_can_auto_rotation";
    /**
     * Checked by PicOrientationListener on each sensor event. It is turned off for local files and
     * after a manual rotate, and it is carried across recreation through the saved-state bundle.
     */
    private boolean isAutoRotation = true;
    private String url;
    private ActivityPicPreviewBinding binding;

    private DravafenOrientationListener<Activity> orientationListener;

    /**
     * Launches the preview without the auto-rotation extra. imgPath must be non-null, because
     * initView passes it straight to new File, which throws NullPointerException on null.
     */
    public static void start(Context context, String imgPath, String title) {
        Intent intent = new Intent(context, PicPreviewActivity.class);
        intent.putExtra(PicPreviewActivity.EXTRA_URL, imgPath);
        intent.putExtra(PicPreviewActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    //====================================================Activity===============================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPicPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        url = getIntent().getStringExtra(EXTRA_URL);
        initView();
        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PicPreviewActivity.EXTRA_AUTO_ROTATION, isAutoRotation);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so a saved false overrides the true default of the field. A missing
        // key also yields false, because getBoolean defaults to false.
        isAutoRotation = savedInstanceState.getBoolean(EXTRA_AUTO_ROTATION);
    }

    //===========================================Base================================

    @Override
    protected boolean autoSetScreenOrientation() {
        return false;
    }
//===========================================业务==================================

    private void initView() {
        showBack(true);
        // In the local-file branch this title is replaced by the file's name.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Any value that is not an existing file takes the decrypting branch; for example, a path
        // to a local file that has been deleted also goes there.
        if (new File(url).exists()) {
            // Local files never follow the sensor, and orientationListener stays null in this
            // branch.
            isAutoRotation = false;
            binding.commonTitle.tvTitle.setText(new File(url).getName());
            binding.zlZoom.setVisibility(View.GONE);
            binding.zlZoomNormal.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(binding.ivNormalPic);
            binding.zlZoomNormal.setCanScale(true);
        } else {
            // The activity serves both as the Activity the listener acts on and as the
            // LifecycleOwner it is tied to.
            orientationListener = new PicOrientationListener(this, this);
            ResourceUtil.INSTANCE.loadImage4DecryptImageView(binding.ivVideoRecord, url);
            // Applies the zoom and system-UI setting for the orientation the activity starts in.
            switchScreenOrientation(getResources().getConfiguration().orientation);
        }
    }

    /**
     * Only portrait and landscape change anything; any other configuration value, such as
     * ORIENTATION_UNDEFINED, leaves zoom and system UI as they were.
     */
    private void switchScreenOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            binding.zlZoom.setCanScale(false);
            DisplayUtil.INSTANCE.showSystemUI(this);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            binding.zlZoom.setCanScale(true);
            DisplayUtil.INSTANCE.hideSystemUI(this);
        }
    }

    private void initListener() {
        ViewUtils.expendTouchArea(binding.viewTip, 20);
        ViewUtils.expendTouchArea(binding.ivShare, 20);
        binding.viewTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current orientation; for example, a tap in portrait
                // requests SCREEN_ORIENTATION_LANDSCAPE.
                int ori = getResources().getConfiguration().orientation;
                if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // Clearing the flag stops PicOrientationListener from turning the screen back on
                // the next sensor reading, so the manual choice holds.
                isAutoRotation = false;
            }
        });
        binding.ivShare.setOnClickListener(v -> {
            // Snapshots the displayed image view as currently drawn, adds the watermark and writes it to a
            // file. An empty path means saving failed, and nothing is shared.
            View shownView = binding.zlZoomNormal.getVisibility() == View.VISIBLE ? binding.ivNormalPic : binding.ivVideoRecord;
            String filePath = BitmapUtils.saveBitmap2File(PicPreviewActivity.this, BitmapUtils.createWatermarkBitmap(BitmapUtils.viewSnapshot(shownView), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_water_mask)));
            if (TextUtils.isEmpty(filePath)) {
                showErrorMsg(getString(R.string.thing_share_fail));
                return;
            }
            File file = new File(filePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(PicPreviewActivity.this, FilePath.AUTH_FILE_PATH, file);
            } else {
                uri = Uri.fromFile(file);
            }
            stopLoading();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // EXTRA_STREAM carries the image URI, and the chooser lets the user pick the receiving
            // app.
            startActivity(Intent.createChooser(shareIntent, "分享"));
        });
        // All four callbacks are empty, so this activity adds no behaviour of its own to gestures
        // on zlZoom.
        binding.zlZoom.setZoomLayoutGestureListener(new ZoomLayout.ZoomLayoutGestureListener() {
            @Override
            public void onScrollBegin() {
            }

            @Override
            public void onScaleGestureBegin() {
            }

            @Override
            public void onSingleTap() {
            }

            @Override
            public void onDoubleTap() {
            }
        });
    }

    /**
     * An inner class, so that it can read the activity's isAutoRotation on each event.
     */
    class PicOrientationListener extends DravafenOrientationListener<Activity> {

        public PicOrientationListener(Activity activity, LifecycleOwner owner) {
            super(activity, owner);
        }

        @Override
        protected void checkAutoRotate() {
            // Whenever the base class runs this check, the listener is enabled with no condition.
            enable();
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Events are dropped while auto-rotation is off; otherwise the base class handles the
            // new angle.
            if (!isAutoRotation) {
                return;
            }
            super.onOrientationChanged(orientation);
        }
    }
}
