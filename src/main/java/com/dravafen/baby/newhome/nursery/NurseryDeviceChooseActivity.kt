/*
 * Shows the nursery device picker. initView hides each device row for which isExclude reports
 * true, and initListener wires each row to start setup for its type and each learn-more link to
 * open a product page. toActivity routes type 7, the baby scale, through a background-location
 * check on Android 10 and later before pairing, and sends every other type to
 * ChildOrRoomChooseActivity. The baby scale row will not start when a scale MAC is already stored
 * under BABY_SCALE_MAC.
 */
package com.dravafen.baby.newhome.nursery

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dravafen.baby.R
import com.dravafen.baby.activity.TipAllowBLocationActivity
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindBaseActivity
import com.dravafen.baby.layout.databinding.ActivityNurseryDeviceChooseBinding
import com.dravafen.baby.main2.babyscale.bind.BabyScalePairingActivity
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.sp.SPUtils

class NurseryDeviceChooseActivity : ChooseDevice2BindBaseActivity<ActivityNurseryDeviceChooseBinding>()  {

    override fun initViewBinding(): ActivityNurseryDeviceChooseBinding {
        return ActivityNurseryDeviceChooseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        showBack(true)
        setTitle(getString(R.string.room_nursery))
        // baby scale
        if (!isExclude(7,-1)) {
            binding.llBabyScale.visibility = View.VISIBLE
        } else {
            binding.llBabyScale.visibility = View.GONE
        }

        // power strip
        if (!isExclude(12,-1)) {
            binding.rllPowerStrip.visibility = View.VISIBLE
        } else {
            binding.rllPowerStrip.visibility = View.GONE
        }

        // smoke alarm
        if (!isExclude(5,-1)) {
            binding.llSenseSmoke.visibility = View.VISIBLE
        } else {
            binding.llSenseSmoke.visibility = View.GONE
        }

        // door / window sensor
        if (!isExclude(4,-1)) {
            binding.llSenseWindow.visibility = View.VISIBLE
        } else {
            binding.llSenseWindow.visibility = View.GONE
        }
    }

    /**
     * The base class's initEvent runs before the listeners here are attached.
     */
    override fun initEvent() {
        super.initEvent()
        initListener()
    }

    private fun initListener() {
        binding.llPowerStripTitle.setOnClickListener {
            toActivity(12)
        }

        // Clicking the power strip body forwards to the title's listener, so both start setup for
        // type 12.
        binding.llPowerStrip.setOnClickListener {
            binding.llPowerStripTitle.performClick()
        }

        binding.tvPowerStripLearnMore.setOnClickListener {
            // Every '>' character is stripped from the learn-more label before it is passed with
            // the product URL; the same steps repeat for each device link.
            var learnMore = resources.getString(R.string.learn_more)
            learnMore = learnMore.replace(">", "")
            OpenUrlWithThirdComponent.start(
                activity,
                "https://shop.vendor.example/products/smart-plug-power-strip?utm_source=app&utm_medium=referral&utm_campaign=app-addSmartPlug&utm_content=app",
                learnMore
            )
        }

        binding.rclWindow.setOnClickListener {
            toActivity(4)
        }

        binding.tvWindowLearnMore.setOnClickListener {
            var learnMore = resources.getString(R.string.learn_more)
            learnMore = learnMore.replace(">", "")
            OpenUrlWithThirdComponent.start(
                activity,
                "https://shop.vendor.example/collections/baby-monitors/products/door-windows?utm_source=app&utm_medium=referral&utm_campaign=app-addDoorWindows&utm_content=app",
                learnMore
            )
        }

        binding.rclSmoke.setOnClickListener {
            toActivity(5)
        }

        binding.tvSmokeLearnMore.setOnClickListener {
            var learnMore = resources.getString(R.string.learn_more)
            learnMore = learnMore.replace(">", "")
            OpenUrlWithThirdComponent.start(
                activity,
                "https://shop.vendor.example/collections/baby-monitors/products/smoke?utm_source=app&utm_medium=referral&utm_campaign=app-addSmoke&utm_content=app",
                learnMore
            )
        }

        binding.llBabyScale.setOnClickListener {
            // A non-empty stored BABY_SCALE_MAC shows a reminder instead of pairing, while a null
            // or empty value proceeds to type 7.
            if (!TextUtils.isEmpty(SPUtils.getString("BABY_SCALE_MAC"))) {
                showErrorMsg(getString(R.string.bind_scale_remind))
            } else {
                toActivity(7)
            }
        }
        binding.tvBabyScaleLearnMore.setOnClickListener {
            var learnMore = resources.getString(R.string.learn_more)
            learnMore = learnMore.replace(">", "")
            OpenUrlWithThirdComponent.start(
                activity,
                "https://shop.vendor.example/products/baby-scale?utm_source=app&utm_medium=referral&utm_campaign=app-addScale&utm_content=app",
                learnMore
            )
        }
    }
    /**
     * For type 7, API 29 (Q) and above first checks background location, and below Q pairing opens
     * directly. Other types go to ChildOrRoomChooseActivity with the type, for example 12 for the
     * power strip.
     */
    private fun toActivity(deviceMotionType: Int) {
        if (deviceMotionType == 7) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                gotoSettingAlwaysAllowLocation(deviceMotionType)
            } else {
                BabyScalePairingActivity.start(this)
            }
        } else {
            ChildOrRoomChooseActivity.start(this, deviceMotionType)
        }

    }

    private fun gotoSettingAlwaysAllowLocation(deviceMotionType: Int) {
        val context: Context = this
        // Pairing starts at once if background location is granted or the device runs API 31 (S)
        // or newer. Only API 29 or 30 without the grant goes to TipAllowBLocationActivity, which
        // receives the type and -1.
        if (XXPermissions.isGranted(context, Permission.ACCESS_BACKGROUND_LOCATION) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (deviceMotionType == 7) {
                BabyScalePairingActivity.start(activity)
            } else {
                ChildOrRoomChooseActivity.start(context, deviceMotionType)
            }
        } else {
            TipAllowBLocationActivity.start(context, deviceMotionType, -1)
        }
    }

    companion object{
        /**
         * Launches this screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NurseryDeviceChooseActivity::class.java))
        }
    }
}
