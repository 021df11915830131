package com.calverex.smart.panelcaller.api;

import com.calverex.smart.api.service.MicroService;

/**
 * The service that refreshes panel resources in the background, found under this class name.
 */
public abstract class AbsPanelSilentUpdateService extends MicroService {
}
