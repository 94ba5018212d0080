/*
 * A sealed set of ticket-buying navigation destinations that a when can match exhaustively.
 * ShopDestination carries no data, and the other cases carry their inputs mostly as plain strings.
 */
package nl.ns.component.navigation.destinations

import java.time.LocalDate

sealed interface BuyTicketsDestination : Destination {
    /**
     * As a data object it is a single instance with a readable toString.
     */
    data object ShopDestination : BuyTicketsDestination

    /**
     * The fares travel as one string whose field name marks it as JSON-encoded.
     */
    data class TripFaresDestination(
        val tripFaresJsonEncodedString: String,
    ) : BuyTicketsDestination

    /**
     * Only coTravelDiscountCode, travelDate and route default to null; the other four must always
     * be given.
     */
    data class ConfigurePropositionOrderDestination(
        val propositionId: String,
        val coTravelDiscountCode: String? = null,
        val propositionTitle: String,
        val propositionSkeletonLoadingSize: String,
        val buyingFlow: String,
        val travelDate: LocalDate? = null,
        val route: Route? = null,
    ) : BuyTicketsDestination

    data class ConfigureTripOrderDestination(
        val ctxRecon: String,
    ) : BuyTicketsDestination

    data class ProcessOrderDestination(
        val orderId: String,
        val orderNumber: String,
    ) : BuyTicketsDestination
}
