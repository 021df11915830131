/*
 * Carries one device's client id, id, status and type strings.
 */
package com.dravafen.baby.newhome.scenes.list

data class Device(

		val client_id: String,
		val id: String,
		val status: String,
		val type: String
)
