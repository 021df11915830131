package com.calverex.smart.panelcaller.api;

import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

/**
 * Keeps extra launch data per sub-bundle and hands it to the panel caller, which adds it to every
 * panel start.
 */
public abstract class AbsPanelCallerExpandService extends MicroService implements IPanelCallerExpandConfig {

    public abstract void putExpandLaunchExtra(String subBundleName, Bundle extra);

    public abstract Bundle getExpandLaunchExtraByKey(String key);
}
