/*
 * Wraps a list of transaction id strings as one value.
 */
package com.dravafen.baby.main2.baby.history.purchase

data class Data(
    val transaction_ids: List<String>
)
