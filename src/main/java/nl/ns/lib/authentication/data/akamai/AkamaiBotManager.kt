/*
 * BotManager backed by the Akamai CYFMonitor SDK, which is set up with the application and then
 * asked for sensor data.
 */
package nl.ns.lib.authentication.data.akamai

import android.app.Application
import com.akamai.botman.CYFMonitor

class AkamaiBotManager(
    private val application: Application,
    private val debugBuildFlag: Boolean
) : BotManager {

    /**
     * Sets up the monitor before choosing its log level from the debug flag.
     */
    override fun initialize() {
        CYFMonitor.initialize(application)
        // Verbose logging for debug builds, minimal logging otherwise
        CYFMonitor.setLogLevel(if (debugBuildFlag) 4 else 15)
    }

    /**
     * Passes through the SDK's sensor string unchanged.
     */
    override fun getSensorData(): String {
        return CYFMonitor.getSensorData()
    }
}
