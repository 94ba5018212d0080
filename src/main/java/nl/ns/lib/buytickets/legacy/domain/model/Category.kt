package nl.ns.lib.buytickets.legacy.domain.model

/**
 * A heading of the ticket shop with its propositions; season tickets are the propositions that
 * have no configure screen and are bought on the web.
 */
data class Category(
    val title: String,
    val propositions: List<Proposition>,
    val seasonTicketPropositions: List<Proposition>,
)
