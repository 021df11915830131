/*
 * Shows one power strip card with a total switch, two outlet switches and a USB switch, and a
 * slide-in option menu. The host passes ids through setBaseInfo; onResume then looks up the cached
 * device and, once isOnResume is true, hands iPlugViewCallback to plugControllerUtils.initDevice.
 * From then on plugControllerUtils drives the icons, names, spinners and online state through that
 * callback. Switch taps are forwarded to plugControllerUtils. The menu closes by itself after 10
 * seconds without interaction, tracked by hideOptionDisposable. onPause stops the pending init
 * poll and destroys the device.
 */
package com.dravafen.baby.newhome.plug

import android.util.Log
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

import androidx.fragment.app.Fragment

import com.dravafen.baby.R
import com.dravafen.baby.layout.databinding.FragmentPlugAtMultipleVideoBinding
import com.dravafen.baby.main2.plug.IPlugViewCallback
import com.dravafen.baby.main2.plug.PlugControllerUtils
import com.dravafen.baby.main2.plug.option.PowerStripOptionActivity02
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.popup.top.SimpleTopPopup
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.ViewUtils
import com.dravafen.baby.utils.str.StringUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class PlugAtMultipleVideoFragment : Fragment() {
    val TAG = "jdoe PlugAtMultiple"
    /**
     * When empty or null, reInitPlugDevice skips device init and only destroys any previous
     * device.
     */
    private var childId: String? = ""
    private var childName: String? = ""

    // 涂鸦的devId
    private var tuyaDevId: String? = null

    // 本应用服务端的devId
    private var deviceIdInDravaFen: String? = null
    /**
     * Empty until reInitPlugDevice copies the cached device name into it. It is passed to the
     * option activity on long press.
     */
    var deviceName = ""

    //=============== view ================
    protected lateinit var binding:FragmentPlugAtMultipleVideoBinding

    //=============== anim ================
    private var hideOptionDisposable: Disposable? = null

    /**
     * Stays -1 until plugControllerUtils reports a home id through onInitTuyaHomeId; this class
     * only writes it.
     */
    var tuyaHomeId: Long = -1
    /**
     * Built lazily by showMoreOptions. It slides a view from its own place to one width left, and
     * hideOption reuses it to slide the menu back out.
     */
    private var leftOutAnimationSet: AnimationSet? = null

    private var leftInAnimationSet: AnimationSet? = null
    /**
     * Every method here has an empty body, so countdown and schedule updates reach this card but
     * change nothing on screen.
     */
    private val iPlugTimerViewCallback: IPlugViewCallback.ITimerViewCallback = object : IPlugViewCallback.ITimerViewCallback {
        override fun onSwitch1Countdown(countdown: Int, formatDes: String) {

        }

        override fun onSwitch1LatestSchedule(formatDes: String) {

        }

        override fun onSwitch2Countdown(countdown: Int, formatDes: String) {

        }

        override fun onSwitch2LatestSchedule(formatDes: String) {

        }

        override fun onSwitchUsbCountdown(countdown: Int, formatDes: String) {

        }

        override fun onSwitchUsbLatestSchedule(formatDes: String) {

        }
    }
    /**
     * plugControllerUtils calls these after initDevice to mirror device state. Each switch swaps
     * between its on and off image.
     */
    private val iPlugViewCallback: IPlugViewCallback = object : IPlugViewCallback {

        override fun onSwitch1StatusChangeListener(opened: Boolean) {
            if (opened) {
                binding.ivSwitch1.setImageResource(R.mipmap.ic_plug_60_switch_on)
            } else {
                binding.ivSwitch1.setImageResource(R.mipmap.ic_plug_60_switch_off)
            }
        }

        override fun onSwitch2StatusChangeListener(opened: Boolean) {
            if (opened) {
                binding.ivSwitch2.setImageResource(R.mipmap.ic_plug_60_switch_on)
            } else {
                binding.ivSwitch2.setImageResource(R.mipmap.ic_plug_60_switch_off)
            }
        }

        override fun onSwitchUSBStatusChangeListener(opened: Boolean) {
            if (opened) {
                binding.ivSwitchUsb.setImageResource(R.mipmap.ic_plug_60_usb_on)
            } else {
                binding.ivSwitchUsb.setImageResource(R.mipmap.ic_plug_60_usb_off)
            }
        }

        override fun onSwitchTotalStatusChangeListener(opened: Boolean) {
            if (opened) {
                binding.ivSwitchTotal.setImageResource(R.mipmap.ic_plug_60_total_on)
            } else {
                binding.ivSwitchTotal.setImageResource(R.mipmap.ic_plug_60_total_off)
            }
        }

        override fun onSwitch1NameChangeListener(name: String?) {
            binding.tvSwitch1Name.text = name
        }

        override fun onSwitch2NameChangeListener(name: String?) {
            binding.tvSwitch2Name.text = name
        }

        override fun onSwitchUSBNameChangeListener(name: String?) {
            binding.tvSwitchUsbName.text = name
        }

        // The spinner and the icon trade places using INVISIBLE rather than GONE, so the row keeps
        // its size while a switch command is pending.
        override fun onSwitch1ProgressListener(show: Boolean) {
            if (show) {
                binding.pbLoadingSwitch1.visibility = View.VISIBLE
                binding.ivSwitch1.visibility = View.INVISIBLE
            } else {
                binding.pbLoadingSwitch1.visibility = View.INVISIBLE
                binding.ivSwitch1.visibility = View.VISIBLE
            }
        }

        override fun onSwitch2ProgressListener(show: Boolean) {
            if (show) {
                binding.pbLoadingSwitch2.visibility = View.VISIBLE
                binding.ivSwitch2.visibility = View.INVISIBLE
            } else {
                binding.pbLoadingSwitch2.visibility = View.INVISIBLE
                binding.ivSwitch2.visibility = View.VISIBLE
            }
        }

        override fun onSwitchUsbProgressListener(show: Boolean) {
            if (show) {
                binding.pbLoadingSwitchUsb.visibility = View.VISIBLE
                binding.ivSwitchUsb.visibility = View.INVISIBLE
            } else {
                binding.pbLoadingSwitchUsb.visibility = View.INVISIBLE
                binding.ivSwitchUsb.visibility = View.VISIBLE
            }
        }

        override fun onSwitchTotalProgressListener(show: Boolean) {
            if (show) {
                binding.pbLoadingSwitchTotal.visibility = View.VISIBLE
                binding.ivSwitchTotal.visibility = View.INVISIBLE
            } else {
                binding.pbLoadingSwitchTotal.visibility = View.INVISIBLE
                binding.ivSwitchTotal.visibility = View.VISIBLE
            }
        }

        override fun onPlugWifiChangeListener(level: IPlugViewCallback.WIFI_LEVEL, signal: String) {

        }

        // The popup title combines the selected child's nickname with the deviceName parameter,
        // not the field. The 5 is the popup's dismiss delay.
        override fun onShowWifiWeakDialog(devId: String?,deviceName: String) {
            val popup = SimpleTopPopup(requireContext())
                .setDismissDelayTime(5)
            popup.setBaseInfo(
                R.mipmap.ic_wifi_signal_low,
                ResourceUtil.getInstance().formatObjectBelong(
                    ChildModel.getInstance().currentSelectChild?.nickname, deviceName
                ),
                getString(R.string.top_toast_wifi_signal_low))
                .showPopupWindow()
        }

        override fun onShowPlugName(name: String?) {

        }

        // When offline, all four switches stop taking taps and the info block is dimmed as a
        // group.
        override fun onDeviceStatusChanged(online: Boolean) {
            binding.ivSwitchTotal.isEnabled = online
            binding.ivSwitch1.isEnabled = online
            binding.ivSwitch2.isEnabled = online
            binding.ivSwitchUsb.isEnabled = online
            ViewUtils.setImageAlpha(binding.llPlugInfo as ViewGroup, online)
        }

        override fun onInitTuyaHomeId(homeId: Long) {
            tuyaHomeId = homeId
        }
    }

    /**
     * Polling subscription from reInitPlugDevice. It is disposed at the next reInitPlugDevice,
     * once init has run, and in onPause.
     */
    var initDisposable: Disposable? = null
    var plugControllerUtils: PlugControllerUtils = PlugControllerUtils()
    /**
     * This class only ever sets this flag to true, in onResume.
     */
    var isOnResume:Boolean = false

    /**
     * The binding is inflated without attaching to the container. initView runs before
     * initListener, and the name stays blank if setBaseInfo has not yet supplied a cached device
     * id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPlugAtMultipleVideoBinding
            .inflate(inflater, container, false)
        initView()
        initListener()
        return binding.root
    }

    protected fun initView() {
        updatePlugName()
    }

    private fun updatePlugName(){
        // If there is no cached device for the id, including a null id, the method returns and the
        // previous name text is kept.
        var tuyaDeviceBean = SPTuyaDevice.getTuyaDeviceByDevId(tuyaDevId)?:return
        binding.tvPlugName.text = tuyaDeviceBean!!.name
    }

    protected fun initListener() {
        // Returning true consumes the long press, so no click follows. The auto-hide timer
        // restarts, so an open menu stays open another 10 seconds.
        binding.llPlugInfo.setOnLongClickListener {
            PowerStripOptionActivity02.start(requireContext(),tuyaDevId,deviceIdInDravaFen,deviceName)
            hideOptionDelay()
            true
        }
        // Each switch tap also restarts the 10 second auto-hide countdown before forwarding the
        // command.
        binding.ivSwitchUsb.setOnClickListener {
            hideOptionDelay()
            plugControllerUtils.switchPlugUsb()
        }
        binding.ivSwitch1.setOnClickListener {
            hideOptionDelay()
            plugControllerUtils.switchPlug1()
        }
        binding.ivSwitch2.setOnClickListener {
            hideOptionDelay()
            plugControllerUtils.switchPlug2()
        }
        binding.ivSwitchTotal.setOnClickListener {
            hideOptionDelay()
            plugControllerUtils.switchPlugTotal()
        }
        binding.llMore.setOnClickListener {
            showMoreOptions()
        }
        // viewHide is only visible while the menu is open, so tapping it closes the menu early.
        binding.viewHide.setOnClickListener {
            hideOption()
        }
    }

    private fun showMoreOptions() {
        if (leftInAnimationSet == null) {
            leftInAnimationSet = AnimationSet(true)
            // fromX -1 means one own width to the left and toX 0 is the normal place, so the view
            // slides in from the left over 500 ms. Y stays fixed.
            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            translateAnimation.duration = 500
            leftInAnimationSet!!.addAnimation(translateAnimation)
        }
        if (leftOutAnimationSet == null) {
            leftOutAnimationSet = AnimationSet(true)
            // The reverse of the in-slide: from its place to one width left, also over 500 ms.
            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            translateAnimation.duration = 500
            leftOutAnimationSet!!.addAnimation(translateAnimation)
        }
        // The more button slides out while the menu slides in. The menu is made visible at once so
        // its slide is seen, and the more button is hidden only after the matching 500 ms.
        binding.llMore.startAnimation(leftOutAnimationSet)
        binding.llPlugOptionMenu.startAnimation(leftInAnimationSet)
        binding.llPlugOptionMenu.visibility = View.VISIBLE
        binding.viewHide.visibility = View.VISIBLE
        hideOptionDelay()
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong: Long? ->
                binding.llMore.visibility = View.INVISIBLE
            }
    }

    /**
     * Disposing the earlier timer means only the latest interaction counts. A tap at 0 s and
     * another at 7 s close the menu at 17 s, not at 10 s.
     */
    private fun hideOptionDelay() {
        if (hideOptionDisposable != null) {
            if (!hideOptionDisposable!!.isDisposed) {
                hideOptionDisposable!!.dispose()
            }
        }
        hideOptionDisposable = Observable.timer(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong: Long? ->
                hideOption()
            }
    }

    /**
     * Plays the opening slides with roles swapped, so the more button slides back in and the menu
     * slides out. If the menu was never opened, both sets are null and nothing animates.
     */
    private fun hideOption() {
        leftInAnimationSet?.let { binding.llMore.startAnimation(it) }
        leftOutAnimationSet?.let { binding.llPlugOptionMenu.startAnimation(it) }
        if (hideOptionDisposable != null) {
            hideOptionDisposable!!.dispose()
            hideOptionDisposable = null
        }
        binding.llMore.visibility = View.VISIBLE
        binding.viewHide.visibility = View.GONE
        // The menu is hidden only after 500 ms, so its slide-out is still seen before it
        // disappears.
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong: Long? ->
                binding.llPlugOptionMenu.visibility = View.INVISIBLE
            }
    }

    override fun onResume() {
        super.onResume()
        // post waits until the menu has been laid out. Its height is then set to 16:9 of the
        // screen width minus 8 dp on each side. With a 1080 px screen at 3x density: 1080 - 48 =
        // 1032, and 1032 * 9 / 16 = 580.5, which becomes 580 px.
        binding.llPlugOptionMenu.post { //------------- 菜单的动态尺寸 -----------------
            val param = binding.llPlugOptionMenu.layoutParams
            param.height =
                ((ScreenUtils.getScreenW(context) - ScreenUtils.dp2px(context, 8f) * 2) * 9 / 16f).toInt()
            binding.llPlugOptionMenu.requestLayout()
        }
        // The flag is set before reInitPlugDevice, so the poll's first tick at delay 0 already
        // passes and init happens at once.
        isOnResume = true
        updatePlugName()
        reInitPlugDevice()
    }

    override fun onPause() {
        super.onPause()
        // Stops a poll that has not fired yet before the device is released, so initDevice cannot
        // run after pause.
        initDisposable?.dispose()
        destroyPlugDevice()
    }

    fun reInitPlugDevice() {
        // Cancels any earlier poll so repeated calls never stack subscriptions.
        initDisposable?.dispose()
        val tuyaDeviceBean = plugControllerUtils.getTuyaPlugInCacheByTuyaDevId(tuyaDevId)

        // 没有孩子或者该孩子没有插排
        if (StringUtil.isEmpty(childId) || tuyaDeviceBean == null) {
            Log.i(TAG, "该孩子没有插排，显示卡片页面")
            // With no child or no cached plug, any device set up earlier is released and no poll
            // starts.
            plugControllerUtils.destroyDevice()
            return
        }

        // 否则，每500ms轮询一次，等到onResume()之后再初始化插排
        initDisposable =  Observable.interval(0, 500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // interval(0, 500) ticks at once and then every 500 ms on the main thread, until
                // isOnResume is true.
                if (isOnResume) {
                    Log.i(TAG, "plug 所在Fragment 已经 onResume 可以初始化插排")

                    deviceName=tuyaDeviceBean.name
                    Log.i(TAG, "该孩子有插排，执行初始化插排操作")
                    // Both empty lambdas mean this card does nothing extra on those two outcomes
                    // of initDevice.
                    plugControllerUtils.initDevice(tuyaDeviceBean.devId,
                        {
                        },
                        {
                        },
                        iPlugViewCallback, iPlugTimerViewCallback)
                    // Disposing inside the tick ends the poll, so initDevice runs once per
                    // reInitPlugDevice.
                    initDisposable?.dispose()
                } else {
                    Log.i(TAG, "cameraView 所在Fragment 还未 onResume 不可预览，500ms 轮询检测")
                }
            }

    }

    /**
     * Only stores the id. It takes effect at the next reInitPlugDevice, for example on the next
     * onResume.
     */
    fun setChildId(childId: String?) {
        this.childId = childId
    }

    fun destroyPlugDevice(){
        plugControllerUtils.destroyDevice()
    }

    /**
     * Only stores the ids and does not refresh views. onResume reads them through updatePlugName
     * and reInitPlugDevice. childName is stored but not read in this class.
     */
    fun setBaseInfo(childId: String?, childName: String?,tuyaDevId: String?,deviceIdInDravaFen: String?) {
        this.childId = childId
        this.childName = childName
        this.tuyaDevId = tuyaDevId
        this.deviceIdInDravaFen = deviceIdInDravaFen
    }
}
