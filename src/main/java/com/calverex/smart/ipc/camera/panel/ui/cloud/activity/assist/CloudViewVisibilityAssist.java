/*
 * Turns the cloud-playback screen's views on and off and styles them, and reports taps as
 * ViewClickAction values to one listener. The constructor finds every view once through the
 * activity. Taps on the video controller go straight to the listener, while every other tappable
 * view is registered with RXClickUtils and ends up in rxOnClick. isPortrait, set only by
 * screenChange, decides which controls each method touches. The portrait set is the bottom panel,
 * the play button and the photo layout; the landscape set is the full-screen toolbar, operate
 * layout, full-play button and flicker thumbnail. The activity calls the show, enable-state and
 * record methods as playback state changes.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.uiview.view.CameraCloudStorageVideoController;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

/**
 * Implements RXClickUtils.IRxCallback, so every view passed to RXClickUtils.clickView with this as
 * callback reports its tap to rxOnClick.
 */
public class CloudViewVisibilityAssist implements RXClickUtils.IRxCallback {
    /**
     * Source of every view lookup, string, animation and theme attribute, and supplies the video
     * layout params. It must already have its content view set, because findView runs in the
     * constructor and uses the views it finds at once.
     */
    private CameraCloudActivity activity;
    /** title and tool bar */
    private TextView mTitleView;
    /** time bar below title */
    private CloudTimebarView mTimerBarView;
    /** record time in video controller top */
    private ChronometerLayout mTimer;
    /** tips about cloud over */
    private TextView cloudOverWarning;
    /** many views about controller */
    private RelativeLayout cameraVideoOperaRl;
    // button about preview and playback and parent video controller
    private FlickerImageView mIvCameraPhoto;
    /**
     * Portrait snapshot and record result panel; landscape results go to mIvCameraPhoto instead.
     */
    private PhotoLayout mCameraPhotoLayout;
    private RelativeLayout mVideoLayout;
    private ImageView mPlayBtn;
    private CameraCloudStorageVideoController mCameraVideoController; //cloud controller
    private LoadingImageView mLoadingImageView;
    private ImageView mCloudMuteView; //mute button ,it's on cloud video controller, full screen toolbar not has
    private TextView mCloudSpeedPlayTxt; //speed playback
    //about calendar
    private View mCloudEntrance;
    private ImageView calendarIv;
    private DecryptImageView playPreviewImg;
    private TextView playCurrentTimeTxt;
    //delete or download panel
    private CameraCloudVideoOpera mCameraCloudVideoOpera; //checkbox
    // related full screen
    private CameraFullToolBar cameraFullToolBar;
    private CameraFullScreenOperateLayout mCameraFullScreenOperateLayout; //talk local screenshot record
    private ImageView mFullPlayBtn; //full screen toolbar pause/play button
    private View action_bar_layout;
    private LinearLayout emptyContentLl;
    private TextView emptyTxt;
    private Button emptyBtn;
    private MobileNetworkTipLayout mobileNetworkTipLayout;
    //variable
    private boolean isPortrait = true;
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd of playAni's listener. While it is
     * true, playAni starts no new animation, so that view's visibility is left unchanged.
     */
    private boolean isAnimation = false;       //whether the other animation is playing
    /**
     * Becomes true the first time the mobile-network tip is shown, so videoPauseOrResume shows it
     * at most once per instance.
     */
    private boolean isShowNetTip;

    /**
     * Every tap this class reports uses one of these values; the listener, not this class, decides
     * what each one does.
     */
    public enum ViewClickAction {
        ACTION_FULL_SCREEN,
        ACTION_PORTRAIT_SCREEN,
        ACTION_SNAPSHOT,
        ACTION_RECORD,
        ACTION_DELETE,
        ACTION_DOWNLOAD,
        ACTION_DELETE_ALL_DAY,
        ACTION_DELETE_SELECT,
        ACTION_DOWNLOAD_CHECK,
        ACTION_MUTE,
        ACTION_SPEED_PLAY,
        ACTION_PLAY_OR_PAUSE,
        ACTION_RETRY_LOAD,
        ACTION_GO_LOCAL_PHOTO,
        ACTION_CALENDAR,
        ACTION_WARING,
        ACTION_CLOUD_ENTRANCE,
        ACTION_TEST_GET_CLOUD_URLS,
        ACTION_AI_DETECT_CONFIG,
    }

    /**
     * Single callback for all reported taps. Every path calls it without a null check, so a
     * non-null listener must be passed to the constructor.
     */
    public interface ViewClickListener {
        void onViewClick(ViewClickAction action);
    }
    private ViewClickListener viewClickListener;

    /**
     * Binds views and click handlers at once, so construct it only after the activity's layout is
     * inflated.
     */
    public CloudViewVisibilityAssist(CameraCloudActivity activity, ViewClickListener callback) {
        this.activity = activity;
        this.viewClickListener = callback;
        findView();
    }

