/*
 * Checks whether weak-class biometric authentication is usable and shows a biometric prompt that
 * reports its outcome through caller callbacks. isSupportBiometric turns the BiometricManager
 * status into a boolean and logs why when it is not usable. startBiometricPrompt builds the prompt
 * and its callback on the activity's main executor, so onSuccess and onFail run on the main
 * thread.
 */
package com.dravafen.baby.utils

import android.content.Context
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dravafen.baby.R
import com.dravafen.baby.utils.str.StringUtil

object BiometricUtil {

    private const val TAG = "BiometricUtil"

    /**
     * Returns true only for BIOMETRIC_SUCCESS; every other status, including any not listed in the
     * when, falls through to false.
     */
    fun isSupportBiometric(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        when (biometricManager.canAuthenticate(BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Log.i(TAG, "checkBiometric: 支持生物识别")
                return true
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.i(
                    TAG,
                    "checkBiometric: 设备不支持生物识别功能,没有该类型的硬件 BIOMETRIC_ERROR_NO_HARDWARE"
                )
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.i(TAG, "checkBiometric: 设备生物识别功能不可用")
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Log.i(TAG, "checkBiometric: 用户没有录入生物识别数据")
            }
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                Log.i(
                    TAG,
                    "checkBiometric: 设备不支持生物识别功能 BIOMETRIC_ERROR_UNSUPPORTED"
                )
            }
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                Log.i(TAG, "checkBiometric: 设备状态错误")
            }
        }
        return false
    }

    /**
     * 调起弹窗
     */
    fun startBiometricPrompt(
        context: FragmentActivity,
        bottomText: String = AppContext.appContext.getString(R.string.use_account_password),
        onSuccess: () -> Unit,
        onFail: (msg: String) -> Unit
    ) {
        // Falls back to the default label when StringUtil.isEmpty reports the text empty, because
        // the prompt builder needs negative button text when device credentials are not allowed.
        val negativeButtonText = if (StringUtil.isEmpty(bottomText)) {
            AppContext.appContext.getString(R.string.use_account_password)
        } else {
            bottomText
        }
        // The main executor lets onSuccess and onFail touch UI directly.
        val executor = ContextCompat.getMainExecutor(context)
        val biometricPrompt = BiometricPrompt(context, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Log.i(
                        TAG,
                        "onAuthenticationError: 识别报错 error: $errorCode $errString"
                    )
                    // 用户取消或点击了底部按钮时不传错误信息
                    if (13 == errorCode || 10 == errorCode) {
                        // In BiometricPrompt, 10 is ERROR_USER_CANCELED and 13 is
                        // ERROR_NEGATIVE_BUTTON, so an empty message means the user backed out.
                        onFail("")
                    } else {
                        onFail(errString.toString())
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Log.i(TAG, "onAuthenticationSucceeded: 识别成功")
                    onSuccess.invoke()
                }

                // A rejected attempt leaves the prompt open for another try, so neither caller
                // callback fires here.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Log.i(TAG, "onAuthenticationFailed: 识别失败")
                }
            })

        // With confirmation not required, a passive biometric such as a face match succeeds
        // without an extra tap.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(AppContext.appContext.getString(R.string.biometric_id_login))
            .setSubtitle("")
            .setAllowedAuthenticators(BIOMETRIC_WEAK)
            .setConfirmationRequired(false)
            .setNegativeButtonText(negativeButtonText)
            .build()
        // Shows the prompt and returns at once; results arrive later through the callback above.
        biometricPrompt.authenticate(promptInfo)
    }

}
