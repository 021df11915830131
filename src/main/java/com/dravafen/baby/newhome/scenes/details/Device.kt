/*
 * Immutable value record for one device, with every field held as a non-null string.
 */
package com.dravafen.baby.newhome.scenes.details

data class Device(
    val client_id: String,
    val id: String,
    val status: String,
    val type: String
)
