/*
 * Catalogue entry with body text and a button that opens buttonLink.
 */
package nl.ns.android.mobiletickets.domain.catalogue

data class CatalogueLink(
    override val category: String,
    val body: String,
    val buttonTitle: String,
    val buttonLink: String,
    val isExternal: Boolean
) : CatalogueItem(CatalogueType.LINK)
