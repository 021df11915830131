/*
 * Drives the cloud playback time ruler and the containers around it. The constructor looks up the
 * views. init sets the bar's unit mode and the device time zone and installs a wrapper listener
 * that forwards bar movement to the caller's listener. The wrapper delays the finish report by one
 * second when all three values are -1. The update methods push recorded clips, AI clips and the
 * playhead time into the bar. showSelectTimeArea toggles a draggable selection whose bounds are
 * kept in fields, and screenChange resizes the containers for portrait and landscape. init must
 * run before the bar reports movement, because the wrapper calls moveListener directly.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.panel.ui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CloudTimeLineAssist {
    private Activity activity;
    private CloudTimebarView mTimerBarView;
    private RelativeLayout mTimeViewRl;
    private CloudTimebarView.OnBarMoveListener moveListener;
    private FrameLayout mTimeBarViewFl;
    /**
     * Last bounds reported by the selection drag callback. They are reset to 0 when the selection
     * area is hidden and are read through the getters.
     */
    private long mSelectEndTime;
    private long mSelectStartTime;

    public CloudTimeLineAssist(Activity activity) {
        this.activity = activity;
        findView();
    }

    public void init(String mDevId, CloudTimebarView.OnBarMoveListener listener) {
        this.moveListener = listener;
        mTimerBarView.initData();
        mTimerBarView.setUnitMode(ThingTimelineUnitMode.Mode_600);
        mTimerBarView.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
        // The bar reports to the wrapper below rather than to the caller's listener, so a new move
        // can cancel a delayed finish.
        mTimerBarView.setOnBarMoveListener(mOnRulerMoveListener);
        mTimerBarView.setOnSelectedTimeListener(new CloudTimebarView.OnSelectedTimeListener() {
            @Override
            public void onDragging(long selectStartTime, long selectEndTime) {
                mSelectStartTime = selectStartTime;
                mSelectEndTime = selectEndTime;
            }
        });
    }

    public void setCurrentTimeConfig(long currentTime) {
        if (mTimerBarView != null) {
            // The argument is multiplied by 1000 here, so callers pass seconds; for example, 5
            // becomes 5000 before it reaches the bar.
            mTimerBarView.setCurrentTimeConfig(currentTime * 1000);
        }
    }

    public void setChangeOrientation(boolean changeOrientation, final int orientation) {
        if (mTimerBarView != null) {
            mTimerBarView.setChangeOrientation(changeOrientation, orientation);
        }
    }

    public void clearTimeLine() {
        mTimerBarView.setQueryNewVideoData(false);
    }

    public void updateTimerRuler(List<TimePieceBean> timePieceBeanList, long cloudPlaybackTimestamp) {
        // Clips are set first, then the playhead time is set in milliseconds, the same unit
        // updateTimerRulerCurrentTime uses.
        mTimerBarView.setRecordDataExistTimeClipsList(timePieceBeanList);
        // set the current time
        mTimerBarView.setCurrentTimeInMillisecond(cloudPlaybackTimestamp);
    }

    public void updateAITimerRuler(List<AITimePieceBean> aiTimePieceBeans) {
        mTimerBarView.setAiRecordDataExistTimeClipsList(aiTimePieceBeans);
    }

    public void updateTimerRulerCurrentTime(long currentTimestamp) {
        mTimerBarView.setCurrentTimeInMillisecond(currentTimestamp);
    }

    public void showSelectTimeArea(boolean isSelectItem) {
        mTimerBarView.showSelectTimeArea(isSelectItem);
        if (isSelectItem) {
            mTimerBarView.setSelectTimeAreaRange(10L, 600L);
        } else {
            // Hiding the selection clears the stored bounds, so both getters return 0 until the
            // next drag.
            mSelectEndTime = 0;
            mSelectStartTime = 0;
        }
    }

    public boolean isSelectTimeArea() {
        // Returns false when the bar view was not found.
        return mTimerBarView != null ? mTimerBarView.isSelectTimeArea() : false;
    }

    private CloudTimebarView.OnBarMoveListener mOnRulerMoveListener = new CloudTimebarView.OnBarMoveListener() {

        // Timer for a pending delayed finish, shared by all callbacks of this listener instance.
        private Disposable restoreBtnState;

        @Override
        public void onBarMove(long startTimeInMillis, long endTimeInMillis, long currentTimeInMillisecond) {
            // Any move cancels a pending delayed finish, so the caller never receives a stale -1
            // finish after the user drags again.
            if (restoreBtnState != null && !restoreBtnState.isDisposed()) {
                restoreBtnState.dispose();
            }
            moveListener.onBarMove(startTimeInMillis, endTimeInMillis, currentTimeInMillisecond);
        }

        @Override
        public void onBarActionDown() {
        }

        @Override
        public void onBarMoveFinish(final long startTimeInMillis, final long endTimeInMillis, final long currentTimeInMillisecond) {
            // A finish with start, end and current all equal to -1 is forwarded after one second
            // on the main thread; any other finish is forwarded at once. If a move arrives within
            // that second, its handler disposes the timer and the -1 finish is never delivered.
            if (-1 == startTimeInMillis && -1 == endTimeInMillis && -1 == currentTimeInMillisecond) {
                // wait for 1s to execute
                restoreBtnState = Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers
                        .mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                moveListener.onBarMoveFinish(startTimeInMillis, endTimeInMillis,
                                        currentTimeInMillisecond);
                            }
                        });
            } else {
                moveListener.onBarMoveFinish(startTimeInMillis, endTimeInMillis, currentTimeInMillisecond);
            }

        }
    };

    private boolean isPortrait = true;

    public void screenChange(boolean isPortrait) {
        this.isPortrait = isPortrait;
        RelativeLayout.LayoutParams timeViewParams = null;
        // Portrait builds new params with full width and wrapped height, places the view below
        // rl_day_list and clears bottom alignment, since a rule value of 0 removes the rule.
        // Landscape instead edits the existing params: it aligns the view to the parent bottom,
        // clears BELOW and fixes the height at 46dp.
        if (isPortrait) {
            timeViewParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            timeViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            timeViewParams.addRule(RelativeLayout.BELOW, R.id.rl_day_list);
        } else {
            timeViewParams = (RelativeLayout.LayoutParams) mTimeViewRl.getLayoutParams();
            timeViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            timeViewParams.addRule(RelativeLayout.BELOW, 0);
            timeViewParams.height = DensityUtil.dip2px(46f);
        }
        mTimeViewRl.setLayoutParams(timeViewParams);

        // The bar's container is 70dp tall in portrait and 46dp in landscape, which matches the
        // landscape height of the outer container.
        RelativeLayout.LayoutParams timeBarParams = (RelativeLayout.LayoutParams) mTimeBarViewFl.getLayoutParams();
        if (isPortrait) {
            timeBarParams.height = DensityUtil.dip2px(70f);
        } else {
            timeBarParams.height = DensityUtil.dip2px(46f);
        }
        mTimeBarViewFl.setLayoutParams(timeBarParams);
    }

    public CloudTimebarView getTimerBarView() {
        return mTimerBarView;
    }

    public long getSelectEndTime() {
        return mSelectEndTime;
    }

    public long getSelectStartTime() {
        return mSelectStartTime;
    }

    private void findView() {
        mTimeViewRl = findViewById(R.id.ll_time_piece);
        mTimerBarView = findViewById(R.id.camera_cloud_time_bar);
        mTimeBarViewFl = findViewById(R.id.camera_cloud_time_fl);
    }

    /**
     * Unchecked cast to whatever type the assignment expects; a view of another type fails with
     * ClassCastException at that assignment.
     */
    private <T> T findViewById(int id) {
        return (T) activity.findViewById(id);
    }
}
