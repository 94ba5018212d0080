/*
 * Lists the kinds a trip row can take. Transfer's flag separates the hidden transfer that opens a
 * later leg from the visible one that closes an earlier leg. The message kinds carry the text they
 * show.
 */
package nl.ns.feature.planner.trip.models

import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.framework.nessiex.api.NesProperties

sealed interface TripRowType {
    data object Departure : TripRowType

    data object ProductInfo : TripRowType

    data object Arrival : TripRowType

    data object SharedModality : TripRowType

    data class Transfer(val isVisible: Boolean) : TripRowType

    data class LegMessage(val message: Message) : TripRowType

    data object LegMoreInfo : TripRowType

    data class GenericMessage(val message: String, val style: NesProperties?) : TripRowType

}
