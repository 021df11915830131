/*
 * Holds an order's numeric id and its order number string.
 */
package com.dravafen.baby.main2.baby.history.purchase

data class OrderBean(
    val id: Int,
    val order_no: String
)
