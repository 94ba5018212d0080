/*
 * Looks up the system power manager once, at construction, and then builds a new partial wake lock
 * under the given name on each call.
 */
package nl.ns.framework.authentication.usecase.consumer

import android.app.Application
import android.content.Context
import android.os.PowerManager

class GetWakeLock(application: Application) {
    private val powerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager

    fun getPowerManager(): PowerManager {
        return powerManager
    }

    /**
     * A partial wake lock keeps the CPU running while the screen may be off. Each call returns a
     * new lock that the caller must acquire and release.
     */
    operator fun invoke(name: String): PowerManager.WakeLock {
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name)
    }
}
