/*
 * Image view that draws an icon over a circle tinted with a theme colour. The constructor reads
 * the XML attributes: a background colour that defaults to the theme's M1, then an explicit icon
 * drawable or, failing that, one of the built-in IconType glyphs, defaulting to TICK. The icon is
 * tinted with SRC_IN. XML and IconType icons use a fixed theme colour, while setData with a
 * resource id uses a colour derived from the background. Both setData overloads replace the icon
 * and the background together.
 */
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.dynamic.resource.ThingThemeViewHelper;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.DrawableUtils;

/**
 * 图标控件
 *
 */
public class IconView extends AppCompatImageView {

    /**
     * The constructor maps the integer iv_icon_type attribute to a constant through these codes.
     */
    public enum IconType {

        TICK(0),// 勾
        WARN(1),// 感叹号
        ADD(2),//加号
        MINUS(3),//减号
        CLOSE(4);//关闭

        private int code;

        IconType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns null for any code outside 0 to 4, and setIconType ignores null, so such a code
         * in XML leaves the view without an icon.
         */
        public static IconType valueByCode(int code) {
            switch (code) {
                case 0:
                    return TICK;
                case 1:
                    return WARN;
                case 2:
                    return ADD;
                case 3:
                    return MINUS;
                case 4:
                    return CLOSE;
                default:
                    return null;
            }
        }

    }

    public IconView(Context context) {
        // Both shorter constructors chain down to the three-argument one, so every instance reads
        // the styled attributes, with defaults when attrs is null.
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_XY stretches the icon to the view's full bounds without keeping its aspect ratio.
        setScaleType(ScaleType.FIT_XY);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconView);

        setThemeBackground(ThingThemeViewHelper.getColor(ta, R.styleable.IconView_iv_theme_color, ThingTheme.INSTANCE.getM1()));

        Drawable resDrawable = ThingThemeViewHelper.getDrawable(ta, R.styleable.IconView_iv_icon_res);
        // An explicit iv_icon_res drawable takes precedence; the icon type attribute is read only
        // when none is given.
        if (resDrawable != null) {
            setIconRes(resDrawable);
        } else {
            setIconType(IconType.valueByCode(ta.getInt(R.styleable.IconView_iv_icon_type, IconType.TICK.getCode())));
        }

        ta.recycle();
    }

    /**
     * 设置数据
     * @param type 图标类型
     * @param theme_color 图标主题背景颜色
     */
    public void setData(IconType type, @ColorInt int theme_color) {
        setIconType(type);
        setThemeBackground(theme_color);
    }

    /**
     * 设置数据
     * @param resId 图标资源
     * @param theme_color 图标主题背景颜色
     */
    public void setData(@DrawableRes int resId, @ColorInt int theme_color) {
        Drawable iconResDrawable = ContextCompat.getDrawable(getContext(), resId);
        setImageDrawable(iconResDrawable);
        // Unlike the other paths, the icon tint here is derived from the given background colour
        // rather than the fixed m1_n1 colour.
        setColorFilter(ThingTheme.INSTANCE.CustomMRuleColor(theme_color).getN1(), PorterDuff.Mode.SRC_IN);
        setThemeBackground(theme_color);
    }

    /**
     * 设置图标
     * @param iconResDrawable 图标资源
     */
    private void setIconRes(Drawable iconResDrawable) {
        setImageDrawable(iconResDrawable);
        setColorFilter(ContextCompat.getColor(getContext(), R.color.thing_theme_color_m1_n1), PorterDuff.Mode.SRC_IN);
    }

    /**
     * 设置图标类型
     * @param type 图标类型
     */
    private void setIconType(IconType type) {
        if (type == null) {
            return;
        }
        // TICK is also the starting value, so the switch changes it only for the other types.
        int iconResId = R.drawable.uispecs_icon_tick;
        switch (type) {
            case TICK:
                iconResId = R.drawable.uispecs_icon_tick;
                break;
            case WARN:
                iconResId = R.drawable.uispecs_icon_warn;
                break;
            case ADD:
                iconResId = R.drawable.uispecs_icon_add;
                break;
            case MINUS:
                iconResId = R.drawable.uispecs_icon_minus;
                break;
            case CLOSE:
                iconResId = R.drawable.uispecs_icon_close;
                break;
        }
        Drawable iconResDrawable = ContextCompat.getDrawable(getContext(), iconResId);

        setIconRes(iconResDrawable);
    }

    /**
     * 设置图标主题背景
     * @param theme_color 图标主题背景颜色
     */
    private void setThemeBackground(@ColorInt int theme_color) {
        // If the circle drawable cannot be loaded, the background is cleared instead of tinted.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.uispecs_bg_circle);
        if (drawable != null) {
            // DrawableUtils recolours the circle drawable to theme_color.
            drawable = DrawableUtils.tintDrawable(drawable, theme_color);
        }

        setBackground(drawable);
    }

}
