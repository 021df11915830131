/*
 * Shows the account tab as a list of three settings rows and opens the screen of the tapped row.
 * One items list both feeds the adapter and decides the click target, so a row's position in the
 * list and its title string id must stay paired.
 */
package com.dravafen.baby.newhome.account

import android.view.ViewGroup
import com.dravafen.baby.R
import com.dravafen.baby.adapter.SettingAdapter
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.bean.AdapterItem
import com.dravafen.baby.layout.databinding.FragmentAccountBinding
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.ReferOpenAction
import com.dravafen.baby.setting.appsetting.AppSettingActivity
import com.dravafen.baby.setting.personal.account.AccountActivity

/**
 * 首页"我的"标签: 账号、应用设置、推荐有礼
 */
class AccountFragment : BaseFragment<FragmentAccountBinding>() {

    private val items = arrayListOf(
        AdapterItem(R.string.account, R.drawable.ic_setting_sense_message, false),
        AdapterItem(R.string.app_settings, R.drawable.ic_setting_function, false),
        AdapterItem(R.string.refer_to_get_20, R.drawable.ic_setting_buy, false)
    )

    override fun initViewBinding(container: ViewGroup?): FragmentAccountBinding {
        return FragmentAccountBinding.inflate(layoutInflater, container, false)
    }

    override fun initSyncData() {
    }

    override fun initView() {
        // Nothing on this page is reloaded by a pull.
        binding.clRoot.isEnabled = false
        // The adapter is built from the same items list, so a clicked position indexes the row
        // that was shown.
        binding.lvList.adapter = SettingAdapter(items, requireContext())
    }

    override fun initAsyncData() {
    }

    override fun initEvent() {
        super.initEvent()
        binding.lvList.setOnItemClickListener { _, _, position, _ ->
            NewHomeActivity.isToOtherActivity = true
            // Rows are told apart by title string id; a row whose title matches no branch does
            // nothing beyond the flag above.
            when (items[position].titlId) {
                R.string.account -> AccountActivity.start(requireContext())
                R.string.app_settings -> AppSettingActivity.start(requireContext())
                // The referral action needs the hosting NewHomeActivity; under any other host this
                // row does nothing.
                R.string.refer_to_get_20 -> (activity as? NewHomeActivity)?.let { ReferOpenAction(it).invoke() }
            }
        }
    }
}
