/*
 * Runs queued events one at a time. isExecuting stops deliver from sending wake-ups while a
 * message is in flight, and the first of the postman's callback or the timeout to end that message
 * clears the flag and wakes the office for the next one.
 */
package com.calverex.smart.camera.skt.impl.office

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback
import com.calverex.smart.camera.skt.impl.PostManFactory
import java.util.concurrent.atomic.AtomicBoolean

class SyncOffice(devId: String) : BaseOffice(devId) {

    /**
     * Marked volatile because deliver may read the flag on a different thread from the end paths
     * that write it.
     */
    @Volatile
    var isExecuting: Boolean = false

    override fun deliver(msg: EventMsg) {
        queue.offer(msg)
        // While busy, the new message waits in the queue until the running message ends and sends
        // the next wake-up.
        if (isExecuting) return
        notifyExecuteTask()
    }

    override fun consumer() {
        if (queue.isEmpty()) return
        isExecuting = true

        val msg = queue.poll()
        taskBegin(msg)

        val postman = PostManFactory.getPostman(msg)
        if (postman == null) {
            taskEnd(msg, null, -4003)
            // With no postman the message ends at once with -4003, and the office moves straight
            // on to the next queued message.
            isExecuting = false
            notifyExecuteTask()
        } else {
            // The timeout task and onNext share this flag, and compareAndSet lets exactly one of
            // them clear isExecuting and wake the office.
            val ended = AtomicBoolean(false)
            val timeoutRunnable = object : Runnable {
                override fun run() {
                    if (!ended.compareAndSet(false, true)) return
                    taskEnd(msg, null, -4001)
                    isExecuting = false
                    notifyExecuteTask()
                }
            }
            val timeout = postman.timeout()
            if (timeout != Long.MAX_VALUE) handler.postDelayed(timeoutRunnable, timeout)
            msg.executor.execute(object : Runnable {
                override fun run() {
                    postman.onHandle(msg, object : HandleEventResultCallback {
                        override fun onNext(code: Int, result: Any?) {
                            taskEnd(msg, result, code)
                            handler.removeCallbacks(timeoutRunnable)
                            // Only the first end of this message frees the office for the next one.
                            if (!ended.compareAndSet(false, true)) return
                            isExecuting = false
                            notifyExecuteTask()
                        }
                    })
                }
            })
        }
    }

    override fun notifyExecuteTask() {
        // An empty queue sends nothing, so after the last message the office stays idle until the
        // next deliver.
        if (queue.isEmpty()) return
        super.notifyExecuteTask()
    }

}
