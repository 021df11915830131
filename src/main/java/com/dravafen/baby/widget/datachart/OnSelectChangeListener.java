package com.dravafen.baby.widget.datachart;

/**
 * Notified when the selected point changes, along with the current point spacing.
 */
public interface OnSelectChangeListener {
    /**
     * @param selectXIndex current select item x index
     * @param xDistance x distance between two points
     */
    void onSelectChange(int selectXIndex, float xDistance);
}
