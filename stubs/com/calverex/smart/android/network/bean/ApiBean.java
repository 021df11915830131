// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.network.bean;

import com.calverex.smart.android.base.ApiParams;

public class ApiBean {
    public ApiBean() {
    }
    public ApiBean(ApiParams p0) {
    }
}
