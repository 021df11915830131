/*
 * Gives the offices a shared queue of EventMsg and a handler built on the main looper with the
 * office passed in as its callback. notifyExecuteTask sends a Message tagged with this office's
 * code, and handleMessage runs the subclass's consumer only for messages carrying that tag.
 * taskBegin and taskEnd report each message's start and end to its observer proxy, and taskEnd
 * posts through the handler when it is called off the main looper.
 */
package com.calverex.smart.camera.skt.impl.office

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.impl.IPostOffice
import java.util.concurrent.LinkedBlockingQueue

abstract class BaseOffice(val devId: String) : IPostOffice, Handler.Callback {

    val handler: SafeHandler by lazy { SafeHandler(Looper.getMainLooper(), this) }
    /**
     * The queue is shared by deliver and consumer, and its FIFO order means messages are taken in
     * the order they were delivered.
     */
    protected val queue: LinkedBlockingQueue<EventMsg> by lazy { LinkedBlockingQueue<EventMsg>() }

    /**
     * Combines the identity hash with the device id, so two offices for the same device still get
     * different tags.
     */
    private fun msgCode(): String = "${System.identityHashCode(this)}-$devId"

    protected open fun notifyExecuteTask() {
        val msg = Message.obtain()
        msg.obj = msgCode()
        handler.sendMessage(msg)
    }

    protected fun taskBegin(msg: EventMsg) {
        val observerProxy = msg.observerProxy
        observerProxy.onTaskBegin(devId, msg.event, msg.params)
    }

    protected fun taskEnd(msg: EventMsg, data: Any?, code: Int) {
        // Off the main looper the report is posted through the handler, so onTaskEnd is not called
        // on the caller's thread, for example an executor worker calling onNext.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(object: Runnable {
                override fun run() {
                    val observerProxy = msg.observerProxy
                    observerProxy.onTaskEnd(devId, msg.event, msg.params, code, data)
                }
            })
        } else {
            val observerProxy = msg.observerProxy
            observerProxy.onTaskEnd(devId, msg.event, msg.params, code, data)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Any Message whose obj is not this office's tag returns false and does not run consumer.
        val equals = msg.obj.equals(msgCode())
        if (equals) consumer()
        return equals
    }
}
