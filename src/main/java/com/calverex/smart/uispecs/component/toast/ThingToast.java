/*
 * Builds Android toasts in one of two looks. The black-white look uses the untheme background at
 * 70% alpha with white text. The themed look tints the theme background and colors the text and
 * icon from theme colors. Text-only toasts go through makeSimpleToast: the makeToast overloads
 * return them unshown, and the show overloads display them at once. Icon toasts are built, placed
 * and shown inside the private showIcon. The plain show and showIcon overloads pick the
 * black-white look and the ByTheme ones the themed look, and every toast built here goes through
 * ToastNougat.hook first.
 */
package com.calverex.smart.uispecs.component.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calverex.smart.base.toast.ToastNougat;
import com.calverex.smart.base.utils.ThingSizeUtils;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.toast.core.ToastIcon;
import com.calverex.smart.uispecs.component.util.DrawableUtils;

/**
 * 根据传入主题手动设置颜色的Toast工具类
 */
public class ThingToast {

    /**
     * This overload applies gravity and both offsets and always uses the themed (non black-white)
     * look.
     */
    public static Toast makeToast(Context context, String tips, int duration, int gravity, int xOffset, int yOffset) {
        return makeToast(context, tips, duration, gravity, xOffset, yOffset, false);
    }

    /**
     * Returns the toast unshown, so the caller must call show(). Unlike the show overloads, it has
     * no null check, so context must not be null.
     */
    public static Toast makeToast(Context context, String tips, int duration, int gravity, int xOffset, int yOffset, boolean defaultBlackWhite) {
        Toast toast = makeSimpleToast(context, tips, duration, defaultBlackWhite);
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    /**
     * Wraps a caller-supplied view in a toast without restyling it. A null view yields null
     * instead of a toast, so callers must check before calling show(). The returned toast is not
     * shown yet.
     */
    public static Toast makeViewToast(Context context, View view, int duration, int gravity, int xOffset, int yOffset) {
        if (view == null) {
            return null;
        }

        Toast toast = new Toast(context.getApplicationContext());
        ToastNougat.hook(toast);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setView(view);
        return toast;
    }

    /**
     * Defaults to Toast.LENGTH_SHORT and the black-white look; showByTheme gives the themed look
     * with the same default duration.
     */
    public static void show(Context context, String tips) {
        show(context, tips, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String tips, int duration) {
        show(context, tips, duration, true);
    }

    public static void showByTheme(Context context, String tips) {
        showByTheme(context, tips, Toast.LENGTH_SHORT);
    }

    public static void showByTheme(Context context, String tips, int duration) {
        show(context, tips, duration, false);
    }


    /**
     * Shared end of show and showByTheme: a null context is ignored silently, so no toast appears
     * and nothing is thrown.
     */
    private static void show(Context context, String tips, int duration, boolean defaultBlackWhite) {
        if (context == null) {
            return;
        }
        makeSimpleToast(context, tips, duration, defaultBlackWhite).show();
    }

    public static void showIcon(Context context, String tips, ToastIcon toastIcon) {
        // Duration 0 equals Toast.LENGTH_SHORT, and the int overload then picks the black-white
        // look.
        showIcon(context, tips, toastIcon.getResId(), 0 );
    }

    public static void showIcon(Context context, String tips, int iconRes) {
        showIcon(context, tips, iconRes, 0 );
    }

    public static void showIcon(Context context, String tips, int iconRes, int duration) {
        showIcon(context, tips, iconRes, duration, true);
    }

    public static void showIconByTheme(Context context, String tips, ToastIcon toastIcon) {
        // Duration 0 here is Toast.LENGTH_SHORT, the same default the int overload passes.
        showIconByTheme(context, tips, toastIcon.getResId(), 0);
    }

    public static void showIconByTheme(Context context, String tips, int iconRes) {
        showIconByTheme(context, tips, iconRes, Toast.LENGTH_SHORT);
    }

    public static void showIconByTheme(Context context, String tips, int iconRes, int duration) {
        showIcon(context, tips, iconRes, duration, false);
    }

    /**
     * Inflates the icon layout, styles it for the chosen look, positions it and shows it
     * immediately. Nothing is returned, so callers cannot cancel or reposition this toast.
     */
    private static void showIcon(Context context, String tips, int iconRes, int duration, boolean defaultBlackWhite) {
        if (context == null) {
            return;
        }
        View toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.uispecs_view_toast, null);

        // The background goes on the inner view with id toast, not on the inflated root as in
        // makeSimpleToast.
        View toastBg = toastView.findViewById(R.id.toast);
        Drawable toastBgDrawable = null;
        if (defaultBlackWhite) {
            toastBgDrawable = ContextCompat.getDrawable(context, R.drawable.uispecs_toast_untheme_bg);
            // Alpha on the root fades the background, icon and text together.
            toastView.setAlpha(0.7f);
        } else {
            toastBgDrawable = ContextCompat.getDrawable(context, R.drawable.uispecs_toast_theme_bg);
        }
        if (toastBgDrawable != null) {
            if (!defaultBlackWhite) {
                // Themed colors here are read from ThingTheme at call time, whereas
                // makeSimpleToast reads color resources.
                DrawableUtils.tintDrawable(toastBgDrawable, ThingTheme.INSTANCE.B1().getN5());
            }
            toastBg.setBackground(toastBgDrawable);
        }


        ImageView iconIv = toastView.findViewById(R.id.iv_icon);
        // With iconRes 0 the icon view keeps whatever the layout defines, and the theme tint is
        // applied only when an icon was set here.
        if (iconRes != 0) {
            iconIv.setImageResource(iconRes);
            if (!defaultBlackWhite) {
                // SRC_IN keeps the icon's shape and replaces its colors with the theme color.
                iconIv.setColorFilter(ThingTheme.INSTANCE.B1().N5().getN1(), PorterDuff.Mode.SRC_IN);
            }
        }


        TextView textView = toastView.findViewById(R.id.tv_tip);
        if (defaultBlackWhite) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        }
        textView.setText(tips);
        final Toast toast = new Toast(context);
        ToastNougat.hook(toast);
        // The window manager supplies the screen height. If it is unavailable, the toast is built
        // but never shown.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            int windowHeight = wm.getDefaultDisplay().getHeight();
            // Anchoring at TOP with a y offset of half the window height minus
            // ThingSizeUtils.dip2px(context, 120) puts the toast's top edge that far above the
            // vertical center. For example, with a 2000px height and a conversion of 360px, the
            // offset is 1000 - 360 = 640px.
            toast.setGravity(Gravity.TOP, 0, windowHeight / 2 - ThingSizeUtils.dip2px(context, 120));
            toast.setDuration(duration);
            toast.setView(toastView);
            toast.show();
        }
    }

    private static Toast makeSimpleToast(Context context, String tips, int duration, boolean defaultBlackWhite) {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        View toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.uispecs_view_simple_toast, null);
        Drawable toastBgDrawable = null;
        if (defaultBlackWhite) {
            toastBgDrawable = ContextCompat.getDrawable(context, R.drawable.uispecs_toast_untheme_bg);
            toastView.setAlpha(0.7f);
        } else {
            toastBgDrawable = ContextCompat.getDrawable(context, R.drawable.uispecs_toast_theme_bg);
        }
        if (toastBgDrawable != null) {
            if (!defaultBlackWhite) {
                // Themed colors here come from color resources resolved against the passed
                // context.
                DrawableUtils.tintDrawable(toastBgDrawable, ContextCompat.getColor(context, R.color.thing_theme_color_b1_n5));
            }
            toastView.setBackground(toastBgDrawable);
        }

        TextView textView = toastView.findViewById(R.id.tv_tip);
        if (defaultBlackWhite) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.thing_theme_color_m1_n1));
        }
        textView.setText(tips);

        // makeText creates a standard toast whose view is replaced just below. The text that
        // actually displays is the one set on the custom TextView above.
        Toast toast = Toast.makeText(context.getApplicationContext(), tips, duration);
        ToastNougat.hook(toast);
        toast.setView(toastView);
        toast.setDuration(duration);
        return toast;
    }
}
