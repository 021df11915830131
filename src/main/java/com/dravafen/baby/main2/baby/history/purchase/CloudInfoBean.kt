/*
 * Immutable record of a cloud entry's expiry date text, two status codes and product id.
 */
package com.dravafen.baby.main2.baby.history.purchase

data class CloudInfoBean(
    val expires_date: String,
    val status: Int,
    val trial_status: Int,
    val product_id: String
)
