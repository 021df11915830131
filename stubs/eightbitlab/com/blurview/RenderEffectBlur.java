/*
 * Stands in for BlurView 2.x (com.github.Dimezis:BlurView, eightbitlab.com.blurview), which Maven Central
 * does not serve. The algorithm the app picks on Android 12 and later; here it blurs with BoxBlur.
 */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public class RenderEffectBlur implements BlurAlgorithm {
    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        return BoxBlur.blur(bitmap, radius);
    }
}
