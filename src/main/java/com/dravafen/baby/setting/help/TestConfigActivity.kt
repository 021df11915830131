/*
 * Debug settings screen with four actions: choose the server environment, copy the push token,
 * copy the token's in-app prefix, and toggle a stored test-mode flag. The server choice is kept
 * under the TEST_CONFIG preference as "0" or "1". When the user is logged in, the screen logs out
 * through LogoutUtil first and switches only on success. realSetDomain then stores the choice,
 * applies it to SensesApplication and opens LoginActivity.
 */
package com.dravafen.baby.setting.help

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.dravafen.baby.activity.LoginActivity
import com.dravafen.baby.app.SensesApplication
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityTestConfigBinding
import com.dravafen.baby.model.LogoutUtil
import com.dravafen.baby.utils.PushUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException

class TestConfigActivity : BaseActivity() {
    private lateinit var binding: ActivityTestConfigBinding
    
    companion object {
        /**
         * Needs only a Context; the Intent carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TestConfigActivity::class.java))
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBack(true)
        setTitle("Test Config")
        binding.ckvServerSelect.setOnClickListener {
            val serverType: String? = SPUtils.getString("TEST_CONFIG")
            val curServer: Int
            // realSetDomain stores only "0" or "1", which toInt below parses. With nothing stored,
            // the URL check runs instead; this literal does not contain "test", so it gives 1.
            if (TextUtils.isEmpty(serverType)) {
                // Without a stored choice, derive the current server from the base URL
                curServer = if ("http://v2.babymonitor.example/".contains("test")) 0 else 1
            } else {
                curServer = serverType!!.toInt()
            }
            TestConfigDialog(this) { position: Int ->
                val selectedServer = if (position == 0) "0" else "1"
                Log.i(TAG, "onCreate: 切换环境 $selectedServer")
                // Switching while logged in logs out first. The loading indicator starts with the
                // request, and on failure it stops with the server left unchanged.
                if (SPUtils.getBoolean("IS_LOGIN", false)) {
                    LogoutUtil.logout(object : BaseObserver<String>() {
                        override fun onRequestStart() {
                            super.onRequestStart()
                            startLoading()
                        }

                        override fun onSuccess(s: String) {
                            realSetDomain(selectedServer)
                        }

                        override fun onFail(e: ApiException) {
                            stopLoading()
                            Log.e(TAG, "onFail: 切换环境执行登录失败", e)
                        }
                    })
                } else {
                    realSetDomain(selectedServer)
                }
            }.setCurrentServer(curServer).showPopupWindow()
        }
        binding.ckvFcmToken.setOnClickListener {
            val fcmToken = PushUtil.getFcmToken()
            if (TextUtils.isEmpty(fcmToken)) {
                showErrorMsg("token is null!")
            } else {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("Label", fcmToken)
                clipboard.setPrimaryClip(clip)
                showSuccessMsg("token copied!")
            }
        }
        binding.ckvFcmTokenInapp.setOnClickListener {
            val fcmToken = PushUtil.getFcmToken()
            // Copies the part before the first colon, so "abc:def" copies "abc"; a token without a
            // colon is reported as null.
            if (!TextUtils.isEmpty(fcmToken) && fcmToken.contains(":")) {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("Label", fcmToken.split(":")[0])
                clipboard.setPrimaryClip(clip)
                showSuccessMsg("in_app_token copied!")
            } else {
                showErrorMsg("token is null!")
            }
        }

        binding.ckvTestMode.setKey(if (SPUtils.getBoolean("IS_TEST_MODE", false)) "Test Mode(On)" else "Test Mode(Off)")
        binding.ckvTestMode.setOnClickListener {
            // Writes the opposite of the stored flag, then relabels from the stored value so the
            // label matches what was saved.
            if (SPUtils.getBoolean("IS_TEST_MODE", false)){
                SPUtils.putBoolean("IS_TEST_MODE", false)
            }else{
                SPUtils.putBoolean("IS_TEST_MODE", true)
            }
            binding.ckvTestMode.setKey(if (SPUtils.getBoolean("IS_TEST_MODE", false)) "Test Mode(On)" else "Test Mode(Off)")
        }
    }

    /**
     * Called after a successful logout, or directly when not logged in. Storing the choice first
     * lets the selector read this server as current the next time it opens; LoginActivity is
     * started with null for both extra arguments.
     */
    fun realSetDomain(serverType: String) {
        // 切换环境
        SPUtils.putString("TEST_CONFIG", serverType)
        SensesApplication.setServer(serverType)
        LoginActivity.start(this, null, null)
    }
}
