/*
 * Decodes travel date bounds as unparsed strings; a payload without exceptionDates yields an empty
 * list.
 */
package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class TravelDateRulesResponse(val validFrom: String, val validTill: String, val exceptionDates: List<String> = emptyList())
