// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.multi.contract;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel;

public interface IMultiModel extends IBaseModel {
}
