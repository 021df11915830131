/*
 * Response wrapper for a page of message items, with code, msg and a nullable data block. The more
 * flag and the items list come from data.
 */
package com.dravafen.baby.setting.message.bean

class MessageBean {
    var code: Int = 0
    /**
     * Inside MessageBean this refers to the nested Data class, not the top-level Data with counts.
     */
    var data: Data? = null
    var msg: String = ""

    class Data {
        var more: Boolean = false
        var items: MutableList<Item> = mutableListOf()
    }

    data class Item(
        val content: String,
        val id: Int,
        val image: String,
        val is_read: Int,
        val link: String,
        val send_at: String,
        val sub_title: String,
        val title: String,
        val type: Int,
        val device_id: String,
        var isSelected: Boolean,
        var sub_type: Int,
        val device_type: Int
    )
}
