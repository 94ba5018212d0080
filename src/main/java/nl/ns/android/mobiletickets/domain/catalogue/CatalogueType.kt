/*
 * Separates catalogue propositions from link entries.
 */
package nl.ns.android.mobiletickets.domain.catalogue

import java.io.Serializable

enum class CatalogueType : Serializable {
    PROPOSITION,
    LINK,
}
