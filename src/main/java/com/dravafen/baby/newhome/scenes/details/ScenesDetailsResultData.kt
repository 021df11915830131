/*
 * Response wrapper that pairs a numeric code and a message with one ScenesDetailsBean payload.
 */
package com.dravafen.baby.newhome.scenes.details

data class ScenesDetailsResultData(
	val code: Int,
	val data: ScenesDetailsBean,
	val msg: String
)
