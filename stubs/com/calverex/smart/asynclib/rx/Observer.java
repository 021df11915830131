// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib.rx;

/** Receives the value of an {@link com.calverex.smart.asynclib.Async}. */
public interface Observer<T> {
    void push(T message);
}
