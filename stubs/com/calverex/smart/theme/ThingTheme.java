// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.theme;

import android.graphics.Color;

/**
 * The panel colour theme. The stand-in has one light theme: background levels B1..B6, the main
 * colour M1, and for each background a group of text colours N1 (strongest) .. N7 (faintest).
 */
public enum ThingTheme {
    INSTANCE;

    private static final int M1 = 0xFFFF5A28;
    private static final int[] BACKGROUNDS = {0xFFF8F8F8, 0xFFFFFFFF, 0xFFF2F2F2, 0xFFFFFFFF, 0xFFE5E5E5, 0xFFFFFFFF};

    public int getM1() {
        return M1;
    }

    public int getB6() {
        return BACKGROUNDS[5];
    }

    public ColorGroup B1() {
        return new ColorGroup(BACKGROUNDS[0]);
    }

    public ColorGroup B4() {
        return new ColorGroup(BACKGROUNDS[3]);
    }

    public ColorGroup B6() {
        return new ColorGroup(BACKGROUNDS[5]);
    }

    /** Text colours to put on the given colour. */
    public ColorGroup CustomColor(int color) {
        return new ColorGroup(color);
    }

    /** Text colours to put on the given main colour. */
    public ColorGroup CustomMRuleColor(int color) {
        return new ColorGroup(color);
    }

    public boolean isDarkColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance < 0.5;
    }

    /** The colour with its saturation taken away. */
    public int greyColor(int color) {
        int grey = (int) (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color));
        return Color.argb(Color.alpha(color), grey, grey, grey);
    }

    /** Text colours N1..N7 for one background: black or white at falling strength. */
    public static class ColorGroup {
        private static final int[] ALPHAS = {0xE6, 0xB3, 0x80, 0x66, 0x4D, 0x33, 0x1A};
        private final int background;

        ColorGroup(int background) {
            this.background = background;
        }

        private int level(int n) {
            int base = INSTANCE.isDarkColor(background) ? 0x00FFFFFF : 0x00000000;
            return (ALPHAS[n - 1] << 24) | base;
        }

        public int getN1() {
            return level(1);
        }

        public int getN2() {
            return level(2);
        }

        public int getN5() {
            return level(5);
        }

        public int getN6() {
            return level(6);
        }

        public int getN7() {
            return level(7);
        }

        /** The colours to put on this group's fifth text colour. */
        public ColorGroup N5() {
            return new ColorGroup(level(5));
        }
    }
}
