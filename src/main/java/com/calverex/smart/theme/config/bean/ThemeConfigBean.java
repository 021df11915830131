/*
 * Theme configuration parsed by fastjson, holding the same parts as a single theme plus a nested
 * dark variant under the black_theme key. Colours, font, alpha and corner default to new
 * instances, so missing keys still leave them non-null. maskAlpha and blackTheme both default to
 * null. Code reading either one has to handle its absence. The constructors assign their arguments
 * as given, with no null checks.
 */
package com.calverex.smart.theme.config.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ThemeConfigBean {

    @JSONField(name = "colors")
    private ColorBean colors = new ColorBean();

    @JSONField(name = "font")
    private FontBean font = new FontBean();

    /**
     * Key spelled in snake_case, unlike the field name.
     */
    @JSONField(name = "color_alpha")
    private ColorAlphaBean colorAlpha = new ColorAlphaBean();

    @JSONField(name = "corner")
    private CornerBean corner = new CornerBean();

    @JSONField(name = "maskAlpha")
    private Float maskAlpha = null;

    /**
     * Unlike the other parts, this field has no default instance, so it stays null unless the JSON
     * or a constructor supplies it.
     */
    @JSONField(name = "black_theme")
    private ThemeBean blackTheme;

    public ThemeConfigBean() {
    }

    /**
     * This form leaves maskAlpha null.
     */
    public ThemeConfigBean(ColorBean colors, FontBean font, ColorAlphaBean colorAlpha, CornerBean corner, ThemeBean blackTheme) {
        this.colors = colors;
        this.font = font;
        this.colorAlpha = colorAlpha;
        this.corner = corner;
        this.blackTheme = blackTheme;
    }

    /**
     * Full form that also sets maskAlpha.
     */
    public ThemeConfigBean(ColorBean colors, FontBean font, ColorAlphaBean colorAlpha, CornerBean corner, Float maskAlpha, ThemeBean blackTheme) {
        this.colors = colors;
        this.font = font;
        this.colorAlpha = colorAlpha;
        this.corner = corner;
        this.maskAlpha = maskAlpha;
        this.blackTheme = blackTheme;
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

    public ThemeBean getBlackTheme() {
        return blackTheme;
    }

    public void setBlackTheme(ThemeBean blackTheme) {
        this.blackTheme = blackTheme;
    }

    public Float getMaskAlpha() {
        return maskAlpha;
    }

    public void setMaskAlpha(Float maskAlpha) {
        this.maskAlpha = maskAlpha;
    }
}
