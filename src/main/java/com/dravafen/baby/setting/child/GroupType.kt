package com.dravafen.baby.setting.child

/**
 * The two kinds of group a device can be assigned to, as the server names them in a group's type.
 */
class GroupType {
    companion object {
        val GROUP_TYPE_CHILD = "child"
        val GROUP_TYPE_ROOM = "room"
    }
}
