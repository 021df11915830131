// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.shortcutview;

public interface ITypeLightTranslateRule {
    public default String translate(int p0, float p1) {
        return null;
    }
    public default String translate(int p0, int p1) {
        return null;
    }
}
