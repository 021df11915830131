/*
 * Holds a maximum and a minimum temperature, both kept as strings.
 */
package com.dravafen.baby.newhome.fever.bean

data class Data(
    val max_tem: String,
    val min_tem: String
)
