/*
 * Lets the user rename one data point of a device through the home SDK's named API request, and
 * closes the screen once the server accepts. The companion launcher passes the device id, dp key
 * and current dp name as extras. onCreate fills the editor with the current name before it wires
 * the listeners, and the save button then sends the trimmed text as the new name.
 */
package com.dravafen.baby.main2.plug.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityVideoNameEditBinding
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDataCallback

class EditTuyaDpNameActivity : BaseActivity() {

    companion object {
        // 修改dp点名称
        fun startActivityForResult(context: Context, deviceIdInTuya: String, dpKey: String, dpName: String) {
            val intent = Intent(context, EditTuyaDpNameActivity::class.java)
            intent.putExtra("device_id", deviceIdInTuya)
            intent.putExtra("dp_key", dpKey)
            intent.putExtra("dp_name", dpName)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityVideoNameEditBinding
    private lateinit var deviceId: String
    private lateinit var dpKey: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoNameEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.device_name)
        showBack(true)
        binding.etVideoName.setText(intent.getStringExtra("dp_name"))
        // Missing extras become empty strings, and these are sent unchanged in the rename request.
        deviceId = intent.getStringExtra("device_id") ?: ""
        dpKey = intent.getStringExtra("dp_key") ?: ""
        // Runs after setText, so the watcher does not fire for the prefilled name, and the save
        // button keeps its layout state until the user edits.
        initListener()
    }

    private fun initListener() {
        binding.ivDelete.setOnClickListener {
            // Clearing the text fires the watcher, which disables save because the trimmed text is
            // empty.
            binding.etVideoName.setText("")
        }
        binding.btnSave.setOnClickListener {
            // Loading starts here and is stopped in both SDK callbacks.
            startLoading(getString(R.string.saving))
            reNameInTuya()
        }
        binding.etVideoName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val tempName = s.toString().trim()
                // Save is enabled only for a non-blank trimmed name that differs from the
                // "dp_name" extra.
                binding.btnSave.isEnabled =
                    tempName.isNotEmpty() && tempName != intent.getStringExtra("dp_name")
            }
        })
    }

    private fun reNameInTuya() {
        val param = LinkedHashMap<String, Any>()
        // The name is trimmed, so an input of "  Lamp " is sent as "Lamp".
        param["name"] = binding.etVideoName.text.toString().trim()
        param["dpId"] = dpKey
        param["devId"] = deviceId
        // Both devId and gwId carry the same device id.
        param["gwId"] = deviceId
        // Calls the named cloud API at version 1.0 with the response typed as String; the result
        // body is never read.
        ThingHomeSdk.getRequestInstance().requestWithApiName(
            "s.m.dev.dp.name.update", "1.0", param, String::class.java,
            object : IThingDataCallback<String> {
                override fun onSuccess(result: String?) {
                    stopLoading()
                    Log.i(TAG, "onSuccess: 重命名设备成功")
                    // The editor closes only after the server confirms the rename.
                    finish()
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    Log.i(TAG, "onError: 重命名dp点报错 code = $errorCode error = $errorMessage")
                    stopLoading()
                    // On failure the screen stays open with the typed name, so the user can retry.
                    showErrorMsg(getString(R.string.setup_failed))
                }
            }
        )
    }

}
