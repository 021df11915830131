// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib.rx.functions;

/** Work that returns no value. */
public abstract class Action<T> {
    protected abstract void call();

    public void invoke() {
        call();
    }
}
