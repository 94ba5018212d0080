package nl.ns.startup

import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import timber.log.Timber

/**
 * Koin logger that hands Koin's messages to the Timber trees planted at startup.
 */
class TimberLogger(level: Level = Level.INFO) : Logger(level) {

	override fun display(level: Level, msg: String) {
		when (level) {
			Level.DEBUG -> Timber.d(msg)
			Level.INFO -> Timber.i(msg)
			Level.WARNING -> Timber.w(msg)
			Level.ERROR -> Timber.e(msg)
			Level.NONE -> Unit
		}
	}
}
