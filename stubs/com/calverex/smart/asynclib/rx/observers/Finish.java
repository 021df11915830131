// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib.rx.observers;

import com.calverex.smart.asynclib.rx.Observer;

/** An observer that is told the final value once. */
public abstract class Finish<T> implements Observer<T> {
    public abstract void finish(T result);

    @Override
    public void push(T message) {
        finish(message);
    }
}
