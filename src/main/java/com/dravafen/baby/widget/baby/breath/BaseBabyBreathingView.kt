/*
 * Renders one baby monitor's breathing reading into a layout that a subclass picks, and drives two
 * endless animations: a 3 s scale pulse on the breath icon and a 3 s alpha blink on the wear-check
 * icon. Setting devId chooses the breathing or activity panel by firmware version. deviceInfo and
 * babySettingInfo read that device's state from DravafenGlobalViewModel on every access, so devId
 * must be set before showBreathRate runs. showBreathRate works through online state, alert
 * settings, wear state and the reading to set visibility, text and colors. Attach and detach pause
 * and resume the animations.
 */
package com.dravafen.baby.widget.baby.breath

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dravafen.baby.R
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.main2.baby.bind.BabyBindSelectActivity
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.BabyVersionUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Views are found by id in the subclass layout. An id missing there leaves its field null, and the
 * code reaches these fields only through ?. so such views are just skipped.
 */
abstract class BaseBabyBreathingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), IBreathView {
    private val TAG = "BabyBreathingView"

    /**
     * Called from this class's init block, before any property initializers in a subclass have
     * run, so an implementation must return a constant and not read its own fields.
     */
    protected abstract fun getLayoutId(): Int

    /**
     * Every assignment, even of the same value, runs initView again. initView reads deviceInfo,
     * which uses devId!!, so assigning null throws.
     */
    var devId: String? = null
        set(value) {
            field = value
            initView()
        }

    /**
     * Resolved once at construction from the view's context and reused for every later state
     * change.
     */
    protected var txColor1: Int = ContextCompat.getColor(context, R.color.tx_color_1)
    protected var txColor2: Int = ContextCompat.getColor(context, R.color.tx_color_2)
    protected var txColor3: Int = ContextCompat.getColor(context, R.color.tx_color_3)
    protected var txColor4: Int = ContextCompat.getColor(context, R.color.tx_color_4)

    protected var tvBreathCount: TextView? = null
    protected var tvBelow: TextView? = null
    protected var ivActive: ImageView? = null
    protected var pbLoadBreath: ProgressBar? = null
    protected var tvBreathUnit: TextView? = null
    protected var ivWearCheck: ImageView? = null
    protected var ivBreathIcon: ImageView? = null
    protected var llBabyData: ViewGroup? = null
    protected var tvLastBreathingAlarmTime: TextView? = null
    protected var tvLastActiveAlarmTime: TextView? = null
    var llBreathing: ViewGroup? = null
    var llActivity: ViewGroup? = null
    private var breathAnimatorSet: AnimatorSet? = null
    private var wearAnimator: ObjectAnimator? = null
    /**
     * These two flags hold whether each animation was running when the view was detached, so
     * onAttachedToWindow restarts only those.
     */
    private var breathWasRunning = false
    private var wearWasRunning = false

