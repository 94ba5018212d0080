/*
 * Adapts the LogNes.Logger interface to Timber. Every call is forwarded to the Timber method of
 * the same level, with the same message, arguments and throwable.
 */
package nl.ns.framework.logging.lognes

import nl.ns.framework.logging.LogNes
import timber.log.Timber

/**
 * Holds no state, so one instance can be shared. What gets printed depends on which Timber trees
 * are planted.
 */
class TimberLogger : LogNes.Logger {
    override fun d(message: String, vararg args: Any?) {
        // The spread operator passes the arguments to Timber as separate varargs rather than as
        // one array, so format placeholders in the message are filled.
        Timber.d(message, *args)
    }

    override fun e(message: String, vararg args: Any?) {
        Timber.e(message, *args)
    }

    override fun i(message: String, vararg args: Any?) {
        Timber.i(message, *args)
    }

    override fun v(message: String, vararg args: Any?) {
        Timber.v(message, *args)
    }

    override fun w(message: String, vararg args: Any?) {
        Timber.w(message, *args)
    }

    /**
     * Throwable-first overloads let Timber add the error's stack trace to the formatted message.
     */
    override fun d(error: Throwable, message: String, vararg args: Any?) {
        Timber.d(error, message, *args)
    }

    override fun e(error: Throwable, message: String, vararg args: Any?) {
        Timber.e(error, message, *args)
    }

    override fun i(error: Throwable, message: String, vararg args: Any?) {
        Timber.i(error, message, *args)
    }

    override fun v(error: Throwable, message: String, vararg args: Any?) {
        Timber.v(error, message, *args)
    }

    override fun w(error: Throwable, message: String, vararg args: Any?) {
        Timber.w(error, message, *args)
    }

    /**
     * Error-only overloads log just the throwable, with no message.
     */
    override fun d(error: Throwable) {
        Timber.d(error)
    }

    override fun e(error: Throwable) {
        Timber.e(error)
    }

    override fun i(error: Throwable) {
        Timber.i(error)
    }

    override fun v(error: Throwable) {
        Timber.v(error)
    }

    override fun w(error: Throwable) {
        Timber.w(error)
    }
}
