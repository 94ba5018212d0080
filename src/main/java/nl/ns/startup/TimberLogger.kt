/*
 * Adapts Koin's logger to Timber. The constructor's level goes to Koin's Logger, and display maps
 * each message's level onto a Timber priority.
 */
package nl.ns.startup

import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE
import timber.log.Timber

/**
 * Sends Koin's messages to Timber at the matching priority.
 */
internal class TimberLogger(level: Level = Level.INFO) : Logger(level) {
    override fun display(level: Level, msg: MESSAGE) {
        when (level) {
            Level.DEBUG -> Timber.d(msg)
            Level.INFO -> Timber.i(msg)
            Level.WARNING -> Timber.w(msg)
            Level.ERROR -> Timber.e(msg)
            Level.NONE -> Unit
        }
    }
}
