package com.calverex.smart.theme.config.bean;

/**
 * The "corner" group of a theme (see ThemeBean); no file reads a key of it, so it maps none.
 */
public class CornerBean {
}
