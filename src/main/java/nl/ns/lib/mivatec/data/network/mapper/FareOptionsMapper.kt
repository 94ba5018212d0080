/*
 * Converts fare options between the network response model and the domain model, in both
 * directions. The public pair copies the flags field by field and hands each list of sales options
 * to a private helper. That helper maps the sales option type enums one to one and converts
 * between a permille of the full tariff and a discount percentage.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.lib.travelplanner.data.network.model.response.EticketNotBuyableReasonResponse
import nl.ns.lib.travelplanner.data.network.model.response.FareOptionsResponse
import nl.ns.lib.travelplanner.data.network.model.response.SalesOptionResponse
import nl.ns.lib.travelplanner.data.network.model.response.SalesOptionTypeResponse
import nl.ns.core.travelplanner.domain.model.FareOptions
import nl.ns.core.travelplanner.domain.model.SalesOption
import nl.ns.core.travelplanner.domain.model.SalesOptionType

/**
 * discountPercentage is computed in float as (1000 - permilleFullTariff) / 10, so 917 gives 8.3
 * and 1000 gives 0.
 */
private fun FareOptionsResponse.toSalesOptions() =
    salesOptions.map { salesOptionResponse ->
        SalesOption(
            type = when (salesOptionResponse.type) {
                SalesOptionTypeResponse.EARLY_BOOKING_DISCOUNT -> SalesOptionType.EARLY_BOOKING_DISCOUNT
                SalesOptionTypeResponse.NS_DEAL_DISCOUNT -> SalesOptionType.NS_PRICE_TIME_DEAL_DISCOUNT
                SalesOptionTypeResponse.UNKNOWN -> SalesOptionType.UNKNOWN
            },
            recommendationText = salesOptionResponse.recommendationText,
            labelText = salesOptionResponse.labelText,
            priceInCents = salesOptionResponse.priceInCents,
            discountPercentage = (1000 - salesOptionResponse.permilleFullTariff) / 10f
        )
    }

/**
 * permilleFullTariff is rebuilt as 1000 minus the percentage times ten, cut down to a whole number
 * by toInt, so 8.3 gives 917 and any fraction below a tenth of a percent is lost.
 */
private fun FareOptions.toSalesOptionResponses() =
    salesOptions.map {
        SalesOptionResponse(
            type = when (it.type) {
                SalesOptionType.EARLY_BOOKING_DISCOUNT -> SalesOptionTypeResponse.EARLY_BOOKING_DISCOUNT
                SalesOptionType.NS_PRICE_TIME_DEAL_DISCOUNT -> SalesOptionTypeResponse.NS_DEAL_DISCOUNT
                SalesOptionType.UNKNOWN -> SalesOptionTypeResponse.UNKNOWN
            },
            permilleFullTariff = 1000 - (it.discountPercentage * 10).toInt(), // 8.3% -> 917
            priceInCents = it.priceInCents,
            labelText = it.labelText,
            recommendationText = it.recommendationText
        )
    }

/**
 * A null reason response gives a null reason, and only the description text of the reason is kept.
 */
fun FareOptionsResponse.toFareOptions() = FareOptions(
    isInternational = this.isInternational,
    isEticketBuyable = this.isEticketBuyable,
    isTotalPriceUnknown = this.isTotalPriceUnknown,
    reasonEticketNotBuyable = this.reasonEticketNotBuyable?.description,
    salesOptions = this.toSalesOptions()
)

/**
 * The reason string is always wrapped in a new EticketNotBuyableReasonResponse, even when it is
 * null, while toFareOptions reads back only its description.
 */
fun FareOptions.toFareOptionsResponse() = FareOptionsResponse(
    isInternational = this.isInternational,
    isEticketBuyable = this.isEticketBuyable,
    isTotalPriceUnknown = this.isTotalPriceUnknown,
    reasonEticketNotBuyable = EticketNotBuyableReasonResponse(this.reasonEticketNotBuyable),
    salesOptions = this.toSalesOptionResponses()
)
