/*
 * Holds one sellable catalogue item and works out its price from a travel class and a date.
 * getPrice sends the KLASSE_1 code to the first-class price set and any other code, including
 * null, to the second-class set. Each set uses currentPrice before validFrom and priceFrom from
 * validFrom on. Routes can be replaced from a Note, and onlyOneRoute and onlyTwoPossibleRoutes
 * report their count.
 */
package nl.ns.android.mobiletickets.domain.catalogue

import hirondelle.date4j.DateTime
import java.math.BigDecimal
import nl.ns.android.domein.klasse.Klasse
import nl.ns.android.service.backendapis.reisinfo.domain.Note
import nl.ns.android.service.backendapis.reisinfo.domain.Stop
import nl.ns.commonandroid.reisplanner.Link

/**
 * category is passed through as an override, while the catalogue type is always PROPOSITION.
 */
data class Proposition(
        override val category: String,
        var header: String?,
        var title: String,
        var iconImage: Link,
        var headerImage: Link,
        var subtitle: String,
        var mrpCode: String,
        var minAge: Int?,
        var maxAge: Int?,
        var eticketCode: String,
        var details: Details,
        var requiresFromToStation: Boolean = false,
        var requiresTravelClass: Boolean = false,
        var routes: List<Route> = emptyList(),
        var prices: Price? = null,
        var pricesFirstClass: Price? = null
        ) : CatalogueItem(CatalogueType.PROPOSITION) {

    // From validFrom onward priceFrom applies, before that the current price.
    private fun getFirstClassPrice(date: DateTime): BigDecimal? {
        // validFrom becomes a date4j DateTime only when present, and null means there is no switch
        // date.
        val validFrom = if (pricesFirstClass?.validFrom != null) DateTime(pricesFirstClass?.validFrom) else null

        return when {
            validFrom != null -> when {
                // On or after validFrom, a missing priceFrom gives null here with no fallback to
                // the second-class price.
                date.gteq(validFrom) -> pricesFirstClass?.priceFrom?.toInt()?.let { BigDecimal(it) }
                else -> pricesFirstClass?.currentPrice?.toInt()?.let { BigDecimal(it) }
            }
            else -> pricesFirstClass?.currentPrice?.toInt()?.let { BigDecimal(it) } ?: getSecondClassPrice(date)
        }
    }

    /**
     * Follows the first-class rule on prices but has no further fallback, so a null prices gives
     * null.
     */
    private fun getSecondClassPrice(date: DateTime): BigDecimal? {
        val validFrom = if (prices?.validFrom != null) DateTime(prices?.validFrom) else null

        return when {
            validFrom != null -> when {
                date.gteq(validFrom) -> prices?.priceFrom?.toInt()?.let { BigDecimal(it) }
                else -> prices?.currentPrice?.toInt()?.let { BigDecimal(it) }
            }
            else -> prices?.currentPrice?.toInt()?.let { BigDecimal(it) }
        }
    }

    fun getPrice(travelClass: Int?, date: DateTime): BigDecimal? =
        (if (travelClass == Klasse.KLASSE_1.klasseCode) {
            getFirstClassPrice(date)
        } else {
            getSecondClassPrice(date)
        })

    fun onlyOneRoute(): Boolean = routes.size == 1

    fun onlyTwoPossibleRoutes(): Boolean = routes.size == 2

    /**
     * Only when both ends are present is routes replaced by a single Route of their UIC codes;
     * otherwise routes keeps its value.
     */
    fun updateRoutesFromStops(note: Note) {
        if (note.routeFrom.isPresent && note.routeTo.isPresent) {
            routes = listOf(Route(note.routeFrom.get().uicCode,note.routeTo.get().uicCode))
        }
    }

}
