/*
 * Shows the devices the server lists as trusted for two-step verification and lets the user remove
 * trust from one of them. onCreate builds the view, wires pull-to-refresh and then loads the list
 * behind the full-page loading view. Pull-to-refresh reloads the list without that view. Tapping
 * an item's action opens a bottom dialog, and its confirm button calls untrustDevice, which
 * reloads the list once the request succeeds. deviceList is shared with the adapter, so every load
 * clears and refills it in place before notifying the adapter.
 */
package com.dravafen.baby.setting.share.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.dialog.IOSStyleBottomDialog
import com.dravafen.baby.layout.databinding.ActivityTwoStepTrustedDeviceesBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.widget.EasyItemDecoration
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException

class TwoStepTrustedDevicesActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TwoStepTrustedDevicesActivity::class.java))
        }
    }

    private lateinit var binding: ActivityTwoStepTrustedDeviceesBinding
    /**
     * The adapter keeps this same list instance, so the list must be changed in place and never
     * reassigned, or the adapter would stop seeing updates.
     */
    val deviceList = mutableListOf<TrustDeviceBeanData>()
    private lateinit var adapter: TrustDeviceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoStepTrustedDeviceesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        initData(true)
    }

    private fun initView() {
        showBack(true)
        setTitle(getString(R.string.two_step_trusted_devices))
        adapter = TrustDeviceAdapter(R.layout.item_two_step_veri_trusted_device, deviceList) { position ->
            IOSStyleBottomDialog(
                this@TwoStepTrustedDevicesActivity,
                {
                    // The device is looked up by position when the user confirms, and its id is
                    // turned into a string for the request.
                    untrustDevice(deviceList[position].id.toString())
                },
                {
                    // Cancel: nothing to do
                }
            ).setButtonText(getString(R.string.two_step_untrust), getString(R.string.cancel))
                .setContent(
                    String.format(getString(R.string.two_step_untrust_from_trusted_devices), deviceList[position].name)
                )
                .showPopupWindow()
        }
        binding.srlRefresh.setColorSchemeResources(R.color.brand_color)
        binding.rvList.addItemDecoration(
            EasyItemDecoration.Builder()
                .setContainFirst(false)
                .setDividerHeight(ScreenUtils.dp2px(this, 2f))
                .build()
        )
        binding.rvList.setAdapter(adapter)
        adapter.addFooterView(View.inflate(this, R.layout.footer_two_step_trust_device_des, null))
    }

    private fun initListener() {
        binding.srlRefresh.setOnRefreshListener {
            initData(false)
        }
    }

    /**
     * showLoading selects which indicator to clear when the request ends. It is true for the first
     * load and after an untrust, and false for pull-to-refresh, where the swipe spinner is already
     * showing.
     */
    private fun initData(showLoading: Boolean) {
        if (showLoading) {
            binding.plvLoadingView.setLoadingStatus(2)
        }
        val params: MutableMap<String, String> = mutableMapOf()
        params["trust"] = "1"
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java).loginDeviceList(params)
        ).subscribe(
            object : UISafeBaseObserver<TrustDeviceBean, LifecycleOwner>(this) {
                override fun onSuccess(response: TrustDeviceBean?) {
                    if (showLoading) {
                        binding.plvLoadingView.setLoadSuccess()
                    } else {
                        binding.srlRefresh.isRefreshing = false
                    }
                    // If the response or its data is null, the list ends up empty and any earlier
                    // entries are dropped.
                    deviceList.clear()
                    // The current device is listed first
                    deviceList.addAll((response?.data ?: listOf()).sortedBy {
                        !it.is_current
                    })
                    adapter.notifyDataSetChanged()
                }

                // On failure only the indicator is cleared, so deviceList and the screen keep the
                // previous contents.
                override fun onFail(e: ApiException?) {
                    if (showLoading) {
                        binding.plvLoadingView.setLoadSuccess()
                    } else {
                        binding.srlRefresh.isRefreshing = false
                    }
                }
            }
        )
    }

    fun untrustDevice(id: String) {
        // Both outcomes call stopLoading, so this loading state always ends when the request
        // finishes.
        startLoading()
        val params: MutableMap<String, String> = mutableMapOf()
        params[id] = id
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java).unTrustDevice(id, params)
        ).subscribe(
            object : UISafeBaseObserver<TrustDeviceBean, LifecycleOwner>(this) {
                override fun onSuccess(t: TrustDeviceBean?) {
                    stopLoading()
                    // Reloads from the server so the device that is no longer trusted drops out of
                    // the list.
                    initData(true)
                }

                override fun onFail(e: ApiException?) {
                    stopLoading()
                }
            }
        )
    }
}
