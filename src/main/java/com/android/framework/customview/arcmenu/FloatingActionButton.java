/*
 * Builds the round button an arc menu opens from. Builder collects an optional icon view, layout
 * params, a parent and a position number, and build() creates the frame, puts the icon inside it,
 * and adds the frame to its parent straight away. FloatingActionMenu later reads this button's
 * parent and on-screen location to place its items.
 */
package com.android.framework.customview.arcmenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The round button that an arc menu is attached to: a frame holding its icon, put into the parent it
 * is given (or the activity's content view).
 */
public class FloatingActionButton extends FrameLayout {

    /**
     * Indexed by position minus one, so the eight entries follow setPosition's clockwise order
     * starting at top centre.
     */
    private static final int[] POSITION_GRAVITY = {
            Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT,
            Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.BOTTOM | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.LEFT,
            Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.TOP | Gravity.LEFT};

    public FloatingActionButton(Activity activity) {
        super(activity);
        // Clickable from construction, so the frame takes taps even before FloatingActionMenu sets
        // its click listener on it.
        setClickable(true);
    }

    public static class Builder {
        private final Activity activity;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;
        private FrameLayout.LayoutParams layoutParams;
        private ViewGroup parent;
        private int position;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams params) {
            this.contentView = contentView;
            this.contentParams = params;
            return this;
        }

        /**
         * Where the button sits in its parent: 1 top centre, then clockwise 2 top right, 3 right centre,
         * 4 bottom right, 5 bottom centre, 6 bottom left, 7 left centre, 8 top left.
         */
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            this.layoutParams = params;
            return this;
        }

        public Builder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public FloatingActionButton build() {
            FloatingActionButton button = new FloatingActionButton(activity);
            if (contentView != null) {
                // A view can have only one parent, so a content view that is already attached
                // makes addView throw IllegalStateException. That includes calling build twice
                // with the same content.
                button.addView(contentView, contentParams != null ? contentParams
                        : new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            FrameLayout.LayoutParams params = layoutParams != null ? layoutParams
                    : new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Out-of-range positions, including the default 0, leave the gravity unchanged.
            // Otherwise the gravity is written into the params object itself, so params passed to
            // setLayoutParams are changed. For example, position 4 selects index 3, bottom right.
            if (position >= 1 && position <= POSITION_GRAVITY.length) {
                params.gravity = POSITION_GRAVITY[position - 1];
            }
            ViewGroup target = parent != null ? parent
                    : (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Adding happens inside build, so each build call puts another button on screen.
            target.addView(button, params);
            return button;
        }
    }
}
