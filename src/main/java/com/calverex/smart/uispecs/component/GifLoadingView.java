package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.DisplayUtil;

/**
 * GIF加载View
 *
 */
public class GifLoadingView extends SimpleDraweeView {

    /**
     * Target size in pixels, applied to the layout params after the image loads rather than at
     * construction.
     */
    private int mWidth, mHeight;
    private static final int LENGTH_DEFAULT = 30;

    public GifLoadingView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        mWidth = mHeight = DisplayUtil.dp2px(context, LENGTH_DEFAULT);
        init();
    }

    public GifLoadingView(Context context) {
        super(context);
        mWidth = mHeight = DisplayUtil.dp2px(context, LENGTH_DEFAULT);
        init();
    }

    public GifLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int size = DisplayUtil.dp2px(context, LENGTH_DEFAULT);
        // Width and height each fall back to the 30dp default on their own when their attribute is
        // absent.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.GifLoadingView);
        mWidth = ta.getDimensionPixelOffset(R.styleable.GifLoadingView_gif_loading_view_width, size);
        mHeight = ta.getDimensionPixelOffset(R.styleable.GifLoadingView_gif_loading_view_height, size);
        ta.recycle();
        init();
    }

    private void init() {
        // Runs once Fresco has set the final image; rewriting the layout params here overrides
        // whatever size the layout gave the view.
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    ImageInfo imageInfo,
                    Animatable animatable) {

                super.onFinalImageSet(id, imageInfo, animatable);

                ViewGroup.LayoutParams lp = GifLoadingView.this.getLayoutParams();

                lp.width = mWidth;
                lp.height = mHeight;
                GifLoadingView.this.setLayoutParams(lp);
            }
        };

        // SRC_IN keeps the image's alpha but replaces its colours with the theme colour M1.
        GifLoadingView.this.setColorFilter(ThingTheme.INSTANCE.getM1(), PorterDuff.Mode.SRC_IN);

        // The resource id is embedded in the URI, so Fresco decodes the drawable resource itself
        // and, with auto-play on, starts its animation as soon as it is ready.
        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse("res://" + getContext().getPackageName() + "/" +
                                R.drawable.uispecs_homepage_anim_upgrade))
                        .setAutoPlayAnimations(true)
                        .setControllerListener(controllerListener)
                        .build();

        this.setController(controller);
    }

}
