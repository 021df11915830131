/*
 * A FrameLayout that inflates two layouts, chosen through styleable attributes, into itself: first
 * an image or text layout, then a loading indicator. The methods reach these children by index,
 * with child 0 as the image or text and child 1 as the loading view, so that inflation order must
 * be kept. showImageView and showLoading switch which of the two is visible. The sizing methods
 * convert dp values through DensityUtil.
 */
package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

public class LoadingImageViewButton extends FrameLayout {
    /**
     * Holds the layout resource id of the image layout, not a view; the `!= 0` guards in the
     * methods test this id.
     */
    private int mImageView;
    private int progressBar;

    private static final int MUTE_IMAGE_ORIGIN_WIDTH = 60;
    private static final int MUTE_IMAGE_ORIGIN_HEIGHT = 28;
    private static final int MUTE_IMAGE_RULER_IMAGE_WIDTH = 55;
    private static final int MUTE_IMAGE_RULER_IMAGE_HEIGHT = 55;
    private static final int MUTE_IMAGE_BIG_WIDTH = 40;
    private static final int MUTE_IMAGE_BIG_HEIGHT = 40;
    /**
     * Worked out once when the class loads, from DensityUtil's conversion at that time.
     */
    private static final int MUTE_IMAGE_RULER_PADDING = DensityUtil.dip2px(10);

    public LoadingImageViewButton(Context context) {
        this(context, null);
    }

    public LoadingImageViewButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When built from code, attrs is null and both getResourceId calls fall back to the
        // default layouts.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LoadingItemView,
                0, 0);
        mImageView = a.getResourceId(R.styleable.LoadingItemView_LVImage, R.layout.camera_layout_loading_imageview);
        progressBar = a.getResourceId(R.styleable.LoadingItemView_LVloading, R.layout.camera_item_layout_loading);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The image layout is inflated first and the loading layout second; the index-based
        // methods below rely on this order.
        inflater.inflate(mImageView, this, true);
        inflater.inflate(progressBar, this, true);
        // The TypedArray is recycled only after both ids are read, because reading it afterwards
        // is not allowed.
        a.recycle();

    }

    private void initView(View view) {

    }

    /**
     * When isRuler is true the image becomes 55×55 dp on black with 10 dp padding; otherwise it
     * becomes 40×40 dp, transparent, with no padding. The params are changed in place without
     * setLayoutParams, so the new size waits for the next layout pass.
     */
    public void showBigIcon(boolean isRuler) {
        if (mImageView != 0) {
            ImageView image = (ImageView) getChildAt(0);
            ViewGroup.LayoutParams params = image.getLayoutParams();

            if (isRuler) {
                params.width = DensityUtil.dip2px(MUTE_IMAGE_RULER_IMAGE_WIDTH);
                params.height = DensityUtil.dip2px(MUTE_IMAGE_RULER_IMAGE_HEIGHT);
                image.setBackgroundColor(Color.BLACK);
                image.setPadding(MUTE_IMAGE_RULER_PADDING, MUTE_IMAGE_RULER_PADDING
                        , MUTE_IMAGE_RULER_PADDING, MUTE_IMAGE_RULER_PADDING);
            } else {
                params.width = DensityUtil.dip2px(MUTE_IMAGE_BIG_WIDTH);
                params.height = DensityUtil.dip2px(MUTE_IMAGE_BIG_HEIGHT);
                image.setBackgroundColor(Color.TRANSPARENT);
                image.setPadding(0, 0, 0, 0);

            }
        }
    }

    /**
     * Casts child 0 to ImageView, so the LVImage layout must have an ImageView root.
     */
    public void setImageRescource(int Rid) {
        if (mImageView != 0) {
            ImageView image = (ImageView) getChildAt(0);
            image.setImageResource(Rid);
        }
    }

    /**
     * Sets a 60×28 dp transparent icon with no padding and applies the change through
     * setLayoutParams, which requests a new layout.
     */
    public void showOriginIcon() {
        if (mImageView != 0) {
            ImageView image = (ImageView) getChildAt(0);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = DensityUtil.dip2px(MUTE_IMAGE_ORIGIN_WIDTH);
            params.height = DensityUtil.dip2px(MUTE_IMAGE_ORIGIN_HEIGHT);
            image.setBackgroundColor(Color.TRANSPARENT);
            image.setPadding(0, 0, 0, 0);
            image.setLayoutParams(params);
        }
    }


    /**
     * Hides every child except the last one. With only the two inflated layouts, the image is
     * hidden and the loading indicator stays visible.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * Casts child 0 to TextView, so this only works when the LVImage layout is a TextView; w and h
     * are used as raw pixels.
     */
    public void setViewTextBackground(int id, int w, int h) {
        if (mImageView != 0) {
            TextView text = (TextView) getChildAt(0);
            ViewGroup.LayoutParams params = text.getLayoutParams();
            params.width = w;
            params.height = h;
            text.setLayoutParams(params);
            text.setBackgroundResource(id);
        }
    }

    public void setTextViewColor(int color) {
        if (mImageView != 0) {
            TextView text = (TextView) getChildAt(0);
            text.setTextColor(color);
        }
    }


    /**
     * A null listener is ignored, so this method cannot remove a listener that is already set.
     */
    public void setImageViewOnClickListener(OnClickListener l) {
        if (l != null) {
            View view = getChildAt(0);
            view.setOnClickListener(l);
        }
    }

    public void setImageSelected(boolean selected) {
        getChildAt(0).setSelected(selected);
    }

    /**
     * Shows child 0 and hides every other child, including any added after the two inflated
     * layouts.
     */
    public void showImageView() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i == 0) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows child 1 and hides every other child, including the image at index 0.
     */
    public void showLoading() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i == 1) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

}
