/*
 * A screen for entering a verification code, used by four flows that an intent extra selects:
 * login, switching two-step verification on or off, and the first and second stages of changing
 * the email. onCreate reads the extras, picks in-app or email delivery, builds the view, and then
 * requests a first code, unless a new email was passed, in which case it only starts the
 * countdown. sendCode posts the request and reports back through callbacks. startCountDown and
 * showResendView switch the resend control, and the visibility of the resend icon doubles as the
 * "countdown running" flag. The confirm button dispatches on verificationType to one request,
 * which navigates on success or shows the error.
 */
package com.dravafen.baby.setting.share.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.R
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.layout.databinding.ActivityTwoStepCodeEnterBinding
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.LogoutUtil
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.share.main.TwoStepVerificationMainActivity
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.platform.AppVersionUtils
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.VerCideListener
import com.dravafen.net.BaseResponse
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException

class TwoStepCodeEnterActivity : BaseActivity() {

    /**
     * The one resend countdown. startCountDown replaces it and onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    lateinit var binding: ActivityTwoStepCodeEnterBinding
    /**
     * One of the four VERIFY_TYPE constants. It sets the "type" parameter in sendCode and chooses
     * the request the confirm button sends.
     */
    private var verificationType = VERIFY_TYPE_LOGIN
    /**
     * True sends codes in the app (send_type "1") and false sends them by email (send_type "0").
     * It starts true only for login, and the not-received dialog flips it.
     */
    var isReceiveCodeInApp = true
    /**
     * Empty unless the second-stage starter was used. A non-empty value makes onCreate skip the
     * first send.
     */
    private var newEmail = ""
    private var userName = ""
    private var userPwd = ""
    /**
     * Created only when a login user name arrived. While it is null, verifyLoginCode does nothing.
     */
    private var accountModel: AccountModel? = null

