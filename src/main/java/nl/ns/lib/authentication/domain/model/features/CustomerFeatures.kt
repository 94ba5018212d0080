/*
 * Holds one customer's feature list and answers lookups by feature type.
 */
package nl.ns.lib.authentication.domain.model.features

import nl.ns.lib.authentication.domain.model.features.CustomerFeature.CustomerFeatureType

data class CustomerFeatures(
    val features: List<CustomerFeature>
) {
    /**
     * False for an empty list; several features sharing one type still give true.
     */
    fun hasFeature(type: CustomerFeatureType) = features.any { it.type == type }
}
