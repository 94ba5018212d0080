package nl.ns.android.mobiletickets.viewtickets.details.ui

import nl.ns.android.mobiletickets.domain.TravelDate

/**
 *  Describes a section of vervoersbewijzen with their index in a list of vervoersbewijzen
 *
 * @param tickets the vervoersbewijzen of this section
 * @param from the origin station of this section
 * @param to the destination station of this section
 * @param date the [TravelDate] of this section
 */
internal data class Section(val tickets: List<IndexedTicket>, val from: String?, val to: String?, val date: TravelDate?)
