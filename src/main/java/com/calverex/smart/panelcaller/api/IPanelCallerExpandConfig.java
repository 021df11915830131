package com.calverex.smart.panelcaller.api;

import android.os.Bundle;

/**
 * Extra launch data that is added to every panel start.
 */
public interface IPanelCallerExpandConfig {

    Bundle getExpandLaunchExtra();
}
