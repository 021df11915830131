/*
 * Shows a bottom popup asking the user to open the system Wi-Fi settings. The switch button
 * carries a countdown that closes the popup when it runs out. Showing the popup posts the first
 * message to a Handler that reposts itself each second, and destruction drops any queued message.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravafen.baby.R
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.widget.BaseBottomPopDialog
import razerdp.basepopup.BasePopupWindow

class SwitchBackWifiDialog(context: Context, dismissListener: BasePopupWindow.OnDismissListener) : BaseBottomPopDialog(context) {
    private var textView: TextView?

    private var count=0

    init {
        setContentView(createPopupById(R.layout.layout_switch_wifi_bottom_dialog))
        setOnDismissListener(dismissListener)
        textView=null
        // Starting from 6, the first tick at show time already displays 5, so the label runs from
        // 5 down to 1 and the popup dismisses about five seconds after it is shown.
        count=6
    }

    // Counts down once per second, updating the button label, and dismisses at zero
    private val handler: Handler =
        object : Handler(Looper.myLooper()!!) {
            // The handler is bound to the Looper of the thread that constructs the dialog, so the
            // dialog must be created on a thread that has one or the non-null assertion throws.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                count--
                if (count == 0) {
                    dismiss()
                } else {
                    sendEmptyMessageDelayed(1, 1000L)
                    textView?.text = context.resources.getString(R.string.str_switch_now) + " ($count)"
                }
            }
        }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        textView = contentView.findViewById<TextView>(R.id.tv_switch);
        textView?.onClick {
            val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
            // If no activity can handle the Wi-Fi settings intent, the popup only closes and does
            // not navigate.
            if (wifiIntent.resolveActivity(this.context.packageManager)!=null) {
                dismiss(false)
                this.context.startActivity(wifiIntent)
            }else{
                Log.w(TAG, "onViewCreated: 没有查询到系统的Wi-Fi设置界面,点击不进行跳转")
                dismiss()
            }
        }
        contentView.findViewById<ImageView>(R.id.iv_close).onClick {
            Log.i(TAG, "onViewCreated: 切换WiFi提示弹框,点击关闭按钮")
            dismiss()
        }
    }

    override fun onShowing() {
        super.onShowing()
        handler.sendEmptyMessage(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every queued message stops a pending tick from touching the label or dismissing
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }


    companion object {
        private const val TAG = "SwitchBackWifiDialog"
    }


}
