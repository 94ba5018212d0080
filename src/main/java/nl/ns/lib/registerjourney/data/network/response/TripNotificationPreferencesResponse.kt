/*
 * Holds trip notification preferences decoded from a network response: one flag per notification
 * kind plus a lead time in minutes.
 */
package nl.ns.lib.registerjourney.data.network.response

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing from the JSON.
 */
@Serializable
internal data class TripNotificationPreferencesResponse(
    val wantsCrowdedTrainNotification: Boolean,
    val wantsDelayedNotification: Boolean,
    val wantsTrackChangedNotification: Boolean,
    val wantsJourneyCancelledNotification: Boolean,
    val wantsTransferAdviceNotification: Boolean,
    val wantsArrivalNotification: Boolean,
    val wantsDepartureNotification: Boolean,
    val minutesBeforeReceivingScheduledNotification: Int
)
