/*
 * Applies one real-time sock reading to the home fragment's views: each non-null field of
 * BabyRealTimeData (activity, rssi, percent, charge_status, adron_status) drives its own block, in
 * that order. The activity block runs only when the fragment's sock settings exist with alert
 * equal to 1. It shares the fragment's uiSafeObserver with a 10-second timer that turns a wiggling
 * display into active. Charge and wear states both go through fragment.changeViewStatus, so when
 * both fields arrive the wear call is made last.
 */
package com.dravafen.baby.newhome.sock.ui

import org.aspectj.lang.JoinPoint
import android.util.Log
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.dravafen.baby.R
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.widget.datachart.SockActivityView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

/**
 * Called with each real-time data item; it reads and writes fragment state and view bindings
 * directly, so it is expected to run on the main thread while the binding is valid.
 */
internal class SockAtNewHomeFragmentInitEvent5(private val fragment: SockAtNewHomeFragment) :
    Lambda<Unit>(1), Function1<BabyRealTimeData, Unit> {
    override fun invoke(data: BabyRealTimeData) {
        data.activity?.let { activity ->
            Log.i(fragment.TAG, "实时数据,活动:$activity")
            //设备总开关
            if (fragment.getSockSettingInfo() == null || fragment.getSockSettingInfo()!!.alert != 1) {
                Log.i(fragment.TAG, "实时数据,活动:$activity 总开关关闭,不执行界面刷新")
                // This return leaves only the let block, so signal, battery, charge and wear
                // updates still apply while the switch is off or its settings are null.
                return@let
            }
            // Restores the normal title colour and removes any icon tint before the new activity
            // state is drawn.
            fragment.binding.tvActivity.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.title_2))
            fragment.binding.ivAcitivty.clearColorFilter()


            // Shows wiggling unless the label already reads the active text, so a run of 1
            // readings keeps an active display. Example: a 1 at t=0 shows wiggling and starts a
            // timer, at t=10 s it becomes active, and a later 1 leaves it active.
            fun refreshData() {
                if (!TextUtils.equals(fragment.binding.tvActivity.text.toString(), fragment.getString(R.string.activity))) {
                    fragment.binding.viewActivity.setActivityStatus(SockActivityView.SockActivityStatus.WIGGLING)
                    fragment.binding.tvActivity.text = fragment.getString(R.string.wiggling)
                    fragment.binding.ivAcitivty.setImageResource(R.mipmap.ic_sock_activity_wiggling)
                    fragment.uiSafeObserver = UISafeObserver.createSafeObserver(fragment) {
                        // Re-checking the label keeps the timer from overwriting a state set in
                        // between, such as peaceful.
                        if (TextUtils.equals(fragment.binding.tvActivity.text.toString(), fragment.getString(R.string.wiggling))) {
                            fragment.binding.viewActivity.setActivityStatus(SockActivityView.SockActivityStatus.ACTIVE)
                            fragment.binding.tvActivity.text = fragment.getString(R.string.activity)
                            fragment.binding.ivAcitivty.setImageResource(R.mipmap.ic_sock_activity_active)
                        }
                    }
                    // The timer waits on a new thread and delivers on the main thread, so the
                    // observer can touch views.
                    Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                        .observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribe(fragment.uiSafeObserver!!)
                }
            }

            // Values other than 0 and 1 leave the activity display as it was, apart from the
            // colour reset above.
            when (activity) {
                0 -> {
                    //静息
                    if (fragment.uiSafeObserver != null && !fragment.uiSafeObserver!!.isDisposed) {
                        fragment.uiSafeObserver!!.dispose()
                    }
                    fragment.binding.viewActivity.setActivityStatus(SockActivityView.SockActivityStatus.PEACEFUL)
                    fragment.binding.tvActivity.text = fragment.getString(R.string.sock_peaceful)
                    fragment.binding.ivAcitivty.setImageResource(R.mipmap.ic_sock_activity_peaceful)

                }
                1 ->
                    //晃动
                    refreshData()
            }

        }

        data.rssi?.let { rssi ->
            Log.i(fragment.TAG, "实时数据,信号:$rssi")

            // The icon depends on the signal level and on whether sockInfo.status is 1; a null
            // sockInfo counts as not 1.
            fragment.binding.ivBleSignalSock.setImageResource(
                ResourceUtil.instance.getBleSignalIconByLevel(
                    rssi,
                    fragment.sockInfo?.status == 1
                )
            )
        }



        data.percent?.let { percent ->
            Log.i(fragment.TAG, "实时数据,电量:$percent")
            // A charge_status of 2 from the same reading is passed as the charging flag, and
            // percent is widened to Long.
            fragment.binding.ivPowerSock.setImageResource(
                ResourceUtil.instance.getBatteryIconByLevel(
                    percent.toLong(),
                    fragment.sockInfo?.status == 1,
                    data.charge_status == 2
                )
            )
            // The label shows only for 1 to 100; for 0 or 101 it is hidden while the icon above
            // still updates.
            if (percent in 1..100) {
                fragment.binding.tvPowerSock.visibility = View.VISIBLE
                fragment.binding.tvPowerSock.text = "$percent%"
            } else {
                fragment.binding.tvPowerSock.visibility = View.GONE
            }
        }
        data.charge_status?.let { chargeStatus ->
            Log.i(fragment.TAG, "实时数据,充电标识:$chargeStatus")
            // 1 and 2 both show charging, 3 shows fully charged, and any other value, including 0,
            // shows not charged.
            when (chargeStatus) {
                1, 2 -> {
                    //充电中
                    fragment.changeViewStatus(SenseDeviceViewStatus.SHOW_CHARGING, "")


                }
                3 ->
                    //充满
                    fragment.changeViewStatus(SenseDeviceViewStatus.SHOW_CHARGED_FULLY, "")
                else ->
                    fragment.changeViewStatus(SenseDeviceViewStatus.SHOW_NOT_CHARGED, "")
            }
        }

        // Only 1 counts as worn; any other value, including 0, shows not worn.
        data.adron_status?.let { wornStatus ->
            Log.i(fragment.TAG, "实时数据,佩戴状态:$wornStatus")
            //佩戴状态
            if (wornStatus == 1) {
                fragment.changeViewStatus(SenseDeviceViewStatus.SHOW_WORN, "")
            } else {
                fragment.changeViewStatus(SenseDeviceViewStatus.SHOW_NOT_WORN, "")
            }
        }

    }

    /**
     * Each body passes tag and msg to Log.i and returns its result; owner and joinPoint are not
     * used.
     */
    companion object {
        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun i_aroundBody0(owner: SockAtNewHomeFragmentInitEvent5?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(owner: SockAtNewHomeFragmentInitEvent5?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(owner: SockAtNewHomeFragmentInitEvent5?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(owner: SockAtNewHomeFragmentInitEvent5?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(owner: SockAtNewHomeFragmentInitEvent5?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(owner: SockAtNewHomeFragmentInitEvent5?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
