/*
 * Shows the connect-success layout and closes itself one second after show(). The timer fires on a
 * background thread, so it only posts a message. The handler then dismisses the dialog and
 * notifies the optional listener on the handler's own thread.
 */
package com.calverex.smart.camera.wifiswitch.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import com.calverex.smart.ipc.camera.ui.R
import java.util.Timer
import java.util.TimerTask

class SuccessDialog : AlertDialog {

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Set by the three-argument constructor or directly; when null, the dialog just dismisses.
     */
    var mListener: OnDismissListener? = null

    constructor(context: Context, themeId: Int, listener: OnDismissListener) : this(
        context,
        themeId
    ) {
        mListener = listener
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, themeId: Int) : super(context, themeId)
    constructor(
        context: Context, cancelAble: Boolean, cancelListener: DialogInterface.OnCancelListener
    ) : super(context, cancelAble, cancelListener)

    override fun show() {
        super.show()
        // Each call starts a new Timer, so showing twice schedules two dismiss messages.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                mHandler.sendEmptyMessage(MSG_TIME_END)
            }
        }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_dialog_connect_success)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog. That
     * is where dismiss() and onDismiss run.
     */
    private val mHandler = Handler { msg ->
        if (msg.what == MSG_TIME_END) {
            dismiss()
            if (mListener != null) {
                mListener!!.onDismiss()
            }
        }
        true
    }

    companion object {
        private const val MSG_TIME_END = 101
    }
}
