// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.multi.model;

import com.calverex.smart.ipc.camera.multi.contract.IMultiModel;
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseModel;

/** Model of the multi-camera page; the presenter reads the home's cameras itself, so it adds nothing to the base. */
public class MultiPanelModel extends BaseModel implements IMultiModel {
}
