/*
 * Catalogue entry with text, button text and a link target, marked as external or not.
 */
package nl.ns.lib.ticket.domain.model

data class Link(
    override val category: String,
    override val eticketCode: String? = null,
    val text: String,
    val buttonText: String,
    val link: String,
    val isExternal: Boolean
) : CatalogueItem
