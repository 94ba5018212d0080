package nl.ns.feature.savedtravels.trips

/**
 * Name under which the notification toggle is reported to analytics.
 */
const val ANALYTICS_NOTIFICATION_TOGGLE_UNIQUE_NAME = "saved_trips_notification_toggle"
