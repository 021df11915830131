/*
 * Asks the user to confirm their account password before a two-step verification change, then
 * moves on to the code entry screen. The intent's OPTION_TYPE decides the case: 2 means changing
 * the email, and any other value means turning two-step verification on or off. initView picks the
 * prompt text from that value and the stored TWO_STEP_VERIVICATION_IS_OPEND flag. The confirm
 * button is enabled only while both the name and password fields are non-empty, and pressing it
 * sends the password as user_code to step2VerifyPwd. On success the option is passed to
 * TwoStepCodeEnterActivity as 1 or 2; on failure the server's message is shown.
 */
package com.dravafen.baby.setting.share.verify

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityTwoStepVerifyAccountBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseResponse
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException

class TwoStepVerifyAccountActivity : BaseActivity() {
    companion object {
        const val OPTION_TYPE = "OPTION_TYPE"

        /**
         * optionType is expected to be one of the two constants below; onCreate reads it back with
         * 1 as the default.
         */
        fun start(context: Context, optionType: Int) {
            val intent = Intent(context, TwoStepVerifyAccountActivity::class.java)
            intent.putExtra(
                OPTION_TYPE,
                optionType
            )
            context.startActivity(intent)
        }

        /**
         * 第二步验证：开启 或者 关闭 双重验证
         */
        const val OPTION_TYPE_OPEN_OR_CLOSE_TWO_STEP_VERIFY = 1

        /**
         * 第二步验证：修改邮箱
         */
        const val OPTION_TYPE_CHANGE_EMAIL = 2
    }

    private lateinit var binding: ActivityTwoStepVerifyAccountBinding

    /**
     * Holds the default until onCreate replaces it with the intent extra, which must happen before
     * initView and the click handler read it.
     */
    var optionType = OPTION_TYPE_OPEN_OR_CLOSE_TWO_STEP_VERIFY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoStepVerifyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        optionType = intent.getIntExtra(OPTION_TYPE, OPTION_TYPE_OPEN_OR_CLOSE_TWO_STEP_VERIFY)
        // Listeners are attached before initView, so pre-filling the name there triggers the name
        // watcher and sets the button state.
        initListener()
        initView()
    }

    private fun initListener() {
        binding.etwdName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Both watchers compute the same rule from both fields, so editing either one
                // updates the button; for example, a name with an empty password leaves it
                // disabled.
                binding.tvConfirm.isEnabled =
                    !TextUtils.isEmpty(binding.etwdName.text.toString())
                            && !TextUtils.isEmpty(binding.etwdPwd.text.toString())
            }
        })
        binding.etwdPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.tvConfirm.isEnabled =
                    !TextUtils.isEmpty(binding.etwdName.text.toString())
                            && !TextUtils.isEmpty(binding.etwdPwd.text.toString())
            }
        })
        binding.tvConfirm.setOnClickListener {

            // The password is masked and both fields lose focus before the request starts.
            binding.etwdPwd.hidePwd()
            binding.etwdName.clearFocus()
            binding.etwdPwd.clearFocus()

            startLoading()
            val paramMap = mutableMapOf<String, String>()
            // Only the password is sent; the name field only gates the button.
            paramMap["user_code"] = binding.etwdPwd.text.toString()
            NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI::class.java).step2VerifyPwd(paramMap))
                .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                    override fun onSuccess(t: BaseResponse) {
                        stopLoading()
                        // Any value other than 1 is passed on as 2, so an extra of 5 would
                        // continue as the change-email case.
                        if (optionType == OPTION_TYPE_OPEN_OR_CLOSE_TWO_STEP_VERIFY) {
                            TwoStepCodeEnterActivity.start(
                                this@TwoStepVerifyAccountActivity,
                                1
                            )
                        } else {
                            TwoStepCodeEnterActivity.start(
                                this@TwoStepVerifyAccountActivity,
                                2
                            )
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        stopLoading()
                        // displayMessage is read null-safely, so a null exception passes null to
                        // showErrorMsg.
                        showErrorMsg(e?.displayMessage)
                    }
                })
        }
    }

    private fun initView() {
        showBack(true)
        setTitle(getString(R.string.two_step_verify_your_account))
        // Setting a password input type can switch the field to a monospace typeface, so the
        // default typeface is restored right after it and before setPasswordEdit.
        binding.etwdPwd.inputType =
            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.etwdPwd.typeface = Typeface.DEFAULT
        binding.etwdPwd.setPasswordEdit()
        val isOpened = SPUtils.getBoolean("TWO_STEP_VERIVICATION_IS_OPEND", false)
        // Only option 2 gets the change-email prompt; every other value chooses turn-off or
        // turn-on from the stored flag, which defaults to false and so shows turn-on.
        if (optionType == OPTION_TYPE_CHANGE_EMAIL) {
            binding.tvVerifyPwdDes.text = getString(R.string.two_step_verify_pwd_to_change_email)
        } else {
            if (isOpened) {
                binding.tvVerifyPwdDes.text = getString(R.string.two_step_verify_pwd_to_turn_off)
            } else {
                binding.tvVerifyPwdDes.text = getString(R.string.two_step_verify_pwd_to_turn_on)
            }
        }
        // Pre-fills the stored user name; while the password is still empty, the watcher leaves
        // confirm disabled.
        val userName = SPUtils.getString("userName")
        binding.etwdName.setText(userName)
    }
}
