// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib.rx;

public class Attaches {
    public static class Promise<T> {
        public static class Resolve<T> {
        }

    }

}
