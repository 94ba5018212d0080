/*
 * Holds the channel identifier strings for notifications; values mix letter case and one contains
 * a space, so match them exactly.
 */
package nl.ns.lib.pushmessaging.domain

object NotificationChannels {
    const val TRIPS_CHANNEL = "trips"
    const val CALAMITIES_CHANNEL = "calamities"
    const val ACTIVE_BOOKING_CHANNEL = "active ride"
    const val DISRUPTIONS_CHANNEL = "disruptions"
    const val TEST_CHANNEL = "TEST"
    const val KTO_FEEDBACK_CHANNEL = "KTOFEEDBACK"
    const val BACKGROUND_CHANNEL = "backgroundUpdates"
}
