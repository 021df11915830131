/*
 * Runs queued events without waiting for earlier ones to finish. Each deliver queues a message and
 * sends one wake-up, and each wake-up pops one message, finds its postman and hands the work to
 * the message's own executor. A delayed task on the handler reports -4001 if the postman's
 * callback has not cancelled it first.
 */
package com.calverex.smart.camera.skt.impl.office

import android.os.Handler
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback
import com.calverex.smart.camera.skt.impl.PostManFactory

class AsyncOffice(devId: String) : BaseOffice(devId), Handler.Callback {

    override fun deliver(msg: EventMsg) {
        // One wake-up is sent per delivered message, so each consumer call takes at most one
        // message from the queue.
        queue.offer(msg)
        notifyExecuteTask()
    }

    override fun consumer() {
        if (queue.isEmpty()) return

        val msg = queue.poll()
        taskBegin(msg)

        val postman = PostManFactory.getPostman(msg)
        if (postman == null) {
            taskEnd(msg, null, -4003)
        } else {
            val timeoutRunnable = object : Runnable {
                override fun run() {
                    taskEnd(msg, null, -4001)
                }
            }
            val timeout = postman.timeout()
            // A postman timeout of Long.MAX_VALUE means no timeout task is posted, so only onNext
            // can end the message.
            if (timeout != Long.MAX_VALUE) handler.postDelayed(timeoutRunnable, timeout)
            // onNext may be called on an executor thread, and taskEnd moves the end report onto
            // the handler when that happens.
            msg.executor.execute(object : Runnable {
                override fun run() {
                    postman.onHandle(msg, object : HandleEventResultCallback {
                        override fun onNext(code: Int, result: Any?) {
                            taskEnd(msg, result, code)
                            handler.removeCallbacks(timeoutRunnable)
                        }
                    })
                }
            })
        }
    }

}
