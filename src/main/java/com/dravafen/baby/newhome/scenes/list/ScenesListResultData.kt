/*
 * Wraps a response: a numeric code, a message and the scene list.
 */
package com.dravafen.baby.newhome.scenes.list

data class ScenesListResultData(
	val code: Int,
	val data: List<ScenesResultBean>,
	val msg: String
)
