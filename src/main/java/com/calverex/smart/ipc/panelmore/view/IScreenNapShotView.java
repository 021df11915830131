package com.calverex.smart.ipc.panelmore.view;

import android.graphics.Bitmap;

/**
 * The screen on which the user draws the motion detection area over a snapshot.
 */
public interface IScreenNapShotView {

    void finish();

    void renderBitmap(Bitmap bitmap);

    void setNapShotView(int left, int top, int width, int height);
}
