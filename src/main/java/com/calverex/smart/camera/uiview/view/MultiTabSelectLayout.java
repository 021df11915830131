/*
 * A segmented selector for 4, 9 or 16 channel grid modes. showChannelList decides which of the
 * three labels appear, sizes them to share the screen width, and places a cursor view under the
 * current choice. A tap calls setSelectMode, which slides the cursor to the tapped label,
 * recolours the labels and reports the new channel to an OnSelectedListener. showViewList,
 * itemWidth and mChannel are shared by these steps, so showChannelList has to run before a
 * selection can succeed; until then every index lookup fails and setSelectMode returns early.
 * setVisibility is overridden so the bar can appear only when at least two modes are offered.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiTabSelectLayout extends LinearLayout {

    public static final int ANIM_TIME = 300;
    private View mView;

    private View viewCursor;
    private TextView select4Txt;
    private TextView select9Txt;
    private TextView select16Txt;

    private int itemWidth;
    private List<TextView> showViewList;

    /**
     * -1 means no width has been given yet, so showChannelList falls back to the shorter screen
     * side.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;
    private int padding;
    private int fullIconWidth;

    /**
     * 0 until the first successful selection, so the first change has no start label to recolour.
     */
    private int mChannel; // 值为 4,9,16

    private OnSelectedListener onSelectedListener;
    /**
     * Set by showChannelList; while false, any request to show the bar is turned into GONE.
     */
    private boolean canVisible;

    public interface OnSelectedListener {
        void onSelected(int selectedChannel);
    }

    public MultiTabSelectLayout(Context context) {
        super(context);
        init(context);
    }

    public MultiTabSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiTabSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout and returns this view, so mView and this
        // are the same object.
        mView = LayoutInflater.from(context).inflate(R.layout.camera_activity_multi_select_mode, this);
        padding = (int) context.getResources().getDimension(R.dimen.thing_dp_4);
        fullIconWidth = (int) context.getResources().getDimension(R.dimen.thing_dp_56);

        viewCursor = mView.findViewById(R.id.view_cursor);
        select4Txt = mView.findViewById(R.id.multi_select_4);
        select9Txt = mView.findViewById(R.id.multi_select_9);
        select16Txt = mView.findViewById(R.id.multi_select_16);

        select4Txt.setText("4" + context.getString(R.string.ipc_nvr_channel_unit));
        select9Txt.setText("9" + context.getString(R.string.ipc_nvr_channel_unit));
        select16Txt.setText("16" + context.getString(R.string.ipc_nvr_channel_unit));

        // Each label tap selects its mode with the slide animation.
        RXClickUtils.clickView(select4Txt, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                setSelectMode(4, true);
            }
        });

        RXClickUtils.clickView(select9Txt, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                setSelectMode(9, true);
            }
        });
        RXClickUtils.clickView(select16Txt, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                setSelectMode(16, true);
            }
        });

        // Holds only the labels currently shown, in the fixed order 4, 9, 16; cursor offsets are
        // positions in this list.
        showViewList = new ArrayList<>();
    }

    public View getChildView(int id) {
        if (mView != null) {
            return mView.findViewById(id);
        }
        return null;
    }

    public void setViewWidthHeight(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public void showChannelList(List<String> channelList, Activity activity) {
        canVisible = true;
        // A width set through setViewWidthHeight wins; otherwise the smaller of the two screen
        // sides is used, which is the width in portrait.
        if (screenWidth < 0) {
            screenWidth = Math.min(WidgetUtils.getScreenWidth(activity), WidgetUtils.getScreenHeight(activity));
        }
        showViewList.clear();
        // A null list leaves showViewList empty, which hides the bar below.
        if (channelList != null) {
            if (channelList.contains("4")) {
                select4Txt.setVisibility(View.VISIBLE);
                showViewList.add(select4Txt);
            } else {
                select4Txt.setVisibility(GONE);
            }
            if (channelList.contains("9")) {
                select9Txt.setVisibility(View.VISIBLE);
                showViewList.add(select9Txt);
            } else {
                select9Txt.setVisibility(GONE);
            }
            if (channelList.contains("16")) {
                select16Txt.setVisibility(View.VISIBLE);
                showViewList.add(select16Txt);
            } else {
                select16Txt.setVisibility(GONE);
            }
        }


        int size = showViewList.size();
        if (size > 1) {
            canVisible = true;
            // The full icon width and both paddings are reserved and the rest is split evenly; for
            // example, with screenWidth 1080, fullIconWidth 168 and padding 12, three labels each
            // get (1080 - 168 - 24) / 3 = 296 pixels.
            itemWidth = (screenWidth - fullIconWidth - padding * 2) / size;

            for (View view : showViewList) {
                setViewWidth(view, itemWidth);
            }
            // The cursor gets the same width as a label so it covers exactly one slot.
            setViewWidth(viewCursor, itemWidth);

            TextView selectedView = getSelectedView(mChannel);
            int index = showViewList.indexOf(selectedView);
            // Keeps the cursor under the current mode after the list is rebuilt; if that mode is
            // no longer offered, the cursor stays where it was. Label colours are not changed
            // here.
            if (index != -1) {
                int distance = index * itemWidth;
                // 没必要属性动画
                viewCursor.setTranslationX(distance);
            }
        } else {
            // With one mode or none there is nothing to choose, so the bar is hidden and kept
            // hidden by the setVisibility override.
            canVisible = false;
            setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE is also mapped to GONE, and VISIBLE takes effect only after showChannelList
        // has found at least two modes.
        if (visibility == View.VISIBLE && canVisible) {
            super.setVisibility(VISIBLE);
        } else {
            super.setVisibility(GONE);
        }
    }

    /**
     * 切换选中的通道模式，并通知监听者
     *
     * @param channel
     */
    public void setSelectMode(int channel, boolean isNeedAnim) {
        // Re-selecting the current channel does nothing and does not notify the listener.
        if (mChannel != channel) {
            TextView startView = getSelectedView(mChannel);
            TextView endView = getSelectedView(channel);
            int index = showViewList.indexOf(endView);
            // A channel other than 4, 9 or 16, or one not in the shown list, is ignored, and
            // mChannel stays as it was.
            if (index == -1) {
                return;
            }
            // The cursor offset is slot index times slot width; for example, the third shown label
            // at width 296 sits at 592.
            int distance = index * itemWidth;

            if (isNeedAnim) {
                doAnim(distance, startView, endView);
            } else {
                selectedEnd(distance, startView, endView);
            }
            mChannel = channel;

            // The listener is told as soon as the change starts, not when the slide finishes.
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(channel);
            }
        }
    }

    public void setEnable(boolean isEnable) {
        if (showViewList != null) {
            // Only labels in showViewList are affected; a disabled label is dimmed to half
            // opacity.
            for (int i = 0; i < showViewList.size(); i++) {
                showViewList.get(i).setEnabled(isEnable);
                showViewList.get(i).setAlpha(isEnable ? 1.0f : 0.5f);
            }
        }
    }

    private ValueAnimator mValueAnimator;

    private void doAnim(final int endTransX, final TextView startText, final TextView endText) {
        // A slide that is still running is cancelled, so the new one starts from wherever the
        // cursor is now.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }

        // The current translation is truncated to int to fit an int animator, and the cursor moves
        // to endTransX over 300 ms.
        mValueAnimator = ValueAnimator.ofInt((int) viewCursor.getTranslationX(), endTransX);
        mValueAnimator.setDuration(ANIM_TIME);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                viewCursor.setTranslationX(animatedValue);
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // startText is null on the first selection, while mChannel is still 0.
                if (startText != null) {
                    startText.setTextColor(Color.WHITE);
                }
                // Colours swap at the start of the slide, so the labels change before the cursor
                // arrives.
                endText.setTextColor(0xFF007BEC);
            }
        });
        mValueAnimator.start();
    }

    private void selectedEnd(final int endTransX, final TextView startText, final TextView endText) {
        viewCursor.setTranslationX(endTransX);
        if (startText != null) {
            startText.setTextColor(Color.WHITE);
        }
        endText.setTextColor(0xFF007BEC);
    }

    private void setViewWidth(View v, int width) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Views without layout params are left at their current width.
        if (layoutParams != null) {
            layoutParams.width = width;
            v.setLayoutParams(layoutParams);
        }
    }

    /**
     * Maps a channel count to its label; any other value gives null, which callers treat as no
     * label.
     */
    private TextView getSelectedView(int channel) {
        switch (channel) {
            case 4:
                return select4Txt;
            case 9:
                return select9Txt;
            case 16:
                return select16Txt;
            default:
                return null;
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }
}
