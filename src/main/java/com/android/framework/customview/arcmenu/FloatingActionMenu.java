/*
 * Opens and closes an arc of item views around a button. The constructor makes a tap on that
 * button call toggle. open measures the button's centre inside the button's parent and adds each
 * item view to that same parent at a point on the arc. close removes the views again. The open
 * flag records which of the two ran last, and the listener hears of each open and close.
 */
package com.android.framework.customview.arcmenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An arc menu: a tap on its button opens it, laying its items out on an arc of the given radius
 * between the start and end angles (degrees, 0 to the right, clockwise) around the button; a second
 * tap closes it.
 */
public class FloatingActionMenu {

    public interface MenuStateChangeListener {
        void onMenuOpened(FloatingActionMenu menu);

        void onMenuClosed(FloatingActionMenu menu);
    }

    public static class Item {
        public final View view;

        Item(View view) {
            this.view = view;
        }
    }

    private final View mainActionView;
    /**
     * This is the Builder's own list, not a copy, so views added to the same Builder after build
     * also appear on the next open.
     */
    private final List<Item> subActionItems;
    private final int startAngle;
    private final int endAngle;
    private final int radius;
    private MenuStateChangeListener stateChangeListener;
    private boolean open;

    private FloatingActionMenu(View mainActionView, List<Item> items, int startAngle, int endAngle, int radius,
                               MenuStateChangeListener listener) {
        this.mainActionView = mainActionView;
        this.subActionItems = items;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.radius = radius;
        this.stateChangeListener = listener;
        // Replaces any click listener already on the view. The view must come from attachTo: a
        // null view makes this line throw NullPointerException.
        mainActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(true);
            }
        });
    }

    public boolean isOpen() {
        return open;
    }

    public List<Item> getSubActionItems() {
        return subActionItems;
    }

    public void setStateChangeListener(MenuStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void toggle(boolean animated) {
        if (open) {
            close(animated);
        } else {
            open(animated);
        }
    }

    /**
     * If the button has no parent, this returns without changing state or calling the listener.
     * Positions are computed at each open, so a button that moves after opening leaves its items
     * in place until the next open.
     */
    public void open(boolean animated) {
        ViewGroup parent = (ViewGroup) mainActionView.getParent();
        if (parent == null) {
            return;
        }
        int[] parentAt = new int[2];
        int[] buttonAt = new int[2];
        parent.getLocationOnScreen(parentAt);
        mainActionView.getLocationOnScreen(buttonAt);
        // The difference of the two screen locations gives the button's offset inside its parent,
        // and half its size moves that point to its centre.
        float centerX = buttonAt[0] - parentAt[0] + mainActionView.getWidth() / 2f;
        float centerY = buttonAt[1] - parentAt[1] + mainActionView.getHeight() / 2f;
        int count = subActionItems.size();
        // A full circle spaces the items evenly; an arc puts the first and last on its ends.
        int steps = Math.abs(endAngle - startAngle) == 360 || count == 1 ? count : count - 1;
        for (int i = 0; i < count; i++) {
            View view = subActionItems.get(i).view;
            // With the default 180 to 270 degrees and three items, steps is 2, so the angles are
            // 180, 225 and 270: left of the button, diagonally up-left, and straight above, since
            // screen y grows downward. With 0 to 360 and four items, steps is 4, giving 0, 90, 180
            // and 270.
            double angle = Math.toRadians(startAngle + (endAngle - startAngle) * (steps == 0 ? 0 : i / (double) steps));
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = lp != null && lp.width > 0 ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = lp != null && lp.height > 0 ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            // The margin subtracts half of an explicit size to centre the item on the arc point: a
            // width of 40 subtracts 20. With a wrap-content size the term is 0, so the item's
            // top-left corner sits on the point.
            params.leftMargin = (int) (centerX + radius * Math.cos(angle) - Math.max(width, 0) / 2f);
            params.topMargin = (int) (centerY + radius * Math.sin(angle) - Math.max(height, 0) / 2f);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Items are added after the button in the parent's child order, so they are drawn
            // above it.
            parent.addView(view, params);
        }
        open = true;
        if (stateChangeListener != null) {
            stateChangeListener.onMenuOpened(this);
        }
    }

    /**
     * Detaches every item that has a parent, whether or not the menu was open. The listener is
     * still told the menu closed.
     */
    public void close(boolean animated) {
        for (Item item : subActionItems) {
            if (item.view.getParent() != null) {
                ((ViewGroup) item.view.getParent()).removeView(item.view);
            }
        }
        open = false;
        if (stateChangeListener != null) {
            stateChangeListener.onMenuClosed(this);
        }
    }

    public static class Builder {
        private final List<Item> items = new ArrayList<Item>();
        private View actionView;
        private int startAngle = 180;
        private int endAngle = 270;
        private int radius;
        private MenuStateChangeListener listener;

        public Builder(Activity activity) {
            // The default radius is 100 density-independent pixels in pixels; for example, density
            // 2 gives 200. setRadius takes pixels directly.
            radius = (int) (100 * activity.getResources().getDisplayMetrics().density);
        }

        public Builder addSubActionView(View view) {
            items.add(new Item(view));
            return this;
        }

        public Builder attachTo(View actionView) {
            this.actionView = actionView;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setStartAngle(int startAngle) {
            this.startAngle = startAngle;
            return this;
        }

        public Builder setEndAngle(int endAngle) {
            this.endAngle = endAngle;
            return this;
        }

        public Builder setStateChangeListener(MenuStateChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public FloatingActionMenu build() {
            return new FloatingActionMenu(actionView, items, startAngle, endAngle, radius, listener);
        }
    }
}
