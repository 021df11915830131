/*
 * Builds one item view for an arc menu. build() makes a clickable frame, puts the optional content
 * view inside it, and gives the frame a size, but adds it to no parent. FloatingActionMenu.open
 * attaches it next to the button and close detaches it.
 */
package com.android.framework.customview.arcmenu;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One item of an arc menu: a frame holding the item's view, shown around the menu's button while the
 * menu is open.
 */
public class SubActionButton extends FrameLayout {

    public SubActionButton(Activity activity) {
        super(activity);
        setClickable(true);
    }

    public static class Builder {
        private final Activity activity;
        private FrameLayout.LayoutParams layoutParams;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            this.layoutParams = params;
            return this;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams params) {
            this.contentView = contentView;
            this.contentParams = params;
            return this;
        }

        public SubActionButton build() {
            SubActionButton button = new SubActionButton(activity);
            if (contentView != null) {
                button.addView(contentView, contentParams != null ? contentParams
                        : new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            if (layoutParams != null) {
                // Only the width and height are copied; margins and gravity are dropped.
                // FloatingActionMenu.open centres an item on its arc point only when these are
                // positive sizes. Without setLayoutParams, the item's corner is placed on the
                // point instead.
                button.setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height));
            }
            return button;
        }
    }
}
