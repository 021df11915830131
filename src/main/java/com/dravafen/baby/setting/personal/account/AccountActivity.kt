/*
 * The account settings screen inflates its binding once in onCreate, wires each row to another
 * screen or dialog, and rewrites the dark-mode and temperature-unit labels on every resume. A unit
 * picked in the dialog goes through setTempUnit, which saves it on the server first and changes
 * local state only after that succeeds. The companion logout runs the log-out request, shows a
 * wait indicator while it is pending, and ends on the guide screen.
 */
package com.dravafen.baby.setting.personal.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.dravafen.baby.R
import com.dravafen.baby.activity.GuideActivity
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityAccountBinding
import com.dravafen.baby.model.LogoutUtil
import com.dravafen.baby.setting.appsetting.darkmode.DarkModeSettingActivity
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.setting.child.sort.ChildSortActivity
import com.dravafen.baby.setting.personal.MyProfileActivity
import com.dravafen.baby.utils.platform.DarkModeUtils
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException

class AccountActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initListener runs; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAccountBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initListener()
    }

    private fun initListener() {
        binding.apply {
            llMyProfile.setOnClickListener { MyProfileActivity.start(this@AccountActivity) }
            // The dialog opens with the current unit preselected, and its callback hands the
            // chosen unit string to setTempUnit.
            llTempUnit.setOnClickListener {
                TempUnitSetDialog(this@AccountActivity) { setTempUnit(it) }
                        .setCurrentUnit(TemperatureUnitSetUtil.getInstance().currentUnit)
                        .showPopupWindow()
            }
            llDarkMode.setOnClickListener { DarkModeSettingActivity.start(this@AccountActivity) }
            llLanguage.setOnClickListener { LanguageActivity.start(this@AccountActivity) }
            llAccountSecurity.setOnClickListener { AccountSecurityActivity.start(this@AccountActivity) }
            btnLogout.setOnClickListener { logout(this@AccountActivity) }
            llProfile.setOnClickListener {
                ChildSortActivity.start(this@AccountActivity)
                // The remind dot is hidden on this view right after the sort screen is launched.
                viewChildSortRemindDot.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The labels are refreshed here, not in onCreate, so a change made on the dark-mode or
        // other screens shows when the user returns. The title and back button are also set again
        // on each resume.
        initView()
    }

    private fun initView() {
        showBack(true)
        title = getString(R.string.account)
        initDarkMode()
        initTempUnit()
    }

    private fun initTempUnit() {
        binding.tvTempUnit.text = TemperatureUnitSetUtil.getInstance().currentUnit
    }

    private fun initDarkMode() {
        val nightModel: Int = DarkModeUtils.getNightModel(this)
        // -1: follow system, 2: dark, anything else: light
        if (nightModel != -1) {
            if (nightModel == 2) {
                binding.tvDarkMode.text = getString(R.string.dark_mode)
            } else {
                binding.tvDarkMode.text = getString(R.string.light_mode)
            }
        } else {
            binding.tvDarkMode.text = getString(R.string.automatic)
        }
    }

    fun setTempUnit(unit: String) {
        // Picking the unit already in effect returns early, so no loading indicator is shown and
        // no request is sent.
        if (unit == TemperatureUnitSetUtil.getInstance().currentUnit) return
        startLoading(getString(R.string.saving))
        // Unit code sent to the server: "2" for Celsius, "1" otherwise
        val newUnit: String = if (unit == "℃") "2" else "1"
        // The first lambda runs on success and the second on failure. The local unit, the label
        // and the global live data change only after a success. On failure, the error is shown and
        // the old label stays.
        TemperatureUnitSetUtil.getInstance().updateUnitSet(newUnit, {
            stopLoading()
            TemperatureUnitSetUtil.getInstance().updateLocalUnit(newUnit)
            binding.tvTempUnit.text = unit
            // Publishing to the shared live data lets any observer elsewhere pick up the new unit
            // without re-reading the setting.
            DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.value = unit
        }, {
            showErrorMsg(it)
            stopLoading()
        })
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AccountActivity::class.java)
            context.startActivity(intent)
        }

        /** Logs out and leaves for the guide screen; the profile screens' log-out buttons use it too. */
        fun logout(activity: BaseActivity) {
            // onFail and onSuccess both stop the loading indicator and restart the guide screen as
            // task root. The user therefore leaves the signed-in screens even when the log-out
            // request fails, and only the log line differs.
            LogoutUtil.logout(object : BaseObserver<String>() {
                override fun onRequestStart() {
                    super.onRequestStart()
                    activity.startLoading(activity.getString(R.string.please_wait));
                }

                override fun onFail(e: ApiException) {
                    Log.e(activity.TAG, "logout: 退出失败", e)
                    activity.stopLoading()
                    GuideActivity.start2BeTaskRoot(activity)
                }

                override fun onSuccess(t: String?) {
                    Log.i(activity.TAG, "logout: 退出成功")
                    activity.stopLoading()
                    GuideActivity.start2BeTaskRoot(activity)
                }
            })
        }
    }
}
