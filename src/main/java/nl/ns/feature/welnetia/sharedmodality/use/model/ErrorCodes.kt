/*
 * Error code strings for booking failures without location or internet access; the start-or-resume
 * location codes share the all-811 prefix, the stop location codes share all-812, and the two
 * internet codes have no suffix.
 */
package nl.ns.feature.welnetia.sharedmodality.use.model

const val START_OR_RESUME_BOOKING_WITHOUT_LOCATION_PERMISSION = "all-811-1"
const val START_OR_RESUME_BOOKING_WITHOUT_HAVING_LOCATION_SERVICES_ENABLED = "all-811-0"
const val START_OR_RESUME_BOOKING_NO_LOCATION_AVAILABLE = "all-811-2"
const val START_OR_RESUME_BOOKING_WITHOUT_INTERNET_CONNECTION = "all-813"
const val STOP_BOOKING_WITHOUT_LOCATION_PERMISSION = "all-812-1"
const val STOP_BOOKING_WITHOUT_HAVING_LOCATION_SERVICES_ENABLED = "all-812-0"
const val STOP_BOOKING_NO_LOCATION_AVAILABLE = "all-812-2"
const val STOP_BOOKING_WITHOUT_INTERNET_CONNECTION = "all-814"
