// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.multi.model;

import com.calverex.smart.ipc.camera.multi.contract.IMultiModel;
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseModel;

public class MultiPanelModel extends BaseModel implements IMultiModel {
}
