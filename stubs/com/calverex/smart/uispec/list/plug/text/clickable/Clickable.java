// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispec.list.plug.text.clickable;

import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;

public class Clickable implements IClickAble {
    public void setOnTextItemClickListener(OnTextItemClickListener p0) {
    }
    public IOperator generateOperator() {
        return null;
    }
}
