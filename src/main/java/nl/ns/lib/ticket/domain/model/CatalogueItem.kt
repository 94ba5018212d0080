/*
 * Sealed common type of catalogue entries, with two kind-name constants.
 */
package nl.ns.lib.ticket.domain.model

sealed interface CatalogueItem {
    val category: String
    val eticketCode: String?

    companion object {
        const val LINK = "LINK"
        const val PROPOSITION = "PROPOSITION"
    }
}
