/*
 * Shows a full-screen guide that steps through images, picked by the integer "guide_type" intent
 * extra. onCreate reads that type, hides the learn-more text for the station guide, then calls
 * initListener to wire the click handlers and initData to fill imgList and show the first image.
 * Each tap on the image moves currentIndex forward. Past the last image the activity finishes, but
 * the station guide first shows BabyHistoryGuideDialog. The learn-more text opens a shop page for
 * the type through OpenUrlWithThirdComponent, and for the baby guide the page depends on a device
 * list stored under an SPUtils key.
 */
package com.dravafen.baby.newhome.guide

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravafen.baby.R
import com.dravafen.baby.api.response.ExcludeDeviceResponse
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.dialog.BabyHistoryGuideDialog
import com.dravafen.baby.layout.databinding.ActivityNewHomeFunctionGuideBinding
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.sp.SPUtils
import razerdp.basepopup.BasePopupWindow

class FunctionGuideActivity : BaseActivity() {
    private lateinit var binding: ActivityNewHomeFunctionGuideBinding
    /**
     * Starts empty and is filled once by initData; currentIndex indexes into it and starts at 0,
     * matching the image initData shows first.
     */
    private var imgList = mutableListOf<Int>()
    private var currentIndex = 0
    /**
     * Holds one of the GUIDE_TYPE_* constants; it is set in onCreate before initListener and
     * initData read it.
     */
    private var guideType = 0

    /**
     * Each list's length sets how many images its guide shows: three for scale, power strip, baby
     * and video, one for station.
     */
    private val scaleImgList = mutableListOf(
        R.mipmap.bg_guide_scale_01,
        R.mipmap.bg_guide_scale_02,
        R.mipmap.bg_guide_scale_03,
    )
    private val powerStripImgList = mutableListOf(
        R.mipmap.bg_guide_power_strip_01,
        R.mipmap.bg_guide_power_strip_02,
        R.mipmap.bg_guide_power_strip_03,
    )
    private val stationImgList = mutableListOf(
        R.mipmap.bg_guide_station,
    )
    private val babyImgList = mutableListOf(
        R.mipmap.bg_guide_baby_01,
        R.mipmap.bg_guide_baby_02,
        R.mipmap.bg_guide_baby_03,
    )

