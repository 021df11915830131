/*
 * Appends each traceroute progress text to the shared buffer as it arrives, with no separator
 * added.
 */
package com.dravafen.baby.newhome.camera

internal class TraceRouteUpdateLambda(private val sb: StringBuilder) : Function1<String, Unit> {
    override fun invoke(text: String) {
        sb.append(text)
    }
}
