/*
 * Shows a baby's posture as an icon plus a status label, inside a ConstraintLayout whose layout
 * each subclass supplies. Assigning devId looks up the linked child's gender, which picks blue or
 * pink icons for later calls. showPosture maps posture codes 0 to 4 to an icon and text.
 * showNoValue shows placeholders and, from the device's setting and online state in
 * DravafenGlobalViewModel, may say the alert is switched off. devId must be set before showNoValue
 * or the on-stomach path runs, because the deviceInfo and babySettingInfo getters force it
 * non-null.
 */
package com.dravafen.baby.widget.baby.posture

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.bean.ProfileBean
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel

abstract class BaseBabyPostureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), IPostureView {

    /**
     * Each assignment recomputes isBoy at once, so assigning null, or an id whose baby view model
     * has no currentInfo yet, throws.
     */
    var devId: String? = null
        set(value) {
            field = value
            this.isBoy = isChildBoy()
        }

    /**
     * Stays false until devId is assigned, so any posture shown before then uses the pink icons.
     */
    private var isBoy = false

    private val TAG: String = "BaseBabyPostureView"

    protected var tvPosStatus: TextView? = null
    protected var ivPosture: ImageView? = null

    protected var tvLastPostureAlarmTime: TextView? = null


    /**
     * Read from the global view model on every access and never cached, so it always reflects the
     * latest device info.
     */
    private val deviceInfo: DeviceBasicInfoEntity?
        get() {
            return DravafenGlobalViewModel.babyViewModel(devId!!).currentInfo
        }

    private val babySettingInfo: BabyDeviceSettingResponse.DeviceSettingBean?
        get() {
            return DravafenGlobalViewModel.deviceSettingViewModel(devId!!).settingLiveData.value
        }

    init {
        // getLayoutId runs during base-class construction, before any subclass fields are
        // initialised, so overrides must return a value that needs no subclass state.
        inflate(context, getLayoutId(), this)
        // A view missing from the inflated layout stays null, and every later update to it is
        // skipped through the safe calls.
        tvPosStatus = findViewById(R.id.tv_pos_status) as TextView?
        ivPosture = findViewById(R.id.iv_posture) as ImageView?
        tvLastPostureAlarmTime = findViewById(R.id.tv_posture_alarm_last_update_time) as TextView?
    }

    protected abstract fun getLayoutId(): Int

    /**
     * The colour filter is cleared first because only the on-stomach case sets one; otherwise a
     * Baby4 tint from an earlier call would stay on later icons. Online with a code outside 0..4
     * changes only the text colour and keeps the old icon and text. Example: online, posture 2,
     * girl profile gives the pink left-side icon and the left-side string.
     */
    override fun showPosture(isOnline: Boolean, posture: Int) {

        ivPosture?.clearColorFilter()
        if (!isOnline) {
            tvPosStatus?.text = "--"
            tvPosStatus?.setTextColor(ContextCompat.getColor(context, R.color.title_4))
            ivPosture?.setImageResource(R.mipmap.ic_baby_noconection)
        } else {
            tvPosStatus?.setTextColor(ContextCompat.getColor(context, R.color.title_2))
            when {
                posture == 0 -> {
                    tvPosStatus?.setVisibility(View.VISIBLE)
                    tvPosStatus?.setText(
                        context.getResources().getString(R.string.th_posture_on_back)
                    )
                    ivPosture?.setImageResource(
                        if (this.isBoy) R.mipmap.ic_baby_onback else R.mipmap.ic_baby_onback_pink
                    )
                }
                posture == 1 -> {
                    tvPosStatus?.setVisibility(View.VISIBLE)
                    ivPosture?.setImageResource(R.mipmap.ic_baby_onstomach)
                    // The on-stomach icon has no pink variant; it is tinted only when the device
                    // bean reports isBaby4.
                    val bean = DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo)
                    if (bean != null && bean.isBaby4) {
                        ivPosture?.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.on_stomach_baby4
                            )
                        )
                    }
                    tvPosStatus?.setText(
                        context.getResources().getString(R.string.th_posture_on_stomach)
                    )
                }
                posture == 2 -> {
                    tvPosStatus?.setVisibility(View.VISIBLE)
                    ivPosture?.setImageResource(
                        if (this.isBoy) R.mipmap.ic_baby_left else R.mipmap.ic_baby_left_pink
                    )
                    tvPosStatus?.setText(context.getResources().getString(R.string.th_posture_left_side))
                }
                posture == 3 -> {
                    tvPosStatus?.setVisibility(View.VISIBLE)
                    ivPosture?.setImageResource(
                        if (this.isBoy) R.mipmap.ic_baby_right else R.mipmap.ic_baby_right_pink
                    )
                    tvPosStatus?.setText(context.getResources().getString(R.string.th_posture_right_side))
                }
                posture == 4 -> {
                    tvPosStatus?.setVisibility(View.VISIBLE)
                    ivPosture?.setImageResource(
                        if (this.isBoy) R.mipmap.ic_baby_standup else R.mipmap.ic_baby_standup_pink
                    )
                    tvPosStatus?.setText(context.getResources().getString(R.string.baby_posture_standup))
                }
            }
        }
    }

    override fun showNoValue() {
        tvPosStatus?.text = "--"
        ivPosture?.setImageResource(R.mipmap.ic_baby_noconection)
        ivPosture?.clearColorFilter()
        Log.i(
            TAG, "开关关闭或者离线 showNoValue(), babySettingInfo==null :" + (babySettingInfo == null)
                    + " onAlert:" + (babySettingInfo?.on_alert == 1) + ", isOnline:" + (deviceInfo?.isOnline == true)
        )

        // There are three outcomes. Alert on gives a grey "--". Alert off while online shows the
        // closed text in title_2 and returns early. Alert off while offline also gives a grey
        // "--", and a missing setting counts as off.
        if (babySettingInfo?.on_alert == 1) {
            // 开关打开

        } else {
            if (deviceInfo?.isOnline == true) {
                tvPosStatus?.text = context.getString(R.string.haveclosed)
                tvPosStatus?.setTextColor(ContextCompat.getColor(context, R.color.title_2))
                return
            }
        }
        tvPosStatus?.text = "--"
        tvPosStatus?.setTextColor(ContextCompat.getColor(context, R.color.title_4))
    }

    // Without a profile the child counts as a boy; gender "2" is a girl
    private fun isChildBoy(): Boolean {
        var isBoy = true
        // Looks the child up by deviceInfo's own devId, so this throws when the view model has no
        // current info.
        val childBean: ChildBean? =
            ChildModel.getInstance().getChildByDeviceId(deviceInfo!!.devId)
        var profileBean: ProfileBean? = childBean?.profile
        if (profileBean == null) {
            isBoy = true
        } else {

            // A null gender also counts as a boy, since TextUtils.equals(null, "2") is false.
            isBoy = !TextUtils.equals(profileBean.gender, "2")


        }

        return isBoy
    }


    /**
     * A null or empty time makes the label INVISIBLE rather than GONE, so it keeps its space and
     * nearby views do not shift.
     */
    fun updatePostureAlarmTime(alarmTime: String?) {
        if (alarmTime.isNullOrEmpty()) {
            tvLastPostureAlarmTime?.visibility = View.INVISIBLE
        } else {
            tvLastPostureAlarmTime?.visibility = View.VISIBLE
            tvLastPostureAlarmTime?.text = alarmTime
        }
    }

    /**
     * Returns whatever the label shows now, for example "--" after showNoValue; without a label it
     * returns the string "null".
     */
    fun getCurrentPosToShow() : String {
        return tvPosStatus?.text.toString();
    }
}
