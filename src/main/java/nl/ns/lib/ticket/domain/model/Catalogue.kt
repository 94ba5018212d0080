/*
 * Holds catalogue items, lists distinct categories in first-seen order and finds a proposition by
 * eticket code.
 */
package nl.ns.lib.ticket.domain.model

class Catalogue(
    val items: List<CatalogueItem>
) {
    fun categories(): List<String> = items.map { it.category }.distinct()
    fun findProposition(eticketCode: String) = items.filterIsInstance<Proposition>().find { it.eticketCode == eticketCode }
}
