package com.calverex.smart.camera.uiview.utils;

import android.view.View;

/**
 * Geometry of the snapshot animation: the picture, which covers the container, shrinks by the
 * given scales about its top-left corner and then moves so that it is centred on the target view
 * (e.g. the album button).
 */
public class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * The x and y translation in pixels, or {0, 0} when a view is missing.
     */
    public static int[] calculateTranslationForSnapshotAnimation(View container, float scaleX, float scaleY, View target) {
        if (container == null || target == null) {
            return new int[]{0, 0};
        }
        int[] containerLocation = new int[2];
        int[] targetLocation = new int[2];
        container.getLocationOnScreen(containerLocation);
        target.getLocationOnScreen(targetLocation);
        float targetCenterX = targetLocation[0] + target.getWidth() / 2f;
        float targetCenterY = targetLocation[1] + target.getHeight() / 2f;
        int translationX = Math.round(targetCenterX - containerLocation[0] - container.getWidth() * scaleX / 2f);
        int translationY = Math.round(targetCenterY - containerLocation[1] - container.getHeight() * scaleY / 2f);
        return new int[]{translationX, translationY};
    }
}
