package com.dravafen.baby.widget.picpreview;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravafen.baby.widget.zoom.ZoomLayout;

/**
 * One picture of the preview, zoomed and moved with ZoomLayout's gestures. A single tap is
 * reported with where it fell on the picture, as fractions of its width and height.
 */
public class ZoomImageView extends ZoomLayout {
    private final ImageView imageView;
    private OnPhotoTapListener onPhotoTapListener;
    private float downX;
    private float downY;

    public ZoomImageView(Context context) {
        super(context, null);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setZoomLayoutGestureListener(new ZoomLayoutGestureListener() {
            @Override
            public void onScrollBegin() {
            }

            @Override
            public void onScaleGestureBegin() {
            }

            @Override
            public void onSingleTap() {
                if (onPhotoTapListener != null) {
                    // The tap is taken back through the picture's zoom and move.
                    float[] point = {downX - imageView.getLeft(), downY - imageView.getTop()};
                    Matrix inverse = new Matrix();
                    imageView.getMatrix().invert(inverse);
                    inverse.mapPoints(point);
                    onPhotoTapListener.onPhotoTap(imageView, point[0] / imageView.getWidth(), point[1] / imageView.getHeight());
                }
            }

            @Override
            public void onDoubleTap() {
            }
        });
    }

    /**
     * Loads the picture at path (a file path or an address).
     */
    public void setImage(Context context, String path) {
        Glide.with(context).load(path).into(imageView);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
