/*
 * Wraps a fixed toolbar layout of six icon buttons (mute, snapshot, speaker, record, fullscreen,
 * setting) plus a progress bar, caching each view once at construction. Id-based methods either
 * compare the given id against those resource ids or look the id up in the inflated tree. Clicks
 * are wired either as a plain listener on all six buttons or through RXClickUtils on five,
 * forwarding the view id to OnItemButtonClickListener. The speaker button is driven instead by
 * long-press and touch listeners. The mute button has a loading state in which the progress bar
 * replaces it until showMuteLoading(false) or setImage on the mute id.
 */
package com.calverex.smart.camera.uiview.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class TabViewLayout extends LinearLayout {
    private LayoutInflater mInflater;
    private View mView;
    private ImageView mMuteView;
    private ImageView mSnapshotView;
    private ImageView mSpeakView;
    private ImageView mRecordView;
    private ImageView mFullScreenView;
    private ImageView mIvSetting;
    private ProgressBar progressBar;
    public TabViewLayout(Context context) {
        super(context);
        init(context);
    }

    public TabViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        // With this as root, the layout's children are attached to this view and inflate returns
        // this, so mView is the wrapper itself and lookups search its whole subtree.
        mView = mInflater.inflate(R.layout.camera_newui_preview_tablayout, this);
        mMuteView = mView.findViewById(R.id.camera_iv_mute);
        progressBar=mView.findViewById(R.id.camera_progressBar);
        mSnapshotView = mView.findViewById(R.id.camera_iv_snapshot);
        mSpeakView = mView.findViewById(R.id.camera_iv_speaker);
        mRecordView = mView.findViewById(R.id.camera_iv_record);
        mFullScreenView = mView.findViewById(R.id.camera_iv_fullscreen);
        mIvSetting= mView.findViewById(R.id.camera_iv_setting);
    }

    /**
     * Ids that match none of the six buttons are ignored.
     */
    public void setViewDescription(int viewId, String description){
        if(R.id.camera_iv_mute == viewId){
             mMuteView.setContentDescription(description);
        }else if(R.id.camera_iv_snapshot == viewId){
            mSnapshotView.setContentDescription(description);
        }else if(R.id.camera_iv_speaker== viewId){
            mSpeakView.setContentDescription(description);
        }else if(R.id.camera_iv_record== viewId){
            mRecordView.setContentDescription(description);
        }else if(R.id.camera_iv_fullscreen== viewId){
            mFullScreenView.setContentDescription(description);
        }else if(R.id.camera_iv_setting== viewId){
            mIvSetting.setContentDescription(description);
        }
    }
    /**
     * Only the mute and record branches apply the description; the others ignore it. The mute
     * branch also ends any loading state by showing the icon and hiding the progress bar.
     */
    public void setImage(int viewId, int imageId,String description){
        if(R.id.camera_iv_mute == viewId){
            mMuteView.setImageResource(imageId);
            mMuteView.setContentDescription(description);
            // Only INVISIBLE, the loading state, is undone here; a mute button hidden as GONE by
            // setVisible stays hidden.
            if(mMuteView.getVisibility() == INVISIBLE){
                mMuteView.setVisibility(VISIBLE);
            }
            progressBar.setVisibility(GONE);
        }else if(R.id.camera_iv_snapshot == viewId){
            mSnapshotView.setImageResource(imageId);
        }else if(R.id.camera_iv_speaker== viewId){
            mSpeakView.setImageResource(imageId);
        }else if(R.id.camera_iv_record== viewId){
            mRecordView.setImageResource(imageId);
            mRecordView.setContentDescription(description);
        }else if(R.id.camera_iv_fullscreen== viewId){
            mFullScreenView.setImageResource(imageId);
        }else if(R.id.camera_iv_setting== viewId){
            mIvSetting.setImageResource(imageId);
        }
    }
    /**
     * Hides with GONE rather than INVISIBLE, so the remaining buttons reclaim the space. Unknown
     * ids do nothing.
     */
    public void setVisible(int viewId, boolean isVisible){
        View childView = getChildView(viewId);
        if(childView != null){
            childView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }
    /**
     * Returns null for ids not present in the inflated layout, which callers here check before
     * use.
     */
    public View getChildView(int viewId){
        if(mView != null){
            return mView.findViewById(viewId);
        }
        return null;
    }

    public void setOnclickListener(OnClickListener onclickListener){
        if(mMuteView != null){
            mMuteView.setOnClickListener(onclickListener);
        }
        if(mSnapshotView != null){
            mSnapshotView.setOnClickListener(onclickListener);
        }
        if(mSpeakView != null){
            mSpeakView.setOnClickListener(onclickListener);
        }
        if(mRecordView != null){
            mRecordView.setOnClickListener(onclickListener);
        }
        if(mFullScreenView != null){
            mFullScreenView.setOnClickListener(onclickListener);
        }
        if(mIvSetting != null){
            mIvSetting.setOnClickListener(onclickListener);
        }
    }
    /**
     * Disables the wrapper itself and dims five buttons. The setting button is not in the list, so
     * it keeps its state.
     */
    public void isEnabledButton(boolean isEnabled){
        setEnabled(isEnabled);
        setEnabledButton(isEnabled,R.id.camera_iv_mute,R.id.camera_iv_snapshot,R.id.camera_iv_speaker,R.id.camera_iv_fullscreen,R.id.camera_iv_record);
    }
    /**
     * A disabled button is drawn at half opacity, and 1 restores it. A null array only arrives
     * when a caller passes one explicitly.
     */
    public void setEnabledButton(boolean isEnabled, int... viewId){
        if(viewId == null){
            return;
        }
        for(int view : viewId){
            View childView = getChildView(view);
            if(childView != null){
                childView.setEnabled(isEnabled);
                childView.setAlpha(isEnabled ? 1f : 0.5f);
            }
        }
    }

    /**
     * The speaker button is not wired here. The callback forwards the clicked view's id and
     * tolerates a null listener.
     */
    public void addItemOnclickListener(final OnItemButtonClickListener onItemButtonClickListener){
        RXClickUtils.IRxCallback onClickListener = new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                if(onItemButtonClickListener != null){
                    onItemButtonClickListener.onItemButtonClick(v.getId());
                }
            }
        };
            RXClickUtils.clickView(mMuteView, onClickListener);
            RXClickUtils.clickView(mSnapshotView, onClickListener);
            RXClickUtils.clickView(mRecordView, onClickListener);
            RXClickUtils.clickView(mFullScreenView, onClickListener);
            RXClickUtils.clickView(mIvSetting, onClickListener);
    }

    /**
     * Android passes touch events to the touch listener first; if it returns true, the view's own
     * long-press detection never runs.
     */
    public void setLongClickLisener(OnLongClickListener lisener1, OnTouchListener lisener2){
        mSpeakView.setOnLongClickListener(lisener1);
        mSpeakView.setOnTouchListener(lisener2);
    }

    /**
     * INVISIBLE, rather than GONE, keeps the mute button's space in the row while the progress bar
     * is shown.
     */
    public void showMuteLoading(boolean isShowLoading){
        mMuteView.setVisibility(isShowLoading ? View.INVISIBLE: View.VISIBLE);
        progressBar.setVisibility(isShowLoading? View.VISIBLE: View.GONE);
    }

    /**
     * Receives the id of the clicked button, one of the camera_iv ids wired in
     * addItemOnclickListener.
     */
    public interface OnItemButtonClickListener{
        void onItemButtonClick(int viewId);
    }

}
