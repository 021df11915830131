/*
 * A FrameLayout that inflates an image layout and then a loading layout, both chosen through
 * styleable attributes, and switches between them by child index. Child 0 is the image, or a
 * TextView for setViewTextBackground, and child 1 is the loading indicator. It works like
 * LoadingImageViewButton but uses a different default image layout and fewer methods.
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

public class LoadingItemView extends FrameLayout {
    private int mImageView;
    private int progressBar;
    private static final int MUTE_IMAGE_ORIGIN_WIDTH = 60;
    private static final int MUTE_IMAGE_ORIGIN_HEIGHT = 28;
    private static final int MUTE_IMAGE_RULER_IMAGE_WIDTH = 55;
    private static final int MUTE_IMAGE_RULER_IMAGE_HEIGHT = 55;
    private static final int MUTE_IMAGE_BIG_WIDTH = 40;
    private static final int MUTE_IMAGE_BIG_HEIGHT = 40;
    /**
     * Converted to pixels once when the class loads.
     */
    private static final int MUTE_IMAGE_RULER_PADDING = DensityUtil.dip2px(10);


    public LoadingItemView(Context context) {
        this(context, null);
    }

    public LoadingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attrs may be null when the view is built from code; the fallback layouts are used then.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LoadingItemView,
                0, 0);
        mImageView = a.getResourceId(R.styleable.LoadingItemView_LVImage, R.layout.camera_newui_layout_imageview);
        progressBar = a.getResourceId(R.styleable.LoadingItemView_LVloading, R.layout.camera_item_layout_loading);

        LayoutInflater inflater = LayoutInflater.from(context);

        // The inflation order fixes the indexes: the image is child 0 and the loading view is
        // child 1.
        inflater.inflate(mImageView, this, true);
        inflater.inflate(progressBar, this, true);

        a.recycle();
    }


    /**
     * Guarded by the child count rather than the layout id, so it does nothing on an empty view
     * but still casts child 0 to ImageView.
     */
    public void setImageResource(int Rid) {
        if (getChildCount() > 0) {
            ImageView image = (ImageView) getChildAt(0);
            image.setImageResource(Rid);
        }
    }

    /**
     * Ruler mode gives 55×55 dp on black with 10 dp padding; otherwise 40×40 dp, transparent, with
     * no padding. The params are changed in place, so the size applies on the next layout pass.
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
     * Leaves only the last child visible, which by default is the loading indicator.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * Needs child 0 to be a TextView; w and h are pixels and are applied before the background
     * resource.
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

    public void setImageSelected(boolean selected) {
        getChildAt(0).setSelected(selected);
    }

    /**
     * Shows child 0 and hides the others.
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
     * Shows child 1 and hides the others, so the image is hidden while loading.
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
