/*
 * Shows the playback control bar by inflating its layout into this FrameLayout and handing seven
 * buttons (snapshot, record, delete, download, full screen, pause and mute) to RXClickUtils with
 * this class as the callback. A click that reaches rxOnClick is passed on to the registered
 * OnChildClickListener as the clicked view's id. Callers then use the helper methods to change the
 * record icon and to enable, hide, show or fade child controls by id.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

/**
 * 回放控制栏
 */
public class BinocularCamPlayBackController extends FrameLayout implements RXClickUtils.IRxCallback {
    /**
     * Holds what inflate returns when this view is passed as the root, which is the controller
     * itself. Every child lookup goes through it.
     */
    private View mCloudLayout;
    private ImageView mIvRecord;
    /**
     * Optional. While it is null, clicks are received but dropped.
     */
    private OnChildClickListener onChildClickListener;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener){
        this.onChildClickListener = onChildClickListener;
    }

    public BinocularCamPlayBackController(@NonNull Context context) {
        this(context, null);
    }

    public BinocularCamPlayBackController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated however the view is created.
     */
    public BinocularCamPlayBackController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCloudLayout = inflater.inflate(R.layout.cam_view_binocular_playback_controller,this);
        mIvRecord = mCloudLayout.findViewById(R.id.iv_cloud_record);
        // Only these seven ids are registered, so a click on any other child never reaches the
        // listener.
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_snapshot),this);
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_record),this);
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_delete),this);
        RXClickUtils.clickView(getChildView(R.id.iv_cloud_download),this);

        RXClickUtils.clickView(getChildView(R.id.iv_full_screen),this);
        RXClickUtils.clickView(getChildView(R.id.iv_pause),this);
        RXClickUtils.clickView(getChildView(R.id.iv_mute),this);
    }

    public View getChildView(int resId){
       return mCloudLayout.findViewById(resId);
    }

    /**
     * Swaps the record button's icon between the recording and idle drawables. It changes no state
     * of its own.
     */
    public void recordState(boolean start){
        if (start){
            mIvRecord.setImageResource(R.drawable.cam_controller_icon_recording);
        }else {
            mIvRecord.setImageResource(R.drawable.cam_controller_icon_record);
        }
    }

    /**
     * Each id must exist in the inflated layout, because the lookup result is used without a null
     * check. A disabled control is drawn at alpha 0.5 and an enabled one at 1.0.
     */
    public void setChildEnabled(boolean enable, @IdRes int... viewIds){
        for (int id : viewIds){
            View view = mCloudLayout.findViewById(id);
            view.setEnabled(enable);
            view.setAlpha(enable?1.0f:0.5f);
        }
    }

    public void setChildGone(@IdRes int... viewIds){
        for (int id : viewIds){
            View view = mCloudLayout.findViewById(id);
            view.setVisibility(View.GONE);
        }
    }

    public void setChildAlpha(float alpha,@IdRes int... viewIds){
        for (int id : viewIds){
            View view = mCloudLayout.findViewById(id);
            view.setAlpha(alpha);
        }
    }

    /**
     * Hiding the full-screen button also disables it, and showing it re-enables it, so its
     * visibility and enabled state stay paired.
     */
    public void setHFullScreenVisibility(boolean show){
        if (show) {
            setChildVisible(R.id.iv_full_screen);
            setHFullScreenEnable(true);
        }else {
            setChildGone(R.id.iv_full_screen);
            setHFullScreenEnable(false);
        }
    }

    public void setHFullScreenEnable(boolean enable){
        setChildEnabled(enable,R.id.iv_full_screen);
        setChildAlpha(enable?1.0f:0.5f,R.id.iv_full_screen);
    }

    public void setChildVisible(@IdRes int... viewIds){
        for (int id : viewIds){
            View view = mCloudLayout.findViewById(id);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes on only the view id, so the listener tells the buttons apart by comparing it against
     * the R.id values registered in init.
     */
    @Override
    public void rxOnClick(View v) {
        if (onChildClickListener!=null){
            onChildClickListener.onCameraVideoControllerChildClick(v.getId());
        }
    }

    public interface OnChildClickListener{
        void onCameraVideoControllerChildClick(int viewId);
    }
}
