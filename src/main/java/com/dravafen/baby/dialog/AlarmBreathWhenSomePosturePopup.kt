/*
 * Shows a bottom-anchored alarm dialog for a breathing alert tied to a posture. It displays the
 * current time and the child's nickname, plays the default notification sound, and lets the user
 * snooze or dismiss. The CenterPopModel is passed in through newInstance, or read back from the
 * "centerModel" argument in onCreate. The snooze, dismiss and combined buttons all end in
 * btnSnoozeAndDismiss, which closes the dialog and calls setSnooze with the shared delaySecond.
 * setSnooze sends that delay over BLE when a BLE device is present, and otherwise through
 * DeviceModel.delayAlarm.
 */
package com.dravafen.baby.dialog

import android.graphics.Typeface
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.dravafen.baby.R
import com.dravafen.baby.adapter.SnoozeAdapter
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.layout.databinding.DialogAlarmBreathLowWhenSomePostureBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.popup.AbsPopup
import com.dravafen.baby.popup.center.CenterPopModel
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.BabyVersionUtils
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.sp.SPUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AlarmBreathWhenSomePosturePopup : AbsPopup() {
    private lateinit var binding: DialogAlarmBreathLowWhenSomePostureBinding
    var centerPopModel: CenterPopModel? = null
    /**
     * -100 means no choice has been made yet. Snooze turns it into 900 seconds, dismiss sets -1,
     * and picking from the list sets min * 60.
     */
    private var delaySecond = -100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps a model already set by newInstance and reads the arguments only when the field is
        // null, as after the fragment is recreated.
        centerPopModel = centerPopModel ?: arguments?.getParcelable<CenterPopModel>("centerModel")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog != null) {
            val window = dialog!!.window
            val params = window!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
        binding = DialogAlarmBreathLowWhenSomePostureBinding.inflate(inflater, container, false)
        val format = SimpleDateFormat("HH:mm:ss, MM/dd/yyyy", Locale.ROOT)
        binding.tvTime.text = format.format(Date())
        binding.tvAlarmTitle.typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/Arial_rounded_mt_bold.ttf")
        binding.rclPop.cornerRadius = ScreenUtils.dp2px(requireContext(), 10f).toFloat()

        // Devices that pass this version check get separate snooze and dismiss buttons plus the
        // time picker. Other devices get only the combined button.
        if (BabyVersionUtils.instance.isAccurateTimeDelaySetSupport(centerPopModel?.deviceId, false, 0x41)) {
            binding.btnSnooze.visibility = View.VISIBLE
            binding.btnDismiss.visibility = View.VISIBLE
            binding.tvSnooze.visibility = View.VISIBLE
            binding.ivSnooze.visibility = View.VISIBLE
            binding.btnSnoozeAndDismiss.visibility = View.GONE
        } else {
            binding.btnSnooze.visibility = View.GONE
            binding.btnDismiss.visibility = View.GONE
            binding.tvSnooze.visibility = View.GONE
            binding.ivSnooze.visibility = View.GONE
            binding.btnSnoozeAndDismiss.visibility = View.VISIBLE
        }
        binding.ivSnooze.setOnClickListener {
            // The snooze icon shows or hides the picker panel rclPop.
            binding.rclPop.visibility = if (binding.rclPop.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.btnSnooze.setOnClickListener {
            // If nothing was picked from the list, snooze falls back to 15 minutes (900 seconds).
            // A value picked earlier is kept.
            if (delaySecond == -100) {
                delaySecond = 900
            }
            // Goes through the combined button's listener, so dismissing and sending the delay
            // happen in one place.
            binding.btnSnoozeAndDismiss.performClick()
        }
        binding.btnDismiss.setOnClickListener {
            // Dismiss sends -1 as the delay.
            delaySecond = -1
            binding.btnSnoozeAndDismiss.performClick()
        }
        binding.btnSnoozeAndDismiss.setOnClickListener {
            dismiss()
            centerPopModel?.also { it1 ->
                setSnooze(it1.deviceId)
            }
        }
        val timeList = SnoozeAdapter.getTimeList()
        SPUtils.getInt(AppContext.appContext, "BREATH_POSTURE_SNOOZE_TIME", 5)
        // Both labels start at 15 minutes, matching the 900-second default.
        binding.tvSnooze.text = String.format(AppContext.appContext.getString(R.string.alarm_snooze_mins), 15)
        binding.btnSnoozeAndDismiss.text = String.format(AppContext.appContext.getString(R.string.alarm_snooze_mins), 15)
        val adapter = SnoozeAdapter(R.layout.item_baby_alarm_snooze_time, timeList)
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            for (bean in timeList) {
                // Marks every entry whose min equals the tapped one as selected and clears all the
                // others.
                bean.select = bean.min == timeList[position].min
            }
            SPUtils.putInt("BREATH_POSTURE_SNOOZE_TIME", timeList[position].min)
            binding.tvSnooze.setText(timeList[position].snoozeDes)
            adapter.notifyDataSetChanged()
            // For example, a 5-minute entry gives a delay of 300 seconds.
            delaySecond = timeList[position].min * 60
            binding.rclPop.visibility = View.GONE
        }

        centerPopModel?.also {
            ChildModel.getInstance().getChildByDeviceId(it.deviceId)?.also {
                binding.tvTitle.text = it.nickname
            }
        }
        playSound()
        return binding.root
    }

    private fun setSnooze(id: String?) {
        // With a null or empty id, nothing is sent. The dialog has already been dismissed by this
        // point.
        if (id.isNullOrEmpty()) return
        // Repeats the btnSnooze default because the combined button reaches this method directly,
        // so it also sends 900.
        if (delaySecond == -100) {
            delaySecond = 900
        }
        // The BLE path takes priority. Without a BLE device, the server request is retried through
        // RetryWhenFail(4, 2000), and its result or error is only logged.
        if (BabyModel.getInstance().bleDevice != null) {
            //通过蓝牙来设置延迟
            BleModel.getInstance().sendBabyAlertAck(2, centerPopModel!!.alertType, delaySecond, false)
        } else {
            //通过服务器设置延迟
            DeviceModel.getInstance().delayAlarm(id, centerPopModel!!.alertType.toString(), delaySecond)
                .retryWhen(RetryWhenFail(4, 2000))
                .subscribe({
                it ->
                    Log.i(TAG, "onResponse: 延迟提醒设置完成 $it")
            },{ e ->
                    Log.e(TAG, "onError: 延迟提醒设置报错:" + e.message)
            })
        }
    }

    /**
     * Returns the same view that onCreateView inflated. Calling this before onCreateView has run
     * fails, because binding is lateinit.
     */
    override fun generateContent(): View {
        return binding.root
    }

    /**
     * Plays the ringtone for the default notification URI once, when the view is created.
     */
    private fun playSound() {
        val manager = RingtoneManager(context)
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val ringtone = RingtoneManager.getRingtone(context, uri)
        ringtone.play()
    }

    companion object {
        /**
         * Stores the model both as a parcelable argument and in the field. A null model leaves the
         * arguments unset, so onCreate finds nothing after the fragment is recreated.
         */
        fun newInstance(centerPopModel: CenterPopModel?): AlarmBreathWhenSomePosturePopup {
            val popup = AlarmBreathWhenSomePosturePopup()
            centerPopModel?.also {
                val bundle = Bundle().apply {
                    putParcelable("centerModel", centerPopModel)
                }
                popup.arguments = bundle
                popup.centerPopModel = it
            }
            return popup
        }
    }
}
