/*
 * Describes the JSON body for registering a journey: context string, trip status, legs, an
 * optional push id, per-type notification opt-ins, a lead time for scheduled notifications and a
 * repeat setting. kotlinx.serialization writes each property under its @SerialName key and nests
 * the travel-planner status and leg request types.
 */
package nl.ns.lib.registerjourney.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.travelplanner.data.network.model.request.LegRequest
import nl.ns.lib.travelplanner.data.network.model.request.TripStatusRequest

/**
 * No property has a default, so callers must pass every value; pushId and the opt-in flags may be
 * null, but the minute lead time and repeatOn are required.
 */
@Serializable
internal data class RegisterJourneyRequest(
    @SerialName("ctxRecon")
    val ctxRecon: String,
    @SerialName("status")
    val status: TripStatusRequest,
    @SerialName("legs")
    val legs: List<LegRequest>,
    @SerialName("pushId")
    val pushId: String?,
    @SerialName("wantsCrowdedTrainNotification")
    val wantsCrowdedTrainNotification: Boolean?,
    @SerialName("wantsTrainDelayedNotification")
    val wantsTrainDelayedNotification: Boolean?,
    @SerialName("wantsTrackChangedNotification")
    val wantsTrackChangedNotification: Boolean?,
    @SerialName("wantsJourneyCancelledNotification")
    val wantsJourneyCancelledNotification: Boolean?,
    @SerialName("wantsTransferAdviceNotification")
    val wantsTransferAdviceNotification: Boolean?,
    @SerialName("wantsDepartureNotification")
    val wantsDepartureNotification: Boolean?,
    @SerialName("wantsArrivalNotification")
    val wantsArrivalNotification: Boolean?,
    @SerialName("wantsAccessibilityNotification")
    val wantsAccessibilityNotification: Boolean?,
    @SerialName("minutesBeforeReceivingScheduledNotification")
    val minutesBeforeReceivingScheduledNotification: Int,
    @SerialName("repeatOn")
    val repeatOn: RepeatOnRequest,
)
