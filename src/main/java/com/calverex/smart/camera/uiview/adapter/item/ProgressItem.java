package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

/**
 * Progress bar with a caption, e.g. the used share of a memory card. Id, progress and text are
 * fixed at construction.
 */
public class ProgressItem implements IDisplayableItem {
    private final String id;
    private final int progress;
    private final String text;

    public ProgressItem(String id, int progress, String text) {
        this.id = id;
        this.progress = progress;
        this.text = text;
    }

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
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
        return false;
    }
}
