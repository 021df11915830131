/*
 * Binds alarm notification records to list rows, splitting them into day-header rows, marked by
 * alarmType "-11", and content rows whose icon, description and one detail panel are chosen first
 * by deviceType and then by alarmType. Because row holders are reused, convert hides every
 * optional panel on each bind, and then one of the private set…ViewValue helpers fills and reveals
 * the panel that matches the record. The field clickToCheckText carries state from convert into
 * formatMsg: convert clears it, sets it for the current row, and only then builds the description
 * that formatMsg styles. Thresholds come from saved per-device settings, the sock view model and
 * the station firmware version, while setEditMode switches check boxes and swipe-to-delete for all
 * rows.
 */
package com.dravafen.baby.setting.record

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.camera.utils.ResourceUtil
import com.dravafen.baby.db.entity.NotificationInfoEntry
import com.dravafen.baby.db.entity.SockSettingEntity
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.DateUtil
import com.dravafen.baby.utils.MyFloat
import com.dravafen.baby.utils.roundToXFloat
import com.dravafen.baby.utils.StringUtil
import com.dravafen.baby.utils.TestConfigUtils
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.AlarmProgressView
import com.dravafen.baby.widget.LeftSlideView
import com.calverex.drawee.view.DecryptImageView

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Header rows are ordinary entries of the same list, told apart only by alarmType "-11", so any
 * grouping by day must already be present in the list; convert never inserts headers itself.
 */
