/*
 * Holds one scene; type selects the icon, and left_time counts the remaining seconds.
 */
package com.dravafen.baby.newhome.scenes.list

data class ScenesResultBean(
	val countdown: Int,
	val device: List<Device>,
	val group_id: Int,
	val id: Int,
	val name: String,
	var status: Int,
	val type: Int,
	val des: String,
	val avatar: String,
	val left_time: Long
)
