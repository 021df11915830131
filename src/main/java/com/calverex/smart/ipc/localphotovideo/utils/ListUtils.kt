/*
 * Splits a list into consecutive chunks of at most size items.
 */
package com.calverex.smart.ipc.localphotovideo.utils

fun <T> List<T>.segment(size: Int): List<List<T>> {
    return if (this.size > size) {
        val segment = arrayListOf<List<T>>()
        indices.step(size).forEach {
            // The final chunk is cut short, e.g. 5 items by 2 give [0,1],[2,3],[4]; chunks are
            // subList views.
            val subItems = if ((it + size) > this.size) {
                subList(it, this.size)
            } else {
                subList(it, it + size)
            }
            segment.add(subItems)
        }
        segment
    } else {
        listOf(this)
    }
}
