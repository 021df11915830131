/*
 * Split-view chart fragment for one sock device, found by the id that newInstance puts in its
 * arguments. The sockInfoEntity getter reads that id back and fetches the device from the global
 * sock view model. initEvent then observes that device's info LiveData.
 */
package com.dravafen.baby.newhome.sock.ui

import android.os.Bundle
import android.view.ViewGroup
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.layout.databinding.FragmentSockAtMultiBinding

/**
 * 袜子监护图表分区模式
 */
class SockAtMultiFragment : BaseFragment<FragmentSockAtMultiBinding>() {

    //袜子设备对象
    private var sockInfoEntity: DeviceBasicInfoEntity? = null
        get() = field ?: run {
            // The backing field is not assigned here, so each read fetches currentInfo again;
            // arguments must hold ARG_SOCK_DEV_ID, or !! throws.
            DravafenGlobalViewModel.sockViewModel(arguments?.getString(ARG_SOCK_DEV_ID)!!).currentInfo
        }

    //初始化view
    override fun initViewBinding(parent: ViewGroup?): FragmentSockAtMultiBinding {
        return FragmentSockAtMultiBinding.inflate(layoutInflater, parent, false)
    }

    override fun initView() {

    }

    //初始化同步数据
    override fun initSyncData() {

    }

    //初始化异步数据
    override fun initAsyncData() {

    }

    //事件处理
    override fun initEvent() {
        super.initEvent()

        // If the entity is null, nothing is observed; inside run, devId is the entity's own
        // property.
        sockInfoEntity?.run {

            val sockInfoLiveData = DravafenGlobalViewModel.sockViewModel(devId).infoLiveData
            // Inside run, plain this is the entity, so the fragment must be named as the lifecycle
            // owner.
            sockInfoLiveData.observe(this@SockAtMultiFragment, {
            })
        }


    }

    companion object {
        private const val ARG_SOCK_DEV_ID = "ARG_SOCK_DEV_ID"

        /**
         * Build the fragment through this method so the id reaches the sockInfoEntity getter.
         */
        fun newInstance(sockDevId: String): SockAtMultiFragment {
            return SockAtMultiFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SOCK_DEV_ID, sockDevId)
                }
            }
        }
    }
}
