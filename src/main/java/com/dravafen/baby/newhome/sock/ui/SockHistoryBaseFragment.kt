/*
 * Base for sock history fragments. It reads the child id from the arguments into childId, using an
 * empty string when the id is missing. It also offers a yyyy-MM-dd formatter and a helper that
 * shows the month and day of such a date. Subclasses must assign selectedDate before reading it.
 */
package com.dravafen.baby.newhome.sock.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.dravafen.baby.base.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale

abstract class SockHistoryBaseFragment<T : ViewBinding> : BaseFragment<T>() {

    companion object {
        const val ARG_START_DATE = "ARG_START_DATE"
        const val ARG_END_DATE = "ARG_END_DATE"
    }

    protected lateinit var childId: String
    protected val dataFormatYyyyMmDd = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    protected lateinit var selectedDate: String

    override fun initSyncData() {
        arguments?.getString("ARG_CHILD_ID").let {
            childId = it ?: ""
        }
    }

    /**
     * The input is split on "-". A three-part input "a-b-c" returns "b - c", and any other number
     * of parts returns an empty string.
     */
    protected fun formatMonthAndDayShow(date: String): String {
        val split = date.split("-")
        return if (split.size == 3) {
            split[1] + " - " + split[2]
        } else {
            ""
        }
    }

    override fun initView() {
    }

    override fun initAsyncData() {
    }

}
