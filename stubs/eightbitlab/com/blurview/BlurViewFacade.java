/*
 * Stands in for BlurView 2.x (com.github.Dimezis:BlurView, eightbitlab.com.blurview), which Maven Central
 * does not serve. The settings of a BlurView after setupWith().
 */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    /** What is drawn under the root's content before it is blurred, e.g. the window background. */
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
