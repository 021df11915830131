package com.calverex.smart.theme.config.bean;

/**
 * The "color_alpha" group of a theme (see ThemeBean); no file reads a key of it, so it maps none.
 */
public class ColorAlphaBean {
}
