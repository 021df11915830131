// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.base;

import com.calverex.smart.android.network.ThingApiParams;
import java.util.List;

public class ApiParams extends ThingApiParams {
    public long gid;
    public boolean isSessionRequire;
    public boolean sessionRequire;
    public ApiParams() {
    }
    public ApiParams(String apiName, String p1) {
        super(apiName);
    }
    public void putPostData(String p0, long p1) {
    }
    public void putPostData(String p0, String p1) {
    }
    public void putPostData(String p0, List p1) {
    }
    public void setSessionRequire(boolean p0) {
    }
    public void setGid(long gid) {
        this.gid = gid;
    }
    public void putPostData(String p0, int p1) {
    }
    public void putPostData(String p0, boolean p1) {
    }
}
