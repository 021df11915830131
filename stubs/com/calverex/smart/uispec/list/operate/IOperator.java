// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispec.list.operate;

public class IOperator<T> {
    public void listenerBind(T p0) {
    }
}
