/*
 * Opens a screen titled Sock Record that hosts a SockRecordFragment for the child ID and date
 * passed in through the start helper's extras.
 */
package com.dravafen.baby.newhome.sock.ui

import android.content.Context
import android.content.Intent
import com.dravafen.baby.R
import com.dravafen.baby.base.ViewBindingBaseActivity
import com.dravafen.baby.layout.databinding.ActivitySockRecordBinding

class SockRecordActivity : ViewBindingBaseActivity<ActivitySockRecordBinding>() {
    companion object {
        const val EXTRA_CHILD_ID = "EXTRA_CHILD_ID"
        const val EXTRA_DATE = "EXTRA_DATE"
        @JvmStatic
        fun start(context: Context, childId: String, date: String) {
            context.startActivity(Intent(context, SockRecordActivity::class.java).apply {
                putExtra(EXTRA_CHILD_ID, childId)
                putExtra(EXTRA_DATE, date)
            })
        }
    }


    override fun initViewBinding(): ActivitySockRecordBinding {
        return ActivitySockRecordBinding.inflate(this.layoutInflater)
    }

    override fun initSyncData() {

    }

    override fun initView() {
        this.setTitle("Sock Record")
        this.showBack(true)
        // commitNow adds the fragment synchronously under the tag record, replacing whatever is
        // already in fl_container.
        this.supportFragmentManager.beginTransaction().replace(
            R.id.fl_container,
            SockRecordFragment.newInstance(
                this.intent.getStringExtra(EXTRA_CHILD_ID)!!,
                this.intent.getStringExtra(EXTRA_DATE)!!,
                2000
            ), "record"
        ).commitNow()
    }
}
