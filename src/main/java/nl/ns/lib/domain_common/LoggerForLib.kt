package nl.ns.lib.domain_common

/**
 * Logger interface used for logging in this library.
 */
interface LoggerForLib {
    /**
     * Warning and error entries always carry a throwable; the message is optional.
     */
    fun w(throwable: Throwable, message: String? = null, vararg args: Any?)

    fun e(throwable: Throwable, message: String? = null, vararg args: Any?)

    fun i(message: String? = null, vararg args: Any?)

    fun d(message: String? = null, vararg args: Any?)
}
