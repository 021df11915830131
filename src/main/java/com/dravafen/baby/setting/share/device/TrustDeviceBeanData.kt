/*
 * Holds one trusted device; the adapter reads os, name, is_current, last_at, region, city and
 * country.
 */
package com.dravafen.baby.setting.share.device

data class TrustDeviceBeanData(
    val city: String,
    val country: String,
    val id: Int,
    val ip: String,
    val is_current: Boolean,
    val last_at: Int,
    val name: String,
    val os: String,
    val region: String,
    val trust: Int,
    val version: String
)
