/*
 * Shows the user's scenes in a list with on/off switches, and falls back to four built-in default
 * scenes when scenes are unavailable or the server returns none. Each onResume reapplies colours
 * and calls getScenesList. That method fills the shared scenesList, which the adapter reads
 * directly, so every change is made in place and followed by notifyDataSetChanged. A switch toggle
 * is first checked locally, then sent through scenesModel, and the row's status is flipped only
 * after the request succeeds. isDefaultScenesView records whether the defaults are showing and
 * decides whether a refresh shows the loading spinner.
 */
package com.dravafen.baby.newhome.scenes

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.dialog.ScenesGuideDialog
import com.dravafen.baby.layout.databinding.FragmentScenesBinding
import com.dravafen.baby.newhome.NewHomeModel
import com.dravafen.baby.newhome.scenes.list.Device
import com.dravafen.baby.newhome.scenes.list.ScenesAdapter
import com.dravafen.baby.newhome.scenes.list.ScenesResultBean
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent

import io.reactivex.disposables.Disposable

class ScenesFragment : Fragment() {
    private val TAG = "ScenesFragment"
    private lateinit var binding: FragmentScenesBinding
    /**
     * The adapter keeps a reference to scenesList, so the list must be cleared and refilled rather
     * than replaced, or the adapter would keep drawing the old object.
     */
    internal lateinit var adapter: ScenesAdapter
    private var scenesTimerFinishDisposable: Disposable? = null
    internal val scenesList: MutableList<ScenesResultBean> = mutableListOf()
    internal val scenesModel = ScenesModel()
    private lateinit var footerView: View
    private val scenesViewModel by lazy { DravafenGlobalViewModel.sceneViewModel() }
    /**
     * Starts true and becomes false only when the server returns a non-empty list, so refreshes of
     * a real list run without the blocking spinner.
     */
    private var isDefaultScenesView = true     //是否为默认的情景首页


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attach because the fragment manager adds the returned root itself.
        binding = FragmentScenesBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.commonTitle.apply {
            tvTitle.text = getString(R.string.scenes)
            imgvBack.setVisibility(View.VISIBLE)
        }

        //设置学习更多的下划线
        binding.tvLearnMore.setText(Html.fromHtml("<u>" + getString(R.string.learn_more) + "</u>"))

        footerView = View.inflate(
            requireContext(),
            R.layout.footer_scenes_des,
            null
        )

        // When a row is being turned on (status 0), any other row with status 1 blocks the
        // request. For example, with statuses [1,0,0] and a tap at position 1, index 0 matches, a
        // toast is shown and notifyDataSetChanged redraws the switch back to its stored state.
        // Turning a row off skips this check.
        adapter = ScenesAdapter(
            R.layout.item_scenes_list,
            scenesList,
            onScenesStatusChange = { position ->
                if (position < 0 || position >= scenesList.size) return@ScenesAdapter
                //打开时需要判断是否已有其他情景打开，已有时不能再打开
                if (scenesList[position].status == 0) {
                    for (i in scenesList.indices) {
                        if (i != position && scenesList[i].status == 1) {
                            ToastUtil.showCenter(R.string.cannot_open_second_scenes_remind)
                            adapter.notifyDataSetChanged()
                            return@ScenesAdapter
                        }
                    }
                }
                scenesModel.setScenesStatus(
                    this,
                    scenesList[position].id,
                    onRequestStart = {
                        (requireActivity() as BaseActivity).startLoading()
                    },
                    onRequestFinish = { _, errorMsg ->
                        (requireActivity() as BaseActivity).stopLoading()
                        if (errorMsg.isEmpty()) {
                            // Flips the local status only once the request succeeds with an empty
                            // errorMsg: 0 becomes 1 and any other value becomes 0.
                            scenesList[position].status =
                                if (scenesList[position].status == 0) 1 else 0
                            adapter.notifyDataSetChanged()
                            //更新视频scenes
                            scenesModel.modifyVideoScenesAfterSwitchChange(scenesList[position])
                        } else {
                            (requireActivity() as BaseActivity).showErrorMsg(errorMsg)
                        }
                    })
            })
        binding.rvList.adapter = adapter
        // Passes 1 only when the tapped row is the last row and its id is 0, otherwise 0. With
        // four rows where the last id is 0, tapping position 3 gives 1 and tapping position 2
        // gives 0.
        adapter.setOnItemClickListener { _, _, position ->
            if (scenesList.last().id == 0 && position == (scenesList.size - 1))
                ScenesSettingActivity.start(this, 1, scenesList[position].id)
            else
                ScenesSettingActivity.start(this, 0, scenesList[position].id)
        }

        binding.ivAdd.setOnClickListener {
            ScenesAddDefaultActivity.start(this)
        }

        //引导弹窗
        binding.ivHelp.setOnClickListener {
            ScenesGuideDialog(requireActivity()).showPopupWindow()
        }

        //学习更多
        binding.tvLearnMore.setOnClickListener {
            OpenUrlWithThirdComponent.start(
                requireActivity(),
                "https://shop.example/collections/accessories/products/base-station",
                "shop.example"
            )
        }

