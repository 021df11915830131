/*
 * Binds each AlarmDataBean to a list row. It picks the description text and icon from alarm_type,
 * where several codes vary with the device type and with the FDA-region checks in
 * LanguageActivity. It then shows the record time as HH:mm:ss and shades the row when isSelect is
 * set. The device type comes from a DeviceModel lookup by device_id. Unlisted codes get a generic
 * label with the raw code and an error icon.
 */
package com.dravafen.baby.newhome.notices.details

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.newhome.notices.bean.AlarmDataBean
import com.dravafen.baby.utils.DateUtil

import java.text.ParseException

/**
 * The item layout must provide iv_alert_type, tv_desc, tv_time and ll_alert_detail, because
 * convert looks up or writes each of these ids.
 */
class NoticeAlarmAdapter(layoutResId: Int, childrenList: MutableList<AlarmDataBean>) : BaseQuickAdapter<AlarmDataBean, BaseViewHolder>(layoutResId, childrenList) {
    private val TAG = "NoticeAlarmAdapter"
    override fun convert(helper: BaseViewHolder, item: AlarmDataBean) {
        val alarmType = item.alarm_type
        val checkView = helper.getView<ImageView>(R.id.iv_alert_type)
        val tvDesc = helper.getView<TextView>(R.id.tv_desc)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        // The lookup uses the string form of device_id. When no device matches, deviceType falls
        // back to 1, and the branches below compare that value with DeviceType.DEVICE_FEVER.
        val device = DeviceModel.getInstance().getDeviceByDevId(item.device_id.toString())
        val deviceType = if(device!=null) device.type else 1
        // Each code appears in only one branch of this chain, so exactly one branch sets both the
        // text and the icon for a row.
        if(alarmType==12){
            helper.setText(R.id.tv_desc,"${context.getString(R.string.baby_device)}: ${context.getString(R.string.detached_or_poorly_worn)}")
            helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_unwear_white)
        }else if(alarmType==13){
            helper.setText(R.id.tv_desc,"${context.getString(R.string.baby_device)}: ${context.getString(R.string.device_detached)}")
            helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_wear_white)
        }else if(alarmType == 7){
            // Stays empty when posture is not numeric or lies outside 1 to 4, so only the base
            // text is shown.
            var postureStr = ""
            try {
                // A non-numeric posture makes toInt throw NumberFormatException. The catch below
                // only prints it, and the row is still filled.
                val parseInt = item.posture.toInt()
                when (parseInt) {
                    1 -> {
                        postureStr = context.getString(R.string.stomaching)
                    }
                    2 -> {
                        postureStr = context.getString(R.string.th_posture_left_side)
                    }
                    3 -> {
                        postureStr = context.getString(R.string.th_posture_right_side)
                    }
                    4 -> {
                        postureStr = context.getString(R.string.baby_posture_standup)
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            val pendingStr = if(deviceType == DeviceType.DEVICE_FEVER) context.getString(R.string.fever_breathing_slow) else context.getString(R.string.movement_slow_02)
            // For example, posture "2" on a non-fever device gives the movement_slow_02 text plus
            // ": " plus the left-side text, while posture "9" gives the base text alone.
            val des = if(postureStr.isNotEmpty()) pendingStr + ": " +postureStr else pendingStr
            helper.setText(R.id.tv_desc, des)
            helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_on_stamoch_white)
        }else if(alarmType == 65){
            helper.setText(R.id.tv_desc, context.getString(R.string.adjust_posture_notification_title))
            // Types 65, 2, 1, 48 and 51 share this icon rule. Fever devices, and other devices
            // when isFDAArea or isFDAPre is true, get the fever-movement icon; all others get the
            // breathing icon.
            if(deviceType == DeviceType.DEVICE_FEVER){
                helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_fever_movement_white)
            }else{
                if (LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre()) {
                    helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_fever_movement_white)
                } else {
                    helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_breathing_white)
                }
            }
        }else if (alarmType == 2){
            //快呼吸
            val pendingStr = if(deviceType == DeviceType.DEVICE_FEVER) context.getString(R.string.fever_fast_breathing_detected) else context.getString(R.string.fast_movement_detected)
            // Only the text depends on device type here; the icon follows the same rule as type
            // 65.
            helper.setText(R.id.tv_desc, pendingStr)
            if(deviceType == DeviceType.DEVICE_FEVER){
                helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_fever_movement_white)
            }else{
                if (LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre()) {
                    helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_fever_movement_white)
                } else {
                    helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_breathing_white)
                }
            }
        }else if(alarmType == 8){
            //婴儿蠕动
            helper.setText(R.id.tv_desc, context.getString(R.string.activity_wiggling))
            // Type 8 uses the FDA breathing icon whatever the device type or region.
            helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_breathing_fda_white)
        } else if (3 == alarmType) {
            //翻身
            helper.setText(R.id.tv_desc, context.getString(R.string.rollover_detected))
            helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_on_stamoch_white)
        } else if (1 == alarmType) {
            //缓呼吸
            val pendingStr = if(deviceType == DeviceType.DEVICE_FEVER) context.getString(R.string.fever_slow_breathing_detected) else context.getString(R.string.slow_movement_detected)
            // Same pattern as type 2, using the slow-breathing strings.
            helper.setText(R.id.tv_desc, pendingStr)
            if(deviceType == DeviceType.DEVICE_FEVER){
                helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_fever_movement_white)
            }else{
                if (LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre()) {
                    helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_fever_movement_white)
                } else {
                    helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_breathing_white)
                }
            }
        } else if (4 == alarmType) {
            //体温高
            helper.setText(R.id.tv_desc, context.getString(R.string.high_temperature_detected))
            // Types 4 and 5 share the temperature icon, and type 6 has its own drop icon.
            helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_temp_white)
        } else if (5 == alarmType) {
            //体温低
            helper.setText(R.id.tv_desc, context.getString(R.string.low_temperature_detected))
            helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_temp_white)
        } else if (6 == alarmType) {
            //体温突降
            helper.setText(R.id.tv_desc, context.getString(R.string.temperature_drop_detected))
            helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_temp_drop_white)
        }else if(48 == alarmType){
            // Types 48 and 51 join a breathing string and the high-temperature word as "breathing:
            // temperature", and both use the type 65 icon rule.
            helper.setText(R.id.tv_desc, "${context.getString(R.string.fever_breathing_fast)}: ${context.getString(R.string.fever_temp_high_cap_first_word)}")
            if(deviceType == DeviceType.DEVICE_FEVER){
                helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_fever_movement_white)
            }else{
                if (LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre()) {
                    helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_fever_movement_white)
                } else {
                    helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_breathing_white)
                }
            }
        }else if(51 == alarmType){
            helper.setText(R.id.tv_desc, "${context.getString(R.string.fever_breathing_slow)}: ${context.getString(R.string.fever_temp_high_cap_first_word)}")
            if(deviceType == DeviceType.DEVICE_FEVER){
                helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_fever_movement_white)
            }else{
                if (LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre()) {
                    helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_fever_movement_white)
                } else {
                    helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_alarm_breathing_white)
                }
            }
        } else {
            // Any unlisted code, for example 9, shows the unknown-type label followed by " : 9"
            // next to the error icon.
            helper.setText(R.id.tv_desc, "${context.getString(R.string.unknow_type)} : ${item.alarm_type}")
            helper.setImageResource(R.id.iv_alert_type, R.mipmap.ic_error)
        }

        // record_timestamp is treated as seconds, so 1700000000 becomes 1700000000000 ms. The Long
        // literal makes the product a Long, so an Int value cannot overflow.
        val time = item.record_timestamp*1000L
        try {
            // If formatting throws ParseException, tv_time is not set, and a recycled row keeps
            // the previous item's time text.
            tvTime.text = DateUtil.getJodaFormatTime(time, "HH:mm:ss")
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if (item.isSelect) {
            helper.setBackgroundColor(R.id.ll_alert_detail, ContextCompat.getColor(context, R.color.gray_e6e6e6))
        } else {
            helper.setBackgroundColor(R.id.ll_alert_detail, ContextCompat.getColor(context, R.color.white))
        }

    }

    /**
     * Colors the last occurrence of msg inside des with colorInt and puts the result on view. For
     * des "Temp: High" and msg "High", begin is 6 and the span covers 6 to 10. msg must occur in
     * des, because a lastIndexOf result of -1 makes setSpan throw.
     */
    private fun formatMsg(view: TextView, des: String, msg: String, colorInt: Int) {
        val style = SpannableString(des)
        val span = ForegroundColorSpan(colorInt)
        //设置指定位置文字的颜色
        val begin = des.lastIndexOf(msg)
        // With EXCLUSIVE_INCLUSIVE, text inserted at the span's end takes the color, while text
        // inserted at its start does not.
        style.setSpan(span, begin, begin + msg.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        view.text = style
    }
}
