/*
 * Runs the baby-scale screen: it shows live and stable weights from a connected scale, keeps a row
 * of children to pick from, and saves weight, height and head-size records to the server.
 * BabyScalePresenter drives the Bluetooth side and calls back through IBabyScaleView (onBindStart,
 * onBindStop, onWeightNow, onWeightStable, onCanShowLastRecord). The companion flag isConnect,
 * together with isWeightInit, decides whether the weight label follows the scale or shows the
 * selected child's last saved record from SpLastScaleRecord. Units are read from SPUtils in
 * onResume, and the same values are pushed to the scale once binding succeeds or when an EventBus
 * "SetWeightUnit" message arrives.
 */
package com.dravafen.baby.main2.babyscale.main

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pingwang.bluetoothlib.AILinkBleManager
import com.dravafen.baby.R
import com.dravafen.baby.activity.appsetting.AddEditChildActivity
import com.dravafen.baby.adapter.ChildInHomeTitleAdapter
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.layout.databinding.ActivityBabyScaleBinding
import com.dravafen.baby.main2.babyscale.history.ScaleHistoryActivity
import com.dravafen.baby.main2.babyscale.history.SpLastScaleRecord
import com.dravafen.baby.main2.babyscale.setting.BabyScaleSettingActivity
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.setting.child.GroupType
import com.dravafen.baby.setting.child.select.AddCustomRoomActivity
import com.dravafen.baby.setting.schedule.baby.BabyScheduleAddBean
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class BabyScaleActivity : BaseActivity(), IBabyScaleView {
    lateinit var binding: ActivityBabyScaleBinding
    var addRecordDialog: ScaleRecordAddDialog02? = null
    private var childInHomeTitleAdapter: ChildInHomeTitleAdapter? = null
    private var notConnectedDialog: ScaleNotConnectedDialog? = null
    /**
     * The presenter receives this activity as its view, so its callbacks can update these fields
     * and widgets directly.
     */
    private var presenter = BabyScalePresenter(this)
    /**
     * Set by a live reading and cleared by the first stable reading that follows, so only the
     * first stable value after live weighing starts the blink and record dialog.
     */
    private var isWeighting = false
    /**
     * Becomes true only after a successful bind, which is what lets initViewData treat the weight
     * label as live.
     */
    private var isWeightInit = false
    /**
     * Handle of the 500 ms blink timer. Every place that stops it also resets
     * stableSubscriberCount and makes the weight label visible, so it never stays hidden.
     */
    var stableSubscriber: Disposable? = null
    var stableSubscriberCount = 0
    var weight = "0.00"
    var weightUnit = "lbs"
    private var height = "0.00"
    var heightUnit = "inches"
    private var hc = "0.00"
    var hcUnit = "inches"
    private var dateSelect =
        SimpleDateFormat("yyy-MM-dd").format(Date()) //默认为当前日期
    private var childSelectPosition = 0
    private var childList: MutableList<ChildBean> = ArrayList()
    /**
     * Starts from the child selected app-wide. updateTitleBabyList may replace it with the "no"
     * placeholder, and tapping a child in the row changes it.
     */
    var selectChildId = ChildModel.getInstance().getCurrentSelectChildId()

    companion object {
        // Kept in the companion, so the value is shared by every instance of this screen and
        // outlives any one of them. onCreate first sets it from the launch extra, and onBindStop
        // then keeps it updated.
        var isConnect = false//用于判断秤是否连接成功
        // Passes the caller's view of the scale connection as the "connected" extra, which
        // onCreate reads into isConnect.
        fun start(context: Context, connected: Boolean) {
            val intent = Intent(context, BabyScaleActivity::class.java)
            intent.putExtra("connected", connected)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyScaleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered here and unregistered in onDestroy, so setUnit can receive unit-change
        // messages for the whole life of the screen.
        EventBus.getDefault().register(this)
        initView()
        initListener()
        isConnect = intent.getBooleanExtra("connected", false)
        if (!isConnect) {
            showDisconnectDialog()
        }
        // Binding starts only after the BLE permission callback runs, and it receives the
        // connection state read just above.
        DravafenPermissionManager.INSTANCE.requestBlePermissionNormal(this) {
            presenter.startBind(true, isConnect)
        }
    }

    private fun initView() {
        val typeface = Typeface.createFromAsset(assets, "fonts/Arial_rounded_mt_bold.ttf")
        binding.tvWeight.typeface = typeface

        showBack(true)
    }

    override fun onResume() {
        super.onResume()
        // A scale MAC must be stored in preferences for this screen to work. Without one, the
        // activity closes itself.
        val html = SPUtils.getString("BABY_SCALE_MAC")
        if (html.isNullOrEmpty()) {
            finish()
        }

        updateTitleBabyList()
        //获取体重秤当前的计量单位
        weightUnit = SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "lbs")
        if (weightUnit.isEmpty()) {
            weightUnit = "lbs"
        }
        heightUnit = SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches")
        if (heightUnit.isEmpty()) {
            heightUnit = "inches"
        }
        hcUnit = heightUnit

        binding.tvWeight.visibility = View.VISIBLE
        initViewData()
    }

    /**
     * When the scale is connected and bound, the unit command is sent again and only the height
     * and head-size rows are filled from the last record, leaving the weight label to live
     * readings. In every other case, the last record fills every row. If no record exists, the
     * weight shows "0.00", the other rows show "--", and the units come from preferences.
     */
    private fun initViewData() {
        val sInstance = SpLastScaleRecord.sInstance
        val lastRecord = sInstance.getLastRecord(selectChildId)
        if (isConnect && isWeightInit) {
            setWeightUnitCmd()
            if (lastRecord == null) {
                val heightUnit = SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches")
                binding.tvHeadLastRecord.text = "--"
                binding.tvHeightUnit.text = heightUnit
                binding.tvHcLastRecord.text = "--"
                binding.tvHcUnit.text = heightUnit
            } else {
                binding.tvHeadLastRecord.text = lastRecord.height
                binding.tvHeightUnit.text = lastRecord.heightUnit
                binding.tvHcLastRecord.text = lastRecord.hc
                binding.tvHcUnit.text = lastRecord.hcUnit
            }
        } else {
            binding.tvWeight.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
            if (lastRecord == null) {
                weight = "0.00"
                binding.tvWeight.text = weight
                val weightUnit = SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "lbs")
                val heightUnit = SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches")
                binding.tvWeightUnit.text = weightUnit
                binding.tvHeadLastRecord.text = "--"
                binding.tvHeightUnit.text = heightUnit
                binding.tvHcLastRecord.text = "--"
                binding.tvHcUnit.text = heightUnit
            } else {
                binding.tvWeight.text = lastRecord.weight
                binding.tvWeightUnit.text = lastRecord.weightUnit
                binding.tvHeadLastRecord.text = lastRecord.height
                binding.tvHeightUnit.text = lastRecord.heightUnit
                binding.tvHcLastRecord.text = lastRecord.hc
                binding.tvHcUnit.text = lastRecord.hcUnit
            }
        }
    }

    private fun setWeightUnitCmd() {
        presenter.setUnit(heightUnit, weightUnit)
    }

    /**
     * A live reading cancels any blink already running and shows the new value right away in the
     * brand color.
     */
    override fun onWeightNow(weight: String, unit: String) {
        Log.i("BabyScaleActivity", "onWeightNow")
        isWeighting = true
        stableSubscriberCount = 0
        stableSubscriber?.dispose()
        binding.tvWeight.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
        binding.tvWeight.text = weight
        binding.tvWeightUnit.text = unit
        binding.tvWeight.visibility = View.VISIBLE
    }

    /**
     * Starts a timer that fires at once and then every 500 ms. Each tick toggles the label's
     * visibility and increments the counter. The label starts VISIBLE, so tick 6 (about 2.5 s)
     * leaves it VISIBLE with the counter at 6, which stops the timer and opens a record dialog.
     * That dialog's weight is locked, and its height and head size start at "0".
     */
    override fun onWeightStable(weight: String, unit: String) {
        Log.i("BabyScaleActivity", "onWeightStable")
        if (isWeighting) {//持续称重中才显示称重界面
            stableSubscriberCount = 0
            stableSubscriber?.dispose()
            binding.tvWeight.visibility = View.VISIBLE
            isWeighting = false
            stableSubscriber = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {

                    binding.tvWeight.text = weight
                    binding.tvWeightUnit.text = unit
                    weightUnit = unit
                    this.weight = weight
                    binding.tvWeight.visibility =
                        if (binding.tvWeight.visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
                    stableSubscriberCount++
                    Log.i("BabyScaleActivity", "stableSubscriberCount:$stableSubscriberCount")
                    if (stableSubscriberCount >= 6) {
                        if (binding.tvWeight.visibility == View.VISIBLE) {
                            stableSubscriberCount = 0
                            stableSubscriber?.dispose()
                            binding.tvWeight.visibility = View.VISIBLE
                            showAddRecord()
                            addRecordDialog = ScaleRecordAddDialog02(
                                this
                            ) { weight, height, hc, weightUnit, _, dateSelect ->
                                addRecord(
                                    weight,
                                    height,
                                    hc,
                                    weightUnit,
                                    heightUnit,
                                    dateSelect
                                )
                            }.setChildId(selectChildId).setWeight(weight, this.weightUnit)
                                .setEditEnable(false).setHeight("0", this.heightUnit).setHc("0", hcUnit)
                            addRecordDialog?.showPopupWindow()
                        }
                    }
                }
        } else {
            // A stable value that arrives without a live reading before it updates only the stored
            // weight and unit. The label is not redrawn.
            binding.tvWeight.visibility = View.VISIBLE
            weightUnit = unit
            this.weight = weight
        }
    }

    override fun onMcuBatteryStatus(status: Int, battery: Int) {
    }

    override fun onCanShowLastRecord() {
        initViewData()
    }

    override fun onPause() {
        // Stops the blink while the screen is hidden and leaves the weight label visible.
        super.onPause()
        stableSubscriberCount = 0
        stableSubscriber?.dispose()
        binding.tvWeight.visibility = View.VISIBLE
    }

    private fun initListener() {
        // Opens an editable record dialog that starts with the current weight. A weight of "--" or
        // an empty one is replaced with "0.00" first, and height and head size start at "0".
        binding.imgvSetting.setOnClickListener {
            if (weight == "--" || weight.isEmpty()) {
                weight = "0.00"
            }
            addRecordDialog = ScaleRecordAddDialog02(
                this
            ) { weight, height, hc, weightUnit, heightUnit, dateSelect ->
                addRecord(
                    weight,
                    height,
                    hc,
                    weightUnit,
                    heightUnit,
                    dateSelect
                )
            }.setChildId(selectChildId).setWeight(weight, weightUnit)
                .setHeight("0", heightUnit)
                .setHc("0", hcUnit)
            addRecordDialog?.showPopupWindow()
        }
        // Both the chart and history buttons open ScaleHistoryActivity for the selected child,
        // passing 0 here and 1 below. They depend on childList having been filled by
        // updateTitleBabyList.
        binding.llChart.setOnClickListener {
            ScaleHistoryActivity.start(
                this,
                childList[childSelectPosition].id,
                childList[childSelectPosition].profile?.gender,
                0,
                childList[childSelectPosition].nickname
            )
        }

        binding.llHistory.setOnClickListener {
            ScaleHistoryActivity.start(
                this,
                childList[childSelectPosition].id,
                childList[childSelectPosition].profile?.gender,
                1,
                childList[childSelectPosition].nickname
            )
        }

        binding.ivSetting.setOnClickListener {
            BabyScaleSettingActivity.start(this)
        }
        binding.ivHelp.setOnClickListener {
            OpenUrlWithThirdComponent.start(
                activity,
                "https://support.example/hc/en-us/articles/faqs-pairing-issues-baby-scale",
                getString(R.string.sense_u_baby_scale)
            )
        }
    }

    override fun onBindStart() {
        // While binding is in progress, the status label shows the disconnected text in the alarm
        // color.
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.sense_alarm))
        binding.tvStatus.text = getString(R.string.scale_disconnected)
    }

    /**
     * Any bind result first stops the blink. On success, the units are pushed to the scale, the
     * status shows connected, a toast appears only if the screen thought the scale was offline,
     * and the BLE library's foreground service is started. On failure after a connection, the
     * weight label is greyed to "0.00" when the child has no saved record. The disconnect dialog
     * is shown unless a record dialog is open, and then reverse connection is started.
     */
    override fun onBindStop(isSuccess: Boolean, isExecuteConnect: Boolean) {
        stableSubscriberCount = 0
        stableSubscriber?.dispose()
        binding.tvWeight.visibility = View.VISIBLE
        if (isSuccess) {
            isWeightInit = true
            setWeightUnitCmd()
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
            binding.tvStatus.text = getString(R.string.scale_connect)
            // isConnect is read here before it is set to true below, so the toast appears only on
            // a change from disconnected to connected.
            if (!isConnect) {
                showSuccessMsg(getString(R.string.scale_connected_remind))
            }
            dismissConnectDialog()
            isConnect = true
            AILinkBleManager.getInstance().initForegroundService(
                2023,
                R.mipmap.icon_app,
                getString(R.string.app_name),
                NewHomeActivity::class.java
            )
        } else {
            if (isConnect) {//前面是连接状态
                val sInstance = SpLastScaleRecord.sInstance
                if (sInstance.getLastRecord(selectChildId) == null) {
                    binding.tvWeight.setTextColor(ContextCompat.getColor(this, R.color.title_4))
                    binding.tvWeight.text = "0.00"
                }
            }
            if (isConnect && !(addRecordDialog != null && addRecordDialog!!.isShowing)) {
                showDisconnectDialog()
            }
            isConnect = false
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.sense_alarm))
            binding.tvStatus.text = getString(R.string.scale_disconnected)
            presenter.startConnectReverse(true)//开启反向连接
        }
    }

    private fun dismissConnectDialog() {
        notConnectedDialog?.dismiss()
    }

    private fun showDisconnectDialog() {
        // The dialog's only callback is to close itself.
        notConnectedDialog = ScaleNotConnectedDialog(this, {
            notConnectedDialog?.dismiss()
        })
        notConnectedDialog?.showPopupWindow()
    }

    /**
     * Rebuilds the child row from ChildModel on every call, reusing the adapter it created the
     * first time. With no children and no selected id, a single "Baby" placeholder with id "no" is
     * added and selected. The loop then marks exactly the entry whose id matches selectChildId and
     * records its position. If no entry matches, childSelectPosition keeps its old value.
     */
    private fun updateTitleBabyList() {
        binding.rvChildList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        if (childInHomeTitleAdapter == null) {
            childInHomeTitleAdapter =
                ChildInHomeTitleAdapter(R.layout.item_child_in_home_title, ArrayList())
            binding.rvChildList.adapter = childInHomeTitleAdapter
        }
        childList.clear()
        childList.addAll(ChildModel.getInstance().getAllChild())
        if (TextUtils.isEmpty(selectChildId) && childList.size == 0) {
            val bean = ChildBean()
            bean.nickname = "Baby"
            bean.selected = 1
            bean.id = "no" //demo
            selectChildId = bean.id
            childList.add(bean)
        }
        val childSize: Int = childList.size
        for (i in 0 until childSize) {
            if (TextUtils.equals(childList[i].id, selectChildId)) {
                childList[i].selected = 1
                childSelectPosition = i
            } else {
                childList[i].selected = 0
            }
        }
        childInHomeTitleAdapter?.setNewData(childList)
        // Runs after layout so the item view exists, then scrolls the selected item to the middle
        // of the title. Example: a title 1080 px wide and an item 200 px wide starting at x=800
        // scrolls by 800 + 100 − 540 = 360 px.
        binding.rvChildList.post {
            val viewByPosition = childInHomeTitleAdapter!!.getViewByPosition(
                childSelectPosition,
                R.id.cl_item
            )
            if (viewByPosition != null) {
                val l = IntArray(2)
                viewByPosition.getLocationOnScreen(l)
                binding.rvChildList.smoothScrollBy(
                    -(binding.clTitle.measuredWidth / 2 - l[0] - viewByPosition.measuredWidth / 2),
                    0
                )
            }
        }
        // Tapping the already selected entry opens its editor, which is the child editor or the
        // custom-room editor depending on type. An entry with id "add" that is not selected does
        // nothing here. Tapping any other entry makes it the selection, rebuilds the row, and
        // reloads the last record for that child.
        childInHomeTitleAdapter?.setOnItemClickListener { adapter, _, position ->
                val bean: ChildBean = adapter.data[position] as ChildBean
                if (TextUtils.equals(
                        selectChildId,
                        bean.id
                    ) || TextUtils.equals("add", bean.id)
                ) { //再次点击，进入编辑
                    if (TextUtils.equals(selectChildId, bean.id)) {
                        //编辑小孩
                        if (bean.type == GroupType.GROUP_TYPE_CHILD) {
                            AddEditChildActivity.start(this, bean)
                        } else {
                            AddCustomRoomActivity.start(this, bean)
                        }
                    }
                } else {
                    selectChildId = bean.id
                    bean.selected = 1
                    updateTitleBabyList()
                    childSelectPosition = position
                    initViewData()
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's connection subscription before the EventBus registration is
        // removed.
        presenter.removeConnectSubscribe()
        EventBus.getDefault().unregister(this)
    }

    internal fun showAddRecord() {
    }

    /**
     * Sends the values as entered along with metric copies. Weight: "lbs" 10 gives "4.54", "g"
     * 3500 gives "3.50", and "st:lb" "1:4" gives (14+4)×0.45359236 = "8.16". Any other unit is
     * passed on unchanged. Height and head size are multiplied by 2.54 only for "inches", so 20
     * becomes "50.80". Non-numeric input makes toFloat throw.
     */
    fun addRecord(
        weight: String,
        height: String,
        hc: String,
        weightUnit: String?,
        heightUnit: String,
        dateSelect: String,
    ) {
        var weightKg = weight
        var heightCm = height
        var hcCm = hc
        // A null or empty unit from the dialog falls back to the screen's current weight unit.
        val wUnit = if (weightUnit.isNullOrEmpty()) this.weightUnit else weightUnit
        when (wUnit) {
            "lbs" -> {
                weightKg = String.format(Locale.US, "%.2f", weight.toFloat() * 0.45359236F)
            }
            "g" -> {
                weightKg = String.format(Locale.US, "%.2f", weight.toFloat() / 1000.0F)
            }
            "st:lb" -> {
                val weightArr = weight.split(":")
                val st = weightArr[0].toFloat()
                val lb = weightArr[1].toInt()
                weightKg = String.format(Locale.US, "%.2f", (st * 14 + lb) * 0.45359236F)
            }
        }
        if (heightUnit == "inches") {
            heightCm = String.format(Locale.US, "%.2f", height.toFloat() * 2.54f)
            hcCm = String.format(Locale.US, "%.2f", hc.toFloat() * 2.54f)
        }

        // dateSelect must have at least three dash-separated parts. They are sent in the order
        // third-first-second, so "03-15-2024" becomes "2024-03-15".
        val dataSelectArr = dateSelect.split("-")
        val map = LinkedHashMap<String, String>()
        map["child_id"] = selectChildId
        map["weight"] = weight
        map["height"] = height
        map["head_size"] = hc
        map["weight_unit"] = wUnit ?: "lbs"
        map["height_unit"] = heightUnit
        map["date"] = dataSelectArr[2] + "-" + dataSelectArr[0] + "-" + dataSelectArr[1]
        map["weight_kg"] = weightKg
        map["height_cm"] = heightCm
        map["head_size_cm"] = hcCm
        // Turns the current 24-hour time into an AM/PM label. "13:05" becomes "1:05 PM", "12:30"
        // becomes "12:30 PM", and "09:10" becomes "09:10 AM".
        val time = SimpleDateFormat("HH:mm").format(Date())
        val timeArr = time.split(":")
        map["time"] = if (timeArr[0].toInt() > 12) {
            "${timeArr[0].toInt() - 12}:${timeArr[1]} PM"
        } else if (timeArr[0].toInt() == 12) {
            "$time PM"
        } else {
            "$time AM"
        }

        startLoading()
        DeviceModel.getInstance().addScaleRecord(map)
            .subscribe(object : UISafeBaseObserver<BabyScheduleAddBean, LifecycleOwner>(this) {
                // After the server accepts the record, it is stored as the child's last record,
                // with head size saved in the height unit, and the height and head-size rows are
                // updated. The weight label is changed only when the scale is disconnected,
                // because otherwise it shows live readings.
                override fun onSuccess(t: BabyScheduleAddBean) {
                    stopLoading()
                    showSuccessMsg(getString(R.string.sava_success))
                    addRecordDialog?.dismiss()
                    val sInstance = SpLastScaleRecord.sInstance
                    sInstance.setLastRecord(
                        selectChildId,
                        weight,
                        wUnit ?: "lbs",
                        height,
                        heightUnit,
                        hc,
                        heightUnit
                    )
                    binding.tvHeadLastRecord.text = height
                    binding.tvHeightUnit.text = heightUnit
                    binding.tvHcLastRecord.text = hc
                    binding.tvHcUnit.text = heightUnit
                    if (!isConnect) {
                        binding.tvWeight.text = weight
                        binding.tvWeightUnit.text = weightUnit
                    }
                }

                // The loading indicator is stopped on both success and failure.
                override fun onFail(e: ApiException?) {
                    stopLoading()
                    showErrorMsg(e?.displayMessage)
                }
            })
    }

    /**
     * Delivered on the main thread. Only the "SetWeightUnit" message is handled, and only while
     * connected: the units are reloaded from preferences and sent to the scale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setUnit(msg: String) {
        if (msg == "SetWeightUnit") {
            if (isConnect) {
                weightUnit = SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "lbs")
                heightUnit = SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches")
                presenter.setUnit(heightUnit, weightUnit)
            }
        }
    }
}
