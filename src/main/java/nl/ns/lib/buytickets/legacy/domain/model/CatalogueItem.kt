/*
 * Every catalogue item has a category, and may or may not have an eticket code.
 */
package nl.ns.lib.buytickets.legacy.domain.model

/**
 * An entry of the ticket shop catalogue: a proposition, or a link to elsewhere.
 */
sealed interface CatalogueItem {
    val category: String
    val eticketCode: String?
}
