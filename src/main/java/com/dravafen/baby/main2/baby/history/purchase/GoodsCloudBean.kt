/*
 * Holds a list of Product entries with a numeric code and msg text.
 */
package com.dravafen.baby.main2.baby.history.purchase

data class GoodsCloudBean(
    val code: Int,
    val data: List<Product>,
    val msg: String
)
