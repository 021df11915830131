// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.bean.LightningSearchBean;

public class SearchDeviceInfoBean {
    public HgwBean hgwBean;
    public String icon;
    public LightningSearchBean lightningSearchBean;
    public String name;
}
