/*
 * Base fragment for the new home screens. It logs resume and pause under a per-class tag, and
 * reloadData is a hook for subclasses that by default only logs.
 */
package com.dravafen.baby.newhome

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class BaseNewHomeFragment : Fragment() {

    /**
     * Built from the runtime class, so each subclass logs under its own simple name.
     */
    protected val TAG = "amos " + javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
    }

    /**
     * 通知界面更新数据
     */
    open fun reloadData() {
        Log.i(TAG, "reloadData: 刷新数据")
    }
}