    private val videoImgList = mutableListOf(
        R.mipmap.bg_guide_video_01,
        R.mipmap.bg_guide_video_02,
        R.mipmap.bg_guide_video_03,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewHomeFunctionGuideBinding.inflate(layoutInflater)
        // Window features have to be requested before setContentView installs the content, so this
        // stays ahead of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )

        val decorView = window.decorView
        // The LAYOUT_* flags let content draw under the system bars, and HIDE_NAVIGATION with
        // IMMERSIVE keeps the navigation bar hidden until the user swipes.
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE)
        decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        setContentView(binding.root)
        setStatusBarColor(true)
        // With no extra, the scale guide (0) is used. initData needs one of the five constants,
        // because any other value leaves imgList empty before imgList[0] is read.
        guideType = intent.getIntExtra("guide_type", GUIDE_TYPE_SCALE)
        if (guideType == GUIDE_TYPE_STATION) {
            binding.tvLearnMore.visibility = View.GONE
        }
        // initListener's handlers read imgList only when clicked, so they can be set before
        // initData fills it.
        initListener()
        initData()
    }

    private fun initListener() {
        binding.apply {
            // Example: with three images, taps move the index to 1 and then 2; the third tap makes
            // it 3, which is past size - 1 = 2, so the guide ends.
            ivGuide.setOnClickListener {
                currentIndex++
                if (currentIndex > imgList.size - 1) {
                    if (guideType == GUIDE_TYPE_STATION) {
                        // The image is hidden while the dialog shows. Both the dialog's callback
                        // and its dismiss listener call finish, so the activity closes either way.
                        binding.ivGuide.visibility = View.INVISIBLE
                        BabyHistoryGuideDialog(this@FunctionGuideActivity) {
                            finish()
                        }.apply {
                            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                                override fun onDismiss() {
                                    finish()
                                }
                            })
                        }.showPopupWindow()
                    } else {
                        finish()
                    }
                } else {
                    ivGuide.setImageResource(imgList[currentIndex])
                }
            }
            tvLearnMore.setOnClickListener {
                // Sets the static flag on NewHomeActivity before the page opens, for every guide
                // type.
                NewHomeActivity.isToOtherActivity = true
                if (guideType == GUIDE_TYPE_SCALE) {
                    // The page title is the learn_more string with every ">" character removed.
                    OpenUrlWithThirdComponent.start(
                        activity,
                        "https://shop.vendor.example/products/baby-scale",
                        resources.getString(R.string.learn_more).replace(">", "")
                    )
                } else if (guideType == GUIDE_TYPE_POWER_STRIP) {
                    OpenUrlWithThirdComponent.start(
                        activity,
                        "https://shop.vendor.example/products/smart-plug-power-strip",
                        resources.getString(R.string.learn_more).replace(">", "")
                    )
                } else if (guideType == GUIDE_TYPE_STATION) {
                    OpenUrlWithThirdComponent.start(
                        activity,
                        "https://shop.vendor.example/products/base-station?utm_campaign=bt-connection-popup&utm_content=bt-connection&utm_medium=referral&utm_source=bt-connection-popup",
                        resources.getString(R.string.learn_more).replace(">", "")
                    )
                } else if (guideType == GUIDE_TYPE_BABY) {
                    // Stays true for the default baby page. It becomes false only when the stored
                    // list is non-empty and has no entry with type DEVICE_BABY and sub_type 102.
                    var isNormal = true
                    try {
                        val data =
                            Gson().fromJson<List<ExcludeDeviceResponse.ExcludeDevice>?>(
                                SPUtils.getString("KEY_EXCLUDE_DEVICE_LIST"),
                                object : TypeToken<List<ExcludeDeviceResponse.ExcludeDevice>>() {}.type
                            )
                        // Example: a list holding only a DEVICE_BABY entry with sub_type 101
                        // selects the second page, while a null list, an empty list or a list with
                        // a sub_type 102 baby entry keeps the first.
                        if (!data.isNullOrEmpty() && data.none { it.sub_type == 102 && it.type == DeviceType.DEVICE_BABY }) {
                            isNormal = false
                        }
                    } catch (e: Throwable) {
                        // unreadable list: keep the default shop page
                    }
                    // The baby and camera pages pass an empty title, unlike the other types.
                    if (isNormal) {
                        OpenUrlWithThirdComponent.start(
                            activity, "https://shop.vendor.example/products/baby3?utm_source=app&utm_medium=direct&utm_campaign=app-addBB&utm_content=app",
                            ""
                        )
                    } else {
                        OpenUrlWithThirdComponent.start(
                            activity,
                            "https://shop.vendor.example/en-br/products/baby-lite?utm_source=app&utm_medium=referral&utm_campaign=app-addBabyLite&utm_content=app",
                            ""
                        )
                    }
                } else if (guideType == GUIDE_TYPE_CAMERA) {
                    OpenUrlWithThirdComponent.start(
                        activity, "https://shop.vendor.example/products/video?utm_source=app&utm_medium=referral&utm_campaign=app-addVideo&utm_content=app",
                        ""
                    )
                }

            }
        }
    }

    private fun initData() {
        // Exactly one list is appended, and imgList is never cleared, so this is meant to run once
        // per activity instance.
        if (guideType == GUIDE_TYPE_SCALE) {
            imgList.apply {
                addAll(scaleImgList)
            }
        } else if (guideType == GUIDE_TYPE_POWER_STRIP) {
            imgList.apply {
                addAll(powerStripImgList)
            }
        } else if (guideType == GUIDE_TYPE_STATION) {
            imgList.apply {
                addAll(stationImgList)
            }
        } else if (guideType == GUIDE_TYPE_BABY) {
            imgList.apply {
                addAll(babyImgList)
            }
        } else if (guideType == GUIDE_TYPE_CAMERA) {
            imgList.apply {
                addAll(videoImgList)
            }
        }
        // Shows the first image to match currentIndex 0; the first tap then moves to index 1.
        binding.ivGuide.setImageResource(imgList[0])
    }

    companion object {
        /**
         * Plain vals with values 0 to 4; these are what start writes into the "guide_type" extra
         * and what onCreate compares against.
         */
        val GUIDE_TYPE_SCALE = 0
        val GUIDE_TYPE_POWER_STRIP = 1
        val GUIDE_TYPE_STATION = 2
        val GUIDE_TYPE_BABY = 3
        val GUIDE_TYPE_CAMERA = 4
        /**
         * Puts the type under the same "guide_type" key that onCreate reads, then starts the
         * activity from the given context.
         */
        fun start(context: Context, guideType: Int) {
            val intent = Intent(context, FunctionGuideActivity::class.java)
            intent.putExtra("guide_type", guideType)
            context.startActivity(intent)
        }
    }
}
