/*
 * Base for device rename screens that count down, then save the name automatically. A Handler
 * bound to the constructing thread's looper handles each message by decrementing the counter and
 * reporting it to the subclass. It reposts itself one second later until the counter reaches zero,
 * then calls saveName and reports zero. The countdown starts when a message is sent to the
 * protected handler. onDestroy drops pending messages so no save runs after the screen is gone.
 */
package com.dravafen.baby.newhome

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dravafen.baby.base.BaseActivity

/**
 * 设备重命名，倒计时结束后自动保存名称
 */
abstract class BaseDeviceRenameActivity : BaseActivity() {
    companion object {
        const val EXTRA_DEVICE_DEFAULT_NAME = "EXTRA_DEVICE_DEFAULT_NAME"

        const val EXTRA_DEVICE_ID = "EXTRA_DEVICE_DEVICE_ID"
    }

    protected val handler: Handler

    /**
     * Starts at 4, so messages report 3, 2, 1, then save and report 0.
     */
    private var count = 4

    lateinit var deviceId: String

    lateinit var deviceDefaultName: String

    init {
        handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                count--
                if (count == 0) {
                    saveName()
                    updateCount(0)
                    return
                }
                this.sendEmptyMessageDelayed(1, 1000)
                updateCount(count)
            }
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    abstract fun saveName()

    abstract fun updateCount(count: Int)
}
