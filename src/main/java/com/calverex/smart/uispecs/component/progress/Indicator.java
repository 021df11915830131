/*
 * Wraps a non-focusable PopupWindow that shows either a coloured circle or a text value above a
 * SeekBar. The constructor inflates the layout and picks the visible child by type, then builds
 * the popup, which needs that view. show measures the content and places the popup centred on a
 * given x above the bar; move repositions it with the same offsets while dragging; dismiss hides
 * it. The color and value setters only change the child that is visible.
 */
package com.calverex.smart.uispecs.component.progress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.Utils;

/**
 * 创建Popup Window
 */

public class Indicator {

    private View mIndicatorView;
    private TextView progressText;
    private ImageView progressCircle;
    private PopupWindow mIndicatorPopW;
    private Context mContext;
    private SeekBar mSeekBar;

    private int mIndicatorType;
    private int mGap;

    public Indicator(Context context, int indicatorType, SeekBar mSeekBar) {
        this.mSeekBar = mSeekBar;
        mContext = context;
        mIndicatorType = indicatorType;
        // Vertical gap, 12 dp, between the popup and the top of the seek bar content.
        mGap = Utils.convertDpToPixel(context, 12);
        initIndicator();
        iniPop();
    }

    private void initIndicator() {
        mIndicatorView = View.inflate(mContext, R.layout.uispecs_layout_indicator, null);

        progressCircle = mIndicatorView.findViewById(R.id.iv_progressCircle);
        progressText = mIndicatorView.findViewById(R.id.tv_progressText);
        progressText.setTextColor(createDefaultTextColor());
        // Any other type leaves both children with the visibility set in the layout.
        if (mIndicatorType == ColorSeekBar.TYPE_CIRCLE) {
            progressText.setVisibility(View.GONE);
            progressCircle.setVisibility(View.VISIBLE);
        } else if (mIndicatorType == ColorSeekBar.TYPE_ROUND_REC) {
            progressText.setVisibility(View.VISIBLE);
            progressCircle.setVisibility(View.GONE);
        }
    }

    private int getWindowWidth() {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Returns the default display width, or 0 when no WindowManager is available.
        if (wm != null) {
            return wm.getDefaultDisplay().getWidth();
        }
        return 0;
    }

    private int createDefaultTextColor() {
        int def = ThingTheme.INSTANCE.B1().N5().getN1();
        return def;
    }


    void iniPop() {
        // This guard keeps the popup from being created more than once.
        if (mIndicatorPopW != null) {
            return;
        }
        if (mIndicatorView != null) {
            mIndicatorPopW = new PopupWindow(mIndicatorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
    }

    void show(float x) {
        if (mIndicatorPopW != null) {
            if (!mIndicatorPopW.isShowing()) {
                // The content has not been laid out yet, so it is measured here, and show and move
                // take their offsets from these measured sizes.
                mIndicatorPopW.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
                // showAsDropDown places the popup below the bar, so the negative y lifts it: bar
                // height 60, popup height 40, top padding 10 and gap 36 give an offset of -(60 +
                // 40 - 10 + 36) = -126.
                mIndicatorPopW.showAsDropDown(mSeekBar, (int) (x - mIndicatorPopW.getContentView().getMeasuredWidth() / 2f),
                        -(mSeekBar.getMeasuredHeight() + mIndicatorPopW.getContentView().getMeasuredHeight() - mSeekBar.getPaddingTop() + mGap));
            }
        }
    }

    public void setCircleColor(int color) {
        // The tint is skipped in text mode, where the circle is hidden.
        if (progressCircle.getVisibility() == View.VISIBLE) {
            progressCircle.setColorFilter(color);
        }
    }

    public void setTextColor(int color) {
        progressText.setTextColor(color);
    }

    public void setValue(String text) {
        // The text is set only in round-rectangle mode, where the text view is visible.
        if (progressText.getVisibility() == View.VISIBLE) {
            progressText.setText(text);
        }
    }

    public void move(float x) {
        if (mIndicatorPopW != null) {
            // Width and height of -1 keep the popup's current size; move has no visible effect
            // unless the popup is showing.
            mIndicatorPopW.update(mSeekBar,
                    (int) (x - (mIndicatorPopW.getContentView().getMeasuredWidth() / 2)),
                    -(mSeekBar.getMeasuredHeight() + mIndicatorPopW.getContentView().getMeasuredHeight() - mSeekBar.getPaddingTop() + mGap),
                    -1, -1);
        }
    }


    public void dismiss() {
        // This assumes the popup was created; ColorSeekBar only calls it when an indicator exists.
        mIndicatorPopW.dismiss();
    }
}
