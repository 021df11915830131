/*
 * Drives a screen for choosing a rectangular area on the camera picture. It shows the last stored
 * snapshot as a backdrop, asks the model for the saved area and places the selection frame from
 * it. The constructor draws the bitmap and then calls getScreenNapShot, whose reply arrives as
 * MSG_SCREENSHOT_GET. A failed reply or an area with a negative field falls back to a default area
 * at 0,0 with both lengths 100. Coordinates the user picks go to the model through
 * setScreenSnapShot, and the MSG_SCREENSHOT_SET reply closes the view.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.ImageEncryptionUtil;
import com.calverex.smart.camera.utils.ImageUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.calverex.smart.ipc.panelmore.model.IScreenNapShotModel;
import com.calverex.smart.ipc.panelmore.model.ScreenNapShotModel;
import com.calverex.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.calverex.smart.ipc.panelmore.view.IScreenNapShotView;

public class ScreenNapShotPresenter extends BasePanelMorePresenter {

    private static final String TAG = "ScreenNapShotPresenter";
    private IScreenNapShotModel mModel;

    private IScreenNapShotView mView;

    public ScreenNapShotPresenter(Context context, String devId, IScreenNapShotView baseCameraView) {
        super(context);
        this.mView = baseCameraView;
        // Model replies are posted to the base presenter's mHandler and arrive in handleMessage
        // below.
        this.mModel = new ScreenNapShotModel(context, devId, mHandler);
        setmModel(mModel);
        renderBitmap();
        this.mModel.getScreenNapShot();

    }

    public void setScreenSnapShot(int sx, int sy, int ex, int ey) {
        mModel.setScreenNapShot(sx, sy, ex, ey);
    }

    public void renderBitmap() {
        // The encrypted snapshot is tried first, decrypted with the key getK returns for this
        // device. If that yields null, the plain thing_camera.jpg in the same folder is loaded
        // instead.
        String path = IPCCameraUtils.silenceSnapshotPath(mModel.getDevId()) + "encrypt_thing_camera.jpg";
        Bitmap bitmap = ImageEncryptionUtil.decryptImage(path,ImageEncryptionUtil.getK(mModel.getDevId()));
        if(bitmap == null) {
            bitmap = ImageUtils.getImage(IPCCameraUtils.silenceSnapshotPath(mModel.getDevId())+ "thing_camera.jpg");
        }
        // When neither file gives a bitmap, the view is left untouched and no backdrop is drawn.
        if(bitmap!=null) {
            mView.renderBitmap(bitmap);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ScreenNapShotModel.MSG_SCREENSHOT_SET:
                handleScreenSet(msg);
                break;
            case ScreenNapShotModel.MSG_SCREENSHOT_GET:
                handleScreenGet(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleScreenGet(Message msg) {
        CameraMotionDesignatedScreenBean.Region region;
        // arg1 of 0 with a CameraMotionDesignatedScreenBean in obj is the success case. Any other
        // arg1 or obj type goes to the else branch.
        if (0 == msg.arg1 && msg.obj instanceof CameraMotionDesignatedScreenBean) {
            region = ((CameraMotionDesignatedScreenBean) msg.obj).getRegion0();
            if (!verifyDataLegality(region)) {
                L.e(TAG, "region data is not legal");
                // An area with a negative field is logged and replaced by the default instead of
                // being shown.
                region = getDefaultRegion();
            }
            // regionToNative turns the stored area into four view coordinates, using the screen
            // scale factors and the fixed 19.2F and 10.8F arguments. The coordinates come in the
            // order that setNapShotView and setScreenSnapShot take them.
            int[] location = PanelMoreUtils.regionToNative(region, DensityUtil.getScaleX(), DensityUtil.getScaleY(),
                    19.2F, 10.8F);
            mView.setNapShotView(location[0], location[1], location[2], location[3]);

        } else {
            int[] location = PanelMoreUtils.regionToNative(getDefaultRegion(), DensityUtil.getScaleX(), DensityUtil.getScaleY(),
                    19.2F, 10.8F);
            mView.setNapShotView(location[0], location[1], location[2], location[3]);
            // Only in this fallback branch is the default written back to the model, so the model
            // holds the same area the view now shows.
            setScreenSnapShot(location[0], location[1], location[2], location[3]);
        }
    }

    private CameraMotionDesignatedScreenBean.Region getDefaultRegion() {
        CameraMotionDesignatedScreenBean.Region region = new CameraMotionDesignatedScreenBean.Region();
        region.setX(0);
        region.setY(0);
        region.setYlen(100);
        region.setXlen(100);
        return region;
    }

    /**
     * Zero passes, and only a negative x, y, xlen or ylen fails. For example, x=10 with xlen=-5
     * returns false and leads to the default area.
     */
    private boolean verifyDataLegality(CameraMotionDesignatedScreenBean.Region region) {
        return !(region.getX() < 0) && !(region.getXlen() < 0) && !(region.getY() < 0) && !(region.getYlen() < 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseModel) mModel).onDestroy();
    }

    public void cancelSnapshot() {
        mModel.cancelSnapshot();
    }

    public void publishSnapshot() {
        mModel.publishScreenNapshot();
    }

    /**
     * Any set reply closes the view, whatever the message carries.
     */
    private void handleScreenSet(Message msg) {
        mView.finish();
    }

    private void changeDesignedArea(CameraMotionDesignatedScreenBean response) {
    }
}
