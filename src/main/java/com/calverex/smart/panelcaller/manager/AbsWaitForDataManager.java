package com.calverex.smart.panelcaller.manager;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opens the panel of a device or group once its data is in the cache: isDataExist looks it up by
 * id (and keeps what it found in mDesData), goPanel opens the panel with it.
 *
 * @param <K> the id type
 * @param <D> the data bean
 */
public abstract class AbsWaitForDataManager<K, D> {

    protected final K mId;
    protected D mDesData;

    public AbsWaitForDataManager(K id) {
        mId = id;
    }

    public abstract boolean isDataExist();

    public abstract void goPanel(Activity activity);

    public abstract void goPanel(Activity activity, Bundle extraInfo);
}
