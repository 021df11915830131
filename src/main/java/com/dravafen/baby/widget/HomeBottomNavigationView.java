/*
 * Paints a blurred shape in a single colour, the size of the bottom navigation bar, beneath its
 * menu items. onSizeChanged builds an opaque alpha mask that matches the view, initPaint sets the
 * colour and the blur used to draw it, and onDraw paints it after the base drawing. Without a
 * usable size the mask is dropped and nothing extra is drawn.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dravafen.baby.resources.R;

public class HomeBottomNavigationView extends BottomNavigationView {

    private Bitmap shadowBitmap;
    private Paint shadowPaint;

    public HomeBottomNavigationView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HomeBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // BlurMaskFilter needs software rendering
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is checked so that a zero width or height never reaches Bitmap.createBitmap,
        // which rejects it; the mask is rebuilt on every size change.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            // An opaque alpha mask: drawn, it takes the paint's colour and blur.
            shadowBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ALPHA_8);
            shadowBitmap.eraseColor(Color.BLACK);
        } else {
            shadowBitmap = null;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shadowBitmap != null) {
            // onDraw runs after the background and before the child views, so the shape covers the
            // background and lies under the items.
            canvas.drawBitmap(shadowBitmap, 0, 0, shadowPaint);
        }
    }

    private void initPaint() {
        shadowPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(getContext().getColor(R.color.color_nav_view_bg));
        // NORMAL blurs 10 px both inside and outside the mask's edges, which softens the border of
        // the shape.
        shadowPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
    }
}
