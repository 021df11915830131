package com.calverex.smart.camera.uiview.adapter.item;

/**
 * Seek bar row that also carries its own range (0..100 unless set).
 */
public class SeekBarSubItem extends SeekBarItem {
    private int min = 0;
    private int max = 100;

    public SeekBarSubItem(String id, int progress) {
        super(id, progress);
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
