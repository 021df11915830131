/*
 * Stands in for DisplayUtil of q.rorbin badgeview (q.rorbin:badgeview), which Maven Central does not serve:
 * density-independent pixels to pixels.
 */
package q.rorbin.badgeview;

import android.content.Context;

public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
