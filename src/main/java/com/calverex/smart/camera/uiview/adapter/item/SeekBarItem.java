/*
 * Holds the id and progress of a bare seek bar row; the delegate reads getProgress, and
 * updateValues lets the list apply a pushed value and learn whether the row has to be redrawn.
 */
package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

/**
 * Bare seek bar row. The first value, when an Integer, is the new progress.
 */
public class SeekBarItem implements IDisplayableItem {
    private final String id;
    private int progress;

    public SeekBarItem(String id, int progress) {
        this.id = id;
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List getSubObjects() {
        return null;
    }

    @Override
    public boolean updateValues(Object[] values) {
        // Anything but a non-empty array whose first entry is an Integer is ignored; an equal
        // value also returns false, so a redraw only follows a real change.
        if (values != null && values.length >= 1 && values[0] instanceof Integer) {
            int newProgress = (Integer) values[0];
            if (newProgress != progress) {
                progress = newProgress;
                return true;
            }
        }
        return false;
    }
}
