/*
 * Lets the user pick light, dark or follow-system appearance from three rows, each with a tick
 * icon. On creation the mode stored by DarkModeUtils decides which tick shows. A tap moves the
 * tick, hands the choice to DarkModeUtils, sets NewHomeActivity.isNewHomeRecreate and launches the
 * home screen.
 */
package com.dravafen.baby.setting.appsetting.darkmode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityDarkModeSettingBinding
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.utils.platform.DarkModeUtils

class DarkModeSettingActivity : BaseActivity() {

    private lateinit var binding: ActivityDarkModeSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDarkModeSettingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setTitle(getString(R.string.dark_mode))
        showBack(true)
        // The mode is read again on every creation, so the tick matches the stored mode rather
        // than any saved view state.
        initView(DarkModeUtils.getNightModel(this))
        initListener()
    }

    /**
     * Shows exactly one of the three ticks. Only MODE_NIGHT_YES and MODE_NIGHT_FOLLOW_SYSTEM are
     * matched. MODE_NIGHT_NO and any other value, such as MODE_NIGHT_AUTO_BATTERY (3), fall to the
     * else branch and tick Light. INVISIBLE rather than GONE keeps the icon's space, so the rows
     * do not shift.
     */
    private fun initView(darkMode: Int) {
        when (darkMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> {
                binding.ivLight.visibility = View.INVISIBLE
                binding.ivDark.visibility = View.VISIBLE
                binding.ivAuto.visibility = View.INVISIBLE
            }

            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                binding.ivLight.visibility = View.INVISIBLE
                binding.ivDark.visibility = View.INVISIBLE
                binding.ivAuto.visibility = View.VISIBLE
            }

            else -> {
                binding.ivLight.visibility = View.VISIBLE
                binding.ivDark.visibility = View.INVISIBLE
                binding.ivAuto.visibility = View.INVISIBLE
            }
        }
    }

    private fun initListener() {
        // Each row follows the same order. It moves the tick first so the choice is visible at
        // once, then applies the mode. It sets the recreate flag before launching the home screen,
        // so the flag is already true when that launch happens.
        binding.llLight.setOnClickListener {
            initView(AppCompatDelegate.MODE_NIGHT_NO)
            DarkModeUtils.applyDayMode(this)
            NewHomeActivity.isNewHomeRecreate = true
            NewHomeActivity.start(this, false)
        }
        binding.llDark.setOnClickListener {
            initView(AppCompatDelegate.MODE_NIGHT_YES)
            DarkModeUtils.applyNightMode(this)
            NewHomeActivity.isNewHomeRecreate = true
            NewHomeActivity.start(this, false)
        }
        binding.llAuto.setOnClickListener {
            initView(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            DarkModeUtils.applySystemMode(this)
            NewHomeActivity.isNewHomeRecreate = true
            NewHomeActivity.start(this, false)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DarkModeSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
