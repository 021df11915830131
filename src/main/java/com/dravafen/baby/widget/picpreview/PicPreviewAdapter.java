/*
 * Supplies one zoomable image page per string in the list to a ViewPager. Every page view is built
 * up front and cached in a list, so paging only adds and removes the same instances. A tap on any
 * image is forwarded to one optional click listener.
 */
package com.dravafen.baby.widget.picpreview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PicPreviewAdapter extends PagerAdapter {
    private List<ZoomImageView> zoomImageViewArrayList = new ArrayList<>();
    private List<String> ivList;
    private OnPicPreviewClickListener onPicPreviewClickListener;

    /**
     * The list passed in must not be null. Each view gets its image here rather than when its page
     * is shown. The tap callback reads the listener field at tap time, so a listener set after
     * construction is still used.
     */
    public PicPreviewAdapter(Context context, List<String> ivList) {
        this.ivList = ivList;
        for (int i = 0; i < ivList.size(); i++) {
            ZoomImageView ziv = new ZoomImageView(context);
            ziv.setImage(context, ivList.get(i));
            zoomImageViewArrayList.add(ziv);
            ziv.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (onPicPreviewClickListener != null) {
                        onPicPreviewClickListener.onPicPreviewClick();
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        return ivList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached from the container and stays in the cache, so instantiateItem
        // can add the same instance back later.
        container.removeView(zoomImageViewArrayList.get(position));
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page key is the view itself, which is why isViewFromObject compares by identity.
        container.addView(zoomImageViewArrayList.get(position));
        return zoomImageViewArrayList.get(position);
    }

    public void setOnPicPreviewClickListener(OnPicPreviewClickListener onPicPreviewClickListener) {
        this.onPicPreviewClickListener = onPicPreviewClickListener;
    }

    public interface OnPicPreviewClickListener {
        void onPicPreviewClick();
    }
}
