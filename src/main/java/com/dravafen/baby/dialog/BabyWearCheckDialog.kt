/*
 * Bottom popup that reports a baby wear check, showing a title, an optional battery icon with its
 * percentage and a close button, and dismissing itself after a delay. Callers chain setTitle and
 * setPower, which write into views looked up in onViewCreated, then call showPopupWindow, which
 * starts the auto-dismiss timer.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

class BabyWearCheckDialog(context: Context) : BaseBottomPopDialog(context) {

    /**
     * Assigned only in onViewCreated; calling setTitle or setPower before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvTitle: TextView
    private lateinit var ivPowerBaby: ImageView
    private lateinit var tvPowerBaby: TextView

        init {
            contentView = createPopupById(R.layout.dialog_baby_wear_check_dialog)
        }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvTitle = contentView.findViewById(R.id.tv_title)
        ivPowerBaby = contentView.findViewById(R.id.iv_power_baby)
        tvPowerBaby = contentView.findViewById(R.id.tv_power_baby)
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener { dismiss() }
    }

    fun setTitle(title:String):BabyWearCheckDialog{
        tvTitle.text = title
        return this
    }

    /**
     * Zero returns early and leaves the views untouched; otherwise the value picks an icon bucket,
     * e.g. 30 falls in 26..50, giving the 50 icon and text "30%". Values below 0 or above 100
     * match no branch and change nothing. Locale.ROOT keeps the digits ASCII whatever the device
     * language.
     */
    fun setPower(batteryPercent:Long):BabyWearCheckDialog{
        Log.i("wear_check","batteryPercent:$batteryPercent")
        if(batteryPercent==0L) return this
        when(batteryPercent){
            in 1L..10L ->{
                ivPowerBaby.setImageResource(R.mipmap.ic_new_battery_10)
                tvPowerBaby.text = String.format(Locale.ROOT,"%d%%",batteryPercent)
            }
            in 11L..25L ->{
                ivPowerBaby.setImageResource(R.mipmap.ic_new_battery_25)
                tvPowerBaby.text = String.format(Locale.ROOT,"%d%%",batteryPercent)
            }
            in 26L..50L ->{
                ivPowerBaby.setImageResource(R.mipmap.ic_new_battery_50)
                tvPowerBaby.text = String.format(Locale.ROOT,"%d%%",batteryPercent)
            }
            in 51L..75L ->{
                ivPowerBaby.setImageResource(R.mipmap.ic_new_battery_75)
                tvPowerBaby.text = String.format(Locale.ROOT,"%d%%",batteryPercent)
            }
            in 76L..100L ->{
                ivPowerBaby.setImageResource(R.mipmap.ic_new_battery_100)
                tvPowerBaby.text = String.format(Locale.ROOT,"%d%%",batteryPercent)

            }
        }

        // The views are made visible only when a bucket above was applied, so the icon and text
        // appear together.
        if(batteryPercent in 1..100){
            tvPowerBaby.visibility = View.VISIBLE
            ivPowerBaby.visibility = View.VISIBLE
        }

        return this
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // close automatically after 3 seconds
        Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The popup may already have been closed with the close button, so dismiss is
                // called only if it is still showing.
                if(isShowing) dismiss()
            }
    }

}