    /**
     * Looks up all views and themes the full-screen mute button. It hides the toolbar's own mute
     * and clarity items, wires controller taps to the listener and registers the rest with
     * RXClickUtils. The generic findViewById helper casts to each field's type, so a layout whose
     * ids point at other view types fails here with a ClassCastException.
     */
    private void findView() {
        //title bar and time ruler
        action_bar_layout = findViewById(R.id.action_bar_layout);
        mTimerBarView = findViewById(R.id.camera_cloud_time_bar);
        mTitleView = findViewById(R.id.tb_title_view);
        //cloud over will warning
        cloudOverWarning = findViewById(R.id.camera_cloud_over_warning);
        //about control view
        cameraVideoOperaRl = findViewById(R.id.camera_cloud_opera_rl);
        mCloudMuteView = findViewById(R.id.iv_camera_cloud_mute);
        mCloudSpeedPlayTxt = findViewById(R.id.tv_cloud_speed_play);
        //calendar and preview playback
        calendarIv = findViewById(R.id.iv_cloud_calendar);
        playPreviewImg = findViewById(R.id.iv_cloud_play_preview);
        playCurrentTimeTxt = findViewById(R.id.tv_cloud_play_bubble);
        //video view and controller view
        mIvCameraPhoto = findViewById(R.id.camera_iv_photo);
        mCameraPhotoLayout = findViewById(R.id.camera_photo_layout);
        mobileNetworkTipLayout = findViewById(R.id.camera_network_layout);
        mLoadingImageView = findViewById(R.id.camera_cloud_loading_img);
        mVideoLayout = findViewById(R.id.cloud_video_layout);
        mTimer = findViewById(R.id.camera_record_ly);
        mPlayBtn = findViewById(R.id.iv_cloud_play);
        // Starting accessibility label; videoPauseOrResume switches it between the pause and play
        // labels as playback changes.
        mPlayBtn.setContentDescription("thing_ipc_cloud_play");
        mCameraVideoController = findViewById(R.id.camera_cloud_controller);
        mCameraCloudVideoOpera = findViewById(R.id.camera_cloud_opera);
        cameraFullToolBar = findViewById(R.id.camera_full_screen_tool_bar);
        mCameraFullScreenOperateLayout = findViewById(R.id.camera_full_screen_ol);
        mFullPlayBtn = findViewById(R.id.iv_camera_full_play);
        emptyContentLl = findViewById(R.id.empty_content_ll);
        emptyTxt = findViewById(R.id.empty_content);
        emptyBtn = findViewById(R.id.storage_opera_btn);
        mCloudEntrance = findViewById(R.id.camera_cloud_entrance);
        //about the theme color
        ImageView cloudVideoMuteImg = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn);
        cloudVideoMuteImg.setBackgroundResource(ThemeUtils.getTypedValueByAttribute(activity, R.attr.camera_operate_bg).resourceId);
        cloudVideoMuteImg.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, R.attr.camera_mute).resourceId);
        //clear mute and clarity
        cameraFullToolBar.getChildView(R.id.camera_full_mute).setVisibility(View.GONE);
        cameraFullToolBar.getChildView(R.id.camera_full_clarity).setVisibility(View.GONE);
        //new video controller
        mCameraVideoController.setOnChildClickListener(new CameraCloudStorageVideoController.OnChildClickListener() {
            @Override
            public void onCameraVideoControllerChildClick(View v) {
                final int vId = v.getId();
                if (vId == R.id.iv_cloud_full_screen) {//horizontal/ vertical screen
                    viewClickListener.onViewClick(ViewClickAction.ACTION_FULL_SCREEN);
                } else if (vId == R.id.iv_cloud_snapshot) { //snap shot
                    viewClickListener.onViewClick(ViewClickAction.ACTION_SNAPSHOT);
                } else if (vId == R.id.iv_cloud_record) { //record real screen
                    viewClickListener.onViewClick(ViewClickAction.ACTION_RECORD);
                } else if (vId == R.id.iv_cloud_delete) {//delete
                    viewClickListener.onViewClick(ViewClickAction.ACTION_DELETE);
                    // Starting a delete disables full screen, snapshot and download so only one
                    // operation runs at a time. showTimeBarSelectView(false) or either
                    // enable-state method with true turns them back on.
                    mCameraVideoController.setChildEnabled(false, R.id.iv_cloud_full_screen, R.id.iv_cloud_snapshot, R.id.iv_cloud_download);
                } else if (vId == R.id.iv_cloud_download) {//download
                    viewClickListener.onViewClick(ViewClickAction.ACTION_DOWNLOAD);
                    mCameraVideoController.setChildEnabled(false, R.id.iv_cloud_full_screen, R.id.iv_cloud_snapshot, R.id.iv_cloud_delete);
                }
            }
        });
        mCameraVideoController.getChildView(R.id.iv_cloud_snapshot).setContentDescription("thing_ipc_cloud_snap");
        mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_cloud_record");

        // Each registration routes the view's tap to rxOnClick, which maps its id to an action.
        RXClickUtils.clickView(cloudVideoMuteImg, this);
        RXClickUtils.clickView(emptyBtn, this);
        RXClickUtils.clickView(mFullPlayBtn, this);
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_snapshot_btn), this);
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_record_btn), this);
        RXClickUtils.clickView(cameraFullToolBar.getChildView(R.id.camera_toolbar_back), this);
        RXClickUtils.clickView(mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_delete_today), this);
        RXClickUtils.clickView(mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_download), this);
        RXClickUtils.clickView(mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_delete), this);
        RXClickUtils.clickView(mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_delete_select), this);
        RXClickUtils.clickView(mPlayBtn, this);
        RXClickUtils.clickView(calendarIv, this);
        RXClickUtils.clickView(mCloudSpeedPlayTxt, this);
        RXClickUtils.clickView(mCloudMuteView, this);
        RXClickUtils.clickView(cloudOverWarning, this);
        RXClickUtils.clickView(mCloudEntrance, this);
        RXClickUtils.clickView(mCloudEntrance, this);
        // In debug builds only, a long press on the download item sends ACTION_TEST_GET_CLOUD_URLS
        // and consumes the press.
        if (AppUtils.isAppDebug()) {
            mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_download).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    viewClickListener.onViewClick(ViewClickAction.ACTION_TEST_GET_CLOUD_URLS);
                    return true;
                }
            });
        }

    }

    /**
     * Only a true argument does anything: it hides both the preview image and the time bubble.
     * False leaves them as they are, and so do missing views.
     */
    public void hidePreView(boolean isShow) {
        if (playPreviewImg != null && playCurrentTimeTxt != null) {
            if (isShow) {
                playCurrentTimeTxt.setVisibility(View.GONE);
                playPreviewImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The activity builds one params object for the orientation, and the same object goes to the
     * video container, the flicker thumbnail and the loading view so they share one size.
     * requestLayout makes the container re-measure with it.
     */
    public void resetVideoLayout(boolean isPortrait) {
        if (mVideoLayout != null) {
            RelativeLayout.LayoutParams lp = activity.getLayoutParamsForVideoView(isPortrait);
            mVideoLayout.setLayoutParams(lp);
            mIvCameraPhoto.setLayoutParams(lp);
            mLoadingImageView.setLayoutParams(lp);
            mVideoLayout.requestLayout();
        }
    }

    /**
     * Flies a scaled copy of the captured frame toward the full-screen snapshot or record button.
     * It returns true only in landscape, where the animation runs; in portrait it does nothing and
     * returns false.
     */
    public boolean startSnapshotAnimation(boolean isRecord) {
        if (!isPortrait) { //horizontal screen
            int[] resultArray;
            if (!isRecord) {
                // The scale of 0.17 by 0.2 must match the scale passed to setFlickerAnimation
                // below, or the computed offset would not land the thumbnail next to the button.
                resultArray = calculateTranslationForSnapshotAnimation(findViewById(R.id.rl_camera_panel), 0.17f, 0.2f, findViewById(R.id.camera_full_snapshot_btn));
            } else {
                resultArray = calculateTranslationForSnapshotAnimation(findViewById(R.id.rl_camera_panel), 0.17f, 0.2f, findViewById(R.id.camera_full_record_btn));
            }
            mIvCameraPhoto.setFlickerAnimation(0.17f, 0.2f, resultArray[0], resultArray[1], 1000, true);
            return true;
        }
        return false;
    }

    /**
     * Computes the x and y offset, in window pixels, from target's top-left corner to a spot left
     * of toView and centred on it vertically, given target shrunk by scaleX and scaleY. If either
     * view has not been laid out (zero width or height) it returns 0, 0, so the thumbnail shrinks
     * in place.
     */
    private int[] calculateTranslationForSnapshotAnimation(View target, float scaleX, float scaleY, View toView) {
        int[] fromLocation = new int[2];
        int[] location = new int[2];
        float fromX = 0;
        float fromY = 0;
        if (target.getWidth() > 0 && target.getHeight() > 0 && toView.getHeight() > 0 && toView.getWidth() > 0) {
            target.getLocationInWindow(fromLocation);
            toView.getLocationInWindow(location);
            // Example: target 1000 by 600 at window 0,0 and toView 100 high at 1800,400 give toX =
            // 1800 - 75 - 170 = 1555 and toY = 400 + 50 - 120/2 = 390, so the result is 1555, 390.
            int toX = location[0] - 75 - (int) (target.getWidth() * scaleX);
            int toY = location[1] + toView.getHeight() / 2 - (int) (target.getHeight() * scaleY) / 2;
            fromX = (toX - fromLocation[0]) * 1.0f;
            fromY = (toY - fromLocation[1]) * 1.0f;
            return new int[] { (int) fromX,(int) fromY };
        }
        return new int[] { 0,0 };
    }

    /**
     * Records the new orientation, then shows one control set and hides the other. Both cases
     * reset the video size and hide any leftover snapshot thumbnail.
     */
    public void screenChange(CloudVideoPlayStatus.PlayStatus playStatus, boolean isPortrait) {
        this.isPortrait = isPortrait;
        if (isPortrait) {//竖屏
            //bottom controller
            action_bar_layout.setVisibility(View.VISIBLE);
            cameraVideoOperaRl.setVisibility(View.VISIBLE);
            mTimerBarView.setVisibility(View.VISIBLE);
            //video controller
            mCameraVideoController.setVisibility(View.VISIBLE);
            // In portrait the big play button comes back only when paused; in other states it is
            // left as it was, and showPlayBtn manages it.
            if (playStatus == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
                mPlayBtn.setVisibility(View.VISIBLE);
            }
            //full screen
            cameraFullToolBar.setVisibility(View.GONE);
            mCameraFullScreenOperateLayout.setVisibility(View.GONE);
            mFullPlayBtn.setVisibility(View.GONE);
        } else {//横屏
            //bottom controller
            action_bar_layout.setVisibility(View.GONE);
            cameraVideoOperaRl.setVisibility(View.GONE);
            //video controller
            mCameraVideoController.setVisibility(View.GONE);
            mPlayBtn.setVisibility(View.GONE);
            //full screen
            screenToolBarShow();
        }
        //common
        resetVideoLayout(isPortrait);
        // Both snapshot result views are hidden on rotation, because each belongs to only one
        // orientation.
        mCameraPhotoLayout.setVisibility(View.GONE);
        mIvCameraPhoto.setVisibility(View.GONE);
    }

    /**
     * show or hide tool bar include full bottom and controller
     */
    public void screenToolBarShow() {
        // The operate layout's visibility decides the direction: if it is visible, all four views
        // animate out to GONE; otherwise all four animate in to VISIBLE. The time bar is included,
        // but playAni keeps it visible in portrait.
        boolean visible = mCameraFullScreenOperateLayout.getVisibility() == View.VISIBLE;
        boolean isShow = !visible;
        if (isShow) {
            playAni(cameraFullToolBar, R.anim.camera_push_down_in, View.VISIBLE);
            playAni(mFullPlayBtn, R.anim.camera_push_left_in, View.VISIBLE);
            playAni(mCameraFullScreenOperateLayout, R.anim.camera_newui_push_up_in, View.VISIBLE);
            playAni(mTimerBarView, R.anim.camera_c_push_up_in, View.VISIBLE);
        } else {
            playAni(cameraFullToolBar, R.anim.camera_push_up_out, View.GONE);
            playAni(mFullPlayBtn, R.anim.camera_push_left_out, View.GONE);
            playAni(mCameraFullScreenOperateLayout, R.anim.camera_newui_push_down_out, View.GONE);
            playAni(mTimerBarView, R.anim.camera_push_down_out, View.GONE);
        }
    }

    /**
     * delete or download controller panel
     */
    public void showOperaMenu(boolean withDownload) {
        mCameraCloudVideoOpera.setVisibility(View.VISIBLE);
        if (withDownload) {
            mCameraCloudVideoOpera.showDownloadView();
        } else {
            mCameraCloudVideoOpera.showDeleteView();
        }
    }

    /**
     * Loads the animation and applies the target visibility only in onAnimationEnd, so the view
     * stays as it is until the animation finishes. If another animation has started but not ended,
     * nothing starts and the visibility never changes.
     */
    private void playAni(final View view, int res, final int visibility) {
        Animation anim = AnimationUtils.loadAnimation(activity, res);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The time bar is part of the portrait layout, so if the screen is back in
                // portrait when a hide animation ends, it is forced visible instead of GONE.
                if (view.getId() == R.id.camera_cloud_time_bar) {
                    if (isPortrait) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(visibility);
                    }
                } else {
                    view.setVisibility(visibility);
                }
                isAnimation = false;
            }
        });
        // The listener is attached before this check, but it fires only when startAnimation
        // actually runs.
        if (!isAnimation && view != null) {
            view.startAnimation(anim);
        }
    }

    /**
     * The operate row is hidden first; state 3 shows the error and retry text, and registers the
     * error text so its tap becomes ACTION_RETRY_LOAD in rxOnClick. Every other state goes to
     * setState, and state 2 brings the row back in portrait. errorStrId is resolved in every case,
     * so it must be a valid string resource even when no error is shown.
     */
    public void showVideoLoading(int state, int errorStrId) {
        cameraVideoOperaRl.setVisibility(View.GONE);
        if (state == 3) { //error
            mLoadingImageView.setErrorState(activity.getString(errorStrId),
                    activity.getString(R.string.ipc_panel_monitor_retry));
            RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
        } else {
            mLoadingImageView.setState(state, activity.getString(errorStrId));
            if (state == 2 && isPortrait) {
                cameraVideoOperaRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * show the times of the playback speed
     */
    public void showPlaySpeed(boolean success, int speedPlayProgressTag) {
        // When success is false the label keeps its current text and style.
        if (success) {
            // Tag 3 shows 2 X and tag 7 shows 4 X with the highlighted colour and background; any
            // other tag, for example 0 or 5, resets to 1 X with the normal style.
            if (speedPlayProgressTag == 3 ) {
                mCloudSpeedPlayTxt.setText(("2 X"));
                mCloudSpeedPlayTxt.setTextColor(Color.parseColor("#FFC400"));
                mCloudSpeedPlayTxt.setBackgroundResource(R.drawable.camera_cloud_storage_speed_play_bg2);
            } else if(speedPlayProgressTag == 7) {
                mCloudSpeedPlayTxt.setText(("4 X"));
                mCloudSpeedPlayTxt.setTextColor(Color.parseColor("#FFC400"));
                mCloudSpeedPlayTxt.setBackgroundResource(R.drawable.camera_cloud_storage_speed_play_bg2);
            } else {
                mCloudSpeedPlayTxt.setText(("1 X"));
                mCloudSpeedPlayTxt.setTextColor(Color.parseColor("#DDDEDE"));
                mCloudSpeedPlayTxt.setBackgroundResource(R.drawable.camera_cloud_storage_speed_play_bg);
            }
        }
    }

    /**
     * With a preview, the image is shown above a fixed white-on-dot bubble; without one, the image
     * is hidden and the bubble takes its text colour and background from theme attributes.
     */
    public void showPlayPreviewBubble(boolean hasPreview, int previewType, String previewUrl, String encryptKey) {
        if (hasPreview) {
            playPreviewImg.setVisibility(View.VISIBLE);
            // Only preview type 2 with a non-empty key uses the decrypting overload, which gets
            // the key as bytes in the platform default charset; any other type, or an empty or
            // null key, loads the URL as is.
            if (previewType == 2 && !TextUtils.isEmpty(encryptKey)) {
                playPreviewImg.setImageURI(previewUrl, encryptKey.getBytes());
            } else {
                playPreviewImg.setImageURI(previewUrl);
            }
            playCurrentTimeTxt.setTextColor(Color.WHITE);
            playCurrentTimeTxt.setBackgroundResource(R.drawable.camera_record_point_bg);
        } else {
            playPreviewImg.setVisibility(View.GONE);
            // The .data of the typed value is used as a colour, while the background call below
            // uses .resourceId.
            playCurrentTimeTxt.setTextColor(ThemeUtils.getTypedValueByAttribute(playCurrentTimeTxt.getContext(),
                            R.attr.camera_cloud_time_bar_bubble_text_color).data);
            playCurrentTimeTxt.setBackgroundResource(ThemeUtils.getTypedValueByAttribute(playCurrentTimeTxt.getContext(),
                    R.attr.camera_cloud_storage_bubble_bg).resourceId);
        }
    }

    /**
     * In landscape the button is only hidden. In portrait it is reset to fully opaque and visible,
     * because an earlier fade may have left it at alpha 0 and GONE.
     */
    public void showPlayBtn(boolean showPlay) {
        if (isPortrait) {
            mPlayBtn.setVisibility(View.VISIBLE);
            mPlayBtn.setAlpha(1);
            // Cancels a fade still queued from an earlier call, so a fade never hides the new
            // state.
            mPlayBtn.removeCallbacks(runnable);
            if (showPlay) {
                //show play
                mPlayBtn.setImageResource(R.drawable.camera_cloud_storage_play);
            } else {
                //show pause
                mPlayBtn.setImageResource(R.drawable.camera_cloud_storage_pause);
                // Only the pause icon fades: 2 seconds later the runnable fades it out. The play
                // icon stays until the next call.
                mPlayBtn.postDelayed(runnable, 2000);
            }
        } else {
            mPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Fades mPlayBtn over 300 ms from its current alpha to 0 and sets it GONE on the final frame,
     * when alpha reaches exactly 0.
     */
    private final Runnable  runnable = new Runnable() {
        @Override
        public void run() {
            ValueAnimator animator = ValueAnimator.ofFloat(mPlayBtn.getAlpha(), 0.0f)
                    .setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    mPlayBtn.setAlpha(alpha);
                    // An exact comparison works because the animator's last frame gives the end
                    // value, 0.0f.
                    if (alpha == 0) {
                        mPlayBtn.setVisibility(View.GONE);
                    }
                }
            });
            animator.start();
        }
    };

    /**
     * show checkbox panel and change enable status of some controller
     */
    public void showTimeBarSelectView(boolean isSelected) {
        // Selecting does not show the operate panel itself; showOperaMenu does that. Deselecting
        // hides it and re-enables the controls below.
        if (!isSelected) {
            mCameraCloudVideoOpera.setVisibility(View.GONE);
        }
        // While a time-bar range is selected, full screen, snapshot, delete, download and the
        // calendar are disabled and the calendar is dimmed to half alpha.
        mCameraVideoController.setChildEnabled(!isSelected, R.id.iv_cloud_full_screen, R.id.iv_cloud_snapshot, R.id.iv_cloud_delete, R.id.iv_cloud_download);
        calendarIv.setEnabled(!isSelected);
        calendarIv.setAlpha(!isSelected?1f:0.5f);
    }

    /**
     * Enables or disables every control except the controller's record button, which is not in the
     * id list here, and passes the flag to the full-screen layout's record-state handling.
     * Disabled controls are drawn at 0.5 alpha and enabled ones at 1.
     */
    public void otherControllerBtnEnableState(boolean enableState) {
        mCameraVideoController.setChildEnabled(enableState, R.id.iv_cloud_full_screen, R.id.iv_cloud_snapshot, R.id.iv_cloud_delete, R.id.iv_cloud_download);
        mCloudMuteView.setEnabled(enableState);
        mCloudSpeedPlayTxt.setEnabled(enableState);
        mFullPlayBtn.setEnabled(enableState);
        if (enableState) {
            mFullPlayBtn.setAlpha(1f);
            mCloudMuteView.setAlpha(1f);
            mCloudSpeedPlayTxt.setAlpha(1f);
        } else {
            mFullPlayBtn.setAlpha(0.5f);
            mCloudMuteView.setAlpha(0.5f);
            mCloudSpeedPlayTxt.setAlpha(0.5f);
        }
        mCameraFullScreenOperateLayout.otherControllerEnableByRecordState(enableState);
        calendarIv.setAlpha(!enableState?0.5f:1f);
    }

    /**
     * Like otherControllerBtnEnableState but includes the record button and uses the full-screen
     * layout's play-state method. Disabling also stops the record timer display.
     */
    public void allControllerBtnEnableState(boolean enableState) {
        mCloudMuteView.setEnabled(enableState);
        mCloudSpeedPlayTxt.setEnabled(enableState);
        if (enableState) {
            mCloudMuteView.setAlpha(1f);
            mCloudSpeedPlayTxt.setAlpha(1f);
        } else {
            // Stops the elapsed-time refresh when controls are disabled, but leaves the timer's
            // visibility unchanged; refreshRecordStatus(false) hides it.
            mTimer.stopRecordRefresh();
            mCloudMuteView.setAlpha(0.5f);
            mCloudSpeedPlayTxt.setAlpha(0.5f);
        }
        mCameraVideoController.setChildEnabled(enableState, R.id.iv_cloud_snapshot, R.id.iv_cloud_full_screen, R.id.iv_cloud_record, R.id.iv_cloud_delete, R.id.iv_cloud_download);
        mCameraFullScreenOperateLayout.allControllerEnableByPlayState(enableState);
        mFullPlayBtn.setEnabled(enableState);
        mFullPlayBtn.setAlpha(enableState?1f:0.5f);
        calendarIv.setAlpha(!enableState?0.5f:1f);
    }

    /**
     * Loading state 4 shows the video-end text, and then the play button and every control are
     * turned off until the activity enables them again.
     */
    public void onPlayEnd() {
        showVideoLoading(4, R.string.ipc_video_end);
        mPlayBtn.setVisibility(View.GONE);
        allControllerBtnEnableState(false);
    }

    /**
     * Loads the saved file into the thumbnail for the current orientation; the text says video
     * saved when bRecordStatus is true, else screenshot saved. Tapping the thumbnail becomes
     * ACTION_GO_LOCAL_PHOTO. Portrait returns null; landscape returns a runnable that hides the
     * flicker thumbnail, for the caller to run when it chooses.
     */
    public Runnable onSnapShotResult(boolean bRecordStatus, String fileName) {
        Runnable myTimeout;
        String tips;
        if (bRecordStatus) {
            tips = activity.getResources().getString(R.string.ipc_video_saved_tips_android);
        } else {
            tips = activity.getResources().getString(R.string.ipc_screenshot_saved_tips_android);
        }
        if (isPortrait) {
            mCameraPhotoLayout.loadImage(fileName, tips);
            RXClickUtils.clickView(mCameraPhotoLayout.getPhotoBtn(), this);
            myTimeout = null;
        } else {
            mIvCameraPhoto.loadImage(fileName);
            RXClickUtils.clickView(mIvCameraPhoto, this);
            // Only the landscape path gives back a timeout, because the portrait photo layout is
            // not hidden from here.
            myTimeout = () -> mIvCameraPhoto.setVisibility(View.GONE);
        }
        return myTimeout;
    }

    /**
     * Keeps the portrait controller, the full-screen layout, the record button's accessibility
     * label and the elapsed-time display in step. Starting shows the timer, and stopping hides it.
     */
    public void refreshRecordStatus(boolean start) {
        if (start) {
            mCameraVideoController.recordState(true);
            mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_cloud_record_on");
            mTimer.startRecordRefresh(activity);
            mTimer.setVisibility(View.VISIBLE);
            mCameraFullScreenOperateLayout.recordState(true);
        } else {
            mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_cloud_record_off");
            mTimer.stopRecordRefresh();
            mTimer.setVisibility(View.GONE);
            mCameraVideoController.recordState(false);
            mCameraFullScreenOperateLayout.recordState(false);
        }
    }

    /**
     * muteState 0 shows the speaker-on icon and label on both mute buttons; any other value shows
     * muted.
     */
    public void setMute(int muteState) {
        ImageView cloudVideoMuteImg = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn);
        if (muteState == 0) {
            mCloudMuteView.setImageResource(R.drawable.camera_unmute);
            mCloudMuteView.setContentDescription("thing_ipc_cloud_speaker_on");
            cloudVideoMuteImg.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, R.attr.camera_unmute).resourceId);
        } else {
            mCloudMuteView.setImageResource(R.drawable.camera_mute);
            mCloudMuteView.setContentDescription("thing_ipc_cloud_speaker_off");
            cloudVideoMuteImg.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, R.attr.camera_mute).resourceId);
        }
    }

    /**
     * Pausing disables mute, speed and record and dims them to 0.5, and shows the pause image on
     * the full-screen button. Resuming restores them and may show the mobile-data tip.
     */
    public void videoPauseOrResume(boolean pause) {
        if (pause) {
            mPlayBtn.setContentDescription("thing_ipc_cloud_pause");
            mCloudMuteView.setEnabled(false);
            mCloudMuteView.setAlpha(0.5f);
            mCloudSpeedPlayTxt.setEnabled(false);
            mCloudSpeedPlayTxt.setAlpha(0.5f);
            mCameraVideoController.setChildEnabled(false, R.id.iv_cloud_record);
            mFullPlayBtn.setImageResource(R.drawable.camera_full_screen_new_pause);
            mCameraFullScreenOperateLayout.allControllerEnableByPlayState(false);
        } else {
            mPlayBtn.setContentDescription("thing_ipc_cloud_play");
            mCloudMuteView.setEnabled(true);
            mCloudMuteView.setAlpha(1f);
            mCloudSpeedPlayTxt.setEnabled(true);
            mCloudSpeedPlayTxt.setAlpha(1f);
            mCameraVideoController.setChildEnabled(true, R.id.iv_cloud_record);
            mFullPlayBtn.setImageResource(R.drawable.camera_full_screen_new_play);
            mCameraFullScreenOperateLayout.allControllerEnableByPlayState(true);
            // The tip appears only on the first resume while the connection type string is gprs;
            // isShowNetTip stops it from appearing again.
            if (!isShowNetTip && "gprs".equals(NetworkUtil.getNetConnType(AppUtils.getContext()))) {
                mobileNetworkTipLayout.show();
                isShowNetTip = true;
            }
        }
    }

    /**
     * Chooses the empty-state panel from a result code and returns the back-arrow drawable the
     * caller should use. Codes 0 and 10002 show the no-data text with no button. Codes 3 and 10006
     * show the load-failed text with a retry button. Codes 10001 and 10005 show a button with its
     * own label. Code 10004 shows only the timed warning, and any other code hides the panel.
     */
    public int showCloudServiceDataEmpty(int code, Toolbar toolbar) {
        switch (code) {
            case 0:
            case 3:
            case 10006:
                emptyContentLl.setVisibility(View.VISIBLE);
                // Example: code 0 gives the no-data text and no button, while codes 3 and 10006
                // give the load-failed text.
                emptyTxt.setText(code == 0 ? R.string.ipc_cloudstorage_noDataTips : R.string.ipc_errormsg_data_load_failed);
                if (code == 0) {
                    emptyBtn.setVisibility(View.GONE);
                } else {
                    // The button's retry label is what rxOnClick checks to send ACTION_RETRY_LOAD
                    // rather than ACTION_WARING, so the text set here decides which action the
                    // button sends.
                    emptyBtn.setText(R.string.retry);
                    emptyBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 10001:
                emptyContentLl.setVisibility(View.VISIBLE);
                emptyTxt.setText(R.string.ipc_cloudstorage_status_off);
                emptyBtn.setText(R.string.ipc_cloud_subscribe_now);
                emptyBtn.setVisibility(View.VISIBLE);
                break;
            case 10002:
                emptyContentLl.setVisibility(View.VISIBLE);
                emptyTxt.setText(R.string.ipc_cloudstorage_noDataTips);
                emptyBtn.setVisibility(View.GONE);
                break;
            case 10005: //expired
                emptyContentLl.setVisibility(View.VISIBLE);
                emptyTxt.setText(R.string.ipc_live_page_cstorage_expired);
                emptyBtn.setText(R.string.ipc_cstorage_button_renew);
                emptyBtn.setVisibility(View.VISIBLE);
                break;
            case 10004: //will expire
                cloudOverWarning.setVisibility(View.VISIBLE);
                // The warning hides itself 6 seconds later. A second call within that window
                // queues another hide and does not cancel the first.
                cloudOverWarning.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cloudOverWarning.setVisibility(View.GONE);
                    }
                }, 6000);
                emptyContentLl.setVisibility(View.GONE);
                break;
            default:
                emptyContentLl.setVisibility(View.GONE);
                break;
        }

        int backRes;
        // Dark title and back arrow on a white toolbar are used only when the empty panel is
        // visible under the old theme; otherwise the white arrow and white title sit on a
        // transparent toolbar. A null toolbar skips only the background change.
        if (emptyContentLl.getVisibility() == View.VISIBLE && (CameraUIThemeUtils.getCurrentThemeResId() == R.style.oldCameraTheme)) {
            backRes = R.drawable.thingsmart_back;
            if (toolbar != null) {
                toolbar.setBackgroundColor(Color.WHITE);
            }
            mTitleView.setTextColor(Color.BLACK);
        } else {
            backRes = R.drawable.thingsmart_back_white;
            if (toolbar != null) {
                toolbar.setBackgroundColor(Color.TRANSPARENT);
            }
            mTitleView.setTextColor(Color.WHITE);
        }
        return backRes;
    }

    /**
     * Maps a registered view's id to one action and sends it. Ids that match no case are ignored.
     */
    @Override
    public void rxOnClick(View v) {
        if (R.id.iv_camera_cloud_mute == v.getId()
            || R.id.camera_full_talk_btn == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_MUTE);
        } else if (R.id.tv_cloud_speed_play == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_SPEED_PLAY);
        } else if (R.id.camera_toolbar_back == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_PORTRAIT_SCREEN);
        } else if (R.id.camera_full_snapshot_btn == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_SNAPSHOT);
        } else if (R.id.camera_full_record_btn == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_RECORD);
        } else if (R.id.iv_camera_full_play == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_PLAY_OR_PAUSE);
        } else if (R.id.iv_cloud_play == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_PLAY_OR_PAUSE);
        } else if (R.id.tv_error == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_RETRY_LOAD);
        } else if (R.id.camera_tv_goto_photos == v.getId() ||
                R.id.camera_iv_photo == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_GO_LOCAL_PHOTO);
        } else if (R.id.camera_cloud_over_warning == v.getId()
                || (R.id.storage_opera_btn == v.getId())) {
            // The over-warning text and the empty-state button share this case. The button sends
            // ACTION_RETRY_LOAD only while its label is the retry string; the warning, and the
            // button with any other label, send ACTION_WARING.
            if (v == emptyBtn && TextUtils.equals(emptyBtn.getText(), emptyBtn.getResources().getString(R.string.retry))) {
                viewClickListener.onViewClick(ViewClickAction.ACTION_RETRY_LOAD);
            } else {
                viewClickListener.onViewClick(ViewClickAction.ACTION_WARING);
            }
        } else if (R.id.ll_cloud_delete_today == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_DELETE_ALL_DAY);
        } else if (R.id.ll_cloud_download == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_DOWNLOAD_CHECK);
        } else if (R.id.ll_cloud_delete == v.getId()
                || R.id.ll_cloud_delete_select == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_DELETE_SELECT);
        } else if (R.id.iv_cloud_calendar == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_CALENDAR);
        } else if (R.id.camera_cloud_entrance == v.getId()) {
            viewClickListener.onViewClick(ViewClickAction.ACTION_CLOUD_ENTRANCE);
        }
    }

    public void initTitle(String titleName) {
        mTitleView.setText(titleName);
    }
    /**
     * Unchecked cast to whatever type the caller assigns; a wrong type fails with
     * ClassCastException at the assignment, and a missing id gives null.
     */
    private <T> T findViewById(int viewId) {
        return (T) activity.findViewById(viewId);
    }
}
