/*
 * Shows a baby scale's name and one child's latest weight, height and head size, and lets the user
 * add a measurement. The host pushes live readings into setWeightNow and setWeightStable. A stable
 * reading blinks for six ticks, then opens an add-record dialog holding the measured weight. The
 * dialog's OK callback calls addRecord, which converts values to kg and cm, posts them through
 * DeviceModel, then stores them in SpLastScaleRecord and refreshes the views. isWeighting,
 * stableSubscriber and stableSubscriberCount coordinate the blink timer and the manual add button;
 * units and the scale name come from SPUtils.
 */
package com.dravafen.baby.newhome.scale

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.layout.databinding.FragmentScaleAtNewHomeBinding
import com.dravafen.baby.main2.babyscale.history.ScaleHistoryActivity
import com.dravafen.baby.main2.babyscale.history.SpLastScaleRecord
import com.dravafen.baby.main2.babyscale.main.BabyScaleActivity
import com.dravafen.baby.main2.babyscale.main.ScaleRecordAddDialog02
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.schedule.baby.BabyScheduleAddBean
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ScaleAtNewHomeFragment : BaseFragment<FragmentScaleAtNewHomeBinding>() {


    companion object {
        const val EXTRA_CHILD_ID: String = "EXTRA_CHILD_ID"

        /**
         * Puts the id into the arguments so initSyncData can read it back after recreation; a null
         * id is stored as null.
         */
        fun newInstance(childId: String?): ScaleAtNewHomeFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_CHILD_ID, childId)
            val fragment = ScaleAtNewHomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the most recently opened add-record dialog, whether from the button or a stable
     * reading, so later events can dismiss it.
     */
    var addRecordDialog: ScaleRecordAddDialog02? = null

    /**
     * Set by setWeightNow and cleared once setWeightStable starts the blink, so only the first
     * stable reading after a live one starts a blink.
     */
    private var isWeighting = false
    /**
     * Blink timer started by setWeightStable; a new live reading, the final tick or onDestroyView
     * disposes it.
     */
    var stableSubscriber: Disposable? = null
    /**
     * Counts blink ticks; while it is nonzero a blink is running and the manual add button does
     * nothing.
     */
    var stableSubscriberCount = 0

    /**
     * Comes from the arguments or setChildInfo; addRecord dereferences it with !!, so it must be
     * set before a record is saved.
     */
    var childId: String? = ""
    private var childGender: String? = ""
    private var childBirthday: String = ""
    private var nickName: String? = ""

    private var weight = "0.00"
    /**
     * Refreshed from preferences by updateViewWithCache; addRecord falls back to it when the
     * dialog passes no weight unit.
     */
    private var weightUnit = "lbs"
    private var height = "0.00"
    private var heightUnit = "inches"
    private var hc = "0.00"
    private var hcUnit = "inches"

    /**
     * If no child matches the id, nickName and childGender keep their "" defaults; a found child
     * with no profile or gender gets "1".
     */
    override fun initSyncData() {
        childId = arguments?.getString(EXTRA_CHILD_ID)
        // 获取child对象
        val childEntity: ChildBean? =
            ChildModel.getInstance().getChildByChildId(childId)
        if (childEntity != null) {
            nickName = childEntity.nickname
            childGender = childEntity.profile?.gender ?: "1"
        }

    }

    override fun initViewBinding(parent: ViewGroup): FragmentScaleAtNewHomeBinding {
        return FragmentScaleAtNewHomeBinding.inflate(layoutInflater,parent,false)
    }

    /**
     * Fills the views once at creation; onResume repeats this only when a scale MAC is saved.
     */
    override fun initView() {
        updateViewWithCache()
    }

    override fun initAsyncData() {

    }



    override fun initEvent() {
        super.initEvent()
        initListener()
    }

    private fun initListener() {
        // Opens the scale screen, passing the current connection flag.
        binding.clContent.setOnClickListener {
            BabyScaleActivity.start(
                requireContext(),
                BabyScaleActivity.isConnect
            )
        }
        binding.ivQuestion.setOnClickListener {
            val title = resources.getString(R.string.scale_user_manual)
            OpenUrlWithThirdComponent.start(
                activity,
                "https://support.example/hc/en-us/articles/4990731359887-Weight-Baby-Scale-User-Manual",
                title
            )
        }
        binding.ivChart.setOnClickListener {
            // Skipped for a null or empty childId, which is what lets the !! below hold.
            if (!TextUtils.isEmpty(childId)) ScaleHistoryActivity.start(
                requireContext(),
                childId!!,
                childGender,
                0,
                nickName
            )
        }
        binding.ivAddRecord.setOnClickListener {
            //没在称重
            if (stableSubscriberCount == 0) {
                val childEntity = ChildModel.getInstance().currentSelectChild
                // Only a child whose isRealChild is false blocks the dialog; a null current child
                // still opens it.
                if (childEntity != null && !childEntity.isRealChild) {
                    Log.i(
                        TAG,
                        "initListener: 当前child对象不是孩子，点击婴儿秤添加记录按钮无效"
                    )
                    return@setOnClickListener
                }
                // An editable dialog starting at weight and height "0" with the unit labels on
                // screen; head size takes the height unit label.
                addRecordDialog =
                    ScaleRecordAddDialog02(
                        requireContext(),
                        onOkClickListener = { weight: String, height: String, hc: String, weightUnit: String?, heightUnit: String, dateSelect: String ->
                            addRecord(weight, height, hc, weightUnit, heightUnit, dateSelect)
                        }).setEditEnable(true).setChildId(childId)
                        .setWeight("0", binding.tvWeightUnit.text.toString()).setHeight(
                            "0",
                            binding.tvHeightUnit.text.toString()
                        ).setHc("0", binding.tvHeightUnit.text.toString())
                addRecordDialog?.showPopupWindow()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        val unBindDeviceMacAddress = SPUtils.getString("BABY_SCALE_MAC")
        // No saved scale MAC means nothing to refresh from the cache.
        if (TextUtils.isEmpty(unBindDeviceMacAddress)) {
           return
        }
        updateViewWithCache()
    }

    /**
     * Builds the name key from the saved MAC plus "_NAME" (MAC "AB" gives "AB_NAME"). An empty
     * stored name falls back to the string resource, empty units fall back to lbs and inches, and
     * the head size unit always follows the height unit.
     */
    private fun updateViewWithCache() {
       //获取宝宝秤保存的mac和name，用于更新界面
        val macName =
            SPUtils.getString("BABY_SCALE_MAC") + "_NAME"
        val savedScaleName = SPUtils.getString(macName, "")
        val babyScaleNameS =
            if (TextUtils.isEmpty(savedScaleName)) getString(R.string.baby_scale) else savedScaleName
        binding.tvScaleName.text = babyScaleNameS
        weightUnit = SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "lbs")
        if (weightUnit.isEmpty()) {
            weightUnit = "lbs"
        }
        heightUnit = SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches")
        if (heightUnit.isEmpty()) {
            heightUnit = "inches"
        }
        hcUnit = heightUnit
        binding.tvWeightValue.visibility = View.VISIBLE

        this.initViewData()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause")
    }

    override fun onDestroyView() {
        // Stops ticks from touching the binding after the view is gone; resetting the count
        // re-enables the add button.
        stableSubscriber?.dispose()
        stableSubscriberCount = 0
        super.onDestroyView()
    }



    /**
     * Changes only the fields; call showLastRecord to redraw.
     */
    fun setChildInfo(childId: String?, gender: String?, nickName: String?) {
        this.childId = childId
        childGender = gender
        this.nickName = nickName
    }

    /**
     * Reads the unit preferences directly when there is no record, using the same defaults as
     * updateViewWithCache. A record is drawn in the brand color, and "--" placeholders in the
     * title_3 color.
     */
    private fun initViewData() {
        // A null childId shows no record; only the record for this child is shown.
        val latestRecord = childId?.let { SpLastScaleRecord.sInstance.getLastRecord(it) }
        if (latestRecord == null) {
            binding.tvWeightValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3))
            binding.tvHeightValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3))
            binding.tvHcValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3))

            binding.tvWeightValue.text = "--"
            val weightUnitTmp = SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "lbs")
            val heightUnitTmp = SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches")
            binding.tvWeightUnit.text = weightUnitTmp
            binding.tvHeightValue.text = "--"
            binding.tvHeightUnit.text = heightUnitTmp
            binding.tvHcValue.text = "--"
            binding.tvHcUnit.text = heightUnitTmp
        } else {
            binding.tvWeightValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_color))
            binding.tvHeightValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_color))
            binding.tvHcValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_color))

            binding.tvWeightValue.text = latestRecord.weight
            binding.tvWeightUnit.text = latestRecord.weightUnit
            binding.tvHeightValue.text = latestRecord.height
            binding.tvHeightUnit.text = latestRecord.heightUnit
            binding.tvHcValue.text = latestRecord.hc
            binding.tvHcUnit.text = latestRecord.hcUnit
        }
    }

    /**
     * Updates the views for any child and logs only for the selected one. It cancels a running
     * blink and resets the count, so a live reading during a blink stops it and leaves the number
     * visible.
     */
    fun setWeightNow(weight: String, unit: String) {
        if (!isAdded) return
        if (TextUtils.equals(
                ChildModel.getInstance().currentSelectChildId,
                childId
            )
        ) {
            Log.i(TAG, "onWeightNow")
        }
        isWeighting = true
        stableSubscriberCount = 0
        if (stableSubscriber != null) stableSubscriber?.dispose()
        binding.tvWeightValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_color))
        binding.tvWeightValue.text = weight
        binding.tvWeightUnit.text = (unit)
        //设置可见
        binding.tvWeightValue.visibility = View.VISIBLE
    }

    /**
     * For a child other than the selected one, only the text is updated: no blink and no dialog.
     */
    fun setWeightStable(weight: String, unit: String) {
        if (!isAdded) return
        if (TextUtils.equals(
                ChildModel.getInstance().currentSelectChildId,
                childId
            )
        ) {
            Log.i(TAG, "onWeightStable")
            // A repeated stable reading without a new live reading only keeps the number visible
            // (else branch).
            if (isWeighting) {
                // Closes any open dialog so the one shown after the blink replaces it.
                if (addRecordDialog != null && addRecordDialog!!.isShowing) addRecordDialog!!.dismiss()
                stableSubscriberCount = 0
                if (stableSubscriber != null) stableSubscriber?.dispose()
                binding.tvWeightValue.visibility = View.VISIBLE
                isWeighting = false
                // Emits at once and then every 500 ms. Starting VISIBLE, the ticks toggle
                // INVISIBLE, VISIBLE and so on, so count 6 lands on VISIBLE at about 2.5 s: three
                // blinks that end with the number shown.
                stableSubscriber = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        binding.tvWeightValue.text = weight
                        binding.tvWeightUnit.text = unit
                        binding.tvWeightValue.visibility =
                            if (binding.tvWeightValue.visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
                        stableSubscriberCount++
                        Log.i(TAG, "stableSubscriberCount:$stableSubscriberCount")
                        if (stableSubscriberCount >= 6 && (binding.tvWeightValue).visibility == View.VISIBLE) {
                            stableSubscriberCount = 0
                            // Disposes from inside its own tick, then opens a read-only dialog
                            // with the measured weight; height and head size start at "0".
                            if (stableSubscriber != null) stableSubscriber?.dispose()
                            binding.tvWeightValue.visibility = View.VISIBLE
                            //显示添加界面
                            addRecordDialog = ScaleRecordAddDialog02(
                                requireContext(),
                                onOkClickListener = { weight: String, height: String, hc: String, weightUnit: String?, heightUnit: String, dateSelect: String ->
                                    addRecord(weight, height, hc, weightUnit, heightUnit, dateSelect)
                                })
                                .setChildId(childId).setWeight(weight, unit).setEditEnable(false).setHeight(
                                    "0",
                                    binding.tvHeightUnit.text.toString()
                                ).setHc("0", binding.tvHeightUnit.text.toString())
                            addRecordDialog?.showPopupWindow()
                        }
                    }
            } else {
                binding.tvWeightValue.visibility =
                    View.VISIBLE
            }
        } else {
            binding.tvWeightValue.text = weight
            binding.tvWeightUnit.text = unit
        }
    }

    /**
     * Sends the values and units as entered, plus kg and cm copies. For "st:lb", "8:4" gives
     * (8*14+4)*0.45359236, which is "52.62". For "lbs", "10" gives "4.54"; for "g", "3500" gives
     * "3.50". Any other unit passes the weight through unchanged. A non-numeric value throws
     * NumberFormatException.
     */
    fun addRecord(
        weight: String,
        height: String,
        hc: String,
        weightUnit: String?,
        heightUnit: String,
        dateSelect: String
    ) {
        var wUnit = weightUnit
        var weightKG = weight
        var heightCM = height
        var hcCM = hc
        if (wUnit == null || wUnit.isEmpty()) wUnit = this.weightUnit
        when (wUnit) {
            "st:lb" -> {
                val weightArr =
                    weight.split(":").toTypedArray()
                weightKG =
                    String.format(Locale.US, "%.2f", (weightArr[0].toFloat() * 14 + (weightArr[1]).toInt()) * 0.45359236f)
            }

            "lbs" -> weightKG = String.format(Locale.US, "%.2f", weight.toFloat() * 0.45359236f)
            "g" -> weightKG = String.format(Locale.US, "%.2f", weight.toFloat() / 1000.0f)
        }
        if (heightUnit == "inches") {
            // Inches are converted with 2.54, so "20" becomes "50.80"; any other height unit is
            // sent unchanged.
            heightCM = String.format(Locale.US, "%.2f", height.toFloat() * 2.54f)
            hcCM = String.format(Locale.US, "%.2f", hc.toFloat() * 2.54f)
        }
        val dateResult =
            dateSelect.split("-").toTypedArray()
        val mapRequest: MutableMap<String, String> = LinkedHashMap()
        mapRequest["child_id"] = childId!!
        mapRequest["weight"] = weight
        mapRequest["height"] = height
        mapRequest["head_size"] = hc
        mapRequest["weight_unit"] = wUnit ?: "lbs"
        mapRequest["height_unit"] = heightUnit
        mapRequest["date"] = dateResult[2] + "-" + dateResult[0] + "-" + dateResult[1]
        mapRequest["weight_kg"] = weightKG
        mapRequest["height_cm"] = heightCM
        mapRequest["head_size_cm"] = hcCM

        // timeFormat is the current "HH:mm" time; it has no format specifiers, so this yields that
        // time.
        val timeFormat = SimpleDateFormat("HH:mm").format(Date())
        val timeResult = String.format(timeFormat, Date()).split(":").toTypedArray()
        // Hours from 12 get " PM", and hours above 12 drop 12 ("14:30" becomes "2:30 PM", "12:30"
        // "12:30 PM"). Hours 0 to 11 get " AM", hour 0 as 12 ("00:30" becomes "12:30 AM").
        val am_pm = if (timeResult[0].toInt() > 11) {
            val hour = if (timeResult[0].toInt() > 12) timeResult[0].toInt() - 12 else 12
            "$hour:${timeResult[1]}"+ " PM"
        }else{
            // Only a leading "00:" is replaced, so other morning hours keep their zero ("09:05"
            // becomes "09:05 AM"), while PM hours lose it through Int formatting.
            timeFormat.replaceFirst("00:", "12:")+" AM"
        }
        mapRequest["time"] = am_pm

        (activity as BaseActivity).startLoading()
        DeviceModel.getInstance().addScaleRecord(mapRequest).subscribe(object :
            UISafeBaseObserver<BabyScheduleAddBean?, LifecycleOwner?>(this) {
            override fun onSuccess(t: BabyScheduleAddBean?) {
                (activity as BaseActivity).stopLoading()
                (activity as BaseActivity).showSuccessMsg(getString(R.string.sava_success))
                if (addRecordDialog != null) addRecordDialog!!.dismiss()

                // Stores the values as entered, using the height unit for head size too, so the
                // next initViewData shows exactly this record.
                SpLastScaleRecord.sInstance.setLastRecord(
                    childId, weight, wUnit ?: "lbs",
                    height, heightUnit, hc,
                    heightUnit
                )
                binding.tvHeightValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_color))
                binding.tvHcValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_color))

                binding.tvHeightValue.text = (height)
                binding.tvHeightUnit.text = (heightUnit)
                binding.tvHcValue.text = (hc)
                binding.tvHcUnit.text = (heightUnit)

                // While the scale is connected, the weight view is left to the live readings; only
                // height and head size are overwritten.
                if (!BabyScaleActivity.isConnect) {
                    binding.tvWeightValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_color))
                    binding.tvWeightValue.text = (weight)
                    binding.tvWeightUnit.text = (weightUnit)
                }
            }

            override fun onFail(e: ApiException?) {
                (activity as BaseActivity).stopLoading()
                (activity as BaseActivity).showErrorMsg(e?.displayMessage)
            }
        })
    }


    /**
     * Only logs, and only for the selected child; it changes no view.
     */
    fun setBatteryStatus(status: Int, battery: Int) {
        if (!isAdded) return
        if (TextUtils.equals(
                ChildModel.getInstance().currentSelectChildId, childId
            )
        ) {
            Log.i(TAG, "setBatteryStatus -> status:$status battery:$battery")
        }
    }

    fun showLastRecord() {
        // Does nothing when detached or without a child, so initViewData never runs with a null
        // childId from here.
        if (!isAdded) return
        if (childId.isNullOrEmpty()) return
        initViewData()
    }

    fun reSetData() {
        if (TextUtils.equals(
                ChildModel.getInstance().currentSelectChildId,
                childId
            )
        ) {
        }
    }

    fun destroyScale() {

    }
}
