/*
 * Declares one readable and writable slot for an optional proposition.
 */
package nl.ns.lib.ticket.data

import nl.ns.lib.buytickets.legacy.domain.model.Proposition

interface PropositionLocalDataSource {

    var proposition: Proposition?
}
