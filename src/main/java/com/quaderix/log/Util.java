package com.quaderix.log;

/**
 * Argument checks shared by the log strategies.
 */
final class Util {

    private Util() {
    }

    static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
