/*
 * Lets the user pick a time range and a set of devices for filtering notices, then saves both
 * choices to SPUtils and returns result code 100. On creation it restores the last saved range
 * from key NOTICE_FILTER_TIME2 and the saved device selections from NOTICE_FILTER_SELECT_DEVICE.
 * It then builds a selectable list from every child's devices plus the base station, if there is
 * one. The confirm button's enabled state is kept only as its text colour: title_4 means nothing
 * is selected, and clicks are then ignored.
 */
package com.dravafen.baby.newhome.notices

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.dialog.TimeSelectDialog
import com.dravafen.baby.layout.databinding.ActivityNoticeFilterBinding
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.utils.GsonBinder
import com.dravafen.baby.utils.sp.SPUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class NoticeFilterActivity : BaseActivity() {

    companion object {
        /**
         * Uses request code 200; the caller gets result code 100 only after a confirm that is not
         * ignored.
         */
        fun startForResult(fragment: Fragment) {
            val intent = Intent(fragment.requireActivity(), NoticeFilterActivity::class.java)
            fragment.startActivityForResult(intent, 200)
        }
    }

    /**
     * One row of the device list; the whole list, including each select flag, is saved to and read
     * back from JSON.
     */
    data class DeviceFilterSelectBean(val clientId: String,
                                      val deviceType: Int,
                                      val deviceSubType: Int,
                                      val deviceName: String,
                                      val childId: String,
                                      val childName: String,
                                      val firmversion: String?,
                                      var select: Boolean)

    private val TAG = "NoticeFilterActivity"

    private val filterDeviceList = mutableListOf<DeviceFilterSelectBean>()
    private lateinit var filterAdapter: NoticeFilterAdapter

    /**
     * -1 means no bound was chosen and is saved as-is.
     */
    var timeStampStart = -1L
    var timeStampEnd = -1L
    /**
     * The last space-separated token of this pattern is the HH:mm part, which the today label
     * reuses.
     */
    private val weekTimeFormatter = DateTimeFormat.forPattern("MMM dd E HH:mm").withZone(DateTimeZone.getDefault())
    private val normalFormatter = DateTimeFormat.forPattern("yyyy-MM-dd").withZone(DateTimeZone.getDefault())

    lateinit var binding: ActivityNoticeFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoticeFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }


    private fun initView() {
        showBack(true)
        setTitle(getString(R.string.filter_))
        binding.commonTitle.tvRight.visibility = View.VISIBLE
        binding.commonTitle.tvRight.text = getString(R.string.confirm)
        binding.commonTitle.tvRight.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
        //Load Last History
        //时间记录
        val lastSelectTime = SPUtils.getString("NOTICE_FILTER_TIME2")
        // The saved value has the form "start=end", for example "5000=-1" when only a start was
        // chosen.
        if (!lastSelectTime.isNullOrEmpty()) {
            if (lastSelectTime.contains("=")) {
                val times = lastSelectTime.split("=")
                timeStampStart = times[0].toLong()
                timeStampEnd = times[1].toLong()
                if (timeStampStart != -1L) {
                    val aTimeD =
                            DateTime(timeStampStart).withZone(DateTimeZone.getDefault())
                                    .toString(normalFormatter)
                    val aTimeTemp =
                            DateTime(timeStampStart).withZone(DateTimeZone.getDefault())
                                    .toString(weekTimeFormatter)
                    // The start time is on today's date in the default zone, so the label becomes
                    // the today string plus only the HH:mm token instead of the full month, day
                    // and weekday.
                    if (aTimeD == DateTime().withZone(DateTimeZone.getDefault())
                                    .toString(normalFormatter)
                    ) {
                        binding.tvTimeStart.text =
                                getString(R.string.camera_playback_today) + " " + aTimeTemp.split(
                                        " "
                                ).last()
                    } else {
                        binding.tvTimeStart.text = aTimeTemp
                    }
                }
                // Same rendering as for the start time, applied to the end label.
                if (timeStampEnd != -1L) {
                    val aTimeD =
                            DateTime(timeStampEnd).withZone(DateTimeZone.getDefault())
                                    .toString(normalFormatter)
                    val aTimeTemp =
                            DateTime(timeStampEnd).withZone(DateTimeZone.getDefault())
                                    .toString(weekTimeFormatter)
                    if (aTimeD == DateTime().withZone(DateTimeZone.getDefault())
                                    .toString(normalFormatter)
                    ) {
                        binding.tvTimeEnd.text =
                                getString(R.string.camera_playback_today) + " " + aTimeTemp.split(
                                        " "
                                ).last()
                    } else {
                        binding.tvTimeEnd.text = aTimeTemp
                    }
                }
            } else {
                // A value without "=" is cleared, so both bounds stay at -1.
                SPUtils.putString("NOTICE_FILTER_TIME2", "")
            }
        } else {
            SPUtils.putString("NOTICE_FILTER_TIME2", "")
        }

        //设备记录
        val lastSelectList =
                GsonBinder.toList(SPUtils.getString("NOTICE_FILTER_SELECT_DEVICE"), DeviceFilterSelectBean::class.java)
        // Each device starts selected and is deselected only if the saved list has a bean with the
        // same clientId and select false, so devices added since the last save come up selected.
        val childList = ChildModel.getInstance().allChild
        childList.forEach { child ->
            val devices = child.device
            if (!devices.isNullOrEmpty()) {
                devices.forEach { device ->
                    val deviceFilterSelectBean = DeviceFilterSelectBean(
                            device.client_id,
                            device.type,
                            device.sub_type,
                            device.name,
                            child.id,
                            child.nickname,
                            device.firmware_ver,
                            true
                    )
                    val lastSelect = lastSelectList.any { it.clientId == device.client_id && !it.select }
                    if (lastSelect)  deviceFilterSelectBean.select = false
                    // Power strips are never listed, even though their saved state was checked
                    // above.
                    if (device.type != DeviceType.DEVICE_POWER_STRIP) {
                        filterDeviceList.add(deviceFilterSelectBean)
                    }
                }
            }
        }
        // The station row is added only when a station id is set, and stationClientId is asserted
        // non-null with !!.
        if (!StationModel.getInstance().stationId.isNullOrEmpty()) {
            val stationClientId = StationModel.getInstance().stationClientId!!
            val stationName = StationModel.getInstance().station?.name ?: getString(R.string.base_station)
            val deviceFilterSelectBean =
                    DeviceFilterSelectBean(stationClientId, 0, -1, stationName, "0", "", "", true)
            // The station's saved deselection is matched by deviceType equal to
            // DeviceType.DEVICE_STATION, not by clientId.
            val lastSelect = lastSelectList.any { it.deviceType == DeviceType.DEVICE_STATION && !it.select }
            if (lastSelect) deviceFilterSelectBean.select = false
            filterDeviceList.add(deviceFilterSelectBean)
        }
        filterAdapter =
                NoticeFilterAdapter(R.layout.item_notice_filter_of_device, filterDeviceList) {
                    // The callback gets the row position, flips that row, redraws the whole list
                    // and then re-syncs the select-all icon and the confirm colour.
                    filterDeviceList[it].select = !filterDeviceList[it].select
                    filterAdapter.notifyDataSetChanged()
                    setAllSelectStatus()
                }

        binding.rvList.adapter = filterAdapter
        //最后刷新一次全选按钮
        setAllSelectStatus()
    }

    private fun initListener() {
        binding.commonTitle.tvRight.setOnClickListener {
            // Grey title_4 text marks the disabled state set by setAllSelectStatus or select-all,
            // so confirming with no device selected does nothing.
            if (binding.commonTitle.tvRight.currentTextColor == ContextCompat.getColor(
                            this,
                            R.color.title_4
                    )
            ) {
                //检查button是否可点击
                return@setOnClickListener
            }
            // Saves every row with its select flag, so the next visit can restore deselections by
            // clientId.
            SPUtils.putString("NOTICE_FILTER_SELECT_DEVICE", GsonBinder.toJsonStr(filterDeviceList))
            // A reversed range is saved swapped, for example start 9000 and end 5000 are stored as
            // "5000=9000"; when end is -1 the order is kept as it is.
            if (timeStampStart > timeStampEnd && timeStampEnd != -1L) {
                SPUtils.putString("NOTICE_FILTER_TIME2", "${timeStampEnd}=${timeStampStart}")
            } else {
                SPUtils.putString("NOTICE_FILTER_TIME2", "${timeStampStart}=${timeStampEnd}")
            }
            setResult(100)
            finish()
        }


        binding.llTimeStart.setOnClickListener {
            // Passes the current start timestamp and true to mark the start picker; the callback
            // supplies the label text and the chosen timestamp.
            TimeSelectDialog(this, timeStampStart, true) { valueToShow, time ->
                binding.tvTimeStart.text = valueToShow
                timeStampStart = time
            }.setTitle(getString(R.string.camera_add_schedules_start)).showPopupWindow()
        }

        binding.llTimeEnd.setOnClickListener {
            // Same as the start picker, with false to mark the end picker.
            TimeSelectDialog(this, timeStampEnd, false) { valueToShow, time ->
                binding.tvTimeEnd.text = valueToShow
                timeStampEnd = time
            }.setTitle(getString(R.string.camera_add_schedules_end)).showPopupWindow()
        }

        // Toggles every row at once and sets the confirm colour directly; with an empty list
        // isSelectAll is true, so a click clears nothing and greys the confirm button.
        binding.ivSelectAll.setOnClickListener {
            if (isSelectAll()) {
                //当前已全选
                filterDeviceList.forEach { it.select = false }
                binding.ivSelectAll.setImageResource(R.mipmap.ic_dot_uncheck)
                binding.commonTitle.tvRight.setTextColor(ContextCompat.getColor(this, R.color.title_4))
            } else {
                //当前未全选
                filterDeviceList.forEach { it.select = true }
                binding.ivSelectAll.setImageResource(R.mipmap.ic_dot)
                binding.commonTitle.tvRight.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
            }
            filterAdapter.notifyDataSetChanged()
        }
    }


    private fun isSelectAll(): Boolean {
        // Returns true for an empty list, because all holds vacuously.
        return filterDeviceList.all { it.select }
    }
    private fun isUnSelectAll(): Boolean {
        // Also true for an empty list, so an empty list shows the checked icon alongside the grey
        // confirm colour.
        return filterDeviceList.all { !it.select }
    }

    /**
     * Derives both the select-all icon and the confirm enabled colour from the current flags, and
     * is called after each single-row toggle and once at the end of initView.
     */
    private fun setAllSelectStatus() {
        if (isSelectAll()) {
            binding.ivSelectAll.setImageResource(R.mipmap.ic_dot)
        } else {
            binding.ivSelectAll.setImageResource(R.mipmap.ic_dot_uncheck)
        }
        if (isUnSelectAll()) {
            binding.commonTitle.tvRight.setTextColor(ContextCompat.getColor(this, R.color.title_4))
        } else {
            binding.commonTitle.tvRight.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
        }
    }


}
