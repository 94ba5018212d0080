/*
 * Wraps a customer's list of features.
 */
package nl.ns.lib.account.domain.model.feature

import nl.ns.framework.json.JsonClass
import nl.ns.lib.account.domain.model.feature.CustomerFeature.CustomerFeatureType

@JsonClass
data class CustomerFeatures(val features: List<CustomerFeature>) {

    /**
     * Scans features in order and returns true at the first whose type matches; an empty list
     * gives false.
     */
    fun hasFeature(type: CustomerFeatureType): Boolean {
        features.forEach {
            if (it.type == type) return true
        }
        return false
    }
}
