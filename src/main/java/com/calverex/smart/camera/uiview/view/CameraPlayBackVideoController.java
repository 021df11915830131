/*
 * Builds a playback control strip from a layout inflated directly into this FrameLayout. Taps on
 * six of its buttons go through RXClickUtils to rxOnClick, which forwards the tapped view's id to
 * an OnChildClickListener. Callers then drive buttons by id with varargs helpers to enable and
 * dim, hide, show or fade them. Other methods swap the record icon and run a rotation animation on
 * the vertical full-screen button. Clicks that arrive before setOnChildClickListener is called are
 * dropped.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Implements RXClickUtils.IRxCallback so it can register itself as the click target for its own
 * buttons.
 */
public class CameraPlayBackVideoController extends FrameLayout implements RXClickUtils.IRxCallback {

    private View mCloudLayout;
    private OnChildClickListener onChildClickListener;
    private ImageView mIvRecord;
    private ImageView VFullScreen;    // 竖屏全屏
    private boolean isHFullScreenClicked = false;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public CameraPlayBackVideoController(Context context) {
        this(context, null);
    }

    public CameraPlayBackVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPlayBackVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // mCloudLayout is this controller itself and getChildView searches its whole subtree.
        mCloudLayout = inflater.inflate(R.layout.video_playback_controller_layout, this);

        mIvRecord = mCloudLayout.findViewById(R.id.iv_cloud_record);
        VFullScreen = mCloudLayout.findViewById(R.id.iv_vertical_full_screen);
        // Only these six ids report clicks; other children in the layout stay silent unless they
        // are registered here as well.
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_snapshot), this);
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_record), this);
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_delete), this);
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_download), this);
        RXClickUtils.clickView(getChildView(R.id.iv_full_screen), this);
        RXClickUtils.clickView(getChildView(R.id.iv_vertical_full_screen), this);
    }

    public View getChildView(int resId) {
        return mCloudLayout.findViewById(resId);
    }

    public void recordState(boolean recording) {
        if (recording) {
            mIvRecord.setImageResource(R.drawable.camera_recording);
        } else {
            // When not recording, the icon is resolved from the current theme's
            // camera_record_video attribute, so it follows the active theme instead of a fixed
            // drawable.
            mIvRecord.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), R.attr.camera_record_video).resourceId);
        }
    }

    /**
     * Every id must exist in the inflated layout, because findViewById returns null for any other
     * id and the next call would throw. Passing no ids does nothing.
     */
    public void setChildEnabled(boolean enable, int... array) {
        for (int id : array) {
            View childView = mCloudLayout.findViewById(id);
            childView.setEnabled(enable);
            childView.setAlpha(enable ? 1f : 0.5f);
        }
    }

    public void setChildGone(int... array) {
        for (int id : array) {
            mCloudLayout.findViewById(id).setVisibility(GONE);
        }
    }

    public void setChildAlpha(float alpha, int... array) {
        for (int id : array) {
            mCloudLayout.findViewById(id).setAlpha(alpha);
        }
    }

    /**
     * 设置横屏全屏显示
     *
     * @param isShow
     */
    public void setHFullScreenVisibility(boolean isShow) {
        // Visibility and enabled state change together: showing also enables the button at full
        // opacity, and hiding also disables it at 0.5.
        if (isShow) {
            setChildVisible(R.id.iv_full_screen);
            setHFullScreenEnable(true);
        } else {
            setChildGone(R.id.iv_full_screen);
            setHFullScreenEnable(false);
        }
    }

    /**
     * Dims to 0.5 when disabled and restores 1f when enabled, so the look matches the enabled
     * flag.
     */
    public void setHFullScreenEnable(boolean isEnabled) {
        setChildEnabled(isEnabled, R.id.iv_full_screen);
        setChildAlpha(isEnabled ? 1f : 0.5f, R.id.iv_full_screen);
    }

    /**
     * 竖屏全屏设置
     *
     * @param isShow
     */
    public void setVFullScreenVisibility(boolean isShow) {
        // Pairs visibility with enabled state through setChildEnabled alone, which also sets the
        // matching alpha.
        if (isShow) {
            setChildVisible(R.id.iv_vertical_full_screen);
            setChildEnabled(true, R.id.iv_vertical_full_screen);
        } else {
            setChildGone(R.id.iv_vertical_full_screen);
            setChildEnabled(false, R.id.iv_vertical_full_screen);
        }
    }

    public void setChildVisible(int... array) {
        for (int id : array) {
            mCloudLayout.findViewById(id).setVisibility(VISIBLE);
        }
    }

    @Override
    public void rxOnClick(View view) {
        // A click before any listener is set is ignored. The listener gets only the id, so it
        // tells buttons apart by comparing against R.id values.
        if (onChildClickListener != null) {
            onChildClickListener.onCameraVideoControllerChildClick(view.getId());
        }
    }

    /**
     * 设置竖屏全屏的旋转
     *
     * @param isFullScreenClicked
     */
    public void setVFullScreenClicked(boolean isFullScreenClicked) {
        isHFullScreenClicked = isFullScreenClicked;
        Animation animation;
        // True loads camera_full_down_anim and false loads camera_full_up_anim. A view Animation
        // like this changes only how VFullScreen is drawn, not its layout position or its click
        // area.
        if (isFullScreenClicked) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.camera_full_down_anim);
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.camera_full_up_anim);
        }
        VFullScreen.startAnimation(animation);
    }

    /**
     * Callback that receives the resource id of whichever registered button was tapped.
     */
    public interface OnChildClickListener {

        void onCameraVideoControllerChildClick(int id);
    }
}
