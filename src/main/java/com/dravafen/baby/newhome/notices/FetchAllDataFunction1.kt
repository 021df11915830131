/*
 * Combines three notification lists, taken from the tuya, local and server parameters. It logs the
 * merge step with the current thread's name through LogAspect and stores the local and server
 * lists on the presenter. Then, holding the presenter's monitor, it appends all three to
 * presenter.originList. The Boolean it returns is the result of the last addAll.
 */
package com.dravafen.baby.newhome.notices

import android.util.Log
import com.dravafen.baby.db.entity.NotificationInfoEntry
import com.quaderix.aop.LogAspect
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class FetchAllDataFunction1(private val presenter: NoticePresenter) :
    Lambda<Boolean>(3),
    Function3<MutableList<NotificationInfoEntry>, MutableList<NotificationInfoEntry>, MutableList<NotificationInfoEntry>, Boolean> {
    override fun invoke(
        tuyaDataList: MutableList<NotificationInfoEntry>,
        localDataList: MutableList<NotificationInfoEntry>,
        dravaFenServerDataList: MutableList<NotificationInfoEntry>,
    ): Boolean {
        val tag = presenter.TAG
        val msg = "step -> 4:合并数据 " + Thread.currentThread().name
        val point = Factory.makeJP(logCallSite, this, null, tag, msg)
        // Log.i is routed through LogAspect.logAround
        Conversions.intValue(LogAspect.aspectOf().logAround(FetchAllDataFunction1AjcClosure1(arrayOf<Any>(this, tag, msg, point)).linkClosureAndJoinPoint(4096)))
        // Both fields are assigned before the lock is taken; only the originList appends are
        // inside the synchronized block.
        presenter.dravaFenDataList = dravaFenServerDataList
        presenter.localDataList = localDataList
        // The lock keeps the three appends together with respect to other code that synchronizes
        // on the presenter; originList is not cleared here, so any earlier entries stay in front.
        synchronized(presenter) {
            presenter.originList.addAll(localDataList)
            presenter.originList.addAll(dravaFenServerDataList)
            // Items go into originList as local, then server, then tuya. The result is true only
            // if tuyaDataList added something: with 3 local, 2 server and 0 tuya items, the list
            // grows by 5 but this returns false.
            return presenter.originList.addAll(tuyaDataList)
        }
    }

    companion object {
        private val logCallSite: JoinPoint.StaticPart

        init {
            val factory = Factory("NoticePresenter.kt", FetchAllDataFunction1::class.java)
            logCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"
                ), 382
            )
        }

        @JvmStatic
        fun i_aroundBody0(lambda: FetchAllDataFunction1, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
