/*
 * When LogAspect proceeds, run ignores its args and calls Log.e with the tag, message and
 * throwable stored at state indexes 1 to 3, returning the int result boxed.
 */
package com.dravafen.baby.setting.personal

import android.util.Log
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

// Around-advice closure that performs the original Log.e call
class ChangePasswordErrorClosure(arg: Array<Any?>) :
    AroundClosure(arg) {
    override fun run(args: Array<Any?>): Any {
        val methodArgs = state
        return Conversions.intObject(Log.e(methodArgs[1] as String, methodArgs[2] as String, methodArgs[3] as Throwable))
    }
}
