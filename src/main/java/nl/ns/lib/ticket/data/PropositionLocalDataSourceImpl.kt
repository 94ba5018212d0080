/*
 * Keeps one proposition in memory per instance, initially null.
 */
package nl.ns.lib.ticket.data

import nl.ns.lib.buytickets.legacy.domain.model.Proposition

internal class PropositionLocalDataSourceImpl() : PropositionLocalDataSource {

    override var proposition: Proposition? = null
}
