/*
 * Theme settings bound to JSON by fastjson, with each field mapped to the key named in its
 * annotation. The colour, font, alpha and corner parts start as fresh default instances, so a
 * parsed theme that omits them still has non-null parts. maskAlpha starts as null, so an absent
 * value can be told apart from any number. The constructors copy their arguments unchecked, so
 * passing null replaces a default with null.
 */
package com.calverex.smart.theme.config.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ThemeBean {

    @JSONField(name = "colors")
    private ColorBean colors = new ColorBean();

    @JSONField(name = "font")
    private FontBean font = new FontBean();

    /**
     * The JSON key is snake_case even though the field name is camelCase.
     */
    @JSONField(name = "color_alpha")
    private ColorAlphaBean colorAlpha = new ColorAlphaBean();

    @JSONField(name = "corner")
    private CornerBean corner = new CornerBean();

    /**
     * A boxed Float that stays null when the key is missing, so callers must check it before
     * unboxing.
     */
    @JSONField(name = "maskAlpha")
    private Float maskAlpha = null;

    public ThemeBean() {
    }

    /**
     * This constructor leaves maskAlpha null.
     */
    public ThemeBean(ColorBean colors, FontBean font, ColorAlphaBean colorAlpha, CornerBean corner) {
        this.colors = colors;
        this.font = font;
        this.colorAlpha = colorAlpha;
        this.corner = corner;
    }

    public ThemeBean(ColorBean colors, FontBean font, ColorAlphaBean colorAlpha, CornerBean corner, Float maskAlpha) {
        this.colors = colors;
        this.font = font;
        this.colorAlpha = colorAlpha;
        this.corner = corner;
        this.maskAlpha = maskAlpha;
    }

    public ColorBean getColors() {
        return colors;
    }

    public void setColors(ColorBean colors) {
        this.colors = colors;
    }

    public FontBean getFont() {
        return font;
    }

    public void setFont(FontBean font) {
        this.font = font;
    }

    public ColorAlphaBean getColorAlpha() {
        return colorAlpha;
    }

    public void setColorAlpha(ColorAlphaBean colorAlpha) {
        this.colorAlpha = colorAlpha;
    }

    public CornerBean getCorner() {
        return corner;
    }

    public void setCorner(CornerBean corner) {
        this.corner = corner;
    }

    public Float getMaskAlpha() {
        return maskAlpha;
    }

    public void setMaskAlpha(Float maskAlpha) {
        this.maskAlpha = maskAlpha;
    }
}
