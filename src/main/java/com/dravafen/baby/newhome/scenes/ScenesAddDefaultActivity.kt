/*
 * Shows a fixed list of four default scenes and opens the scene settings screen for the scene that
 * is tapped. The list is rebuilt from string resources on every onResume. initView sets up the
 * adapter, the footer and the click listeners once. Each tap first checks StationModel for a bound
 * station and shows a reminder dialog instead of navigating if none is bound. A fragment starts
 * this screen for a result through start, and the screen finishes itself when an activity it
 * launched returns RESULT_OK.
 */
package com.dravafen.baby.newhome.scenes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.dialog.ScenesGuideDialog
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.layout.databinding.ActivityScenesAddDefaultBinding
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.newhome.scenes.list.ScenesAdapter
import com.dravafen.baby.newhome.scenes.list.ScenesResultBean
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent

class ScenesAddDefaultActivity : BaseActivity() {


    private lateinit var adapter: ScenesAdapter
    /**
     * The adapter holds this same list instance, so showDefaultData refills it in place instead of
     * replacing it.
     */
    private val scenesList: MutableList<ScenesResultBean> = mutableListOf()

    private lateinit var footerView: View

    private lateinit var binding: ActivityScenesAddDefaultBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScenesAddDefaultBinding.inflate(layoutInflater)

        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        showBack(true)
        binding.commonTitle.tvTitle.text = getString(R.string.scenes)
        binding.ivAdd.visibility = View.GONE

        // The footer is inflated without a parent and then placed below the rows by addFooterView.
        footerView = View.inflate(this, R.layout.footer_scenes_des, null)
        adapter = ScenesAdapter(R.layout.item_scenes_list, scenesList) {

        }
        binding.rvList.adapter = adapter
        adapter.addFooterView(footerView)


        adapter.setOnItemClickListener { quickAdapter, clickView, position ->
            if (StationModel.getInstance().station == null) {
                iOSStyleRemindDialog(this@ScenesAddDefaultActivity, {

                }).apply {
                    setTitle(this@ScenesAddDefaultActivity.getString(R.string.tip_tips))
                    setContent(
                        this@ScenesAddDefaultActivity.getString(
                            R.string.remind_bind_staion
                        )
                    )
                    setOkText(this@ScenesAddDefaultActivity.getString(R.string.ok))
                        .setCancelText("")
                        .showPopupWindow()
                }
                return@setOnItemClickListener
            }
            // Taps can only happen after onResume has filled the list, so last() always finds an
            // element. If the final entry has id 0 and it is the row tapped, settings opens with
            // 1; every other row opens with 0. Both cases pass the tapped entry's id.
            if (scenesList.last().id == 0 && position == scenesList.size - 1) {
                ScenesSettingActivity.start(this, 1, scenesList[position].id)

            } else {
                ScenesSettingActivity.start(this, 0, scenesList[position].id)

            }
        }
        // The banner is set only once at creation, and onResume does not refresh it.
        if (StationModel.getInstance().station == null) {
            binding.groupNoStationRemind.visibility = View.VISIBLE
        } else {

            binding.groupNoStationRemind.visibility = View.GONE
        }
        binding.tvLearnMore.setOnClickListener {
            OpenUrlWithThirdComponent.start(
                this,
                "https://shop.example",
                "shop.example"
            )
        }
        binding.viewNoStation.setOnClickListener {

        }

        binding.ivHelp.setOnClickListener {
            ScenesGuideDialog(this).showPopupWindow()
        }
    }

    override fun onResume() {
        super.onResume()
        showDefaultData()
    }

    /**
     * Runs on every resume. Clearing first stops repeated resumes from stacking copies, so a
     * second resume still leaves four rows, not eight.
     */
    private fun showDefaultData() {
        scenesList.clear()
        val ret1 = ScenesResultBean(
            0,
            ArrayList(),
            -1,
            -1,
            this.getString(R.string.scenes_diaper),
            status = 0,
            type = 1,
            this.getString(R.string.scenes_trun_off_remind),
            "2131689911",
            0
        )
        val ret2 = ScenesResultBean(
            0,
            ArrayList(),
            -1,
            -2,
            this.getString(R.string.scenes_feeding),
            status = 0,
            type = 2,
            this.getString(R.string.scenes_trun_off_remind),
            "2131689912",
            0
        )
        val ret3 = ScenesResultBean(
            0,
            ArrayList(),
            -1,
            -3,
            this.getString(R.string.scenes_wakeup),
            status = 0,
            type = 3,
            this.getString(R.string.scenes_trun_off_remind),
            "2131689915",
            0
        )
        val ret4 = ScenesResultBean(
            0,
            ArrayList(),
            -1,
            -4,
            this.getString(R.string.scenes_sleep),
            status = 0,
            type = 4,
            this.getString(R.string.scenes_turn_on_remind),
            "2131689914",
            0
        )


        scenesList.add(ret1)
        scenesList.add(ret2)
        scenesList.add(ret3)
        scenesList.add(ret4)
        adapter.notifyDataSetChanged()
    }

    /**
     * Any RESULT_OK closes this screen and returns to the caller, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    companion object {
        fun start(
            context: Fragment
        ) {
            // Uses the fragment's context, so the fragment must be attached when start is called.
            val i = Intent(context.requireContext(), ScenesAddDefaultActivity::class.java)

            // The activity is started from the fragment so that the fragment's onActivityResult
            // receives request code 100.
            context.startActivityForResult(i, 100)
        }
    }
}
