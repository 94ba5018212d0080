/*
 * Lists the feature tips whose active or disabled state the repository tracks.
 */
package nl.ns.lib.featuretip.domain.model

enum class FeatureTip {
    ACTIVE_BOOKING_CLOSE_BUTTON,
    SAVED_TRIPS_EXTRA_OPTIONS_BUTTON,
    TRIP_DETAILS_NOTIFICATIONS_BUTTON,
}
