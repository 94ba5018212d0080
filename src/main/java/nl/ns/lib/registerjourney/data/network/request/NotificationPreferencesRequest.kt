/*
 * Holds notification choices as a serializable data class, with one optional flag per alert kind
 * plus a required lead time in minutes.
 */
package nl.ns.lib.registerjourney.data.network.request

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer. Each Boolean flag is nullable and may be null,
 * but the minutes value has no default and must always be passed.
 */
@Serializable
@Suppress("ktlint:standard:max-line-length")
internal data class NotificationPreferencesRequest(
    val wantsCrowdedTrainNotification: Boolean?,
    val wantsDelayedNotification: Boolean?,
    val wantsTrackChangedNotification: Boolean?,
    val wantsJourneyCancelledNotification: Boolean?,
    val wantsTransferAdviceNotification: Boolean?,
    val wantsDepartureNotification: Boolean?,
    val wantsArrivalNotification: Boolean?,
    val wantsAccessibilityNotification: Boolean?,
    val minutesBeforeReceivingScheduledNotification: Int
)
