// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.common.utils.log;

public interface ILogInterception {
    void log(int p0, String p1, String p2);
}
