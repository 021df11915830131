/*
 * Hosts a two-tab history screen for a child's scale records, with a chart page and a list page in
 * a ViewPager2 whose swiping is disabled, and a shared title bar. The launching intent supplies
 * the child's id, sex and starting page, and stored preferences supply the display units. The
 * title bar's right button changes what it does based on its current text, and drives edit,
 * select-all and month-search calls on the list fragment. The add button opens a record dialog
 * whose result goes to addRecord, which converts to kg and cm, posts the record and then refreshes
 * the chart.
 */
package com.dravafen.baby.main2.babyscale.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityBabyScaleHistoryBinding
import com.dravafen.baby.main2.babyscale.main.ScaleRecordAddDialog02
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.schedule.baby.BabyScheduleAddBean
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.exception.ApiException
import androidx.lifecycle.LifecycleOwner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScaleHistoryActivity : BaseActivity() {

    /**
     * Readable from outside but set only from the intent in onCreate; addRecord needs it to be
     * non-null.
     */
    var childId: String? = ""
        private set
    var childSex = "1"
        private set
    private var pageType = 0 //0 表示从Trend进入，1 表示从list进入
    private lateinit var chartFragment: ScaleHistoryChartFragment
    private lateinit var listFragment: ScaleHistoryListFragment
    /**
     * Tab labels are looked up by page position, so their order must match the order of fgList.
     */
    private val tabs = arrayListOf("Trends", "History")
    private val fgList = ArrayList<Fragment>()
    private var weightUnit: String = "lbs"
    private var heightUnit: String = "inches"
    private var childName = ""
    private var addRecordDialog: ScaleRecordAddDialog02? = null
    private lateinit var binding:ActivityBabyScaleHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityBabyScaleHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        childId = intent.getStringExtra("child_id")
        childSex = intent.getStringExtra("child_sex") ?: "1"
        pageType = intent.getIntExtra("page_type", 0)
        childName = intent.getStringExtra("child_name") ?: ""
        // The units are read once here and used only when the dialog passes back an empty weight
        // unit.
        weightUnit = SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "lbs")
        heightUnit = SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches")

        showBack(true)
        setTitle("")
        binding.ctvTitle.tvRight.setTextSize(15f)
        binding.ctvTitle.imgvAdd.visibility = View.VISIBLE
        binding.vpHistory.isUserInputEnabled = false
        // FragmentStateAdapter tags its fragments "f" plus the item id, which is the position by
        // default. Looking up "f0" and "f1" lets a recreated activity reuse the restored fragments
        // instead of creating new ones the pager would not show.
        chartFragment = supportFragmentManager.findFragmentByTag("f0") as? ScaleHistoryChartFragment ?: ScaleHistoryChartFragment()
        listFragment = supportFragmentManager.findFragmentByTag("f1") as? ScaleHistoryListFragment ?: ScaleHistoryListFragment()
        fgList.add(chartFragment)
        fgList.add(listFragment)
        binding.vpHistory.adapter = PagerAdapter(this)
        TabLayoutMediator(binding.tlTitle, binding.vpHistory, true, true) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        // On the list page the right button is reset to the edit label and edit mode is cleared,
        // so a half-finished selection does not survive switching tabs. On the chart page the edit
        // controls are hidden and the add button is shown.
        binding.vpHistory.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    binding.ctvTitle.tvRight.visibility = View.VISIBLE
                    binding.ctvTitle.tvRight.text = resources.getString(R.string.scale_history_edit)
                    listFragment.setEditMode(false)
                    binding.ctvTitle.imgvAdd.visibility = View.GONE
                } else {
                    binding.ctvTitle.tvRight.visibility = View.GONE
                    binding.tvLeft.visibility = View.GONE
                    binding.ctvTitle.imgvAdd.visibility = View.VISIBLE
                }
            }
        })
        // The callback is registered before this jump, so opening straight on the list page also
        // sets up the title bar for that page.
        if (pageType == 1) {
            binding.vpHistory.setCurrentItem(1, false)
        }
        // The button's text holds its state. Edit goes to Select all, Select all and Unselect all
        // switch back and forth, and Confirm, which is set by setDateSelectMode, runs the list's
        // month search. Text matching none of these makes the tap do nothing.
        binding.ctvTitle.tvRight.setOnClickListener {
            if (TextUtils.equals(getString(R.string.scale_history_edit), binding.ctvTitle.tvRight.text.toString())) {
                listFragment.setEditMode(true)
                binding.ctvTitle.tvRight.text = getString(R.string.scale_history_select_all)
                binding.tvLeft.visibility = View.VISIBLE

            } else if (TextUtils.equals(
                    getString(R.string.scale_history_select_all),
                    binding.ctvTitle.tvRight.text.toString()
                )
            ) {
                listFragment.selectAll()
                binding.ctvTitle.tvRight.text = getString(R.string.scale_history_unselect_all)

            } else if (TextUtils.equals(
                    getString(R.string.scale_history_unselect_all),
                    binding.ctvTitle.tvRight.text.toString()
                )
            ) {
                listFragment.unSelectAll()
                binding.ctvTitle.tvRight.text = getString(R.string.scale_history_select_all)

            } else if (TextUtils.equals(
                    getString(R.string.confirm),
                    binding.ctvTitle.tvRight.text.toString()
                )
            ) {
                listFragment.searchListByMonth()
            }
        }
        // Acts as cancel: it leaves edit mode and puts the right button back to the edit label.
        binding.tvLeft.setOnClickListener {
            binding.tvLeft.visibility = View.GONE
            binding.ctvTitle.tvRight.text = getString(R.string.scale_history_edit)
            listFragment.setEditMode(false)
        }

        binding.ctvTitle.imgvAdd.setOnClickListener {
            // Stops a second tap from stacking a new dialog over one that is already open.
            if (addRecordDialog?.isShowing == true) {
                return@setOnClickListener
            }
            // The dialog starts at zero values, with units read again from preferences rather than
            // from the fields cached in onCreate.
            addRecordDialog = ScaleRecordAddDialog02(this) { w, h, hc, weightUnit, heightUnit, dateSelect ->
                addRecord(w, h, hc, weightUnit, heightUnit, dateSelect)
                }.setChildId(childId)
                    .setWeight("0", SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "lbs"))
                    .setHeight("0", SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches"))
                    .setHc("0", SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches"))

                addRecordDialog?.showPopupWindow()
        }
    }

    private fun formatNicknameDes(nickName: String): String {
        var nickNameShort = nickName
        // Names longer than 10 characters are cut to their first 7 plus "..." so that they take at
        // most 10 characters.
        if (nickName.length > 10) {
            nickNameShort = nickName.substring(0, 7) + "..."
        }
        if (!TextUtils.isEmpty(nickName)) {
            nickNameShort =
                if (TextUtils.equals("en", activity.resources.configuration.locale.language)) "$nickNameShort's " else "$nickNameShort "
        }
        return nickNameShort
    }

    fun setRightText(text: String) {
        binding.ctvTitle.tvRight.text = text
        binding.ctvTitle.tvRight.visibility = View.VISIBLE
    }

    fun setDateSelectMode() {
        // Clicking tvLeft first leaves edit mode and resets the label, and then the label is
        // overwritten with Confirm so the next right tap runs the month search.
        binding.tvLeft.performClick()
        binding.ctvTitle.tvRight.text = getString(R.string.confirm)
    }

    public fun getTitleView(): View {
        return binding.ctvTitle.root
    }

    fun setNoListRecord(isNoListRecord: Boolean) {
        if (isNoListRecord) {
            // INVISIBLE keeps the button's space in the title bar while hiding it.
            binding.ctvTitle.tvRight.visibility = View.INVISIBLE
            binding.tvLeft.visibility = View.GONE
        } else {
            binding.ctvTitle.tvRight.text = getString(R.string.scale_history_edit)
            binding.ctvTitle.tvRight.visibility = View.VISIBLE
        }
    }

    private inner class PagerAdapter(context: FragmentActivity) : FragmentStateAdapter(context) {
        override fun getItemCount(): Int {
            return fgList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the prebuilt instances from fgList rather than new ones, so the activity's
            // chartFragment and listFragment references stay the ones on screen.
            return fgList[position]
        }
    }

    fun addRecord(weight: String, height: String, hc: String, weightUnit: String?, heightUnit: String, dateSelect: String) {
        // An empty or null unit from the dialog falls back to the preference value cached in
        // onCreate.
        val waightUnit = if (weightUnit.isNullOrEmpty()) this.weightUnit else weightUnit
        var weightW = weight
        var heightH = height
        var heightHc = hc
        when (waightUnit) {
            "lbs" -> {
                // Locale.US keeps a dot as the decimal separator whatever the device locale is.
                // For example, 10 lbs gives 4.5359236, which is sent as "4.54".
                weightW = "%.2f".format(Locale.US, weight.toFloat() * 0.45359236f)
            }
            "st:lb" -> {
                // Expects "stone:pounds". For example, "1:3" gives 1×14+3 = 17 lb, then 7.7110701,
                // which is sent as "7.71". Input without a colon throws on the second index.
                val splitPounds = weight.split(":")
                val stoneTotal = splitPounds[0].toFloat() * 14 + splitPounds[1].toInt()
                weightW = "%.2f".format(Locale.US, stoneTotal * 0.45359236f)
            }
            "g" -> {
                // For example, 3500 g gives "3.50". Any other unit string leaves weightW as the
                // raw input.
                weightW = "%.2f".format(Locale.US, weight.toFloat() / 1000f)
            }
        }
        // Head size is converted with the height unit. For example, 20 inches gives "50.80". Any
        // unit other than "inches" is sent unchanged in the cm fields.
        if (heightUnit == "inches") {
            heightH = "%.2f".format(Locale.US, height.toFloat() * 2.54f)
            heightHc = "%.2f".format(Locale.US, hc.toFloat() * 2.54f)
        }
        // month-day-year is sent as year-month-day
        val dateSelectStr = dateSelect.split("-")
        // Needs exactly the dash-separated month, day and year parts. With fewer than three parts
        // the index access throws.
        val formattedDate = "${dateSelectStr[2]}-${dateSelectStr[0]}-${dateSelectStr[1]}"
        val params = mutableMapOf<String, String>()
        params["child_id"] = childId!!
        // The raw values and their units are sent next to the converted kg and cm fields.
        params["weight"] = weight
        params["height"] = height
        params["head_size"] = hc
        params["weight_unit"] = waightUnit ?: "lbs"
        params["height_unit"] = heightUnit
        params["date"] = formattedDate
        params["weight_kg"] = weightW
        params["height_cm"] = heightH
        params["head_size_cm"] = heightHc
        // The current time is taken as "HH:mm" text.
        val timeStr = SimpleDateFormat("HH:mm").format(Date())
        val timeStrs = timeStr.split(":")
        // Converts the 24-hour text to 12-hour form, e.g. "14:05" becomes "2:05 PM", "12:30"
        // "12:30 PM", "09:30" "09:30 AM" and "00:30" "12:30 AM".
        val finalTime =
            if (timeStrs[0].toInt() > 12) "${timeStrs[0].toInt() - 12}:${timeStrs[1]} PM"
            else if (timeStrs[0].toInt() == 12) "$timeStr PM" else "${timeStr.replaceFirst("00:", "12:")} AM"
        params["time"] = finalTime
        // Both the success and failure callbacks call stopLoading, so the indicator is cleared
        // either way.
        startLoading()
        DeviceModel.getInstance().addScaleRecord(params)
            .subscribe(object : UISafeBaseObserver<BabyScheduleAddBean?, LifecycleOwner?>(this) {
                override fun onSuccess(data: BabyScheduleAddBean?) {
                    stopLoading()
                    showSuccessMsg(getString(R.string.sava_success))
                    // On success the dialog is closed and the chart reloads so the new point shows
                    // up.
                    addRecordDialog?.dismiss()
                    chartFragment.refreshDate()
                    // The last record keeps the raw values as typed, and the height unit is passed
                    // for head size as well.
                    SpLastScaleRecord.sInstance.setLastRecord(childId, weight, waightUnit ?: "lbs", height, heightUnit, hc, heightUnit)
                }

                override fun onFail(e: ApiException?) {
                    stopLoading()
                    showErrorMsg(e?.displayMessage)
                }
            })
    }

    companion object {
        private const val TAG = "ScaleHistoryActivity"

        /**
         * The extra keys written here must match the ones read in onCreate. A pageType of 1 opens
         * the list tab.
         */
        fun start(context: Context, childId: String, childSex: String?, pageType: Int, childName: String?) {
            val starter = Intent(context, ScaleHistoryActivity::class.java)
            starter.putExtra("child_id", childId)
            starter.putExtra("child_sex", childSex)
            starter.putExtra("page_type", pageType)
            starter.putExtra("child_name", childName)
            context.startActivity(starter)
        }
    }
}
