/*
 * Holds internal string codes for booking errors: location problems share one prefix per
 * operation, with suffixes 0, 1 and 2 for services off, no permission and no location, while each
 * internet failure has its own code.
 */
package nl.ns.feature.sharedmodality.use.model

/**
 * Error codes for starting, resuming and stopping a booking.
 */
internal const val START_OR_RESUME_BOOKING_WITHOUT_HAVING_LOCATION_SERVICES_ENABLED = "all-811-0"
internal const val START_OR_RESUME_BOOKING_WITHOUT_LOCATION_PERMISSION = "all-811-1"
internal const val START_OR_RESUME_BOOKING_NO_LOCATION_AVAILABLE = "all-811-2"

internal const val STOP_BOOKING_WITHOUT_HAVING_LOCATION_SERVICES_ENABLED = "all-812-0"
internal const val STOP_BOOKING_WITHOUT_LOCATION_PERMISSION = "all-812-1"
internal const val STOP_BOOKING_NO_LOCATION_AVAILABLE = "all-812-2"

internal const val START_OR_RESUME_BOOKING_WITHOUT_INTERNET_CONNECTION = "all-813"
internal const val STOP_BOOKING_WITHOUT_INTERNET_CONNECTION = "all-814"
