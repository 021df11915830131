/*
 * Shows a baby device's temperature alert settings and sends each change the user makes back
 * through BabyModel.updateBabyPreference. updateUI repaints every control from the shared setting
 * object. It picks one of two layouts, as isTemperatureOld decides from the firmware version: an
 * older one with a single range slider, or a newer one with separate high and low switches and
 * seek bars. Each listener builds a fresh SettingItemRequest holding only the changed fields,
 * stores it in currentRequest, then subscribes an observer to the update call. updateCache copies
 * currentRequest into setting before handing over to the base class, so the request must be stored
 * before the update call is made.
 */
package com.dravafen.baby.setting.monitor.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import org.aspectj.lang.JoinPoint
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.layout.databinding.ActivityTemperatureSettingBinding
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.setting.monitor.BaseBabySettingActivity
import com.dravafen.baby.setting.monitor.ISetItemAPI.ITemperatureAPI
import com.dravafen.baby.setting.monitor.TemperatureConfig
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.utils.BabyVersionUtils
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.widget.RangeProgressSeekBar
import com.dravafen.baby.widget.WrapperFloatSeekBar
import com.dravafen.baby.widget.WrapperSeekBar
import com.dravafen.net.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

/**
 * Each ITemperatureAPI method below handles one kind of control change, and every one of them
 * calls startTimeout before building its request.
 */
