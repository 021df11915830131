/*
 * Serves as the base for station setting screens, with each subclass supplying its view binding,
 * its views and its UI update. onCreate inflates and shows the binding, then fetches the shared
 * StationSettingViewModel for the current station id from DravafenGlobalViewModel. It then runs
 * initView, initListener and asyncData, with initObserve deferred onto the root view's queue. The
 * observers pass each non-null StationInfoBean.DataBean to updateUi and turn a true timeout signal
 * into a failure prompt. Subclasses hand commonRequestObserver to their save requests so that the
 * loading indicator and the success or error messages are handled in one place.
 */
package com.dravafen.baby.setting.station.ui

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.StationInfoBean
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.station.model.StationSettingViewModel
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

abstract class StationSettingBaseActivity<T : ViewBinding> : BaseActivity() {

    protected lateinit var binding: T

    protected lateinit var stationSettingViewModel: StationSettingViewModel

    /**
     * One-shot flag: set it before a request whose loading indicator should start through
     * startLoading(false), because onRequestStart reads it and then clears it.
     */
    protected var isSwitchSetting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initViewBinding()
        setContentView(binding.root)

        stationSettingViewModel =
            DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId)
        initView()
        initListener()
        // Posting defers the observers so they attach only after onCreate, including asyncData,
        // has finished.
        binding.root.post {
            initObserve()
        }
        asyncData()
    }

    abstract fun initViewBinding(): T

    abstract fun initView()

    open fun initListener() {}

    abstract fun updateUi(dataBean: StationInfoBean.DataBean?)

    open fun asyncData() {}

    open fun initObserve() {
        //监听设备最新属性 更新UI
        stationSettingViewModel.stationSettingLiveData.observe(this) {
            it?.let { dataBean -> updateUi(dataBean) }
        }
        //监听设备修改超时 提示设置失败
        stationSettingViewModel.stationSettingTimeoutLiveData.observe(this) {
            // Loading stops and setup_failed is shown only when the throttle check passes and the
            // value is true, so false values are ignored.
            if (ThrottleUtil.throttleFirst(300, -2077031716)) {
                if (it) {
                    stopLoading()
                    showErrorMsg(AppContext.appContext.getString(R.string.setup_failed))
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        //移除设备修改延时监听
        stationSettingViewModel.removeSettingTimeoutListener()
    }

    protected val commonRequestObserver = object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
        override fun onSuccess(t: BaseResponse) {
            stopLoading()
            showSuccessMsg(AppContext.appContext.getString(R.string.save_succ))
        }

        override fun onRequestStart() {
            super.onRequestStart()
            if (isSwitchSetting) {
                startLoading(false)
                isSwitchSetting = false
            } else {
                startLoading()
            }
        }

        override fun onFail(e: ApiException?) {
            Log.e(TAG, "设置失败:${e?.displayMessage}", e)
            stopLoading()
            showErrorMsg(e?.displayMessage)
        }
    }
}
