/*
 * Describes one buyable ticket product in the catalogue, with its display texts, catalogue price,
 * per-date-range prices, traveller limits, travel-date rules and optional return, details and
 * route data. Nearly all of it is fixed at construction, but routes is mutable and is replaced
 * through updateRoute, so every holder of the same instance sees the new route.
 */
package nl.ns.lib.buytickets.legacy.domain.model

import java.math.BigDecimal
import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TicketPricesByDateRange
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.TravelDateRules

data class Proposition(
    override val category: String,
    override val eticketCode: String,
    val title: String,
    val subtitle: String,
    val priceText: String,
    val cataloguePrice: BigDecimal,
    val requiresFromToStation: Boolean,
    val details: Details? = null,
    var routes: List<Route>? = null,
    val buyOnWebUrl: String? = null,
    val configureScreen: ConfigureScreen? = null,
    val returnOption: ReturnOption? = null,
    val requiresTravelClass: Boolean = false,
    val travelRightValidityMessage: TravelRightValidityMessage? = null,
    val restrictedTargetGroupCheck: RestrictedTargetGroupCheck? = null,
    val readMoreUrl: String? = null,
    val header: String? = null,
    val isBuyableMessage: String? = null,
    val iconUrl: String,
    val headerUrl: String,
    val prices: List<TicketPricesByDateRange> = emptyList(),
    val travellerDetails: List<TravellerDetails>? = null,
    val minNrOfTravellers: Int,
    val maxNrOfTravellers: Int,
    val travelDateRules: TravelDateRules,
    val travellerLabel: String? = null,
    val maxNrOfTravellersInfoText: String? = null,
    val travelClassInfoText: String? = null,
) : CatalogueItem {

    /**
     * Computed once at construction and declared in the body, so equals, hashCode and toString
     * ignore it, and copy computes it again from the new eticketCode.
     */
    val isRailrunner: Boolean = eticketCode == TicketProduct.RAIL_RUNNER.productId

    /**
     * Falls back to title when returnOption is null or the chosen name is null; with
     * isReturnVariant true and a returnTicketProductName of "Retour", it returns "Retour".
     */
    fun determineTitle(isReturnVariant: Boolean) =
        returnOption?.let { if (isReturnVariant) it.returnTicketProductName else it.singleTicketProductName } ?: title

    data class ReturnOption(
        val hasReturnVariant: Boolean,
        val canReturnTravelDateDiffer: Boolean,
        val singleTicketProductName: String? = null,
        val returnTicketProductName: String? = null
    )

    data class RestrictedTargetGroupCheck(
        val text: String,
        val errorMessage: String
    )

    /**
     * Drops any earlier routes and sets exactly one; since routes is a constructor property, this
     * changes equals and hashCode of the instance.
     */
    fun updateRoute(
        fromUic: String,
        toUic: String,
        fromUicCdCode: String? = null,
        toUicCdCode: String? = null,
    ) {
        this.routes = listOf(Route(fromUic, toUic, fromUicCdCode, toUicCdCode))
    }

    @Serializable
    data class Details(
        val intro: String,
        val summary: DetailsSection,
        val sections: List<DetailsSection>
    ) {
        /**
         * Serializable as well, because Details holds these sections in summary and sections.
         */
        @Serializable
        data class DetailsSection(
            val title: String,
            val text: String?,
            val bullets: List<String>
        )
    }
}
