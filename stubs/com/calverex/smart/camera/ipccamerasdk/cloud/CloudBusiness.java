// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.middleware.cloud.bean.CloudUrlBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import java.util.ArrayList;

public class CloudBusiness {
    public void onDestroy() {
    }
    public Object getCloudSecret(String p0, IThingResultCallback<String> p1) {
        return null;
    }
    public void getCloudStorageUrl(Business.ResultListener<ArrayList<CloudUrlBean>> p0) {
    }
}