        // An empty listener still makes the view clickable, so taps on it are consumed and never
        // reach the views beneath it.
        binding.viewNoStation.setOnClickListener { }

        //返回按钮
        binding.commonTitle.imgvBack.setOnClickListener {
            // Stops any running BLE scan before closing the activity.
            BleModel.getInstance().stopScan()
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Colours and the title are set again on every resume, which overrides the title set in
        // initView with navi_title_sense.
        binding.clRoot.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.bg_color
            )
        )
        binding.commonTitle.root.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.bg_color
            )
        )
        binding.commonTitle.tvTitle.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.title_1
            )
        )
        binding.viewNoStation.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.page_useless
            )
        )
        binding.commonTitle.tvTitle.text =
            AppContext.appContext.getString(R.string.navi_title_sense)

        // Reloads the list on every resume, so edits made in the settings or add screens appear on
        // return.
        getScenesList()
    }

    /**
     * 获取情景模式的列表
     * 如果设备没有情景模式，显示默认的四种情景
     * 如果设备已经创建了情景模式，按照返回的列表显示
     */
    fun  getScenesList() {
        // Guards the requireActivity and getString calls, which throw when the fragment is not
        // attached.
        if (!isAdded) return
        // If showScenes is false, only the defaults are shown and no request is made.
        if (!NewHomeModel(null).showScenes()) {
            showDefaultData()
            return
        }

        // Fills an empty list with the defaults while the request is pending, so the screen is not
        // blank.
        if (scenesList.isEmpty()) {
            showDefaultData()
        }

        scenesViewModel.getScenesList(
            this,
            onRequestStart = {
                if (isDefaultScenesView)
                    (requireActivity() as BaseActivity).startLoading()

            },
            onRequestFinish = { result, errorMsg ->
                (requireActivity() as BaseActivity).stopLoading()
                if (errorMsg.isEmpty()) {
                    // Removing the footer before adding it keeps it from appearing twice when the
                    // list is refreshed repeatedly.
                    if (result.isEmpty()) {
                        //如果列表为空，显示默认情景和底部说明
                        adapter.removeFooterView(footerView)
                        adapter.addFooterView(footerView)
                        footerView.findViewById<TextView>(R.id.tv_scenes_footer_des)
                            .setText(getString(R.string.scenes_one_tap_des))
                        showDefaultData()
                    } else {
                        // A non-empty result switches to the user's own list: the add button
                        // appears, and the help icon and the no-station reminder are hidden.
                        isDefaultScenesView = false
                        binding.ivAdd.setVisibility(View.VISIBLE)
                        binding.ivHelp.setVisibility(View.GONE)
                        binding.groupNoStationRemind.setVisibility(View.GONE)
                        // Cleared and refilled in place so the adapter sees the new rows.
                        scenesList.clear()
                        scenesList.addAll(result)
                        adapter.removeFooterView(footerView)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    (requireActivity() as BaseActivity).showErrorMsg(errorMsg)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        //释放disposable
        scenesTimerFinishDisposable?.dispose()
    }

    /**
     * Replaces the contents of scenesList with four fixed entries and sets the add, help and
     * reminder views to match the default screen.
     */
    private fun showDefaultData() {
        isDefaultScenesView = true
        binding.ivAdd.setVisibility(View.GONE)
        binding.ivHelp.setVisibility(View.VISIBLE)

        scenesList.clear()

        // The four entries differ only in their name, reminder text and avatar, their fourth value
        // (-1 to -4) and their seventh value (1 to 4). Every other field is shared.
        val diaperScenes = ScenesResultBean(
            0,
            mutableListOf<Device>(),
            -1,
            -1,
            getString(R.string.scenes_diaper),
            0,
            1,
            getString(R.string.scenes_trun_off_remind),
            avatar = "2131689911",
            left_time = 0
        )
        val feedingScenes = ScenesResultBean(
            0,
            mutableListOf<Device>(),
            -1,
            -2,
            getString(R.string.scenes_feeding),
            0,
            2,
            getString(R.string.scenes_trun_off_remind),
            avatar = "2131689912",
            left_time = 0
        )

        val wakeupScenes = ScenesResultBean(
            0,
            mutableListOf<Device>(),
            -1,
            -3,
            getString(R.string.scenes_wakeup),
            0,
            3,
            getString(R.string.scenes_trun_off_remind),
            avatar = "2131689915",
            left_time = 0
        )

        // Only this entry uses the turn-on reminder text; the other three use the turn-off text.
        val sleepInScenes = ScenesResultBean(
            0,
            mutableListOf<Device>(),
            -1,
            -4,
            getString(R.string.scenes_sleep),
            0,
            4,
            getString(R.string.scenes_turn_on_remind),
            avatar = "2131689914",
            left_time = 0
        )

        scenesList.add(diaperScenes)
        scenesList.add(feedingScenes)
        scenesList.add(wakeupScenes)
        scenesList.add(sleepInScenes)

        adapter.notifyDataSetChanged()

        //没有base station时显示提醒，否则隐藏
        if (!NewHomeModel(null).showScenes()) {
            binding.groupNoStationRemind.setVisibility(View.VISIBLE)
        } else {
            binding.groupNoStationRemind.setVisibility(View.GONE)
        }
    }
}
