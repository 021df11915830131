/*
 * Shows a bottom pop-up dialog offering to turn on two-step verification, with a device picture, a
 * title and a formatted time. The layout is inflated in init, and onViewCreated looks up the views
 * into lateinit fields. The chained setters write into those fields, so they must be called after
 * onViewCreated has run; before that, Kotlin throws UninitializedPropertyAccessException.
 */
package com.dravafen.baby.setting.share.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.dravafen.baby.R
import com.dravafen.baby.utils.DateUtil
import com.dravafen.baby.widget.BaseBottomPopDialog
import java.text.SimpleDateFormat
import java.util.Locale

class TwoStepTurnOnDialog(
    context: Context,
    private val onTwoStepTurnOnClick: () -> Unit,
    private val onPwdChangeClick: () -> Unit,
) :
    BaseBottomPopDialog(context) {

    private lateinit var ivDevice: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvTime: TextView

    init {
        val layoutView = createPopupById(R.layout.dialog_two_step_turn_on)
        contentView = layoutView
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        ivDevice = contentView.findViewById(R.id.iv_device)
        tvTitle = contentView.findViewById(R.id.tv_title)
        tvTime = contentView.findViewById(R.id.tv_time)
        val tvUntrustThisDevice: TextView = contentView.findViewById(R.id.tv_untrust_this_device)
        // The font is loaded from the app's assets each time the view is created, and
        // createFromAsset throws if that path is missing.
        val customFont =
            Typeface.createFromAsset(context.assets, "fonts/Arial_rounded_mt_bold.ttf")
        tvUntrustThisDevice.typeface = customFont

        val btnTurnOn: AppCompatButton = contentView.findViewById(R.id.btn_turn_on)
        // Each action closes the dialog first and then runs its callback once.
        btnTurnOn.setOnClickListener {
            dismiss()
            onTwoStepTurnOnClick.invoke()
        }
        val tvChangePwd: TextView = contentView.findViewById(R.id.tv_change_pwd)
        tvChangePwd.setOnClickListener {
            dismiss()
            onPwdChangeClick.invoke()
        }

    }

    fun setTitle(title: String): TwoStepTurnOnDialog {
        tvTitle.text = title
        return this
    }

    fun setIsIOSPhone(isIOS: Boolean): TwoStepTurnOnDialog {
        if (isIOS) {
            ivDevice.setImageResource(R.mipmap.ic_two_step_phone_ios_big)
        } else {
            ivDevice.setImageResource(R.mipmap.ic_two_step_phone_android_big)
        }
        return this
    }

    fun setTime(time: Int): TwoStepTurnOnDialog {
        // Locale.ROOT keeps the 24-hour, month/day/year output in locale-neutral digits whatever
        // the device language. The Int reaches DateUtil as its decimal string.
        val dateFormat = SimpleDateFormat("HH:mm:ss, MM/dd/yyyy", Locale.ROOT)
        tvTime.text = DateUtil.getStrFromTimestampByDateFormat(time.toString(), dateFormat)
        return this
    }

}