    companion object {

        const val VERIFY_TYPE_OPEN_OR_CLOSE_TWO_STEP_VERIFY = 1
        const val VERIFY_TYPE_CHANGE_EMAIL_FIRST_VERIFY = 2
        const val VERIFY_TYPE_CHANGE_EMAIL_SECOND_VERIFY = 3
        const val VERIFY_TYPE_LOGIN = 4
        /**
         * The key string differs from the constant's name, so callers must use the constant rather
         * than the literal.
         */
        const val VERIFICATION_TYPE = "OPTION_TYPE"

        const val NEW_EMAIL = "NEW_EMAIL"

        //用于登陆验证时需要再次提交登陆的用户名和密码发起请求
        const val LOGIN_USER_NAME = "LOGIN_USER_NAME"
        const val LOGIN_PWD = "LOGIN_PWD"

        /**
         * Login entry. It passes the credentials so verifyLoginCode can repeat the login together
         * with the code.
         */
        fun start(context: Context, userName: String, pwd: String) {
            context.startActivity(
                Intent(context, TwoStepCodeEnterActivity::class.java)
                    .putExtra(VERIFICATION_TYPE, VERIFY_TYPE_LOGIN)
                    .putExtra(LOGIN_USER_NAME, userName)
                    .putExtra(LOGIN_PWD, pwd)
            )
        }

        /**
         * Generic entry with no email or credentials. If it is given VERIFY_TYPE_LOGIN,
         * accountModel stays null and confirming does nothing.
         */
        fun start(context: Context, verificationType: Int) {
            context.startActivity(
                Intent(
                    context,
                    TwoStepCodeEnterActivity::class.java
                ).putExtra(VERIFICATION_TYPE, verificationType)
            )
        }

        /**
         * Second-stage email entry. Because newEmail is non-empty, onCreate starts the countdown
         * without sending a code.
         */
        fun start(context: Context, newEmail: String) {
            context.startActivity(
                Intent(
                    context,
                    TwoStepCodeEnterActivity::class.java
                )
                    .putExtra(VERIFICATION_TYPE, VERIFY_TYPE_CHANGE_EMAIL_SECOND_VERIFY)
                    .putExtra(NEW_EMAIL, newEmail)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoStepCodeEnterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra falls back to the login flow.
        verificationType =
            intent.getIntExtra(VERIFICATION_TYPE, VERIFY_TYPE_LOGIN)
        newEmail = intent.getStringExtra(NEW_EMAIL) ?: ""
        userName = intent.getStringExtra(LOGIN_USER_NAME) ?: ""
        userPwd = intent.getStringExtra(LOGIN_PWD) ?: ""
        if (!TextUtils.isEmpty(userName)) {
            accountModel = AccountModel()
        }
        // Only the login flow defaults to in-app delivery. Every other flow starts with email.
        isReceiveCodeInApp = verificationType == VERIFY_TYPE_LOGIN
        initView()
        initListener()
        if (TextUtils.isEmpty(newEmail))
            initData()
        else
            startCountDown()
    }

    private fun initView() {
        showBack(true)
        setTitle(getString(R.string.two_step_enter_verification_code))
        // The email text shows the stored two-step email, unless a new email was passed, in which
        // case it shows that.
        binding.tvReceiveRemind.text = if (isReceiveCodeInApp)
            this.getString(R.string.two_step_code_send_to_app_des)
        else
            String.format(
                this.getString(R.string.two_step_code_send_to_email_des),
                if (TextUtils.isEmpty(newEmail)) SPUtils.getString("TWO_STEP_VERIVICATION_EMAIL") else newEmail
            )
        // INVISIBLE rather than GONE, so the link keeps its layout space in non-login flows.
        binding.tvNotReceiveCode.visibility =
            if (verificationType == VERIFY_TYPE_LOGIN) View.VISIBLE else View.INVISIBLE
    }

    //第一次发送验证码
    private fun initData() {
        // On failure no countdown runs, so the resend view is shown at once to let the user retry.
        sendCode({
            startCountDown()
            ToastUtil.showMsg(getString(R.string.sent_successfully))
        }, {
            showErrorMsg(it)
            showResendView()
        })
    }

    internal fun startCountDown() {
        // Hiding the icon marks the countdown as running, and llResendCode ignores clicks while it
        // is GONE.
        binding.ivResendCode.visibility = View.GONE
        binding.tvCodeCountdown.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.title_4
            )
        )
        // Cancelling first stops an earlier timer from still writing the label after a resend.
        countDownTimer?.cancel()
        // 60 s in 1 s ticks. The label uses integer seconds, for example 42500 ms / 1000 = 42,
        // giving "(42s)".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCodeCountdown.text = this@TwoStepCodeEnterActivity.getString(
                    R.string.two_step_resend_code
                ) + " (${millisUntilFinished / 1000}s)"
            }

            override fun onFinish() {
                showResendView()
            }

        }
        countDownTimer?.start()
    }

    private fun initListener() {
        // 键盘输入监听
        binding.vcCode.listener = (object : VerCideListener {
            // Confirm is enabled only while every code slot is filled. onUnComplete disables it
            // again.
            override fun onComplete(content: String) {
                binding.tvConfirm.isEnabled = true
                hideKeyboard()
                binding.vcCode.setFillStatus(true)
            }

            override fun onUnComplete() {
                binding.tvConfirm.isEnabled = false
            }
        })
        binding.llResendCode.setOnClickListener {
            // The click is ignored during the countdown.
            if (binding.ivResendCode.visibility == View.GONE)
                return@setOnClickListener
            // On failure the icon stays visible, so the user can tap resend again.
            sendCode({
                startCountDown()
                ToastUtil.showMsg(getString(R.string.sent_successfully))
            }, {
                showErrorMsg(it)
            })
        }
        binding.tvNotReceiveCode.setOnClickListener {
            // The OK callback switches the channel, rewrites the description and sends a new code
            // through that channel.
            iOSStyleRemindDialog(this) {
                isReceiveCodeInApp = !isReceiveCodeInApp
                if (isReceiveCodeInApp) {
                    binding.tvReceiveRemind.text =
                        getString(R.string.two_step_code_send_to_app_des)
                } else {
                    val receiveCodeInEmailDes =
                        String.format(
                            getString(
                                R.string.two_step_code_send_to_email_des
                            ),
                            SPUtils.getString("TWO_STEP_VERIVICATION_EMAIL")
                        )
                    binding.tvReceiveRemind.text = receiveCodeInEmailDes
                }
                sendCode({
                    startCountDown()
                    ToastUtil.showMsg(getString(R.string.sent_successfully))
                }, {
                    showErrorMsg(it)
                })
            }.setTitle(getString(R.string.two_step_request_verification_code))
                .setContent(
                    if (!isReceiveCodeInApp)
                        String.format(
                            getString(
                                R.string.two_step_receive_code_in_app_des
                            ),
                            SPUtils.getString("TWO_STEP_VERIVICATION_EMAIL")
                        )
                    else String.format(
                        getString(
                            R.string.two_step_receive_code_in_email_des
                        ),
                        SPUtils.getString("TWO_STEP_VERIVICATION_EMAIL")
                    )
                )
                .setOkText(getString(R.string.bt_get_verication))
                .setCancelText(getString(R.string.cancel))
                .showPopupWindow()
        }
        binding.tvConfirm.setOnClickListener {
            // Any other value leaves the click without effect.
            when (verificationType) {
                VERIFY_TYPE_OPEN_OR_CLOSE_TWO_STEP_VERIFY -> {
                    changeTwoStepVerifyStatus()
                }
                VERIFY_TYPE_CHANGE_EMAIL_FIRST_VERIFY -> {
                    verifyChangeEmailCodeAtStepOne()
                }
                VERIFY_TYPE_CHANGE_EMAIL_SECOND_VERIFY -> {
                    verifyCodeAndChangeEmailAtStepTwo()
                }
                VERIFY_TYPE_LOGIN -> {
                    verifyLoginCode()
                }
            }
        }

    }

    private fun verifyLoginCode() {
        // run uses accountModel as receiver, so the whole chain is skipped when it is null.
        accountModel?.run {
            login(userName, userPwd, binding.vcCode.code)
                .flatMap {
                    LogoutUtil.logoutTuya(true)
                        .retryWhen(RetryWhenFail(1, 1000L))
                }.flatMap {
                    queryIsExistHomeObservable()
                }
                .subscribe(object :
                    UISafeBaseObserver<Boolean, LifecycleOwner>(this@TwoStepCodeEnterActivity) {
                    override fun onRequestStart() {
                        super.onRequestStart()
                        startLoading()
                    }

                    // The Boolean from the home query is not used. The destination depends only on
                    // whether the current user has a device.
                    override fun onSuccess(t: Boolean) {
                        Log.i(TAG, "onResponse: 二次验证流程手动点击登录成功 ")
                        stopLoading()
                        if (DeviceModel.getInstance().currentUserHasDevice()) {
                            NewHomeActivity.start(this@TwoStepCodeEnterActivity, false)
                        } else {
                            ChooseDevice2BindActivity.start(this@TwoStepCodeEnterActivity)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        stopLoading()
                        showErrorMsg(e?.displayMessage)
                    }
                })
        }
    }

    /**
     * Sends the code to the switch endpoint and returns to the two-step main screen on success.
     */
    private fun changeTwoStepVerifyStatus() {
        startLoading()
        val params = linkedMapOf<String, String>()
        params["code"] = binding.vcCode.code
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java)
                .step2VerifySwitch(params)
        ).subscribe(object :
            UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@TwoStepCodeEnterActivity) {
            override fun onSuccess(t: BaseResponse) {
                stopLoading()
                TwoStepVerificationMainActivity.start(this@TwoStepCodeEnterActivity)
            }

            override fun onFail(e: ApiException?) {
                stopLoading()
                showErrorMsg(e?.displayMessage)
            }

        })
    }

    /**
     * Checks the first-stage code and, if it is accepted, opens the screen for entering the new
     * email.
     */
    private fun verifyChangeEmailCodeAtStepOne() {
        startLoading()
        val params = linkedMapOf<String, String>()
        params["code"] = binding.vcCode.code
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java)
                .twiceChangeEmailVerifyCode(params)
        ).subscribe(object :
            UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@TwoStepCodeEnterActivity) {
            override fun onSuccess(t: BaseResponse) {
                stopLoading()
                TwoStepChangeEmailActivity.startActivity(this@TwoStepCodeEnterActivity)
            }

            override fun onFail(e: ApiException?) {
                stopLoading()
                showErrorMsg(e?.displayMessage)
            }

        })
    }

    /**
     * Sends the code together with newEmail to finish the email change.
     */
    private fun verifyCodeAndChangeEmailAtStepTwo() {
        startLoading()
        val params = linkedMapOf<String, String>()
        params["code"] = binding.vcCode.code
        params["email"] = newEmail
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java)
                .twiceChangeEmail(params)
        ).subscribe(object :
            UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@TwoStepCodeEnterActivity) {
            override fun onSuccess(t: BaseResponse) {
                stopLoading()
                // Saves the new email so later descriptions on this screen show it.
                SPUtils.putString("TWO_STEP_VERIVICATION_EMAIL", newEmail)
                TwoStepVerificationMainActivity.start(this@TwoStepCodeEnterActivity)
            }

            override fun onFail(e: ApiException?) {
                stopLoading()
                showErrorMsg(e?.displayMessage)
            }

        })
    }

    /**
     * Restores the resend state: plain label, brand colour and a visible icon, which re-enables
     * llResendCode.
     */
    private fun showResendView() {
        binding.tvCodeCountdown.text = getString(R.string.two_step_resend_code)
        binding.tvCodeCountdown.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.brand_color
            )
        )
        binding.ivResendCode.visibility = View.VISIBLE
    }

    internal fun sendCode(onSendSuccess: () -> Unit, onSendFailure: (String?) -> Unit) {
        // Clears any entered code so a code from an earlier send is not confirmed.
        binding.vcCode.clearCode()
        startLoading()
        val params = linkedMapOf<String, String>()

        // The second email stage sends to the new address. All other flows use the stored
        // "userName" value.
        params["email"] =
            if (verificationType == VERIFY_TYPE_CHANGE_EMAIL_SECOND_VERIFY) newEmail
            else SPUtils.getString("userName")

        // "2" for login, switching and the first email stage, and "3" only for the second email
        // stage.
        params["type"] = if (verificationType == VERIFY_TYPE_LOGIN ||
            verificationType == VERIFY_TYPE_OPEN_OR_CLOSE_TWO_STEP_VERIFY ||
            verificationType == VERIFY_TYPE_CHANGE_EMAIL_FIRST_VERIFY
        ) "2" else "3"

        params["send_type"] = if (isReceiveCodeInApp) "1" else "0"
        params["device_name"] = AppVersionUtils.getDeviceModel()
        AppModel.getInstance().sendCode(params)
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                override fun onSuccess(t: BaseResponse) {
                    stopLoading()
                    onSendSuccess()
                }

                override fun onFail(e: ApiException?) {
                    stopLoading()
                    onSendFailure(e?.displayMessage)
                }
            })
    }

    /**
     * Cancelling the timer stops later ticks from touching the views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopLoading()
        countDownTimer?.cancel()
    }
}
