/*
 * Turns the flat list of catalogue items into shop categories, and looks up propositions by
 * eticket code.
 */
package nl.ns.lib.buytickets.legacy.domain.model

/**
 * The ticket shop's catalogue; items keep the order in which the backend sends them.
 */
data class Catalogue(
    val items: List<CatalogueItem>,
) {
    /**
     * distinct() keeps the first occurrence, so categories A, B, A give A, B.
     */
    fun categories(): List<String> = items.map { it.category }.distinct()

    /**
     * Links are dropped and only Proposition items are split. An item without a configure screen
     * but with a buy-on-web URL is a season ticket, and everything else is a proposition. A
     * category made only of Links gets two empty lists.
     */
    fun shopCategories(): List<Category> = categories().map { title ->
        val (seasonTickets, propositions) = items.filterIsInstance<Proposition>()
            .filter { it.category == title }
            .partition { it.configureScreen == null && it.buyOnWebUrl != null }
        // Propositions come before season tickets, matching the order of Category's constructor
        // parameters.
        Category(title, propositions, seasonTickets)
    }

    /**
     * Only Proposition items are searched, so a Link with the same eticketCode is never returned.
     */
    fun findProposition(eticketCode: String) = items.filterIsInstance<Proposition>().find { it.eticketCode == eticketCode }
}
