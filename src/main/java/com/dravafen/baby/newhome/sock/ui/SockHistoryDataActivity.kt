/*
 * Shows one child's sock history for a date as three pages: day, week and month, each a fragment
 * built from the same child id and date. start packs both values into the launch intent, and
 * initSyncData reads them back into fields. initView builds the tab bar and a pager whose
 * fragments read those fields only when they are created, so the fields must be set before the
 * pager asks for its first page.
 */
package com.dravafen.baby.newhome.sock.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravafen.baby.R
import com.dravafen.baby.base.ViewBindingBaseActivity
import com.dravafen.baby.layout.databinding.ActivitySockHistoryDataBinding
import devlight.io.library.ntb.NavigationTabBar2

/**
 * A child's sock history from the given date, as day, week and month pages under a tab bar.
 * The pager is not swiped; the tab bar moves it.
 */
class SockHistoryDataActivity : ViewBindingBaseActivity<ActivitySockHistoryDataBinding>() {
    companion object {
        const val EXTRA_CHILD_ID = "EXTRA_CHILD_ID"
        const val EXTRA_DATE = "EXTRA_DATE"

        @JvmStatic
        fun start(context: Context, childId: String, date: String) {
            context.startActivity(Intent(context, SockHistoryDataActivity::class.java).apply {
                putExtra(EXTRA_CHILD_ID, childId)
                putExtra(EXTRA_DATE, date)
            })
        }
    }

    /**
     * Empty until initSyncData runs; a missing extra also leaves it empty, and that empty value is
     * passed on to every page.
     */
    private var childId: String = ""
    private var date: String = ""

    override fun initViewBinding(): ActivitySockHistoryDataBinding {
        return ActivitySockHistoryDataBinding.inflate(this.layoutInflater)
    }

    override fun initSyncData() {
        childId = intent.getStringExtra(EXTRA_CHILD_ID) ?: ""
        date = intent.getStringExtra(EXTRA_DATE) ?: ""
    }

    override fun initView() {
        showBack(true)
        val color = ContextCompat.getColor(this, R.color.bg_history_diagram_active_color)
        // Day, week and month, in the order of the pages below.
        binding.ntb.models = arrayListOf(
            NavigationTabBar2.Model.Builder(null, color).title(getString(R.string.history_day)).build(),
            NavigationTabBar2.Model.Builder(null, color).title(getString(R.string.history_week)).build(),
            NavigationTabBar2.Model.Builder(null, color).title(getString(R.string.history_month)).build()
        )
        binding.vpContent.isUserInputEnabled = false
        // Positions match the tab models: 0 is day, 1 is week, and any other position is month.
        binding.vpContent.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> SockHistoryDayFragment.newInstance(childId, date)
                1 -> SockHistoryWeekFragment.newInstance(childId, date)
                else -> SockHistoryMonthFragment.newInstance(childId, date)
            }

            // Must stay equal to the number of tab models, or tabs and pages fall out of step.
            override fun getItemCount(): Int = 3
        }
        // Links the tab bar to the pager and selects index 0, so the day page shows first.
        binding.ntb.setViewPager(binding.vpContent, 0)
    }
}
