// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib.rx.data;

/** A pair of values handed on together. */
public class Result<S, F> {
    public S success;
    public F failure;

    public Result() {
    }

    public Result(S success, F failure) {
        this.success = success;
        this.failure = failure;
    }
}
