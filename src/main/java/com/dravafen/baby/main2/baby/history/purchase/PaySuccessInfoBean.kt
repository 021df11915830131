/*
 * Holds a response's code, Data payload, message and status string.
 */
package com.dravafen.baby.main2.baby.history.purchase

data class PaySuccessInfoBean(
    val code: Int,
    val data: Data,
    val msg: String,
    val status: String
)
