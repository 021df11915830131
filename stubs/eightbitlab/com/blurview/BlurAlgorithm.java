/*
 * Stands in for BlurView 2.x (com.github.Dimezis:BlurView, eightbitlab.com.blurview), which Maven Central
 * does not serve. Blurs a bitmap.
 */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** Blurs bitmap with the given radius in its own pixels, and returns the result. */
    Bitmap blur(Bitmap bitmap, float radius);
}
