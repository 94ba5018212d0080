/*
 * Holds catalogue items and derives their category groupings.
 */
package nl.ns.android.mobiletickets.domain.catalogue

import java.io.Serializable

data class Catalogue(
    val items: List<CatalogueItem>
) : Serializable {

    /**
     * groupBy keeps categories and their items in first-seen list order.
     */
    fun getItemsGroupedByCategory(): Map<String, List<CatalogueItem>> {
        return items
            .filterNotNull()
            .groupBy { it.category }
    }

    fun getUniqueCategories(): Set<String> {
        return items
            .filterNotNull()
            .map { it.category }
            .toSet()
    }
}
