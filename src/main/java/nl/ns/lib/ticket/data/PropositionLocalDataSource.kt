package nl.ns.lib.ticket.data

import nl.ns.lib.ticket.domain.model.Proposition

/**
 * Holds at most one Proposition; null means none is stored.
 */
interface PropositionLocalDataSource {

    var proposition: Proposition?
}
