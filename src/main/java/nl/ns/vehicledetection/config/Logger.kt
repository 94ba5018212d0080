package nl.ns.vehicledetection.config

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
