package nl.ns.framework.account.model.feature

import nl.ns.framework.account.model.feature.CustomerFeature.CustomerFeatureType
import nl.ns.framework.json.JsonClass

@JsonClass
data class CustomerFeatures(
    val features: List<CustomerFeature>
) {
    /**
     * @param[type] The feature type of the feature to search for
     * @return true if this features-list contains a feature with this type
     */
    fun hasFeature(type: CustomerFeatureType): Boolean {
        // Enum constants are single instances, so identity comparison equals ==. An empty feature
        // list gives false.
        return features.any { feature -> feature.type === type }
    }
}
