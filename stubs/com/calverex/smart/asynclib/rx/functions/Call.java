// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib.rx.functions;

/** Work that returns its value. */
public abstract class Call<T> {
    protected abstract T call();

    public T invoke() {
        return call();
    }
}
