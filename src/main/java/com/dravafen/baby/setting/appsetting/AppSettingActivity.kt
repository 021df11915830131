/*
 * Shows the app settings screen and sends each row to its own screen or action. onCreate inflates
 * the view binding and then calls initView, which sets the title and shows the permission row only
 * in test mode. It then calls initListener, which wires the row clicks. The update row checks the
 * server's version behind a loading indicator. A newer version opens an update popup, and
 * otherwise a toast says the app is current.
 */
package com.dravafen.baby.setting.appsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dravafen.baby.R
import com.dravafen.baby.activity.DravaFenHideAndagreeActivity
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.AppVersion
import com.dravafen.baby.layout.databinding.ActivityAppSettingBinding
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.popup.center.CommonNewUpdatePopup
import com.dravafen.baby.setting.appsetting.darkmode.DarkModeSettingActivity
import com.dravafen.baby.setting.appsetting.permission.PermissionManagerActivity
import com.dravafen.baby.utils.AppUtil
import com.dravafen.baby.utils.TestConfigUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException

class AppSettingActivity : BaseActivity() {
    private lateinit var binding: ActivityAppSettingBinding

    companion object{
        /**
         * Opens this screen with an explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AppSettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both run after setContentView, so the binding's views exist when the title is set and
        // listeners are attached.
        initView()
        initListener()
    }

    private fun initListener() {
        binding.llDarkMode.setOnClickListener {
            DarkModeSettingActivity.start(this)
        }

        binding.llLanguage.setOnClickListener {
            LanguageActivity.start(this)
        }

        binding.llPermission.setOnClickListener {
            PermissionManagerActivity.start(this)
        }

        binding.llUpdate.setOnClickListener {
            clickUpdate()
        }


        binding.llTermsPrivacy.setOnClickListener {
            // When isChinessVersion is true, the in-app terms screen opens; otherwise an external
            // privacy policy page opens with the help_terms string as its title.
            if (LanguageActivity.isChinessVersion()) {
                DravaFenHideAndagreeActivity.start(activity)
            } else {
                val title = resources.getString(R.string.help_terms)
                OpenUrlWithThirdComponent.start(
                    activity,
                    "https://support.example/hc/en-us/articles/4401989489679-Privacy-Policy",
                    title
                )
            }
        }
    }

    private fun initView() {
        showBack(true)
        binding.commonTitle.tvTitle.text = getString(R.string.app_settings)
        if (TestConfigUtils.isTestMode()){
            binding.llPermission.visibility = View.VISIBLE
        }else{
            binding.llPermission.visibility = View.GONE
        }
    }
    private fun clickUpdate() {
        // stopLoading is called in both onSuccess and onFail, so this indicator closes on either
        // outcome. A null data in onSuccess only stops loading and shows nothing.
        startLoading()
        AppModel.getInstance()
            .checkAppUpdate(object : BaseObserver<AppVersion>() {
                override fun onSuccess(data: AppVersion?) {
                    stopLoading()
                    val version = AppUtil.getVersion(this@AppSettingActivity)
                    if(data != null) {
                        // The server version is passed first and the installed version second. A
                        // result above zero opens the update popup, while zero or below shows the
                        // latest-version toast.
                        val compare = AppUtil.compareAppVersion(data.data.version, version)
                        if (compare > 0) {
                            // Only the exact string "1" makes the update mandatory; any other
                            // value, including null, gives false.
                            val is_must =
                                "1" == data.data.is_must
                            CommonNewUpdatePopup(this@AppSettingActivity,object : CommonNewUpdatePopup.OnUpdateConfirmCallback{
                                override fun onUpdateConfirm() {
                                    // Confirming opens the app detail page for this package, using
                                    // the base context.
                                    AppUtil.launchAppDetail(
                                        baseContext,
                                        packageName
                                    )
                                }

                                override fun onUpdateCancel() {
                                    // Cancelling stores the current epoch milliseconds as a string
                                    // under AppVersionUpdateCancelTime; nothing in this screen
                                    // reads that value back.
                                    SPUtils.putString(
                                        "AppVersionUpdateCancelTime",
                                        System.currentTimeMillis().toString() + ""
                                    )
                                }
                            }).setIsMust(is_must).setIcon(
                                R.mipmap.ic_update_app
                            ).setUpdateInfo(
                                data.data.version,
                                data.data.content
                            ).showPopupWindow()

                        } else {
                            ToastUtil.showMsg(getString(R.string.app_version_latest))
                        }
                    }
                }

                // On failure the indicator stops and the exception's displayMessage is shown as a
                // toast; no popup appears.
                override fun onFail(ex: ApiException ) {
                    stopLoading()
                    ToastUtil.showMsg(ex.displayMessage)
                }
            })
    }
}
