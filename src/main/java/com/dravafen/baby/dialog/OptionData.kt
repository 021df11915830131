/*
 * Describes a selectable option by its shown title, description and selected state.
 */
package com.dravafen.baby.dialog

interface OptionData{

    val displayTitle:String

    val itemDesc:String

    val isSelected:Boolean

}
