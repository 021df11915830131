// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.base.event;

public class PanelOrientationEventModel {
    public int orientation;
    public PanelOrientationEventModel() {
    }
    public PanelOrientationEventModel(int orientation) {
        this.orientation = orientation;
    }
}
