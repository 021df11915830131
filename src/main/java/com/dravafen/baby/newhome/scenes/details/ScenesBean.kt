/*
 * Immutable scene summary; equality, hashing and copy come from the data class.
 */
package com.dravafen.baby.newhome.scenes.details

data class ScenesBean(
    val id:String,
    val name:String,
    val des:String,
    val icon:Int,
    val isOpen:Boolean
)
