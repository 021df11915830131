/*
 * start builds the adapter and one dot per image, then posts turnTask, which moves the pager one
 * page and reposts itself after delayTime. The page change listener recolors the dots for both
 * swipes and automatic turns. The started flag lets onAttachedToWindow resume the loop.
 * onDetachedFromWindow removes the pending task, so the handler stops holding the view.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images that turns to the next image every delayTime milliseconds once started, going
 * round from the last to the first, with a row of dots that marks the shown image. The turning
 * stops while the view is detached from its window.
 */
public class Banner extends FrameLayout {

    private static final int DEFAULT_DELAY_TIME = 3000;
    private static final int COLOR_DOT_SELECTED = 0xFFFFFFFF;
    /**
     * The same white at about half opacity (alpha 0x80 of 0xFF), for the dots of the pages not
     * shown.
     */
    private static final int COLOR_DOT_NORMAL = 0x80FFFFFF;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Resource ids read by the adapter; changes take effect only at the next start, which sets a
     * new adapter.
     */
    private final List<Integer> images = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int delayTime = DEFAULT_DELAY_TIME;
    private boolean started;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With one image or none there is nothing to turn to, but the task still reposts
            // itself, so the loop keeps running.
            if (images.size() > 1) {
                // Wraps round: with 3 images and page 2 shown, (2 + 1) % 3 = 0 turns back to the
                // first.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
            }
            // delayTime is read on each run, so setDelayTime takes effect from the next turn.
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(16);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setImages(List<Integer> imageResIds) {
        images.clear();
        images.addAll(imageResIds);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Shows the images set with setImages from the first one and starts turning them.
     */
    public void start() {
        // A new adapter puts the pager back on the first page, which matches selectDot(0).
        viewPager.setAdapter(new ImageAdapter());
        indicator.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            indicator.addView(dot, params);
        }
        selectDot(0);
        started = true;
        // Removing first keeps a repeated start from running two loops at once, which would turn
        // pages twice as often.
        handler.removeCallbacks(turnTask);
        handler.postDelayed(turnTask, delayTime);
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets a fresh oval drawable in the selected or normal color on every page
            // change.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? COLOR_DOT_SELECTED : COLOR_DOT_NORMAL);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; e.g. 6 dp at density 2.75 is 16.5 + 0.5, which casts to 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a banner that has been started resumes; an attach before start posts nothing.
        if (started) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(images.get(position));
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages the pager lets go of are removed from it, so only the pages it keeps stay as
            // views.
            container.removeView((View) object);
        }
    }
}
