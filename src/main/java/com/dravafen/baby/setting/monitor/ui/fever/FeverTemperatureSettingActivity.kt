/*
 * Drives a screen that edits a baby monitor's high-temperature alert: an on/off switch, a
 * threshold seek bar and the app-wide ℃/℉ unit. Listeners set up in initEvent call switchHigh,
 * setHighThreshold or setTempUnit. The first two build a SettingItemRequest, keep it in
 * currentRequest and send it through BabyModel.updateBabyPreference, wrapped in RetryWhenFail(1,
 * 1000). On success a Bluetooth device has the request merged into setting by updateCache and
 * passed to BleBabySettingModel, while other devices only log and wait for an MQTT callback. On
 * failure, updateUI redraws the controls from the unchanged setting.
 */
package com.dravafen.baby.setting.monitor.ui.fever

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.layout.databinding.ActivityFeverTemperatureSettingBinding
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.setting.monitor.BaseBabySettingActivity
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.setting.monitor.ISetItemAPI.ITemperatureAPI
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.saveAtMostOnePoint
import com.dravafen.baby.widget.WrapperFloatSeekBar
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeverTemperatureSettingActivity :
    BaseBabySettingActivity<ActivityFeverTemperatureSettingBinding>(), ITemperatureAPI {
    override fun initViewBinding(): ActivityFeverTemperatureSettingBinding =
        ActivityFeverTemperatureSettingBinding.inflate(layoutInflater)

    /**
     * Copies only the non-null fields of currentRequest into setting, so a request that sets just
     * t_high leaves the other cached fields alone. If currentRequest has any field set, setting
     * must be non-null or setting!! throws. A null currentRequest goes straight to
     * super.updateCache().
     */
    override fun updateCache() {
        currentRequest?.run {
            t_alert?.run { setting!!.t_alert = this }
            null_quilt_alert?.run { setting!!.null_quilt_alert = this }
            quilt_sensitivity?.run { setting!!.quilt_sensitivity = this }
            tl_alert?.run { setting!!.tl_alert = this }
            t_low?.run { setting!!.t_low = this }
            th_alert?.run { setting!!.th_alert = this }
            t_high?.run { setting!!.t_high = this }
            t_check?.run { setting!!.t_check = this }
        }
        super.updateCache()
    }

    override fun initView() {
        setTitle(getString(R.string.title_temperature))
        showBack(true)
        // Fills the controls from the cached setting as soon as the screen opens.
        updateUI()
    }

    override fun initEvent() {
        super.initEvent()
        //总高温报警开关监听
        binding.highAlert.setOnCheckedListener {
            switchHigh(it)
        }

        // Both unit buttons go through setTempUnit, which saves the unit and then redraws the
        // screen on success.
        binding.rbTypeC.setOnClickListener {
            setTempUnit(
                "℃"
            )
        }

        binding.rbTypeF.setOnClickListener {
            setTempUnit(
                "℉"
            )
        }

        //高温seekBar
        binding.highSeekBar.setValueChangeListener(object : WrapperFloatSeekBar.ValueChangeListener {
            override fun onValueChanged(value: Float) {
                setHighThreshold(value)
            }

        })
        // The seek bar works in ℉, so this policy only converts its text for display and never
        // changes the stored value.
        binding.highSeekBar.setTextPolicy(object : WrapperFloatSeekBar.TextPolicy {

            //当前值()
            override fun currentText(
                value: Float,
                originValue: Float,
                leftNum: Float,
                rightNum: Float
            ): String {
                // Shows value only when originValue lies within [leftNum, rightNum]; otherwise
                // originValue is shown as it is.
                val tempValue = if (originValue >= leftNum && originValue <= rightNum) {
                    value
                } else {
                    originValue
                }
                // Converted to ℃ when that unit is selected; in ℉ the value is just cut to one
                // decimal place.
                return if (TemperatureUnitSetUtil.getInstance().currentUnit == "℃") {
                    FtoCUtils.FtoC(tempValue)
                } else {
                    FtoCUtils.saveOnePointNumber((tempValue))
                }
            }

            // Builds the labels for the two ends of the bar, args[0] and args[1], in the current
            // unit with at most one decimal place.
            override fun textUnit(args: Array<Float>): Array<String> {
                return if (TemperatureUnitSetUtil.getInstance().currentUnit == "℃") {
                    arrayOf(
                        "${FtoCUtils.FtoC1(args[0]).saveAtMostOnePoint()}℃",   //最多保留一位小数
                        "${FtoCUtils.FtoC1(args[1]).saveAtMostOnePoint()}℃"
                    )

                } else {
                    arrayOf(
                        "${args[0].saveAtMostOnePoint()}℉",
                        "${args[1].saveAtMostOnePoint()}℉"
                    )
                }
            }
        })
    }

    override fun updateUI() {
        super.updateUI()
        // Only t_alert == 1 turns the switch on; any other value leaves it off.
        binding.highAlert.setChecked(setting!!.t_alert == 1)
        //高温开启 显示高温seekBar
        if (binding.highAlert.isChecked) {
            binding.highSeekBar.visibility = View.VISIBLE
            // t_high is kept in ℃, so it is changed to ℉ before it becomes the seek bar's
            // progress.
            binding.highSeekBar.setProgress(FtoCUtils.CtoF(setting!!.t_high).toFloat())//存的是℃
        } else {
            binding.highSeekBar.visibility = View.GONE
        }
        //温度单位
        val currentUnit = TemperatureUnitSetUtil.getInstance().currentUnit
        binding.rbTypeC.setChecked(currentUnit == "℃")
        binding.rbTypeF.setChecked(currentUnit == "℉")

        //隐藏寻找进度
        binding.highAlert.hideProgress()

        // FEELING_TEMP_HIGH_NORMAL is in ℉, so only the ℃ branch converts it.
        if (TextUtils.equals(TemperatureUnitSetUtil.getInstance().currentUnit, "℉")) {
            binding.tvFeelingHigh.text = "${FEELING_TEMP_HIGH_NORMAL}℉"
        } else {
            binding.tvFeelingHigh.text = "${FtoCUtils.FtoC1(FEELING_TEMP_HIGH_NORMAL)}℃"
        }

    }

    /**
     * 设置总高温报警开关
     */
    override fun switchHigh(value: Boolean) {
        startTimeout()
        val thisRequest = SettingItemRequest().apply { t_alert = if (value) 1 else 0 }
        // currentRequest is the value updateCache reads once the request succeeds.
        currentRequest = thisRequest
        // Nothing sets isAlertSetting to true, so onRequestStart shows the "saving" loading text.
        var isAlertSetting = false
        BabyModel.getInstance().updateBabyPreference(deviceBean.id, currentRequest)
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(object :
                UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@FeverTemperatureSettingActivity) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    if (isAlertSetting) {
                        startLoading(false)

                    } else {
                        startLoading(getString(R.string.saving))
                    }
                }

                override fun onSuccess(t: BaseResponse) {
                    // For Bluetooth devices the cache is updated before the model is told, so
                    // setting already holds the new t_alert.
                    if (deviceBean.isBlue) {
                        updateCache()
                        (babySettingViewModel as BleBabySettingModel).switchHigh(value)
                    } else {
                        Log.i(TAG, "onSuccess: 高温报警设置接口调用成功,等待mqtt回调 ${currentRequest?.th_alert}")
                    }
                }

                // setting was not changed, so updateUI puts the switch back to its earlier state
                // before the error toast.
                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 高温报警设置接口调用失败", e)
                    updateUI()
                    ToastUtil.showError(e?.displayMessage)
                }
            })
    }

    /**
     * 设置高温阀值
     */
    override fun setHighThreshold(value: Float) {
        startTimeout()
        // The seek bar gives ℉; the request stores t_high in ℃ through FtoC1, to match what
        // updateUI reads back.
        currentRequest = SettingItemRequest().apply { t_high = FtoCUtils.FtoC1(value) }

        BabyModel.getInstance().updateBabyPreference(deviceBean.id, currentRequest)
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(object :
                UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@FeverTemperatureSettingActivity) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading(getString(R.string.saving))
                }

                override fun onSuccess(t: BaseResponse) {
                    if (deviceBean.isBlue) {
                        updateCache()
                        (babySettingViewModel as BleBabySettingModel).setHighThreshold(value)
                    } else {
                        Log.i(TAG, "onSuccess: 高温阈值设置接口调用成功,等待mqtt回调 ${currentRequest?.t_high}")
                    }
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 高温阈值设置接口调用失败", e)
                    // Redraws the seek bar from the unchanged t_high, so the thumb goes back to
                    // the last saved value.
                    updateUI()
                    ToastUtil.showError(e?.displayMessage)
                }
            })

    }

    /**
     * 设置温度单位
     */

    override fun setTempUnit(@AppModel.TemperatureUnit unit: String) {
        // The unit is saved through AppModel on the io scheduler, and the result is handled on the
        // main thread so the views can be changed.
        startTimeout()
        startLoading(getString(R.string.saving))
        AppModel.getInstance()
            .setTemperatureUnit(unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UISafeObserver.Factory.createSafeObserver(this, {
                Log.i(TAG, "setTempUnit: 设置温度单位成功 ")
                // Puts the new unit into the global LiveData so that observers elsewhere see it,
                // then redraws this screen. The seek bar texts read the unit again each time they
                // are built.
                DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.value = unit
                updateUI()
                showSuccessMsg(getString(R.string.sava_success))
            }, {
                Log.e(TAG, "setTempUnit: 设置温度单位失败", it)
                updateUI()
                ToastUtil.showError((it as ApiException).displayMessage)
            }))

    }


    //温度报警总开关
    override fun switchTemperatureAlert(value: Boolean) {
        startTimeout()
        // Writes the same t_alert field as switchHigh and follows the same success and failure
        // path, without the loading-text branch.
        currentRequest = SettingItemRequest().apply { t_alert = if (value) 1 else 0 }

        BabyModel.getInstance().updateBabyPreference(deviceBean.id, currentRequest)
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(object :
                UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@FeverTemperatureSettingActivity) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading(getString(R.string.saving))
                }

                override fun onSuccess(t: BaseResponse) {
                    if (deviceBean.isBlue) {
                        updateCache()
                        (babySettingViewModel as BleBabySettingModel).switchTemperatureAlert(value)
                    } else {
                        Log.i(TAG, "onSuccess:温度报警总开关接口调用成功,等待mqtt回调 ${currentRequest?.t_alert}")
                    }
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 温度报警总开关接口调用失败", e)
                    updateUI()
                    ToastUtil.showError(e?.displayMessage)
                }
            })
    }


    /**
     * These interface methods do nothing here, since this screen has no controls for them.
     */
    override fun switchLow(value: Boolean) {

    }

    override fun switchDrop(value: Boolean) {

    }

    override fun setLowThreshold(value: Float) {

    }

    override fun setDropThreshold(value: Int) {

    }

    override fun setTempMode(value: Int) {

    }


    override fun setThresholdOld(valueLow: Float, valueHigh: Float) {

    }


    companion object {
        /**
         * Reference "feeling hot" temperature in ℉ that updateUI shows next to the seek bar.
         */
        const val FEELING_TEMP_HIGH_NORMAL: Float = 100f

        @JvmStatic
        fun start(context: Context, deviceId: String) {
            context.startActivity(
                Intent(context, FeverTemperatureSettingActivity::class.java)
                    .putExtra("EXTRA_DEVICE_ID", deviceId)
            )
        }
    }
}
