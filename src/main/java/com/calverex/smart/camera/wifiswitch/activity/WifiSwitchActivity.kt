/*
 * Shows the Wi-Fi networks a camera device can switch to and hands the chosen one to
 * ConnectNetworkActivity. On create it builds the toolbar and fills the header from the intent's
 * "signal" and "name" extras, then asks WifiSwitchPresenter for networks. The presenter answers
 * through updateList, which drops the current network, fills the RecyclerView with a
 * WifiListAdapter and hides the loading indicator. The refresh button and a failed connection both
 * repeat the showLoading and getWifiList step. A successful connection is passed back to this
 * activity's caller before the activity closes.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.wifiswitch.adapter.WifiListAdapter
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.presenter.WifiSwitchPresenter
import com.calverex.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.calverex.smart.camera.wifiswitch.view.IWifiSwitchView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.stencil.utils.ActivityUtils

public class WifiSwitchActivity : BaseWifiActivity(), IWifiSwitchView {

    /**
     * Created on first access, which is the getWifiList call in onCreate, and released again in
     * onDestroy.
     */
    private val mPresenter: WifiSwitchPresenter by lazy {
        WifiSwitchPresenter(this, this, mDevId)
    }

    private val flush: TextView by lazy {
        findViewById(R.id.tv_right_color)
    }

    override fun getPageName(): String {
        return "WifiSwitchActivity"
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.ipc_settings_switch_wf))
        // The back icon comes from the current theme's camera_tool_backimage attribute, so it
        // follows whichever theme is applied.
        var resId = ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage)
        setDisplayHomeAsUpEnabled(resId.resourceId, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_wifi_switch)
        initToolbar()
        initView()
        mPresenter.getWifiList()
        showLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    private fun initView() {
        // A missing extra gives 0. Only levels 1 to 3 from getSignalLevel change the icon; any
        // other level keeps the layout's default image.
        val signal = intent.getIntExtra("signal", 0)
        when (WifiSwitchUtils.getSignalLevel(signal)) {
            1 -> {
                val imageView = findViewById<ImageView>(R.id.iv_signal)
                imageView.setImageResource(R.drawable.camera_wifi_signal_1)
            }

            2 -> {
                val imageView = findViewById<ImageView>(R.id.iv_signal)
                imageView.setImageResource(R.drawable.camera_wifi_signal_2)
            }

            3 -> {
                val imageView = findViewById<ImageView>(R.id.iv_signal)
                imageView.setImageResource(R.drawable.camera_wifi_signal_3)
            }
        }

        val name = findViewById<TextView>(R.id.tv_wifi_name)
        name.text = intent.getStringExtra("name")
        // The toolbar's right-hand text view is reused as a refresh button, which reloads the list
        // the same way onCreate does.
        flush.visibility = View.VISIBLE
        flush.text = this.getString(R.string.toolbar_menu_refresh)
        flush.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showLoading()
                mPresenter.getWifiList()
            }
        })
    }

    override fun updateList(list: MutableList<WifiValueBean>) {
        val layoutManager = LinearLayoutManager(this)
        // Leave out the network the device is currently on
        for (k in 0..<list.size) {
            if (list.get(k).ssid == intent.getStringExtra("name")) {
                list.removeAt(k)
                // Only the first matching SSID is removed. The break is required because the loop
                // range was fixed at the old size, so continuing after removeAt would index past
                // the end. The presenter's own list is modified in place.
                break
            }
        }
        // Each update builds a new adapter and layout manager that replace the previous ones, so a
        // refresh rebuilds the whole list.
        val wifiListAdapter = WifiListAdapter(this, list, object : WifiListAdapter.OnClickListener {
            override fun onItemClick(bean: WifiValueBean) {
                var intent = Intent(this@WifiSwitchActivity, ConnectNetworkActivity::class.java)
                // "from" is 102 for a network picked from the list, which also carries its SSID;
                // the footer path below sends 101 with no name.
                intent.putExtra("from", 102)
                    .putExtra("name", bean.ssid)
                    .putExtra("extra_camera_uuid", mDevId)
                // Request code 0 is not checked later; onActivityResult reacts only to the result
                // code.
                ActivityUtils.startActivityForResult(this@WifiSwitchActivity, intent, 0, 0, false)
            }

            override fun onFooterClick() {
                var intent = Intent(this@WifiSwitchActivity, ConnectNetworkActivity::class.java)
                intent.putExtra("from", 101).putExtra("extra_camera_uuid", mDevId)
                ActivityUtils.startActivityForResult(this@WifiSwitchActivity, intent, 0, 0, false)
            }
        })
        var wifiList = findViewById<RecyclerView>(R.id.rv_wifi_list)
        wifiList.layoutManager = layoutManager
        wifiList.adapter = wifiListAdapter
        hideLoading()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, for example a cancelled back press, leaves the list unchanged.
        when (resultCode) {
            BACK_CODE_LINK_SUCCESS -> {
                // Forwards the success code to this screen's caller and then closes this screen.
                setResult(BACK_CODE_LINK_SUCCESS)
                ActivityUtils.back(this)
            }

            BACK_CODE_LINK_FAIL -> {
                showLoading()
                mPresenter.getWifiList()
            }
        }
    }

    companion object {
        const val BACK_CODE_LINK_SUCCESS = 100

        const val BACK_CODE_LINK_FAIL = 101
    }
}
