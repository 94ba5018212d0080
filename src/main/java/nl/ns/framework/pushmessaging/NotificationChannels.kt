/*
 * String constants naming notification channels, kept together so every user of a channel refers
 * to the same value.
 */
package nl.ns.framework.pushmessaging

object NotificationChannels {
    const val DISRUPTIONS_CHANNEL = "disruptions"
    const val TRIPS_CHANNEL = "trips"
    const val FEEDBACK_CHANNEL = "feedback"
    const val CALAMITIES_CHANNEL = "calamities"
    const val TEST_CHANNEL = "TEST"
    const val ACTIVE_BOOKING_CHANNEL = "active ride"
    const val BACKGROUND_CHANNEL = "backgroundUpdates"
    const val KTO_FEEDBACK_CHANNEL = "KTOFEEDBACK"
}
