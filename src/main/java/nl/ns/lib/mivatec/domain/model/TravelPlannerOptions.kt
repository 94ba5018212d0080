/*
 * Models journey-planning settings as one of two variants: a public-transport search with modality
 * toggles, first- and last-mile choices and an optional via station, or an entire-journey plan.
 * The sealed base exposes the entire-journey flag and the extra transfer time, so callers can read
 * both without checking the subtype.
 */
package nl.ns.lib.mivatec.domain.model

import nl.ns.lib.locations.Station

/**
 * Options for planning a journey
 */
sealed class TravelPlannerOptions(
    open val canPlanEntireJourney: Boolean,
    open val additionalTransferTime: Int,
) {

    data class PublicTransport(
        val arrival: PlannableModality?,
        val departure: PlannableModality?,
        val accessibilityOptions: Boolean,
        val hideTrainsWithReservation: Boolean,
        val showRegionalTrainsOnly: Boolean,
        override val canPlanEntireJourney: Boolean,
        override val additionalTransferTime: Int,
        val viaStation: Station?,
        val selectablePublicTransportationModalities: List<SelectablePublicTransportModality>,
        val firstMileModalities: List<PlannableModality>,
        val lastMileModalities: List<PlannableModality>,
    ) : TravelPlannerOptions(canPlanEntireJourney, additionalTransferTime) {

        data class SelectablePublicTransportModality(
            val publicTransportationModality: PublicTransportationModality,
            val selected: Boolean,
        )
    }

    /**
     * Passes a constant true to the base, so this variant always reports canPlanEntireJourney as
     * true.
     */
    data class Journey(
        val modality: PlannableModality?,
        val entireTripModalities: List<PlannableModality>,
        override val additionalTransferTime: Int,
    ) : TravelPlannerOptions(
        true,
        additionalTransferTime,
    )
}
