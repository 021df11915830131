// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.audioengine.toolkit.api;

public interface ILibLoader {
    void loadLibrary(String p0);
}
