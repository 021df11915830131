package com.zaldeto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A WebImageView shown as a circle: the image is clipped to the largest circle centred in the
 * view, as used for avatars.
 */
public class WebCircleImageView extends WebImageView {

    private final Path mClipPath = new Path();

    public WebCircleImageView(Context context) {
        super(context);
    }

    public WebCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
