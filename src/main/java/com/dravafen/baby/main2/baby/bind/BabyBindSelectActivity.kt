/*
 * Keeps a process-wide baby-lite flag in a companion object. The flag starts false, and both
 * setting and reading it log the value under the IS_BABY_LITE tag.
 */
package com.dravafen.baby.main2.baby.bind

import android.util.Log

class BabyBindSelectActivity{
    companion object{
        //是否为baby lite
         private var isBabyLite : Boolean = false

        fun setBabyLite(value: Boolean) {
            val msg="设置,是否为baby lite "+value
            Log.i("IS_BABY_LITE",msg)
            BabyBindSelectActivity.isBabyLite = value
        }

        fun isBabyLite(): Boolean {
            val msg="获取,是否为baby lite "+isBabyLite
            Log.i("IS_BABY_LITE",msg)
            return isBabyLite
        }
    }
}
