/*
 * When LogAspect proceeds, run ignores its args and calls Log.i with the tag and message stored at
 * state indexes 1 and 2, returning the int result boxed.
 */
package com.dravafen.baby.setting.personal

import android.util.Log
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

// Around-advice closure that performs the original Log.i call
class ChangePasswordInfoClosure(arg: Array<Any?>) :
    AroundClosure(arg) {
    override fun run(args: Array<Any?>): Any {
        val methodArgs = state
        return Conversions.intObject(Log.i(methodArgs[1] as String, methodArgs[2] as String))
    }
}
