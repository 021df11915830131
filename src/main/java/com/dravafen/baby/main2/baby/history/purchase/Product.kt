/*
 * Holds one product's fields, all as strings, including its product_id and period.
 */
package com.dravafen.baby.main2.baby.history.purchase

data class Product(
    val amount: String,
    val contone: String,
    val id: String,
    val period: String,
    val product_id: String,
    val title: String,
    val unit: String
)