class ActivityAlarmRecordAdapter(layoutResId: Int, childrenList:MutableList<NotificationInfoEntry>) :
    BaseQuickAdapter<NotificationInfoEntry, BaseViewHolder>(layoutResId,childrenList) {

    /**
     * Read on every bind: while true, content rows cannot be swiped and iv_check is shown.
     * Assigning it directly does not redraw rows that are already bound; setEditMode does that.
     */
    var isSelectMode = false
    /**
     * Shared between convert and formatMsg, so it only holds a meaningful value during the bind of
     * a single row; convert must set it before it builds the description string.
     */
    private var clickToCheckText = ""
    private var hasSubscribe = false
    /**
     * Used for both the record day and today. The header shows the "today" string only when the
     * two formatted strings are equal, so a pattern without the year would also treat the same
     * date in another year as today.
     */
    var dateTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MM-dd-yyyy")


    /**
     * Order of work: reset the swipe view, handle header rows and return early, otherwise reset
     * all optional panels, choose the content by deviceType and then by alarmType, then set the
     * time, the background and the check box.
     */
    override fun convert(helper: BaseViewHolder, item: NotificationInfoEntry) {

        // Runs on every bind because holders move between rows; the swipe view gets the current
        // RecyclerView and has resetDelStatus called before the row is reused.
        helper.getView<LeftSlideView>(R.id.left_delete).setRecyclerView(recyclerView)
        helper.getView<LeftSlideView>(R.id.left_delete).resetDelStatus()
        // alarmType is a numeric string. It is parsed before the header test, so the header value
        // "-11" becomes -11, and a non-numeric alarmType on any row makes toInt throw
        // NumberFormatException.
        val altType: Int = item.alarmType.toInt()
        if( item.alarmType == "-11"){
            val ts = item.recordTime
            // recordTime is converted as epoch milliseconds through Joda's long constructor and
            // moved into the device's default zone, so the day shown follows the phone's current
            // zone.
            val date = DateTime(ts.toLong()).withZone(DateTimeZone.getDefault())
            val dateTimeStr = date.toString(dateTimeFormatter)

            val dateNow = DateTime().withZone(DateTimeZone.getDefault())
            val nowDateTimeStr = dateNow.toString(dateTimeFormatter)
            // Example: a record at 23:30 of the current local day formats to the same string as
            // now, so the title becomes camera_playback_today; a record from yesterday shows its
            // MM-dd-yyyy string instead.
            val titleString = if(nowDateTimeStr == dateTimeStr) {
                context.getString(R.string.camera_playback_today)
            }else dateTimeStr
            helper.setText(R.id.tv_title_day, titleString)

            helper.setVisible(R.id.ll_title, true)
            helper.setGone(R.id.cl_content, true)
            // A header row whose deviceType is also -11 additionally shows tv_no_event; other
            // headers hide it explicitly, because a reused holder may still have it visible.
            if(item.deviceType == -11) {
                helper.setVisible(R.id.tv_no_event, true)
            }else helper.setGone(R.id.tv_no_event, true)
            // Header rows are never swipeable and never show the check box, even in select mode;
            // the return skips all content binding below.
            helper.getView<LeftSlideView>(R.id.left_delete).setCanTouchable(false)
            helper.setGone(R.id.iv_check, true)
            return

        }else{
            helper.setGone(R.id.ll_title, true)
            helper.setVisible(R.id.cl_content, true)
            // Content rows can be swiped only outside select mode, so delete-by-swipe and
            // check-box selection are not active at the same time.
            helper.getView<LeftSlideView>(R.id.left_delete).setCanTouchable(!isSelectMode)

        }
        // Cleared on every bind. In the deviceType 2, 3, 8 branch the prompt is set only when
        // pictures exist, yet formatMsg is always called, so without this reset the previous row's
        // prompt would be styled on this row.
        clickToCheckText = ""
        hasSubscribe = UserViewModel.getInstance().isSubscribed
        val ivAlertType = helper.getView<ImageView>(R.id.iv_alert_type)
        val tvDes = helper.getView<TextView>(R.id.tv_desc)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        //姿势
        val llStomach = helper.getView<LinearLayout>(R.id.ll_stomach)
        //活动
        val llActivity = helper.getView<LinearLayout>(R.id.ll_activity)
        //体温
        val apvTempView = helper.getView<AlarmProgressView>(R.id.apv_temp_view_baby_station)
        //呼吸慢
        val apvSlow = helper.getView<ViewGroup>(R.id.apv_breath_slow)
        //呼吸速
        val apvFast = helper.getView<ViewGroup>(R.id.apv_breath_fast)
        //发热
        val apvFever = helper.getView<ViewGroup>(R.id.apv_fever)

        val ivAlarmRecordThumbnail = helper.getView<DecryptImageView>(R.id.iv_video_alarm_record)
        //心率
        val viewHeartRate = helper.getView<ViewGroup>(R.id.view_sock_heart_rate)
        //血氧
        val viewBloodOxygen = helper.getView<ViewGroup>(R.id.view_sock_blood_oxygen)

        var msgTitle: String
        if (!StringUtil.isEmpty(item.nickname)) {
            msgTitle = item.nickname
        } else {
            when (altType) {
                32, 33, 34, 35-> {
                    msgTitle = context.getString(R.string.room)
                }
                else -> {
                    msgTitle = ""
                }
            }
        }
        helper.setText(R.id.tv_child_name, msgTitle)
        helper.setGone(R.id.tv_child_name, msgTitle.isEmpty())
        // Every optional detail panel is hidden first and the temperature bar's marker and colour
        // are reset; each branch below then reveals only its own panel, so no panel from a
        // previous row survives.
        ivAlarmRecordThumbnail.visibility = View.GONE
        apvTempView.visibility = View.GONE
        apvTempView.setValueAlarmSetVisible(true)
        apvTempView.setHighTempColor(false)
        apvSlow.visibility = View.GONE
        apvFast.visibility = View.GONE
        apvFever.visibility = View.GONE
        llStomach.visibility = View.GONE
        llActivity.visibility = View.GONE
        viewHeartRate.visibility = View.GONE
        viewBloodOxygen.visibility = View.GONE

        run {
            when (item.deviceType) {
                // Device types 1, 6, 13 and 0 share one alarm-type chain; deviceType 6 swaps
                // several labels, for example the thermometer label instead of baby_device, and
                // some detail panels.
                1, 6, 13, 0 -> {
                    clickToCheckText = context.getString(R.string.alarm_click_to_check)
                    // Records with isBle == 1 drop the prompt unless test mode is on, so formatMsg
                    // later finds an empty prompt and adds no span.
                    if(item.isBle==1&&!TestConfigUtils.isTestMode()){
                        clickToCheckText = ""
                    }
                    if (altType == 12) {// none wearing
                        tvDes.text = "${if(item.deviceType==6) context.getString(R.string.thermometer) else context.getString(R.string.baby_device)}: ${context.getString(R.string.detached_or_poorly_worn)}"
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_unwear_gray)
                    } else if (altType == 13) {//  wearing
                        tvDes.text = "${if(item.deviceType==6) context.getString(R.string.thermometer) else context.getString(R.string.baby_device)}: ${context.getString(R.string.device_detached)}"
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_wear_gray)

                    } else if (altType == 7) { //on stomach option

                        val posture = item.posture
                        // Posture 1 to 4 maps to a label and any other value to an empty string,
                        // which selects the format without a colon. Example: posture 2 gives
                        // "base: left-side label  prompt", posture 0 gives "base  prompt".
                        val strPositionRes = when (posture) {
                            1 -> context.getString(R.string.stomaching)
                            2 -> context.getString(R.string.th_posture_left_side)
                            3 -> context.getString(R.string.th_posture_right_side)
                            4 -> context.getString(R.string.baby_posture_standup)
                            else -> ""
                        }

                        // deviceType 6 uses fever_breathing_slow as the base text and every other
                        // device uses movement_slow_02.
                        val defaultStr =if(item.deviceType == 6) context.getString(R.string.fever_breathing_slow) else context.getString(R.string.movement_slow_02)
                        val finalDesStr = if (strPositionRes.isEmpty()) {
                            "$defaultStr  $clickToCheckText"
                        } else {
                            "$defaultStr: $strPositionRes  $clickToCheckText"
                        }
                        // Only the trailing prompt is styled by formatMsg; the posture label keeps
                        // the view's normal text colour.
                        formatMsg(tvDes, finalDesStr, strPositionRes, ContextCompat.getColor(context, R.color.color_child_default))
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_on_stamoch_gray)
                    } else if (altType == 2) {//breath fast
                        formatMsg(
                            tvDes,
                            if(item.deviceType == 6) "${context.getString(R.string.fever_fast_breathing_detected)}  $clickToCheckText" else "${context.getString(R.string.fast_movement_detected)}  $clickToCheckText",
                            "",
                            ContextCompat.getColor(context, R.color.color_child_default)
                        )
                        // The icon is not a fixed mipmap; it is chosen from the record's device
                        // id, type and subType by the utils ResourceUtil, a different class from
                        // the camera ResourceUtil imported at the top, with 0 as the second
                        // argument.
                        ivAlertType.setImageResource(
                            com.dravafen.baby.utils.ResourceUtil.getInstance()
                                .getBreathResIdInNoticeFragment(item.deviceId, 0, item.deviceType, item.subType)
                        )
                        // The fast-breathing panel shows the saved breath sensitivity as its
                        // threshold.
                        setApvBreathFastViewValue(apvFast, item)
                    } else if (altType == 8) {  //activity
                        formatMsg(
                            tvDes,
                            "${context.getString(R.string.activity_wiggling)}  $clickToCheckText",
                            "",
                            ContextCompat.getColor(context, R.color.color_child_default)
                        )
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_breathing_fda_gray)
                        llActivity.visibility = View.VISIBLE
                    } else if (3 == altType) {  //posture
                        formatMsg(
                            tvDes,
                            "${context.getString(R.string.rollover_detected)}  $clickToCheckText",
                            "",
                            ContextCompat.getColor(context, R.color.color_child_default)
                        )
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_on_stamoch_gray)
                        llStomach.visibility = View.VISIBLE
                        // These children are looked up inside llStomach on every bind rather than
                        // cached, so each holder always works on its own views.
                        val ivPositionRes = llStomach.findViewById<ImageView>(R.id.iv_posture)
                        val tvPositionRes = llStomach.findViewById<TextView>(R.id.tv_posture)
                        // The else branch clears the tint and restores the default colour; without
                        // it a reused holder that once showed deviceType 1 with subType 103 would
                        // keep the tinted icon and text.
                        if (item.deviceType == 1 && item.subType == 103) {
                            ivPositionRes.setColorFilter(ContextCompat.getColor(context, R.color.on_stomach_baby4))
                            tvPositionRes.setTextColor(context.getColor(R.color.on_stomach_baby4))
                        } else {
                            ivPositionRes.clearColorFilter()
                            tvPositionRes.setTextColor(context.getColor(R.color.on_stomach))
                        }
                    } else if (altType == 1) {
                        // Only one space is placed before the prompt here, unlike the other
                        // branches; formatMsg matches with endsWith, so the spacing does not
                        // affect the styling.
                        val defAalarmType = if(item.deviceType == 6)  "${context.getString(R.string.fever_slow_breathing_detected)} $clickToCheckText" else "${context.getString(R.string.slow_movement_detected)} $clickToCheckText"
                        ivAlertType.setImageResource(
                            com.dravafen.baby.utils.ResourceUtil.getInstance()
                                .getBreathResIdInNoticeFragment(item.deviceId, 0, item.deviceType, item.subType)
                        )
                        // For deviceType 6 the slow-breathing values are drawn in the apvFast
                        // group, whose slow frame setApvBreathSlowViewValue makes visible; other
                        // devices only reveal the apvSlow group without filling values.
                        if(item.deviceType == 6){
                            setApvBreathSlowViewValue(apvFast, item)
                        }else{
                            apvSlow.visibility = View.VISIBLE
                        }
                        formatMsg(tvDes, defAalarmType, "5", ContextCompat.getColor(context, R.color.sense_alarm))
                    }
                    else if (4 == altType) {  //temperature high
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_temp_gray)
                        formatMsg(
                            tvDes,
                            "${context.getString(R.string.high_temperature_detected)}  $clickToCheckText",
                            "",
                            ContextCompat.getColor(context, R.color.temp_high)
                        )
                        // A high-temperature alarm from deviceType 6 is shown on the fever band
                        // panel; every other device uses the AlarmProgressView range bar.
                        if (6 == item.deviceType) {
                            setApvFeverViewValue(apvFever, item)
                        } else {
                            setApvTempViewValue(apvTempView, item)
                        }
                    } else if (5 == altType) { //temperature low
                        formatMsg(
                            tvDes,
                            "${context.getString(R.string.low_temperature_detected)}  $clickToCheckText",
                            "",
                            ContextCompat.getColor(context, R.color.temp_low)
                        )
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_temp_gray)
                        // Low and drop temperature alarms always use the range bar, whatever the
                        // deviceType.
                        setApvTempViewValue(apvTempView, item)
                    } else if (6 == altType) { //temperature drop
                        formatMsg(
                            tvDes,
                            "${context.getString(R.string.temperature_drop_detected)}  $clickToCheckText",
                            "",
                            ContextCompat.getColor(context, R.color.temp_low)
                        )
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_temp_drop_gray)
                        setApvTempViewValue(apvTempView, item)
                    }
                    else if (33 == altType) {
                        // Room temperature and humidity alarms set plain text with no prompt and
                        // no spans; the detail bar is filled from the humidity or room thresholds
                        // inside setApvTempViewValue.
                        tvDes.text = context.getString(R.string.low_temperature_detected)
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_temp_gray)
                        setApvTempViewValue(apvTempView, item)
                    } else if (32 == altType) {
                        tvDes.text = context.getString(R.string.high_temperature_detected)
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_temp_gray)
                        setApvTempViewValue(apvTempView, item)
                    } else if (34 == altType) {
                        tvDes.text = context.getString(R.string.high_humidity_detected)
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_humidity_gray)
                        setApvTempViewValue(apvTempView, item)
                    } else if (35 == altType) {
                        tvDes.text = context.getString(R.string.low_humidity_detected)
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_humidity_gray)
                        setApvTempViewValue(apvTempView, item)
                    }
                    else if (19 == altType) {
                        tvDes.text = if(item.deviceType == 6) context.getString(R.string.fever_chest_movement_is_normal_now) else context.getString(R.string.baby_breath_status_title)
                        ivAlertType.setImageResource(
                            com.dravafen.baby.utils.ResourceUtil.getInstance()
                                .getBreathResIdInNoticeFragment(item.deviceId, 0, item.deviceType, item.subType)
                        )
                    } else  if(53 == altType) {
                        // Fast and slow heart-rate alarms share one panel; which band is lit
                        // depends only on the value compared with the sock's configured limits.
                        tvDes.text = "${context.getString(R.string.sock_alarm_fast_heart_rate_detected)}  $clickToCheckText"
                        ivAlertType.setImageResource(R.mipmap.ic_sock_heart_rate_gray)
                        setSockHeartRateViewValue(viewHeartRate, item)

                    } else  if(52 == altType) {
                        tvDes.text = "${context.getString(R.string.sock_alarm_slow_heart_rate_detected)}  $clickToCheckText"
                        ivAlertType.setImageResource(R.mipmap.ic_sock_heart_rate_gray)
                        setSockHeartRateViewValue(viewHeartRate, item)

                    } else if (54 == altType) {

                        tvDes.text = "${context.getString(R.string.sock_alarm_abnormal_blood_oxygen_detected)}  $clickToCheckText"
                        ivAlertType.setImageResource(R.mipmap.ic_sock_blood_oxygen_gray)
                        setSockBloodOxygenViewValue(viewBloodOxygen, item)
                    } else if(16 == altType) {
                        // These status descriptions never end with the prompt, so formatMsg finds
                        // no match and only sets the plain text.
                        val defStr = "${if(item.deviceType == 6) context.getString(R.string.thermometer) else context.getString(R.string.baby_device)}: ${context.getString(R.string.battery_low_alarm_sigle_line)}"
                        formatMsg(tvDes, defStr, context.getString(R.string.battery_low_alarm_sigle_line), ContextCompat.getColor(context, R.color.sense_alarm))
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_battery_low_gray)
                    } else if(15 == altType) {
                        val defStr = "${if(item.deviceType == 6) context.getString(R.string.thermometer) else context.getString(R.string.baby_device)}: ${context.getString(R.string.str_wifi_signal_weak_sigle_line)}"
                        formatMsg(tvDes, defStr, context.getString(R.string.str_wifi_signal_weak_sigle_line), ContextCompat.getColor(context, R.color.sense_alarm))
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_wifi_weak_gray)
                    }else if(14 == altType) {
                        val defStr = "${if(item.deviceType == 6) context.getString(R.string.thermometer) else context.getString(R.string.baby_device)}: ${context.getString(R.string.bluetooth_signal_low)}"
                        formatMsg(tvDes, defStr, context.getString(R.string.bluetooth_signal_low), ContextCompat.getColor(context, R.color.sense_alarm))
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_ble_weak_gray)
                    }else if(17 == altType) {
                        val defStr = "${if(item.deviceType == 6) context.getString(R.string.thermometer) else context.getString(R.string.baby_device)}: ${context.getString(R.string.bluetooth_signal_normal)}"
                        formatMsg(tvDes, defStr, context.getString(R.string.bluetooth_signal_normal), ContextCompat.getColor(context, R.color.brand_color))
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_ble_weak_gray)
                    }
                    else if (48 == altType) { //fever fast move
                        formatMsg(
                            tvDes,
                            "${context.getString(R.string.fever_breathing_fast)}: ${context.getString(R.string.fever_temp_high_cap_first_word)}  $clickToCheckText",
                            "",
                            ContextCompat.getColor(context, R.color.brand_color)
                        )
                        ivAlertType.setImageResource(
                            com.dravafen.baby.utils.ResourceUtil.getInstance()
                                .getBreathResIdInNoticeFragment(item.deviceId, 0, item.deviceType, item.subType)
                        )
                    } else if (51 == altType) {//fever slow breath
                        formatMsg(
                            tvDes,
                            "${context.getString(R.string.fever_breathing_slow)}: ${context.getString(R.string.fever_temp_high_cap_first_word)}  $clickToCheckText",
                            "",
                            ContextCompat.getColor(context, R.color.brand_color)
                        )
                        ivAlertType.setImageResource(
                            com.dravafen.baby.utils.ResourceUtil.getInstance()
                                .getBreathResIdInNoticeFragment(item.deviceId, 0, item.deviceType, item.subType)
                        )
                    }
                    else if (65 == altType) {
                        tvDes.text = context.getString(R.string.adjust_posture_notification_title)
                        ivAlertType.setImageResource(
                            com.dravafen.baby.utils.ResourceUtil.getInstance()
                                .getBreathResIdInNoticeFragment(item.deviceId, 0, item.deviceType, item.subType)
                        )
                    }else if (64 == altType) {
                        tvDes.text = context.getString(R.string.detached_or_poorly_worn)
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_unwear_gray)
                    }else if (80 == altType) {
                        tvDes.text = "${if(item.deviceType == 6) context.getString(R.string.thermometer) else context.getString(R.string.baby_device)}: ${context.getString(R.string.tips_title_drains_battery_quickly)}"
                        ivAlertType.setImageResource(R.mipmap.ic_alarm_battery_low_gray)
                    }
                    else {
                        // Any alarm type not handled above shows the unknown-type string followed
                        // by the raw alarmType, which keeps new codes visible.
                        tvDes.text = context.getString(R.string.unknow_type) + " : " + item.alarmType
                        ivAlertType.setImageResource(R.mipmap.ic_unknown_alarm_type)
                    }
                }
                2, 3, 8 -> {
                    ivAlertType.setImageResource(R.mipmap.ic_alarm_motion_gray)
                    // Reads data point "110" for the record's clientId on every bind; a null
                    // result becomes -1, and a value whose string is not an integer makes toInt
                    // throw.
                    val dp110Value = TuyaApi.getInstance().queryValueByDPID(item.clientId, "110")
                    val dp110State = dp110Value?.toString()?.toInt() ?: -1
                    // Example: dp110State 3 allows the prompt; 5, 2 or a missing value (-1) allow
                    // it only when the VIDEO_CLOUD_STORAGE_OPENED_ flag for this clientId is true.
                    // Even then the prompt is added only when attachPics is not empty.
                    val desc = if ((dp110State != 5 && dp110State != 2 && dp110State != -1)
                        || SPUtils.getBoolean("VIDEO_CLOUD_STORAGE_OPENED_" + item.clientId)) {
                        if (!item.attachPics.isNullOrEmpty()) {
                            clickToCheckText = context.getString(R.string.alarm_click_to_check)
                            "${item.msg}  $clickToCheckText"
                        } else {
                            item.msg
                        }
                    } else {
                        item.msg
                    }
                    // trim removes any trailing spaces; the prompt, when present, is still the
                    // last text, so formatMsg's endsWith test still matches.
                    formatMsg(tvDes, desc.trim(), "", ContextCompat.getColor(context, R.color.sense_alarm))
                    // The thumbnail depends only on attachPics, not on the data point or the cloud
                    // flag, so a picture can show without the prompt.
                    if (!item.attachPics.isNullOrEmpty()) {
                        ivAlarmRecordThumbnail.visibility = View.VISIBLE
                        ResourceUtil.loadImage4DecryptImageView(ivAlarmRecordThumbnail, item.attachPics)
                    } else {
                        ivAlarmRecordThumbnail.visibility = View.GONE
                    }
                }
                // Device types 4 and 5 show the server message text as it is, with a fixed icon
                // and no detail panel.
                4 -> {
                    ivAlertType.setImageResource(R.mipmap.ic_alarm_window_gray)
                    tvDes.text = item.msg
                }
                5 -> {
                    ivAlertType.setImageResource(R.mipmap.ic_alarm_smoke_gray)
                    tvDes.text = item.msg
                }


                else -> {
                    // Any other deviceType falls back to the unknown icon and the raw message.
                    ivAlertType.setImageResource(R.mipmap.ic_unknown_alarm_type)
                    tvDes.text = item.msg
                }
            }
        }


        var time: String
        // Any exception while formatting the record time is logged and replaced by "--", so a bad
        // timestamp never stops the row from binding.
        try {
            time = DateUtil.getJodaNormalFormatTimeByTimeStamp(item.recordTime, false, true)
        } catch (e: Exception) {
            Log.e("e", "获取日期报错", e)
            time = "--"
        }

        tvTime.text = time

        // isSelect only chooses the row background; it is independent of isSelectToDelete, which
        // chooses the check icon below.
        if (item.isSelect) {
            helper.setBackgroundResource(
                R.id.bg_content,
                R.drawable.shape_rec_l_10_gray_e6e6e6_always
            )

        } else {
            helper.setBackgroundResource(
                R.id.bg_content,
                R.drawable.shape_rec_l_10_white
            )

        }

        // The check icon is set even outside select mode, so the correct state is already in place
        // when setEditMode reveals the box.
        if(item.isSelectToDelete){
            helper.setImageResource(
                R.id.iv_check,
                R.mipmap.ic_check_select
            )
        }else{
            helper.setImageResource(
                R.id.iv_check,
                R.mipmap.ic_check_unselect
            )
        }

        // The box is gone, not just invisible, outside select mode, so it takes no layout space.
        if(isSelectMode){
            helper.setVisible(
                R.id.iv_check,
               true
            )
        }else{
            helper.setGone(
                R.id.iv_check,
               true
            )
        }
    }


    /**
     * Reveals the fever panel, converts the value to the current unit, and lights exactly one of
     * five bands: low, normal, mild, moderate or high.
     */
    private fun setApvFeverViewValue(apvFeverView: ViewGroup, alarmInfo:NotificationInfoEntry) {
        apvFeverView.visibility = View.VISIBLE
        try{
            val tempUnitService = TemperatureUnitSetUtil.getInstance()
            val unit = tempUnitService.currentUnit
            // The raw svalue is converted to the display unit first, so the band limits below are
            // compared against the displayed value, not the stored one.
            val curTempValueToShow = tempUnitService.getFormatTemperatureToShow(MyFloat.parseFloat(alarmInfo.svalue))
            val layValueNormal: View = apvFeverView.findViewById(R.id.ll_value_normal)
            val layValueLow: View = apvFeverView.findViewById(R.id.ll_value_low)
            val layValueMild: View = apvFeverView.findViewById(R.id.ll_value_mild)
            val layValueModerate: View = apvFeverView.findViewById(R.id.ll_value_moderate)
            val layValueHigh: View = apvFeverView.findViewById(R.id.ll_value_high)
            // All five bands are hidden before one is shown, because the panel may come from a
            // reused holder with another band lit.
            layValueLow.visibility = View.INVISIBLE
            layValueNormal.visibility = View.INVISIBLE
            layValueMild.visibility = View.INVISIBLE
            layValueModerate.visibility = View.INVISIBLE
            layValueHigh.visibility = View.INVISIBLE
            // The unit string must equal "℃" exactly; any other value takes the Fahrenheit path.
            if (TextUtils.equals(unit, "℃")) {
                apvFeverView.findViewById<View>(R.id.ll_unit_c).visibility = View.VISIBLE
                // Celsius bands: below 35, 35 up to 37, 37 up to 37.8, 37.8 up to 38.9, then high.
                // Example: 38.2 lands in the moderate band and is shown as 38.2 ℃.
                if (curTempValueToShow < 35F) {//致命低温
                    layValueLow.visibility = View.VISIBLE
                    apvFeverView.findViewById<TextView>(R.id.tv_value_low).text =
                        curTempValueToShow.toString().roundToXFloat(1).toString()
                    apvFeverView.findViewById<TextView>(R.id.tv_value_low_unit).text = "℃"
                } else if (curTempValueToShow >= 35F  && curTempValueToShow < 37F ){
                    layValueNormal.visibility = View.VISIBLE
                    apvFeverView.findViewById<TextView>(R.id.tv_value_norma).text =
                        curTempValueToShow.toString().roundToXFloat(1).toString()
                    apvFeverView.findViewById<TextView>(R.id.tv_value_unit_norma).text = "℃"
                }else if (curTempValueToShow >= 37F  && curTempValueToShow < 37.8F ){
                    layValueMild.visibility = View.VISIBLE
                    apvFeverView.findViewById<TextView>(R.id.tv_value_mild).text =
                        curTempValueToShow.toString().roundToXFloat(1).toString()
                    apvFeverView.findViewById<TextView>(R.id.tv_value_unit_mild).text = "℃"
                }else if (curTempValueToShow >= 37.8F  && curTempValueToShow < 38.9F ){
                    layValueModerate.visibility = View.VISIBLE
                    apvFeverView.findViewById<TextView>(R.id.tv_value_moderate).text =
                        curTempValueToShow.toString().roundToXFloat(1).toString()
                    apvFeverView.findViewById<TextView>(R.id.tv_value_unit_moderate).text = "℃"
                }else  {
                    layValueHigh.visibility = View.VISIBLE
                    // In the high band the value is rounded to one decimal, and anything above
                    // 42.9 is shown as ">42.9"; example 43.4 becomes ">42.9", while 40.1 is shown
                    // as is.
                    val currentTempFloat =
                        curTempValueToShow.toString().roundToXFloat(1)
                    val curTempStr =
                        if (currentTempFloat > 42.9) {
                            String.format(
                                ">%s",
                                42.9
                            )
                        } else {
                            currentTempFloat.toString()
                        }
                    apvFeverView.findViewById<TextView>(R.id.tv_value_high).text = curTempStr
                    apvFeverView.findViewById<TextView>(R.id.tv_value_unit_high).text = "℃"
                }
            } else { //fahrenheit
                apvFeverView.findViewById<View>(R.id.ll_unit_f).visibility = View.VISIBLE
                // Fahrenheit bands: below 95, 95 up to 98.5, 98.5 up to 100, 100 up to 102, then
                // high. Example: 99.1 lands in the mild band.
                if (curTempValueToShow < 95F) {//致命低温
                    layValueLow.visibility = View.VISIBLE
                    apvFeverView.findViewById<TextView>(R.id.tv_value_low).text =
                        curTempValueToShow.toString().roundToXFloat(1).toString()
                    apvFeverView.findViewById<TextView>(R.id.tv_value_low_unit).text = "℉"
                } else if (curTempValueToShow >= 95F  && curTempValueToShow < 98.5F ){
                    layValueNormal.visibility = View.VISIBLE
                    apvFeverView.findViewById<TextView>(R.id.tv_value_norma).text =
                        curTempValueToShow.toString().roundToXFloat(1).toString()
                    apvFeverView.findViewById<TextView>(R.id.tv_value_unit_norma).text = "℉"
                }else if (curTempValueToShow >= 98.5F  && curTempValueToShow < 100F ){
                    layValueMild.visibility = View.VISIBLE
                    apvFeverView.findViewById<TextView>(R.id.tv_value_mild).text =
                        curTempValueToShow.toString().roundToXFloat(1).toString()
                    apvFeverView.findViewById<TextView>(R.id.tv_value_unit_mild).text = "℉"
                }else if (curTempValueToShow >= 100F  && curTempValueToShow < 102F ){
                    layValueModerate.visibility = View.VISIBLE
                    apvFeverView.findViewById<TextView>(R.id.tv_value_moderate).text =
                        curTempValueToShow.toString().roundToXFloat(1).toString()
                    apvFeverView.findViewById<TextView>(R.id.tv_value_unit_moderate).text = "℉"
                }else  {
                    layValueHigh.visibility = View.VISIBLE
                    val currentTempFloat =
                        curTempValueToShow.toString().roundToXFloat(1)
                    val curTempStr =
                        if (currentTempFloat > 109.2) {
                            String.format(
                                ">%s",
                                109.2
                            )
                        } else {
                            currentTempFloat.toString()
                        }
                    apvFeverView.findViewById<TextView>(R.id.tv_value_high).text = curTempStr
                    apvFeverView.findViewById<TextView>(R.id.tv_value_unit_high).text = "℉"
                }
            }
        }catch (e:NumberFormatException){
            e.printStackTrace()

        }

    }


    @SuppressLint("SetTextI18n")
    private fun setApvBreathFastViewValue(apvBreathFastView: ViewGroup, alarmInfo:NotificationInfoEntry) {
        apvBreathFastView.visibility = View.VISIBLE
        apvBreathFastView.findViewById<FrameLayout>(R.id.fl_breathing_slow).visibility = View.INVISIBLE
        apvBreathFastView.findViewById<FrameLayout>(R.id.fl_breathing_fast).visibility = View.VISIBLE
        val deviceId = alarmInfo.deviceId
        val babyDeviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceId)
        // When no saved setting exists for the device the texts are left untouched, so they keep
        // whatever the reused holder showed before.
        if (babyDeviceSetting != null) {
            val sensitivity = babyDeviceSetting.os_breath_sensitivity
            // Example: a sensitivity of 30 gives ">30" in tv_value and "30" followed by the
            // speed_rope_unit string in tv_high.
            apvBreathFastView.findViewById<TextView>(R.id.tv_value).text = ">$sensitivity"
            apvBreathFastView.findViewById<TextView>(R.id.tv_high).text = sensitivity.toString() + context.getString(R.string.speed_rope_unit)
        }
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun setApvBreathSlowViewValue(apvBreathFastView: ViewGroup, alarmInfo: NotificationInfoEntry) {
        apvBreathFastView.visibility = View.VISIBLE
        apvBreathFastView.findViewById<FrameLayout>(R.id.fl_breathing_slow).visibility = View.VISIBLE
        apvBreathFastView.findViewById<FrameLayout>(R.id.fl_breathing_fast).visibility = View.INVISIBLE
        val babyDeviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(alarmInfo.deviceId)
        if (babyDeviceSetting != null) {
            val sensitivity = babyDeviceSetting.os_breath_sensitivity
            apvBreathFastView.findViewById<TextView>(R.id.tv_value).text = ">$sensitivity"
            apvBreathFastView.findViewById<TextView>(R.id.tv_high).text = sensitivity.toString() + context.getString(R.string.speed_rope_unit)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setApvTempViewValue(apvView: AlarmProgressView, alarmInfo: NotificationInfoEntry) {

        try{
            // Guards, in order: an empty value, more than one "-", and a single number equal to 0
            // all hide the bar; a parse failure while checking also hides it.
            if (alarmInfo.svalue.isNullOrEmpty()) {
                apvView.visibility = View.GONE
                return
            }

            // Example: "36.8-36.2" splits into two parts and passes; "1-2-3" splits into three and
            // the bar is hidden.
            if (alarmInfo.svalue.split("-").size > 2) {
                apvView.visibility = View.GONE
                return
            }

            if (!alarmInfo.svalue.contains("-") && alarmInfo.svalue.toFloat() == 0f) {
                apvView.visibility = View.GONE
                return
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            apvView.visibility = View.GONE
            return
        }

        apvView.visibility = View.VISIBLE
        // -1 marks "not used": room types 32 and 33 fill only tLow and tHigh, all other types fill
        // only lowTemp and highTemp, and humidity uses h_low and h_high straight from the record.
        var lowTemp = -1F
        var highTemp = -1F
        var t_low = -1F
        var t_high = -1F
        var h_low = alarmInfo.h_low
        var h_high = alarmInfo.h_high

        when (alarmInfo.alarmType.toInt()) {
            32, 33 -> {
                t_low = alarmInfo.t_low
                t_high = alarmInfo.t_high
            } else -> {
            lowTemp = alarmInfo.t_low
            highTemp = alarmInfo.t_high
            }
        }

        val unit = TemperatureUnitSetUtil.getInstance().currentUnit
        var lowTempToShow = TemperatureUnitSetUtil.getInstance().getFormatTemperatureToShow(lowTemp)
        var highTempToShow = TemperatureUnitSetUtil.getInstance().getFormatTemperatureToShow(highTemp)

        var tLow = TemperatureUnitSetUtil.getInstance().getFormatTemperatureToShow(t_low)
        var tHigh = TemperatureUnitSetUtil.getInstance().getFormatTemperatureToShow(t_high)

        // In Fahrenheit, a threshold that is not 0 or -255 and is below 50 is treated as Celsius
        // and converted. Example: 20 becomes 20 × 1.8 + 32 = 68.0; a value of 68 is already 50 or
        // more and is left alone.
        if (TextUtils.equals(unit, "℉")) {
            if (lowTempToShow != 0f && lowTempToShow != -255f) {
                if (lowTempToShow < 50f) {//必须小于50值才乘1.8
                    lowTempToShow = (lowTempToShow * 1.8F + 32).toDouble().roundToXFloat(1)
                }
            }
            if (highTempToShow != 0f && highTempToShow != -255f) {
                if (highTempToShow < 50f) {//必须小于50值才乘1.8
                    highTempToShow = (highTempToShow * 1.8F + 32).toDouble().roundToXFloat(1)
                }
            }
            if (tLow != 0f && tLow != -255f) {
                if (tLow < 50f) {
                    tLow = (tLow * 1.8F + 32).toDouble().roundToXFloat(1)
                }
            }
            if (tHigh != 0f && tHigh != -255f) {
                if (tHigh < 50f) {
                    tHigh = (tHigh * 1.8F + 32).toDouble().roundToXFloat(1)
                }
            }
        }

        val deviceId = alarmInfo.deviceId
        val currentSetting: BabyDeviceSettingResponse.DeviceSettingBean? = SPDeviceSettingInfo.getBabyDeviceSetting(deviceId)
        // The quilt sensitivity from the saved device setting is used as the second end of a
        // single-value drop range; 2 is used when no setting is saved.
        val quiltValue = if (currentSetting != null) currentSetting?.quilt_sensitivity else 2

        // Each alarm type pairs a set of thresholds with a call to adjustTempAlarmSetValue: 4, 32
        // and 34 pass isHighAlarm true, 5, 33 and 35 pass false, and only the humidity types 34
        // and 35 pass isTempAlarm false.
        when (alarmInfo.alarmType.toInt()) {
            5 -> {
                apvView.setThreshold(lowTempToShow, highTempToShow, unit)
                apvView.setValue(alarmInfo.svalue, unit, true)
                adjustTempAlarmSetValue(alarmInfo, apvView, false, true)
            }
            4 -> {
                apvView.setThreshold(lowTempToShow, highTempToShow, unit)
                apvView.setValue(alarmInfo.svalue, unit, false)
                adjustTempAlarmSetValue(alarmInfo, apvView, true, true)
            }
            6 -> {
                apvView.setThreshold(lowTempToShow, highTempToShow, unit)
                // A drop value given as a pair is drawn with its halves swapped. Example:
                // "36.8-36.2" is passed on as "36.2-36.8".
                if (alarmInfo.svalue.isNotEmpty() && alarmInfo.svalue.contains("-")) {
                    val tempList = alarmInfo.svalue.split("-")
                    if (tempList.size == 2) {
                        apvView.setValue("${tempList[1]}-${tempList[0]}", unit, true)
                    } else {
                        apvView.setValue("${alarmInfo.svalue}-${(alarmInfo.svalue.toFloat() + quiltValue!!)}", unit, true)
                    }
                } else {
                    // A single drop value is widened by the quilt value. Example: svalue "36" with
                    // the default 2 becomes "36-38.0".
                    apvView.setValue("${alarmInfo.svalue}-${(alarmInfo.svalue.toFloat() + quiltValue!!)}", unit, true)
                }
                // For a drop alarm the alarm-set marker is hidden only when both temperature
                // limits are 0, and the highlight colour is used only for deviceType 1 with
                // subType 103.
                if (alarmInfo.t_high == 0F && alarmInfo.t_low == 0F) {
                    apvView.setValueAlarmSetVisible(false)
                } else {
                    apvView.setValueAlarmSetVisible(true)
                }
                apvView.setHighTempColor(alarmInfo.deviceType == 1 && alarmInfo.subType == 103)
            }
            32 -> { //high room
                // Room alarms use the record's own t_low and t_high, converted above when the unit
                // is Fahrenheit.
                apvView.setThreshold(tLow, tHigh, unit)
                apvView.setValue(alarmInfo.svalue, unit, false)
                adjustTempAlarmSetValue(alarmInfo, apvView, true, true)
            }
            33 -> { //low room
                apvView.setThreshold(tLow, tHigh, unit)
                apvView.setValue(alarmInfo.svalue, unit, true)
                adjustTempAlarmSetValue(alarmInfo, apvView, false, true)
            }
            35 -> { //low humi
                // Humidity is drawn with a fixed "%" unit and no unit conversion.
                apvView.setThreshold(h_low, h_high, "%")
                apvView.setValue(alarmInfo.svalue, "%", true)
                adjustTempAlarmSetValue(alarmInfo, apvView, false, false)
            }
            34 -> { //high humi
                apvView.setThreshold(h_low, h_high, "%")
                apvView.setValue(alarmInfo.svalue, "%", false)
                adjustTempAlarmSetValue(alarmInfo, apvView, true, false)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun setSockHeartRateViewValue(viewSockHeartRate: ViewGroup, alarmInfo: NotificationInfoEntry) {
        viewSockHeartRate.visibility = View.VISIBLE
        val deviceId = alarmInfo.deviceId
        // The limits come from the sock view model's current setting; without a setting both stay
        // 0, so any positive value lands in the high band.
        val currentSetting: SockSettingEntity? = DravafenGlobalViewModel.sockViewModel(deviceId).currentSetting
        var heartRateAlertLow = 0
        var heartRateAlertHigh = 0
        if (currentSetting != null) {
            heartRateAlertLow = currentSetting.rateAlertLow.toInt()
            heartRateAlertHigh = currentSetting.rateAlertHigh.toInt()
        }
        val tvValueLeft = viewSockHeartRate.findViewById<TextView>(R.id.tv_value_left)
        val tvValueCenter = viewSockHeartRate.findViewById<TextView>(R.id.tv_value_center)
        val tvValueRight = viewSockHeartRate.findViewById<TextView>(R.id.tv_value_right)
        val layValueLow: View = viewSockHeartRate.findViewById(R.id.ll_value_low)
        val layValueNormal: View = viewSockHeartRate.findViewById(R.id.ll_value_normal)
        val layValueHigh: View = viewSockHeartRate.findViewById(R.id.ll_value_high)
        val tvLow = viewSockHeartRate.findViewById<TextView>(R.id.tv_low)
        val tvHigh = viewSockHeartRate.findViewById<TextView>(R.id.tv_high)
        // svalue must be a plain integer string such as "72"; String.toInt rejects a form like
        // "72.5".
        tvValueLeft.text = alarmInfo.svalue.toInt().toString()
        tvValueCenter.text = alarmInfo.svalue.toInt().toString()
        tvValueRight.text = alarmInfo.svalue.toInt().toString()
        tvLow.text = heartRateAlertLow.toString()
        tvHigh.text = heartRateAlertHigh.toString()

        // Example: limits 100 and 160 with value 172 light the high band, 85 lights the low band,
        // 120 the normal band; 0 or below hides the whole panel.
        val value = alarmInfo.svalue.toInt()
        if (value <= 0) {
            viewSockHeartRate.visibility = View.GONE
        } else if (value < heartRateAlertLow) {
            layValueLow.visibility = View.VISIBLE
            layValueNormal.visibility = View.INVISIBLE
            layValueHigh.visibility = View.INVISIBLE
        } else if (value > heartRateAlertHigh) {
            layValueLow.visibility = View.INVISIBLE
            layValueNormal.visibility = View.INVISIBLE
            layValueHigh.visibility = View.VISIBLE
        } else {
            layValueLow.visibility = View.INVISIBLE
            layValueNormal.visibility = View.VISIBLE
            layValueHigh.visibility = View.INVISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSockBloodOxygenViewValue(viewSockBloodOxygen: ViewGroup, alarmInfo: NotificationInfoEntry) {
        viewSockBloodOxygen.visibility = View.VISIBLE
        val bloodOxygenAlertLow = 80
        val bloodOxygenAlertHigh = 100
        val tvValueLeft = viewSockBloodOxygen.findViewById<TextView>(R.id.tv_value_left)
        val tvValueCenter = viewSockBloodOxygen.findViewById<TextView>(R.id.tv_value_center)
        val tvValueRight = viewSockBloodOxygen.findViewById<TextView>(R.id.tv_value_right)
        val layValueLow: View = viewSockBloodOxygen.findViewById(R.id.ll_value_low)
        val layValueNormal: View = viewSockBloodOxygen.findViewById(R.id.ll_value_normal)
        val layValueHigh: View = viewSockBloodOxygen.findViewById(R.id.ll_value_high)
        val tvLow = viewSockBloodOxygen.findViewById<TextView>(R.id.tv_low)
        val tvHigh = viewSockBloodOxygen.findViewById<TextView>(R.id.tv_high)
        tvValueLeft.text = alarmInfo.svalue.toInt().toString()
        tvValueCenter.text = alarmInfo.svalue.toInt().toString()
        tvValueRight.text = alarmInfo.svalue.toInt().toString()
        tvLow.text = bloodOxygenAlertLow.toString()
        tvHigh.text = bloodOxygenAlertHigh.toString()

        // Example: 75 lights the low band, 92 the normal band, a value above 100 the high band,
        // and 0 or below hides the panel.
        val value = alarmInfo.svalue.toInt()
        if (value <= 0) {
            viewSockBloodOxygen.visibility = View.GONE
        } else if (value < bloodOxygenAlertLow) {
            layValueLow.visibility = View.VISIBLE
            layValueNormal.visibility = View.INVISIBLE
            layValueHigh.visibility = View.INVISIBLE
        } else if (value > bloodOxygenAlertHigh) {
            layValueLow.visibility = View.INVISIBLE
            layValueNormal.visibility = View.INVISIBLE
            layValueHigh.visibility = View.VISIBLE
        } else {
            layValueLow.visibility = View.INVISIBLE
            layValueNormal.visibility = View.VISIBLE
            layValueHigh.visibility = View.INVISIBLE
        }
    }

    /**
     * Underlines the trailing prompt and gives it the brand colour, but only when the current
     * clickToCheckText is non-empty and the description ends with it; otherwise the text is set
     * without spans.
     */
    private fun formatMsg(view: TextView, des: String, msg: String, color: Int) {
        val spannableString = SpannableString(des)
        if (StringUtil.isNotEmpty(clickToCheckText)) {
            if (des.endsWith(clickToCheckText)) {
                // Example: a description of length 20 ending with a 5-character prompt gets both
                // spans over characters 15 to 20.
                val checkIndex = des.lastIndexOf(clickToCheckText)
                val underlineSpan = UnderlineSpan()
                spannableString.setSpan(
                    underlineSpan,
                    checkIndex,
                    checkIndex + clickToCheckText.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                val checkSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.brand_color))
                spannableString.setSpan(checkSpan, checkIndex, checkIndex + clickToCheckText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        view.text = spannableString
    }

    /**
     * Decides whether the bar shows its alarm-set marker and whether it uses the highlight colour;
     * any exception inside is caught by runCatching and printed, so binding continues.
     */
    private fun adjustTempAlarmSetValue(item: NotificationInfoEntry, temperatureView: AlarmProgressView, isHighAlarm: Boolean, isTempAlarm: Boolean) {
        kotlin.runCatching {
            if (isTempAlarm) { //temperature device
                if (isHighAlarm) {
                    // High alarms show the marker only when the value reached the high limit and
                    // the limits are not the 0/0 or -255 cases. Example: t_high 30 with svalue
                    // 31.2 shows it, 29 hides it.
                    temperatureView.setValueAlarmSetVisible(!(item.svalue.toFloat() < item.t_high || (0f == item.t_high && 0f == item.t_low) || -255f == item.t_high))
                    // The marker is set before the colour, so if the station or its firmware
                    // lookup throws, the marker state is already applied and only the colour step
                    // is skipped.
                    temperatureView.setHighTempColor(
                        item.deviceType == 1 && item.subType == 103 ||
                                (
                                        item.deviceType == 0 &&
                                                StationModel.getInstance().station!!.firmware_ver.startsWith("3.1")
                                        )
                    )
                } else {
                    // Low alarms mirror the rule: the marker shows only when the value is at or
                    // below t_low. Example: t_low 18 with svalue 17.5 shows it, 19 hides it.
                    temperatureView.setValueAlarmSetVisible(!(item.svalue.toFloat() > item.t_low || (0f == item.t_high && 0f == item.t_low) || -255f == item.t_low))
                    temperatureView.setHighTempColor(
                        item.deviceType == 1 && item.subType == 103 ||
                                (
                                        item.deviceType == 0 &&
                                                StationModel.getInstance().station!!.firmware_ver.startsWith("3.1")
                                        )
                    )
                }
            } else {     //station humidity
                // Humidity uses h_high and h_low the same way, and highlights only deviceType 0 on
                // a station whose firmware version starts with "3.1".
                if (isHighAlarm) {
                    temperatureView.setValueAlarmSetVisible(!(item.svalue.toFloat() < item.h_high || (0f == item.h_high && 0f == item.h_low) || -255f == item.h_high))
                    temperatureView.setHighTempColor(
                        item.deviceType == 0&&
                                StationModel.getInstance().station!!.firmware_ver.startsWith("3.1")
                    )
                } else {
                    temperatureView.setValueAlarmSetVisible(!(item.svalue.toFloat() > item.h_low || (0f == item.h_high && 0f == item.h_low) || -255f == item.h_low))
                    temperatureView.setHighTempColor(
                        item.deviceType == 0 &&
                                StationModel.getInstance().station!!.firmware_ver.startsWith("3.1")
                    )
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }


    /**
     * The only switch that also redraws: notifyDataSetChanged rebinds every row, so check boxes
     * and swipe locking follow the new mode at once.
     */
    fun setEditMode(isSelectMode: Boolean) {
        this.isSelectMode = isSelectMode
        notifyDataSetChanged()
    }


}
