/*
 * Catalogue item holding text, button text and a link; only eticketCode is optional.
 */
package nl.ns.lib.buytickets.legacy.domain.model

data class Link(
    override val category: String,
    override val eticketCode: String? = null,
    val text: String,
    val buttonText: String,
    val link: String,
    val isExternal: Boolean
) : CatalogueItem
