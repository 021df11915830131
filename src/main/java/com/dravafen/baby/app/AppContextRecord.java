/*
 * Process-wide singleton that reports two user events through Collection, each tagged with the
 * current user id. It also holds a volatile first-run flag that starts true and can be read and
 * written from any thread.
 */
package com.dravafen.baby.app;

import com.dravafen.baby.collection.Collection;
import com.dravafen.baby.model.UserViewModel;

public enum AppContextRecord {
    INSTANCE;

    private volatile boolean isFirst = true;

    public void backgroundLocationForever() {
        Collection.INSTANCE.collect("KEY_BACKGROUND_LOCATION_FOREVER", UserViewModel.getInstance().getUserId());
    }

    public void ignoreBatteryOpt() {
        Collection.INSTANCE.collect("KEY_NOT_IGNORE_BATTERY_OPT", UserViewModel.getInstance().getUserId());
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
