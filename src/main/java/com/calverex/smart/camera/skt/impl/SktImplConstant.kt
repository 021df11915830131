/*
 * Log tag that SktImplCallback uses for its task and playback messages.
 */
package com.calverex.smart.camera.skt.impl

const val SktImplTag = "SktCamera"
