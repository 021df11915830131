// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.doorbellpanel.contract;

import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;

import java.util.List;

public interface DoorbellRemoteUnlockBindContract {
    public interface IDoorbellRemoteUnlockBindView {
        void showBindList(List<DoorLockBean> doorLockBeanList);

        void bindSuccess();
    }

}
