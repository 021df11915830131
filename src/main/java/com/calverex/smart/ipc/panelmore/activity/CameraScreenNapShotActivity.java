/*
 * Landscape screen for choosing a region of a camera picture. The view interface methods
 * setNapShotView and renderBitmap receive a starting rectangle and the image to show. The user
 * drags the ScreenNapShotView, and each finished drag reports its left, top, right and bottom
 * edges to the presenter through onActionUp. Save asks the presenter to publish the snapshot,
 * while cancel just finishes the activity. initView runs before initPresenter, so the views those
 * methods write into are found before the presenter exists.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.camera.uiview.view.ScreenNapShotView;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.ScreenNapShotPresenter;
import com.calverex.smart.ipc.panelmore.view.IScreenNapShotView;

public class CameraScreenNapShotActivity extends BaseCameraActivity implements IScreenNapShotView, RXClickUtils.IRxCallback, ScreenNapShotView.IScreenNapShotCallback {

    private static final String TAG = "CameraScreenNapShotActivity";

    private ScreenNapShotView mNapShotView;
    private ImageView         mIvNapshot;

    private ScreenNapShotPresenter mPresenter;

    public static Intent getScreenNapShotActivityIntent(String devId, Context activity) {
        Intent intent = new Intent(activity, CameraScreenNapShotActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Landscape is requested before the layout is set; isDefaultScreenOrientation returns
        // false so this page is not treated as using the default orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.camera_activity_nap_shot);
        initView();
        initPresenter();
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Removes FLAG_FULLSCREEN from the window, while initView is where that flag is added.
     */
    @Override
    public void initSystemBarColor() {
        Window window = getWindow();
        window.clearFlags(FLAG_FULLSCREEN);
    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this, 0xFF161823);
        // The first child of the content frame is the root of camera_activity_nap_shot; turning
        // off fitsSystemWindows stops it from being padded by the system bars.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        parentView.setFitsSystemWindows(false);
        Window window = getWindow();

        window.addFlags(FLAG_FULLSCREEN);


        mIvNapshot = (ImageView) findViewById(R.id.iv_nap_shot);
        mNapShotView = (ScreenNapShotView) findViewById(R.id.snv_drag_view);
        // Both buttons route through rxOnClick, which tells them apart by view id.
        RXClickUtils.clickView((DrawableTextView) findViewById(R.id.dtv_napshot_cancel), this);
        RXClickUtils.clickView((DrawableTextView) findViewById(R.id.dtv_napshot_save), this);

        // Registering the callback makes drag releases arrive in onActionUp.
        mNapShotView.setCallback(this);
    }

    private void initPresenter() {
        mPresenter = new ScreenNapShotPresenter(this, mDevId, this);
    }

    @Override
    public void setNapShotView(int left, int top, int width, int height) {
        mNapShotView.setRect(left, top, width, height);
    }

    @Override
    public void renderBitmap(Bitmap bitmap) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvNapshot.getLayoutParams();
        // The "w,W:H" ratio makes ConstraintLayout derive the width from the height, so the image
        // keeps the bitmap's aspect; a 1920x1080 bitmap gives the string "w,1920:1080".
        layoutParams.dimensionRatio = String.format("w,%d:%d", bitmap.getWidth(), bitmap.getHeight());
        mIvNapshot.setLayoutParams(layoutParams);
        mIvNapshot.setImageBitmap(bitmap);
    }

    @Override
    public void rxOnClick(View view) {
        if (R.id.dtv_napshot_cancel == view.getId()) {
            finish();
        } else if (R.id.dtv_napshot_save == view.getId()) {
            mPresenter.publishSnapshot();
        }
    }

    @Override
    public void onActionUp(int left, int top, int right, int bottom) {
        // The rectangle is passed as edges, not as width and height; a box at 10,20 of size 100x50
        // arrives as 10, 20, 110, 70.
        mPresenter.setScreenSnapShot(left, top, right, bottom);
    }

    /**
     * activity生命周期
     **/
    @Override
    protected void onResume() {
        if (null != mPresenter) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != mPresenter) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
