/*
 * Shows a bottom popup warning that a device's Bluetooth signal is weak, with the time the views
 * were built, an icon picked from a numeric device type, and an OK button. The constructor
 * inflates the layout, and onViewCreated binds the three lateinit views that setTitle and the
 * setType overloads write to, so those setters must run only after onViewCreated. The setters
 * return the dialog so calls can be chained. Showing the popup also starts a timer that closes it
 * after three seconds unless the user has already closed it.
 */
package com.dravafen.baby.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * onOkClick runs only after the OK button is pressed, not when the timer closes the popup.
 */
class BleSignalWeakDialog(context: Context,private val onOkClick: ()->Unit): BaseBottomPopDialog(context) {

    /**
     * Assigned in onViewCreated; reading any of these three fields earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivDevice: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvNearDeviceRemind: TextView


    init {
        setContentView(createPopupById(R.layout.dialog_ble_signal_low_alert))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        ivDevice =contentView.findViewById(R.id.iv_device)
        tvTitle = contentView.findViewById(R.id.tv_title)
        tvNearDeviceRemind = contentView.findViewById(R.id.tv_location_remind)
        //设置当前时间
        val sdf = SimpleDateFormat("HH:mm:ss, MM/dd/yyyy", Locale.ROOT)
        // The time is captured once, when the views are created, not each time the popup is shown;
        // the pattern gives a 24-hour clock followed by month/day/year.
        contentView.findViewById<TextView>(R.id.tv_time).text = sdf.format(Date())
        // The font is loaded from the app assets each time the views are created, and a missing
        // asset file makes this throw.
        contentView.findViewById<TextView>(R.id.tv_wifi_signel).typeface = Typeface.createFromAsset(context.assets,"fonts/Arial_rounded_mt_bold.ttf")

        // The popup is dismissed before the callback runs, so the callback can open another dialog
        // without this one still showing.
        contentView.findViewById<AppCompatButton>(R.id.btn_ok).setOnClickListener {
            dismiss()
            onOkClick()
        }

    }

    fun setTitle(title:String):BleSignalWeakDialog{
        tvTitle.text = title
        return this
    }

    /**
     * Passes isStationDevice as false, so types 1 and 6 keep the layout's default reminder text,
     * while type 10 still replaces it.
     */
    fun setType(deviceType:Int):BleSignalWeakDialog{
        return setType(deviceType,false)
    }

    /**
     * The station reminder text is set in two ways. setType(6, true) sets the text and the fever
     * icon, setType(1, true) sets only the text, and type 10 sets the text whatever the flag is.
     * Unlisted types leave the icon unchanged.
     */
    fun setType(deviceType: Int,isStationDevice:Boolean): BleSignalWeakDialog {
        if(isStationDevice&&(deviceType == 1||deviceType == 6)){
            tvNearDeviceRemind.text = context.getString(R.string.keep_baby_device_near_to_station_remind)
        }
        when (deviceType) {
            2 -> {
                ivDevice.setImageResource(R.mipmap.sense_video)
            }
            3 -> {
                ivDevice.setImageResource(R.mipmap.ic_video_tilt)
            }
            4 -> {
                ivDevice.setImageResource(R.mipmap.ic_device_windows)
            }
            5 -> {
                ivDevice.setImageResource(R.mipmap.ic_device_smoke)
            }
            6 -> {
                ivDevice.setImageResource(R.mipmap.ic_fever_short)
            }
            8 -> {
                ivDevice.setImageResource(R.mipmap.ic_wireless_camera)
            }
            10 -> {
                tvNearDeviceRemind.text = context.getString(R.string.keep_baby_device_near_to_station_remind)
            }
            12 -> {
                ivDevice.setImageResource(R.mipmap.icon_power_strip)
            }
            else -> {}
        }
        return this
    }

        /**
         * Type 2 with subType "202" gets the HD icon and any other subType gets the standard one.
         * Type 10 shows the base-station icon and makes the reminder visible without changing its
         * text. Type 6 has no branch here, so its icon is left as it is.
         */
        fun setType(deviceType: Int,subType:String): BleSignalWeakDialog {
            when (deviceType) {
                2 -> {
                    if(TextUtils.equals("202",subType)){
                        ivDevice.setImageResource(R.mipmap.ic_video_hd2)
                    }else{
                        ivDevice.setImageResource(R.mipmap.sense_video)
                    }
                }
                3 -> {
                    ivDevice.setImageResource(R.mipmap.ic_video_tilt)
                }
                4 -> {
                    ivDevice.setImageResource(R.mipmap.ic_device_windows)
                }
                5 -> {
                    ivDevice.setImageResource(R.mipmap.ic_device_smoke)
                }
                8 -> {
                    ivDevice.setImageResource(R.mipmap.ic_wireless_camera)
                }
                10 -> {
                    ivDevice.setImageResource(R.mipmap.base_station)
                    tvNearDeviceRemind.visibility = View.VISIBLE
                }
                12 -> {
                    ivDevice.setImageResource(R.mipmap.icon_power_strip)
                }
                else -> {}
            }
            return this
        }

    @SuppressLint("CheckResult")
    override fun showPopupWindow() {
        super.showPopupWindow()

        // 3秒后自动关闭
        Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The popup may already be closed by OK or another dismiss, so it is only
                // dismissed if it is still showing.
                if (isShowing) {
                    dismiss()
                }
            }
    }


}
