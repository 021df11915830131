/*
 * Presenter for display brightness, contrast and sharpness. The getters pass model values straight
 * to the view. Each setter shows loading before sending the value to the model, and loading is
 * hidden when the handler receives 17001, 17002 or 17003. The model is built on this presenter's
 * handler so that its replies reach handleMessage.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.ipc.panelmore.model.CameraDisplayAdjustModel;
import com.calverex.smart.ipc.panelmore.model.ICameraDisplayAdjustModel;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;

public class CameraDisplayAdjustPresenter extends BasePanelMorePresenter {

    private ICameraDisplayAdjustModel model;
    private ICameraLoadView view;

    public CameraDisplayAdjustPresenter(Context context, String devId, ICameraLoadView view) {
        super(context);
        // mHandler comes from the base presenter, so super(context) must run before the model is
        // created.
        this.model = new CameraDisplayAdjustModel(context, devId, mHandler);
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Any of these three codes hides loading. The list is not refreshed here, so the view
            // must reread progress values itself.
            case 17001:
            case 17002:
            case 17003:
                view.hideLoading();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * These support checks let the view decide which of the three adjusters to show.
     */
    public boolean isSupportDisplayBright() {
        return model.isSupportDisplayBright();
    }

    public boolean isSupportDisplayContrast() {
        return model.isSupportDisplayContrast();
    }

    public boolean isSupportDisplaySharpness() {
        return model.isSupportDisplaySharpness();
    }

    /**
     * The progress, range, step and unit getters read the model's current values and send nothing
     * to the camera.
     */
    public int getDisplayBrightProgress() {
        return model.getDisplayBrightProgress();
    }

    public int[] getDisplayBrightProgressRange() {
        return model.getDisplayBrightProgressRange();
    }

    public int getDisplayBrightStep() {
        return model.getDisplayBrightStep();
    }


    public String getDisplayBrightUnit() {
        return model.getDisplayBrightUnit();
    }

    /**
     * Loading stays visible until one of the handled result codes arrives, and no timeout is set
     * here.
     */
    public void setDisplayBrightProgress(int progress) {
        view.showLoading();
        model.setDisplayAdjustBrightProgress(progress);
    }

    public int getDisplayContrastProgress() {
        return model.getDisplayContrastProgress();
    }

    public int getDisplayContrastStep() {
        return model.getDisplayContrastStep();
    }


    public String getDisplayContrastUnit() {
        return model.getDisplayContrastUnit();
    }

    /**
     * Contrast follows the same show-loading-then-set sequence as brightness.
     */
    public void setDisplayAdjustContrastProgress(int progress) {
        view.showLoading();
        model.setDisplayAdjustContrastProgress(progress);
    }

    public int getDisplaySharpnessProgress() {
        return model.getDisplaySharpnessProgress();
    }

    /**
     * Sharpness follows the same show-loading-then-set sequence.
     */
    public void setDisplayAdjustSharpnessProgress(int progress) {
        view.showLoading();
        model.setDisplayAdjustSharpnessProgress(progress);
    }

    public int[] getDisplayContrastProgressRange() {
        return model.getDisplayContrastProgressRange();
    }

    public int[] getDisplaySharpnessProgressRange() {
        return model.getDisplaySharpnessProgressRange();
    }

    public int getDisplaySharpnessStep() {
        return model.getDisplaySharpnessStep();
    }

    public String getDisplaySharpnessUnit() {
        return model.getDisplaySharpnessUnit();
    }

    @Override
    public void onDestroy() {
        // Guards the model before releasing it, then lets the base presenter clean up.
        if (model != null) {
            model.onDestroy();
        }
        super.onDestroy();
    }
}
