/*
 * Shows a bottom pop-up dialog for a device in two-step verification that either offers to untrust
 * it or, for an untrusted device, sends the user to change the password. Views are found in
 * onViewCreated and kept in lateinit fields, so the chained setters only work after it has run.
 * setIsTrustDevice decides which action controls and which description appear; until it is called,
 * the layout's own visibility and text stand. Both change-password controls end in one handler,
 * which dismisses the dialog and runs onPwdChangeClick.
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

class TwoStepUntrustDeviceDialog(
    context: Context,
    private val onUntrustClick: () -> Unit,
    private val onPwdChangeClick: () -> Unit,
) :
    BaseBottomPopDialog(context) {

    private lateinit var ivDevice: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvContentDes: TextView
    /**
     * These three action views are toggled as a group by setIsTrustDevice, and only they and
     * tvContentDes change between the two modes.
     */
    private lateinit var btnUntrust: AppCompatButton
    private lateinit var btnChangePwd: AppCompatButton
    private lateinit var tvChangePwd: TextView

    init {
        val layoutView = createPopupById(R.layout.dialog_two_step_untrust_device)
        contentView = layoutView
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        ivDevice = contentView.findViewById(R.id.iv_device)
        tvTitle = contentView.findViewById(R.id.tv_title)
        tvTime = contentView.findViewById(R.id.tv_time)
        tvContentDes = contentView.findViewById(R.id.tv_content_des)
        btnUntrust = contentView.findViewById(R.id.btn_untrust)
        btnChangePwd = contentView.findViewById(R.id.btn_change_pwd)
        tvChangePwd = contentView.findViewById(R.id.tv_change_pwd)
        val tvUntrustThisDevice: TextView = contentView.findViewById(R.id.tv_untrust_this_device)
        val customFont =
            Typeface.createFromAsset(context.assets, "fonts/Arial_rounded_mt_bold.ttf")
        tvUntrustThisDevice.typeface = customFont

        // Untrusting closes the dialog and then runs onUntrustClick once.
        btnUntrust.setOnClickListener {
            dismiss()
            onUntrustClick.invoke()
        }
        btnChangePwd.setOnClickListener {
            dismiss()
            onPwdChangeClick.invoke()
        }
        // The text link reuses the button's listener through performClick. That call runs the
        // listener even while the button is GONE, so in trusted mode the link still reaches
        // onPwdChangeClick.
        tvChangePwd.setOnClickListener {
            btnChangePwd.performClick()
        }

    }

    fun setTitle(title: String): TwoStepUntrustDeviceDialog {
        tvTitle.text = title
        return this
    }

    fun setIsIOSPhone(isIOS: Boolean): TwoStepUntrustDeviceDialog {
        if (isIOS) {
            ivDevice.setImageResource(R.mipmap.ic_two_step_phone_ios_big)
        } else {
            ivDevice.setImageResource(R.mipmap.ic_two_step_phone_android_big)
        }
        return this
    }

    /**
     * The time is formatted exactly as in the turn-on dialog, with a new SimpleDateFormat on every
     * call.
     */
    fun setTime(time: Int): TwoStepUntrustDeviceDialog {
        val dateFormat = SimpleDateFormat("HH:mm:ss, MM/dd/yyyy", Locale.ROOT)
        tvTime.text = DateUtil.getStrFromTimestampByDateFormat(time.toString(), dateFormat)
        return this
    }

    /**
     * Trusted mode shows the untrust button, the change-password text link and the untrust
     * description. Otherwise, only the change-password button shows. The link is made INVISIBLE
     * rather than GONE, so it keeps its space in the layout.
     */
    fun setIsTrustDevice(isTrustDevice: Boolean): TwoStepUntrustDeviceDialog {
        if (isTrustDevice) {
            btnUntrust.visibility = View.VISIBLE
            btnChangePwd.visibility = View.GONE
            tvChangePwd.visibility = View.VISIBLE

            tvContentDes.text =
                context.getString(R.string.two_step_untrust_trusted_devices_des)
        } else {
            btnUntrust.visibility = View.GONE
            btnChangePwd.visibility = View.VISIBLE
            tvChangePwd.visibility = View.INVISIBLE

            tvContentDes.text =
                context.getString(R.string.two_step_untrust_device_to_change_pwd_des)
        }
        return this
    }
}
