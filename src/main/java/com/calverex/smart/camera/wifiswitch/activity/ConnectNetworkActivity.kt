/*
 * Collects the Wi-Fi name and password for the camera to switch to and passes them to
 * WifiLinkingActivity. The "from" extra picks the mode: manual entry shows an SSID field, while
 * list mode hides it and takes the name from the "name" extra. Taps on the connect row go to
 * WifiLinkClickListener, which validates the input, may write name back, and calls gotoActivity.
 * Result codes 100 and 101 from the linking page are passed on to this page's caller before the
 * page closes.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.uispecs.component.edittext.CleanEditText
import com.calverex.smart.uispecs.component.util.Utils
import com.calverex.stencil.utils.ActivityUtils

class ConnectNetworkActivity : BaseWifiActivity() {
    /**
     * Whether the password is shown as plain text; it starts false, so the first tap reveals the
     * password.
     */
    private var isShow = false
    /**
     * SSID sent to the linking page; it is set from the extra in list mode, or by
     * WifiLinkClickListener from the name field in manual mode.
     */
    var name = ""

    companion object{
        /**
         * 跳转该页面的来源
         */
        // 需手动输入 Wi-Fi 名称
        const val FROM_MORE = 101
        // 跳转该页面的链路为从列表进来
        const val FROM_LIST = 102
    }


    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.ipc_settings_switch_wf_connect_title))
        setDisplayHomeAsCancel(object : View.OnClickListener {
            override fun onClick(view: View) {
                ActivityUtils.back(this@ConnectNetworkActivity)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_connect_network)
        initToolbar()
        initView()
    }

    private fun initView() {
        // A missing extra defaults to FROM_MORE; any other value takes the list path.
        val from = intent.getIntExtra("from", FROM_MORE)
        if (from == FROM_MORE) {
            findViewById<RelativeLayout>(R.id.rl_wifi_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_input_hint).text =
                getString(R.string.ipc_settings_switch_wf_connect_manual_content)
            // Posted so it runs after layout, when the label widths that measureWidth compares are
            // known.
            findViewById<TextView>(R.id.tv_wifi_name).post(object : Runnable {
                override fun run() {
                    measureWidth()
                }
            })
        } else {
            findViewById<RelativeLayout>(R.id.rl_wifi_name).visibility = View.GONE
            // A missing name extra becomes an empty string.
            name = intent.getStringExtra("name").orEmpty()
            findViewById<TextView>(R.id.tv_input_hint).text =
                getString(R.string.ipc_settings_switch_wf_connect_content, name)
        }
        findViewById<CleanEditText>(R.id.et_wifi_password).showRight(true)
        findViewById<ImageView>(R.id.iv_password_status).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Each tap switches between masked and plain text and swaps the eye icon, then
                // moves the cursor to the end of the text.
                if (isShow) {
                    findViewById<ImageView>(R.id.iv_password_status).setImageResource(R.drawable.camera_password_hide)
                    findViewById<CleanEditText>(R.id.et_wifi_password).setTransformationMethod(
                        PasswordTransformationMethod.getInstance()
                    )
                } else {
                    findViewById<ImageView>(R.id.iv_password_status).setImageResource(R.drawable.camera_password_show)
                    findViewById<CleanEditText>(R.id.et_wifi_password).setTransformationMethod(
                        HideReturnsTransformationMethod.getInstance()
                    )
                }
                findViewById<CleanEditText>(R.id.et_wifi_password)
                    .setSelection(findViewById<CleanEditText>(R.id.et_wifi_password).text.toString().length)
                isShow = !isShow
            }
        })

        findViewById<RelativeLayout>(R.id.rl_wifi_link)
            .setOnClickListener(WifiLinkClickListener(this, from))
    }

    fun gotoActivity() {
        // Sends the device id, the SSID and the password as read from the field at the moment of
        // the call.
        val intent = Intent(
            this,
            WifiLinkingActivity::class.java
        )
            .putExtra("extra_camera_uuid", mDevId)
            .putExtra("name", name)
        ActivityUtils.startActivityForResult(
            this,
            intent.putExtra(
                "password",
                findViewById<CleanEditText>(R.id.et_wifi_password).text.toString()
            ), 0, 0, false
        )
    }

    /**
     * Makes both labels the same width by giving the narrower one a copy of its layout params with
     * the wider label's width, a 16dp left margin and vertical centring. For example, with the
     * name label at 120px and the password label at 90px, the password label becomes 120px. Equal
     * widths change nothing.
     */
    private fun measureWidth() {
        if (findViewById<TextView>(R.id.tv_wifi_name).width > findViewById<TextView>(R.id.tv_wifi_password).width) {
            val layoutParams = RelativeLayout.LayoutParams(findViewById<TextView>(R.id.tv_wifi_password).layoutParams)
            layoutParams.width = findViewById<TextView>(R.id.tv_wifi_name).width
            layoutParams.setMargins(
                Utils.convertDpToPixel(this, 16f), 0,
                0, 0
            )
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            findViewById<TextView>(R.id.tv_wifi_password).layoutParams = layoutParams
        } else if (findViewById<TextView>(R.id.tv_wifi_name).width < findViewById<TextView>(R.id.tv_wifi_password)
            .width
        ) {
            val layoutParams2 = RelativeLayout.LayoutParams(findViewById<TextView>(R.id.tv_wifi_name).layoutParams)
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams2.setMargins(
                Utils.convertDpToPixel(this, 16f), 0,
                0, 0
            )
            layoutParams2.width = findViewById<TextView>(R.id.tv_wifi_password).width
            findViewById<TextView>(R.id.tv_wifi_name).layoutParams = layoutParams2
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results 100 and 101 are forwarded to the caller and close this page; any other
        // result leaves it open.
        if (resultCode == 100) {
            setResult(100)
            ActivityUtils.back(this)
        } else if (resultCode == 101) {
            setResult(101)
            ActivityUtils.back(this)
        }
    }

    override fun getPageName(): String {
        return "ConnectNetworkActivity"
    }
}
