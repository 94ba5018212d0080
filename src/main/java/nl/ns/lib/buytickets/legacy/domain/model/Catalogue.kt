package nl.ns.lib.buytickets.legacy.domain.model

/**
 * The ticket shop's catalogue; items keep the order in which the backend sends them.
 */
data class Catalogue(
    val items: List<CatalogueItem>,
)
