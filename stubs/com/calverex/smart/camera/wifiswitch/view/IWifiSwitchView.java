// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.wifiswitch.view;
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean;
import java.util.List;

public interface IWifiSwitchView {
    void updateList(List<WifiValueBean> list);
}
