// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib.rx;

/** Sources of an {@link com.calverex.smart.asynclib.Async}. */
public class Attaches {
    /** Work that hands its value to {@link Resolve} when it has one (possibly from a callback). */
    public abstract static class Promise<T> {
        public abstract void call(Resolve<T> resolve);

        public interface Resolve<T> {
            void resolve(T value);
        }
    }
}
