/*
 * Holds an OrderBean payload next to a numeric code, message and string status.
 */
package com.dravafen.baby.main2.baby.history.purchase

data class CreateGoogleOrderBean(
    val code: Int,
    val `data`: OrderBean,
    val message: String,
    val status: String
)
