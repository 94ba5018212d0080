package nl.ns.android.mobiletickets.domain.catalogue

import java.io.Serializable

/**
 * Subclasses pass a fixed CatalogueType, so type always matches the concrete class.
 */
sealed class CatalogueItem(
    val type: CatalogueType
) : Serializable {
    /**
     * The category is used to divide items in separate sections in the catalogue overview.
     */
    abstract val category: String
}
