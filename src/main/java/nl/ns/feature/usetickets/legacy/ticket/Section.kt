/*
 * Groups indexed tickets with optional from, to and date values, each nullable.
 */
package nl.ns.feature.usetickets.legacy.ticket

import nl.ns.lib.usetickets.legacy.domain.model.TravelDate

data class Section(
    val tickets: List<IndexedTicket>,
    val from: String?,
    val to: String?,
    val date: TravelDate?,
)
