/*
 * A custom overlay that shows a seek bar with elapsed and total time labels and reports the user's
 * drags to a MediaPlayerControlImpl. The player pushes position into it through setProgressMax,
 * setProgressBar and setPlayProgressTxt. The seek bar listener records the drag phase in state.
 * setProgressBar checks that phase, so the player's updates do not move the thumb while the user
 * is sliding it.
 */
package com.calverex.smart.ipc.messagecenter.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoPlayerController extends FrameLayout implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private static final String TAG = "VideoPlayerController";
    private LinearLayout videoOperaLl;
    private TextView mStartTimeTxt;
    private TextView mEndTimeTxt;
    /**
     * Holds the drag phase. It is null until the first touch and stays END after a release. Only
     * SLIDING blocks setProgressBar, so between START and the first user-driven change the
     * player's updates still apply.
     */
    private VideoProgressState state;
    private SeekBar mProgressSeekBar;
    private MediaPlayerControlImpl mMediaControl;

    public enum VideoPlayState {
        PLAY, PAUSE
    }

    public enum VideoProgressState {
        START, SLIDING, END
    }

    public VideoPlayerController(Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must be inflated into this view before the findViewById lookups below can
        // find anything.
        inflate(context, R.layout.camera_video_player_controller, this);
        videoOperaLl = (LinearLayout) findViewById(R.id.video_opera_ll);
        mStartTimeTxt = (TextView) findViewById(R.id.start_time);
        mProgressSeekBar = (SeekBar) findViewById(R.id.media_controller_progress);
        mEndTimeTxt = (TextView) findViewById(R.id.end_time);
        initData();
    }

    private void initData() {
        mProgressSeekBar.setOnSeekBarChangeListener(this);
    }

    public void setBackground(int color) {
        videoOperaLl.setBackgroundColor(color);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        L.d(TAG, "onProgressChanged progress " + progress);
        // The fromUser check keeps the setProgress calls made in setProgressBar from being echoed
        // back to the player as seeks.
        if (fromUser && mMediaControl != null) {
            //滑动过程
            state = VideoProgressState.SLIDING;
            mMediaControl.onProgress(VideoProgressState.SLIDING, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        L.d(TAG, "onStartTrackingTouch on");
        state = VideoProgressState.START;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        L.d(TAG, "onStopTrackingTouch on");
        state = VideoProgressState.END;
        //滑动结束
        if (mMediaControl != null) {
            mMediaControl.onProgress(VideoProgressState.END, seekBar.getProgress());
        }
    }

    /**
     * Call this before setProgressBar, because that method clamps both values against the current
     * max.
     */
    public void setProgressMax(int maxProgress) {
        mProgressSeekBar.setMax(maxProgress);
    }

    /**
     * Both values are clamped to [0, max]. For example, with max 100 a call of (120, -5) sets
     * progress 100 and secondary progress 0.
     */
    public void setProgressBar(int nowProgress, int bufferProgress) {
        if (state == VideoProgressState.SLIDING) {
            return;
        }
        int maxProgress = mProgressSeekBar.getMax();
        if (nowProgress < 0) {
            nowProgress = 0;
        }
        if (nowProgress > maxProgress) {
            nowProgress = maxProgress;
        }
        if (bufferProgress < 0) {
            bufferProgress = 0;
        }
        if (bufferProgress > maxProgress) {
            bufferProgress = maxProgress;
        }
        mProgressSeekBar.setProgress(nowProgress);
        mProgressSeekBar.setSecondaryProgress(bufferProgress);
    }

    public void setPlayProgressTxt(int nowSecond, int allSecond) {
        // Zero or negative values show 00:00 instead of being formatted.
        mStartTimeTxt.setText(nowSecond > 0 ? formatPlayTime(nowSecond) : "00:00");
        mEndTimeTxt.setText(allSecond > 0 ? formatPlayTime(allSecond) : "00:00");
    }

    public void playFinish() {
        // Passes the seek bar max as the total, so the end label shows that value through
        // formatPlayTime.
        setPlayProgressTxt(0, mProgressSeekBar.getMax());
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Until a non-null control is set, both seek callbacks are silently dropped.
     */
    public void setMediaControl(MediaPlayerControlImpl mediaControl) {
        this.mMediaControl = mediaControl;
    }

    public interface MediaPlayerControlImpl {
        void onPlay();

        void onPageChange();

        /**
         * Receives SLIDING for every user-driven change during a drag and END once with the final
         * position on release. Nothing in this class calls onPlay or onPageChange.
         */
        void onProgress(VideoProgressState state, int progress);
    }

    private String formatPlayTime(long time) {
        // The input is taken as milliseconds and rounded up to a whole second. For example, 61500
        // becomes ceil(61.5) = 62, which is 62000 and formats as "01:02".
        time = (long) (Math.ceil(time / 1000f) * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // a duration, not a wall-clock time: keep the local zone offset out
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String hms = formatter.format(new Date(time));
        return hms;
    }
}
