/*
 * Drives a horizontal fling frame by frame. fling starts an OverScroller from 0 with the given
 * velocity, and each run on an animation frame hands viewFlingCallback the pixel change since the
 * previous frame. The callback returns true to stop; otherwise run reposts itself. Post requests
 * made while run is executing are deferred and posted once at the end, so a single frame never
 * queues the runnable twice.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.Interpolator
import android.widget.OverScroller

import androidx.core.view.ViewCompat

class ViewFlinger(context: Context, interpolator: Interpolator, private var view: View,
                  private val viewFlingCallback: (dx: Int) -> Boolean) : Runnable {

    // 平滑滚动用
    private var mScroller: OverScroller = OverScroller(context, interpolator)

    private var mEatRunOnAnimationRequest = false
    private var mReSchedulePostAnimationCallback = false
    private var mLastFlingX = 0

    override fun run() {
        disableRunOnAnimationRequests() // 1. eat runnable of os
        if (mScroller.computeScrollOffset()) {
            val currX = mScroller.currX
            // For example, if currX reads 30 and then 52 on two frames, the callback gets 30 and
            // then 22; a negative velocity gives negative dx.
            val dx = currX - mLastFlingX
            Log.i(TAG, "dx: $dx")
            mLastFlingX = currX
            if (!viewFlingCallback(dx)) { //这里说明没有折叠完毕
                postOnAnimation()
            }
        }
        enableRunOnAnimationRequests() // 3. continue fling motion
    }

    /**
     * 开始快速滑动
     */
    fun fling(velocityX: Float) {
        // Resetting to 0 matches the start position given to the scroller, so the first dx is
        // measured from the fling's origin.
        mLastFlingX = 0
        mScroller.fling(
                /* startX = */0, /* startY = */0,
                /* velocityX = */velocityX.toInt(), /* velocityY = */0,
                Int.MIN_VALUE, Int.MAX_VALUE,
                // 允许无限制折叠
                Int.MIN_VALUE, Int.MAX_VALUE
        )
        postOnAnimation()
    }

    /**
     * 销毁掉飞时间
     */
    fun cancelFling() {
        // Removing any pending runnable and aborting the scroller together stop further frames
        // from being scheduled by the fling.
        view.removeCallbacks(this)
        mScroller.abortAnimation()
    }

    /**
     * 去除os的请求
     */
    private fun disableRunOnAnimationRequests() {
        mReSchedulePostAnimationCallback = false // 1. 取消了连接
        mEatRunOnAnimationRequest = true // 2. 临时状态
    }

    private fun enableRunOnAnimationRequests() {
        mEatRunOnAnimationRequest = false
        if (mReSchedulePostAnimationCallback) {
            postOnAnimation()
        }
    }

    /**
     * 移除剩余帧 马上执行下一帧的动画
     */
    fun postOnAnimation() {
        // While run is executing, a request only sets a flag, which enableRunOnAnimationRequests
        // turns into a single post; otherwise any pending copy is removed before posting, so at
        // most one is queued.
        if (mEatRunOnAnimationRequest) {
            mReSchedulePostAnimationCallback = true
        } else {
            view.removeCallbacks(this)
            ViewCompat.postOnAnimation(view, this)
        }
    }

    companion object {
        private const val TAG = "ViewFlinger"
    }
}