class BabyTemperatureSettingActivity : BaseBabySettingActivity<ActivityTemperatureSettingBinding>(),
    ITemperatureAPI {
    /**
     * Merges the last stored request into setting: any field left null in currentRequest keeps its
     * stored value, so a request that only set quilt_sensitivity changes nothing else. If no
     * request is stored, only super.updateCache runs.
     */
    override fun updateCache() {
        currentRequest?.run {
            t_alert?.let { setting!!.t_alert = it.toInt() }
            null_quilt_alert?.let { setting!!.null_quilt_alert = it.toInt() }
            quilt_sensitivity?.let { setting!!.quilt_sensitivity = it.toInt() }
            tl_alert?.let { setting!!.tl_alert = it.toInt() }
            // On old firmware tl_alert is not sent but derived from t_low itself. For example,
            // t_low 0 gives tl_alert 0 and t_low 20 gives tl_alert 1. t_low is stored either way.
            t_low?.let {
                // 老版本以 0 表示关闭低温报警
                if (isTemperatureOld()) {
                    if (it.toFloat() == 0f) {
                        setting!!.tl_alert = 0
                    } else {
                        setting!!.tl_alert = 1
                    }
                }
                setting!!.t_low = it.toFloat()
            }


            th_alert?.let { setting!!.th_alert = it.toInt() }
            // Same derivation for the high side: t_high 255 gives th_alert 0, and any other value
            // gives 1.
            t_high?.let {
                // 老版本以 255 表示关闭高温报警
                if (isTemperatureOld()) {
                    if (it.toFloat() == 255f) {
                        setting!!.th_alert = 0
                    } else {
                        setting!!.th_alert = 1
                    }
                }
                setting!!.t_high = it.toFloat()
            }
            t_check?.let { setting!!.t_check = it.toInt() }
        }
        super.updateCache()
    }

    override fun initViewBinding(): ActivityTemperatureSettingBinding {
        return ActivityTemperatureSettingBinding.inflate(layoutInflater)
    }

    /**
     * updateUI dereferences setting with !!, so setting must already be loaded when the view is
     * first built.
     */
    override fun initView() {
        setTitle(getString(R.string.title_temperature))
        showBack(true)
        updateUI()
    }

    /**
     * super.initEvent runs first. Each listener then routes one control to the matching
     * ITemperatureAPI method.
     */
    override fun initEvent() {
        super.initEvent()

        binding?.let {
            it.highAlert.setOnCheckedListener {
                switchHigh(it)
            }

            it.lowAlert.setOnCheckedListener {
                switchLow(it)
            }

            it.dropAlert.setOnCheckedListener {
                switchDrop(it)
            }

            // These literal symbols are the same strings that updateUI compares against
            // currentUnit.
            it.rbTypeC.setOnClickListener {
                setTempUnit("℃")
            }
            it.rbTypeF.setOnClickListener {
                setTempUnit("℉")
            }

            // updateUI loads these bars with CtoF of the stored threshold, and the threshold
            // setters send FtoC1 of the bar value. The bars therefore hold the converted form
            // while setting holds the stored one.
            it.highSeekBar.setValueChangeListener(object :
                WrapperFloatSeekBar.ValueChangeListener {
                override fun onValueChanged(value: Float) {
                    setHighThreshold(value)
                }
            })
            it.lowSeekBar.setValueChangeListener(object : WrapperFloatSeekBar.ValueChangeListener {
                override fun onValueChanged(value: Float) {
                    setLowThreshold(value)
                }

            })

            // In ℉ the bar runs 2..10 in steps of 2, so a count of 6 uploads quilt_sensitivity 3.
            // In ℃ it runs 1..5 and the count is uploaded as it is.
            it.dropSeekBar.setValueChangeListener(object :
                WrapperSeekBar.ValueChangeListener {
                override fun onValueChanged(count: Int) {
                    // ℉ 下进度为实际值的两倍，上传时除以 2
                    val uploadValue =
                        if (TemperatureUnitSetUtil.getInstance().currentUnit == "℉")
                            count / 2
                        else
                            count
                    setDropThreshold(uploadValue)
                }

                // While dragging, only the label text is rewritten. No request is sent until
                // onValueChanged.
                override fun onValueChanging(count: Int) {
                    formatMsg(
                        it.tvCurrentValue,
                        String.format(
                            getString(R.string.function_baby_temperature_subtitle_prompt),
                            count
                        ),
                        "$count°"
                    )
                }
            })

            it.tempAlert.setOnCheckedListener {
                switchTemperatureAlert(it)
            }

            it.rpsbTempOld.setOnProgressChangedListener(object :
                RangeProgressSeekBar.OnProcessChangedListener {
                override fun onProgressChangeEnd(
                    startValue: Float,
                    endValue: Float,
                    isSChange: Boolean
                ) {
                    // The slider's end stops act as off markers. In ℃, a start of 15 becomes 0
                    // (low alert off) and an end of 43 becomes 255 (high alert off). In ℉ the
                    // stops are 59 and 109.4. For example, ℃ 15..30 sends setThresholdOld(0,
                    // getFormatTempToUploadServer(30)).
                    var sValue = startValue
                    var eValue = endValue
                    val unit = it.rpsbTempOld.unit
                    if (TextUtils.equals("℃", unit)) {
                        if (startValue == 15f) {
                            sValue = 0f
                        }
                        eValue = if (eValue == 43f) {
                            255f
                        } else eValue
                    } else {
                        if (startValue == 59f) {
                            sValue = 0f
                        }
                        eValue = if (eValue == 109.4f) {
                            255f
                        } else eValue
                    }
                    // The markers 0 and 255 pass through unconverted. Every other end is converted
                    // from the raw startValue or endValue.
                    setThresholdOld(
                        if (sValue == 0f) sValue else TemperatureUnitSetUtil.getInstance()
                            .getFormatTempToUploadServer(startValue),
                        if (eValue == 255f) eValue else TemperatureUnitSetUtil.getInstance()
                            .getFormatTempToUploadServer(
                                endValue
                            )
                    )
                }

                // Intermediate progress is ignored, so only onProgressChangeEnd sends a request.
                override fun onProgressChanged(progress: Int) {

                }

            })

            // One TemperatureTextPolicy instance is shared by the high and low bars below.
            val textPolicy=TemperatureTextPolicy()
            // These listeners act only when isChecked is true, so the button being turned off
            // sends no second setTempMode.
            it.rbTypeFeeling.setOnCheckedChangeListener {  twButtonView, isChecked ->
                if (isChecked){
                    setTempMode(0)
                }
            }
            it.rbTypeSkin.setOnCheckedChangeListener { twButtonView, isChecked ->
                if (isChecked){
                    setTempMode(1)
                }
            }

            it.highSeekBar.setTextPolicy(textPolicy)
            it.lowSeekBar.setTextPolicy(textPolicy)
        }

    }

    /**
     * Rebuilds every control from setting and TemperatureUnitSetUtil. initView calls it, and so do
     * both outcomes of setTempUnit.
     */
    override fun updateUI() {
        super.updateUI()
        // 总开关
        binding?.tempAlert?.setChecked(setting!!.t_alert == 1)
        // 最高
        if (isTemperatureOld()) {
            binding?.highAlert?.setChecked(setting!!.t_high != 255f)
        } else {
            binding?.highAlert?.setChecked(setting!!.th_alert == 1)

        }
        // The seek bar appears only when the switch ended up checked. Its progress is CtoF of the
        // stored threshold.
        if (binding?.highAlert?.isChecked == true) {
            binding?.highSeekBar?.visibility = View.VISIBLE
            binding?.highSeekBar?.progress = FtoCUtils.CtoF(setting!!.t_high).toFloat()
        } else {
            binding?.highSeekBar?.visibility = View.GONE
        }
        // 最低
        if (isTemperatureOld()) {
            // Old firmware marks the low alert off with t_low 0.
            binding?.lowAlert?.setChecked(setting!!.t_low != 0f)
        } else {
            binding?.lowAlert?.setChecked(setting!!.tl_alert == 1)
        }
        if (binding?.lowAlert?.isChecked == true) {
            binding?.lowSeekBar?.visibility = View.VISIBLE
            binding?.lowSeekBar?.progress = FtoCUtils.CtoF(setting!!.t_low).toFloat()
        } else {
            binding?.lowSeekBar?.visibility = View.GONE
        }
        // 新老版本区分
        if (isTemperatureOld()) {// 老版本
            binding?.tvTempAlertTitle?.text =
                getString(R.string.function_baby_temperature_title)
            binding?.llHigh?.visibility = View.GONE
            binding?.llLow?.visibility = View.GONE
            if (setting!!.t_alert == 1) {
                binding?.rpsbTempOld?.visibility = View.VISIBLE
            } else {
                binding?.rpsbTempOld?.visibility = View.GONE
            }
            // Any exception from conversion or slider setup is logged and swallowed, so the rest
            // of updateUI still runs.
            try {
                val minTemp: Float =
                    TemperatureUnitSetUtil.getInstance().getFormatTemperatureToShow(setting!!.t_low)
                val maxTemp: Float =
                    TemperatureUnitSetUtil.getInstance().getFormatTemperatureToShow(setting!!.t_high)
                // 设置页范围：℃(15-43)  ℉(59-109.4)
                if (TextUtils.equals(
                        "℃",
                        TemperatureUnitSetUtil.getInstance().currentUnit
                    )
                ) {// 摄氏度下
                    binding?.rpsbTempOld?.initData(
                        15f, 43f, 5f, "℃",
                        minTemp, maxTemp
                    )
                } else {
                    binding?.rpsbTempOld?.initData(
                        59f, 109.4f, 9f, "℉",
                        minTemp, maxTemp
                    )
                }
                binding?.rpsbTempOld?.setsValue(minTemp, maxTemp)
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    "updateView: 基站温度设置报错",
                    e
                )
            }

        } else {// 新版本
            binding?.tvTempAlertTitle?.text =
                getString(R.string.str_baby_setting_temperature_alerts)
            binding?.rpsbTempOld?.visibility = View.GONE

            if (setting!!.t_alert == 1) {
                binding?.llHigh?.visibility = View.VISIBLE
                binding?.llLow?.visibility = View.VISIBLE
            } else {
                binding?.llHigh?.visibility = View.GONE
                binding?.llLow?.visibility = View.GONE
            }
        }


        // 沥陷报警
        binding?.dropAlert?.setChecked(setting!!.null_quilt_alert == 1)
        // In ℉ the bar shows twice the stored value, the reverse of the halving in the dropSeekBar
        // listener. For example, quilt_sensitivity 3 shows as 6 in ℉ and 3 in ℃.
        if (binding?.dropAlert?.isChecked == true) {
            binding?.dropSeekBar?.visibility = View.VISIBLE
            binding?.tvCurrentValue?.visibility = View.VISIBLE

            if (TextUtils.equals(
                    "℉",
                    TemperatureUnitSetUtil.getInstance().currentUnit
                )
            ) {// 华氏度下
                // ℉ 下进度为实际值的两倍
                binding?.dropSeekBar?.setRange(2, 10, 2)
                binding?.dropSeekBar?.progress = setting!!.quilt_sensitivity * 2
            } else {
                binding?.dropSeekBar?.setRange(1, 5, 1)
                binding?.dropSeekBar?.progress = setting!!.quilt_sensitivity
            }

            // The label reads back the progress just set, so in ℉ it shows the doubled count.
            val count: Int = binding.dropSeekBar.progress
            formatMsg(
                binding.tvCurrentValue, String.format(
                    getString(R.string.function_baby_temperature_subtitle_prompt),
                    count
                ), "$count°"
            )
        } else {
            binding?.dropSeekBar?.visibility = View.GONE
            binding?.tvCurrentValue?.visibility = View.GONE
        }

        // The checks run in order. Baby4 and Lite devices only get their own icon and colours and
        // leave llTempMode as the layout set it. Other devices show the mode selector only for
        // firmware starting with "3.5" or "3.7".
        if (BabyModel.getInstance().isBaby4(deviceBean.id)) {
            binding?.ivFeelingTemp?.setImageResource(R.mipmap.ic_baby_feeling_temp_baby4)
            binding?.viewHigh?.setBackgroundResource(R.drawable.shape_right_r_all_baby4highcolor)
            binding?.viewHigh2?.setBackgroundResource(R.drawable.shape_right_r_all_baby4highcolor)
        } else if (BabyModel.getInstance().isBabyLite(deviceBean.id)) {
            binding?.ivFeelingTemp?.setImageResource(R.mipmap.ic_baby_feeling_temp_lite)
        } else if (deviceBean.firmware_ver.startsWith("3.5") || deviceBean.firmware_ver.startsWith(
                "3.7"
            )
        ) {// 通感温度 皮肤温度
            binding!!.llTempMode.visibility = View.VISIBLE
            binding!!.rbTypeSkin.isChecked = setting!!.t_check == 1
            binding!!.rbTypeFeeling.isChecked = setting!!.t_check == 0
        } else {
            binding!!.llTempMode.visibility = View.GONE
        }

        // 温度单位设置
        TemperatureUnitSetUtil.getInstance().currentUnit.let {
            binding?.rbTypeC?.isChecked = (it == "℃")
            binding?.rbTypeF?.isChecked = (it == "℉")
        }
        binding?.highAlert?.hideProgress()
        binding?.lowAlert?.hideProgress()
        binding?.tempAlert?.hideProgress()
        binding?.dropAlert?.hideProgress()

        // Only t_check 1 selects the skin reference row. Any other value shows the feeling row.
        if (setting!!.t_check == 1) {
            binding?.rclSkinTemp?.visibility = View.VISIBLE
            binding?.rclFeelingTemp?.visibility = View.GONE
        } else {
            binding?.rclFeelingTemp?.visibility = View.VISIBLE
            binding?.rclSkinTemp?.visibility = View.GONE
        }
        // The reference constants are ℉ values. In ℃ mode each is passed through FtoC1 before
        // display, while in ℉ mode the label reads "98.6℉" as it stands.
        if (TextUtils.equals(
                "℉",
                TemperatureUnitSetUtil.getInstance().currentUnit
            )
        ) {// 华氏度下
            binding?.let {
                it.tvFeelingHigh.text = "${FEELING_TEMP_HIGH_NORMAL}℉"
                it.tvSkinHigh.text = "${SKIN_TEMP_HIGH_NORMAL}℉"
                it.tvSkinLow.text = "${SKIN_TEMP_LOW_NORMAL}℉"
            }
        } else {
            binding?.let {
                it.tvFeelingHigh.text = "${FtoCUtils.FtoC1(FEELING_TEMP_HIGH_NORMAL)}℃"
                it.tvSkinHigh.text = "${FtoCUtils.FtoC1(SKIN_TEMP_HIGH_NORMAL)}℃"
                it.tvSkinLow.text = "${FtoCUtils.FtoC1(SKIN_TEMP_LOW_NORMAL)}℃"
            }
        }


    }

    companion object {
        // The log calls of this screen as the AjcClosure classes run them for LogAspect.
        @JvmStatic
        fun e_aroundBody0(activity: BabyTemperatureSettingActivity?, tag: String?, msg: String?, e: Throwable?, point: JoinPoint?): Int = Log.e(tag, msg, e)

        @JvmStatic
        fun i_aroundBody2(tag: String?, msg: String?, point: JoinPoint?): Int = Log.i(tag, msg ?: "")

        @JvmStatic
        fun e_aroundBody4(tag: String?, msg: String?, e: Throwable?, point: JoinPoint?): Int = Log.e(tag, msg, e)

        /**
         * Puts the device id under the "EXTRA_DEVICE_ID" key and starts the screen from the given
         * context.
         */
        @JvmStatic
        fun start(context: Context, deviceId: String) {
            val starter =
                Intent(context, BabyTemperatureSettingActivity::class.java).putExtra(
                    "EXTRA_DEVICE_ID",
                    deviceId
                )
            context.startActivity(starter)
        }

        /**
         * These ℉ values serve both as the reference labels in updateUI and, through FtoC1, as the
         * default high thresholds sent by switchHigh and setTempMode.
         */
        const val FEELING_TEMP_HIGH_NORMAL = 98.6f
        const val SKIN_TEMP_HIGH_NORMAL = 99.5f
        const val SKIN_TEMP_LOW_NORMAL = 95f
    }

    /**
     * isModify records whether the requested state differs from the stored one and is handed to
     * the observer. On old firmware t_high alone carries the state: turning on writes the default
     * for the current t_check (0 feeling, else skin), and turning off writes 255. New firmware
     * sends th_alert instead.
     */
    override fun switchHigh(value: Boolean) {
        startTimeout()
        val isModify = Ref.BooleanRef()
        val request = SettingItemRequest()
        if (isTemperatureOld()) {
            // 最高
            if (value != (setting!!.t_high.toInt() != 255)) {
                isModify.element = true
            }
            request.t_high = if (setting!!.t_check == 0) {
                if (value) FtoCUtils.FtoC1(FEELING_TEMP_HIGH_NORMAL) else 255f
            } else {
                if (value) FtoCUtils.FtoC1(SKIN_TEMP_HIGH_NORMAL) else 255f
            }
        } else {
            // 最高
            if (value != (setting!!.th_alert == 1)) {
                isModify.element = true
            }
            request.th_alert = if (value) 1 else 0

            // 阈值为 255 时一并写入默认阈值
            if (setting!!.t_high == 255f) {
                request.t_high = if (setting!!.t_check == 0) {
                    if (value) FtoCUtils.FtoC1(FEELING_TEMP_HIGH_NORMAL) else 255f
                } else {
                    if (value) FtoCUtils.FtoC1(SKIN_TEMP_HIGH_NORMAL) else 255f
                }
            }
        }

        // currentRequest holds only the most recent request, and every setter in this class
        // overwrites it.
        currentRequest = request
        BabyModel.getInstance().updateBabyPreference(
            deviceBean.id, currentRequest
        ).retryWhen(
            RetryWhenFail(1, 1000L)
        ).subscribe(SwitchHighObserver(this, isModify, value))
    }

    /**
     * Evaluated on every call from deviceBean.firmware_ver, so each branch follows the device
     * currently loaded.
     */
    private fun isTemperatureOld() =
        BabyVersionUtils.getInstance().isBabyTemperatureSettingPolicyOld(deviceBean.firmware_ver)


    /**
     * Mirrors switchHigh with 0 as the off marker and the TemperatureConfig low defaults. For
     * example, turning the alert on while t_check is 1 sends FtoC1(SKIN_TEMP_LOW_DEFAULT).
     */
    override fun switchLow(value: Boolean) {
        startTimeout()
        val isModify = Ref.BooleanRef()
        val request = SettingItemRequest()
        if (isTemperatureOld()) {
            if (value != (setting!!.t_low.toInt() != 0)) {
                isModify.element = true
            }
            request.t_low = if (setting!!.t_check == 0) {
                if (value) FtoCUtils.FtoC1(TemperatureConfig.FEELING_TEMP_LOW_DEFAULT) else 0f
            } else {
                if (value) FtoCUtils.FtoC1(TemperatureConfig.SKIN_TEMP_LOW_DEFAULT) else 0f
            }
        } else {
            if (value != (setting!!.tl_alert == 1)) {
                isModify.element = true
            }
            request.tl_alert = if (value) 1 else 0
            // 阈值为 0 时一并写入默认阈值
            if (setting!!.t_low == 0f) {
                request.t_low = if (setting!!.t_check == 0) {
                    if (value) FtoCUtils.FtoC1(TemperatureConfig.FEELING_TEMP_LOW_DEFAULT) else 0f
                } else {
                    if (value) FtoCUtils.FtoC1(TemperatureConfig.SKIN_TEMP_LOW_DEFAULT) else 0f
                }
            }
        }

        currentRequest = request
        BabyModel.getInstance().updateBabyPreference(
            deviceBean.id, currentRequest
        ).retryWhen(
            RetryWhenFail(1, 1000L)
        ).subscribe(SwitchLowObserver(this, isModify, value))
    }

    /**
     * Sends only null_quilt_alert. quilt_sensitivity keeps its stored value whichever way the
     * switch goes.
     */
    override fun switchDrop(value: Boolean) {
        startTimeout()
        val isModify = Ref.BooleanRef()
        val request = SettingItemRequest()
        if (value != (setting!!.null_quilt_alert == 1)) {
            isModify.element = true
        }
        request.null_quilt_alert = if (value) 1 else 0
        currentRequest = request
        BabyModel.getInstance().updateBabyPreference(
            deviceBean.id, currentRequest
        ).retryWhen(
            RetryWhenFail(1, 1000L)
        ).subscribe(SwitchDropObserver(this, isModify, value))
    }

    /**
     * Sends t_high alone with no alert flag, so th_alert stays as stored and no isModify is
     * tracked.
     */
    override fun setHighThreshold(value: Float) {
        startTimeout()
        val request = SettingItemRequest()
        request.t_high = FtoCUtils.FtoC1(value)
        currentRequest = request
        BabyModel.getInstance().updateBabyPreference(
            deviceBean.id, currentRequest
        ).retryWhen(
            RetryWhenFail(1, 1000L)
        ).subscribe(`BabyTemperatureSettingActivity$setHighThreshold$2`(this, value))
    }

    /**
     * Like setHighThreshold, this sends t_low only and leaves tl_alert as stored.
     */
    override fun setLowThreshold(value: Float) {
        startTimeout()
        val request = SettingItemRequest()
        request.t_low = FtoCUtils.FtoC1(value)
        currentRequest = request
        BabyModel.getInstance().updateBabyPreference(
            deviceBean.id, currentRequest
        ).retryWhen(
            RetryWhenFail(1, 1000L)
        ).subscribe(SetLowThresholdObserver(this, value))
    }

    /**
     * The values are sent exactly as given. The slider listener has already converted them or
     * substituted the markers 0 and 255.
     */
    override fun setThresholdOld(valueLow: Float, valueHigh: Float) {
        startTimeout()
        val request = SettingItemRequest()
        request.t_low = valueLow
        request.t_high = valueHigh
        currentRequest = request
        BabyModel.getInstance().updateBabyPreference(
            deviceBean.id, currentRequest
        ).retryWhen(
            RetryWhenFail(1, 1000L)
        ).subscribe(SetThresholdOldObserver(this, valueLow, valueHigh))
    }

    /**
     * In ℉ the caller has already halved the bar count, so value is always on the stored scale.
     */
    override fun setDropThreshold(value: Int) {
        startTimeout()
        val request = SettingItemRequest()
        request.quilt_sensitivity = value
        currentRequest = request
        BabyModel.getInstance().updateBabyPreference(
            deviceBean.id, currentRequest
        ).retryWhen(
            RetryWhenFail(1, 1000L)
        ).subscribe(`BabyTemperatureSettingActivity$setDropThreshold$2`(this, value))
    }

    /**
     * Saves an app-wide unit through AppModel rather than a device request, so currentRequest is
     * untouched. The call runs on the io scheduler and its results arrive on the main thread. On
     * success the global LiveData receives the unit before the repaint. On failure the screen is
     * repainted from whatever unit TemperatureUnitSetUtil reports.
     */
    override fun setTempUnit(@AppModel.TemperatureUnit unit: String) {
        startTimeout()
        startLoading(getString(R.string.saving))
        AppModel.getInstance().setTemperatureUnit(unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UISafeObserver.createSafeObserver(this, {
                Log.i(TAG, "setTempUnit: 设置温度单位成功 ")
                DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.value = unit
                updateUI()
                showSuccessMsg(getString(R.string.sava_success))
            }, { e ->
                Log.e(TAG, "setTempUnit: 设置温度单位失败", e)
                updateUI()
                ToastUtil.showError((e as ApiException).displayMessage)
            }))
    }

    /**
     * Switching mode resets any threshold whose alert is currently on: low goes to FtoC1(68f), and
     * high goes to the default for the new mode. A threshold that is off is left out of the
     * request, so its marker or flag stays as stored. For example, switching to 1 with only the
     * high alert on sends t_check 1 and t_high FtoC1(SKIN_TEMP_HIGH_NORMAL).
     */
    override fun setTempMode(value: Int) {
        startTimeout()
        val request = SettingItemRequest()
        request.t_check = value
        val hasLowA: Boolean
        val hasHighA: Boolean
        // Whether an alert counts as on is read the same way as in updateUI: by marker on old
        // firmware and by flag on new.
        if (isTemperatureOld()) {
            hasLowA = setting!!.t_low != 0f
            hasHighA = setting!!.t_high != 255f
        } else {
            hasLowA = setting!!.tl_alert == 1
            hasHighA = setting!!.th_alert == 1
        }
        if (hasLowA) {
            request.t_low = FtoCUtils.FtoC1(68f)
        }
        if (hasHighA) {
            request.t_high =
                if (request.t_check == 0) FtoCUtils.FtoC1(FEELING_TEMP_HIGH_NORMAL) else FtoCUtils.FtoC1(
                    SKIN_TEMP_HIGH_NORMAL
                )
        }
        currentRequest = request
        BabyModel.getInstance().updateBabyPreference(
            deviceBean.id, currentRequest
        ).retryWhen(
            RetryWhenFail(1, 1000L)
        ).subscribe(SetTempModeObserver(this, value))
    }

    /**
     * Sends t_alert only. The high, low and drop settings keep their values, and updateUI uses
     * t_alert just to show or hide their controls.
     */
    override fun switchTemperatureAlert(value: Boolean) {
        startTimeout()
        val request = SettingItemRequest()
        request.t_alert = if (value) 1 else 0
        currentRequest = request
        BabyModel.getInstance().updateBabyPreference(
            deviceBean.id, currentRequest
        ).retryWhen(
            RetryWhenFail(1, 1000L)
        ).subscribe(TemperatureAlertObserver(this, value))
    }
}
