/*
 * Sets a TextView's compound drawables from an array and tints all of them with one color state
 * list.
 */
package com.calverex.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewDrawableShader {

    /**
     * Sets the compound drawables (left, top, right, bottom) tinted with the given color list.
     */
    public static void setDrawable(TextView textView, Drawable[] drawables, ColorStateList colorStateList) {
        // A null view, a null array or an empty array leaves the view untouched.
        if (drawables == null || textView == null) return;
        final int size = drawables.length;
        if (size == 0) return;
        Drawable left = null, right = null, bottom = null, top = null;
        // Array order is left, top, right, bottom, and entries past index 3 are ignored. A shorter
        // array leaves the remaining sides null, which removes any drawable already on those
        // sides.
        for (int i=0;i< size; i++) {
            switch (i) {
                case 0:
                    left = drawables[0];
                    break;
                case 1:
                    top = drawables[1];
                    break;
                case 2:
                    right = drawables[2];
                    break;
                case 3:
                    bottom = drawables[3];
                    break;
            }
        }
        // The tint list is set on the view rather than on each drawable;
        // setCompoundDrawableTintList exists from API 23.
        textView.setCompoundDrawableTintList(colorStateList);
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
