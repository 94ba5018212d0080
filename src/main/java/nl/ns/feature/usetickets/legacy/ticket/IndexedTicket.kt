/*
 * Pairs a VervoersBewijs with an integer index carried alongside it.
 */
package nl.ns.feature.usetickets.legacy.ticket

import nl.ns.lib.usetickets.legacy.domain.model.VervoersBewijs

data class IndexedTicket(val index: Int, val ticket: VervoersBewijs)
