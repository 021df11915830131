// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.theme;

public enum ThingTheme {
    INSTANCE;
    public Object getM1() {
        return null;
    }
    public int greyColor(int p0) {
        return 0;
    }
    public Object getB6() {
        return null;
    }
    public ThingTheme.ColorGroup B4() {
        return null;
    }
    public ThingTheme.ColorGroup B6() {
        return null;
    }
    public ThingTheme.ColorGroup CustomMRuleColor(int p0) {
        return null;
    }
    public ThingTheme.ColorGroup B1() {
        return null;
    }
    public ThingTheme.ColorGroup CustomColor(int p0) {
        return null;
    }
    public Object isDarkColor(Object p0) {
        return null;
    }
    public static class ColorGroup {
        public Object getN7() {
            return null;
        }
        public Object getN1() {
            return null;
        }
        public Object getN6() {
            return null;
        }
        public ThingTheme.ColorGroup N5() {
            return null;
        }
        public Object getN2() {
            return null;
        }
        public Object getN5() {
            return null;
        }
    }

}
