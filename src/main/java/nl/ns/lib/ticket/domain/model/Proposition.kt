/*
 * Models one buyable catalogue proposition: display texts, catalogue price, return options,
 * traveller limits, travel-date rules and optional detail sections. The shown title depends on
 * whether the return variant is chosen. Routes is the only mutable field, and updateRoute replaces
 * it.
 */
package nl.ns.lib.ticket.domain.model

import java.math.BigDecimal
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TicketPricesByDateRange
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TravelDateRules

data class Proposition constructor(
    override val category: String,
    override val eticketCode: String,
    val header: String?,
    val title: String,
    val subtitle: String,
    val isBuyableMessage: String? = null,
    val priceText: String,
    val iconUrl: String,
    val headerUrl: String,
    val cataloguePrice: BigDecimal,
    val returnOption: ReturnOption?,
    val prices: List<TicketPricesByDateRange> = emptyList(),
    val requiresFromToStation: Boolean,
    val requiresTravelClass: Boolean,
    val details: Details? = null,
    var routes: List<Route>? = null,
    val buyOnWebUrl: String? = null,
    val readMoreUrl: String? = null,
    val travellerDetails: List<TravellerDetails>? = null,
    val minNrOfTravellers: Int,
    val maxNrOfTravellers: Int,
    val travelDateRules: TravelDateRules,
    val travellerLabel: String? = null,
    val maxNrOfTravellersInfoText: String? = null,
    val travelClassInfoText: String? = null,
    val travelRightValidityMessage: TravelRightValidityMessage? = null,
    val restrictedTargetGroupCheck: RestrictedTargetGroupCheck? = null
) : CatalogueItem {
    /**
     * Set once at construction by comparing eticketCode with the Railrunner product id. Because it
     * is declared in the body, equals, hashCode and toString leave it out.
     */
    val isRailrunner: Boolean = eticketCode == TicketProduct.RAIL_RUNNER.productId


    /**
     * Falls back to title when returnOption is null or the chosen product name is null. For
     * example, isReturnVariant true with a null returnTicketProductName gives title.
     */
    fun determineTitle(isReturnVariant: Boolean) =
        returnOption?.let { if (isReturnVariant) it.returnTicketProductName else it.singleTicketProductName } ?: title

    data class ReturnOption(
        val hasReturnVariant: Boolean,
        val canReturnTravelDateDiffer: Boolean,
        val singleTicketProductName: String? = null,
        val returnTicketProductName: String? = null
    )

    data class Details(
        val intro: String,
        val summary: DetailsSection,
        val sections: List<DetailsSection>
    ) {
        data class DetailsSection(
            val title: String,
            val text: String?,
            val bullets: List<String>
        )
    }

    data class RestrictedTargetGroupCheck(
        val text: String,
        val errorMessage: String
    )

    /**
     * Drops any earlier routes and keeps just this one. Since routes is a constructor property,
     * this also changes equals and hashCode results.
     */
    fun updateRoute(fromUic: String, toUic: String) {
        routes = listOf(Route(fromUic, toUic))
    }
}