    init {
        inflate(context, getLayoutId(), this)
        tvBreathCount = findViewById(R.id.tv_breath_count1)
        tvBelow = findViewById(R.id.tv_below)
        ivActive = findViewById(R.id.iv_breath_status)
        pbLoadBreath = findViewById(R.id.pb_breath)
        tvBreathUnit = findViewById(R.id.tv_breath_unit)
        ivWearCheck = findViewById(R.id.iv_wear_check)
        ivBreathIcon = findViewById(R.id.iv_breath_icon)
        llBabyData = findViewById(R.id.ll_baby_data)
        tvLastBreathingAlarmTime = findViewById(R.id.tv_breathing_alarm_last_update_time)
        tvLastActiveAlarmTime = findViewById(R.id.tv_activity_alarm_last_update_time)
        llBreathing = findViewById(R.id.ll_breathing)
        llActivity = findViewById(R.id.ll_activity)

        // breathAnimatorSet is always null here, so this block depends only on whether the layout
        // has the breath icon. Both axes go 1 → 0.8 → 1 over 3000 ms together and repeat forever.
        if (breathAnimatorSet == null && ivBreathIcon != null) {
            breathAnimatorSet = AnimatorSet()
            val xAnimator = ObjectAnimator.ofFloat(ivBreathIcon, "scaleX", 1f, 0.8f, 1f)
            xAnimator.repeatCount = ValueAnimator.INFINITE
            xAnimator.duration = 3000
            val yAnimator = ObjectAnimator.ofFloat(ivBreathIcon, "scaleY", 1f, 0.8f, 1f)
            yAnimator.repeatCount = ValueAnimator.INFINITE
            yAnimator.duration = 3000
            breathAnimatorSet?.play(xAnimator)?.with(yAnimator)
            breathAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                }

                // cancel() is how every state stops the pulse, so the icon is reset to full size
                // instead of staying mid-shrink. onAnimationEnd needs no reset.
                override fun onAnimationCancel(animation: Animator) {
                    ivBreathIcon?.scaleX = 1f
                    ivBreathIcon?.scaleY = 1f
                }
            })
        }

        if (wearAnimator == null) {
            // Fades the wear-check icon 1 → 0 → 1 every 3000 ms, repeating forever. It runs only
            // while the un-worn icon is shown.
            wearAnimator = ObjectAnimator.ofFloat(ivWearCheck, "alpha", 1f, 0f, 1f)
            wearAnimator?.repeatCount = ValueAnimator.INFINITE
            wearAnimator?.duration = 3000
        }
    }

    /**
     * Firmware starting with "4." shows only the activity panel and sets the lite flag in
     * BabyBindSelectActivity to true. Every other case, including unknown info, shows the
     * breathing panel and sets it to false.
     */
    protected open fun initView() {
        if (firmwareVersionIs4()) {
            llBreathing?.visibility = GONE
            llActivity?.visibility = VISIBLE
            BabyBindSelectActivity.setBabyLite(true)
        } else {
            llBreathing?.visibility = VISIBLE
            llActivity?.visibility = GONE
            BabyBindSelectActivity.setBabyLite(false)
        }
    }

    /**
     * For example, "4.2.1" gives true, while "14.0" or a null version gives false.
     */
    private fun firmwareVersionIs4(): Boolean {
        val currentInfo = deviceInfo
        return if (currentInfo != null && currentInfo.firmwareVersion != null && currentInfo
                .firmwareVersion.startsWith("4.")
        ) {
            true
        } else false
    }

    /**
     * Looked up fresh each time, with no caching, so repeated reads in one call may see newer
     * data.
     */
    protected val deviceInfo: DeviceBasicInfoEntity?
        protected get() = DravafenGlobalViewModel.babyViewModel(devId!!).currentInfo

    protected val babySettingInfo: BabyDeviceSettingResponse.DeviceSettingBean?
        protected get() = DravafenGlobalViewModel.deviceSettingViewModel(devId!!).settingLiveData.getValue()

    /**
     * Holds the 500 ms blink sequence shown when the baby starts wearing the device. While it is
     * non-null and not disposed, the wear branches leave the icon and data panel alone so the
     * sequence is not cut short.
     */
    private var wearCheckAnimationDisposable: Disposable? = null

    //记录上一次的是否佩戴
    private var isWear = -1

    /**
     * Counts ticks of the blink sequence and is reset to 0 when a sequence starts and when it
     * ends.
     */
    private var animationCount = 0
    override fun showBreathRate(isOnline: Boolean, breathCount: Int, isWear: Int) {
        Log.d(
            TAG,
            "onBreathingChange: 处理呼吸频率值 $breathCount 佩戴检测 $isWear"
        )
        // If either the device info or the settings are missing, no view is touched and the
        // previous display stays.
        if (deviceInfo == null ||
            babySettingInfo == null
        ) {
            return
        }
        // Resets to a neutral gray "--" baseline so that each branch below only has to change what
        // differs from it.
        ivActive?.visibility = GONE
        ivActive?.clearAnimation()
        pbLoadBreath?.visibility = GONE
        tvBreathCount?.visibility = VISIBLE
        tvBreathCount?.setTextColor(txColor4)
        ivBreathIcon?.visibility = VISIBLE
        ivBreathIcon?.setColorFilter(txColor4)
        tvBreathUnit?.visibility = GONE
        tvBelow?.visibility = GONE
        if (isOnline) {
            // With alerts off, this returns before the wear handling and before this.isWear is
            // updated.
            if (babySettingInfo?.on_alert == 0) {
                tvBreathCount?.text = "--"
                tvBreathCount?.setTextColor(txColor4)
                breathAnimatorSet?.cancel()
                return
            }
            // Device type 6 is gated by breath_check, and every other type by null_breath_alert.
            val isOpenBreathCheck = if (deviceInfo!!.dravafenDeviceType == 6) {
                babySettingInfo?.breath_check == 1
            } else {
                babySettingInfo?.null_breath_alert == 1
            }
            if (!isOpenBreathCheck) {
                showBreathOff()
                breathAnimatorSet?.cancel()
                return
            }
            val deviceBean: DeviceBean? = DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo)
            // Wear checking is skipped for isBaby4 devices and for versions that showWearCheck
            // rejects. Both paths hide the icon and show the data panel.
            if (deviceBean?.isBaby4 != true) {
                val versionUtils = BabyVersionUtils.getInstance()
                if (versionUtils.showWearCheck(deviceInfo!!.devId.toString(), true)) {
                    // Not worn: a fever flag shows "--" and returns without recording this wear
                    // state. Otherwise, unless a blink sequence is running, the un-worn icon
                    // replaces the data and starts blinking.
                    if (isWear == 0) {
                        if (deviceBean?.isFever == true) {
                            tvBreathCount?.text = "--"
                            tvBreathCount?.setTextColor(txColor4)
                            return
                        } else {
                            if (wearCheckAnimationDisposable == null || wearCheckAnimationDisposable!!.isDisposed) {
                                Log.i("wear_check", "未佩戴：满足版本要求，未佩戴情况下，直接显示佩戴检测图标 呼吸值：$breathCount")
                                ivWearCheck?.setImageResource(R.mipmap.ic_baby_remind_un_wear)
                                ivWearCheck?.visibility = VISIBLE
                                llBabyData?.visibility = INVISIBLE
                                if (wearAnimator?.isRunning == false) {
                                    wearAnimator?.start()
                                }
                            }
                        }
                    } else if (isWear == 1) {
                        //由未佩戴变成佩戴，执行动画
                        if (this.isWear != isWear && this.isWear != -1) {
                            wearAnimator?.cancel()
                            ivWearCheck?.alpha = 1f
                            ivWearCheck?.setImageResource(com.dravafen.baby.R.mipmap.ic_baby_remind_wear)
                            llBabyData?.visibility = INVISIBLE
                            ivWearCheck?.visibility = VISIBLE
                            if (wearCheckAnimationDisposable == null || wearCheckAnimationDisposable!!.isDisposed) {
                                animationCount = 0
                                // Ticks every 500 ms on the main thread. The icon starts visible,
                                // and ticks 1–6 toggle it: gone, visible, and so on, ending
                                // visible. Tick 7 (count 7 > 6) disposes the sequence and restores
                                // the data panel, about 3.5 s after it began.
                                wearCheckAnimationDisposable = Observable.interval(
                                    500,
                                    500,
                                    TimeUnit.MILLISECONDS
                                )
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        animationCount++
                                        if (animationCount > 6) {
                                            animationCount = 0
                                            wearCheckAnimationDisposable?.dispose()
                                            llBabyData?.visibility = VISIBLE
                                            ivWearCheck?.visibility = GONE
                                        } else {
                                            llBabyData?.visibility = INVISIBLE
                                            if (ivWearCheck != null && ivWearCheck?.visibility == VISIBLE) {
                                                ivWearCheck?.visibility = GONE
                                            } else {
                                                ivWearCheck?.visibility = VISIBLE
                                            }
                                        }
                                    }, {
                                        it.printStackTrace()
                                    })
                            }
                        } else {
                            // Steady wearing: restore the normal view only if no transition
                            // sequence is still playing.
                            if (wearCheckAnimationDisposable == null || wearCheckAnimationDisposable!!.isDisposed) {
                                wearAnimator?.cancel()
                                llBabyData?.visibility = VISIBLE
                                ivWearCheck?.visibility = GONE
                            }
                        }
                    } else {
                        // Any wear value other than 0 or 1 hides the icon.
                        Log.i("wear_check", "不满足条件，不显示佩戴图标 呼吸值：$breathCount")
                        ivWearCheck?.visibility = GONE
                        llBabyData?.visibility = VISIBLE
                    }
                } else {
                    Log.i("wear_check", "不满足版本要求，不显示佩戴检测图标 呼吸值：$breathCount")
                    ivWearCheck?.visibility = GONE
                    llBabyData?.visibility = VISIBLE
                    wearAnimator?.cancel()
                }
            } else {
                Log.i("wear_check", "呼吸检测关闭，不显示")
                ivWearCheck?.visibility = GONE
                llBabyData?.visibility = VISIBLE
            }
            // Recorded only when the flow gets this far. The early returns above keep the older
            // value.
            this.isWear = isWear
            when (breathCount) {
                // 222 and 223 show a gray "--" and stop the pulse. They are also excluded from the
                // color and animation step below.
                222, 223 -> {
                    tvBreathCount?.text = "--"
                    tvBreathCount?.setTextColor(txColor4)
                    breathAnimatorSet?.cancel()
                }
                // 251 swaps the number for the progress bar. The count text is INVISIBLE, so the
                // later start check does not pulse the icon.
                251 -> {
                    ivBreathIcon?.visibility = GONE
                    ivActive?.visibility = GONE
                    pbLoadBreath?.visibility = VISIBLE
                    tvBreathCount?.visibility = INVISIBLE
                    breathAnimatorSet?.cancel()
                }
                // 255 shows a movement image instead of the number. The FDA area uses a different
                // image resource.
                255 -> {
                    ivBreathIcon?.visibility = GONE
                    if (LanguageActivity.isFDAArea()) {
                        ivActive?.setImageResource(R.mipmap.ic_waggle_movement)
                    } else {
                        ivActive?.setImageResource(R.mipmap.ic_waggle)
                    }
                    ivActive?.clearAnimation()
                    ivActive?.visibility = VISIBLE
                    tvBreathCount?.visibility = INVISIBLE
                    breathAnimatorSet?.cancel()
                }
                else -> {
                    // Any other value is shown as a number in txColor2 with its unit.
                    ivActive?.clearAnimation()
                    tvBreathCount?.text = breathCount.toString()
                    tvBreathCount?.setTextColor(txColor2)
                    ivBreathIcon?.visibility = VISIBLE
                    tvBreathUnit?.visibility = VISIBLE
                }
            }
            // Values of 5 or below, zero and negatives included, display as "< 5" with an
            // alarm-colored icon and no pulse. For example, 3 shows "<" then "5".
            if (breathCount <= 5) {
                breathAnimatorSet?.cancel()
                tvBelow?.text = "<"
                tvBelow?.visibility = VISIBLE
                tvBreathCount?.text = "5"
                ivBreathIcon?.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.sense_alarm
                    )
                )
            } else if (breathCount != 222 && breathCount != 223) {
                tvBelow?.visibility = GONE
                ivBreathIcon?.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.brand_color
                    )
                )
                if (breathAnimatorSet != null) {
                    if (!breathAnimatorSet!!.isRunning) {
                        if (tvBreathCount?.visibility == VISIBLE) {
                            breathAnimatorSet!!.start()
                        }
                    }
                }
            }
            // FDA area replaces numbers with words. For example, 3 becomes movement_slow and 20
            // becomes fda_normal, while a "--" from 222/223 is kept. The unit is always hidden.
            if (LanguageActivity.isFDAArea()) {
                tvBreathUnit?.visibility = GONE
                if (breathCount <= 5) {
                    tvBelow?.visibility = GONE
                    tvBreathCount?.text =
                        AppContext.getAppContext().getString(R.string.movement_slow)
                } else {
                    if (!TextUtils.equals("--", tvBreathCount?.text.toString())) {
                        tvBreathCount?.text =
                            AppContext.getAppContext().getString(R.string.fda_normal)
                    }
                }
            }
        } else {
            // Offline shows a gray "--" and stops the pulse but leaves the wear icon as it was.
            tvBreathCount?.text = "--"
            tvBreathCount?.setTextColor(txColor4)
            breathAnimatorSet?.cancel()
        }
    }

    /**
     * Resets to the gray "--" state with a visible icon. The wear icon and data panel are not
     * changed.
     */
    override fun showNoValue() {
        tvBreathCount?.visibility = VISIBLE
        tvBreathCount?.text = "--"
        tvBreathCount?.setTextColor(txColor4)
        ivBreathIcon?.visibility = VISIBLE
        ivBreathIcon?.setColorFilter(txColor4)
        breathAnimatorSet?.cancel()
        ivActive?.visibility = GONE
        ivActive?.clearAnimation()
        pbLoadBreath?.visibility = GONE
        tvBelow?.visibility = GONE
        tvBreathUnit?.visibility = GONE
    }

    /**
     * Hides the breath icon and shows the localized "off" text in txColor2 instead of the reading.
     */
    override fun showBreathOff() {
        ivBreathIcon?.visibility = GONE
        ivBreathIcon?.setColorFilter(txColor4)
        tvBreathCount?.text = context.getString(R.string.off)
        tvBreathCount?.setTextColor(txColor2)
        ivActive?.visibility = GONE
        pbLoadBreath?.visibility = GONE
        tvBelow?.visibility = GONE
        tvBreathUnit?.visibility = GONE
        breathAnimatorSet?.cancel()
    }

    /**
     * Restarts only the animations that were running at detach, then clears the flags so a later
     * attach without a detach starts nothing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (wearWasRunning) {
            wearAnimator?.start()
        }
        if (breathWasRunning) {
            breathAnimatorSet?.start()
        }
        wearWasRunning = false
        breathWasRunning = false
    }

    override fun onDetachedFromWindow() {
        // The flags must be read before cancel(), because cancel() stops the animations and
        // isRunning then reads false. Cancelling the pulse also resets its scale through the
        // listener.
        wearWasRunning = wearAnimator?.isRunning == true
        breathWasRunning = breathAnimatorSet?.isRunning == true
        wearAnimator?.cancel()
        breathAnimatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * A null or empty time makes the label INVISIBLE, which keeps its layout space and leaves its
     * old text. Otherwise the given text is shown.
     */
    fun updateBreathingAlarmTime(alarmTime: String?) {
        if (alarmTime == null || alarmTime.isEmpty()) {
            tvLastBreathingAlarmTime?.visibility = INVISIBLE
        } else {
            tvLastBreathingAlarmTime?.visibility = VISIBLE
            tvLastBreathingAlarmTime?.text = alarmTime
        }
    }

    /**
     * Same rule as the breathing alarm time, applied to the activity alarm label.
     */
    fun updateActiveAlarmTime(alarmTime: String?) {
        if (alarmTime == null || alarmTime.isEmpty()) {
            tvLastActiveAlarmTime?.visibility = INVISIBLE
        } else {
            tvLastActiveAlarmTime?.visibility = VISIBLE
            tvLastActiveAlarmTime?.text = alarmTime
        }
    }
}
