package nl.ns.lib.travelplanner.domain.model

import java.time.Duration
import java.time.ZonedDateTime
import java.io.Serializable

data class Trip(
    // identifiers
    val ctxRecon: CtxRecon,
    val sourceCtxRecon: SourceCtxRecon? = null,
    // meta
    val plannedDurationInMinutes: Int? = null,
    val actualDurationInMinutes: Int? = null,
    val transfers: Int,
    val status: TripStatus,
    val legs: List<Leg>,
    val crowdForecast: CrowdednessForecast = CrowdednessForecast.UNKNOWN,
    val punctuality: Double? = null,
    val optimal: Boolean,

    // fares
    val fares: List<TripFare> = emptyList(),
    val productFare: TripProductFare? = null,
    val fareOptions: FareOptions? = null,

    // extra information
    val nsiLink: String? = null,
    val type: TripType?,
    val shareUrl: Link? = null,
    val travelAssistanceInfo: TravelAssistanceInfo? = null,
    val routeId: String? = null,
    val primaryMessage: PrimaryMessage? = null,
    val modalityListItems: List<ModalityListItem>,
    val stickers: List<TripSticker>
) : Serializable {

    val shouldUseCancelledColor: Boolean
        get() = primaryMessage?.type == PrimaryMessage.Type.TRIP_CANCELLED

    val departureDateTime: ZonedDateTime?
        get() = legs.firstOrNull()?.origin?.dateTime

    val arrivalDateTime: ZonedDateTime?
        get() = legs.lastOrNull()?.destination?.dateTime

    val arrivalDelayInMinutes: Long
        get() = legs.lastOrNull()?.destination?.let { legStop ->
            if (legStop.actualDateTime != null && legStop.plannedDateTime != null) {
                Duration.between(
                    legStop.plannedDateTime,
                    legStop.actualDateTime
                )?.toMinutes()
            } else {
                0L
            }
        } ?: 0L

    val departureDelayInMinutes: Long
        get() = legs.firstOrNull()?.origin?.let { legStop ->
            if (legStop.actualDateTime != null && legStop.plannedDateTime != null) {
                Duration.between(
                    legStop.plannedDateTime,
                    legStop.actualDateTime
                )?.toMinutes()
            } else {
                0L
            }
        } ?: 0L

    val departurePlannedDateTime: ZonedDateTime?
        get() = legs.firstOrNull()?.origin?.plannedDateTime

    val arrivalPlannedDateTime: ZonedDateTime?
        get() = legs.lastOrNull()?.destination?.plannedDateTime

    val hasCancelledLegs: Boolean
        get() = legs.any { leg -> leg.cancelled }

    val hasDisturbedLeg: Boolean
        get() = legs.any { leg -> leg.messages.isNotEmpty() }

    val hasLegWithAlternativeTransport: Boolean
        get() = legs.any { leg -> leg.alternativeTransport }

    val travelAssistanceWarning: String?
        get() = legs.firstNotNullOfOrNull { leg -> leg.getTravelAssistanceWarning() }

    val trainLegs: List<Leg>
        get() = legs.filter { leg -> leg.isTrain }

    val firstTrainLeg: Leg?
        get() = trainLegs.firstOrNull()

    val lastTrainLeg: Leg?
        get() = trainLegs.lastOrNull()

    val bestSalesOption: SalesOption?
        get() {
            val bestOption = fareOptions?.salesOptions?.minByOrNull { salesOption -> salesOption.priceInCents }
            val maxPrice = productFare?.priceInCents?.toInt() ?: Int.MAX_VALUE

            return if (bestOption != null && bestOption.priceInCents < maxPrice) {
                bestOption
            } else {
                null
            }
        }

    val hasSupplement
        get() = productFare?.supplementInCents?.let { it != 0 } ?: false

    val hasPublicTransitLegs
        get() = legs.any { it.isPublicTransit }

    val firstLeg
        get() = legs.first()

    val lastLeg
        get() = legs.last()

    fun isSameAs(other: Trip): Boolean = ctxRecon == other.ctxRecon
}
