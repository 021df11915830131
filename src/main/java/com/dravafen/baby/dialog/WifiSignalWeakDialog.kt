/*
 * Shows a bottom alert about a weak Wi-Fi signal for a device, stamped with the current time, and
 * closes it by itself three seconds after it is shown. Callers set it up through chained setters
 * for the title, the device image and the related device id. The setters that touch views need
 * onViewCreated to have run first. However the popup is dismissed, onDismiss stores the dismiss
 * time in SPUtils under a key built from the device id.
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
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.BaseBottomPopDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * CheckResult is suppressed because the timer subscription made in showPopupWindow is not kept.
 */
@SuppressLint("CheckResult")
class WifiSignalWeakDialog(context: Context,private val onOkClick:()->Unit) : BaseBottomPopDialog(context) {
    private lateinit var ivDevice: ImageView

    private lateinit var tvTitle:TextView

    private lateinit var tvSameRoomRemind:TextView

    /**
     * Stays empty until setRelateDevId is called. onDismiss records a time only when this is
     * non-null and non-empty.
     */
    private var devId:String? = ""
    init {
        contentView = createPopupById(R.layout.dialog_wifi_signal_low_alert)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        ivDevice = contentView.findViewById(R.id.iv_device)
        tvTitle = contentView.findViewById(R.id.tv_title)
        tvSameRoomRemind = contentView.findViewById(R.id.tv_same_room_remind)

        // Locale.ROOT keeps the timestamp format independent of the device locale.
        val sdf = SimpleDateFormat("HH:mm:ss, MM/dd/yyyy", Locale.ROOT)
        val tvTime:TextView = contentView.findViewById(R.id.tv_time)
        tvTime.text = sdf.format(Date())

        val tvWifiSignal:TextView = contentView.findViewById(R.id.tv_wifi_signel)
        val typeface = Typeface.createFromAsset(context.assets, "fonts/Arial_rounded_mt_bold.ttf")
        tvWifiSignal.typeface =typeface

        val btnOk:AppCompatButton = contentView.findViewById(R.id.btn_ok)
        btnOk.setOnClickListener {
            dismiss()
            onOkClick()
        }
    }

    fun setTitle(title:String):WifiSignalWeakDialog{
        tvTitle.text = title
        return this
    }

    fun setRelateDevId(devId:String?):WifiSignalWeakDialog{
        this.devId = devId
        return this
    }

    /**
     * Picks the device image by type. Types not listed leave the layout's image unchanged, and
     * type 10 also reveals the same-room reminder. Call this after onViewCreated, because ivDevice
     * and tvSameRoomRemind are lateinit.
     */
    fun setType(deviceType:Int):WifiSignalWeakDialog{
        when(deviceType){
            2-> ivDevice.setImageResource(R.mipmap.sense_video)
            3-> ivDevice.setImageResource(R.mipmap.ic_video_tilt)
            4-> ivDevice.setImageResource(R.mipmap.ic_device_windows)
            5-> ivDevice.setImageResource(R.mipmap.ic_device_smoke)
            8-> ivDevice.setImageResource(R.mipmap.ic_wireless_camera)
            10->{
                ivDevice.setImageResource(R.mipmap.base_station)
                tvSameRoomRemind.visibility =View.VISIBLE
            }
            12-> ivDevice.setImageResource(R.mipmap.icon_power_strip)
        }
        return this
    }

    /**
     * Uses the same mapping as the single-argument overload, except that types 2, 3 and 8 switch
     * to another image when subType equals a specific string.
     */
    fun setType(deviceType: Int,subType:String):WifiSignalWeakDialog{
        when(deviceType){
            2-> if(TextUtils.equals("202",subType)){
                ivDevice.setImageResource(R.mipmap.ic_video_hd2)
            }else{
                ivDevice.setImageResource(R.mipmap.sense_video)
            }
            3-> if(TextUtils.equals("302",subType)){
                ivDevice.setImageResource(R.mipmap.ic_video_tilt2_off)
            }else{
                ivDevice.setImageResource(R.mipmap.ic_video_tilt)
            }
            4-> ivDevice.setImageResource(R.mipmap.ic_device_windows)
            5-> ivDevice.setImageResource(R.mipmap.ic_device_smoke)
            8-> if(TextUtils.equals("802",subType)){
                ivDevice.setImageResource(R.mipmap.ic_wireless2_side)
            }else{
                ivDevice.setImageResource(R.mipmap.ic_wireless_camera)
            }
            10->{
                ivDevice.setImageResource(R.mipmap.base_station)
                tvSameRoomRemind.visibility =View.VISIBLE
            }
            12-> ivDevice.setImageResource(R.mipmap.icon_power_strip)
        }
        return this
    }


    override fun showPopupWindow() {
        super.showPopupWindow()
        // Dismisses the popup three seconds after it is shown. The timer runs on a new thread and
        // its result is observed on the main thread, where isShowing skips the dismiss if the
        // popup is already closed.
        Observable.timer(3,TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if(isShowing){
                    dismiss()
                }
            }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The key joins the id with a suffix: devId "abc" gives "abc_WIFI_SIGNAL". The stored
        // value is the dismiss time in epoch milliseconds.
        if(!devId.isNullOrEmpty()) {
            SPUtils.putLong("${devId}_WIFI_SIGNAL",Date().time)
        }
    }
}
