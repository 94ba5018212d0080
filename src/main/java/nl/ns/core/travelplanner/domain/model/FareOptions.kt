/*
 * The fare flags of a trip with its sales options; salesOptions defaults to an empty list.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class FareOptions(
    val isInternational: Boolean,
    val isEticketBuyable: Boolean,
    val isTotalPriceUnknown: Boolean,
    val reasonEticketNotBuyable: String? = null,
    val salesOptions: List<SalesOption> = emptyList()
) : Serializable
