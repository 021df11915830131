// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.base.basemvp.callback;

/** Takes one value handed back by a presenter. */
public interface BaseConsumer<T> {
    void accept(T value);
}
