// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispec.list.plug.text;

public class TextBean {
    private Object text;
    public Object getText() {
        return text;
    }
}
