/*
 * Scene detail that nests one Group and a list of Devices, with group_id kept beside the nested
 * group.
 */
package com.dravafen.baby.newhome.scenes.details

data class ScenesDetailsBean(
    val countdown: Int,
    val device: List<Device>,
    val group: Group,
    val group_id: Int,
    val id: Int,
    val name: String,
    val status: Int,
    val avatar: String,
    val type: Int
)
