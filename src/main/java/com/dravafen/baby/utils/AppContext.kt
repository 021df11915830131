package com.dravafen.baby.utils

import android.content.Context

/**
 * Process-wide holder of the application context, the flavor name and the launch time stamp.
 * SensesApplication fills it at start-up; the rest of the app reads it from here.
 */
object AppContext {

    private lateinit var context: Context

    @get:JvmName("appContextProperty")
    val appContext: Context
        get() = context

    var flavor: String = ""

    var bootTimeStamp: String = ""

    fun getAppContext(): Context = context

    fun setAppContext(appContext: Context) {
        context = appContext.applicationContext ?: appContext
    }
}
