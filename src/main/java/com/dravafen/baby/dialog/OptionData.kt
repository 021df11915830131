package com.dravafen.baby.dialog

/**
 * An entry in an option list: display title, description and selected state.
 */
interface OptionData{

    fun getDisplayTitle():String

    fun getItemDesc():String

    fun isSelected():Boolean

}
