/*
 * Models the three ticket outcomes for a trip: a buyable train ticket with its price and optional
 * extras, an unavailable ticket whose total is still known, and an unavailable ticket with no
 * price. Being sealed, a `when` can cover every case.
 */
package nl.ns.lib.buytickets.legacy.domain.trip

sealed interface TripTicketState {

    data class TrainTicketAvailable(
        val trainPriceInCents: Int,
        val totalPrice: TotalPrice? = null,
        val supplementPriceInCents: Int? = null,
        val deal: Deal? = null,
        val showCheaperThanFromTheMachineABTestText: Boolean = false
    ) : TripTicketState {
        /**
         * Separates a total that cannot be determined from one to display; leaving `totalPrice`
         * null sets neither.
         */
        sealed interface TotalPrice {
            data object UnknownTotalPrice : TotalPrice
            data class ShowTotalPrice(val priceInCents: Int) : TotalPrice
        }
    }

    data class TrainTicketNotAvailableButKnownPrice(
        val totalPriceInCents: Int,
        val ticketNotAvailableDescription: String? = null
    ) : TripTicketState

    data class TrainTicketNotAvailableAndUnknownPrice(
        val ticketNotAvailableDescription: String? = null
    ) : TripTicketState
}
