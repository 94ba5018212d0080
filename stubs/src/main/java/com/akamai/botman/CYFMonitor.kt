// Stand-in for the Akamai Bot Manager SDK (com.akamai.botman), not that library's code.
package com.akamai.botman

import android.app.Application

/** Sensor data for bot detection; the stand-in collects no sensors and reports empty data. */
object CYFMonitor {
    @Volatile
    private var logLevel = 15

    @JvmStatic
    fun initialize(application: Application) = Unit

    @JvmStatic
    fun setLogLevel(level: Int) {
        logLevel = level
    }

    @JvmStatic
    fun getSensorData(): String = ""
}
