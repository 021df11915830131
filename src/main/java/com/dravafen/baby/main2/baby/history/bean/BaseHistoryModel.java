package com.dravafen.baby.main2.baby.history.bean;

/**
 * Base of every value plotted in a history chart. The first breath value of a page carries the
 * index the chart has selected, so the page can locate it again; -1 means no index was given.
 */
public class BaseHistoryModel {

    private transient int currentIndex = -1;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
