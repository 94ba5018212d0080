package nl.ns.framework.logging

import nl.ns.lib.domain_common.LoggerForLib
import timber.log.Timber

/**
 * Logger implementation using Timber.
 *
 * NOTE: Debug and info messages are logged at warning level.
 */
class TimberLoggerForLib : LoggerForLib {
    /**
     * Debug goes to Timber at warning level, so it shows where warnings show.
     */
    override fun d(message: String?, vararg args: Any?) {
        Timber.w(message, *args)
    }

    override fun e(t: Throwable, message: String?, vararg args: Any?) {
        Timber.e(t, message, *args)
    }

    /**
     * Info is also raised to warning level, like debug.
     */
    override fun i(message: String?, vararg args: Any?) {
        Timber.w(message, *args)
    }

    override fun w(t: Throwable, message: String?, vararg args: Any?) {
        Timber.w(t, message, *args)
    }
}
