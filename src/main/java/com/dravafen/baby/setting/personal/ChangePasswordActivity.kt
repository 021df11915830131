/*
 * Changes the user's password. Three password fields gate the confirm button, and the new password
 * must be 6 to 20 characters long before AccountModel.modifyPwd sends the trimmed values. The
 * request's observer shows loading. On success it stores the new password, opens the login screen
 * and finishes this screen; on failure it shows the error. Both callbacks log through LogAspect,
 * using a closure and a join point built from the static parts held in the companion object.
 */
package com.dravafen.baby.setting.personal

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.activity.LoginActivity
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityChangePasswordBinding
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class ChangePasswordActivity : BaseActivity() {
    lateinit var binding: ActivityChangePasswordBinding

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Runs after every edit to any of the three fields, so Confirm is enabled only while
            // all three are non-empty. Text that is only spaces counts as non-empty, because
            // isEmpty sees the untrimmed text.
            binding.tvConfirm.isEnabled = (!TextUtils.isEmpty(binding.etwPwdOld.text.toString()))
                    && (!TextUtils.isEmpty(binding.etwPwdNew.text.toString()))
                    && (!TextUtils.isEmpty(binding.etwPwdReNew.text.toString()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initListener()
        binding.ctvTitle.tvTitle.text=getString(R.string.change_password)
        binding.ctvTitle.tvRight.visibility=View.GONE
        binding.ctvTitle.imgvBack.visibility=View.VISIBLE
        // Typeface.DEFAULT is set after the password input type because setting that type on a
        // TextView can switch it to a monospace face.
        binding.etwPwdOld.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.etwPwdOld.setTypeface(Typeface.DEFAULT)
        binding.etwPwdOld.setPasswordEdit();
        binding.etwPwdNew.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.etwPwdNew.setTypeface(Typeface.DEFAULT)
        binding.etwPwdNew.setPasswordEdit();
        binding.etwPwdReNew.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.etwPwdReNew.setTypeface(Typeface.DEFAULT)
        binding.etwPwdReNew.setPasswordEdit();
        binding.tvConfirm.setOnClickListener {
            // The length check uses the untrimmed new password: 5 characters is rejected, 6 and 20
            // pass, and 21 is rejected.
            if (binding.etwPwdNew.text.toString().length < 6 || binding.etwPwdNew.text.toString().length > 20) {
                showErrorMsg(getString(R.string.change_password_limit))
                return@setOnClickListener
            }
            // A new AccountModel is created on each click.
            val accountModel = AccountModel()
            accountModel.modifyPwd(
                binding.etwPwdOld.text.toString().trim(),
                binding.etwPwdNew.text.toString().trim(),
                binding.etwPwdReNew.text.toString().trim(),
                object : BaseObserver<BaseResponse>() {
                    override fun onRequestStart() {
                        super.onRequestStart()
                        startLoading()
                    }

                    override fun onSuccess(response: BaseResponse?) {
                        val msg = "onResponse: ${response?.msg}"
                        // Log.i is routed through LogAspect.logAround. The closure's state array
                        // holds this, TAG, msg and the join point, and ChangePasswordInfoClosure
                        // reads indexes 1 and 2, so that order must be kept.
                        Conversions.intValue(LogAspect.aspectOf().logAround(ChangePasswordInfoClosure(arrayOf(this, TAG, msg, Factory.makeJP(infoSite, this, null, TAG, msg))).linkClosureAndJoinPoint(4096)))
                        stopLoading()
                        showSuccessMsg(getString(R.string.sava_success))
                        // The trimmed new password is saved under the "password" key before the
                        // login screen is started with two empty strings.
                        SPUtils.putString("password", binding.etwPwdNew.text.toString().trim())
                        LoginActivity.start(this@ChangePasswordActivity, "", "")
                        this@ChangePasswordActivity.finish()
                    }

                    override fun onFail(throwable: ApiException?) {
                        val msg = "onError: 修改密码报错"
                        // Log.e is routed the same way. ChangePasswordErrorClosure reads TAG, msg
                        // and throwable at indexes 1 to 3 and casts throwable to a non-null
                        // Throwable, so a null throwable makes that cast throw.
                        Conversions.intValue(LogAspect.aspectOf().logAround(ChangePasswordErrorClosure(arrayOf(this, TAG, msg, throwable, Factory.makeJP(errorSite, this, null, arrayOf(TAG, msg, throwable)))).linkClosureAndJoinPoint(4096)))
                        stopLoading()
                        showErrorMsg(throwable?.displayMessage)
                    }
                })
        }
    }

    private fun initListener() {
        binding.etwPwdOld.addTextChangedListener(textWatcher)
        binding.etwPwdNew.addTextChangedListener(textWatcher)
        binding.etwPwdReNew.addTextChangedListener(textWatcher)
    }

    companion object {
        // The Log.i and Log.e sites of the password request, run through LogAspect with their closures.
        private val infoSite: JoinPoint.StaticPart
        private val errorSite: JoinPoint.StaticPart

        /**
         * Both static parts are built once, when the companion loads, before any request callback
         * passes them to Factory.makeJP.
         */
        init {
            val factory = Factory("ChangePasswordActivity.kt", ChangePasswordActivity::class.java)
            infoSite = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 70)
            errorSite = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 79)
        }

        /**
         * Opens the screen with no extras; onCreate sets up everything the screen needs.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePasswordActivity::class.java))
        }
    }

}
