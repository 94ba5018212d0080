/*
 * Derives the price card state of a trip from its fare options and product fare. The trip is
 * either available with prices and an optional deal, not available but with a known price, or not
 * available with an unknown price. For an available ticket, a feature flag decides whether the
 * cheaper-than-machine text is shown.
 */
package nl.ns.lib.buytickets.legacy.domain.trip

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripProductFare
import nl.ns.core.travelplanner.domain.model.shouldShowSalesOptionPrice
import nl.ns.core.travelplanner.domain.model.shouldShowSalesOptionSticker
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository

interface GetTripTicketState {
    suspend operator fun invoke(trip: Trip): TripTicketState
}

/**
 * The feature flag is read on every call that builds an available ticket, so a changed flag takes
 * effect on the next call.
 */
class DefaultGetTripTicketState(
    private val featureFlagRepository: FeatureFlagRepository,
) : GetTripTicketState {

    override suspend fun invoke(trip: Trip): TripTicketState {
        // Without fare options or a product fare no price is known.
        val fareOptions = trip.fareOptions ?: return TripTicketState.TrainTicketNotAvailableAndUnknownPrice()
        val productFare = trip.productFare ?: return TripTicketState.TrainTicketNotAvailableAndUnknownPrice()

        // The order of the branches matters. A buyable trip becomes available even when its total
        // is unknown, and the unknown total then appears as UnknownTotalPrice. A trip that is not
        // buyable with a known price gets that price and the reason.
        return when {
            fareOptions.isEticketBuyable -> trip.buildAvailableTrainTicket(productFare, fareOptions.isTotalPriceUnknown)
            fareOptions.isTotalPriceUnknown -> TripTicketState.TrainTicketNotAvailableAndUnknownPrice(fareOptions.reasonEticketNotBuyable)
            else -> TripTicketState.TrainTicketNotAvailableButKnownPrice(
                totalPriceInCents = productFare.priceInCents.toInt(),
                ticketNotAvailableDescription = fareOptions.reasonEticketNotBuyable,
            )
        }
    }

    private fun Trip.buildAvailableTrainTicket(
        productFare: TripProductFare,
        isTotalPriceUnknown: Boolean,
    ): TripTicketState.TrainTicketAvailable {
        // The train price leaves out the supplement. For example, a priceInCents of 1250 with 1000
        // excluding the supplement and a supplement of 250 gives trainPrice 1000 and
        // ShowTotalPrice(1250). Without a supplement, both values are 1000 and the total is null.
        val trainPriceInCents = productFare.buyableTicketPriceInCentsExcludingSupplement.toInt()
        // The text only appears for a plain fare: no supplement and no sales option.
        val showCheaperThanMachineText = featureFlagRepository[FeatureFlag.SingleValue.ABTestCheaperThanMachineTextOnPriceCard] &&
            productFare.supplementInCents == null &&
            bestSalesOption == null
        // A deal exists only when the trip has a best sales option. Its sticker text is set only
        // when shouldShowSalesOptionSticker is true.
        return TripTicketState.TrainTicketAvailable(
            trainPriceInCents = trainPriceInCents,
            totalPrice = when {
                // An unknown total is checked before the price comparison, so it always shows as
                // UnknownTotalPrice.
                isTotalPriceUnknown -> TripTicketState.TrainTicketAvailable.TotalPrice.UnknownTotalPrice
                // A total equal to the train price would only repeat it.
                trainPriceInCents == productFare.priceInCents.toInt() -> null
                else -> TripTicketState.TrainTicketAvailable.TotalPrice.ShowTotalPrice(productFare.priceInCents.toInt())
            },
            supplementPriceInCents = productFare.supplementInCents,
            deal = bestSalesOption?.let { salesOption ->
                Deal(
                    showDiscountPrice = shouldShowSalesOptionPrice,
                    priceInCents = salesOption.priceInCents,
                    discountPercentage = salesOption.discountPercentage,
                    stickerText = if (shouldShowSalesOptionSticker) salesOption.labelText else null,
                )
            },
            showCheaperThanFromTheMachineABTestText = showCheaperThanMachineText,
        )
    }
}
