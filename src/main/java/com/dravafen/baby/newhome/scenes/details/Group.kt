/*
 * Immutable group record whose id is numeric while its other fields stay strings.
 */
package com.dravafen.baby.newhome.scenes.details

data class Group(
    val avatar: String,
    val created_at: String,
    val id: Int,
    val nickname: String,
    val type: String
)
