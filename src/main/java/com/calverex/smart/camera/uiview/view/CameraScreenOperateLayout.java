/*
 * Shows an overlay of camera controls: one inflated layout holds the mute, talkback, play and
 * quality buttons plus a playback time bar, and this class switches them between live and playback
 * arrangements. Values from setHardwarCapability, updateRulerView and updateCurrentRulerViewScale
 * are only stored in fields until updateView or rulerSet pushes them into the views, so those
 * setters must run first. Layout parameters saved at inflation let showDirect, showScreenOrigin
 * and setScreenFull restore positions after showPlayBack or setScreenFull replace them. One click
 * listener, kept in mOnClickListener, is attached to and removed from the buttons as the mode
 * changes.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.loading.LoadingImageViewButton;
import com.calverex.smart.camera.uiview.loading.LoadingTextView;
import com.calverex.smart.camera.uiview.timerrulerview.OldTimebarView;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class CameraScreenOperateLayout extends RelativeLayout {

    private static final String TAG = "ScreenOperateLayout";

    private RelativeLayout mLlcameraFullOperator;
    private LoadingImageViewButton mIvCameraMuteScreen;
    private ImageView mIvCameraTalkBackScreen;
    private ImageView mIvCameraPlayScreen;
    private OldTimebarView mTRVScreen;
    private RelativeLayout mPlaybackOperateLayout;

    // quality
    private LoadingTextView mTvQuality;

    /**
     * Holds the object that getLayoutParams returned at inflation. Later setLayoutParams calls
     * install new objects, so this one keeps the original mute position for restoring.
     */
    private ViewGroup.LayoutParams originPreviewMuteLayoutParams;   //效果预览状态下 刷新dp
    private RelativeLayout.LayoutParams originPlayLayoutParams;     //回放

    /**
     * Stored so that updateView and setButtonClickState can reattach it after the listeners have
     * been cleared.
     */
    private View.OnClickListener mOnClickListener;

    public CameraScreenOperateLayout(Context context) {
        this(context, null);
    }

    public CameraScreenOperateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraScreenOperateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Pushes the cached clip list and start time into the time bar. Until updateRulerView and
     * updateCurrentRulerViewScale have run, these are null and 0.
     */
    public void rulerSet() {
        mTRVScreen.setRecordDataExistTimeClipsList(mTimePieceBeanList);
        mTRVScreen.setCurrentTimeInMillisecond(currentDateStartTimeMillis);
    }

    private List<TimePieceBean> mTimePieceBeanList;
    private long currentDateStartTimeMillis;
    /**
     * Meaning of the value in updateView: -1 hides both audio buttons, 1 shows only the one chosen
     * by hardwarCapability, and any other value shows both. The default of 0 therefore shows both.
     */
    private int hardCount;
    /**
     * Read only when hardCount is 1: 1 selects mute and 2 selects talkback. Any other value
     * matches neither branch, so visibility stays as it was.
     */
    private int hardwarCapability;//mute talkback

    public void updateView(boolean isLive) {
        // Live mode shows the audio buttons as the capability fields allow, hides the ruler area
        // and makes both buttons clickable.
        if (isLive) {
            // Example: hardCount 1 with hardwarCapability 2 hides mute and shows talkback, while
            // hardCount 1 with capability 3 changes neither button.
            if (hardCount == 1) {
                if (hardwarCapability == 1) {
                    mIvCameraMuteScreen.setVisibility(View.VISIBLE);
                    mIvCameraTalkBackScreen.setVisibility(View.GONE);
                } else if (hardwarCapability == 2) {
                    mIvCameraMuteScreen.setVisibility(View.GONE);
                    mIvCameraTalkBackScreen.setVisibility(View.VISIBLE);
                }
            } else if (hardCount == -1) {
                mIvCameraMuteScreen.setVisibility(View.GONE);
                mIvCameraTalkBackScreen.setVisibility(View.GONE);
            } else {
                mIvCameraMuteScreen.setVisibility(View.VISIBLE);
                mIvCameraTalkBackScreen.setVisibility(View.VISIBLE);
            }
            mPlaybackOperateLayout.setVisibility(View.GONE);
            mTRVScreen.setCurrentTimeInMillisecond(currentDateStartTimeMillis);
            mIvCameraMuteScreen.showImageView();
            // The listeners are attached again here because playback mode and
            // setButtonClickState(false) remove them.
            mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
            mIvCameraTalkBackScreen.setOnClickListener(mOnClickListener);
        } else {
            // Playback mode always hides talkback, shows the ruler area and refreshes the time bar
            // from the cached list and time.
            mIvCameraTalkBackScreen.setVisibility(View.GONE);
            mPlaybackOperateLayout.setVisibility(View.VISIBLE);
            mTRVScreen.setRecordDataExistTimeClipsList(mTimePieceBeanList);
            mTRVScreen.setCurrentTimeInMillisecond(currentDateStartTimeMillis);
            // Mute is hidden only for capability 2 or for hardCount -1. In the other cases this
            // code does not set its visibility; it only shows the image state and attaches the
            // listener.
            if (hardCount == 1) {
                if (hardwarCapability == 1) {
                    mIvCameraMuteScreen.showImageView();
                    mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
                } else if (hardwarCapability == 2) {
                    mIvCameraMuteScreen.setVisibility(View.GONE);
                }
            } else if (hardCount == -1) {
                mIvCameraMuteScreen.setVisibility(View.GONE);
            } else {
                mIvCameraMuteScreen.showImageView();
                mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
            }
            // Talkback never gets click callbacks while in playback mode.
            mIvCameraTalkBackScreen.setOnClickListener(null);
        }
    }

    //设置可点击状态
    public void setButtonClickState(boolean enable) {
        // If true is passed while mOnClickListener is still null, both buttons end up with no
        // listener.
        if (enable) {
            mIvCameraTalkBackScreen.setOnClickListener(mOnClickListener);
            mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
        } else {
            mIvCameraTalkBackScreen.setOnClickListener(null);
            mIvCameraMuteScreen.setOnClickListener(null);
        }
    }

    private void initWidget(Context context) {
        // With attachToRoot set to true, the layout is added under this view and ll is this view
        // itself, so the lookups below search its subtree.
        View ll = LayoutInflater.from(context).inflate(R.layout.camera_layout_operater_screen, this, true);
        mLlcameraFullOperator = ll.findViewById(R.id.rl_camera_full_operator);

        // mute
        mIvCameraMuteScreen = ll.findViewById(R.id.iv_camera_mute_preview_screen);
        mIvCameraMuteScreen.setImageRescource(R.drawable.camera_mute_selector_btn);

        mTvQuality = ll.findViewById(R.id.tv_quality);

        originPreviewMuteLayoutParams = mIvCameraMuteScreen.getLayoutParams();
        mIvCameraTalkBackScreen = ll.findViewById(R.id.iv_camera_speak_screen);

        mPlaybackOperateLayout = ll.findViewById(R.id.ll_playback_operate);

        mIvCameraPlayScreen = ll.findViewById(R.id.iv_camera_play_screen);
        // The cast needs the play button's parent to be a RelativeLayout, because the parent type
        // decides the params class. setScreenFull later puts this same object back.
        originPlayLayoutParams = (RelativeLayout.LayoutParams) mIvCameraPlayScreen.getLayoutParams();

        //时间线控件
        mTRVScreen = ll.findViewById(R.id.rv_ruler_screen);
    }

    /**
     * Replaces the mute and play layout params with fixed ones pinned to the bottom-left and shows
     * the ruler area. showDirect and setScreenFull each undo only part of this.
     */
    public void showPlayBack() {
        //设置一个播放器相关的强制的调整布局
        // mute
        ViewGroup.MarginLayoutParams marginLayoutParams1 = new ViewGroup.MarginLayoutParams(DensityUtil.dip2px(30), DensityUtil.dip2px(30));
        marginLayoutParams1.setMargins(DensityUtil.dip2px(8), 0, 0, DensityUtil.dip2px(65));
        // This copy constructor keeps the margins from the MarginLayoutParams, and the alignment
        // rules are added on top.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(marginLayoutParams1);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mIvCameraMuteScreen.setLayoutParams(layoutParams1);
        mIvCameraMuteScreen.showOriginIcon();

        mIvCameraMuteScreen.setVisibility(View.VISIBLE);

        // Play becomes a dip2px(55) square with no margins, pinned to the bottom-left corner.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(DensityUtil.dip2px(55), DensityUtil.dip2px(55));
        marginLayoutParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mIvCameraPlayScreen.setLayoutParams(layoutParams);

        mPlaybackOperateLayout.setVisibility(View.VISIBLE);
    }

    public void showDirect() {
        // Restores only the mute position; the play button keeps whatever params showPlayBack gave
        // it.
        mIvCameraMuteScreen.setLayoutParams(originPreviewMuteLayoutParams);
    }

    /**
     * Must be called before updateView, because these values are read only there.
     */
    public void setHardwarCapability(int hardwarCount, int hardwarCapability) {
        this.hardCount = hardwarCount;
        this.hardwarCapability = hardwarCapability;
    }

    public void mutePreviewShowLoading() {
        mIvCameraMuteScreen.showLoading();
    }

    public void mutePreviewShowImageView() {
        mIvCameraMuteScreen.showImageView();
    }

    public void setMutePreviewImageSelected(boolean selected) {
        mIvCameraMuteScreen.setImageSelected(selected);
    }

    public void removeMutePreview() {
        mIvCameraMuteScreen.setVisibility(View.GONE);
    }

    public void showMutePreview() {
        mIvCameraMuteScreen.setVisibility(View.VISIBLE);
    }

    public void removeQuality() {
        mTvQuality.setVisibility(View.GONE);
    }

    public void showQuality() {
        mTvQuality.setVisibility(View.VISIBLE);
    }

    public void setQualityText(String text) {
        mTvQuality.setViewText(text);
    }

    public void showQualityText() {
        mTvQuality.showTextView();
    }

    public void qualityShowLoading() {
        mTvQuality.showLoading();
    }

    public void qualitySetBackgroundRes(int res) {
        mTvQuality.setBackgroundResource(res);
    }

    /**
     * Talkback is not given the listener here. It gets it from updateView in live mode or from
     * setButtonClickState(true).
     */
    public void setmOnClickListener(View.OnClickListener l) {
        mOnClickListener = l;
        mIvCameraMuteScreen.setOnClickListener(l);
        mTvQuality.setOnClickListener(l);
        mIvCameraPlayScreen.setOnClickListener(l);
    }

    public void setOnRuleMoveListener(OldTimebarView.OnBarMoveListener onBarMoveListener) {
        this.mTRVScreen.setOnBarMoveListener(onBarMoveListener);
    }

    public void updateTimebarDay(String ruleDay) {
        this.mTRVScreen.setCurrentDay(ruleDay);
    }

    /**
     * Only stores the list. The time bar sees it on the next rulerSet or playback-mode updateView.
     */
    public void updateRulerView(List<TimePieceBean> calcTimeRuler) {
        mTimePieceBeanList = calcTimeRuler;
    }

    /**
     * Only stores the time, like updateRulerView. updateView pushes it in either mode, and
     * rulerSet pushes it as well.
     */
    public void updateCurrentRulerViewScale(long currentTime) {
        currentDateStartTimeMillis = currentTime;
    }

    public void setTalkBackStatusFullScreen(boolean isTalkBack) {
        mIvCameraTalkBackScreen.setSelected(isTalkBack);
    }


    public void setMuteStatusFullScreen(boolean isMute) {
        mIvCameraMuteScreen.setSelected(isMute);
    }

    public void updateMuteStatus(boolean isMuteSelected, boolean isPlayBack) {
        mIvCameraMuteScreen.setSelected(isMuteSelected);
    }


    public void updateSpeakStatus(boolean isSpeakSelected) {
        mIvCameraTalkBackScreen.setSelected(isSpeakSelected);
    }

    public void updatePlayStatus(boolean isPlaySelected) {
        mIvCameraPlayScreen.setSelected(isPlaySelected);
    }

    public void setScreenFull(boolean isPlayBack) {
        // Live layout: mute becomes a dip2px(40) square, inset dip2px(12) from the left and
        // dip2px(10) from the bottom.
        if (!isPlayBack) {
            int maxWidth = DensityUtil.dip2px(40);
            int maxHeight = DensityUtil.dip2px(40);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth, maxHeight);
            params.leftMargin = DensityUtil.dip2px(12);
            params.bottomMargin = DensityUtil.dip2px(10);

            // Only ALIGN_PARENT_BOTTOM is added, so the horizontal place comes from leftMargin
            // measured from the parent's left edge.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mIvCameraMuteScreen.setLayoutParams(params);
            mIvCameraMuteScreen.showBigIcon(isPlayBack);
        } else {
            // Playback layout: mute becomes a dip2px(55) square with no margins, play returns to
            // its params from inflation, and the time bar is reset with initData.
            int maxWidth = DensityUtil.dip2px(55);
            int maxHeight = DensityUtil.dip2px(55);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth, maxHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mIvCameraMuteScreen.setLayoutParams(params);
            mIvCameraMuteScreen.showBigIcon(isPlayBack);


            mIvCameraPlayScreen.setLayoutParams(originPlayLayoutParams);

            mTRVScreen.initData();
        }
        // The quality label is hidden in both full-screen layouts until showQuality is called.
        removeQuality();
    }

    /**
     * Returns mute to its original icon and its params from inflation, hides talkback and resets
     * the time bar. The play button's params are left as they were.
     */
    public void showScreenOrigin() {
        mIvCameraMuteScreen.showOriginIcon();
        mIvCameraMuteScreen.setLayoutParams(originPreviewMuteLayoutParams);
        mIvCameraTalkBackScreen.setVisibility(View.GONE);
        mTRVScreen.initData();
    }

    public void toggleFullOperator(boolean isChecked) {
        if (isChecked) {
            mLlcameraFullOperator.setVisibility(VISIBLE);
        } else {
            mLlcameraFullOperator.setVisibility(GONE);
        }
    }

    /**
     * invalidate asks for a redraw, so the time bar repaints with its current data once the area
     * is visible.
     */
    public void showRuler() {
        mPlaybackOperateLayout.setVisibility(View.VISIBLE);
        mTRVScreen.invalidate();
    }

    public void removeRuler() {
        mPlaybackOperateLayout.setVisibility(View.GONE);
    }
}
