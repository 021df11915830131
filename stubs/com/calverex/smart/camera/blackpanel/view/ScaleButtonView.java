// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

public class ScaleButtonView {
    public void setEnabled(boolean p0) {
    }
    public void setVisibility(int p0) {
    }
    public void updateCurrentScaleFactor(float p0) {
    }
    public void setMaxScaleFactor(float p0) {
    }
    public void setClickCallback(ScaleButtonView.ClickCallback p0) {
    }
    public interface ClickCallback {
        void onScale(float p0);
    }

}
