/*
 * Compound row that inflates a seek bar with a title, optional subtitle, value text, side icons
 * and min/max labels, and maps the inner TouchSeekBar's zero-based progress onto a caller range.
 * setProgressLimit, or showMaxMin, stores the minimum in mMin and gives the bar a span of max
 * minus min. setProgress subtracts mMin before handing the value to the bar. Values the bar
 * reports are snapped down to a multiple of the step and shifted up by mMin before reaching the
 * SeekProgressListener. Call the limit setters before setProgress, because setProgress depends on
 * the stored minimum.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraSeekBarWithTitleLayout extends LinearLayout {

    private TextView leftTv;
    private TextView rightTv;
    private TextView subTitle;
    private TouchSeekBar mSeekBar;
    private ImageView leftIv;
    private ImageView rightIv;
    private TextView tvMin;
    private TextView tvMax;
    private SeekProgressListener onSeekProgressListener;
    /**
     * Step granularity for snapping; setProgressStep keeps it at 1 or more, so progressTransform
     * never divides by zero.
     */
    private int mProgressStep = 1;

    public void setOnSeekProgressListener(SeekProgressListener onSeekProgressListener) {
        this.onSeekProgressListener = onSeekProgressListener;
    }

    /**
     * Both callbacks receive values already converted to the caller range. onSeekProgress gets
     * every intermediate value from the bar's onProgress; onSeekProgressListener gets the value
     * from onProgressChanged after the thumb has been snapped.
     */
    public interface SeekProgressListener {

        void onSeekProgressListener(View v, int progress);

        void onSeekProgress(View v, int progress);
    }

    public CameraSeekBarWithTitleLayout(Context context) {
        this(context, null);
    }

    public CameraSeekBarWithTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSeekBarWithTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

    }

    private void initView(Context context) {
        // Passing this with attach set to true adds the inflated content as children and returns
        // this layout, so the lookups below search those children.
        View seekBarView = LayoutInflater.from(context).inflate(R.layout.camera_item_seek_bar, this, true);

        leftTv = seekBarView.findViewById(R.id.left_tv);
        rightTv = seekBarView.findViewById(R.id.right_tv);
        subTitle = seekBarView.findViewById(R.id.tv_sub_title);
        mSeekBar = seekBarView.findViewById(R.id.camera_seekBar);
        leftIv = seekBarView.findViewById(R.id.left_iv);
        rightIv = seekBarView.findViewById(R.id.right_iv);
        tvMin = seekBarView.findViewById(R.id.tv_min);
        tvMax = seekBarView.findViewById(R.id.tv_max);

        mSeekBar.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {

			@Override
			public void onProgress(View v, int progress) {
				if (onSeekProgressListener != null) {
					onSeekProgressListener.onSeekProgress(v, progressTransform(progress));
				}
			}

			@Override
			public void onProgressChanged(View v, int progress) {
				int currSeek = progressTransform(progress);
				// Writes the snapped value back so the thumb lands on a step boundary. With min
				// 10, step 5 and raw 7, the transform gives 7/5*5+10 = 15, and setProgress puts
				// the bar back at 15-10 = 5.
				CameraSeekBarWithTitleLayout.this.setProgress(currSeek);
				if (onSeekProgressListener != null) {
					onSeekProgressListener.onSeekProgressListener(v, currSeek);
				}
			}
		});
    }

    public void setTitleColor(int color) {
        if (leftTv != null) {
            leftTv.setTextColor(color);
        }
    }

    public void setTitle(String txt) {
        // A null or empty title leaves the current text in place rather than clearing it.
        if (leftTv != null && !TextUtils.isEmpty(txt)) {
            leftTv.setText(txt);
        }
    }

    public void setSubTitle(String subTitle) {
        if (this.subTitle != null && !TextUtils.isEmpty(subTitle)) {
            // The subtitle becomes visible only when it has text; no method in this class hides it
            // again.
            this.subTitle.setVisibility(VISIBLE);
            this.subTitle.setText(subTitle);
        }
    }

    public void setShowProgress(String progress) {
        if (rightTv != null && !TextUtils.isEmpty(progress)) {
            rightTv.setText(progress);
        }
    }

    public void setProgressStep(int step) {
        // Zero and negative steps become 1, which means no snapping.
        mProgressStep = (step < 1) ? 1 : step;
    }

    /**
     * 进度数值转换
     */
    private int mMin;
    private int progressTransform(int currProgress) {
        // Integer division floors the raw value to a step multiple before the minimum is added;
        // for example raw 23, step 5 and min 10 give 23/5 = 4, then 4*5 = 20, then 20+10 = 30.
        int cur = currProgress/ mProgressStep * mProgressStep + mMin;
        return cur;
    }

    /**
     * 设置竖向seekBar限制
     *
     * @param min
     * @param max
     */
    public void setProgressLimit(int min, int max) {
        if (mSeekBar != null) {
            // Negative minimums are clamped to 0.
            min = (min < 0) ? 0 : min;
            mMin = min;
            // For min 10 and max 60 the bar spans 0..50. A max of 0 or less still updates mMin but
            // keeps the bar's previous span.
            if (max > 0) {
                mSeekBar.setProgressMax(max - min);
            }
        }
    }

    /**
     * 设置竖向seekBar进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        if (mSeekBar != null) {
            // Converts from the caller range to the bar range; values below the minimum are
            // clamped to 0.
            progress = progress -  mMin;
            progress = (progress < 0) ? 0 : progress;
            mSeekBar.setProgress(progress);
        }
    }

    /**
     * 设置图标
     * @param left
     * @param right
     */
    public void setIcon(int left, int right) {
        if (leftIv != null) {
            leftIv.setImageResource(left);
        }
        if (rightIv != null) {
            rightIv.setImageResource(right);
        }
    }

    /**
     * 设置icon隐藏显示
     * @param leftVisibility
     * @param rightVisibility
     */
    public void setIconVisible(boolean leftVisibility, boolean rightVisibility) {
        if (leftIv != null) {
            // INVISIBLE rather than GONE, so a hidden icon keeps its space in the row.
            leftIv.setVisibility(leftVisibility ? VISIBLE : INVISIBLE);
        }
        if (rightIv != null) {
            rightIv.setVisibility(rightVisibility ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 设置最大最小值
     */
    public void showMaxMin(int min, int max, String utils) {
        // The labels show the min and max arguments as passed, with utils appended as a suffix,
        // even where setProgressLimit clamps the minimum.
        setProgressLimit(min, max);
        tvMin.setVisibility(VISIBLE);
        tvMax.setVisibility(VISIBLE);
        tvMin.setText(min + utils);
        tvMax.setText(max + utils);
    }

}
