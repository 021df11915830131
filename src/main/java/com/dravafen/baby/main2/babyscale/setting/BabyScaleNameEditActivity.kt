/*
 * Lets the user rename the paired baby scale. onCreate fills the text field from a preference
 * whose key is the stored scale MAC plus "_NAME", falling back to the baby_scale string. The save
 * button writes the edited text back under the same key and closes the screen. A text watcher
 * turns save off while the field is empty, and BabyScaleSettingActivity reads the same key in
 * onResume, so a saved name shows there on return.
 */
package com.dravafen.baby.main2.babyscale.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityBabyScaleNameEditBinding
import com.dravafen.baby.utils.sp.SPUtils

class BabyScaleNameEditActivity : BaseActivity() {
    private lateinit var binding: ActivityBabyScaleNameEditBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BabyScaleNameEditActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyScaleNameEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.device_name))
        showBack(true)
        // Because the key is built from the current MAC, each scale MAC gets its own name entry.
        binding.etScaleName.setText(
            SPUtils.getString(
                SPUtils.getString("BABY_SCALE_MAC") + "_NAME",
                getString(R.string.baby_scale)
            )
        )
        // The text is set before initListener adds the watcher, so the first state of the save
        // button comes from the layout, not from afterTextChanged.
        initListener()
    }


    private fun initListener() {
        binding.ivDelete.setOnClickListener {
            // Clearing the field fires afterTextChanged, which then disables save.
            binding.etScaleName.setText("")
        }
        binding.btnSave.setOnClickListener {
            SPUtils.putString(SPUtils.getString("BABY_SCALE_MAC") + "_NAME", binding.etScaleName.text.toString())
            finish()
        }

        binding.etScaleName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only emptiness is checked, so a name made only of spaces still enables save.
                if (s == null || s.isEmpty()) {
                    binding.btnSave.isEnabled = false
                } else {
                    binding.btnSave.isEnabled = true
                }
            }

        })
    }
}
