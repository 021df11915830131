package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.IPostMan

/**
 * Base of the event handlers that PostManFactory maps. A task that gets no answer within
 * DEFAULT_TIMEOUT ms is ended with -4001 by its office; handlers that wait for a whole playback
 * or download override timeout() with Long.MAX_VALUE.
 */
internal abstract class BasePostMan : IPostMan {

    override fun timeout(): Long {
        return DEFAULT_TIMEOUT
    }

    companion object {
        const val DEFAULT_TIMEOUT = 10_000L
    }
}
