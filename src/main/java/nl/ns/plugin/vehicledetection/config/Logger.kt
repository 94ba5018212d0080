package nl.ns.plugin.vehicledetection.config

/**
 * Receives what the vehicle detection logs. [isDebug] also turns on logging of the API's requests
 * and responses.
 */
interface Logger {
    val isDebug: Boolean

    fun logDebug(tag: String, message: String)
    fun logInfo(tag: String, message: String)
    fun logError(tag: String, message: String)
    fun logError(tag: String, message: String, throwable: Throwable)
    fun logError(tag: String, throwable: Throwable)
}

/**
 * Drops everything logged.
 */
class EmptyLogger : Logger {
    override val isDebug: Boolean = false

    override fun logDebug(tag: String, message: String) = Unit
    override fun logInfo(tag: String, message: String) = Unit
    override fun logError(tag: String, message: String) = Unit
    override fun logError(tag: String, message: String, throwable: Throwable) = Unit
    override fun logError(tag: String, throwable: Throwable) = Unit
}

@JvmName("replaceLogger")
internal fun setLogger(newLogger: Logger) {
    logger = newLogger
}

/**
 * Replaced by each VehicleDetection instance created. Until then, every log call goes to
 * EmptyLogger.
 */
internal var logger : Logger = EmptyLogger()

/**
 * All library output shares the "VehicleDetection" tag.
 */
internal fun logDebug(message: String) = logger.logDebug("VehicleDetection", message)
internal fun logError(message: String) = logger.logError("VehicleDetection", message)
internal fun logInfo(message: String) = logger.logInfo("VehicleDetection", message)
internal fun logError(message: String, throwable: Throwable) =
    logger.logError("VehicleDetection", message, throwable)

internal fun logError(throwable: Throwable) = logger.logError("VehicleDetection", throwable)
