/*
 * Shows the account's login devices in a pull-to-refresh list and lets the user act on one of
 * them. onCreate builds the views, wires the refresh gesture and runs the first load. Each load
 * fetches the device list, refills deviceList with the current device first and redraws the
 * adapter. Tapping a row passes its position to loginActivityClick, which opens an untrust dialog
 * when the stored two-step flag is on and a turn-on dialog otherwise. A confirmed untrust goes
 * through untrustDevice, whose success reloads the list.
 */
package com.dravafen.baby.setting.share.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.dialog.IOSStyleBottomDialog
import com.dravafen.baby.layout.databinding.ActivityTwoStepLoginActivitiesBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.personal.ChangePasswordActivity
import com.dravafen.baby.setting.share.device.TrustDeviceBean
import com.dravafen.baby.setting.share.device.TrustDeviceBeanData
import com.dravafen.baby.setting.share.dialog.TwoStepTurnOnDialog
import com.dravafen.baby.setting.share.dialog.TwoStepUntrustDeviceDialog
import com.dravafen.baby.setting.share.verify.TwoStepVerifyAccountActivity
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.EasyItemDecoration
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException

class TwoStepLoginActivitiesActivity : BaseActivity() {
    /**
     * Backs the adapter's rows, and click positions index into it, so it is refilled in place and
     * followed by notifyDataSetChanged.
     */
    val deviceList = mutableListOf<TrustDeviceBeanData>()
    private lateinit var binding: ActivityTwoStepLoginActivitiesBinding
    private lateinit var adapter: TwoStepLoginActivitiesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoStepLoginActivitiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initListener()
        initData(true)
    }

    private fun initView() {
        showBack(true)
        setTitle(getString(R.string.two_step_login_activity))
        adapter = TwoStepLoginActivitiesAdapter(
            R.layout.item_two_step_veri_login_activities,
            deviceList
        ) {
            loginActivityClick(it)
        }
        binding.srlRefresh.setColorSchemeResources(R.color.brand_color)
        binding.rvList.addItemDecoration(
            EasyItemDecoration.Builder().setContainFirst(false).setDividerHeight(
                ScreenUtils.dp2px(this, 2f)
            ).build()
        )
        binding.rvList.adapter = adapter
        // The footer comes after every device row, so row positions still line up with deviceList
        // indices.
        adapter.addFooterView(View.inflate(this, R.layout.footer_two_step_login_activities_des, null))
    }

    private fun initListener() {
        binding.srlRefresh.setOnRefreshListener {
            initData(false)
        }
    }

    /**
     * isFirst picks the progress UI. True drives the full-page loading view, on first open and
     * after an untrust. False is a swipe refresh, so its spinner must be stopped on both success
     * and failure.
     */
    private fun initData(isFirst: Boolean) {
        if (isFirst) {
            binding.plvLoadingView.setLoadingStatus(2)
        }
        val params: MutableMap<String, String> = LinkedHashMap()
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java).loginDeviceList(params)
        ).subscribe(object : UISafeBaseObserver<TrustDeviceBean, LifecycleOwner?>(this) {
            override fun onSuccess(trustDeviceBean: TrustDeviceBean?) {
                if (isFirst) {
                    binding.plvLoadingView.setLoadSuccess()
                } else {
                    binding.srlRefresh.isRefreshing = false
                }
                deviceList.clear()
                // Current device goes first
                deviceList.addAll((trustDeviceBean?.data ?: mutableListOf()).sortedBy { !it.is_current })
                adapter.notifyDataSetChanged()
            }

            // On failure the previous rows stay on screen and only the progress UI is ended.
            override fun onFail(e: ApiException) {
                if (isFirst) {
                    binding.plvLoadingView.setLoadSuccess()
                } else {
                    binding.srlRefresh.isRefreshing = false
                }
            }
        })
    }

    /**
     * Two-step state comes from the stored flag at tap time, not from the server. With it on, the
     * first dialog callback asks for confirmation before untrustDevice runs with the row's id, and
     * the second opens the password screen. With it off, the dialog offers the verification flow
     * or the same password screen.
     */
    private fun loginActivityClick(position: Int) {
        if (SPUtils.getBoolean("TWO_STEP_VERIVICATION_IS_OPEND", false)) {
            TwoStepUntrustDeviceDialog(this@TwoStepLoginActivitiesActivity, {
                IOSStyleBottomDialog(this@TwoStepLoginActivitiesActivity, {
                    untrustDevice(deviceList[position].id.toString())
                }, {}).setButtonText(
                    getString(R.string.two_step_untrust),
                    getString(R.string.cancel)
                ).setContent(
                    String.format(
                        getString(R.string.two_step_untrust_from_trusted_devices),
                        deviceList[position].name
                    )
                ).showPopupWindow()
            }, {
                ChangePasswordActivity.start(this@TwoStepLoginActivitiesActivity)
            }).setIsTrustDevice(deviceList[position].trust == 1)
                .setTitle(deviceList[position].name)
                .setIsIOSPhone(deviceList[position].os == "ios")
                .setTime(deviceList[position].last_at)
                .showPopupWindow()
        } else {
            TwoStepTurnOnDialog(this@TwoStepLoginActivitiesActivity, {
                TwoStepVerifyAccountActivity.start(this@TwoStepLoginActivitiesActivity, 1)
            }, {
                ChangePasswordActivity.start(this@TwoStepLoginActivitiesActivity)
            }).setTitle(deviceList[position].name)
                .setIsIOSPhone(deviceList[position].os == "ios")
                .setTime(deviceList[position].last_at)
                .showPopupWindow()
        }
    }

    /**
     * Shows the base loader and sends the untrust request for the given id. On success it reloads
     * the list with the full-page loading view so the new trust state appears. A failure only
     * hides the loader.
     */
    fun untrustDevice(id: String) {
        startLoading()
        val params: MutableMap<String, String> = LinkedHashMap()
        params[id] = id

        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java).unTrustDevice(id, params)
        ).subscribe(object : UISafeBaseObserver<TrustDeviceBean, LifecycleOwner?>(this) {
            override fun onSuccess(t: TrustDeviceBean?) {
                stopLoading()
                initData(true)
            }

            override fun onFail(e: ApiException) {
                stopLoading()
            }
        })
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, TwoStepLoginActivitiesActivity::class.java)
            context.startActivity(starter)
        }
    }
}
