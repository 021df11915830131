/*
 * Extension that attaches a fixed list of fragments to a ViewPager2 through a FragmentStateAdapter
 * and returns the same pager so calls can be chained.
 */
package com.dravafen.baby.newhome

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 *描述 : viewpager2的一些扩展
 */
fun ViewPager2.bindFragment(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    fragments: List<Fragment>,
    useDefaultLimit: Boolean = false
): ViewPager2 {
    if (!useDefaultLimit) {
        // Keeps every other page alive: 4 fragments give a limit of 3, while 0 or 1 give 1,
        // because ViewPager2 rejects 0.
        offscreenPageLimit = if (fragments.size <= 1) 1 else fragments.size - 1
    }

    adapter = object : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            // Returns the listed instance itself, so each position always maps to the same
            // fragment object.
            return fragments[position]
        }
    }

    return this
}
