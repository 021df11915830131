// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.old.panelmore.view;

/** The older list pages are the same list page as the camera panel's. */
public interface IBaseListView extends com.calverex.smart.camera.base.view.IBaseListView {
}
