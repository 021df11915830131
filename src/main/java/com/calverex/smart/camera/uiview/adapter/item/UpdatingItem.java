package com.calverex.smart.camera.uiview.adapter.item;

/**
 * Row with a title and a progress bar, e.g. a running firmware update. The first value, when an
 * Integer, is the new progress.
 */
public class UpdatingItem extends NormaItem {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean updateValues(Object[] values) {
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
