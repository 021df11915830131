/*
 * Stands in for traceroute for Android (com.wandroid:traceroute, com.wandroid.traceroute), which Maven
 * Central does not serve and which runs traceroute from its own native library. That library is not here,
 * so a trace reports at once, through the callback, that it failed.
 */
package com.wandroid.traceroute

/** The end of a trace: its exit code and the text it printed. */
data class TraceRouteResult(val code: Int, val message: String)

/** The handlers told of each line a trace prints, of its success and of its failure. */
class SimpleTraceRouteCallback {
    internal var onSuccess: ((TraceRouteResult) -> Unit)? = null
    internal var onUpdate: ((String) -> Unit)? = null
    internal var onFailed: ((Int, String) -> Unit)? = null

    fun success(block: (TraceRouteResult) -> Unit) {
        onSuccess = block
    }

    fun update(block: (String) -> Unit) {
        onUpdate = block
    }

    fun failed(block: (Int, String) -> Unit) {
        onFailed = block
    }
}

object TraceRoute {
    /** The code a trace fails with when the native traceroute is missing. */
    const val CODE_NOT_AVAILABLE = -1

    private var callback: SimpleTraceRouteCallback? = null

    fun setCallback(init: SimpleTraceRouteCallback.() -> Unit) {
        callback = SimpleTraceRouteCallback().apply(init)
    }

    /** Runs traceroute with the given command line; returns its result, or null when it could not run. */
    @Synchronized
    fun traceRoute(args: Array<String>, async: Boolean = false): TraceRouteResult? {
        callback?.onFailed?.invoke(CODE_NOT_AVAILABLE, "traceroute is not available: its native library is missing")
        return null
    }
}
