// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;

/** The doorbell call page's presenter. */
public interface IDoorBellPresenter extends IBasePresenter<IDoorBellModel, IDoorBellView> {
    void answer();

    void refuse();
}
