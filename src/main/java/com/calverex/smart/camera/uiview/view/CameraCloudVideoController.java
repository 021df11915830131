/*
 * New-style cloud video control strip. It works like the cloud-storage one, but has a play button
 * instead of full screen, and its listener receives only the clicked view's id. It inflates its
 * layout into itself, registers the play, snapshot, record, delete and download buttons with
 * RXClickUtils using itself as callback, and forwards each rxOnClick to OnChildClickListener.
 * recordState takes the idle record icon from a theme attribute, so the icon follows the active
 * theme.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraCloudVideoController extends FrameLayout implements RXClickUtils.IRxCallback {

    /**
     * Refers to this control itself, because inflate with this as root returns the root.
     */
    private View mCloudLayout;
    private OnChildClickListener onChildClickListener;
    private ImageView mIvRecord;
    public interface OnChildClickListener {
        /**
         * Given view.getId(), so handlers switch on ids such as R.id.iv_cloud_play.
         */
        void onCameraVideoControllerChildClick(int resId);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public CameraCloudVideoController(Context context) {
        // Chains to the three-argument constructor so init runs once.
        this(context, null);
    }

    public CameraCloudVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraCloudVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCloudLayout = inflater.inflate(R.layout.video_cloud_newui_controller_layout, this);
        mIvRecord = mCloudLayout.findViewById(R.id.iv_cloud_record);
        //播放
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_play), this);
        //抓拍
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_snapshot), this);
        //录像
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_record), this);
        //删除
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_delete), this);
        //下载
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_download), this);
    }


    public View getChildView(int resId) {
        return mCloudLayout.findViewById(resId);
    }

    public void recordState(boolean isRecording) {
        if (isRecording) {
            mIvRecord.setImageResource(R.drawable.camera_recording);
        } else {
            // Resolves R.attr.camera_record_video in the current theme through ThemeUtils and uses
            // its resourceId as the icon.
            mIvRecord.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), R.attr.camera_record_video).resourceId);
        }
    }

    public void setChildEnabled(boolean enable, int... childIds) {
        for (int childId : childIds) {
            // An id missing from the layout gives null and throws on the next call; disabled
            // buttons are drawn at 0.5 alpha.
            View childView = mCloudLayout.findViewById(childId);
            childView.setEnabled(enable);
            childView.setAlpha(enable ? 1f : 0.5f);
        }
    }

    public void setChildGone(int... childIds) {
        for (int childId : childIds) {
            mCloudLayout.findViewById(childId).setVisibility(GONE);
        }
    }



    @Override
    public void rxOnClick(View view) {
        if (onChildClickListener != null) {
            // Only the id leaves this view; with no listener set, the click is dropped.
            onChildClickListener.onCameraVideoControllerChildClick(view.getId());
        }
    }
}
