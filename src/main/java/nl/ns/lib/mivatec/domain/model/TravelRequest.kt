/*
 * Immutable, serializable description of a journey search: endpoints, optional via station, time,
 * modality choices and accessibility flags. Every field is optional or defaulted, so callers set
 * only what they need. Kotlin callers use the constructor with named arguments. Java callers go
 * through the static create factory, which takes modality ids as plain strings and wraps them.
 */
package nl.ns.lib.mivatec.domain.model

import java.io.Serializable
import java.time.ZonedDateTime
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Station

/**
 * Every property has a default, so TravelRequest() with no arguments is valid, with null origin,
 * destination and time; the name getters and extension properties must handle that.
 */
data class TravelRequest(
    val origin: Location? = null,

    val destination: Location? = null,

    val viaStation: Station? = null,

    val dateTime: ZonedDateTime? = null,

    val isDeparture: Boolean = true,

    val addChangeTransferTime: Int? = null,

    val firstMileModalityId: PlannableModality.Id? = null,

    val lastMileModalityId: PlannableModality.Id? = null,

    val entireJourneyModalityId: PlannableModality.Id? = null,

    val disabledModalities: List<PublicTransportationModality> = emptyList(),

    val travelAssistance: Boolean = false,

    val localTrainsOnly: Boolean = false,

    val searchForAccessibleTrip: Boolean = false,

    val excludeHighSpeedTrains: Boolean = false,

    val accessibilityEquipment1: String? = null,

    val accessibilityEquipment2: String? = null

) : Serializable {
    /**
     * Null when there is no destination, otherwise the location's prettyName; originName below
     * applies the same rule to the origin.
     */
    val destinationName: String?
        get() = if (destination != null) {
            destination.prettyName
        } else {
            null
        }

    val originName: String?
        get() = if (origin != null) {
            origin.prettyName
        } else {
            null
        }

    companion object {
        @JvmStatic
        @JvmName("create")
        fun create(
            origin: Location?,
            destination: Location?,
            viaStation: Station?,
            dateTime: ZonedDateTime?,
            isDeparture: Boolean,
            addChangeTransferTime: Int?,
            firstMileModalityId: String?,
            lastMileModalityId: String?,
            entireJourneyModalityId: String?,
            disabledModalities: List<PublicTransportationModality>,
            travelAssistance: Boolean,
            localTrainsOnly: Boolean,
            searchForAccessibleTrip: Boolean,
            excludeHighSpeedTrains: Boolean,
            accessibilityEquipment1: String?,
            accessibilityEquipment2: String?
        ) = TravelRequest(
            origin,
            destination,
            viaStation,
            dateTime,
            isDeparture,
            addChangeTransferTime,
            firstMileModalityId?.let { PlannableModality.Id(it) },
            lastMileModalityId?.let { PlannableModality.Id(it) },
            entireJourneyModalityId?.let { PlannableModality.Id(it) },
            disabledModalities,
            travelAssistance,
            localTrainsOnly,
            searchForAccessibleTrip,
            excludeHighSpeedTrains,
            accessibilityEquipment1,
            accessibilityEquipment2)
    }

}
