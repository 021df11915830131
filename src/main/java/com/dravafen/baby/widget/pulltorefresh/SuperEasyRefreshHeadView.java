/*
 * Fixed-height pull-to-refresh header with a text label, a progress bar and an arrow image.
 * setRefreshText sets the text on every call. Only when the status number changes does it animate
 * the arrow down or up, or hide it. Each such change also passes its Log.i call, wrapped in a
 * closure, to LogAspect.logAround, using a join point prepared once in the static initializer. The
 * progress bar starts hidden and changes only through the two public methods.
 */
package com.dravafen.baby.widget.pulltorefresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 下拉刷新的头布局
 */

public class SuperEasyRefreshHeadView extends LinearLayout {

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    public TextView textView;
    public int headViewHeight;
    private ProgressBar progressBar;
    private ImageView ivPull;
    /**
     * Last status applied. It starts at 0, so a first call with status 0 only sets the text and
     * leaves the arrow as inflated.
     */
    private int currentStatus = 0;

    static {
        ajc$preClinit();
    }

    // Log.i call sites routed through LogAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("SuperEasyRefreshHeadView.java", SuperEasyRefreshHeadView.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 59);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 68);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 77);
    }

    /**
     * Package-private, so only classes in this package can create the header. The inflated layout
     * is added as the single child.
     */
    SuperEasyRefreshHeadView(Context context) {
        super(context);
        View view = inflate(getContext(), R.layout.view_super_easy_refresh_head, null);
        textView = view.findViewById(R.id.super_easy_refresh_text_view);
        progressBar = view.findViewById(R.id.super_easy_refresh_head_progress_bar);
        ivPull = view.findViewById(R.id.iv_pull);
        this.addView(view);
        hideProgressBar();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts 40 dp to pixels. For example, density 3.0 gives 120 px, and the int cast drops
        // any fraction.
        headViewHeight = (int) (40 * dm.density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to headViewHeight whatever the parent asks, while the width follows
        // the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(headViewHeight, MeasureSpec.EXACTLY));
    }

    public void setRefreshText(String msg, int status) {
        try {
            textView.setText(msg);
            if (currentStatus != status) {
                currentStatus = status;
                // A status other than 0, 1 or 2 is still stored in currentStatus but changes
                // neither the arrow nor the log.
                if (status == 0) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, "rotation", "status 0");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new SuperEasyRefreshHeadView$AjcClosure1(new Object[]{this, "rotation", "status 0", point})
                            .linkClosureAndJoinPoint(4096)));
                    //上拉状态
                    ivPull.setVisibility(VISIBLE);
                    // Turns the arrow from 180 back to 0 degrees over 200 ms, the reverse of the
                    // status 1 animation.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ivPull, "rotation", 180, 0);
                    animator.setDuration(200);
                    animator.setRepeatCount(0);
                    animator.start();
                } else if (status == 1) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null, "rotation", "status 1");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new SuperEasyRefreshHeadView$AjcClosure3(new Object[]{this, "rotation", "status 1", point})
                            .linkClosureAndJoinPoint(4096)));
                    //下拉状态
                    ivPull.setVisibility(VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ivPull, "rotation", 0, 180);
                    animator.setDuration(200);
                    animator.setRepeatCount(0);
                    animator.start();
                } else if (status == 2) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_2, this, null, "rotation", "status 2");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new SuperEasyRefreshHeadView$AjcClosure5(new Object[]{this, "rotation", "status 2", point})
                            .linkClosureAndJoinPoint(4096)));
                    //刷新状态
                    ivPull.setVisibility(GONE);
                    // The rotation is reset so the arrow is upright when it is shown again.
                    ivPull.setRotation(0);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from the body leaves unchanged, without being wrapped.
            throw rethrow$(thrown);
        }
    }

    /**
     * Each of these three bodies performs the plain Log.i call and returns its int result. Each is
     * called from run in its matching closure class.
     */
    static final int i_aroundBody0(SuperEasyRefreshHeadView view, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(SuperEasyRefreshHeadView view, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody4(SuperEasyRefreshHeadView view, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape a method that declares none. The
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
