// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.usecase.panelmore.business;

import com.calverex.smart.android.network.Business;

/** The panel-more page's cloud requests; like every request of this stand-in, they reach no cloud. */
public class PanelMoreBusiness extends Business {
}
