/*
 * A process-wide logging facade that passes each call on to every registered Logger. The loggers
 * are held in an immutable set that is replaced whenever one is added or removed, and the logging
 * methods iterate it without locking. A logger added twice is kept only once.
 */
package nl.ns.framework.logging

@Suppress("TooManyFunctions")
object LogNes {
    /**
     * Each change assigns a new set, so a forEach that is already running keeps iterating the set
     * it started with.
     */
    private var loggers = setOf<Logger>()

    /**
     * The contract each sink implements, mirroring the facade's methods one-to-one. Args are
     * handed on unformatted for the implementation to apply to the message.
     */
    interface Logger {
        fun d(message: String, vararg args: Any?)
        fun d(error: Throwable, message: String, vararg args: Any?)
        fun d(error: Throwable)
        fun e(message: String, vararg args: Any?)
        fun e(error: Throwable, message: String, vararg args: Any?)
        fun e(error: Throwable)
        fun i(message: String, vararg args: Any?)
        fun i(error: Throwable, message: String, vararg args: Any?)
        fun i(error: Throwable)
        fun v(message: String, vararg args: Any?)
        fun v(error: Throwable, message: String, vararg args: Any?)
        fun v(error: Throwable)
        fun w(message: String, vararg args: Any?)
        fun w(error: Throwable, message: String, vararg args: Any?)
        fun w(error: Throwable)
    }

    fun addLogger(logger: Logger) {
        synchronized(loggers) {
            loggers = loggers + logger
        }
    }

    fun removeLogger(logger: Logger) {
        synchronized(loggers) {
            loggers = loggers - logger
        }
    }

    /**
     * Returns a list copy, so callers cannot change the registered set through it.
     */
    fun getLoggers(): List<Logger> {
        return synchronized(loggers) {
            loggers.toList()
        }
    }

    /**
     * With no loggers registered, this and every other logging method does nothing. Unlike the
     * interface, the facade accepts only non-null varargs.
     */
    fun d(message: String, vararg args: Any) {
        loggers.forEach { it.d(message, *args) }
    }

    fun d(error: Throwable, message: String, vararg args: Any) {
        loggers.forEach { it.d(error, message, *args) }
    }

    fun d(error: Throwable) {
        loggers.forEach { it.d(error) }
    }

    fun e(message: String, vararg args: Any) {
        loggers.forEach { it.e(message, *args) }
    }

    fun e(error: Throwable, message: String, vararg args: Any) {
        loggers.forEach { it.e(error, message, *args) }
    }

    fun e(error: Throwable) {
        loggers.forEach { it.e(error) }
    }

    fun i(message: String, vararg args: Any) {
        loggers.forEach { it.i(message, *args) }
    }

    fun i(error: Throwable, message: String, vararg args: Any) {
        loggers.forEach { it.i(error, message, *args) }
    }

    fun i(error: Throwable) {
        loggers.forEach { it.i(error) }
    }

    fun v(message: String, vararg args: Any) {
        loggers.forEach { it.v(message, *args) }
    }

    fun v(error: Throwable, message: String, vararg args: Any) {
        loggers.forEach { it.v(error, message, *args) }
    }

    fun v(error: Throwable) {
        loggers.forEach { it.v(error) }
    }

    fun w(message: String, vararg args: Any) {
        loggers.forEach { it.w(message, *args) }
    }

    fun w(error: Throwable, message: String, vararg args: Any) {
        loggers.forEach { it.w(error, message, *args) }
    }

    fun w(error: Throwable) {
        loggers.forEach { it.w(error) }
    }
}
