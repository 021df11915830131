/*
 * Drives the baby-scale pairing screen. The bind button checks Bluetooth permissions, asks the
 * user to switch Bluetooth on if needed, and then calls BabyScalePairingPresenter.startBind. The
 * presenter reports progress back through the IBabyScaleParingView callbacks, which move the
 * screen between searching, relation-binding, success and retry states. onShowBabyScalePage opens
 * NewHomeActivity and closes this screen, and onDestroy stops binding.
 */
package com.dravafen.baby.main2.babyscale.bind

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.clj.fastble.BleManager
import com.dravafen.baby.R
import com.dravafen.baby.activity.BaseBindDeviceActivity
import com.dravafen.baby.layout.databinding.ActivityBabyScalePairingBinding
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.permission.PermissionManager
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent

class BabyScalePairingActivity : BaseBindDeviceActivity(), IBabyScaleParingView {

    private lateinit var binding: ActivityBabyScalePairingBinding
    /**
     * The presenter gets this activity as its view when the object is built, before onCreate runs.
     * Its callbacks touch the lateinit binding, so they must not fire before onCreate inflates it.
     */
    private var presenter = BabyScalePairingPresenter(this)
    /**
     * This stays null until initListener assigns it during onCreate, and the non-null assertion in
     * checkBlePermission relies on that having happened.
     */
    var bleOpenLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BabyScalePairingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyScalePairingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // deviceType is inherited from BaseBindDeviceActivity and is set to 7 here, before the
        // user can start any bind.
        deviceType = 7
        initView()
        initListener()
    }

    private fun initView() {
        showBack(true)
        setTitle(getString(R.string.clip_title))
        // Html.fromHtml parses markup inside these string resources so the texts can carry inline
        // styling.
        binding.tvRemind.text =
            Html.fromHtml(resources.getString(R.string.scale_pair_remind))
        binding.tvHelp.text =
            Html.fromHtml(resources.getString(R.string.pair_help))
    }

    @SuppressLint("MissingPermission")
    private fun initListener() {
        binding.btnBind.setOnClickListener {
            checkBlePermission()
        }

        /**
         * 跳转帮助页面
         */
        binding.tvHelp.setOnClickListener {
            toHelpWebActivity()
        }

        // The launcher is registered inside onCreate because the Activity Result API requires
        // registration before the activity starts. Only RESULT_OK, meaning the user agreed to
        // enable Bluetooth, starts binding; a refusal leaves the screen unchanged.
        bleOpenLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { result ->
                    if (result?.resultCode == Activity.RESULT_OK) {
                        presenter.startBind(isUpdateUI = true)
                    }
                }
            )
    }

    private fun checkBlePermission() {
        DravafenPermissionManager.INSTANCE.requestBlePermissionWithPreDialog(
            this,
            object : PermissionManager.PermissionCallback {
                @SuppressLint("MissingPermission")
                override fun onSuccess() {
                    Log.i(TAG, "onSuccess: 蓝牙扫描所需权限授权成功")
                    // With permissions granted but the adapter off, binding waits for the result
                    // of the system enable dialog; otherwise it starts at once. Both paths pass
                    // isUpdateUI = true.
                    if (!BleManager.getInstance().isBlueEnable) {
                        Log.i(TAG, "initEvent: 蓝牙不可用")
                        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        bleOpenLauncher!!.launch(intent)
                    } else {
                        presenter.startBind(isUpdateUI = true)
                    }
                }

                // A denial is only logged, and the bind button stays visible so the user can tap
                // it again.
                override fun onFail(ever: Boolean) {
                    Log.i(TAG, "onFail: 没有授予蓝牙扫描需要的权限 $ever")
                }
            })
    }

    /**
     * 跳转帮助网页
     */
    private fun toHelpWebActivity() {
        // Opens the pairing FAQ page and passes the pairing_timeout string as the third argument.
        OpenUrlWithThirdComponent.start(
            activity,
            "https://support.example/hc/en-us/articles/faq-pairing-issues-baby-scale",
            resources.getString(R.string.pairing_timeout)
        )
    }

    /**
     * Enters the searching state: it hides the button, help link and ivContract, replaces the
     * reminder text and starts an endless rotation that onBindStop later clears.
     */
    override fun onBindStart() {
        binding.ivContract.visibility = View.GONE
        binding.tvHelp.visibility = View.GONE
        binding.btnBind.visibility = View.GONE
        binding.tvRemind.text = getString(R.string.dravafen_search_video)
        binding.imgvRotate.visibility = View.VISIBLE
        binding.imgvRotate.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.rotate_all_time
            )
        )
        binding.ivAnimate.setImageResource(R.mipmap.ic_baby_scale)
        binding.bsvBind.statusSearch()
    }

    /**
     * Only the bsvBind status changes for this step, and the rotating image keeps spinning.
     */
    override fun onBindRelation() {
        binding.bsvBind.statusBindRelationByHttp()
    }

    /**
     * Failure brings back the controls hidden by onBindStart and relabels the button as retry, so
     * a tap runs checkBlePermission again. The brand text colour set on success is never reset on
     * failure.
     */
    override fun onBindStop(isSuccess: Boolean) {
        binding.imgvRotate.visibility = View.GONE
        binding.imgvRotate.clearAnimation()
        if (isSuccess) {
            binding.tvRemind.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
            binding.tvRemind.text = getString(R.string.bind_success)
            binding.bsvBind.statusBindSuccess()
        } else {
            binding.tvRemind.text = getString(R.string.baby_bind_fail)
            binding.btnBind.visibility = View.VISIBLE
            binding.btnBind.text = getString(R.string.retry)
            binding.btnBind.setBackgroundResource(R.drawable.selector_round_all_yellow)
            binding.ivContract.visibility = View.VISIBLE
            binding.tvHelp.visibility = View.VISIBLE
            binding.bsvBind.statusBindFail()
        }
    }

    override fun onShowBabyScalePage() {
        NewHomeActivity.start(this)
        // finish removes the pairing screen from the back stack, so Back from the home screen does
        // not return here.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends any binding still in progress when the screen is destroyed.
        presenter.stopBind()
    }
}
